/*
 * Shows a full-screen dialog that loads one URL in a WebView with JavaScript on, and keeps a
 * spinner, a title and a back control in step with the page. Navigations are intercepted: payment
 * schemes and "advert_jump" links go to other activities or apps, and everything else reloads in
 * place with a fixed Referer header. Every resource request is also checked for marker substrings
 * that close the dialog, log an event or toggle a floating view. dismiss() posts a cleanup that
 * clears all cookies and the cache and destroys the WebView.
 */
package app.ui.dialog;

import app.log.LogUtil;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.HashMap;
import java.util.Map;

public class WebDialog extends Dialog {
    ImageView backButton;
    View floatingView;
    ImageView loadingIcon;
    private View rootView;
    WebView webView;
    private TextView titleText;
    private String url;

    /**
     * Constructing the dialog starts loading url at once, because setupWebView runs at the end of
     * the constructor.
     */
    public WebDialog(Context context, int i, String url2) {
        super(context, i);
        this.url = url2;
        CommonUtils.getScreenDensity(getContext());
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        setCanceledOnTouchOutside(false);
        this.rootView = View.inflate(getContext(), R.layout.web_dialog, null);
        setContentView(this.rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with match-parent width and height makes the window fill the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        getWindow().setWindowAnimations(R.style.CloseDialog);
        setupWebView();
    }

    /**
     * The clients and the key listener are attached before the loadUrl at the end, so the first
     * page already gets the progress, title and interception callbacks.
     */
    private void setupWebView() {
        this.loadingIcon = (ImageView) this.rootView.findViewById(R.id.img_loading);
        this.titleText = (TextView) this.rootView.findViewById(R.id.label_title);
        this.loadingIcon.setImageResource(2131231563);
        ((AnimationDrawable) this.loadingIcon.getDrawable()).start();
        this.webView = (WebView) this.rootView.findViewById(R.id.wv_home);
        this.floatingView = this.rootView.findViewById(R.id.view_float);
        this.floatingView.setBackgroundResource(R.drawable.btn_status);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.btn_back);
        // There are two close controls. The layout_back area steps back through page history and
        // dismisses only when there is none; btn_back dismisses at once.
        this.rootView.findViewById(R.id.layout_back).setOnClickListener(view -> this.onBackClick(view));
        this.rootView.findViewById(2131362070).setVisibility(View.VISIBLE);
        this.rootView.findViewById(2131362070).setOnClickListener(view -> this.onRefreshClick(view));
        this.backButton.setOnClickListener(view -> this.onCloseClick(view));
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                LogUtil.logError("", "newProgress==" + newProgress);
                // At 100 the spinner hides and the title is set. A lower value during a later
                // navigation, e.g. 10 after a link tap, makes a hidden spinner visible again.
                if (newProgress == 100) {
                    WebDialog.this.loadingIcon.setVisibility(View.GONE);
                    WebDialog.this.titleText.setText(webView.getTitle());
                } else if (View.GONE == WebDialog.this.loadingIcon.getVisibility()) {
                    WebDialog.this.loadingIcon.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (!TextUtils.isEmpty(title)) {
                    // Skips URL-like titles. The new title must not contain "http", and the
                    // WebView's current title must not contain ".com" or ".cn". The text shown is
                    // the WebView's title, not the argument.
                    if (!title.contains("http") && !webView.getTitle().contains(".com") && !webView.getTitle().contains(".cn")) {
                        WebDialog.this.titleText.setText(webView.getTitle());
                    }
                }
                super.onReceivedTitle(webView, title);
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Checked at each page start, so the back control is visible only while history
                // exists.
                if (webView.canGoBack()) {
                    WebDialog.this.backButton.setVisibility(View.VISIBLE);
                } else {
                    WebDialog.this.backButton.setVisibility(View.GONE);
                }
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with about:blank and then an inline message built from
                // R.string.load_web_page_error.
                String errorHtml = "<html><body><div align=\"center\" >" + WebDialog.this.getContext().getString(R.string.load_web_page_error) + "\n" + "</div></body>";
                webView.loadUrl("about:blank");
                webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
                webView.invalidate();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                LogUtil.logError("", "shouldInterceptRequest  " + request.getUrl().toString());
                WebDialog.this.interceptUrl(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                LogUtil.logError("", "ThirdWebActivity shouldOverrideUrlLoading" + str);
                // Order matters: "alipays:" also starts with "alipay", so it is tested first; both
                // branches behave the same. Every branch returns true, so the WebView never loads
                // a URL on its own.
                if (str.startsWith("weixin://wap/pay?")) {
                    Intent wxIntent = new Intent();
                    wxIntent.setAction("android.intent.action.VIEW");
                    wxIntent.setData(Uri.parse(str));
                    WebDialog.this.getContext().startActivity(wxIntent);
                    return true;
                } else if (str.contains("advert_jump")) {
                    // "advert_jump" may appear anywhere in the URL. Such a page opens in
                    // ThirdWebActivity with removeAllCookie set instead of in this dialog.
                    Intent intent = new Intent();
                    intent.setClass(WebDialog.this.getContext(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", str);
                    intent.putExtra("removeAllCookie", true);
                    WebDialog.this.getContext().startActivity(intent);
                    return true;
                } else if (str.startsWith("alipays:")) {
                    // If no app handles the scheme, startActivity throws. The catch then shows an
                    // alert whose positive button opens a fixed https page through ACTION_VIEW and
                    // whose negative button does nothing.
                    try {
                        WebDialog.this.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebDialog.this.getContext()).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WebDialog.this.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://d.alipay.com")));
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (str.startsWith("alipay")) {
                    try {
                        WebDialog.this.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e2) {
                        new AlertDialog.Builder(WebDialog.this.getContext()).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WebDialog.this.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://d.alipay.com")));
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else {
                    // All other URLs load in this same WebView with a fixed Referer header.
                    // Returning true stops the WebView's own load, so the page is requested once.
                    Map<String, String> extraHeaders = new HashMap();
                    extraHeaders.put("Referer", "https://www.shop.example");
                    webView.loadUrl(str, extraHeaders);
                    return true;
                }
            }
        });
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back-key ACTION_DOWN with history goes back a page. Anything else returns
                // false, so when history is empty the dialog's own back handling closes it.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !WebDialog.this.webView.canGoBack()) {
                    return false;
                }
                WebDialog.this.webView.goBack();
                return true;
            }
        });
        this.webView.loadUrl(url);
    }

