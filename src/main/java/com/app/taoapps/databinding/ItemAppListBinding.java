/*
 * Holds one inflated item_app_list card: a MaterialCardView root with an image, three text views,
 * a button and a LabelView st. A list adapter can inflate it per row and reuse the cached fields
 * when binding data, instead of searching the view tree each time.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import view.LabelView;

import com.app.taoapps.R;

public final class ItemAppListBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView imageview1;
    public final TextView name;
    public final TextView size;
    public final TextView content;
    public final MaterialButton materialbutton1;
    public final LabelView st;

    private ItemAppListBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        imageview1 = rootView.findViewById(R.id.imageview1);
        name = rootView.findViewById(R.id.name);
        size = rootView.findViewById(R.id.size);
        content = rootView.findViewById(R.id.content);
        materialbutton1 = rootView.findViewById(R.id.materialbutton1);
        st = rootView.findViewById(R.id.st);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemAppListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, then adds the view by hand when asked; for a
     * RecyclerView row the caller must pass false, because the recycler attaches rows itself.
     */
    public static ItemAppListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemAppListBinding((MaterialCardView) root);
    }
}
