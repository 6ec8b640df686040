/*
 * Wraps one item_music_one card, a MaterialCardView root with song and singer text views looked up
 * once in the constructor.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ItemMusicOneBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final TextView song;
    public final TextView singer;

    private ItemMusicOneBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        song = rootView.findViewById(R.id.song);
        singer = rootView.findViewById(R.id.singer);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemMusicOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; the card is added with addView only when attachToParent
     * is true, so a null parent with true throws. The root cast assumes a MaterialCardView.
     */
    public static ItemMusicOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_music_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemMusicOneBinding((MaterialCardView) root);
    }
}
