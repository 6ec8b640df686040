package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogLockBinding;
import com.app.taoapps.fragment.FourFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirms the lock-password sheet. The three Object fields are cast to the types that handler
 * takes.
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
            // Every kind lands here. In this branch dialogRef carries a
            // DialogLockBinding and text carries a BottomSheetDialog, despite the field names.
            default:
                ((FourFragment) host).saveLockPassword(
                    (DialogLockBinding) dialogRef,
                    (BottomSheetDialog) text,
                    view
                );
        }
    }
}
