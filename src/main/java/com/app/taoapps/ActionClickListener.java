/*
 * Dispatches a view click to one of four handlers picked by the action code given at construction,
 * casting the stored target to the type that handler needs. Only the caller pairs a code with a
 * target type, so a mismatch shows up as a ClassCastException when the view is clicked, not when
 * the listener is built.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;

/**
 * Click listener that routes onClick events to an action chosen by code.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AppDetailsActivity activity0 = (AppDetailsActivity) target;
                activity0.onBackClick(v);
                break;
            case 1:
                DialogUnlockBinding binding1 = (DialogUnlockBinding) target;
                FirstActivity.appendDigit12(binding1, v);
                break;
            case 2:
                TaskActivity activity2 = (TaskActivity) target;
                TaskActivity.onOpenClick(activity2, v);
                break;
            // Codes above 2 and negative codes all land here.
            default:
                FourFragment fragment3 = (FourFragment) target;
                fragment3.shareConfigAlt(v);
                break;
        }
    }
}
