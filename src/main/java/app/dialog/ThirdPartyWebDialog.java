/*
 * Hosts a web page in a full-screen bottom-sheet dialog: a WebView with a spinning loading
 * overlay, a tap-to-retry error panel, and controls that close the sheet or act as back. The
 * WebViewClient sends main-frame failures to showError and hands weixin and alipay scheme URLs to
 * external apps. It reloads other navigations with a Referer header and passes each requested URL
 * to handleUrl, which reacts to marker substrings. The url and loadFailed fields are shared by the
 * loaders, the retry panel and these callbacks. The SwipeDismissLayout around the content exists
 * only after onCreate, so sheet animation and drag settings apply once show() has run.
 */
package app.dialog;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.log.LogUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyWebDialog extends Dialog {

    /**
     * Kept for starting the external-app intents and for loading the spinner animation resource.
     */
    private Context context;
    private WebView webView;
    private ImageView loadingImage;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    /**
     * Address of the last loadUrl or loadUrlWithCookies call. It starts empty so the retry panel
     * does nothing until a page was requested, and onPageFinished compares finished pages against
     * it.
     */
    private String url = "";
    /**
     * Set by showError and cleared by the retry handler; onPageFinished reads it so a failed load
     * keeps the error panel visible instead of revealing the WebView.
     */
    private boolean loadFailed = false;

    /**
     * Null until onCreate wraps contentView in it, so code touching it either checks for null or
     * can only run after the dialog is shown.
     */
    private SwipeDismissLayout sheet;
    /**
     * Inflated without a parent in the constructor so onCreate can later hand it to the swipe
     * layout as its child.
     */
    private View contentView;
    private Callback callback;

    /**
     * Invoked on the UI thread when a requested URL contains the payment-before-page marker, after
     * cookies have been flushed.
     */
    public interface Callback {
        void onPaymentPageOpened();
    }


    /**
     * Builds the view tree and wires the WebView once; no page is loaded until loadUrl or
     * loadUrlWithCookies is called.
     */
    public ThirdPartyWebDialog(Context context) {
        super(context, com.zendevo.zendevo.R.style.Theme_ZendeVo_MaterialComponents_BottomSheetDialog);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(com.zendevo.zendevo.R.layout.activity_cloud_service_w, null);
        webView = contentView.findViewById(com.zendevo.zendevo.R.id.edit_webView);
        loadingImage = contentView.findViewById(com.zendevo.zendevo.R.id.loadingImage);
        loadingLayout = contentView.findViewById(com.zendevo.zendevo.R.id.loading);
        errorLayout = contentView.findViewById(com.zendevo.zendevo.R.id.webview_load_lly_error);
        // Tapping the error panel retries the last requested url. The flag is cleared first so the
        // next onPageFinished may reveal the WebView again; with no url recorded the tap is
        // ignored.
        errorLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    LogUtil.logDebug("","ThirdWebActivity redirectUrl="+url);
                    loadFailed = false;
                    webView.loadUrl(url);
                    showOverlay(loadingImage);
                }
            }
        });

        TextView closeTopView = (TextView) contentView.findViewById(com.zendevo.zendevo.R.id.close_top_view);
        // OR-ing the underline bit keeps whatever flags the paint already has and only adds the
        // underline.
        closeTopView.getPaint().setFlags(closeTopView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        closeTopView.getPaint().setAntiAlias(true);
        closeTopView.setOnClickListener(this::onCloseTopClicked);

        TextView backTopView = (TextView) contentView.findViewById(com.zendevo.zendevo.R.id.back_top_view);
        backTopView.getPaint().setFlags(backTopView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        backTopView.getPaint().setAntiAlias(true);
        backTopView.setOnClickListener(this::onBackTopClicked);


        TextView closeBottomView = (TextView) contentView.findViewById(com.zendevo.zendevo.R.id.close_bottom_view);
        closeBottomView.getPaint().setFlags(closeBottomView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        closeBottomView.getPaint().setAntiAlias(true);
        closeBottomView.setOnClickListener(this::onCloseBottomClicked);

        // Script and storage are switched on here, before any load, so the first page already runs
        // with them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // addJavascriptInterface takes effect on the next page load, so registering it in the
        // constructor makes the bridge object reachable from the very first page under the name
        // ivyAppController.
        webView.addJavascriptInterface(new ModalStateBridge(this), "ivyAppController");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When the finished page is the one passed to loadUrl, earlier history entries are
                // dropped so that page becomes the oldest entry.
                if (!TextUtils.isEmpty(ThirdPartyWebDialog.this.url) && ThirdPartyWebDialog.this.url.equals(url)) {
                    view.clearHistory();
                }
                // onPageFinished also fires after a failed load; without this check the WebView
                // would be shown on top of the error panel.
                if (!loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error panel; a broken image or script
                // inside an otherwise working page is ignored.
                if (request != null && request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request != null && request.isForMainFrame() && errorResponse != null) {
                    int statusCode = errorResponse.getStatusCode();
                    // Example: 404 or 503 for the main document shows the error panel, while 401
                    // or 403 leaves the server's own page on screen.
                    if (statusCode == 404 || statusCode >= 500) {
                        showError();
                    }
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this on a background thread for every request, sub-resources
                // included, so handleUrl sees each URL the page fetches. Returning the super
                // result lets every request proceed unchanged.
                LogUtil.logError("","shouldInterceptRequest  "+request.getUrl());
                handleUrl(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logError("","ThirdWebActivity shouldOverrideUrlLoading"+url);
                // Payment schemes go to whatever app handles them. If none is installed,
                // startActivity throws, the exception is caught and a toast asks for the app.
                // Returning true stops the WebView from trying to load the scheme itself.
                if(url.startsWith("weixin://wap/pay?") ){
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastHelper.showToast(R.string.install_wx);
                    }
                    return true;
                } else if(url.startsWith("alipays:")|| url.startsWith("alipay") ){
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastHelper.showToast(R.string.install_alipay);
                    }
                    return true;
                } else {
                    // Every other navigation is reloaded by hand with a Referer header; returning
                    // true cancels the WebView's own load, which would go out without that header.
                    Map extraHeaders =new HashMap();
                    extraHeaders.put("Referer","https://www.shop.example");
                    view.loadUrl(url,extraHeaders);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.logDebug("","onReceivedError failingUrl:" + failingUrl + "errorCode:" +errorCode +" description:" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 only stops the spinner and hides the loading layout; the WebView
                // itself is made visible by onPageFinished.
                if (newProgress == 100) {
                    hideView(loadingImage);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        ViewGroup container = (RelativeLayout) contentView.findViewById(R.id.root_view);

        // Example: 35 dp at density 3.0 is 105 px, so a 1080x1600 root gets a 1080x1705 outline
        // rectangle with 105 px corners. Its bottom corners lie outside the view.
        int cornerRadius = (int) (35 * context.getResources().getDisplayMetrics().density);

        // The outline reaches one radius below the view, so only the top corners are rounded
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                outline.setRoundRect(0, 0, width, height + cornerRadius, cornerRadius);
            }
        });
        // Clipping makes the children, the WebView included, follow the outline; without it the
        // outline would only shape the shadow.
        container.setClipToOutline(true);


    }

    /**
     * Same setup as the one-argument constructor, plus a visible close_view icon and the alternate
     * click handlers, which behave like close() and onBackPressed().
     */
    public ThirdPartyWebDialog(Context context, boolean batteryCamera){
        super(context, com.zendevo.zendevo.R.style.Theme_ZendeVo_MaterialComponents_BottomSheetDialog);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(com.zendevo.zendevo.R.layout.activity_cloud_service_w, null);
        webView = contentView.findViewById(com.zendevo.zendevo.R.id.edit_webView);
        ImageView closeView = contentView.findViewById(com.zendevo.zendevo.R.id.close_view);
        closeView.setVisibility(View.VISIBLE);
        loadingImage = contentView.findViewById(com.zendevo.zendevo.R.id.loadingImage);
        loadingLayout = contentView.findViewById(com.zendevo.zendevo.R.id.loading);
        errorLayout = contentView.findViewById(com.zendevo.zendevo.R.id.webview_load_lly_error);
        errorLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    LogUtil.logDebug("","ThirdWebActivity redirectUrl="+url);
                    loadFailed = false;
                    webView.loadUrl(url);
                    showOverlay(loadingImage);
                }
            }
        });

        TextView closeTopView = (TextView) contentView.findViewById(com.zendevo.zendevo.R.id.close_top_view);
        closeTopView.getPaint().setFlags(closeTopView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        closeTopView.getPaint().setAntiAlias(true);
        closeTopView.setOnClickListener(this::onCloseAltClicked);

        TextView backTopView = (TextView) contentView.findViewById(com.zendevo.zendevo.R.id.back_top_view);
        backTopView.getPaint().setFlags(backTopView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        backTopView.getPaint().setAntiAlias(true);
        backTopView.setOnClickListener(this::onBackAltClicked);


        TextView closeBottomView = (TextView) contentView.findViewById(com.zendevo.zendevo.R.id.close_bottom_view);
        closeBottomView.getPaint().setFlags(closeBottomView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        closeBottomView.getPaint().setAntiAlias(true);
        closeBottomView.setOnClickListener(this::onCloseThirdClicked);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.addJavascriptInterface(new ModalStateBridge(this), "ivyAppController");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(ThirdPartyWebDialog.this.url) && ThirdPartyWebDialog.this.url.equals(url)) {
                    view.clearHistory();
                }
                if (!loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request != null && request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request != null && request.isForMainFrame() && errorResponse != null) {
                    int statusCode = errorResponse.getStatusCode();
                    if (statusCode == 404 || statusCode >= 500) {
                        showError();
                    }
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                LogUtil.logError("","shouldInterceptRequest  "+request.getUrl());
                handleUrl(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logError("","ThirdWebActivity shouldOverrideUrlLoading"+url);
                if(url.startsWith("weixin://wap/pay?") ){
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastHelper.showToast(R.string.install_wx);
                    }
                    return true;
                } else if(url.startsWith("alipays:")|| url.startsWith("alipay") ){
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastHelper.showToast(R.string.install_alipay);
                    }
                    return true;
                } else {
                    Map extraHeaders =new HashMap();
                    extraHeaders.put("Referer","https://www.shop.example");
                    view.loadUrl(url,extraHeaders);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.logDebug("","onReceivedError failingUrl:" + failingUrl + "errorCode:" +errorCode +" description:" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    hideView(loadingImage);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        ViewGroup container = (RelativeLayout) contentView.findViewById(R.id.root_view);

        int cornerRadius = (int) (35 * context.getResources().getDisplayMetrics().density);

        // The outline reaches one radius below the view, so only the top corners are rounded
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                outline.setRoundRect(0, 0, width, height + cornerRadius, cornerRadius);
            }
        });
        container.setClipToOutline(true);

        // The sheet exists by the time this icon can be tapped, because the content only becomes
        // visible after onCreate has built the sheet.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.animateOut();
                releaseWebView();
            }
        });

    }


    /**
     * Hides the WebView and the error panel and spins the given view. The overlay stays until
     * hideView runs, either from progress 100 or from showError.
     */
    private void showOverlay(View view) {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.wait_device_wait_anim_2);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant, with no easing at the start and
        // end of each cycle.
        rotateAnimation.setInterpolator(lin);
        view.startAnimation(rotateAnimation);
    }


    // Pages signal events to the app through the URLs they request
    private void handleUrl(String url) {
        // This runs on the WebView's request thread, so view work is posted to the UI thread here
        // or inside close(). The checks are substring tests in order and only the first match
        // acts.
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("cloud_service_v2.payment_before_page")) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Cookies are persisted before the callback runs, and both happen on the UI
                    // thread via webView.post.
                    CookieManager.getInstance().flush();
                    if (callback != null) {
                        callback.onPaymentPageOpened();
                    }
                }
            });
        } else if (url.contains("onbackapp") || url.contains("cloud_service_v3.go_experience_it")) {
            close();
        } else if (url.contains("fosPayClose")) {
            close();
        } else if (url.contains("cloud_service_v2.close")) {
            close();
        } else if (url.contains("activateDevice")) {
        } else if (url.contains("cloud_service_v2.activate_service")) {
            // Example: a URL containing cloud_service_v2.activate_service whose code parameter is
            // 1 and whose ipcMac is non-empty passes that ipcMac to findCameraByMac; any other
            // code, or an empty value, does nothing.
            String code = CommonUtils.getQueryParamValue("code", url);
            String ipcMac = CommonUtils.getQueryParamValue("ipcMac", url);
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(ipcMac)) {
                if (code.equals("1")) {
                    CommonUtils.findCameraByMac(ipcMac);
                }
            }
        } else if (url.contains("smart_service.free_pay_success")) {
            // The event is logged and the sheet stays open, unlike the close markers.
            AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);
        } else if (url.contains("cloud_service.go_contact")) {
        } else if (url.contains("cloud_service.close")) {
            close();
        } else if (url.contains("cloud_service.activate_device")) {
            // This marker logs the full URL before closing, unlike the other close markers.
            LogUtil.logDebug("","CloudServiceProductH5Activity shouldInterceptURL url=" + url);
            close();
        }
    }


    /**
     * Marks the load as failed first, so a later onPageFinished for the same load keeps the
     * WebView hidden.
     */
    private void showError() {
        loadFailed = true;
        hideView(loadingImage);
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Posting defers the teardown to the UI thread behind already queued work, which matters when
     * this is reached from handleUrl on the request thread. Clients are cleared first so destroy()
     * calls nothing back in this dialog, and clearCache(true) also removes cached files on disk.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.clearCache(true);
                    webView.destroy();
                }
            });
        }
    }


    /**
     * Hides only the navigation bar. With the swipe behaviour a swipe shows it briefly and it
     * hides again by itself. Returns quietly when the dialog has no window.
     */
    private void hideNavigationBar() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
        }
    }


    private void onCloseTopClicked(View v) {
        close();
    }

    /**
     * Goes through onBackPressed so the label behaves exactly like the system back key.
     */
    private void onBackTopClicked(View v) {
        onBackPressed();
    }

    private void onCloseBottomClicked(View v) {
        close();
    }

    private void onCloseAltClicked(View v) {
        close();
    }

    private void onBackAltClicked(View v) {
        onBackPressed();
    }

    private void onCloseThirdClicked(View v) {
        close();
    }

    /**
     * Passed to the sheet in onCreate; dismisses the dialog without animation and tears down the
     * WebView.
     */
    private void dismissAndRelease() {
        dismiss();
        releaseWebView();
    }

    /**
     * Clears the animation along with hiding the view. loadingLayout is hidden even when view is
     * null or not currently shown.
     */
    public void hideView(View view) {
        if (view != null) {
            if (view.isShown()) {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Can be reached from handleUrl off the UI thread, so the sheet animation is posted to the
     * main looper and releaseWebView posts its own teardown. With no sheet yet, nothing animates
     * and only the WebView is released.
     */
    public void close() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sheet != null) {
                sheet.animateOut();
            }
        });
        releaseWebView();
    }


    /**
     * Remembers url for the retry panel and the history check in onPageFinished, then shows the
     * spinner overlay until progress or an error hides it. Returns without effect if webView is
     * null.
     */
    public void loadUrl(String url) {
        if (webView == null) return;
        this.url = url;
        webView.loadUrl(url);
        showOverlay(loadingImage);
    }

    /**
     * Like loadUrl, but first enables cookies globally and third-party cookies for this WebView,
     * set before the load so they apply to it.
     */
    public void loadUrlWithCookies(String url) {
        if (webView == null) return;
        this.url = url;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 允许第三方Cookie
        cookieManager.setAcceptThirdPartyCookies(webView, true);


        webView.loadUrl(url);
        showOverlay(loadingImage);
    }


    /**
     * Has no effect before the first show(), because sheet is only created in onCreate.
     */
    public void setDraggable(boolean draggable) {
        if (sheet != null) {
            sheet.setDraggable(draggable);
        }
    }
    /**
     * Replaces any earlier callback; passing null turns off the payment-page notification.
     */
    public void setCallback(Callback callback){
        this.callback=callback;

    }

    /**
     * Once the sheet exists, back animates it out and releases the WebView rather than navigating
     * the WebView's history. Before onCreate the default Dialog handling applies.
     */
    @Override
    public void onBackPressed() {
        if (sheet != null) {
            sheet.animateOut();
            releaseWebView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the first show(). The window is stretched to full screen, contentView is wrapped in
     * the swipe layout with dismissAndRelease as its callback, and the window goes edge to edge:
     * decor insets off, transparent bars, no contrast scrim from API 29, content into short-edge
     * cutouts from API 28.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        sheet = new SwipeDismissLayout(getContext(), contentView, () -> dismissAndRelease());
        setContentView(sheet);

        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }
        hideNavigationBar();

    }

    /**
     * Regaining focus, for example after returning from a payment app opened by an intent, hides
     * the navigation bar again if it came back meanwhile.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    /**
     * super.show() calls onCreate on the first show, so sheet is set before animateIn is tried;
     * later shows animate the same sheet in again.
     */
    @Override
    public void show() {
        super.show();
        if (sheet != null) {
            sheet.animateIn();
        }
    }



}
