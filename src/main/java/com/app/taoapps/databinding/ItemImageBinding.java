/*
 * Wraps one item_image card: a MaterialCardView root and the image view inside it, found by id
 * once when the binding is created.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ItemImageBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView image;

    private ItemImageBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so layout attributes on the card root are not
     * applied; the three-argument form with the target parent keeps them.
     */
    public static ItemImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemImageBinding((MaterialCardView) root);
    }
}
