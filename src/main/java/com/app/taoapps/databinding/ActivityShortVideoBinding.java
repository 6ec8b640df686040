/*
 * Inflates activity_short_video and keeps final references to its back button, two cards and a
 * RecyclerView, all found under a LinearLayout root.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ActivityShortVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final RecyclerView rv;

    /**
     * Each field is filled by one findViewById call here; an id missing from the layout leaves
     * that field null rather than failing, so the error only shows at first use.
     */
    private ActivityShortVideoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityShortVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShortVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast assumes the layout's top element is a LinearLayout; any other root type throws
        // ClassCastException at this point.
        return new ActivityShortVideoBinding((LinearLayout) root);
    }
}
