/*
 * Inflates fragment_five under a LinearLayout root and exposes its title, subtitle, three cards, a
 * TabLayout and a ViewPager2 as final fields. The binding only holds the references; pairing the
 * tabs with the pager's pages is left to the caller.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import com.app.taoapps.R;

public final class FragmentFiveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialCardView iconCard;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final TabLayout tabs;
    public final ViewPager2 viewpager;

    /**
     * Seven lookups run once here. The binding keeps strong references to these views for as long
     * as it is held, so anything holding the binding past the view's lifetime also keeps the views
     * alive.
     */
    private FragmentFiveBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        iconCard = rootView.findViewById(R.id.iconCard);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        tabs = rootView.findViewById(R.id.tabs);
        viewpager = rootView.findViewById(R.id.viewpager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than parent, which is what the cast below needs.
        View root = inflater.inflate(R.layout.fragment_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFiveBinding((LinearLayout) root);
    }
}
