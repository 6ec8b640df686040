/*
 * WebChromeClient that only passes received titles on to the AgentWeb base class.
 */
package com.app.taoapps.fragment;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class WebFragment$1 extends WebChromeClient {

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

    }
}
