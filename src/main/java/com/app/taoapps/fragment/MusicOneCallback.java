/*
 * Turns a JSON response into a track map for MusicOneFragment. The response is unwrapped three
 * levels: each time one key is read and its value is parsed again as a map, and the innermost map
 * goes to playMusic. A JSON error, or a missing key before the last level, is printed and
 * playMusic is skipped. On failure only the shared loading dialog is dismissed.
 */
package com.app.taoapps.fragment;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import util.AbstractResultCallback;
import util.CardStyler;

public final class MusicOneCallback extends AbstractResultCallback {

    /**
     * Fragment whose playMusic receives the innermost map.
     */
    public final MusicOneFragment outer;

    public MusicOneCallback(MusicOneFragment outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object o) {
        String value = (String) o;
        MusicOneFragment listener = outer;
        try {
            HashMap<String, Object> map = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Writing the value to JSON and parsing it again turns Gson's generic map into a
            // HashMap. An absent key makes map null, so the next get throws the caught
            // NullPointerException.
            map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            listener.playMusic(map);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded) {
        try {
            // Reads two characters per byte as high and low nibbles, then applies a chained XOR
            // with this class's own mask and seed.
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
    public final void onFailure() {
        CardStyler.loadingDialog.dismiss();
    }

}
