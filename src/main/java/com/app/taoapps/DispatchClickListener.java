package com.app.taoapps;

import android.content.Intent;
import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.WebFragment;

/**
 * Each selector value fixes the runtime type that target must have, so a mismatched pair fails
 * with a ClassCastException on click. Selectors 0 to 3 have their own branches, and any other
 * value falls through to the WebFragment back branch.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        if (i == 0) {
            FirstActivity.appendDigit13((DialogUnlockBinding) this.target, view);
        } else if (i == 1) {
            FirstActivity firstActivity = (FirstActivity) this.target;
            // The timer is cancelled before MainActivity starts so that no later tick runs against
            // this activity.
            firstActivity.timer.cancel();
            firstActivity.startActivity(new Intent(firstActivity.context, MainActivity.class));
        } else if (i == 2) {
            ((SearchActivity) this.target).onSwitchLayoutClick(view);
        } else if (i == 3) {
            ((OneFragment) this.target).shareApp(view);
        } else {
            ((WebFragment) this.target).goBack(view);
        }
    }

    public DispatchClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
