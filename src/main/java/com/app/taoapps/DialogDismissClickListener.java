package com.app.taoapps;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dialog-specific click listener that handles onClick events for BottomSheetDialog operations.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;

    /**
     * The dialog comes first here, unlike the (action, target) order of the other listeners.
     */
    public DialogDismissClickListener(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every code just dismisses.
        switch (action) {
            default:
                dialog.dismiss();
                break;
        }
    }
}