    private void onBackClick(View view) {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.dismiss();
        }
    }

    private void onRefreshClick(View view) {
        this.webView.reload();
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    /**
     * Checks substrings in order and acts on the first match only; e.g. a URL containing both
     * "onbackapp" and "cloud_service_v2.show" just dismisses. Every subresource passes through
     * here, so a marker in any image or script URL counts too.
     */
    private void interceptUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("onbackapp")) {
                this.dismiss();
            } else if (url.contains("fosPayClose")) {
                this.dismiss();
            } else if (url.contains("cloud_service.close")) {
                this.dismiss();
            } else if (url.contains("cloud_service.go_contact")) {
                this.dismiss();
            } else if (url.contains("cloud_service.activate_device")) {
                LogUtil.logDebug("", "CloudServiceProductH5Activity shouldInterceptURL url=" + url);
                this.dismiss();
            } else if (url.contains("activateDevice")) {
                this.dismiss();
            } else if (url.contains("smart_service.free_pay_success")) {
                // A successful free payment is only logged; the dialog stays open.
                AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);
            } else if (url.contains("cloud_service_v2.show")) {
                // This method is called from the interception thread, so the view change is posted
                // to the view's own thread.
                this.floatingView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebDialog.this.floatingView.setVisibility(View.VISIBLE);
                    }
                });
            } else if (url.contains("cloud_service_v2.hide")) {
                this.floatingView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebDialog.this.floatingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        if (this.webView != null) {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    // CookieSyncManager.createInstance must precede getInstance, which otherwise
                    // throws IllegalStateException. removeAllCookie empties the app's whole
                    // WebView cookie store, not just this dialog's pages.
                    CookieSyncManager.createInstance(WebDialog.this.getContext());
                    CookieManager.getInstance().removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                    // Clients are detached and JavaScript turned off before destroy.
                    // clearCache(true) also deletes the on-disk cache files.
                    WebDialog.this.webView.setWebChromeClient(null);
                    WebDialog.this.webView.setWebViewClient(null);
                    WebDialog.this.webView.getSettings().setJavaScriptEnabled(false);
                    WebDialog.this.webView.clearCache(true);
                    WebDialog.this.webView.destroy();
                }
            });
        }
        // super.dismiss() runs at once, and the posted cleanup runs later on the WebView's thread.
        super.dismiss();
    }
}
