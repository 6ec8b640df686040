package com.app.taoapps;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class MainSnackbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object payload;

    public MainSnackbarClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.host = obj;
        this.payload = obj2;
    }

    @Override 
    public final void onClick(View v) {
        int i = this.kind;
        Object obj2 = this.payload;
        Object obj = this.host;
        switch (i) {
            case 0:
                MainActivity.onSnackbarAction((MainActivity) obj, (BottomSheetDialog) obj2, v);
                return;
            // For any nonzero kind, host must be a Snackbar and payload a View.OnClickListener.
            default:
                BaseTransientBottomBar snackbar = (Snackbar) obj;
                View.OnClickListener onClickListener = (View.OnClickListener) obj2;
                int[] iArr = Snackbar.غطدس;
                // The wrapped listener runs before ﺯﺵتﻝ(1) is called on the snackbar. If the
                // listener throws, that call is skipped.
                onClickListener.onClick(v);
                snackbar.ﺯﺵتﻝ(1);
                return;
        }
    }
}
