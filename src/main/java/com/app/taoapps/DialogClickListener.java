package com.app.taoapps;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.taoapps.fragment.FourFragment;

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
        // other code does nothing.
        switch (action) {
            case 0:
                DownActivity activity0 = (DownActivity) target;
                activity0.onBackClick(v);
                break;
            case 1:
                FourFragment fragment1 = (FourFragment) target;
                fragment1.openThirdItem(v);
                break;
            case 2:
                AlertDialog dialog2 = (AlertDialog) target;
                dialog2.dismiss();
                break;
        }
    }
}
