package com.app.taoapps;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.taoapps.databinding.DialogLockBinding;
import com.app.taoapps.fragment.FourFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Two unrelated handlers share this class. kind picks one, and the three Object fields are cast
 * differently in each branch.
 */
public final class BrowserDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object dialogRef;
    public final Object text;

    public BrowserDialogClickListener(Object host, Object dialogRef, Object text, int kind) {
        this.kind = kind;
        this.host = host;
        this.dialogRef = dialogRef;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object text = this.text;
        Object dialogRef = this.dialogRef;
        Object host = this.host;
        switch (kind) {
            case 0:
                BrowserActivity.copyLinkFromDialog(
                    (BrowserActivity) host,
                    (AlertDialog) dialogRef,
                    (String) text,
                    view
                );
                return;
            // Any kind other than 0 lands here. In this branch dialogRef carries a
            // DialogLockBinding and text carries a BottomSheetDialog, despite the field names.
            default:
                FourFragment.confirmLock(
                    (FourFragment) host,
                    (DialogLockBinding) dialogRef,
                    (BottomSheetDialog) text,
                    view
                );
        }
    }
}
