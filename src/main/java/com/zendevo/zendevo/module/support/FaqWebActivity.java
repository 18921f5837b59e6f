/*
 * Shows a support page in a WebView loaded from the "redirectUrl" extra, with JavaScript and DOM
 * storage enabled, a progress bar, and a title bar that follows the page title unless a fixed
 * title was passed in. The WebViewClient keeps http(s) links in the WebView when their host is
 * whitelisted or equals the current page's host. Other http(s) links open in a Custom Tab, and all
 * other schemes go to the system. Back navigation walks the WebView history until a load error
 * occurs, then falls through to onBackPressedOnAndroid, which either finishes or starts
 * MainActivity. onDestroy clears cookies and cache and destroys the WebView.
 */
package com.zendevo.zendevo.module.support;

import app.util.ActivityUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.log.LogUtil;

public class FaqWebActivity extends BaseActivity {
    private static final String TAG = "FaqWebActivity";
    /**
     * Read only by onBackPressedOnAndroid, where true makes back finish instead of opening
     * MainActivity.
     */
    private boolean isFinish;
    private WebView web_view;
    /**
     * Set by onReceivedError and never reset here. After any load error, back leaves the screen
     * instead of walking the history.
     */
    private boolean isLoadError = false;
    /**
     * Hosts accepted by isInternalHost, either exactly or as a parent domain of the request host.
     */
    private final Set<String> internalDomainWhitelist = new HashSet<>(Arrays.asList(
            "web.support-portal.example",
            "partner-site.example"
    ));

    private TextView mNavigateTittle;
    /**
     * When this is non-empty, page titles never replace the title bar text.
     */
    private String mFixedTittle;
    private String redirectUrl;

    /**
     * Removes key from obj when it is present at that level; otherwise it recurses into nested
     * objects, but only on API 24+, where keySet().forEach exists. Example: for {"a":{"k":1}} and
     * key "k", the top level lacks "k", so it recurses into "a" and removes it. Recursion stops at
     * the first level holding the key, and arrays are not searched.
     */
    private static void removeElement(JsonObject obj, String key) {

        if (obj.has(key)) {

            obj.remove(key);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            obj.keySet().forEach((k) -> {

                JsonElement j = obj.get(k);

                if (j instanceof JsonObject)
                    removeElement((JsonObject) j, key);

            });

        }

    }

