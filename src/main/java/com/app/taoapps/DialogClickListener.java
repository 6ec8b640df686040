package com.app.taoapps;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.taoapps.fragment.FourFragment;

import textinput.TextClearHolder;

/**
 * Click listener that routes onClick events to an action chosen by code.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    
    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        // Code 0 expects a DownActivity, code 1 a FourFragment and code 2 an AlertDialog. Every
        // other code expects a TextClearHolder.
        switch (action) {
            case 0:
                DownActivity activity0 = (DownActivity) target;
                DownActivity.onBackClick(activity0, v);
                break;
            case 1:
                FourFragment fragment1 = (FourFragment) target;
                FourFragment.openThirdItem(fragment1, v);
                break;
            case 2:
                AlertDialog dialog2 = (AlertDialog) target;
                dialog2.dismiss();
                break;
            default:
                TextClearHolder holder3 = (TextClearHolder) target;
                // A null editText skips both the clear and the onTextCleared notification. A null
                // Editable still triggers the notification.
                if (holder3.editText != null) {
                    Editable editable = holder3.editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    holder3.onTextCleared();
                }
                break;
        }
    }
}
