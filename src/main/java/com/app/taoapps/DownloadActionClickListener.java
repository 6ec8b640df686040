package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;

public final class DownloadActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DownloadActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 expect DownActivity and DialogUnlockBinding targets, and any
        // other value is treated as FourFragment. A wrong target type throws ClassCastException
        // when clicked.
        switch (this.kind) {
            case 0:
                DownActivity.clearAllTasks((DownActivity) this.target, view);
                return;
            case 1:
                FirstActivity.appendDigit11((DialogUnlockBinding) this.target, view);
                return;
            default:
                ((FourFragment) this.target).openSecondItem(view);
        }
    }
}
