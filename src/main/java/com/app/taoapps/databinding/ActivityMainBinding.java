/*
 * Binds activity_main, a layout with a LinearLayout root, a ViewPager2, a button named more and a
 * BottomNavigationView. MainActivity gets this binding through BaseActivity, which calls the
 * three-argument inflate by reflection with no parent.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import com.app.taoapps.R;

public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewpager;
    public final MaterialButton more;
    public final BottomNavigationView navigation;

    /**
     * MainActivity uses all three fields in initActivity, so a missing id there surfaces as a null
     * dereference.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        viewpager = rootView.findViewById(R.id.viewpager);
        more = rootView.findViewById(R.id.more);
        navigation = rootView.findViewById(R.id.navigation);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * BaseActivity reaches this method through BaseAdapter.inflate with a null parent and false,
     * so the root is never attached here; setContentView places it.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If the root is not a LinearLayout, this cast throws before MainActivity's initActivity
        // runs.
        return new ActivityMainBinding((LinearLayout) root);
    }
}
