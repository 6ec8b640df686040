package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

// A WebView that hands each loaded page's HTML to a callback.
public class AppWebView extends WebView {
    private ValueCallback<String> htmlCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public AppWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (htmlCallback != null) {
                    evaluateJavascript("document.documentElement.outerHTML",
                            value -> htmlCallback.onReceiveValue(new Gson().fromJson(value, String.class)));
                }
            }
        });
    }

    public void setHtmlCallback(ValueCallback<String> htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    public static String decodeString(String data) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 31;
            byte prev = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
