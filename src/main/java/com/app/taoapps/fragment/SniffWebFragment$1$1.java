package com.app.taoapps.fragment;

import com.app.taoapps.SniffResultRunnable2;

import util.AbstractResultCallback;

/**
 * The type and size of one sniffed resource (mode 0), handed on the main thread to
 * SniffResultRunnable2, which sorts the resource into its list.
 */
public final class SniffWebFragment$1$1 extends AbstractResultCallback {
    public final SniffWebFragment$1 parent;
    public final String url;

    public SniffWebFragment$1$1(SniffWebFragment$1 parent, String url) {
        super(0);
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onResult(Object obj) {
        new SniffResultRunnable2(this, (String[]) obj, url).run();
    }

    // Decodes an obfuscated string constant.
    public static String decodeString(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 116;
            byte current = (byte) (bytes[0] ^ 0x36);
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
}
