package com.zendevo.zendevo.module.support.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page load events of a BridgeWebView, handed on from its WebViewClient; override the ones
 * needed.
 */
public class SimpleBridgeWebViewClientListener {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
