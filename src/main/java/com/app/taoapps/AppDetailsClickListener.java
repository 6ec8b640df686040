package com.app.taoapps;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.taoapps.base.BaseActivity;

/**
 * Kind 0 needs an AppDetailsActivity with an AlertDialog; the cast is not checked until a click
 * arrives. Any other kind does nothing.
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
                ((AppDetailsActivity) baseActivity).onCopyClick((AlertDialog) appCompatDialog, view);
                return;
        }
    }
}
