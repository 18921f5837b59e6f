/*
 * Shows a support web page in a bridge-enabled WebView, with a progress bar and a custom
 * navigation bar title. create() configures the view, loads the URL passed in the intent extras,
 * and builds user and device details from Account and a cached device. When the page calls the
 * "getLoginInfo" bridge handler, it gets the user JSON back, and one second later the activity
 * pushes the custom parameters through "setCustomParameters". File chooser requests start a pick
 * intent, and its result reaches the page through a stored ValueCallback. Back navigation walks
 * WebView history unless a load error was seen, and onDestroy clears cookies and tears down the
 * WebView.
 */
package com.zendevo.zendevo.module.support;

import app.log.LogUtil;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SupportCustomInfo;
import com.zendevo.zendevo.entity.SupportUserInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.support.bridge.BridgeHandler;
import com.zendevo.zendevo.module.support.bridge.BridgeWebView;
import com.zendevo.zendevo.module.support.bridge.CallBackFunction;
import com.zendevo.zendevo.module.support.bridge.DefaultHandler;
import com.zendevo.zendevo.module.support.bridge.SimpleBridgeWebViewClientListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SupportWebActivity extends BaseActivity {
    private static final String TAG = "SupportWebActivity";
    /**
     * URL read from the "redirectUrl" extra and loaded once in create().
     */
    private String redirectUrl;
    private BridgeWebView web_view;
    private TextView mNavigateTittle;
    /**
     * Title supplied by the caller; while it is non-empty, loading text and page titles never
     * replace it.
     */
    private String mFixedTittle;
    /**
     * When true and the main activity is not alive, onBackPressedOnAndroid finishes instead of
     * opening MainActivity.
     */
    private boolean isFinish;
    /**
     * Set by onReceivedError and kept for the activity's life, so after any load error both back
     * paths leave the screen instead of walking history.
     */
    private boolean isLoadError = false;

    @Override
    public void destroy() {
        // Undoes the registration in flowActivities made in create().
        AppGlobals.flowActivities.remove(SupportWebActivity.this);
    }

    /**
     * Deletes key from json if it is at this level; otherwise searches nested objects and stops
     * descending at the first level where it is found. Arrays are not searched. Example:
     * {"a":{"battery_level":"5"}} becomes {"a":{}}.
     */
    private static void removeElement(JsonObject json, String key) {
        if (json.has(key)) {
            json.remove(key);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Iterable.forEach exists only from API 24, so older devices check the top level
                // only.
                json.keySet().forEach(k -> {
                    JsonElement je = json.get(k);
                    if (je instanceof JsonObject) {
                        removeElement((JsonObject) je, key);
                    }
                });
            }
        }
    }

    @Override
    public void create() {
        // Sets the global mute flag while this page is open; onBackPressedOnAndroid sets it again
        // on the way out.
        Constant.isMuted = true;
        setContentView(R.layout.support_webview);
        web_view = findViewById(R.id.web_view);
        mNavigateTittle = findViewById(R.id.tv_navigate_tittle);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Added to the shared flowActivities list; destroy() removes it.
        AppGlobals.flowActivities.add(SupportWebActivity.this);
        // Left button: go back in page history if possible, unless a load error occurred; same
        // rule as onBackPressedCompat.
        findViewById(R.id.btn_navigate_left).setOnClickListener(view -> {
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
        // The extra right button is forced visible and reloads the current page.
        findViewById(R.id.btn_navigate_right1).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_right1).setOnClickListener(v -> {
            web_view.reload();
        });
        // Close button always leaves; onPageStarted shows it only when there is history, since
        // then the left button goes back instead of leaving.
        findViewById(R.id.btn_navigate_right).setOnClickListener(v -> {
            onBackPressedOnAndroid();
        });
        // JavaScript is required for the bridge; form and password saving are off; pinch zoom
        // works without on-screen controls; wide viewport plus overview mode fits the page to the
        // screen width.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setSaveFormData(false);
        web_view.getSettings().setSavePassword(false);
        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.setDebug(false);
        web_view.setBridgeWebViewClientListener(new SimpleBridgeWebViewClientListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Loading placeholder is shown only when no fixed title was passed in.
                if (TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(R.string.text_webpage_loading);
                }
                if (web_view.canGoBack()) {
                    findViewById(R.id.btn_navigate_right).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported error marks the page as failed; see isLoadError.
                isLoadError = true;
            }
        });
        web_view.setDefaultHandler(new DefaultHandler());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                        LogUtil.logDebug(TAG, "onProgressChanged view.getTitle:" + view.getTitle());
                        if (TextUtils.isEmpty(mFixedTittle)) {
                            mNavigateTittle.setText(view.getTitle());
                        }
                    }
                } else {
                    // A new load reporting under 100% makes the hidden bar visible again before
                    // updating it.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Same address filter as in onProgressChanged, applied when the page reports its
                // title.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                    if (TextUtils.isEmpty(mFixedTittle)) {
                        mNavigateTittle.setText(view.getTitle());
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                getFile(filePathCallback);
                return true;
            }
        });

        web_view.setDefaultHandler(new DefaultHandler());
        web_view.setBridge("WebViewJavascriptBridge");
        // Callbacks from the load below arrive on the main thread after create() returns, so the
        // fixed title set after it is already in place when they check mFixedTittle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            redirectUrl = bundle.getString("redirectUrl");
            if (!TextUtils.isEmpty(redirectUrl)) {
                LogUtil.logDebug(TAG, "ThirdWebActivity redirectUrl=" + redirectUrl);
                web_view.loadUrl(redirectUrl);
            }
            final String str_tittle = bundle.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(str_tittle)) {
                mFixedTittle = str_tittle;
                mNavigateTittle.setText(str_tittle);
            }
        }

        Device mDevice = null;
        // Device chosen elsewhere for this support session; it may be a Camera, an NVR or
        // something else, and that selects the branch below.
        mDevice = (Device) ZendevoApplication.getInstance().getCache(Constant.supportQuickCepDeviceKey, false);
        SupportCustomInfo supportCustomInfo = new SupportCustomInfo();
        // 传给网页的自定义参数，可能是SupportCustomInfo或去掉battery_level后的JsonObject
        Object custom = supportCustomInfo;
        SupportUserInfo supportUserInfo = new SupportUserInfo();
        // Each field falls back to "" without an Account; ID, email and firstName all carry the
        // user name.
        supportUserInfo.ID = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        supportUserInfo.email = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        supportUserInfo.phone = Account.getInstance() == null ? "" : Account.getInstance().getPhoneNo();
        supportUserInfo.firstName = Account.getInstance() == null ? "" : Account.getInstance().getUserName();

        // Fixed client prefix followed by the device model and OS release, joined with
        // underscores.
        supportCustomInfo.appclient = "Android_5.3.27_1131_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
        // Total count across the four global device lists, e.g. 2 cameras, 1 NVR, 0 and 1 others
        // gives 4.
        supportCustomInfo.device_amount = AppGlobals.cameras.size() + AppGlobals.nvrs.size() + AppGlobals.bpiInfos.size() + AppGlobals.photoDoorbells.size();
        supportCustomInfo.customer_id = "";
        supportCustomInfo.register_time = Account.getInstance() == null ? "" : TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss", Account.getInstance().getRegisterTime());
        supportCustomInfo.register_country = Account.getInstance() == null ? "" : Account.getInstance().getCountryCode();
        supportCustomInfo.username = Account.getInstance() == null ? "" : Account.getInstance().getUserName();

        if (mDevice instanceof Camera) {
            Camera camera = (Camera) mDevice;
            // "true" only when isComZone, the global Alexa switch and the camera's support flag 1
            // all hold; every other combination gives "false". googlehome follows the same
            // pattern.
            supportCustomInfo.alexa = CommonUtils.isComZone() ? (AppGlobals.alexaSwitch ? (camera.getAlexaSupport() == 1 ? "true" : "false") : "false") : "false";
            supportCustomInfo.googlehome = CommonUtils.isComZone() ? (AppGlobals.googleSwitch ? (camera.getGoogleSupport() == 1 ? "true" : "false") : "false") : "false";
            supportCustomInfo.device_version = (camera.getSysVersion() + "_" + camera.getAppVersion());
            supportCustomInfo.mac = (camera.getMacAddr());
            supportCustomInfo.online = (camera.isOnline() ? "true" : "false");
            supportCustomInfo.productname = (camera.getProductName());
            // Storage counts as "true" whenever the camera has any non-null cloud service object.
            supportCustomInfo.storage = (camera.getUsingCloudService() == null ? "false" : "true");
            supportCustomInfo.uid = (camera.getIpcUid());
            // battery_level is filled only for low-power cameras with battery info. Otherwise the
            // object is converted to a JsonObject so the key can be stripped. Since custom and
            // supportUserInfo.custom point at that same JsonObject, both lose it.
            if (CommonUtils.isLowPowerCamera(camera) && camera.getBatteryInfo() != null) {
                supportCustomInfo.battery_level = (camera.getBatteryInfo().quantity + "");
                supportUserInfo.custom = supportCustomInfo;
            } else {
                String json = new Gson().toJson(supportCustomInfo);
                JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                custom = jsonObject;
                removeElement(jsonObject, "battery_level");
                supportUserInfo.custom = jsonObject;
            }
        } else if (mDevice instanceof NVR) {
            NVR nvr = (NVR) mDevice;
            supportCustomInfo.alexa = "false";
            supportCustomInfo.googlehome = "false";
            // "-" when the NVR has no device info, else hardware and firmware versions joined by
            // "_".
            supportCustomInfo.device_version = (nvr.getDevInfo() == null ? "-" : nvr.getDevInfo().hardwareVersion + "_" + nvr.getDevInfo().firmwareVersion);
            supportCustomInfo.mac = (nvr.getMacAddr());
            supportCustomInfo.online = (nvr.isOnline() ? "true" : "false");
            supportCustomInfo.productname = (nvr.getDevInfo() != null ? nvr.getDevInfo().productName : "-");
            supportCustomInfo.storage = (nvr.getUsingCloudService() == null ? "false" : "true");
            supportCustomInfo.uid = (nvr.getUid());
            supportUserInfo.custom = supportCustomInfo;
        } else {
            // No camera or NVR: custom becomes null and supportUserInfo.custom is left unset.
            custom = null;
        }

        // Serialized once here, so the handler replies with this snapshot even if account or
        // device data change later.
        String userInfoJson = new Gson().toJson(supportUserInfo);
        LogUtil.logError("", userInfoJson);
        String customParamsJson = new Gson().toJson(custom);
        LogUtil.logError("", customParamsJson);
        // Final copy so the anonymous handler and Runnable can capture it.
        final Object customParams = custom;

        // sdk getLoginInfo
        web_view.registerHandler("getLoginInfo", new BridgeHandler() {
            @Override
            public void handler(Object data, final CallBackFunction function) {
                // Replies with the envelope {"code": 1,"data": <user JSON>}, and clears the unread
                // support chat flag.
                function.onCallBack("{\"code\": 1,\"data\":" + userInfoJson + "}");
                AppGlobals.hasUnreadSupportChat = false;
                // After 1000 ms the custom parameters, or null, go to the page's
                // "setCustomParameters" handler; the page's answer is only logged.
                web_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        web_view.callHandler("setCustomParameters", customParams, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtil.logInfo(TAG, "console   appClick1   回传结果：" + data);
                            }
                        });
                    }
                }, 1000);
            }
        });
    }

    /**
     * Chooser callback from onShowFileChooser, held until onActivityResult answers it.
     */
    private ValueCallback valueCallback;

    public void getFile(ValueCallback valueCallback) {
        this.valueCallback = valueCallback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        //文件类型
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, INTENT_PHONE);
    }

    /**
     * Passes the picked item's data string to the callback as a one-element Uri array. A null data
     * intent throws inside the try and is answered with null, which releases the page's chooser.
     */
    public static void seleteH5File(Intent data, ValueCallback mUploadCallback) {
        try {
            if (null == mUploadCallback) {
                return;
            }
            String dataStr = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                Uri[] uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item path = clipData.getItemAt(i);
                    Uri uri = path.getUri();
                    uris[i] = uri;
                }
            }
            if (dataStr != null) {
                mUploadCallback.onReceiveValue(new Uri[]{Uri.parse(dataStr)});
            }
        } catch (Exception e) {
            e.printStackTrace();
            mUploadCallback.onReceiveValue(null);
        }

    }

    /**
     * Request code matched in onActivityResult to recognise the file pick result.
     */
    private final int INTENT_PHONE = 99;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_PHONE) {
            if (resultCode == RESULT_OK) {
                seleteH5File(data, valueCallback);
            } else {
                // Cancel or failure must still answer with null; WebView will not open another
                // chooser while one is pending.
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            }
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Runs the history check through the WebView's message queue, using the same rule as the
        // left button.
        web_view.post(() -> {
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
    }

    /**
     * If the main activity is alive, simply finish. Otherwise finish when logged out or isFinish
     * is set, and in the remaining case open MainActivity so the user does not leave the app with
     * no main screen.
     */
    public void onBackPressedOnAndroid() {
        Constant.isMuted = true;
        if(!AppGlobals.isMainActivityAlive){
            if (!Account.getInstance().getIsLogin()) {
                finish();
            } else if (isFinish) {
                finish();
            } else {
                ActivityUtils.startActivity(SupportWebActivity.this, MainActivity.class, true);
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时清除cookie
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (web_view != null) {
            // Clients are detached before destroy so no late callbacks reach the finishing
            // activity; clearCache(true) also removes disk cache files.
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web_view != null) {
            // Forwards the activity lifecycle so the WebView resumes and pauses with the screen.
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
}
