/*
 * Loads a coupon-list page into a WebView, using a URL built from the account's open ID, country,
 * access token and language. The screen also lets the user redeem a code, either typed in or
 * returned by a capture screen. WebView callbacks drive the title, the progress bar, the
 * code-input row and the small back arrow, and every URL the page requests is scanned for markers
 * that close the screen, open support or toggle the cloud-service panel. The isLoadError flag
 * decides whether back steps through WebView history or leaves the screen; it is set when a page
 * fails and cleared when a new URL is handled. create binds the views and sets the zone flag
 * before initControl starts the load, and destroy clears cookies, tears down the WebView and
 * cancels a pending redeem request.
 */
package com.zendevo.zendevo.module.pay;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.log.LogUtil;

import app.request.QueryIpcValidGrantEntity;
import app.request.RedeemCouponRequest;

import api.CloudGrantFlow;
import api.RequestCallback;
import api.Response2;
import api.ResultCallback;
import api.VolleyUtil;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.lanrotro.CouponCaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that shows the user's coupon list in a WebView, with an input field for a typed or
 * scanned code that is redeemed through a tagged Volley request. It is listed in
 * AppGlobals.flowActivities from create() until destroy().
 */
public class MyCouponActivity extends BaseActivity {


    @BindView(R.id.coupon_code_capture)
    ImageView coupon_code_capture;
    @BindView(R.id.coupon_code_redeem)
    Button coupon_code_redeem;
    @BindView(R.id.et_coupon_code)
    EditText et_coupon_code;
    @BindView(R.id.wv_my_coupon)
    WebView wv_my_coupon;
    @BindView(R.id.rl_coupon_code_input)
    View rl_coupon_code_input;
    @BindView(R.id.pb_web_view)
    ProgressBar pb_web_view;
    @BindView(R.id.tv_public_title)
    TextView navigate_title;

    /**
     * Panel looked up in initControl and shown or hidden when an intercepted URL contains the
     * cloud_service_v2 show or hide marker.
     */
    private View cloudServiceView;

    /**
     * False only when the account zone is EFosCloudZone.COM; a null or any other zone gives true.
     * When true, shouldOverrideUrlLoading handles every URL itself; when false it returns false
     * and lets the WebView load the URL.
     */
    private boolean IsCn;
    /**
     * Full coupon-list address with its query, built in initControl and loaded again when an
     * external payment app cannot be started.
     */
    private String URL;


    private String TAG ="MyCouponActivity";
    /**
     * Set by onReceivedError and cleared at the start of shouldOverrideUrlLoading. While it is
     * set, back leaves the screen instead of going back through the blank and error pages loaded
     * after the failure.
     */
    private boolean isLoadError =false;

