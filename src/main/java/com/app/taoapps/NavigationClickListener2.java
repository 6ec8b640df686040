/*
 * Dispatches a click by action code to one of eight handlers, from activity buttons and an unlock
 * keypad binding to a bottom sheet and fragment navigation. Each code needs its matching target
 * type, and only the cast at click time checks it.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.WebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Multi-action click listener that routes onClick events to different handlers based on an action code.
 */
public final class NavigationClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int action;
    
    public NavigationClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        if (action == 0) {
            AppDetailsActivity activity = (AppDetailsActivity) target;
            activity.onDownloadClick(v);
        } else if (action == 1) {
            DialogUnlockBinding binding = (DialogUnlockBinding) target;
            // Code 1 pairs with ActionClickListener code 1 on the same binding: that one appends a
            // digit, this one deletes one.
            FirstActivity.deleteDigit(binding, v);
        } else if (action == 2) {
            LanzouActivity activity = (LanzouActivity) target;
            // Code 2 ignores the view and runs the activity's back handling.
            activity.onBackPressed();
        } else if (action == 3) {
            SearchActivity activity = (SearchActivity) target;
            activity.onSwitchButtonClick(v);
        } else if (action == 4) {
            TaskActivity activity = (TaskActivity) target;
            TaskActivity.onConfirmClick(activity, v);
        } else if (action == 5) {
            // Code 5 takes the BottomSheetDialog itself as target.
            BottomSheetDialog dialog = (BottomSheetDialog) target;
            dialog.dismiss();
        } else if (action == 6) {
            OneFragment fragment = (OneFragment) target;
            fragment.openSearch(v);
        } else {
            WebFragment fragment = (WebFragment) target;
            fragment.goForward(v);
        }
    }
}
