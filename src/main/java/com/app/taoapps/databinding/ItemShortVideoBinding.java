/*
 * Wraps one item_short_video card: a MaterialCardView root with an image, a nested playCard, and
 * name, size and content text views. All five children are resolved once in the constructor and
 * held as final fields, so the binding always refers to this one card's views.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ItemShortVideoBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView image;
    public final MaterialCardView playCard;
    public final TextView name;
    public final TextView size;
    public final TextView content;

    private ItemShortVideoBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        playCard = rootView.findViewById(R.id.playCard);
        name = rootView.findViewById(R.id.name);
        size = rootView.findViewById(R.id.size);
        content = rootView.findViewById(R.id.content);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemShortVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the card is added to the parent after inflation, which fails on a
     * null parent.
     */
    public static ItemShortVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemShortVideoBinding((MaterialCardView) root);
    }
}
