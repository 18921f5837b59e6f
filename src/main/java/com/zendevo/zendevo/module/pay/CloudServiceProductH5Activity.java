/*
 * Hosts the cloud service purchase web page for the camera cached under Constant.paymentCameraKey.
 * create() builds the URL, optionally appends purchase parameters from the intent, wires the title
 * bar and the WebView clients, and loads the page. Every resource request the page makes is
 * checked for command substrings that close the screen, open support, toggle a loading overlay or
 * start a grant query. queryIpcValidGrant sends that query through Volley; GrantResponseListener
 * and its two callbacks may then close the screen through onBackPressedOnAndroid. In zones other
 * than COM, WeChat and Alipay payment schemes are handed to external apps. destroy() clears
 * cookies and tears the WebView down.
 */
package com.zendevo.zendevo.module.pay;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.support.SupportActivity;

import java.util.HashMap;
import java.util.Map;

import app.log.LogUtil;

import app.request.QueryIpcValidGrantEntity;

import api.VolleyUtil;

public class CloudServiceProductH5Activity extends BaseActivity {


    private static final String TAG  = "CloudServiceProductH5Activity";
    /**
     * Built in create() from getSmartServiceUrl2 plus any purchase parameters.
     */
    private String URL = "";

    private WebView web_view;
    /**
     * May be null; queryIpcValidGrant then returns without a request.
     */
    private Camera paymentCam;

    /**
     * Taken from the "DataReport_skip" extra; it decides which analytics event is logged when
     * activate_service reports success.
     */
    private String datareport_skip;

    /**
     * True for every zone except COM, including when the zone is null; it enables the
     * payment-scheme handling in shouldOverrideUrlLoading.
     */
    private boolean IsCn;
    private boolean is_need_active_store = false;
    private boolean is_need_active_rich = false;
    private View loadingView;
    private Map<String, String> active_data;

    /**
     * Set by onReceivedError and cleared by shouldOverrideUrlLoading; while true, both back paths
     * close the screen instead of stepping back through history that now holds about:blank and the
     * error page.
     */
    private boolean isLoadError = false;

