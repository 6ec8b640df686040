/*
 * Inflates activity_search with a FrameLayout root and caches references to its app bar, a search
 * EditText and TextView, a tab strip, a ViewPager2, and a switch area made of a button, a layout,
 * a card and a list. A caller inflates through either factory, reads the final public fields and
 * hands getRoot() to the host. Lookups happen once in the constructor, so views added to the tree
 * later never appear in these fields.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import com.app.taoapps.R;

public final class ActivitySearchBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppBarLayout appBarLayout;
    public final MaterialButton switchButton;
    public final EditText searchEdit;
    public final TextView searchText;
    public final TabLayout tabs;
    public final ViewPager2 viewpager;
    public final FrameLayout switchLayout;
    public final MaterialCardView switchCard;
    public final RecyclerView switchRv;

    private ActivitySearchBinding(FrameLayout rootView) {
        this.rootView = rootView;
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        switchButton = rootView.findViewById(R.id.switchButton);
        searchEdit = rootView.findViewById(R.id.searchEdit);
        searchText = rootView.findViewById(R.id.searchText);
        tabs = rootView.findViewById(R.id.tabs);
        viewpager = rootView.findViewById(R.id.viewpager);
        switchLayout = rootView.findViewById(R.id.switchLayout);
        switchCard = rootView.findViewById(R.id.switchCard);
        switchRv = rootView.findViewById(R.id.switchRv);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so layout params come from it
     * without the view being added. The view is then added by hand only when attachToParent is
     * true, which makes a non-null parent required in that case.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySearchBinding((FrameLayout) root);
    }
}
