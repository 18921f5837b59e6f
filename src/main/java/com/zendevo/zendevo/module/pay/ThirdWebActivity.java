/*
 * Hosts a WebView for cloud-service purchase and activation pages and turns page events into
 * native actions. create() reads the launch extras to pick a start URL, either a given redirectUrl
 * or one built from system-message device extras through ApiUrls. It then decides whether V4
 * styling applies and wires the WebViewClient and WebChromeClient. Each request the page makes is
 * posted to shouldInterceptURL, which matches URL fragments to close the screen, reopen itself on
 * a payment page, toggle the cloud-service overlay, or start grant activation through
 * queryIpcValidGrant or activateIpcOnAndroid. Most exits go through onBackPressedOnAndroid, which
 * either finishes or starts MainActivity.
 */
package com.zendevo.zendevo.module.pay;

import app.log.LogUtil;
import app.request.QueryIpcValidGrantEntity;
import app.request.UpdateDeviceFaceSettingRequest;
import app.ui.dialog.ConfigurableDialog;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import api.ApiUrls;
import api.CloudGrantFlow;
import api.ResultCallback;
import api.VolleyUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;

import java.util.HashMap;
import java.util.Map;

public class ThirdWebActivity extends BaseActivity {
    private static final String TAG = "ThirdWebActivity";

    /********************
     * view
     ********************/

    private WebView web_view;
    private ProgressBar progressBar;
    private TextView mNavigateTittle;
    private LinearLayout ll_web_view_loading;
    private LinearLayout ll_web_view_load_fail;
    private ImageView iv_web_view_loading;

    private View cloudServiceLayout;

    /**
     * Set by showErrorPage and cleared before each in-app navigation or retry. While it is set,
     * back leaves the screen instead of stepping through history, and onPageFinished does not make
     * the WebView visible.
     */
    private boolean isLoadError = false;

    /********************
     * value or object
     ********************/
    private String datareport_skip;
    /**
     * Start URL, taken from the extras or built from system-message extras. onPageFinished clears
     * history when this URL finishes, and the failure layout reloads it.
     */
    private String redirectUrl;
    /**
     * Camera whose MAC matches the system_devmac extra, searched in AppGlobals.cameras. It stays
     * null when nothing matches, and activateIpcOnAndroid then just exits.
     */
    private Camera systemMessageCam;
    /**
     * Comes from the isFinish extra. When true, onBackPressedOnAndroid finishes instead of
     * starting MainActivity.
     */
    private boolean isFinish;
    /**
     * Comes from the removeAllCookie extra, which the payment-page branch of shouldInterceptURL
     * sets on the new instance it opens. When true, destroy() wipes all WebView cookies.
     */
    private boolean mISremoveAllCookie;
    /**
     * Request code for the picker started in getFile and matched in onActivityResult.
     */
    private final int INTENT_PHONE = 99;
    /**
     * Title from the extar_third_web_tittle extra. Once it is set, neither page titles nor the
     * default product title replace the header text.
     */
    private String mFixedTittle;
    /**
     * Set when the page requests the payment-completed URL. The next back press that has history
     * then clears history and finishes instead of going back one page.
     */
    private boolean isNeedBackToHome = false;
    /**
     * Pending file-chooser callback from the page, held between getFile and onActivityResult.
     */
    private ValueCallback valueCallback;
    /**
     * True when the start URL is a V4 page: H5Version=V4, a cloud_service/v4 path, or a
     * data-package expiry system code. It switches loading to the spinner, errors to the failure
     * layout instead of inline HTML, and the bars to transparent.
     */
    private volatile boolean isV4CloudService = false;
    /**
     * Makes the first finished page clear the WebView history, so canGoBack is false on that page
     * and back leaves the screen.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when launched with device extras and no redirectUrl. Grant URLs are then parsed natively
     * in shouldOverrideUrlLoading, and every exit also calls CommonUtils.finishAllActivities2.
     */
    private boolean isFromSystemMessage = false;

