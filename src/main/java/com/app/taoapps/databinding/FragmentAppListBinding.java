/*
 * Inflates fragment_app_list with a FrameLayout root and holds a SmartRefreshLayout field srl, a
 * RecyclerView field rv, a LinearLayout and a MaterialButton field sx, each found once at
 * construction.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.app.taoapps.R;

public final class FragmentAppListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SmartRefreshLayout srl;
    public final RecyclerView rv;
    public final LinearLayout layout;
    public final MaterialButton sx;

    /**
     * The refresh layout and the list are each found from the root on their own, so their nesting
     * in the XML does not matter to these lookups as long as both sit under the root.
     */
    private FragmentAppListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        srl = rootView.findViewById(R.id.srl);
        rv = rootView.findViewById(R.id.rv);
        layout = rootView.findViewById(R.id.layout);
        sx = rootView.findViewById(R.id.sx);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAppListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Unless attachToParent is true, the returned root is not added to parent, and the caller
     * decides where to add it.
     */
    public static FragmentAppListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAppListBinding((FrameLayout) root);
    }
}
