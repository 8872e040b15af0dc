/*
 * FrameLayout that creates its own WebView in code and fills itself with it, and exposes it
 * through getWebView so callers can load pages.
 */
package com.lx.gongxuuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Holder of the WebView that shows agreements, notices and information pages inside the app.
 */
public class MyWebView extends FrameLayout {

    private final WebView webView;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // JavaScript is on for every page loaded here.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this view instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The WebView matches this layout's size in both directions.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }
}