    /**
     * 是否需要激活存储服务
     */
    private boolean is_need_active_store = false;
    /**
     * 是否需要激活智能服务
     */
    private boolean is_need_active_rich = false;

    /**
     * 去掉url中的参数部分，避免token等信息写入日志
     */
    private static String urlForLog(String url) {
        if (url == null) {
            return null;
        }
        // Cuts at the first '?', so a/b?token=x becomes a/b and a URL without a query is returned
        // unchanged. A null URL yields null.
        int queryIndex = url.indexOf('?');
        return queryIndex >= 0 ? url.substring(0, queryIndex) : url;
    }

    /**
     * Splits the query on '&' and '=' by hand and forwards four values to activateIpcOnAndroid; a
     * missing key arrives there as null. Values are not URL-decoded, pairs with no value are
     * skipped, a value containing '=' keeps only the text before the second '=', and for a
     * repeated key the later pair wins. Example: ?streamId=s1&grantId=g1&userTag=u1 gives s1, g1
     * and u1, with a null rich-media id.
     */
    private void handleSystemMessageGrantCallback(String url) {
        Map<String, String> param = new HashMap<>();
        int quesMarkIndex = url.indexOf("?");
        // Needs at least one character after '?'. A URL ending in '?' therefore yields an empty
        // map, and all four values are null.
        if (quesMarkIndex >= 0 && (quesMarkIndex + 1) < url.length()) {
            String queryString = url.substring(quesMarkIndex + 1);
            String[] kvPairs = queryString.split("&");
            for (String kv : kvPairs) {
                String[] kvArray = kv.split("=");
                if (kvArray.length > 1) {
                    param.put(kvArray[0], kvArray[1]);
                }
            }
        }

        String streamId = param.get("streamId");
        String grantId = param.get("grantId");
        String userTag = param.get("userTag");
        String richGrantId = param.get("grantIdpush");
        activateIpcOnAndroid(streamId, grantId, userTag, richGrantId);
    }

