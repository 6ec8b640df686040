package com.app.taoapps;

import android.view.MenuItem;

import com.app.taoapps.base.BaseActivity;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SearchTabListener implements NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    public final BaseActivity activity;

    /**
     * activity is typed BaseActivity, but onConfigureTab casts it, so it must be a SearchActivity
     * there, and onNavigationItemSelected casts it to MainActivity.
     */
    public SearchTabListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem item) {
        // MainActivity's bottom navigation: each item shows its tab.
        return MainActivity.selectTab((MainActivity) this.activity, item);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once per page position to set that tab's title.
        ((SearchActivity) this.activity).setAppTabTitle(tab, position);
    }
}
