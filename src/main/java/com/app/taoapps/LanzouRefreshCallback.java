/*
 * Handles a refresh result for a LanzouFolderActivity. It ends the refresh on srl, parses the
 * response with Gson and appends the list under a decoded key to the activity's listmap. It then
 * installs a new AppListAdapter over that same listmap. LanzouLoadMoreCallback later appends to
 * this list and relies on this adapter being present.
 */
package com.app.taoapps;

import com.app.taoapps.adapter.AppListAdapter;
import com.app.taoapps.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import util.AbstractResultCallback;

import com.google.gson.JsonParseException;

public final class LanzouRefreshCallback extends AbstractResultCallback {
    public final LanzouFolderActivity outer;

    public LanzouRefreshCallback(LanzouFolderActivity outer) {
        super(1);
        this.outer = outer;
    }

    /**
     * Takes two lowercase hex digits per byte, so an odd last character is dropped. Byte 0 is
     * XORed with 0x10 and each later byte with the decoded byte before it and 2. Empty input fails
     * at byteResult[0], and the catch returns an empty string.
     */
    public static String decodeHexString(String hexInput) {
        try {
            byte[] byteResult = new byte[hexInput.length() / 2];
            for (int byteIndex = 0; byteIndex < byteResult.length; byteIndex++) {
                byteResult[byteIndex] = (byte) (("0123456789abcdef".indexOf(hexInput.toCharArray()[byteIndex * 2]) << 4) | "0123456789abcdef".indexOf(hexInput.toCharArray()[byteIndex * 2 + 1]));
            } byteResult[0] = (byte) (byteResult[0] ^ 0x10);

            for (int i = 1; i < byteResult.length; i++) byteResult[i] = (byte) (byteResult[i] ^ byteResult[i - 1] ^ 2);
            return new String(byteResult, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    } 

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        LanzouRefreshCallback outerClass = this;
        try {
            LanzouFolderActivity outer = outerClass.outer;
            outer.binding.srl.finishRefresh(true);
            outer.map = (HashMap) new com.google.gson.Gson().fromJson(str, new MapTypeToken().getType());
            outer.list = (ArrayList) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(outer.map.get(decodeHexString("64131f0e"))), new LanzouMapListTypeToken().getType());
            // Rows are added to listmap without clearing it, so anything already there stays in
            // front.
            outer.listmap.addAll(outer.list);
        } catch (JsonParseException | NullPointerException e) { e.printStackTrace(); }
        // This runs after the try, so a parse failure still installs an adapter over whatever
        // listmap holds. ItemActionHandler receives this callback, not the activity.
        BaseAdapter appListAdapter = new AppListAdapter(outerClass.outer.listmap);
        appListAdapter.setOnItemClickListener(new ItemActionHandler(this));
        outerClass.outer.binding.rv.setAdapter(appListAdapter);
    } 

    @Override 
    public final void onFailure() {
        this.outer.binding.srl.finishRefresh(false); 
    }
}
