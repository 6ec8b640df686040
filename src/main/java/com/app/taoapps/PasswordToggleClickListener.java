/*
 * Sends one view click to one of three handlers chosen by the selector, with target cast to what
 * that handler takes: an unlock-dialog binding, a FourFragment, or a BottomSheetDialog.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;
import com.app.taoapps.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Selectors 0 to 2 delegate to their handlers. Any other value does nothing.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        if (i == 0) {
            FirstActivity.appendDigit9((DialogUnlockBinding) this.target, view);
        } else if (i == 1) {
            ((FourFragment) this.target).showLockDialog(view);
        } else if (i == 2) {
            SniffAudioFragment.handleSheetClick((BottomSheetDialog) this.target, view);
        }
    }

    /**
     * Nothing checks the selector against the target type here; a mismatched pair only surfaces as
     * a ClassCastException on click.
     */
    public PasswordToggleClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
