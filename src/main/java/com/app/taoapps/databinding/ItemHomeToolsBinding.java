/*
 * Wraps one item_home_tools card, a MaterialCardView root with a single ImageView, imageview1,
 * resolved once in the constructor.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ItemHomeToolsBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView imageview1;

    private ItemHomeToolsBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        imageview1 = rootView.findViewById(R.id.imageview1);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemHomeToolsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the card to the parent only when attachToParent is true,
     * which needs a non-null parent; the return cast assumes the layout's root is a
     * MaterialCardView.
     */
    public static ItemHomeToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeToolsBinding((MaterialCardView) root);
    }
}
