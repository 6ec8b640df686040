/*
 * Stores a kind number and two caller-supplied objects as a View click listener. Its click handler
 * has an empty body, so clicks on it do nothing.
 */
package com.app.taoapps;

import android.view.View;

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
    }
}
