/*
 * Serves two roles: a refresh listener for a StickerFragment with its FragmentWallBinding, or an
 * item click listener for a SearchActivity with a SwitchListAdapter. The pair passed to the
 * constructor decides which callback works, and calling the other one fails on its casts.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.adapter.SwitchListAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.FragmentWallBinding;
import com.app.taoapps.fragment.StickerFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * Refresh and item click listener; the two held objects are interpreted according to the callback used.
 */
public final class StickerSearchListener implements BaseAdapter.OnItemClickListener, OnRefreshListener {
    public final Object owner;
    public final Object binding;
    
    public StickerSearchListener(Object owner, Object binding) {
        this.owner = owner;
        this.binding = binding;
    }
    
    @Override
    public final void onRefresh(RefreshLayout layout) {
        StickerFragment wallFragment = (StickerFragment) owner;
        FragmentWallBinding wallBinding = (FragmentWallBinding) binding;
        // Refresh reloads from the first page through a static method that also receives the
        // layout.
        StickerFragment.refreshFirstPage(wallFragment, wallBinding, layout);
    }
    
    @Override
    public final void onItemClick(View view, int position, Object item) {
        SearchActivity searchAct = (SearchActivity) owner;
        SwitchListAdapter adapter = (SwitchListAdapter) binding;
        // The item must be a HashMap and is passed along with the adapter, the view and its
        // position.
        searchAct.onSwitchItemClick(adapter, view, (HashMap) item, position);
    }
}
