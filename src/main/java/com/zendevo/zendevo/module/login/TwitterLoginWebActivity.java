package com.zendevo.zendevo.module.login;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;

/**
 * Twitter authorization page of the third-party account screen. It loads "redirectUrl"; when the
 * page redirects with an oauth_verifier, the verifier is left in the application cache under that
 * name for ThirdPartyAccountActivity and the page closes.
 */
public class TwitterLoginWebActivity extends BaseActivity {

    @Override
    public void create() {
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                if (verifier != null) {
                    ZendevoApplication.getInstance().putCache("oauth_verifier", verifier);
                    finish();
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("redirectUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void destroy() {
    }
}
