/*
 * Receives the atlas request result, which must be a String array, and posts it with the video id
 * to the parent's activity UI thread as an AddVideoItemTask. Failures are ignored. The class also
 * hosts the string decoder the other classes call.
 */
package com.app.taoapps;

import util.AbstractResultCallback;

/**
 * Callback for the atlas request; posts the result to the UI thread.
 */
public final class AtlasDownloadCallback extends AbstractResultCallback {
    public final AtlasBuilderCallback parent;
    public final String videoId;

    public AtlasDownloadCallback(AtlasBuilderCallback parent, String videoId) {
        super(0);
        this.parent = parent;
        this.videoId = videoId;
    }

    @Override
    public final void onSuccess(Object result) {
        String[] resultStr = (String[]) result;
        parent.this$0.runOnUiThread(new AddVideoItemTask(this, videoId, resultStr));
    }

    @Override
    public final void onFailure() {
    }

    /**
     * Static string decoder.
     */
    public static String decodeString(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Each pair of hex characters becomes one byte, high digit first: "4f" gives (4 <<
                // 4) | 15 = 79. An odd trailing character is dropped.
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4)
                        | "0123456789abcdef".indexOf(chars[pos + 1]));
            }

            byte key = (byte) 16;
            byte prev = (byte) (data[0] ^ 0x6B);
            data[0] = prev;

            // Each later byte is XORed with the previously decoded byte and the key 16, so every
            // output byte depends on all the bytes before it.
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            // Any exception during decoding yields an empty string instead of propagating.
            e.printStackTrace();
            return "";
        }
    }
}
