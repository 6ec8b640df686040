/*
 * Routes a click by kind. Kind 0 calls FirstActivity.appendDigit4 with a DialogUnlockBinding, and
 * every other kind calls LanzouFolderActivity.showActionSheet with the target cast to that
 * activity.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;

public final class UnlockDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UnlockDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast only when clicked, so a wrong type for the kind fails then.
        switch (this.kind) {
            case 0:
                FirstActivity.appendDigit4((DialogUnlockBinding) this.target, view);
                return;
            default:
                LanzouFolderActivity.showActionSheet((LanzouFolderActivity) this.target, view);
        }
    }
}
