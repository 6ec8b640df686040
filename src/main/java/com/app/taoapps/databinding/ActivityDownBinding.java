/*
 * Binds activity_down, a layout with a FrameLayout root, a back button, four cards, two
 * RecyclerViews (rv and switchRv) and a FrameLayout named switchLayout. The constructor resolves
 * every field once, and the inflate methods create the tree and pass its root in.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ActivityDownBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView iconCard;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final RecyclerView rv;
    public final FrameLayout switchLayout;
    public final MaterialCardView switchCard;
    public final RecyclerView switchRv;

    /**
     * The constructor is private, so rootView is always a tree just inflated from activity_down.
     */
    private ActivityDownBinding(FrameLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        iconCard = rootView.findViewById(R.id.iconCard);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        rv = rootView.findViewById(R.id.rv);
        switchLayout = rootView.findViewById(R.id.switchLayout);
        switchCard = rootView.findViewById(R.id.switchCard);
        switchRv = rootView.findViewById(R.id.switchRv);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent applies the root's layout_ attributes through the parent's LayoutParams,
        // even though the view is not attached yet.
        View root = inflater.inflate(R.layout.activity_down, parent, false);
        if (attachToParent) {
            // The view is attached only when asked, and parent must then be non-null.
            parent.addView(root);
        }
        // Throws ClassCastException if activity_down's root is not a FrameLayout.
        return new ActivityDownBinding((FrameLayout) root);
    }
}
