/*
 * Dispatches a bottom-sheet click by kind. Kind 0 calls LanzouFolderActivity.copyContent and any
 * other kind calls MainActivity.handleSheetClick, each with the held BottomSheetDialog and the
 * clicked view.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final BottomSheetDialog dialog;

    public SheetMenuClickListener(BaseActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BottomSheetDialog dialog = this.dialog;
        BaseActivity activity  = this.activity;
        // The activity is cast only at click time, so pairing kind 0 with anything but a
        // LanzouFolderActivity, or another kind with anything but a MainActivity, throws
        // ClassCastException.
        switch (kind) {
            case 0:
                LanzouFolderActivity.copyContent((LanzouFolderActivity) activity, dialog, view);
                return;
            default:
                MainActivity.handleSheetClick((MainActivity) activity, dialog, view);
        }
    }
}
