/*
 * Web client for BrowserActivity that keeps AgentWeb's URL override handling but gives
 * onPageStarted an empty body, so the parent's page-start handling does not run.
 */
package com.app.taoapps;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class BrowserWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view,request);

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
