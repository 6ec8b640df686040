/*
 * WebViewClient that loads two fixed URLs into the same WebView each time a page finishes, after
 * the base class's own handling.
 */
package com.app.taoapps.fragment;

import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class WebFragment$2 extends WebViewClient {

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

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Both loads run on every finished page, in this order.
        view.loadUrl(stringDecrypt(""));
        view.loadUrl(stringDecrypt(""));
    }

}
