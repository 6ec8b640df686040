/*
 * Inflates fragment_one under a LinearLayout root and holds its title, subtitle and cards, a
 * search card, a BannerViewPager banner, a text view, a MarqueeView field gdtz and a RecyclerView.
 * Callers inflate, then configure these widgets through the final fields. BannerViewPager and
 * MarqueeView come from outside the Android framework, from com.zhpan.bannerview and the view
 * package.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;
import view.MarqueeView;

import com.app.taoapps.R;

public final class FragmentOneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialCardView iconCard;
    public final MaterialCardView searchCard;
    public final MaterialCardView cardOne;
    public final BannerViewPager banner;
    public final MaterialCardView cardTwo;
    public final TextView text;
    /**
     * Typed as the MarqueeView from the view package, so this binding compiles only when that
     * class is on the classpath.
     */
    public final MarqueeView gdtz;
    public final RecyclerView rv;

    /**
     * Ten lookups run once here; a missing id leaves the matching field null instead of failing
     * now, so the error surfaces at first use.
     */
    private FragmentOneBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        iconCard = rootView.findViewById(R.id.iconCard);
        searchCard = rootView.findViewById(R.id.searchCard);
        cardOne = rootView.findViewById(R.id.cardOne);
        banner = rootView.findViewById(R.id.banner);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        text = rootView.findViewById(R.id.text);
        gdtz = rootView.findViewById(R.id.gdtz);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentOneBinding((LinearLayout) root);
    }
}
