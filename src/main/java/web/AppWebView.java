/*
 * A WebView with JavaScript enabled whose own client, when a page finishes loading, reads
 * document.documentElement.outerHTML and passes it to the callback set through setHtmlCallback.
 * While no callback is set, nothing is read.
 */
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
        // Calling setWebViewClient again later replaces this client, and the HTML callback stops
        // firing.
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
        return util.CardStyler.decode(data);
    }
}
