/*
 * Wraps one item_down card: a MaterialCardView root containing a nested cardview and iconCard, an
 * image, name, fileSize and speed text, a button and a ProgressBar. All eight children are
 * resolved by id in the constructor, so this object gives the row's views without further tree
 * searches while its text and progress change.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ItemDownBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView cardview;
    public final MaterialCardView iconCard;
    public final ImageView imageview1;
    public final TextView name;
    public final TextView fileSize;
    public final TextView speed;
    public final MaterialButton button;
    public final ProgressBar progressBar;

    /**
     * Lookups run once here; an id absent from item_down leaves its field null, which shows up
     * only when that field is used.
     */
    private ItemDownBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        cardview = rootView.findViewById(R.id.cardview);
        iconCard = rootView.findViewById(R.id.iconCard);
        imageview1 = rootView.findViewById(R.id.imageview1);
        name = rootView.findViewById(R.id.name);
        fileSize = rootView.findViewById(R.id.fileSize);
        speed = rootView.findViewById(R.id.speed);
        button = rootView.findViewById(R.id.button);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets its LayoutParams be built from the root's layout attributes even when
     * the card is not attached.
     */
    public static ItemDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemDownBinding((MaterialCardView) root);
    }
}