    /**
     * Called from shouldInterceptRequest, which WebView runs off the main thread; that is why the
     * overlay changes are posted to the view. Matching is by substring, and the first branch that
     * matches wins.
     */
    private void shouldInterceptURL(String url) {
        LogUtil.logDebug("", "shouldInterceptURL url=" + url);
        if (!TextUtils.isEmpty(url)) {

            if (url.contains("onbackapp") || url.contains("cloud_service_v3.go_experience_it")) {
                onBackPressedOnAndroid();
            } else if (url.contains("fosPayClose")) {
                onBackPressedOnAndroid();
            } else if (url.contains("cloud_service_v2.close")) {
                onBackPressedOnAndroid();
            } else if (url.contains("activateDevice")) {
                // Uses the cached payment camera and asks for the screen to close once the grant
                // flow ends.
                queryIpcValidGrant(paymentCam, true);
            } else if (url.contains("cloud_service_v2.activate_service")){
                // Example: a URL carrying code=1 and ipcMac=<mac of a known camera> logs the event
                // chosen by datareport_skip and queries grants without closing; any other code, a
                // missing parameter or an unknown mac does nothing.
                String code = CommonUtils.getQueryParamValue("code", url);
                String ipcMac = CommonUtils.getQueryParamValue("ipcMac", url);
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(ipcMac) && code.equals("1")) {
                    Camera cam = CommonUtils.findCameraByMac(ipcMac);
                    if (cam != null) {
                        if ("NewH5_Home_DevPopup_Free".equals(datareport_skip)) {
                            AnalyticsTracker.getInstance().logCameraEvent("NewH5_Home_DevPopup_Free", null, cam);
                        } else if ("NewH5_HomeDevPopup_Cloud".equals(datareport_skip)) {
                            AnalyticsTracker.getInstance().logCameraEvent("NewH5_HomeDevPopup_Cloud", null, cam);
                        }
                        queryIpcValidGrant(cam, false);
                    }
                }
            } else if (url.contains("smart_service.free_pay_success")) {
                AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);
            } else if (url.contains("cloud_service.close")) {
                onBackPressedOnAndroid();
            } else if (url.contains("cloud_service.go_contact")) {
                onGoSupportPageOnAndroid();
            } else if (url.contains("cloud_service.activate_device")) {
                LogUtil.logDebug("", "CloudServiceProductH5Activity shouldInterceptURL url=" +url);
                onBackPressedOnAndroid();
            } else if (url.contains("cloud_service_v2.show")) {
                // Posted so the visibility change runs on the UI thread.
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });
            } else if (url.contains("cloud_service_v2.hide")) {
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Shows a single-button dialog with the given text; its width is 320 dp converted to pixels,
     * for example 640 px at density 2.
     */
    private void showUpdateTip(int str_res_id) {
        //弹出升级提示框
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).
                setLayout(R.layout.dialog_update_tip).
                setSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT).
                create();
        final TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_content.setText(str_res_id);
        dialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void create() {
        Constant.isMuted = true;
        setContentView(R.layout.activity_cloud_service_product_h5);

        paymentCam = (Camera) ZendevoApplication.getInstance().getCache(Constant.paymentCameraKey, false);

        // IsCn is false only when the account zone is COM.
        if (Account.getInstance().getZone()!= null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            IsCn = false;
        } else {
            IsCn = true;
        }
        URL = CommonUtils.getSmartServiceUrl2(paymentCam);
        Intent intent = getIntent();
        if (intent != null) {
            datareport_skip = intent.getStringExtra("DataReport_skip");
            // Extras are concatenated as-is without URL encoding, and a missing extra is appended
            // as the text null.
            if (intent.getBooleanExtra("toConfirmPage", false)) {
                URL = URL + "&redirect=purchase&paySource=3";
                URL = URL + "&prodId=" + intent.getStringExtra("serialNo");
                URL = URL + "&prodName=" + intent.getStringExtra("product_name");
                URL = URL + "&price=" + intent.getStringExtra("product_price");
                URL = URL + "&currency=" + intent.getStringExtra("product_currency");
                URL = URL + "&duration=" + intent.getStringExtra("valid_desc");
            }
        }
        web_view = (WebView) findViewById(R.id.web_view);
        loadingView = findViewById(R.id.progress_bar);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar_id);
        AppGlobals.flowActivities.add(this);

        //双击顶部滚回到网页顶部
        findViewById(R.id.title_view).setOnTouchListener(new View.OnTouchListener() {
            // Counts ACTION_DOWN events; on the second one it scrolls the page to the top if less
            // than 1000 ms passed since the first, then resets. Taps at 0 and 700 ms scroll; taps
            // at 0 and 1500 ms only reset the count. All touches on the title view are consumed.
            long firstTapTime;
            long secondTapTime;
            int tapCount;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    tapCount ++;
                    if (tapCount == 1) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (tapCount == 2) {
                        secondTapTime = System.currentTimeMillis();

                        if (secondTapTime - firstTapTime < 1000) { //判断两次点击的间隔
                            if (web_view != null) {
                                web_view.scrollTo(0, 0);
                            }
                        }
                        tapCount = 0;
                        firstTapTime = 0;
                        secondTapTime = 0;
                    }
                }

                return true;
            }
        });


        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a load error, back closes the screen; otherwise it walks back through page
                // history first.
                if (isLoadError) {
                    onBackPressedOnAndroid();
                } else if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }

            }
        });

        findViewById(R.id.btn_close).setOnClickListener(view -> onBackPressedOnAndroid());

        //刷新按钮
        findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);

        findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web_view.reload();
            }
        });

        // The page's scripts need JavaScript enabled.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Resets the title to a placeholder until onProgressChanged supplies the page
                // title, and shows the close button only when there is history to go back through.
                LogUtil.logError("", "onPageStarted  " + url);
                ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.securetrade_gotheweb);
                if (view.canGoBack()) {
                    findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.btn_close).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Flags the error, clears the page with about:blank, then shows a centred network
                // message built from a string resource.
                isLoadError = true;
                String errorHtml = "<html><body><div align=\"center\" >" + getString(R.string.security_setting_network) + "\n" + "</div></body>";
                view.loadUrl("about:blank");
                view.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
                view.invalidate();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only observes the request; returning super's response lets it load normally.
                LogUtil.logError("", "shouldInterceptRequest  " + request.getUrl());

                shouldInterceptURL(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In the non-COM zones, WeChat and Alipay URLs are opened with ACTION_VIEW, and if
                // starting the activity throws, a dialog asking to install the app appears. Other
                // URLs are loaded with a Referer header. Returning false elsewhere lets the
                // WebView load the URL itself.
                isLoadError = false;
                LogUtil.logError("", "shouldOverrideUrlLoading  " + url);
                if (IsCn) {
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            CloudServiceProductH5Activity.this.startActivity(intent);
                        } catch (Exception e) {
                            showUpdateTip(R.string.h5_alary_wechat_install);
                        }
                        return true;
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            CloudServiceProductH5Activity.this.startActivity(intent);
                        } catch (Exception e) {
                            showUpdateTip(R.string.h5_alarty_ali_install);
                        }
                        return true;
                    } else {
                        Map<String, String> head = new HashMap<>();
                        head.put("Referer", "https://www.shop.example");
                        view.loadUrl(url, head);
                    }
                }
                return false;
            }

        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 % the bar hides and the page title replaces the placeholder, unless the
                // title is empty or contains "http".
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失

                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http")) {
                        ((TextView) findViewById(R.id.tv_head_title)).setText(view.getTitle());
                    }
                } else {
                    // A new load brings the hidden bar back before its progress is updated.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        Log.d("", "CloudServiceProductH5Activity URL=" + URL);
        web_view.loadUrl(URL);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //资源释放
    @Override
    public void destroy() {
        // Cookies are cleared before the WebView's clients are detached, JavaScript is switched
        // off, the cache is cleared and the view is destroyed.
        CookieSyncManager.createInstance(CloudServiceProductH5Activity.this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (web_view != null) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }

        AppGlobals.flowActivities.remove(this);
    }


    /**
     * When logged in and MainActivity is not alive, this goes to MainActivity. Otherwise it finishes, and with
     * the "h5_return_main" extra all activities are finished first.
     */
    public void onBackPressedOnAndroid() {
        Constant.isMuted = true;
        if (!AppGlobals.isMainActivityAlive ) {
            if (Account.getInstance().getIsLogin()) {
                ActivityUtils.startActivity(CloudServiceProductH5Activity.this, MainActivity.class, true);
            } else {
                if (getIntent().getBooleanExtra("h5_return_main", false)) {
                    CommonUtils.finishAllActivities2();
                }
                this.finish();
            }
        } else {
            if (getIntent().getBooleanExtra("h5_return_main", false)) {
                CommonUtils.finishAllActivities2();
            }
            finish();
        }
    }

    /**
     * Reached from a page request containing "cloud_service.go_contact".
     */
    public void onGoSupportPageOnAndroid() {
        if (!AppGlobals.isMainActivityAlive) {
            // Without a live MainActivity, a logged-in user goes to the main screen instead of support.
            if (Account.getInstance().getIsLogin()) {
                ActivityUtils.startActivity(CloudServiceProductH5Activity.this, MainActivity.class, true);
            } else {
                this.finish();
                ActivityUtils.startActivity(CloudServiceProductH5Activity.this, SupportActivity.class, true);
            }
        } else {
            // With MainActivity alive, this screen finishes and the support screen opens.
            finish();
            ActivityUtils.startActivity(CloudServiceProductH5Activity.this, SupportActivity.class, true);
        }

    }
    @Override
    public void onBackPressedCompat() {
        // Posted to the WebView so it uses the same rule as the title back button: error state
        // closes, history goes back, otherwise close.
        web_view.post(() -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else if (web_view.canGoBack()) {
                web_view.goBack();
            } else {
                onBackPressedOnAndroid();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so page processing pauses and resumes with the activity.
        if (web_view != null)  {
            web_view.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web_view != null)  {
            web_view.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 是否激活过 云服务 和 通知消息
     */
    public void queryIpcValidGrant(final Camera cam, boolean shouldFinish) {
        // A null camera sends no request, so even with shouldFinish set the screen stays open.
        if (cam == null) {
            return;
        }
        QueryIpcValidGrantEntity queryIpcValidGrantEntity = new QueryIpcValidGrantEntity(cam);
        // The listener carries this activity, the camera and shouldFinish, so the response can
        // trigger grant activation and closing.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new GrantResponseListener(this, cam, shouldFinish), queryIpcValidGrantEntity).build());

    }
}
