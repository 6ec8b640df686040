/*
 * Wraps one item_music_two card: a MaterialCardView root with an image and name and content text
 * views, found by id once so callers can set them without further lookups.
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

public final class ItemMusicTwoBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView image;
    public final TextView name;
    public final TextView content;

    private ItemMusicTwoBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        name = rootView.findViewById(R.id.name);
        content = rootView.findViewById(R.id.content);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemMusicTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the real parent, even when not attaching, lets the card's layout width and height
     * from XML become params of that parent.
     */
    public static ItemMusicTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_music_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemMusicTwoBinding((MaterialCardView) root);
    }
}
