package com.app.taoapps;

import com.app.taoapps.fragment.MusicOneFragment;
import com.google.android.material.slider.LabelFormatter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One Object target serves both interfaces. Seek labels need a MusicOneFragment and refresh
 * needs a LanzouFolderActivity, so each instance supports only one role.
 */
public final class ProgressFormatListener implements LabelFormatter, OnRefreshListener {
    public final Object target;

    @Override // LabelFormatter
    public final String getFormattedValue(float progress) {
        // The cast truncates toward zero, so 59.9 is formatted as 59.
        return ((MusicOneFragment) this.target).formatTime((int) progress);
    }

    @Override // OnRefreshListener
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        LanzouFolderActivity.refreshData((LanzouFolderActivity) this.target, (SmartRefreshLayout) smartRefreshLayout);
    }

    public ProgressFormatListener(Object target) {
        this.target = target;
    }
}
