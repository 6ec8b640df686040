package com.app.taoapps;

import android.view.View;

import com.app.taoapps.fragment.WebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MultiScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 3 each expect a different target type, and any other kind is treated as
     * WebFragment. A mismatched target fails with ClassCastException only at click time.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FirstActivity.exitApp((FirstActivity) this.target, view);
                return;
            case 1:
                MainActivity.dismissMainSheet((BottomSheetDialog) this.target, view);
                return;
            case 2:
                SearchActivity.onSearchTextClick((SearchActivity) this.target, view);
                return;
            case 3:
                TaskActivity.goBack((TaskActivity) this.target, view);
                return;
            default:
                WebFragment.reloadPage((WebFragment) this.target, view);
        }
    }
}
