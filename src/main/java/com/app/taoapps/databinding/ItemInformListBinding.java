/*
 * Wraps one item_inform_list card, a MaterialCardView root holding imageview1 and the name and
 * date text views, each resolved once when the binding is built.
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

public final class ItemInformListBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView imageview1;
    public final TextView name;
    public final TextView date;

    /**
     * The fields are final, so a binding always points at the views of the one card it was built
     * from.
     */
    private ItemInformListBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        imageview1 = rootView.findViewById(R.id.imageview1);
        name = rootView.findViewById(R.id.name);
        date = rootView.findViewById(R.id.date);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching; the card comes back
     * detached, with its root layout params from XML ignored.
     */
    public static ItemInformListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemInformListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_inform_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemInformListBinding((MaterialCardView) root);
    }
}
