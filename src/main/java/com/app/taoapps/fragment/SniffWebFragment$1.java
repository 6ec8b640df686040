package com.app.taoapps.fragment;

import android.webkit.WebView;

import com.app.taoapps.MultiTaskRunnable;
import com.just.agentweb.WebViewClient;

/**
 * SniffWebFragment's WebView client: each resource the page loads goes to a MultiTaskRunnable of
 * the sniff type, which asks for its type and size.
 */
public final class SniffWebFragment$1 extends WebViewClient {
    public static int index;
    public final SniffWebFragment outer;

    public SniffWebFragment$1(SniffWebFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        index++;
        new MultiTaskRunnable(3, this, url).run();
    }
}