    /**
     * 开启loading Rotate动画
     *
     * @param view 需要显示Rotate动画图标
     */
    private void loadingRotateAnim(View view) {
        // Shows the loading layout and hides the failure layout and the WebView. onPageFinished
        // shows the WebView again, and loadingStop hides the loading layout.
        ll_web_view_loading.setVisibility(View.VISIBLE);
        ll_web_view_load_fail.setVisibility(View.GONE);
        web_view.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);
        view.startAnimation(rotateAnim);
    }

    /**
     * Adds showClose=1 unless a showClose parameter is already present, joining with '&' or '?'
     * depending on whether a query exists. For example, .../v4 becomes .../v4?showClose=1 and
     * .../v4?a=1 becomes .../v4?a=1&showClose=1. Null or empty input is returned as is.
     */
    private String appendShowCloseParam(String url) {
        return (!TextUtils.isEmpty(url) && !url.contains("showClose=")) ? url + (url.contains("?") ? "&" : "?") + "showClose=1" : url;
    }

    /**
     * Runs on the UI thread for each URL the page requests, posted from shouldInterceptRequest. It
     * dispatches on the first matching substring in the order below, so a URL holding several
     * markers triggers only the earliest branch. Matching uses contains, so a marker also matches
     * inside query values.
     */
    private void shouldInterceptURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //购买
        if (url.contains("cloud_service_v2.payment_before_page")) {
            // Opens a new instance of this activity on the V4 payment page and asks it to clear
            // cookies on destroy; this instance stays open. The host is chosen by
            // CommonUtils.isComZone.
            web_view.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(ThirdWebActivity.this, ThirdWebActivity.class);
                    intent.putExtra("removeAllCookie", true);
                    intent.putExtra("redirectUrl", (CommonUtils.isComZone() ?
                            "https://www.service-global.example" :
                            "https://www.service-china.example") + "/cloud_service_v4/payment_before_page");
                    startActivity(intent);
                }
            });
        } else if (url.contains("onbackapp") || url.contains("cloud_service_v3.go_experience_it")) {
            //js、android交互
            //关闭当前
            onBackPressedOnAndroid();
        } else if (url.contains("fosPayClose")) {
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service_v2.close")) {
            //关闭当前
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service_v2.payment_completed")) {
            //支付完成后点击，返回
            isNeedBackToHome = true;
        } else if (url.contains("activateDevice")) {
            // The camera is read from the application cache under paymentCameraKey. exitWhenDone
            // is passed as true, so the grant listeners close this screen when they finish.
            Camera activateCamera = (Camera) ZendevoApplication.getInstance().getCache(Constant.paymentCameraKey);
            if (activateCamera != null) {
                queryIpcValidGrant(activateCamera, true);
            }
        } else if (url.contains("cloud_service_v2.activate_service")) {
            // Activation starts only when code is exactly "1" and ipcMac names a known camera. The
            // analytics event is logged only when the DataReport_skip extra equals one of the two
            // names.
            String code = CommonUtils.getQueryParamValue("code", url);
            String ipcMac = CommonUtils.getQueryParamValue("ipcMac", url);
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(ipcMac) && code.equals("1")) {
                Camera foundCamera = CommonUtils.findCameraByMac(ipcMac);
                if (foundCamera != null) {
                    if ("NewH5_Home_DevPopup_Free".equals(datareport_skip)) {
                        AnalyticsTracker.getInstance().logCameraEvent("NewH5_Home_DevPopup_Free", null, foundCamera);
                    } else if ("NewH5_HomeDevPopup_Cloud".equals(datareport_skip)) {
                        AnalyticsTracker.getInstance().logCameraEvent("NewH5_HomeDevPopup_Cloud", null, foundCamera);
                    }
                    queryIpcValidGrant(foundCamera, false);
                }
            }
        } else if (url.contains("smart_service.free_pay_success")) {
            AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);
        } else if (url.contains("cloud_service.go_contact")) {
            //联系我们
            onGoSupportPageOnAndroid();
        } else if (url.contains("cloud_service.close")) {
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service.activate_device")) {
            LogUtil.log("", "CloudServiceProductH5Activity shouldInterceptURL url=" + urlForLog(url));
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service_v2.show")) {
            // Both overlay changes are posted to the overlay view's queue. Showing the overlay in
            // V4 mode reapplies the activity theme, and hiding it restores bar styling through
            // Status_Navigation_Bar.
            cloudServiceLayout.post(new Runnable() {
                @Override
                public void run() {
                    cloudServiceLayout.setVisibility(View.VISIBLE);
                    if (isV4CloudService) {
                        CommonUtils.applyActivityTheme(ThirdWebActivity.this);
                    }
                }
            });
        } else if (url.contains("cloud_service_v2.hide")) {
            cloudServiceLayout.post(new Runnable() {
                @Override
                public void run() {
                    cloudServiceLayout.setVisibility(View.GONE);
                    Status_Navigation_Bar();
                }
            });
        }
    }

    /**
     * Marks the load as failed. A non-V4 page is first cleared with about:blank and then given a
     * small HTML page with the need_netconnection text. A V4 page instead stops the spinner, hides
     * the WebView and shows the failure layout, and tapping that layout reloads redirectUrl.
     */
    private void showErrorPage() {
        isLoadError = true;
        if (!isV4CloudService) {
            String errorHtml =
                    "<html>" +
                            "<body><div align=\"center\" >" +
                            getString(R.string.need_netconnection) +
                            "\n</div></body>";
            web_view.loadUrl("about:blank");
            web_view.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
            web_view.invalidate();
        } else {
            loadingStop(iv_web_view_loading);
            web_view.setVisibility(View.GONE);
            ll_web_view_load_fail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a picker result into the Uri array that the WebView file chooser expects: every
     * ClipData item for a multi-select, otherwise the single data URI. When neither is present the
     * callback is not called. Any exception, including one from null data, delivers null instead.
     * A null callback returns at once.
     */
    public static void seleteH5File(Intent data, ValueCallback valueCallback) {
        if (null == valueCallback) {
            return;
        }

        try {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                Uri[] uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris[i] = item.getUri();
                }
                valueCallback.onReceiveValue(uris);
            } else if (dataString != null) {
                valueCallback.onReceiveValue(new Uri[]{Uri.parse(dataString)});
            }
        } catch (Exception e) {
            e.printStackTrace();
            valueCallback.onReceiveValue(null);
        }
    }

    /**
     * Keeps the page's callback and opens the system picker limited to images and videos. The
     * result comes back in onActivityResult under INTENT_PHONE.
     */
    public void getFile(ValueCallback valueCallback) {
        this.valueCallback = valueCallback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
        startActivityForResult(intent, INTENT_PHONE);
    }

    public void loadingStop(View animView) {
        // The spinner is hidden and its animation cleared only while it is shown. The loading
        // layout is hidden in every case.
        if (animView != null && (animView.isShown())) {
            animView.setVisibility(View.GONE);
            animView.clearAnimation();
        }
        ll_web_view_loading.setVisibility(View.GONE);
    }

    /**
     * 显示更新提示
     */
    private void showUpdateTip(int msgId) {
        // Shown when no app can handle a wallet payment URI. The width is 320dp converted to
        // pixels with the display density, and the single button dismisses the dialog.
        ConfigurableDialog updateTipDialog = new ConfigurableDialog.Builder(this)
                .setLayout(R.layout.dialog_update_tip)
                .setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        ((TextView) updateTipDialog.findViewById(R.id.text_line1)).setText(msgId);
        updateTipDialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateTipDialog.dismiss();
            }
        });
        updateTipDialog.show();
    }

    /**
     * When the main screen is not alive and the user is logged in, only MainActivity is started
     * and the support page is not opened. Otherwise this screen finishes with RESULT_OK and the
     * support activity is opened.
     */
    public void onGoSupportPageOnAndroid() {
        if (!AppGlobals.isMainActivityAlive && Account.getInstance().getIsLogin()) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
            CommonUtils.openSupportActivity(this);
        }
    }

    /**
     * Shared exit path for page close URLs, buttons and grant callbacks. It finishes with
     * RESULT_OK if MainActivity is alive, if the user is logged out, or if isFinish was passed.
     * Only a logged-in user with no live main screen gets MainActivity started instead. The
     * system-message branch runs before this check in every case.
     */
    public void onBackPressedOnAndroid() {
        Constant.isMuted = true;

        if (isFromSystemMessage) {
            CommonUtils.finishAllActivities2();
        }

        if (AppGlobals.isMainActivityAlive || !Account.getInstance().getIsLogin() || isFinish) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        ActivityUtils.startActivity(this, MainActivity.class, true);
    }

    @Override
    public void Status_Navigation_Bar() {
        if (isV4CloudService) {
            StatusBarHelper.setTransparentBars(this);
        } else {
            super.Status_Navigation_Bar();
        }
    }

    /**
     * Sends a valid-grant query for the camera through Volley. On success, GrantQueryCallback
     * activates both the cloud and rich-media grants. isFromScanQRCode becomes its exitWhenDone
     * flag and decides whether the results close this screen.
     */
    public void queryIpcValidGrant(Camera camera, boolean isFromScanQRCode) {
        if (camera == null) {
            return;
        }
        QueryIpcValidGrantEntity entity = new QueryIpcValidGrantEntity(camera);
        GrantQueryCallback callback = new GrantQueryCallback(this, camera, isFromScanQRCode);

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, entity).build());
    }

    /**
     * Applies grant ids from a system-message callback URL to systemMessageCam and starts
     * activation. The storage grant needs grantId, streamId and userTag together, while the
     * rich-media grant needs only its own id. The method exits without activating when there is no
     * camera, when all four values are empty, or when camera.checkHandle() fails.
     */
    public void activateIpcOnAndroid(String streamId, String grantId, String userTag, String richMediaGrantId) {
        Camera camera = systemMessageCam;

        if (camera == null) {
            onBackPressedOnAndroid();
            return;
        }

        // Runs right after the null check and before the other checks, so the -1 value is set even
        // on the later early exits.
        camera.set_open_cloud(-1);
        if (TextUtils.isEmpty(grantId) && TextUtils.isEmpty(streamId) && TextUtils.isEmpty(userTag) && TextUtils.isEmpty(richMediaGrantId)) {
            onBackPressedOnAndroid();
            return;
        }

        if (!TextUtils.isEmpty(grantId) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(userTag)) {
            is_need_active_store = true;
            CloudRecordService record = new CloudRecordService(grantId, userTag);
            record.set_grantStatus(Constant.typeOneValue);
            // Each step reads the camera's ActiveGrant, adds its record and sets it back. The
            // rich-media step therefore builds on whatever the storage step stored.
            ActiveGrant activeGrant = camera.getActiveGrant();
            activeGrant.setCloudRecordServiceList(record);
            activeGrant.setStramId(streamId);
            camera.setActiveGrant(activeGrant);
        }

        if (!TextUtils.isEmpty(richMediaGrantId)) {
            is_need_active_rich = true;
            CloudRecordService record = new CloudRecordService(richMediaGrantId, "");
            record.set_grantStatus(Constant.typeOneValue);
            ActiveGrant activeGrant = camera.getActiveGrant();
            activeGrant.setRichMediaServiceList(record);
            camera.setActiveGrant(activeGrant);
        }

        if (!camera.checkHandle()) {
            onBackPressedOnAndroid();
            return;
        }

        showProgress();

        // Both activations share one CloudGrantFlow, and each callback exits when it completes. A
        // failure also shows an error toast. With both flags set, onBackPressedOnAndroid runs once
        // for each finished activation.
        camera.setPushConfigInfo(null);
        CloudGrantFlow activateFlow = new CloudGrantFlow();

        if (is_need_active_store) {
            activateFlow.activateCloudGrant(camera, new ResultCallback() {
                @Override
                public void onSuccess() {
                    onBackPressedOnAndroid();
                }

                @Override
                public void onFailure() {
                    ToastHelper.showToast(R.string.activate_service_error);
                    onBackPressedOnAndroid();
                }
            });
        }
        if (is_need_active_rich) {
            activateFlow.activateRichMediaGrant(camera, new ResultCallback() {
                @Override
                public void onSuccess() {
                    onBackPressedOnAndroid();
                }

                @Override
                public void onFailure() {
                    ToastHelper.showToast(R.string.activate_service_error);
                    onBackPressedOnAndroid();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        Constant.isMuted = true;
        setContentView(R.layout.activity_third_web);
        web_view = (WebView) findViewById(R.id.web_view);
        cloudServiceLayout = findViewById(R.id.cloud_service_layout);
        mNavigateTittle = (TextView) findViewById(R.id.navigate_tittle);
        iv_web_view_loading = (ImageView) findViewById(R.id.iv_web_view_loading);
        ll_web_view_loading = (LinearLayout) findViewById(R.id.ll_web_view_loading);
        ll_web_view_load_fail = (LinearLayout) findViewById(R.id.ll_web_view_load_fail);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        AppGlobals.flowActivities.add(this);

        // Same rules as onBackPressedCompat, run directly. After an error it leaves the screen.
        // With history it goes back one page, unless a payment completed, in which case it clears
        // history and finishes. With no history it leaves.
        findViewById(R.id.image_view_back).setOnClickListener(v -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else {
                if (web_view.canGoBack()) {
                    if (isNeedBackToHome) {
                        web_view.clearHistory();
                        isNeedBackToHome = false;
                        finish();
                    } else {
                        web_view.goBack();
                    }
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
        // Retry after a V4 load failure: clears the error flag and shows the spinner before
        // reloading redirectUrl. With no redirectUrl, the tap does nothing.
        ll_web_view_load_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(redirectUrl)) {
                    isLoadError = false;
                    loadingRotateAnim(iv_web_view_loading);
                    LogUtil.log(TAG, TAG + " redirectUrl=" + urlForLog(redirectUrl));
                    web_view.loadUrl(redirectUrl);
                }
            }
        });

        TextView exit = (TextView) findViewById(R.id.cloud_service_exit);
        // Adds UNDERLINE_TEXT_FLAG to the existing paint flags instead of replacing them.
        exit.getPaint().setFlags(exit.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        exit.getPaint().setAntiAlias(true);
        exit.setOnClickListener(v -> onBackPressedOnAndroid());
        TextView deviceSupport = (TextView) findViewById(R.id.cloud_service_support);
        deviceSupport.getPaint().setFlags(deviceSupport.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        deviceSupport.getPaint().setAntiAlias(true);
        // The device-support link runs the same back logic as the system back key, while
        // contact-us opens the support page.
        deviceSupport.setOnClickListener(v -> {
            onBackPressedCompat();
        });
        TextView contactUs = (TextView) findViewById(R.id.cloud_service_contact_us);
        contactUs.getPaint().setFlags(contactUs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        contactUs.getPaint().setAntiAlias(true);
        contactUs.setOnClickListener(v -> {
            onGoSupportPageOnAndroid();
        });

        // The close icon's visibility follows WebView history, updated in onPageStarted.
        findViewById(R.id.image_view_reload).setVisibility(View.VISIBLE);
        findViewById(R.id.image_view_reload).setOnClickListener(v -> web_view.reload());
        findViewById(R.id.image_view_close).setOnClickListener(v -> onBackPressedOnAndroid());
        WebSettings mWebSettings = web_view.getSettings();    //获取设置
        // JavaScript, DOM storage and databases are enabled for the purchase pages, and media may
        // play without a user gesture.
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);

        if (web_view != null) {
            // Third-party cookies are accepted for this WebView. destroy() removes cookies only
            // when removeAllCookie was passed.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(web_view, true);
        }
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing history here and on the first finished load leaves canGoBack false on
                // those pages, so the back handlers exit instead of stepping to earlier entries.
                if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.equals(url)) {
                    // 清除所有历史访问记录
                    view.clearHistory();
                }

                // After an error, the WebView keeps the state showErrorPage gave it.
                if (!isLoadError) {
                    web_view.setVisibility(View.VISIBLE);
                }

                if (isFirstLoad) {
                    isFirstLoad = false;
                    web_view.clearHistory();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logDebug("", "ThirdWebActivity onPageStarted   " + urlForLog(url));
                // Until a page title arrives, the header shows the default product title, unless a
                // fixed title was passed.
                if (TextUtils.isEmpty(mFixedTittle)) mNavigateTittle.setText(R.string.vth_cloud_service_product_title);

                if (view.canGoBack())
                    findViewById(R.id.image_view_close).setVisibility(View.VISIBLE); //没有历史记录就不显示关闭图标
                else
                    findViewById(R.id.image_view_close).setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
                if (isV4CloudService) {
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only main-frame failures show the error page; failed subresources such as images
                // are ignored.
                if (request != null && request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                if (request != null && request.isForMainFrame() && errorResponse != null) {
                    int statusCode = errorResponse.getStatusCode();
                    // Only 404 and 5xx main-frame responses count as failures. A 401 or 403, for
                    // example, leaves the served page in place.
                    if (statusCode == 404 || statusCode >= 500) {
                        showErrorPage();
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The WebView calls this off the UI thread, so the URL is posted to the view's
                // queue before shouldInterceptURL touches views. The request itself always
                // proceeds as the default would.
                LogUtil.logDebug("", "shouldInterceptRequest  " + urlForLog(request.getUrl().toString()));
                final String interceptUrl = request.getUrl().toString();
                view.post(() -> shouldInterceptURL(interceptUrl));
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Handles every navigation and always returns true. Wallet payment schemes go to
                // the system, grant callbacks from a system message are parsed natively, and any
                // other URL is reloaded in this WebView with a Referer header. isLoadError is
                // cleared first so the next page can be shown.
                String url = request.getUrl().toString();
                isLoadError = false;
                LogUtil.logDebug("", "ThirdWebActivity shouldOverrideUrlLoading" + urlForLog(url));
                // If no app handles the scheme, startActivity throws and a tip dialog is shown
                // instead of the page failing.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // 未安装微信时显示提示
                        showUpdateTip(R.string.vth_wechat_not_found);
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showUpdateTip(R.string.vth_alipay_not_found);
                    }
                    return true;

                } else if (isFromSystemMessage && url.contains("grantId")) {
                    handleSystemMessageGrantCallback(url);
                    return true;
                }
                Map<String, String> agent = new HashMap<String, String>();
                agent.put("Referer", "https://www.service-china.example");//添加请求头
                view.loadUrl(url, agent);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Logs the failing URL without its query and shows the error page, with no
                // main-frame check.
                LogUtil.log(TAG, "onReceivedError failingUrl:" + urlForLog(failingUrl) + "errorCode:" + errorCode + " description:" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Non-V4 pages show the progress bar until 100%, then take the page title if it
                // does not look like a URL (no http, .com or .cn) and no fixed title was passed.
                // V4 pages only stop the spinner at 100%.
                if (isV4CloudService == false) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http")
                                && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                            LogUtil.log(TAG, "onProgressChanged view.getTitle:" + view.getTitle());
                            if (TextUtils.isEmpty(mFixedTittle)) mNavigateTittle.setText(view.getTitle());
                        }
                    } else {
                        if (View.GONE == progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                } else {
                    if (newProgress == 100) {
                        loadingStop(iv_web_view_loading);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Applies a URL-like filter similar to onProgressChanged's, and only when no fixed
                // title was passed.
                if (!TextUtils.isEmpty(title) && !title.contains("http")
                        && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")
                        && TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(view.getTitle());
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the chooser. The stored callback must later get a value or
                // null, and onActivityResult supplies it.
                getFile(filePathCallback);
                return true;
            }
        });

        //获取从上一个页面传递的数据
        Bundle extras = getIntent().getExtras();
        // Without extras no URL is loaded.
        if (extras != null) {
            datareport_skip = extras.getString("DataReport_skip");
            redirectUrl = extras.getString("redirectUrl");
            boolean isDesktopPush = extras.getBoolean("extra_desktop_push");
            isFinish = extras.getBoolean("isFinish");
            mISremoveAllCookie = extras.getBoolean("removeAllCookie");

            String systemCode = extras.getString("system_code");
            // A system-message launch carries device extras but no redirectUrl. The camera is
            // looked up by MAC, and the free-purchase URL is built from the same extras.
            if (TextUtils.isEmpty(redirectUrl) && extras.containsKey("system_devmac")) {
                isFromSystemMessage = true;
                String systemDevName = extras.getString("system_devname");
                String systemDevMac = extras.getString("system_devmac");
                String devOldMac = extras.getString("system_originalMac");
                String dataParam = extras.getString("system_dataParam");
                if (!TextUtils.isEmpty(systemDevMac) && AppGlobals.cameras != null) {
                    for (Camera device : AppGlobals.cameras) {
                        if (systemDevMac.equals(device.getMacAddr())) {
                            systemMessageCam = device;
                            break;
                        }
                    }
                }

                redirectUrl = ApiUrls.getFreePurchaseUrl(systemDevName, systemDevMac, devOldMac, systemCode, dataParam);
            }

            if (isDesktopPush) {
                // Each parameter, including the open id and access token, is joined with '&', so
                // redirectUrl is expected to carry a query already.
                redirectUrl = redirectUrl +
                        "&openId=" +
                        Account.getInstance().getOpenID() +
                        "&clientId=YOUR_CLIENT_ID" +
                        "&accessToken=" +
                        Account.getInstance().getAccessToken() +
                        "&language=" +
                        CommonUtils.getServerLanguageCode() +
                        "&os=android&appName=viewerapp" +
                        "&packageName=com.zendevo.zendevo";
            }

            // Any of these system codes forces V4 mode whatever the URL looks like.
            boolean packageExpire = "DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(systemCode)
                    || "DATA-PACKAGE-ALREADY-EXPIRE".equals(systemCode)
                    || "EXPERIENCE-DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(systemCode)
                    || "EXPERIENCE-DATA-PACKAGE-ALREADY-EXPIRE".equals(systemCode)
                    || "EXPERIENCE-DATA-PACKAGE-USAGE-WARNING-80".equals(systemCode);

            if (!TextUtils.isEmpty(redirectUrl)) {
                LogUtil.log(TAG, TAG + " redirectUrl=" + urlForLog(redirectUrl));
                Uri uri = Uri.parse(redirectUrl);
                String h5Version = uri.getQueryParameter("H5Version");
                // For example, ...?H5Version=V4 selects V4 mode, which hides the overlay and
                // progress bar, shows the spinner and loads the URL with showClose=1. Other URLs
                // load unchanged.
                if ((!TextUtils.isEmpty(h5Version) && h5Version.equals("V4"))
                        || redirectUrl.contains("cloud_service/v4")
                        || packageExpire) {
                    cloudServiceLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    isV4CloudService = true;

                    loadingRotateAnim(iv_web_view_loading);

                    web_view.loadUrl(appendShowCloseParam(redirectUrl));
                } else {
                    web_view.loadUrl(redirectUrl);
                }
            }
            String thirdWebTittle = extras.getString("extar_third_web_tittle");
            // A passed title becomes fixed and later page titles never replace it.
            if (!TextUtils.isEmpty(thirdWebTittle)) {
                mFixedTittle = thirdWebTittle;
                mNavigateTittle.setText(thirdWebTittle);
            }
        }
    }

    @Override
    protected void onResume() {
        // Resumes the WebView paused in onPause and reapplies the bar styling, which depends on
        // isV4CloudService.
        super.onResume();
        if (null != web_view) {
            web_view.onResume();
        }
        Status_Navigation_Bar();
    }

    @Override
    public void onBackPressedCompat() {
        // Runs the back decision on the WebView's queue, using the same rules as the toolbar back
        // button.
        web_view.post(() -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else if (web_view.canGoBack()) {
                if (isNeedBackToHome) {
                    web_view.clearHistory();
                    isNeedBackToHome = false;
                    finish();
                } else {
                    web_view.goBack();
                }
            } else {
                onBackPressedOnAndroid();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != web_view) {
            web_view.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // CookieSyncManager is created before its instance is used to sync the cookie removal. The
        // clients are detached before destroy so no further page callbacks reach this activity.
        if (mISremoveAllCookie) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        if (web_view != null) {

            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }

        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started by getFile is handled, and a successful pick is converted by
        // seleteH5File.
        if (INTENT_PHONE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                seleteH5File(data, valueCallback);
            } else {// 没有选择上传文件 null 一定要有，否则file无法弹出
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            }
        }
    }

    /**
     * 设置设备人脸开关
     */
    public void setDeviceFaceSwitch(Camera camera, int ctrlCode, int value) {
        // Fire-and-forget: no response callback is passed, and a null camera or empty MAC sends
        // nothing.
        if (camera == null) {
            return;
        }
        String mac = camera.getMacAddr();
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        UpdateDeviceFaceSettingRequest request = new UpdateDeviceFaceSettingRequest(mac, ctrlCode, value);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
    }
}
