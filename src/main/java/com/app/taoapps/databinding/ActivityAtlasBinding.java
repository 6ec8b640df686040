/*
 * Binds the activity_atlas layout, whose root is a FrameLayout, to five fields: a back button, two
 * cards, a RecyclerView and an extended floating action button. Each is found once by id and is
 * null if missing.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.app.taoapps.R;

public final class ActivityAtlasBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final RecyclerView rv;
    public final ExtendedFloatingActionButton fab;

    /**
     * The constructor is private, so a binding is only made through inflate, around a freshly
     * inflated tree.
     */
    private ActivityAtlasBinding(FrameLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        rv = rootView.findViewById(R.id.rv);
        fab = rootView.findViewById(R.id.fab);
    }

    /**
     * The return type narrows ViewBinding's View to FrameLayout, so callers get the root without a
     * cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAtlasBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAtlasBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because inflate with true returns the parent, not the root the
        // constructor needs.
        View root = inflater.inflate(R.layout.activity_atlas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        return new ActivityAtlasBinding((FrameLayout) root);
    }
}
