/*
 * Inflates the fragment_web layout, a LinearLayout root, and looks up the linear container and
 * three MaterialCardView children by id once, at construction.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class FragmentWebBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout linear;
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final MaterialCardView card3;

    /**
     * findViewById returns null for an id absent from the layout, so such a field stays null
     * instead of failing here.
     */
    private FragmentWebBinding(LinearLayout rootView) {
        this.rootView = rootView;
        linear = rootView.findViewById(R.id.linear);
        card1 = rootView.findViewById(R.id.card1);
        card2 = rootView.findViewById(R.id.card2);
        card3 = rootView.findViewById(R.id.card3);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument form passes a null parent, so the layout params declared on the root in XML
     * are dropped.
     */
    public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWebBinding((LinearLayout) root);
    }
}
