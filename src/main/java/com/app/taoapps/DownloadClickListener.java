/*
 * Handles clicks for five codes. Code 1 turns every row in the atlas activity's listmap into a
 * queued Aria download and then opens DownActivity. The other codes forward to an activity or a
 * fragment, or dismiss a bottom sheet.
 */
package com.app.taoapps;

import android.content.Intent;
import android.view.View;

import com.app.taoapps.fragment.FourFragment;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import util.PathUtils;

/**
 * Click listener for several actions, including queueing the atlas downloads with Aria.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    
    public DownloadClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AaaActivity activity = (AaaActivity) target;
                activity.onBackClick(v);
                break;
            case 1:
                AtlasBuilderCallback anon0 = (AtlasBuilderCallback) target;
                // this$0 is the atlas activity that owns the callback; the loop uses its listmap
                // and context.
                AtlasActivity parent0 = anon0.this$0;
                // One Aria task is created per listmap entry. Each entry's same map value serves
                // as both the download URL and the extend field.
                // It is the key AddVideoItemTask's rows keep the URL under.
                for (int i = 0; i < parent0.listmap.size(); i++) {
                    // The file path joins the download directory, the app name, a fixed middle
                    // part, the current time formatted by a fixed pattern, the index i and a fixed
                    // suffix. The index keeps names from tasks built in the same loop distinct
                    // even when their formatted times match. Permission and path-occupied checks
                    // are skipped for each task.
                    Aria.download(parent0.context)
                            .load(String.valueOf(((HashMap) parent0.listmap.get(i)).get(AtlasDownloadCallback.decodeString("1e170e"))))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(((HashMap) parent0.listmap.get(i)).get(AtlasDownloadCallback.decodeString("1e170e"))))
                            .setFilePath(PathUtils.getDownloadDir() + AtlasBuilderCallback.decodeString("66") 
                                    + parent0.getString(R.string.app_name) + AtlasBuilderCallback.decodeString("66e0540f734424824c0e262c2862") 
                                    + new SimpleDateFormat(AtlasBuilderCallback.decodeString("012a4f6a2a6a742a")).format(new Date()) 
                                    + i + AtlasBuilderCallback.decodeString("67743423"))
                            .create();
                }
                // DownActivity opens right after queueing, even when listmap is empty and the loop
                // queued nothing.
                parent0.startActivity(new Intent(parent0.context, DownActivity.class));
                break;
            case 2:
                FirstActivity activity2 = (FirstActivity) target;
                activity2.onOpenLink(v);
                break;
            case 3:
                FourFragment fragment3 = (FourFragment) target;
                fragment3.openFourthItem(v);
                break;
            // Any code other than 0 to 3 dismisses the target as a BottomSheetDialog.
            default:
                BottomSheetDialog dialog4 = (BottomSheetDialog) target;
                dialog4.dismiss();
                break;
        }
    }
}
