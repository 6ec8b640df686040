/*
 * Routes a click by kind. Kind 0 calls FirstActivity.appendDigit5 with a DialogUnlockBinding, 1
 * calls onBackClicked on a SearchAppActivity, 2 calls FiveFragment.shareApp, and any other kind
 * calls TwoFragment.openDownloads.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FiveFragment;
import com.app.taoapps.fragment.TwoFragment;

public final class TwoFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TwoFragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // There is no range check on kind: every value other than 0 to 2 reaches the TwoFragment
        // branch, and a mismatched target throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                FirstActivity.appendDigit5((DialogUnlockBinding) this.target, view);
                return;
            case 1:
                ((SearchAppActivity) this.target).onBackClicked(view);
                return;
            case 2:
                FiveFragment.shareApp((FiveFragment) this.target, view);
                return;
            default:
                TwoFragment.openDownloads((TwoFragment) this.target, view);
        }
    }
}
