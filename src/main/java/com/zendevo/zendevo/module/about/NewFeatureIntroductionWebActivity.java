/*
 * Hosts a WebView that loads the URL from the "redirectUrl" extra, under a toolbar with back,
 * reload and a link that opens ThirdWebActivity. The toolbar title is either fixed by the
 * "extar_third_web_tittle" extra, kept in mFixedTittle, or follows the page: loading text when a
 * page starts and the page title at full progress. When the "isshowcloudservicepurchases" flag is
 * set, a storage request may reveal the cloud service row. The activity joins
 * AppGlobals.flowActivities in create() and leaves it in destroy(), which also clears cookies and
 * tears down the WebView.
 */
package com.zendevo.zendevo.module.about;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;

import app.request.GetUserStorageRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class NewFeatureIntroductionWebActivity extends BaseActivity {
    private LinearLayout ly_cloud_service;
    private TextView mNavigateTittle;
    private WebView web_view;
    /**
     * Non-empty only when the caller supplied a title; the WebView callbacks then leave the
     * toolbar text alone.
     */
    private String mFixedTittle;
    /**
     * Wall-clock milliseconds of the latest onResume.
     */
    long Time = 0;

    @Override
    public void create() {
        setContentView(R.layout.activity_third_web_common_layout);
        web_view = (WebView) findViewById(R.id.web_view);
        ly_cloud_service = (LinearLayout) findViewById(R.id.ly_cloud_service);
        mNavigateTittle = findViewById(R.id.navigate_title);
        // Local but captured by the chrome client below, which shows, updates and hides it.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.h5_test_activity_pb1);
        // Added to AppGlobals.flowActivities here and removed in destroy(). The two calls must stay
        // paired.
        AppGlobals.flowActivities.add(this);
        findViewById(R.id.navigate_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button closes the screen through
                // CommonUtils.finishAllActivities2 and finish, whereas the hardware back key first
                // walks the page history.
                onBackPressedOnAndroid();
            }
        });
        findViewById(R.id.refresh_button).setVisibility(View.VISIBLE);
        findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads whatever page the WebView currently holds, including pages reached after
                // the initial URL.
                web_view.reload();
            }
        });
        findViewById(R.id.feature_suggest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().logCameraEvent("A_set_abo", null, null);
                Intent intent = new Intent();
                String url = CommonUtils.getSmartRecognitionUrl();
                intent.putExtra("extar_third_web_tittle", getString(R.string.title_about_smart_recognition));
                intent.setClass(NewFeatureIntroductionWebActivity.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                NewFeatureIntroductionWebActivity.this.startActivity(intent);
            }
        });
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page media play without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Without a fixed title the toolbar shows the loading text until progress reaches
                // 100.
                if (TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(R.string.title_loading);
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides and, unless mFixedTittle is set, the page's own title
                // replaces the toolbar text.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    TextView mTextView = (TextView) findViewById(R.id.navigate_title);
                    if (TextUtils.isEmpty(mFixedTittle)) {
                        mTextView.setText(view.getTitle());
                    }
                } else {
                    // Shows the bar again when a later load, such as a reload or a followed link,
                    // starts after an earlier load hid it at 100.
                    if (android.view.View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                if (TextUtils.isEmpty(mFixedTittle)) {

                }
                super.onReceivedTitle(view, s);
            }
        });
        web_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back key-down with page history is consumed and goes back one page;
                // otherwise returning false lets the activity handle the key normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (web_view.canGoBack()) {
                            web_view.goBack();

                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Extras are read after the clients are installed; the fixed title is stored after
        // loadUrl, before any page callback can run on this thread.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            String url = arguments.getString("redirectUrl");
            // A missing or empty URL leaves the WebView blank.
            if (!TextUtils.isEmpty(url)) {
                web_view.loadUrl(url);
            }
            String mTittle = arguments.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(mTittle)) {
                mFixedTittle = mTittle;
                mNavigateTittle.setText(mTittle);
            }
            // Defaults to false when the extra is absent.
            boolean isshowcloudservicepurchases = arguments.getBoolean("isshowcloudservicepurchases", false);
            if (isshowcloudservicepurchases) {
                getUserStorage();
            }
        }
    }

    /**
     * The response body is not read. Success only triggers a scan of AppGlobals.cameras. The
     * row appears if at least one camera is allowable and has getSupportStore() == 1, and nothing
     * here hides it again.
     */
    private void getUserStorage() {
        GetUserStorageRequest getuserStorageRequest = new GetUserStorageRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2<?> response2, int what, String alert) {
                // On failure the progress indicator is hidden and the cloud service row stays as
                // laid out.
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response2<?> response2, Object data) {
                ArrayList<Camera> data2 = new ArrayList<>();
                for (Camera camera : AppGlobals.cameras) {
                    if (camera.isAllowable()) {
                        if (1 == camera.getSupportStore()) {
                            data2.add(camera);
                        }
                    }
                }
                if (data2.size() > 0) {
                    ly_cloud_service.setVisibility(View.VISIBLE);
                }
            }
        }, getuserStorageRequest).build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws;
        // removeAllCookie clears the app-wide cookie store, not just this page's cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (web_view != null) {
            // Clients are detached before destroy so no page callback reaches this activity
            // afterwards.
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
        // Pairs with the add in create(); skipping it would leave this activity in the global list
        // after destruction.
        AppGlobals.flowActivities.remove(this);
    }

    public void onBackPressedOnAndroid() {
        CommonUtils.finishAllActivities2();
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web_view != null) {
            // Pausing the WebView with the activity pauses page processing while hidden; onResume
            // below reverses it.
            web_view.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Time = System.currentTimeMillis();
        if (web_view != null) {
            web_view.onResume();
        }

    }

}
