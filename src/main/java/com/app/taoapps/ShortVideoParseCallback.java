/*
 * Hands a successful String[] result and the URL to a kind-0 SniffResultRunnable2 on the UI thread
 * of outer.outer, ignoring failures. decodeString uses the hex and chained-XOR scheme of
 * AtlasParseCallback but with mask 8 and key 98, so a constant decodes correctly only with its own
 * class's method.
 */
package com.app.taoapps;

import util.AbstractResultCallback;

public final class ShortVideoParseCallback extends AbstractResultCallback {
    public final ShortVideoActivity$3 outer;
    public final String url;

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object obj) {
        String[] strArr = (String[]) obj;
        // This (owner, url, results) argument order picks the SniffResultRunnable2 constructor
        // that sets kind 0.
        this.outer.outer.runOnUiThread(new SniffResultRunnable2(this, this.url, strArr));
    }

    public ShortVideoParseCallback(ShortVideoActivity$3 outer, String str) {
        super(0);
        this.outer = outer;
        this.url = str;
    }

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
            byte key = (byte) 98;
            // For bytes b0 and b1 the outputs are o0 = b0 ^ 8 and o1 = o0 ^ b1 ^ 98; an exception
            // is printed and yields "".
            byte prevKey = (byte) (data[0] ^ 8);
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
