package com.app.taoapps;

import com.app.taoapps.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SearchTabListener implements com.google.android.material.navigation.ufeafufeb5u62aufedd_2.ufeafufeb5u62aufedd_3, TabLayoutMediator.TabConfigurationStrategy {
    public final BaseActivity activity;

    /**
     * activity is typed BaseActivity, but onConfigureTab casts it, so it must be a SearchActivity.
     */
    public SearchTabListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once per page position to set that tab's title.
        SearchActivity.setAppTabTitle((SearchActivity) this.activity, tab, position);
    }
}