    @Override
    public void create() {
        Constant.isMuted = true;
        setContentView(R.layout.activity_faq);
        web_view = findViewById(R.id.web_view);
        mNavigateTittle = findViewById(R.id.navigate_title);
        ProgressBar progress_bar = findViewById(R.id.progressBar);
        // Added to AppGlobals.flowActivities here and removed in destroy(); the two must stay
        // paired.
        AppGlobals.flowActivities.add(this);
        // Same decision as onBackPressedCompat, but taken directly rather than posted to the
        // WebView.
        findViewById(R.id.btn_goto_back).setOnClickListener(view1 -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else {
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
        findViewById(R.id.btn_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_refresh).setOnClickListener(view1 -> web_view.reload());
        findViewById(R.id.btn_title_back).setOnClickListener(view1 -> {
            onBackPressedOnAndroid();
        });
        CookieManager.getInstance().setAcceptThirdPartyCookies(web_view, true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        MobileAds.registerWebView(web_view);
        web_view.getSettings().setUseWideViewPort(true);//Set WebView to load into the web page layout to read the width of the overview pattern, adaptive display
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is made visible again, so a reload after a finished load shows
                // progress once more.
                if (newProgress == 100) {
                    //Gets the visibility of the progress bar and sets it not display
                    progress_bar.setVisibility(View.GONE);
                    // The title is used only if it contains none of "http", ".com" or ".cn". For
                    // example, "Help Center" is shown and "help.site.com" is skipped.
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                        LogUtil.logDebug(TAG, "onProgressChanged view.getTitle:" + view.getTitle());
                        if (TextUtils.isEmpty(mFixedTittle)) {
                            mNavigateTittle.setText(view.getTitle());
                        }
                    }
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                    progress_bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title1) {
                if (!TextUtils.isEmpty(title1) && !title1.contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                    if (TextUtils.isEmpty(mFixedTittle)) {
                        mNavigateTittle.setText(view.getTitle());
                    }
                }
                super.onReceivedTitle(view, title1);
            }
        });
        web_view.setWebViewClient(new WebViewClient() {

            // The dot keeps partial matches out. For a whitelisted "d.x", the host "a.d.x" matches
            // but "ad.x" does not.
            private boolean isInternalHost(String host) {
                if (host == null) {
                    return false;
                }
                for (String internalDomain : internalDomainWhitelist) {
                    if (host.equals(internalDomain) || host.endsWith("." + internalDomain)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isLoadError = true;
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // With neither a host nor a scheme, the WebView handles the link itself.
                if (request.getUrl().getHost() == null && request.getUrl().getScheme() == null) {
                    return false;
                }
                if (request.getUrl().getScheme().equals("http") || request.getUrl().getScheme().equals("https")) {
                    String requestHost = request.getUrl().getHost();
                    // If the host is whitelisted, let web view load normally
                    if (isInternalHost(requestHost)) {
                        return false;
                    }
                    // Parse host from the current page URL; requests to the same host stay in the web view
                    URL url;
                    try {
                        // The current page URL is the reference for the same-host check; if it
                        // cannot be parsed, the link loads in the WebView.
                        url = new URI(view.getUrl()).toURL();
                    } catch (URISyntaxException | MalformedURLException e) {
                        return false;
                    }
                    if (url.getHost().equals(requestHost)) {
                        return false;
                    }
                    // Returning true stops the WebView from loading the link, because the Custom
                    // Tab shows it instead.
                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                    intent.launchUrl(FaqWebActivity.this, request.getUrl());
                    return true;
                } else {
                    // Other schemes (e.g. tel, mailto) are handed to the system
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.logDebug("TAG", "Failed to load URL with scheme:" + request.getUrl().getScheme());
                    }
                    // True is returned even when no app handles the intent, so the WebView never
                    // tries to load a non-http scheme itself.
                    return true;
                }
            }
        });

        // The extras are read after both clients are set, so the first load already goes through
        // the link and title handling above.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            redirectUrl = bundle.getString("redirectUrl");
            if (!TextUtils.isEmpty(redirectUrl)) {
                LogUtil.logDebug(TAG, "FaqWebActivity redirectUrl=" + redirectUrl);
                web_view.loadUrl(redirectUrl);
            }

            // A non-empty value becomes the fixed title, which blocks the page-title updates in
            // the chrome client.
            String url = bundle.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(url)) {
                mFixedTittle = url;
                mNavigateTittle.setText(url);
            }
        }




    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        // Pairs with the add in create(), so the activity does not stay in the shared list.
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        // Posting to the WebView defers the back decision until the WebView's pending work on the
        // UI thread has run.
        web_view.post(() -> {
            if (isLoadError) {//When loaded incorrectly, click on the return key to exit that page
                onBackPressedOnAndroid();
            } else {
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
    }

    public void onBackPressedOnAndroid() {
        Constant.isMuted = true;
        // Finishes when MainActivity is alive, logged out or isFinish is set; otherwise it starts MainActivity.
        if (AppGlobals.isMainActivityAlive || !Account.getInstance().getIsLogin() || isFinish) {
            finish();
        } else {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web_view != null) {
            web_view.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web_view != null) {
            web_view.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes all cookies held by the app's CookieManager, not only those of this page.
        CookieSyncManager.createInstance(FaqWebActivity.this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The WebView is detached from both clients and has JavaScript turned off before destroy,
        // so no callback reaches the finished activity.
        if (web_view != null) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
    }

    private final int INTENT_PHONE = 99;

}
