/*
 * Binds activity_lanzou, a layout with a LinearLayout root, a back button, two cards, a TabLayout
 * named tabs and a ViewPager2 named viewpager. Each field is found once by id and is null if
 * absent.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import com.app.taoapps.R;

public final class ActivityLanzouBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final TabLayout tabs;
    public final ViewPager2 viewpager;

    private ActivityLanzouBinding(LinearLayout rootView) {
        // Looked up once, so later id searches on this screen can use these fields instead of
        // walking the tree.
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        tabs = rootView.findViewById(R.id.tabs);
        viewpager = rootView.findViewById(R.id.viewpager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanzouBinding inflate(LayoutInflater inflater) {
        // Nothing is attached here; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    public static ActivityLanzouBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and attachToRoot false keeps the inflated root as the
        // return value.
        View root = inflater.inflate(R.layout.activity_lanzou, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityLanzouBinding((LinearLayout) root);
    }
}
