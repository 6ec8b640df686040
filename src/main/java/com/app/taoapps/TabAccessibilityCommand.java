package com.app.taoapps;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * One class serves two roles. As a tab strategy the target must be a SearchActivity, and as an
 * accessibility command a BottomSheetDragHandleView, so each instance can serve only one.
 */
public final class TabAccessibilityCommand implements TabLayoutMediator.TabConfigurationStrategy, AccessibilityViewCommand {
    public final KeyEvent.Callback target;

    public TabAccessibilityCommand(KeyEvent.Callback callback) { this.target = callback; }

    @Override 
    public final void onConfigureTab(TabLayout.Tab tabItem, int pos) {
        SearchActivity.setWallTabTitle((SearchActivity) this.target, tabItem, pos);
    } 
    
    @Override 
    public final boolean perform(View view, CommandArguments commandArguments) {
        return BottomSheetDragHandleView.ﻝبـق((BottomSheetDragHandleView) this.target, view, commandArguments);
    }
}
