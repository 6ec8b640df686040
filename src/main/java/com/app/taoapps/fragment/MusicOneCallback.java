package com.app.taoapps.fragment;

import java.util.HashMap;

import gson.Gson;
import gson.JsonParseException;
import reflect.TypeToken;
import util.AbstractResultCallback;
import util.UiUtils;

public final class MusicOneCallback extends AbstractResultCallback {

    public final MusicOneFragment$4 outer;

    public MusicOneCallback(MusicOneFragment$4 outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object o) {
        String value = (String) o;
        MusicOneFragment$4 listener = outer;
        try {
            HashMap<String, Object> map = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
            }.type);
            map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {
            }.type);
            map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {
            }.type);
            listener.fragment.playMusic(map);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 32;
            byte current = (byte) (bytes[0] ^ 0x7b);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError() {
        UiUtils.loadingDialog.dismiss();
    }

}
