/*
 * Sends a click to one of three handlers chosen by the selector fixed at construction, casting
 * target to the type that handler needs.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.TwoFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        if (i == 0) {
            ((BrowserActivity) this.target).hideSwitchPanel(view);
        } else if (i != 1) {
            TwoFragment.openSearch((TwoFragment) this.target, view);
        } else {
            FirstActivity.appendDigit6((DialogUnlockBinding) this.target, view);
        }
    }

    public NavigationClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
