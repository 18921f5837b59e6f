/*
 * Shows the cloud-service introduction page in a WebView, plus an operate panel whose label and
 * action follow the camera's store and firmware state. create() binds the views and calls
 * initWebPage, which reads entryType and the cached camera, wires the title bar and WebView
 * callbacks, and loads the page. On each resume with entryType 2, refreshPurchaseState and
 * checkFirmwareVersion pick a state, sometimes through asynchronous requests. updateOperateButtons
 * stores that state in currentState, and onClick reads it to choose the next screen.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import app.request.FirmwareLatestEntity;
import app.request.GetDeviceStorageRequest;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;

import java.io.Serializable;
import java.util.HashMap;

public class CloudServiceDetailActivity extends BaseActivity {
    /**
     * These six fields are assigned during ButterKnife.bind in create(), so none may be read
     * before create() has run.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_confirm_purchase)
    Button btn_confirm_purchase;
    @BindView(R.id.rl_cloud_service_operate)
    RelativeLayout rl_cloud_service_operate;
    @BindView(R.id.tv_cloud_service_des)
    TextView tv_cloud_service_des;
    @BindView(R.id.btn_cloud_service_operate)
    Button btn_cloud_service_operate;

    /**
     * Read from the application cache under "global_current_camera" in initWebPage, and it may
     * stay null. In that case no purchase state is computed and the operate button's first two
     * branches do nothing.
     */
    private Camera camera; // 当前设备
    private WebView webView;

    private static final int STATE_NO_SERVICE = 0; // 没有服务
    private static final int STATE_LOW_FIRMWARE = 1; // 低固件
    private static final int STATE_UNSUPPORTED = 2;

    /**
     * Each instance keeps its own value, so a new instance starts with no state set. In onClick,
     * -1 falls through to the supported-camera branch.
     */
    private int currentState = -1;
    /**
     * Set from the ENTRY_TYPE extra in initWebPage, or 0 when absent. onResume refreshes the
     * purchase state for 2, hides the operate panel for 0 and leaves the layout as inflated for
     * any other value.
     */
    private int entryType = 0;

    @Override
    public void create() {
        setContentView(R.layout.cloud_service_detail);
        ButterKnife.bind(this);
        // The contains check keeps this call from adding the activity to the shared
        // AppGlobals.flowActivities list a second time; destroy() removes it again.
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        this.initWebPage();
    }

    @Override
    public void destroy() {
        // CookieManager is one per process, so removeAllCookie clears the cookies of every WebView
        // in the app, not just this page's. The sync call then writes the removal out.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        //同步
        CookieSyncManager.getInstance().sync();

        // The clients registered in initWebPage are detached and JavaScript is turned off before
        // destroy(), so those clients get no further callbacks.
        if (this.webView != null) {
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearCache(true);
            this.webView.destroy();
        }
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_confirm_purchase, R.id.btn_cloud_service_operate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                exitPage();
                break;
            // Logs the event with the current camera, which may be null, then opens the purchase
            // URL in ThirdWebActivity as the "redirectUrl" extra.
            case R.id.btn_confirm_purchase:
                AnalyticsTracker.getInstance().trackEvent("IntroductionPage_purchase", null, camera);
                String redirectUrl = CameraUtils.getPurchaseUrl();
                Intent intent = new Intent();
                intent.setClass(CloudServiceDetailActivity.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", redirectUrl);
                startActivity(intent);
                break;
            // The action depends on currentState. NO_SERVICE opens the product page, LOW_FIRMWARE
            // opens the firmware upgrade, and STATE_UNSUPPORTED or the initial -1 opens the
            // supported-camera list.
            case R.id.btn_cloud_service_operate:
                HashMap<String, Serializable> paramsMapTmp = new HashMap<>();
                if (currentState == STATE_NO_SERVICE) {
                    if (camera != null) {
                        // The camera travels through the application cache under
                        // IntentKeys.CAMERA_KEY, not through the params map, which stays empty.
                        ZendevoApplication.getInstance().putCache(IntentKeys.CAMERA_KEY, camera);
                        ActivityNavigator.startActivityWithParams(this, CloudServiceProductH5Activity.class, false, paramsMapTmp);
                    }
                } else if (STATE_LOW_FIRMWARE == currentState) {
                    if (camera != null) {
                        // This branch caches the camera under "global_current_camera", the same
                        // key initWebPage reads it from, not under CAMERA_KEY.
                        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                        ActivityNavigator.startActivity(this, FirmwareUpgradeActivity.class, false);
                    }
                } else {
                    ActivityNavigator.startActivityWithParams(this, CloudServiceSupportCamActivity.class, false, paramsMapTmp);
                }
                break;
        }
    }

    /**
     * Runs once from create(), after binding, because it writes to the bound title fields. The
     * WebView clients it installs then drive the title text and the progress bar for every load.
     */
    private void initWebPage() {
        navigate_title.setText(R.string.cloud_service_detail_title);
        btn_navigate_right.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entryType = bundle.getInt(IntentKeys.ENTRY_TYPE, 0);
        }
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        webView = (WebView) this.findViewById(R.id.cloud_service_introduce);

        TextView titleText = (TextView) this.findViewById(R.id.navigate_title);
        final ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.pb_web_view);
        View titleLayout = this.findViewById(R.id.ll_titleanddown);
        // Detects a double tap on the title bar by counting ACTION_DOWN events in pairs. Taps at 0
        // ms and 600 ms scroll the page to the top, while taps at 0 ms and 1500 ms do nothing.
        // Either way the counter resets, so the next tap starts a new pair.
        titleLayout.setOnTouchListener(new View.OnTouchListener() {
            long firstClickTime, secondClickTime;
            int clickCount = 0;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    clickCount++;
                    if (clickCount == 1) {
                        firstClickTime = System.currentTimeMillis();
                    } else if (clickCount == 2) {
                        secondClickTime = System.currentTimeMillis();
                        // 判断两次标题栏点击间隔小于1秒
                        // 通过对比两次点击时间判断是否需要回滚至顶部
                        if ((secondClickTime - firstClickTime) < 1000) {
                            if (webView != null) {
                                webView.scrollTo(0, 0);
                            }
                        }
                        clickCount = 0;
                        firstClickTime = 0;
                        secondClickTime = 0;
                    }
                }
                return true;
            }
        });

        // 设置左侧返回
        this.findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            // Set after ButterKnife.bind, this listener replaces the bound one on
            // btn_navigate_left. Back therefore first steps through the WebView history and leaves
            // the page only when there is none.
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // 退出页面
                    exitPage();
                }
            }
        });

        // The refresh button is shown on this screen and reloads the page the WebView currently
        // holds, not the starting URL.
        this.findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        this.findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                TextView titleText = (TextView) CloudServiceDetailActivity.this.findViewById(R.id.navigate_title);
                titleText.setText(R.string.s_loading);
                super.onPageStarted(view, url, favicon);
            }

            // Any reported load error shows its description as a toast and leaves the screen
            // through exitPage.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastUtils.show(description);
                exitPage();
            }

            /**
             * 跳转页面时回调
             * @return true 表示停止加载网页，false 表示继续加载网页
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView, which is what lets both back paths step through its history.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides and the page title replaces the loading text set in
                // onPageStarted. Any lower value shows the bar again with that value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE); // 加载完网页进度条消失
                    TextView titleText = (TextView) CloudServiceDetailActivity.this.findViewById(R.id.navigate_title);
                    titleText.setText(view.getTitle());
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress); // 设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            // 获取web页面的title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The hardware back key, on key-down, steps back in the WebView history and
                // consumes the event. With no history, returning false leaves the key to the
                // activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (webView.canGoBack()) {
                            webView.goBack(); // 后退
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // The query carries the account's open ID and access token, an empty oemCode, hideTit=1
        // and the language code.
        String url = "https://www.store.example/mobile/store_introduce?clientId=YOUR_CLIENT_ID&openId="
                + Account.getInstance().getOpenID() + "&oemCode="
                + "&accessToken=" + Account.getInstance().getAccessToken() + "&hideTit=1" + "&lang="
                + CameraUtils.getLanguageCode();
        webView.loadUrl(url);
    }

    /**
     * 刷新购买状态
     */
    private void refreshPurchaseState() {
        // With no cached camera nothing is refreshed and the operate panel keeps its current
        // state.
        if (this.camera == null) {
            return;
        }
        // A getSupportStore value of 1 uses the camera's isAllowable flag and, when that is false,
        // asks the server; any other value checks the firmware instead.
        if (1 == this.camera.getSupportStore()) {
            // 支持商城
            if (this.camera.isAllowable()) {
                // 显示免费试用
                this.updateOperateButtons(STATE_NO_SERVICE);
            } else {
                // The request answers asynchronously. Only a result of 1 updates the panel; any
                // other result or a failure leaves it as it was.
                GetDeviceStorageRequest allowableRequest = new GetDeviceStorageRequest(this.camera);
                RequestManager.getInstance().submit(RequestManager.createBuilder(new RequestCallback() {
                    @Override
                    public void onSuccess(Request arg0, Object arg1) {
                        int allowable = (Integer) arg1;
                        if (1 == allowable) {
                            updateOperateButtons(STATE_NO_SERVICE);
                        }
                    }

                    @Override
                    public void onFailure(Request request, int errorCode, String errorMsg) {
                    }
                }, allowableRequest).build());
            }
        } else {
            checkFirmwareVersion(camera);
        }
    }

    private void checkFirmwareVersion(final Camera camera) {
        if (null == camera) {
            return;
        }
        // Known states are mapped without a request: HASNEWVERSION to STATE_LOW_FIRMWARE, and
        // LATESTVERSION or NOSUPPORT to STATE_UNSUPPORTED. Only UNKNOW sends a request.
        if (camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
            updateOperateButtons(STATE_LOW_FIRMWARE);
        } else if (camera.getFirmwareState() == EFirmwareVersion.LATESTVERSION
                || camera.getFirmwareState() == EFirmwareVersion.NOSUPPORT) {
            updateOperateButtons(STATE_UNSUPPORTED);
        } else if (camera.getFirmwareState() == EFirmwareVersion.UNKNOW) {
            FirmwareLatestEntity firmwareCheckRequest = new FirmwareLatestEntity(camera.getDeviceInfo(),
                    camera.getMacAddr());
            RequestManager.getInstance().submit(RequestManager.createBuilder(new RequestCallback() {
                @Override
                public void onSuccess(Request arg0, Object arg1) {
                    int version = (Integer) arg1;
                    // A result equal to 1721 marks the camera HASNEWVERSION; any other result
                    // marks it LATESTVERSION. Either outcome is written back so the next refresh
                    // maps it without a request.
                    if (version == 1721) {
                        camera.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
                        updateOperateButtons(STATE_LOW_FIRMWARE);
                    } else {
                        camera.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                        updateOperateButtons(STATE_UNSUPPORTED);
                    }
                }

                @Override
                public void onFailure(Request arg0, int errorCode, String errorMsg) {
                    // Every failure switches the panel to STATE_UNSUPPORTED, while the state
                    // stored on the camera depends on the error code.
                    updateOperateButtons(STATE_UNSUPPORTED);
                    switch (errorCode) {
                        case 10120:
                            camera.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                            break;
                        case 10121:
                            camera.setFirmwareState(EFirmwareVersion.NOSUPPORT);
                            break;
                        case 10122:
                            camera.setFirmwareState(EFirmwareVersion.NOSUPPORT);
                            break;
                        default:
                            // Unlisted codes keep UNKNOW, so the next refresh of this camera sends
                            // the request again.
                            camera.setFirmwareState(EFirmwareVersion.UNKNOW);
                            break;
                    }
                }
            }, firmwareCheckRequest).build());
        }
    }

    /**
     * 更新页面显示
     */
    private void updateOperateButtons(int state) {
        // Saving the state first lets onClick choose the action that matches the text now shown.
        currentState = state;

        // Any state hides the purchase button and shows the operate panel.
        btn_confirm_purchase.setVisibility(View.INVISIBLE);
        rl_cloud_service_operate.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_NO_SERVICE:
                tv_cloud_service_des.setText(R.string.cloud_service_no_service);
                btn_cloud_service_operate.setText(R.string.cloud_service_try_now);
                break;
            case STATE_LOW_FIRMWARE:
                tv_cloud_service_des.setText(R.string.cloud_service_low_firmware);
                btn_cloud_service_operate.setText(R.string.cloud_service_update_now);
                break;
            // STATE_UNSUPPORTED sets no text, so the panel keeps the text it had from the layout
            // or from an earlier state.
            default:
                break;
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

    @Override
    protected void onResume() {
        super.onResume();
        long startTime = System.currentTimeMillis();

        // Runs on every resume, so for entryType 2 the state is checked again after returning from
        // the upgrade or product screens.
        if (2 == this.entryType) {
            this.refreshPurchaseState();
            btn_confirm_purchase.setVisibility(View.INVISIBLE);
        } else if (0 == this.entryType) {
            rl_cloud_service_operate.setVisibility(View.GONE);
            btn_confirm_purchase.setVisibility(View.INVISIBLE);
        }

        // The WebView is paused and resumed along with the activity, so it stops and restarts its
        // own processing.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * 退出当前界面
     */
    public void exitPage() {
        // onBackPressed runs before CameraUtils.onPageExit, so the exit hook follows the request
        // to close this screen or to open MainActivity.
        this.onBackPressed();
        CameraUtils.onPageExit();
    }

    @Override
    public void onBackPressed() {
        // If MainActivity is not running, back opens it instead of just closing this screen.
        if (!Constant.isMainRunning) {
            ActivityNavigator.startActivity(CloudServiceDetailActivity.this, MainActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }
}
