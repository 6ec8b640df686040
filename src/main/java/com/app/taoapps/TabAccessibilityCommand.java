/*
 * Serves as a TabLayoutMediator tab configuration strategy, passing each tab and its position to
 * setWallTabTitle on the held target.
 */
package com.app.taoapps;

import android.view.KeyEvent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * As a tab strategy the target must be a SearchActivity.
 */
public final class TabAccessibilityCommand implements TabLayoutMediator.TabConfigurationStrategy {
    public final KeyEvent.Callback target;

    public TabAccessibilityCommand(KeyEvent.Callback callback) { this.target = callback; }

    /**
     * The cast runs for every tab, so a wrong target fails as soon as the mediator configures
     * tabs.
     */
    @Override 
    public final void onConfigureTab(TabLayout.Tab tabItem, int pos) {
        ((SearchActivity) this.target).setWallTabTitle(tabItem, pos);
    } 
}
