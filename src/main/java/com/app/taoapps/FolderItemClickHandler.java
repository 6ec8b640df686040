package com.app.taoapps;

/**
 * The folder screen that ItemActionHandler opens a clicked row from, and the decoder of that
 * handler's strings.
 */
public final class FolderItemClickHandler {
    public final LanzouFolderActivity activity;

    public FolderItemClickHandler(LanzouFolderActivity activity) {
        this.activity = activity;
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
