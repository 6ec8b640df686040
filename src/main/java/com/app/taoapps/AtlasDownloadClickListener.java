package com.app.taoapps;

import android.content.Intent;
import android.view.View;

import com.app.taoapps.databinding.DialogUnlockBinding;
import com.app.taoapps.fragment.FourFragment;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import common.PathUtils;

/**
 * Selector 0 queues one download per atlas entry. Selectors 1 and 2 delegate to static handlers,
 * and any other value goes to FourFragment.
 */
public final class AtlasDownloadClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.selector;
        if (selected == 0) {
            AtlasActivity$1 atlasCallback = (AtlasActivity$1) this.target;
            int i = 0;
            while (true) {
                AtlasActivity atlasActivity = atlasCallback.outer;
                if (i < atlasActivity.listmap.size()) {
                    // The same key supplies both the download URL and the extend field.
                    String decodeString = AtlasActivity$1.decodeString("390e17");
                    // The index i is appended after the formatted time, so entries queued with the
                    // same timestamp still get distinct file paths.
                    Aria.download(atlasActivity.context).load(String.valueOf(atlasActivity.listmap.get(i).get(decodeString))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(atlasActivity.listmap.get(i).get(decodeString))).setFilePath(PathUtils.getBasePath() + AtlasActivity$1.decodeString("63") + atlasActivity.getString(2131755063) + AtlasActivity$1.decodeString("63c3772c506707a16f2d050f0b41") + new SimpleDateFormat(AtlasActivity$1.decodeString("04096c4909495709")).format(new Date()) + i + AtlasActivity$1.decodeString("62571700")).create();
                    i++;
                } else {
                    // This is reached only after every entry is queued. The return is the loop's
                    // only exit.
                    atlasActivity.startActivity(new Intent(atlasCallback.outer.context, DownActivity.class));
                    return;
                }
            }
        } else if (selected == 1) {
            DownActivity.handleClick((DownActivity) this.target, view);
        } else if (selected == 2) {
            FirstActivity.handleUnlockClick((DialogUnlockBinding) this.target, view);
        } else {
            FourFragment.handleClick((FourFragment) this.target, view);
        }
    }

    public AtlasDownloadClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
