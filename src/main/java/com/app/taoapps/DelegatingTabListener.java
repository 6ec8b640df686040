/*
 * One object serves two callbacks: load-more goes to LanzouFolderActivity.loadNextPage and tab
 * setup goes to FiveFragment.setTabTitle, each given the stored target. A caller must build it
 * with a LanzouFolderActivity for load-more and a FiveFragment for tabs, or the cast throws
 * ClassCastException.
 */
package com.app.taoapps;

import com.app.taoapps.fragment.FiveFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class DelegatingTabListener implements OnLoadMoreListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public DelegatingTabListener(Object target) {
        this.target = target;
    }

    @Override 
    public final void onLoadMore(RefreshLayout refreshLayout) {
        LanzouFolderActivity.loadNextPage((LanzouFolderActivity)this.target, refreshLayout);
    }

    @Override 
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        FiveFragment.setTabTitle((FiveFragment)this.target, tab, position);
    }
}
