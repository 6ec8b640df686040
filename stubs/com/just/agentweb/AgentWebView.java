// Stand-in for com.just.agentweb.AgentWebView (AgentWeb, not served by the registry): a plain WebView.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }
}
