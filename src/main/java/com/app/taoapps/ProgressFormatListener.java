package com.app.taoapps;

import com.app.taoapps.fragment.MusicOneFragment$3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshListener;
import seekbar.SeekListener;

/**
 * One Object target serves both interfaces. Seek labels need a MusicOneFragment$3 and refresh
 * needs a LanzouFolderActivity, so each instance supports only one role.
 */
public final class ProgressFormatListener implements SeekListener, RefreshListener {
    public final Object target;

    @Override // seekbar.SeekListener
    public final String formatLabel(float progress) {
        // The cast truncates toward zero, so 59.9 is formatted as 59.
        return ((MusicOneFragment$3) this.target).outer.formatTime((int) progress);
    }

    @Override // refresh.RefreshListener
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        LanzouFolderActivity.refreshData((LanzouFolderActivity) this.target, smartRefreshLayout);
    }

    public ProgressFormatListener(Object target) {
        this.target = target;
    }
}
