package com.app.taoapps;

import com.app.taoapps.adapter.AppListAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;

import callback.AbstractResultCallback;

import ufeedu630ufea9ufeb5.u63au637u62fu633_2;

public final class LanzouRefreshCallback extends AbstractResultCallback {
    public final LanzouFolderActivity$2 callback;

    public LanzouRefreshCallback(LanzouFolderActivity$2 callback) {
        super(1);
        this.callback = callback;
    }

    /**
     * Input must be lowercase hex, and an odd final character is dropped. Byte 0 is XORed with
     * 0x10, and each later byte with its decoded predecessor and 2.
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
        LanzouFolderActivity$2 outerClass = this.callback;
        try {
            // Refresh is reported successful before parsing, and a parse failure below does not
            // change that.
            LanzouFolderActivity outer = outerClass.outer;
            ((ActivityLanzouFolderBinding) outer.binding).srl.finishRefresh(true);
            outer.map = (HashMap) new ufeedu630ufea9ufeb5.u641u645u636ufe9d_2().ﺯﺵتﻝ(str, new MapTypeToken().ﺯﺵتﻝ);
            outer.list = (ArrayList) new ufeedu630ufea9ufeb5.u641u645u636ufe9d_2().ﺯﺵتﻝ(new ufeedu630ufea9ufeb5.u641u645u636ufe9d_2().ﺙلﺩج(outer.map.get(decodeHexString("64131f0e"))), new LanzouMapListTypeToken().ﺯﺵتﻝ);
            // Appends to listmap without clearing it first.
            outer.listmap.addAll(outer.list);
        } catch (u63au637u62fu633_2 | NullPointerException e) { e.printStackTrace(); }
        // This sits outside the try, so the adapter is rebuilt from listmap even when parsing
        // failed.
        BaseAdapter appListAdapter = new AppListAdapter(outerClass.outer.listmap);
        appListAdapter.setOnItemClickListener(new ItemActionHandler(this));
        ((ActivityLanzouFolderBinding) outerClass.outer.binding).rv.setAdapter(appListAdapter);
    } 

    @Override 
    public final void onFailure() {
        ((ActivityLanzouFolderBinding) this.callback.outer.binding).srl.finishRefresh(false); 
    }
}
