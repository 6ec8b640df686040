package com.app.taoapps;

import android.view.View;

import com.app.taoapps.fragment.WebFragment;

public final class MultiScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0, 2 and 3 each expect a different target type, and any other kind is treated as
     * WebFragment. A mismatched target fails with ClassCastException only at click time.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((FirstActivity) this.target).onExitApp(view);
                return;
            case 2:
                ((SearchActivity) this.target).onSearchTextClick(view);
                return;
            case 3:
                TaskActivity.onBackClick((TaskActivity) this.target, view);
                return;
            default:
                ((WebFragment) this.target).reload(view);
        }
    }
}
