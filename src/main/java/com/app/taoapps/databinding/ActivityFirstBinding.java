/*
 * Binds activity_first, a layout with a LinearLayout root, a button, two cards, an ImageView and
 * two TextViews named name and date. Each is found by id once and is null if absent.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ActivityFirstBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton materialbutton1;
    public final MaterialCardView cardTwo;
    public final ImageView image;
    public final MaterialCardView cardOne;
    public final TextView name;
    public final TextView date;

    private ActivityFirstBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup walks the whole tree from the root; if the layout repeats an id, the first
        // match found is used.
        materialbutton1 = rootView.findViewById(R.id.materialbutton1);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        image = rootView.findViewById(R.id.image);
        cardOne = rootView.findViewById(R.id.cardOne);
        name = rootView.findViewById(R.id.name);
        date = rootView.findViewById(R.id.date);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFirstBinding inflate(LayoutInflater inflater) {
        // For callers with no parent, such as an activity that passes the root to setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityFirstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root and not the parent.
        View root = inflater.inflate(R.layout.activity_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new ActivityFirstBinding((LinearLayout) root);
    }
}
