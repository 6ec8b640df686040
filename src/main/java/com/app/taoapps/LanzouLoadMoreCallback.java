/*
 * Handles the result of a load-more request for a LanzouFolderActivity. The response string is
 * parsed with Gson, the list under a decoded key is appended to the activity's listmap, and the
 * RecyclerView adapter is told which rows were inserted. The adapter set by LanzouRefreshCallback
 * must already exist, or requireNonNull throws and the catch reports a failed load.
 */
package com.app.taoapps;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import util.AbstractResultCallback;

import com.google.gson.JsonParseException;

public final class LanzouLoadMoreCallback extends AbstractResultCallback {
    public final LanzouFolderActivity outer;

    public LanzouLoadMoreCallback(LanzouFolderActivity outer) {
        super(1);
        this.outer = outer;
    }

    /**
     * Reads each hex pair into a byte and XORs the first byte with 0x49. Each later byte is XORed
     * with the already decoded byte before it and '['. The bytes are read as UTF-8, and any
     * exception yields an empty string.
     */
    public static String decodeFixedKey() {
        try {
            String key = "3d4a4657"; byte[] keyBytes = new byte[4];
            for (int i = 0; i < 4; i++)  { keyBytes[i] = (byte) (("0123456789abcdef".indexOf(key.toCharArray()[i * 2]) << 4) | "0123456789abcdef".indexOf(key.toCharArray()[i * 2 + 1])); }
            keyBytes[0] = (byte) (keyBytes[0] ^ 0x49);
            for (int j = 1; j < 4; j++)  { keyBytes[j] = (byte) (keyBytes[j] ^ keyBytes[j - 1] ^ '[');  }
            return new String(keyBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    } @Override

    public final void onSuccess(Object obj) {
        String str = (String) obj;
        LanzouLoadMoreCallback outerClass = this;
        try {
            LanzouFolderActivity outer = outerClass.outer;
            outer.binding.srl.finishLoadMore(true);
            outer.map1 = (HashMap) new com.google.gson.Gson().fromJson(str, new MapItemTypeToken().getType());
            // The value is written back to JSON and parsed again so it comes out typed as
            // MapListTypeToken says. A missing key leaves listmap1 null, so addAll throws
            // NullPointerException, which is caught.
            outer.listmap1 = (ArrayList) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(outer.map1.get(decodeFixedKey())), new MapListTypeToken().getType());
            TransitionManager.beginDelayedTransition(outer.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
            outer.listmap.addAll(outer.listmap1); 
            // The range starts at the old size. With 20 rows present and 10 new ones, listmap
            // becomes 30 long, so 30 - 10 = 20 and rows 20 to 29 are announced.
            Objects.requireNonNull(outer.binding.rv.getAdapter()).notifyItemRangeInserted((outer.listmap.size()) - outer.listmap1.size(), outer.listmap1.size());
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            outerClass.outer.binding.srl.finishLoadMore(false); 
        }
    } @Override 

    public final void onFailure() { this.outer.binding.srl.finishLoadMore(false); }
}
