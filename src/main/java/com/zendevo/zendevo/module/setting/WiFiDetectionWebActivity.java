/*
 * Hosts a WebView that loads the address passed in the redirectUrl extra and reflects its state in
 * the header: a progress bar while loading, the page title once loading finishes, and a close
 * button shown only when there is page history. create() wires the header buttons, the WebView
 * clients and the hardware back key, then reads the extras. A non-empty title extra fixes the
 * header text for the whole session. destroy() removes all cookies, detaches the clients, clears
 * the cache and destroys the WebView.
 */
package com.zendevo.zendevo.module.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class WiFiDetectionWebActivity extends BaseActivity {
    /**
     * Non-empty only when the title extra was given; while it is set, onPageStarted and
     * onProgressChanged leave the header text alone.
     */
    private String mFixedTittle;
    private TextView mNavigateTittle;
    private WebView web_view;

    @Override
    public void create() {
        setContentView(R.layout.activity_wifi_detection_web);
        this.web_view = (WebView) findViewById(R.id.web_view);
        this.mNavigateTittle = (TextView) findViewById(R.id.navigate_title);
        AppGlobals.flowActivities.add(this);
        final ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressbar);
        // Back steps through page history first and closes the screen only when there is nowhere
        // to go back to, while the close button below closes it at once.
        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (WiFiDetectionWebActivity.this.web_view.canGoBack()) {
                    WiFiDetectionWebActivity.this.web_view.goBack();
                    return;
                }
                WiFiDetectionWebActivity.this.onBackPressedOnAndroid();
            }
        });
        // The right button is made visible here and reloads the current page.
        findViewById(R.id.btn_navigate_right).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_right).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WiFiDetectionWebActivity.this.web_view.reload();
            }
        });
        findViewById(R.id.navigate_left_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WiFiDetectionWebActivity.this.onBackPressedOnAndroid();
            }
        });
        WebSettings set = this.web_view.getSettings();
        set.setJavaScriptEnabled(true);
        // Lets pages start audio or video without a tap.
        set.setMediaPlaybackRequiresUserGesture(false);
        this.web_view.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (TextUtils.isEmpty(WiFiDetectionWebActivity.this.mFixedTittle)) {
                    WiFiDetectionWebActivity.this.mNavigateTittle.setText(R.string.no_title_in_static_web);
                }
                // canGoBack() is checked as each page starts, so the close button appears after
                // the first in-page navigation and disappears again when history is empty.
                if (view.canGoBack()) {
                    WiFiDetectionWebActivity.this.findViewById(R.id.navigate_left_close).setVisibility(View.VISIBLE);
                } else {
                    WiFiDetectionWebActivity.this.findViewById(R.id.navigate_left_close).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so links open inside this WebView rather than in
                // another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        this.web_view.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the load is complete, so the bar is hidden and, unless a fixed title
                // came from the extras, the page title shown.
                // Any lower value re-shows a hidden bar, so each new navigation displays progress
                // again.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(WiFiDetectionWebActivity.this.mFixedTittle)) {
                        ((TextView) WiFiDetectionWebActivity.this.findViewById(R.id.navigate_title)).setText(view.getTitle());
                    }
                } else {
                    if (View.GONE == progressbar.getVisibility()) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                TextUtils.isEmpty(WiFiDetectionWebActivity.this.mFixedTittle);
                super.onReceivedTitle(view, title);
            }
        });
        this.web_view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Action 0 is ACTION_DOWN and key 4 is KEYCODE_BACK. In every other case this
                // returns false and lets the activity handle the key, so with no history the back
                // key closes the screen.
                if (event.getAction() != 0 || keyCode != 4 || !WiFiDetectionWebActivity.this.web_view.canGoBack()) {
                    return false;
                }
                WiFiDetectionWebActivity.this.web_view.goBack();
                return true;
            }
        });
        // Missing extras leave the WebView blank. An empty redirectUrl likewise loads nothing, and
        // an empty title extra leaves the header following the page.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            String webUrl = bd.getString("redirectUrl");
            if (!TextUtils.isEmpty(webUrl)) {
                this.web_view.loadUrl(webUrl);
            }
            String tittle = bd.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(tittle)) {
                this.mFixedTittle = tittle;
                this.mNavigateTittle.setText(tittle);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the WebView so it suspends its processing while the
        // activity is not in the foreground; the null check skips this when the field is unset.
        if (this.web_view != null) {
            this.web_view.onResume();
        }
    }

    protected void onPause() {
        super.onPause();
        if (this.web_view != null) {
            this.web_view.onPause();
        }
    }

    public void onBackPressedOnAndroid() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void destroy() {
        // CookieManager is shared by the whole app, so this clears cookies for every WebView, not
        // only this one. createInstance must run before CookieSyncManager.getInstance() is used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (this.web_view != null) {
            // Detaching the clients before destroy() stops later page callbacks from reaching this
            // activity's views, and clearCache(true) also deletes cached files on disk.
            this.web_view.setWebChromeClient(null);
            this.web_view.setWebViewClient(null);
            this.web_view.getSettings().setJavaScriptEnabled(false);
            this.web_view.clearCache(true);
            this.web_view.destroy();
        }
        AppGlobals.flowActivities.remove(this);
    }
}
