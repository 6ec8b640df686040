/*
 * Inflates fragment_music_two with a SmartRefreshLayout root and holds that root, a
 * SmartRefreshLayout field srl and a RecyclerView field rv, in the same shape as the binding for
 * fragment_music_one.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.app.taoapps.R;

public final class FragmentMusicTwoBinding implements ViewBinding {
    private final SmartRefreshLayout rootView;
    public final SmartRefreshLayout srl;
    public final RecyclerView rv;

    private FragmentMusicTwoBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        // When the root's own id is srl, this lookup returns rootView itself, since findViewById
        // matches the receiving view before its children.
        srl = rootView.findViewById(R.id.srl);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentMusicTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMusicTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than parent, so the cast
        // below applies to the layout's own top element.
        View root = inflater.inflate(R.layout.fragment_music_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMusicTwoBinding((SmartRefreshLayout) root);
    }
}
