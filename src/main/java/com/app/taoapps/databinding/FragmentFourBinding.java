/*
 * Inflates fragment_four with a NestedScrollView root and caches twenty-three views. These are a
 * title, subtitle and three cards at the top; name, content and size text with three buttons named
 * one, two and three; and four item cards, each paired with its own name and content text. Callers
 * read the fields after inflate, and getRoot() returns the scroll view itself.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class FragmentFourBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialCardView iconCard;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final TextView name;
    public final TextView content;
    public final TextView size;
    public final MaterialButton one;
    public final MaterialButton two;
    public final MaterialButton three;
    /**
     * The four item groups share one pattern, an itemX card with xName and xContent text, so code
     * that fills them can treat the triples alike. Adding an item needs its three ids in the
     * layout and three fields here.
     */
    public final MaterialCardView itemOne;
    public final TextView oneName;
    public final TextView oneContent;
    public final MaterialCardView itemTwo;
    public final TextView twoName;
    public final TextView twoContent;
    public final MaterialCardView itemThree;
    public final TextView threeName;
    public final TextView threeContent;
    public final MaterialCardView itemFour;
    public final TextView fourName;
    public final TextView fourContent;

    /**
     * All twenty-three lookups run once here against the scroll view's subtree; a NestedScrollView
     * holds a single direct child, so these views all sit inside that child.
     */
    private FragmentFourBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        iconCard = rootView.findViewById(R.id.iconCard);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        name = rootView.findViewById(R.id.name);
        content = rootView.findViewById(R.id.content);
        size = rootView.findViewById(R.id.size);
        one = rootView.findViewById(R.id.one);
        two = rootView.findViewById(R.id.two);
        three = rootView.findViewById(R.id.three);
        itemOne = rootView.findViewById(R.id.itemOne);
        oneName = rootView.findViewById(R.id.oneName);
        oneContent = rootView.findViewById(R.id.oneContent);
        itemTwo = rootView.findViewById(R.id.itemTwo);
        twoName = rootView.findViewById(R.id.twoName);
        twoContent = rootView.findViewById(R.id.twoContent);
        itemThree = rootView.findViewById(R.id.itemThree);
        threeName = rootView.findViewById(R.id.threeName);
        threeContent = rootView.findViewById(R.id.threeContent);
        itemFour = rootView.findViewById(R.id.itemFour);
        fourName = rootView.findViewById(R.id.fourName);
        fourContent = rootView.findViewById(R.id.fourContent);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentFourBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the NestedScrollView itself rather
        // than parent, which the cast below relies on.
        View root = inflater.inflate(R.layout.fragment_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFourBinding((NestedScrollView) root);
    }
}
