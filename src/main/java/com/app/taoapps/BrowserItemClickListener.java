/*
 * Forwards an adapter item click to BrowserActivity.onSwitchItemClick along with the activity and
 * URL array captured at construction. The item object must be a HashMap, or the cast throws.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.base.BaseAdapter;

import java.util.HashMap;

public final class BrowserItemClickListener implements BaseAdapter.OnItemClickListener {
    public final BrowserActivity activity;
    public final String[] urls;

    @Override // com.app.taoapps.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        HashMap hashMap = (HashMap) obj;
        BrowserActivity.onSwitchItemClick(this.activity, this.urls, view, hashMap, i);
    }

    public BrowserItemClickListener(BrowserActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }
}