    /**
     * Sends the code as a RedeemCouponRequest under a tag, so destroy can cancel it by the same
     * tag. The server's failure code picks the toast: expired and invalid share one message, a
     * duplicate grant and a bundle mismatch each get their own, and any other code shows the
     * generic system error. On success the WebView reloads its current page.
     */
    private void doRedeem(String couponCode) {
        final RedeemCouponRequest redeemCouponRequest = new RedeemCouponRequest(couponCode);
        final int COUPON_API_EXPIRED = 883401;
        final int COUPON_API_INVALID = 883402;
        final int COUPON_API_GRANT_DUPLICATE = 883404;
        final int COUPON_API_NOT_SUITABLE_FOR_BUNDLE = 883427;
        VolleyUtil.getInstance().addRequestWithTag(
                VolleyUtil.createJsonRequest(new RequestCallback(){
                    @Override
                    public void onResponseFailed(Response2 res, int code, String msg) {
                        switch (code){
                            case COUPON_API_EXPIRED:
                            case COUPON_API_INVALID:
                                Toast.makeText(getApplicationContext(), getString(R.string.coupon_redeem_invalid), Toast.LENGTH_SHORT).show();
                                break;
                            case COUPON_API_GRANT_DUPLICATE:
                                Toast.makeText(getApplicationContext(), getString(R.string.coupon_redeem_multiplied), Toast.LENGTH_SHORT).show();
                                break;
                            case COUPON_API_NOT_SUITABLE_FOR_BUNDLE:
                                Toast.makeText(getApplicationContext(), getString(R.string.coupon_redeem_no_not_suitable), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), getString(R.string.system_error_occurred), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onResponseSucceed(Response2 res, Object data) {
                        Toast.makeText(getApplicationContext(), getString(R.string.coupon_redeem_success), Toast.LENGTH_SHORT).show();
                        wv_my_coupon.reload();
                    }
                }, redeemCouponRequest).build(), "coupon_redeeem");
    }

    /**
     * Receives clicks from the debounced listeners set up in the view binding. Capture opens
     * CouponCaptureActivity, and the code it returns arrives in onActivityResult under
     * COUPON_CODE_REQUEST. Redeem ignores an empty field; otherwise it hides the keyboard before
     * sending the code. Back follows the same rules as onBackPressedCompat, but it runs at once
     * instead of being posted.
     */
    @OnClick({R.id.iv_back, R.id.coupon_code_capture, R.id.coupon_code_redeem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_code_capture:
                Intent intent = new Intent(MyCouponActivity.this, CouponCaptureActivity.class);
                // The capture type travels as the enum's ordinal, so reordering ECaptureType
                // changes the number that is sent.
                intent.putExtra("capture_type", ECaptureType.CAPTURE_COUPON.ordinal());
                MyCouponActivity.this.startActivityForResult(intent, COUPON_CODE_REQUEST);
                break;
            case R.id.coupon_code_redeem:
                String couponCode = et_coupon_code.getText().toString();
                if (!TextUtils.isEmpty(couponCode)) {
                    hideSoftKeyboard();
                    doRedeem(couponCode);
                }
                break;
            case R.id.iv_back:
                if(isLoadError){
                    onBackPressedOnAndroid();
                }else {
                    if (wv_my_coupon.canGoBack()) {
                        wv_my_coupon.goBack();
                    } else {
                        onBackPressedOnAndroid();
                    }
                }
                break;
        }

    }


    /**
     * Needs the bound views and IsCn from create. It wires the header, the web and chrome clients
     * and the key listener first, and only then builds URL and starts the load, so every callback
     * is in place before the first page event.
     */
    private void initControl() {
        navigate_title.setText(R.string.coupon_code_my_coupon);
        cloudServiceView = this.findViewById(R.id.ll_cloud_service_v2);
        // Two taps on the header within a second scroll the page back to the top
        this.findViewById(R.id.rl_public_header).setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_DOWN events are counted, and the second one always resets all three
            // values. For example, taps at 0 ms and 800 ms scroll to the top, while taps at 0 ms
            // and 1500 ms do nothing and the next tap starts a new pair.
            int tapCount = 0;
            long firstTapTime = 0;
            long lastTapTime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (++tapCount == 1) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (tapCount == 2) {
                        lastTapTime = System.currentTimeMillis();

                        long duration = lastTapTime - firstTapTime;
                        if (duration < 1000) {
                            if (wv_my_coupon != null) {
                                wv_my_coupon.scrollTo(0, 0);
                            }
                        }
                        tapCount = 0;
                        firstTapTime = 0;
                        lastTapTime = 0;
                    }
                }
                // Returning true consumes every touch on the header.
                return true;
            }
        });

        // Finishes the screen directly, skipping the MainActivity check in onBackPressedOnAndroid.
        // onPageStarted shows this arrow only while the WebView has history.
        this.findViewById(R.id.iv_back_show).setOnClickListener(v -> finish());

        WebSettings webSettings = wv_my_coupon.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv_my_coupon.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Only the part before the first '?' is logged, so the query with the access token
                // does not appear in the log.
                LogUtil.logError("","onPageStarted  "+(s == null ? null : s.split("\\?")[0]));
                TextView navTitle = (TextView) MyCouponActivity.this.findViewById(R.id.tv_public_title);
                navTitle.setText(R.string.loading);
                if (webView.canGoBack()) {
                    MyCouponActivity.this.findViewById(R.id.iv_back_show).setVisibility(View.VISIBLE);
                } else {
                    MyCouponActivity.this.findViewById(R.id.iv_back_show).setVisibility(View.GONE);
                }
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String errorDescription, String failingUrl) {
                // Replaces the failed page with a centred system-error message. about:blank is
                // loaded first, and invalidate forces a redraw.
                isLoadError = true;
                String data = "<html><body><div align=\"center\" >" + getString(R.string.system_error_occurred)
                        + "\n" +
                        "</div></body>";
                webView.loadUrl("about:blank");
                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                webView.invalidate();

            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs for every resource the page requests, on a WebView background thread. The
                // log gets the URL without its query, and the full URL goes to shouldInterceptURL
                // for marker matching. The request itself always goes ahead unchanged.
                LogUtil.logError("","shouldInterceptRequest  "+request.getUrl().buildUpon().clearQuery().build());
                shouldInterceptURL(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any new navigation clears the error flag, so back steps through WebView history
                // again.
                MyCouponActivity.this.isLoadError =false;
                LogUtil.logError("","shouldOverrideUrlLoading  "+url);
                if (IsCn)
                {
                    //判断url是否是微信支付
                    if (url.startsWith("weixin://wap/pay?")) {
                        // A payment-scheme URL is handed to whatever app handles it. If
                        // startActivity throws because no app handles it, a tip dialog opens and
                        // the coupon list is loaded again. In both cases true keeps the WebView
                        // from loading the scheme URL itself.
                        try {
                            Intent webintent = new Intent();
                            webintent.setAction(Intent.ACTION_VIEW);
                            webintent.setData(Uri.parse(url));
                            MyCouponActivity.this.startActivity(webintent);

                        } catch (Exception e) {
                            showUpdateTip(R.string.wechat_not_install_tip);
                            webView.loadUrl(URL);
                        }
                        return true;
                    }

                    //判断url是否是支付宝支付
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            Intent webintent = new Intent();
                            webintent.setAction(Intent.ACTION_VIEW);
                            webintent.setData(Uri.parse(url));
                            MyCouponActivity.this.startActivity(webintent);

                        } catch (Exception e) {
                            showUpdateTip(R.string.ali_not_install_tip);
                            webView.loadUrl(URL);
                        }
                        return true;
                    }

                    // Any other URL is loaded by the WebView with a fixed Referer header, and
                    // returning true stops the WebView from loading it a second time.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://www.portal-local.example");

                    webView.loadUrl(url, extraHeaders);
                    return true;
                }
                return false;
            }

        });

        wv_my_coupon.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {

                // At 100 the bar hides and the title takes the page title. The code-input row is
                // shown only when there is no history to go back to, which means only on the first
                // page. Below 100 the bar appears again if it was hidden and shows the percentage.
                if (i == 100) {
                    pb_web_view.setVisibility(View.GONE);
                    TextView navTitle = (TextView) MyCouponActivity.this.findViewById(R.id.tv_public_title);
                    navTitle.setText(webView.getTitle());

                    rl_coupon_code_input.setVisibility(wv_my_coupon.canGoBack() ? View.GONE : View.VISIBLE);
                } else {
                    if (View.GONE == pb_web_view.getVisibility()) {
                        pb_web_view.setVisibility(View.VISIBLE);
                    }

                    pb_web_view.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

        });

        // Consumes the back key only while the WebView has history; otherwise it returns false so
        // the activity's own back handling runs.
        wv_my_coupon.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
                        && wv_my_coupon.canGoBack()) {
                    wv_my_coupon.goBack();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // CommonUtils.isComZone chooses the host. This check is separate from the zone test in
        // create that sets IsCn.
        String curServer = CommonUtils.isComZone() ? "https://www.portal-intl.example/mobile" : "https://www.portal-local.example/mobile";

        // The query carries the account's open ID, country, access token and language. Any of
        // these that is null becomes the text "null" through string concatenation.
        URL = curServer + "/coupon_list?clientId=YOUR_CLIENT_ID&openId=" + Account.getInstance().getOpenID() +
                "&country=" + Account.getInstance().getCountryCode() + "&accessToken=" + Account.getInstance().getAccessToken()
                + "&language=" + CommonUtils.getServerLanguageCode() +
                "&oemCode=&hideTit=1&appName=sampleapp&packageName=com.zendevo.zendevo&os=android";
        LogUtil.logError("", curServer + "/coupon_list");
        wv_my_coupon.loadUrl(URL);
    }

    /**
     * Checks the markers in order and acts only on the first match, so a URL holding several
     * markers triggers a single branch. Close, activate and payment-close markers leave the
     * screen, the contact marker goes to support, the free-pay marker logs an analytics event and
     * stays, and the show and hide markers toggle cloudServiceView. This method is reached from
     * shouldInterceptRequest, so the visibility change is posted to the view's thread.
     */
    private void shouldInterceptURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //返回
        if (url.contains("onbackapp")) {
            onBackPressedOnAndroid();
        } else if (url.contains("fosPayClose")) {
            onBackPressedOnAndroid();
        }else if (url.contains("cloud_service.close")) {
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service.go_contact")) {
            onGoSupportPageOnAndroid();
        } else if (url.contains("cloud_service.activate_device")) {
            LogUtil.logDebug("","CloudServiceProductH5Activity shouldInterceptURL url="+url);
            onBackPressedOnAndroid();

        } else if (url.contains("activateDevice")) {
            onBackPressedOnAndroid();
        } else if (url.contains("smart_service.free_pay_success")) {
            AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);

        } else if (url.contains("cloud_service_v2.show")) {
            cloudServiceView.post(new Runnable() {
                @Override
                public void run() {
                    cloudServiceView.setVisibility(View.VISIBLE);
                }
            });
        } else if (url.contains("cloud_service_v2.hide")) {
            cloudServiceView.post(new Runnable() {
                @Override
                public void run() {
                    cloudServiceView.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Shows a dialog 320 dp wide with the given message; for example, density 3 makes it 960 px.
     * Its confirm button only dismisses it.
     */
    private void showUpdateTip(int resId) {
        ConfigurableDialog upgradeDialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.dialog_title)
                .setSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        TextView contentView = (TextView) upgradeDialog.findViewById(R.id.tv_content);
        contentView.setText(resId);
        upgradeDialog.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
            }
        });
        upgradeDialog.show();
    }



    /**
     * initControl must run after ButterKnife.bind, because it uses the bound fields and IsCn. The
     * contains check keeps this activity in flowActivities at most once.
     */
    @Override
    public void create() {
        Constant.isMuted = true;
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }

        // A null zone is treated like any zone other than COM.
        if (Account.getInstance().getZone() == null) {
            IsCn = true;
        } else if (Account.getInstance().getZone() == EFosCloudZone.COM) {
            IsCn = false;
        } else {
            IsCn = true;
        }
        initControl();
    }

    /**
     * Removes all WebView cookies, then detaches both clients and turns off JavaScript before
     * destroying the WebView. It also drops the activity from flowActivities and cancels a redeem
     * request still in flight by its tag, so that request's callbacks do not show toasts
     * afterwards.
     */
    @Override
    public void destroy() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (null != wv_my_coupon) {
            wv_my_coupon.setWebChromeClient(null);
            wv_my_coupon.setWebViewClient(null);
            wv_my_coupon.getSettings().setJavaScriptEnabled(false);
            wv_my_coupon.clearCache(true);
            wv_my_coupon.destroy();
        }
        AppGlobals.flowActivities.remove(this);
        VolleyUtil.getInstance().cancelByTag("coupon_redeeem");
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pauses and resumes the WebView together with the activity. The null check covers a lifecycle
     * call while the field is unset.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wv_my_coupon != null) {
            wv_my_coupon.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wv_my_coupon != null) {
            wv_my_coupon.onResume();
        }
    }

    /**
     * Posts the decision to the WebView's queue, so it runs on the main thread after the view's
     * pending work. After a load error it leaves the screen; otherwise it goes back in WebView
     * history if it can, and leaves if not.
     */
    @Override
    public void onBackPressedCompat() {
        wv_my_coupon.post(()->{

            if(isLoadError){
                onBackPressedOnAndroid();
            }else {
                if (wv_my_coupon.canGoBack()) {
                    wv_my_coupon.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }

        });
    }

    /**
     * Without a live MainActivity, a logged-in user goes to MainActivity; in every other case this screen
     * just finishes.
     */
    public void onBackPressedOnAndroid() {
        Constant.isMuted = true;
        if (!AppGlobals.isMainActivityAlive && Account.getInstance().getIsLogin()) {
            ActivityUtils.startActivity(this, MainActivity.class,true);
        } else {
            this.finish();
        }
    }

    /**
     * Without a live MainActivity, a logged-in user goes to MainActivity, not to support. Everyone else
     * leaves this screen and opens SupportActivity.
     */
    public void onGoSupportPageOnAndroid() {

        if (!AppGlobals.isMainActivityAlive && Account.getInstance().getIsLogin()) {

            ActivityUtils.startActivity(this, MainActivity.class,true);
        } else {
            this.finish();
            ActivityUtils.startActivity(this, SupportActivity.class,true);

        }
    }


    /**
     * Scans every installed package for an exact name match and returns true on the first hit. A
     * null list gives false.
     */
    public boolean isWeixinAvilible() {
        PackageManager packageManager = getPackageManager(); // 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0); // 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Request code used when starting the capture screen from onClick.
     */
    public static final int COUPON_CODE_REQUEST = 100;
    public static final int COUPON_CODE_RESULT = 200;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;

        final String couponCode = data.getStringExtra("extra_capture_coupon_code");
        if (!TextUtils.isEmpty(couponCode)) et_coupon_code.setText(couponCode);
    }



    /**
     * Returns at once for a null camera, and a failed query leaves the screen. After a successful
     * query, both the cloud grant and the rich-media grant activation start for the camera. Each
     * of them calls onBackPressedOnAndroid whether it succeeds or fails, so that call can run once
     * per activation.
     */
    public void queryIpcValidGrant(final Camera camera){
        if(camera == null){
            return;
        }
        final QueryIpcValidGrantEntity queryIpcValidGrantEntity = new QueryIpcValidGrantEntity(camera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){
            @Override
            public void onResponseFailed(Response2 res, int code, String msg) {
                onBackPressedOnAndroid();
            }

            @Override
            public void onResponseSucceed(Response2 res, Object data) {
                CloudGrantFlow cloudGrantFlow = new CloudGrantFlow();
                cloudGrantFlow.activateCloudGrant(camera, new ResultCallback(){
                    @Override
                    public void onSuccess() {
                        onBackPressedOnAndroid();
                    }
                    @Override
                    public void onFailure() {
                        onBackPressedOnAndroid();
                    }
                });
                cloudGrantFlow.activateRichMediaGrant(camera, new ResultCallback(){
                    @Override
                    public void onSuccess() {
                        onBackPressedOnAndroid();
                    }
                    @Override
                    public void onFailure() {
                        onBackPressedOnAndroid();

                    }
                });
            }
        }, queryIpcValidGrantEntity).build());
    }
}
