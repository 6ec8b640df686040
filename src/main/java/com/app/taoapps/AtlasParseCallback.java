/*
 * Takes a parsed result as a String array and hands it, with the URL given at construction, to a
 * SniffResultRunnable run on the UI thread of the activity reached through outer.outer. Failures
 * are ignored. decodeString is a hex and chained-XOR decoder that other classes call for their
 * string constants.
 */
package com.app.taoapps;

import util.AbstractResultCallback;

public final class AtlasParseCallback extends AbstractResultCallback {
    public final AtlasRequestCallback outer;
    public final String url;

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a String[]; any other type throws ClassCastException here.
        String[] strArr = (String[]) obj;
        this.outer.outer.runOnUiThread(new SniffResultRunnable(this, this.url, strArr, 0));
    }

    public AtlasParseCallback(AtlasRequestCallback outer, String str) {
        super(0);
        this.outer = outer;
        this.url = str;
    }

    /**
     * Each pair of lowercase hex digits becomes one byte, and an odd trailing character is
     * ignored; an uppercase digit makes indexOf return -1 and corrupts that byte, and any
     * exception is printed and yields "".
     */
    public static String decodeString(String encoded) {
        try {
            int byteLen = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 67;
            // For bytes b0 and b1 the outputs are o0 = b0 ^ 0x11 and o1 = o0 ^ b1 ^ 67, so each
            // output depends on every earlier byte and must be produced in order.
            byte prevKey = (byte) (data[0] ^ 0x11);
            data[0] = prevKey;
            for (int i2 = 1; i2 < byteLen; i2++) {
                prevKey = (byte) (prevKey ^ data[i2] ^ key);
                data[i2] = prevKey;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
