/*
 * Receives a list of video strings for a category and passes them, with the category, to a
 * SniffResultRunnable run on the UI thread of the activity reached through outer.outer. Failures
 * are ignored. stringDecrypt uses the same hex and XOR chain as the other callbacks, with 5 for
 * the first byte and 87 for the chain.
 */
package com.app.taoapps;

import util.AbstractResultCallback;

public final class VideoListCallback extends AbstractResultCallback {
    public final ShortVideoActivity$1 outer;
    public final String cate;

    public VideoListCallback(ShortVideoActivity$1 outer, String cate) {
        super(0);
        this.outer = outer;
        this.cate = cate;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast requires the producer to deliver a String[], or ClassCastException is thrown.
        String[] videos = (String[]) result;
        // Marshalling to the UI thread lets the runnable touch views whatever thread delivered the
        // result.
        this.outer.outer.runOnUiThread(new SniffResultRunnable(this, cate, videos, 1));
    }
    public static String stringDecrypt(String encryptedStr){
        try {
            int length = encryptedStr.length() / 2;
            char[] hexChars = encryptedStr.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
            }
            byte keyByte = (byte) 87;
            byte previousByte = (byte) (encryptedBytes[0] ^ 5);
            encryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ encryptedBytes[i] ^ keyByte);
                encryptedBytes[i] = previousByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    @Override
    public final void onFailure() {
    }
}
