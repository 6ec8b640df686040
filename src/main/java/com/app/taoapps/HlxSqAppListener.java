/*
 * Serves two callbacks from one class. As a refresh listener it expects an HlxSqAppFragment and
 * its FragmentMusicTwoBinding; as an item click listener, a DownActivity and a String array. An
 * instance fits only one role, because the other callback fails with a ClassCastException on its
 * casts.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.FragmentMusicTwoBinding;
import com.app.taoapps.fragment.HlxSqAppFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Refresh and item click listener; the two held objects are interpreted according to the callback used.
 */
public final class HlxSqAppListener implements BaseAdapter.OnItemClickListener, OnRefreshListener {
    public final Object owner;
    public final Object binding;
    
    public HlxSqAppListener(Object owner, Object binding) {
        this.owner = owner;
        this.binding = binding;
    }
    
    @Override
    public final void onRefresh(RefreshLayout layout) {
        HlxSqAppFragment sqFragment = (HlxSqAppFragment) owner;
        FragmentMusicTwoBinding sqBinding = (FragmentMusicTwoBinding) binding;
        sqFragment.refreshData(sqBinding, layout);
    }
    
    @Override
    public final void onItemClick(View view, int position, Object item) {
        // The item must be a HashMap; the paths array is passed on unchanged with the clicked
        // position.
        DownActivity downAct = (DownActivity) owner;
        String[] paths = (String[]) binding;
        DownActivity.onSwitchItemClick(downAct, paths, view, (HashMap) item, position);
    }
}
