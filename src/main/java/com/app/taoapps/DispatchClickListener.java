package com.app.taoapps;

import android.content.Intent;
import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.WebFragment;

/**
 * Each selector value fixes the runtime type that target must have, so a mismatched pair fails
 * with a ClassCastException on click. Selectors 0 to 4 have their own branches, and any other
 * value falls through to the reload branch.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        if (i == 0) {
            FirstActivity.appendPinDigit13((DialogUnlockBinding) this.target, view);
        } else if (i == 1) {
            FirstActivity$6 countdownCallback = (FirstActivity$6) this.target;
            FirstActivity firstActivity = countdownCallback.outer;
            // The timer is cancelled before MainActivity starts so that no later tick runs against
            // this activity.
            firstActivity.timer.cancel();
            countdownCallback.outer.startActivity(new Intent(countdownCallback.outer.context, MainActivity.class));
        } else if (i == 2) {
            SearchActivity.onSwitchLayoutClick((SearchActivity) this.target, view);
        } else if (i == 3) {
            OneFragment.handleShare((OneFragment) this.target, view);
        } else if (i != 4) {
            ((widget.ReloadableHolder) this.target).reload();
        } else {
            WebFragment.goBackClick((WebFragment) this.target, view);
        }
    }

    public DispatchClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
