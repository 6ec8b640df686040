/*
 * Routes a click by kind. Kind 0 calls onBackPressed on an AtlasActivity, 1 calls
 * BrowserActivity.showSwitchPanel, 2 calls FirstActivity.appendDigit7 with a DialogUnlockBinding,
 * and any other kind calls openDownloads on a FourFragment.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;

public final class FourFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FourFragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast only when the click arrives, so a kind paired with the wrong object
        // type throws ClassCastException at that moment.
        switch (this.kind) {
            case 0:
                ((AtlasActivity) this.target).onBackPressed();
                return;
            case 1:
                ((BrowserActivity) this.target).showSwitchPanel(view);
                return;
            case 2:
                FirstActivity.appendDigit7((DialogUnlockBinding) this.target, view);
                return;
            default:
                ((FourFragment) this.target).openDownloads(view);
        }
    }
}
