// Stand-in for com.just.agentweb.WebViewClient (AgentWeb, not served by the registry): the webkit client, opening other apps' links.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    boolean openOtherApps;
    boolean interceptUnknownUrl;

    // The WebResourceRequest form falls back to this one.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        if (openOtherApps) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                // no app for this link
            }
        }
        return interceptUnknownUrl;
    }
}
