/*
 * Binds activity_lanzou_folder, a layout with a LinearLayout root, a back button, three cards, a
 * TextView named content, a SmartRefreshLayout named srl and a RecyclerView named rv. The
 * constructor fills every field from one id search each; inflate builds the tree and hands its
 * root to it.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.app.taoapps.R;

public final class ActivityLanzouFolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView cardOne;
    public final MaterialCardView contentCard;
    public final TextView content;
    public final MaterialCardView cardTwo;
    public final SmartRefreshLayout srl;
    public final RecyclerView rv;

    /**
     * A missing id leaves its field null; nothing here checks for that.
     */
    private ActivityLanzouFolderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        cardOne = rootView.findViewById(R.id.cardOne);
        contentCard = rootView.findViewById(R.id.contentCard);
        content = rootView.findViewById(R.id.content);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        srl = rootView.findViewById(R.id.srl);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanzouFolderBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params at this
        // point.
        return inflate(inflater, null, false);
    }

    public static ActivityLanzouFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // BaseAdapter.inflate calls this three-argument form by reflection, so its name and
        // parameter types must not change.
        View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new ActivityLanzouFolderBinding((LinearLayout) root);
    }
}
