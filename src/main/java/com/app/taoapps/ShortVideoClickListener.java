/*
 * Routes a click by kind. Kind 0 calls FirstActivity.appendDigit8 with a DialogUnlockBinding, 1
 * calls LanzouFolderActivity.dismissDialog with a BottomSheetDialog, 2 calls onBackClicked on a
 * ShortVideoActivity, and any other kind calls shareConfig on a FourFragment.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShortVideoClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the single target field to its own type, so the creator must pass the
        // object that matches the kind.
        switch (this.kind) {
            case 0:
                FirstActivity.appendDigit8((DialogUnlockBinding) this.target, view);
                return;
            case 1:
                LanzouFolderActivity.dismissDialog((BottomSheetDialog) this.target, view);
                return;
            case 2:
                ((ShortVideoActivity) this.target).onBackClicked(view);
                return;
            default:
                ((FourFragment) this.target).shareConfig(view);
        }
    }
}
