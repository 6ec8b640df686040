/*
 * Inflates activity_task under a LinearLayout root and caches its views: a back button, two cards,
 * an image with name and content text, two more buttons, a search field and a RecyclerView.
 * Callers create it through inflate, then reach the widgets via the public final fields and show
 * getRoot(). Nothing is looked up again after construction.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ActivityTaskBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final ImageView img;
    public final TextView name;
    public final TextView content;
    public final MaterialButton button;
    public final RecyclerView rv;
    public final EditText searchEdit;
    public final MaterialButton button1;

    /**
     * Lookups run in field order, each searching the root's subtree; findViewById returns the
     * first view it finds with the id, so if an id appeared twice in the layout, only that first
     * match would be kept.
     */
    private ActivityTaskBinding(LinearLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        img = rootView.findViewById(R.id.img);
        name = rootView.findViewById(R.id.name);
        content = rootView.findViewById(R.id.content);
        button = rootView.findViewById(R.id.button);
        rv = rootView.findViewById(R.id.rv);
        searchEdit = rootView.findViewById(R.id.searchEdit);
        button1 = rootView.findViewById(R.id.button1);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the returned root has no parent and no layout
     * params taken from a container.
     */
    public static ActivityTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityTaskBinding((LinearLayout) root);
    }
}
