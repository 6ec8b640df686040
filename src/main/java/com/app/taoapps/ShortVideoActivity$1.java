/*
 * Handles the reply to the first kind of short-video request. On success it shows the raw reply in
 * a two-button dialog at nine tenths of the screen width, whatever the reply holds. If the reply
 * contains a marker, it also makes the activity's list visible and starts one
 * ShortVideoFetchRunnable for each piece cut from the reply. The outer field supplies the
 * activity's context and binding, and failures are ignored.
 */
package com.app.taoapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.AbstractResultCallback;
import util.CardStyler;
import util.DialogShowListener;

public final class ShortVideoActivity$1 extends AbstractResultCallback {
    /**
     * Activity whose context builds the dialog and whose RecyclerView is revealed.
     */
    public final ShortVideoActivity outer;

    @SuppressLint({"SimpleDateFormat"})
    @Override
    public final void onSuccess(Object object) {
        String res = (String) object;
        Context context = outer.context;
		AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
.setPositiveButton(CardStyler.decode(""), null)
.setNegativeButton(CardStyler.decode(""), null).create();
alertDialog.setTitle("");
alertDialog.setMessage(res);
// The listener receives the dialog, context and reply, so button behaviour is set up when the
// dialog is shown.
alertDialog.setOnShowListener(new DialogShowListener(alertDialog, context, res));
alertDialog.show();
Window window = alertDialog.getWindow();
WindowManager.LayoutParams attributes = window.getAttributes();
attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
window.setAttributes(attributes);
window.setWindowAnimations(R.style.dialogAnimation);
        try {
            // Only the list step depends on the marker. Any exception while cutting or splitting
            // is printed and leaves the list as it was.
            if (res.contains(decodeLoadingText(""))) {
                outer.binding.rv.setVisibility(View.VISIBLE);
                String[] urlvals = CardStyler.substringBetween(res, decodeLoadingText(""), "").split(decodeLoadingText(""));
                // One fetch task per part of the response
                for (String urlval : urlvals) {
                    ShortVideoFetchRunnable fetchRunnable = new ShortVideoFetchRunnable(this, urlval);
                    // A new cached pool is created for each piece, so N pieces create N pools that
                    // each run one task.
                    ExecutorService pool = Executors.newCachedThreadPool();
                    pool.execute(fetchRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShortVideoActivity$1(ShortVideoActivity shortVideoActivity) {
        super(1);
        outer = shortVideoActivity;
    }

    // Decodes a hex string, then undoes a chained XOR.
    public static String decodeLoadingText(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
            }
            // Key 6 applies to the first byte and 15 to every later one. For example, input [7, 0]
            // gives 7^6 = 1, then 1^0^15 = 14.
            byte b = (byte) 15;
            byte b2 = (byte) (bArr[0] ^ 6);
            bArr[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                b2 = (byte) (b2 ^ bArr[i3] ^ b);
                bArr[i3] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {

    }
}
