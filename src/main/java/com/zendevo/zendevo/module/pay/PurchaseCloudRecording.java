/*
 * Shows the cloud-recording purchase web page for one camera and activates what was bought. create
 * builds the page URL from the intent extras, remembers its host and the camera with the given
 * MAC, and sets up the title bar and WebView. Link clicks are intercepted: an "onbackapp" link
 * closes the page, and a link carrying "grantId" while a purchase-host page is shown is split into
 * query parameters and passed to activateGrants. Any other link loads in the same WebView.
 * activateGrants records pending grants on the camera, runs CloudGrantFlow and ends every path
 * through exitPage, which resets the purchase state and finishes; destroy clears cookies and tears
 * down the WebView.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import api.ResultCallback;
import api.CloudGrantFlow;
import api.ApiUrls;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.util.CameraUtils;

import java.util.HashMap;
import java.util.Map;

public class PurchaseCloudRecording extends BaseActivity {
    private WebView webView;
    private Camera camera;
    /**
     * Grant flags set by activateGrants and reset in destroy.
     */
    private boolean hasCloudRecordGrant = false;
    private boolean hasRichMediaGrant = false;
    /**
     * Rebuilt from the query of each intercepted grant link.
     */
    private Map<String, String> grantParams;
    /**
     * Host of the initial purchase URL. It is null when that URL is empty, and then isPurchasePage
     * always returns false.
     */
    private String purchaseHost;


    @Override
    public void destroy() {
        hasCloudRecordGrant = false;
        hasRichMediaGrant = false;
        // CookieSyncManager must be created before getInstance is used. removeAllCookie clears
        // cookies for every WebView in the app, not just this page.
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            // Detaching both clients and disabling scripts first keeps page events away from this
            // activity during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
        }
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void create() {
        IntentKeys.isInPurchasePage = true;
        setContentView(R.layout.webview_main);
        webView = (WebView) findViewById(R.id.webview);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_web_view);
        //点击两次标题栏回到顶部
        findViewById(R.id.ll_titleanddown).setOnTouchListener(new View.OnTouchListener() {
            // Counts taps on the title area; two downs within 1000 ms scroll the page to the top.
            int i = 0;
            long lastTime, nowTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    i++;
                    if (i == 1) {
                        lastTime = System.currentTimeMillis();
                    } else if (i == 2) {
                        nowTime = System.currentTimeMillis();
                        if (nowTime - lastTime < 1000) {
                            if (webView != null) {
                                webView.scrollTo(0, 0);
                            }
                        }
                        i = 0;
                        nowTime = lastTime = 0;
                    }
                }
                // Returning true makes the title area consume every touch.
                return true;
            }
        });


        //把自己添加到堆栈里
        AppGlobals.flowActivities.add(this);

        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the WebView history first and leaves the page only from its
                // first entry.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitPage();
                }
            }
        });
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                webView.reload();
            }
        });


        WebSettings webSetting = webView.getSettings();
        // Scripts are enabled, and on API 17 and later media may start playing without a user
        // gesture.
        webSetting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ((TextView) findViewById(R.id.navigate_title)).setText(R.string.s_loading);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error shows its description and closes the page through finish, not
                // exitPage.
                ToastUtils.showText(description);
                PurchaseCloudRecording.this.finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This check comes first, so a link containing both "onbackapp" and "grantId" just
                // closes the page.
                if (url.contains("onbackapp")) {
                    exitPage();
                } else if (url.contains("grantId") && isPurchasePage(view.getUrl())) {
                    // Everything after the first '?' is split into pairs, so
                    // "...?grantId=g1&streamId=s1&userTag=u1&grantIdpush=p1" yields four entries.
                    // With no '?', indexOf gives -1 and the whole URL is split.
                    String param = url.substring(url.indexOf("?") + 1);
                    String[] params = param.split("&");
                    grantParams = new HashMap<>();
                    for (String p : params) {
                        String[] kv = p.split("=");
                        // A pair with no '=' or with an empty value splits into one element and is
                        // skipped, so its key reads as null below.
                        if (kv.length > 1) {
                            grantParams.put(kv[0], kv[1]);
                        }
                    }
                    String webStreamId = grantParams.get("streamId");
                    String webGrantId = grantParams.get("grantId");
                    String webUserTag = grantParams.get("userTag");
                    String webGrantIdForPush = grantParams.get("grantIdpush");
                    activateGrants(webStreamId, webGrantId, webUserTag, webGrantIdForPush);
                } else {
                    //否则就在原WebView进行刷新
                    view.loadUrl(url);
                }
                // Always true, so the WebView never follows a link by itself, and other links are
                // loaded explicitly.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 网页加载完成
                    progressBar.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.navigate_title)).setText(view.getTitle());
                } else {
                    // The bar reappears when a new load starts after an earlier one finished.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hardware back moves back in page history when it can; otherwise returning
                    // false leaves the key to the activity.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String systen_devname = extras.getString("system_devname");
            String system_devmac = extras.getString("system_devmac");
            String system_originalMac = extras.getString("system_originalMac");
            String system_code = extras.getString("system_code");
            String system_dataParam = extras.getString("system_dataParam");
            // There is no break, so if several cameras match, the last one is kept; camera stays
            // null when none matches.
            for (Camera camera1 : AppGlobals.cameras) {
                if (system_devmac.equals(camera1.getMacAddr())) {
                    camera = camera1;
                }
            }
            String purchaseUrl = ApiUrls.getFreePurchaseUrl(systen_devname, system_devmac, system_originalMac, system_code, system_dataParam);
            // Stored so isPurchasePage can recognise later pages on the same host.
            purchaseHost = TextUtils.isEmpty(purchaseUrl) ? null : Uri.parse(purchaseUrl).getHost();
            webView.loadUrl(purchaseUrl);
        }
    }

    private boolean isPurchasePage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(purchaseHost)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(purchaseHost);
    }


    /**
     * Without a camera, or when all four values are empty, the page just exits.
     */
    public void activateGrants(String webStreamId, String webGrantId, String webUserTag, String webGrantIdForPush) {
        if (camera != null) {
            camera.set_open_cloud(-1);
            if (TextUtils.isEmpty(webGrantId) && TextUtils.isEmpty(webStreamId) && TextUtils.isEmpty(webUserTag) && TextUtils.isEmpty(webGrantIdForPush)) {
                CameraUtils.resetPurchaseState();
                exitPage();
            } else {
                // Cloud recording needs grantId, streamId and userTag, and the user tag becomes
                // the service's second value.
                if (!TextUtils.isEmpty(webGrantId) && !TextUtils.isEmpty(webStreamId) && !TextUtils.isEmpty(webUserTag)) {//云录像
                    hasCloudRecordGrant = true;
                    CloudRecordService service = new CloudRecordService(webGrantId, webUserTag);
                    service.set_grantStatus(IntentKeys.grantStatusPending);
                    ActiveGrant activeGrant = camera.getActiveGrant();
                    activeGrant.setCloudRecordServiceList(service);
                    activeGrant.setStramId(webStreamId);
                    camera.setActiveGrant(activeGrant);
                }
                // The push grant id alone is enough for a rich-media service, which gets an empty
                // second value.
                if (!TextUtils.isEmpty(webGrantIdForPush)) {//智能推送
                    hasRichMediaGrant = true;
                    CloudRecordService service = new CloudRecordService(webGrantIdForPush, "");
                    service.set_grantStatus(IntentKeys.grantStatusPending);
                    ActiveGrant activeGrant = camera.getActiveGrant();
                    activeGrant.setRichMediaServiceList(service);
                    camera.setActiveGrant(activeGrant);
                }
                // Activation runs only with a usable camera handle and a recorded grant, and the
                // push configuration is cleared first.
                if (camera.checkHandle() && (hasCloudRecordGrant || hasRichMediaGrant)) {
                    showProgress();
                    camera.setPushConfigInfo(null);
                    CloudGrantFlow cloudService = new CloudGrantFlow();
                    // Both activations may run, and each callback calls exitPage, including after
                    // a failure toast.
                    if (hasCloudRecordGrant)
                        cloudService.activateCloudGrant(camera, new ResultCallback() {
                            @Override
                            public void onSuccess() {
                                exitPage();
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.showMessage(R.string.s_activing_fail);
                                exitPage();
                            }
                        });
                    if (hasRichMediaGrant) {
                        cloudService.activateRichMediaGrant(camera, new ResultCallback() {
                            @Override
                            public void onSuccess() {
                                exitPage();
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.showMessage(R.string.s_activing_fail);
                                exitPage();
                            }
                        });
                    }
                } else {
                    exitPage();
                }

            }
        } else {
            exitPage();
        }


    }

    /**
     * Used by the back button, the "onbackapp" link and each outcome of activateGrants, so the
     * purchase state is reset before the page closes.
     */
    public void exitPage() {
        CameraUtils.resetPurchaseState();
        PurchaseCloudRecording.this.finish();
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
    protected void onPause() {
        super.onPause();
        // The WebView pauses here with the activity and resumes in onResume.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }




}
