package com.app.taoapps;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.taoapps.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Kind 0 needs an AppDetailsActivity with an AlertDialog, and any other kind needs a MainActivity
 * with a BottomSheetDialog. Neither cast is checked until a click arrives.
 */
public final class AppDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final AppCompatDialog dialog;

    public AppDetailsClickListener(BaseActivity baseActivity, AppCompatDialog appCompatDialog, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.dialog = appCompatDialog;
    } 

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatDialog appCompatDialog = this.dialog;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                AppDetailsActivity.onCopyClick((AppDetailsActivity) baseActivity, (AlertDialog) appCompatDialog, view);
                return;
            default:
                MainActivity.handleSheetAction((MainActivity) baseActivity, (BottomSheetDialog) appCompatDialog, view); 
        }
    }
}
