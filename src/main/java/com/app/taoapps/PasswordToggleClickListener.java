package com.app.taoapps;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;
import com.app.taoapps.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Selectors 0 to 2 delegate to static handlers. Any other value toggles password visibility on a
 * PasswordFieldHolder target.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        if (i == 0) {
            FirstActivity.appendPinDigit9((DialogUnlockBinding) this.target, view);
        } else if (i == 1) {
            FourFragment.showLockDialog((FourFragment) this.target, view);
        } else if (i == 2) {
            SniffAudioFragment.handleSheetClick((BottomSheetDialog) this.target, view);
        } else {
            widget.PasswordFieldHolder holder = (widget.PasswordFieldHolder) this.target;
            TextView textView = holder.target;
            // With a null field the click does nothing, and refreshToggle is not called.
            if (textView != null) {
                // The caret is read before the transformation method is swapped, because the swap
                // re-sets the text and can move the cursor.
                int selectionEnd = textView.getSelectionEnd();
                TextView textView2 = holder.target;
                boolean hidden = false;
                if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    hidden = true;
                }
                if (hidden) {
                    holder.target.setTransformationMethod(null);
                } else {
                    holder.target.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // getSelectionEnd returns -1 when there is no cursor, so only a real position is
                // restored.
                if (selectionEnd >= 0) {
                    holder.target.setSelection(selectionEnd);
                }
                // This runs after the swap so the toggle sees the new state.
                holder.refreshToggle();
            }
        }
    }

    public PasswordToggleClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
