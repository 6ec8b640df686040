/*
 * Handles a click by queuing one Aria download per row of the atlas activity's list and then
 * starting DownActivity, reaching the list, context and app name through the AtlasRequestCallback
 * held as target. Each file path joins the download directory, the app name, the current time
 * formatted when that row is queued, and the row index. Any selector other than 0 does nothing.
 */
package com.app.taoapps;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.PathUtils;

/**
 * Selector 0 queues one download per atlas entry, then opens DownActivity.
 */
public final class AtlasDownloadClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.selector;
        if (selected == 0) {
            // When selector is 0, target must be an AtlasRequestCallback, or this cast throws
            // ClassCastException.
            AtlasRequestCallback atlasCallback = (AtlasRequestCallback) this.target;
            int i = 0;
            while (true) {
                AtlasActivity atlasActivity = atlasCallback.outer;
                // The size is read again on each pass, so an empty list skips straight to starting
                // DownActivity.
                if (i < atlasActivity.listmap.size()) {
                    // The same key supplies both the download URL and the extend field.
                    // It is the key AtlasParseCallback's rows keep the URL under.
                    String decodeString = AtlasParseCallback.decodeString("64445d");
                    // Permission and path-occupancy checks are skipped; String.valueOf turns a
                    // missing key into the text "null", and the index i after the timestamp keeps
                    // rows from one click apart even when they format to the same time.
                    Aria.download(atlasActivity.context).load(String.valueOf(atlasActivity.listmap.get(i).get(decodeString))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(atlasActivity.listmap.get(i).get(decodeString))).setFilePath(PathUtils.getDownloadDir() + AtlasRequestCallback.decodeString("63") + atlasActivity.getString(R.string.app_name) + AtlasRequestCallback.decodeString("63c3772c506707a16f2d050f0b41") + new SimpleDateFormat(AtlasRequestCallback.decodeString("04096c4909495709")).format(new Date()) + i + AtlasRequestCallback.decodeString("62571700")).create();
                    i++;
                } else {
                    // The only exit from the while(true) loop is this return, reached once every
                    // row has been queued.
                    atlasActivity.startActivity(new Intent(atlasCallback.outer.context, DownActivity.class));
                    return;
                }
            }
        }
    }

    public AtlasDownloadClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
