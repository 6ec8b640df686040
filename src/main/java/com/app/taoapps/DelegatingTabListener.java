package com.app.taoapps;

import com.app.taoapps.fragment.FiveFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import refresh.RefreshLayoutListener;
import listener.LoadListener;

public final class DelegatingTabListener implements LoadListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public DelegatingTabListener(Object target) {
        this.target = target;
    }

    @Override 
    public final void onLoaded(RefreshLayoutListener refreshLayout) {
        LanzouFolderActivity.loadNextPage((LanzouFolderActivity)this.target, refreshLayout);
    }

    @Override 
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        FiveFragment.setTabTitle((FiveFragment)this.target, tab, position);
    }
}
