/*
 * Shows the Dropbox authorization page in a WebView and captures the token that page displays. The
 * page address is read from the application cache under Constant.dropboxAuthAddressKey, which
 * DropboxSetting fills before starting this activity. After each page finishes loading, injected
 * JavaScript passes the body HTML to JsBridge.showSource. On the authorization host, the value
 * after readonly="" is stored under Constant.dropboxDataTokenKey and the activity finishes, so
 * DropboxSetting can read the token when it resumes.
 */
package com.zendevo.zendevo.module.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.LogUtil;

/**
 * Dropbox云服务配置
 */
public class DropboxConfig extends BaseActivity {
    private static final String TAG = "DropboxConfig";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; V1829A Build/QP1A.190711.020) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/56.0.0.0 Mobile Safari/537.36";
    private String authAddress = "";//授权地址
    String authCode = "";
    /**
     * Written by the page callbacks on the UI thread and read by JsBridge, which the WebView calls
     * on another thread, hence volatile.
     */
    private volatile String currentPageUrl;
    @BindView
    ProgressBar pb_web_view;
    @BindView
    WebView webview;

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    private String getUAInfo() {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(this);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private boolean isAuthHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(authAddress)) {
            return false;
        }
        String authHost = Uri.parse(authAddress).getHost();
        String pageHost = Uri.parse(url).getHost();
        return authHost != null && authHost.equalsIgnoreCase(pageHost);
    }

    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initControl() {
        findViewById(R.id.navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.navigate_right_BT).setVisibility(View.VISIBLE);
        findViewById(R.id.navigate_right_BT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.reload();
            }
        });
        authAddress = (String)ZendevoApplication.getInstance().getCache(Constant.dropboxAuthAddressKey, false);
        LogUtil.logDebug(TAG, "authAddress----->" + authAddress);
        webview.getSettings().setJavaScriptEnabled(true);

        LogUtil.logDebug(TAG, "webview ua=" + webview.getSettings().getUserAgentString());
        LogUtil.logDebug(TAG, "webview getUAInfo=" + getUAInfo().replace("; wv", ""));

        // The escaped default agent, with the "; wv" token removed, replaces the WebView's own
        // agent before the first load.
        webview.getSettings().setUserAgentString(getUAInfo().replace("; wv",""));

        webview.loadUrl(authAddress);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value makes it visible again if it was
                // hidden and updates it, so a reload shows progress anew.
                if (newProgress == 100) {
                    pb_web_view.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pb_web_view.getVisibility()) {
                        pb_web_view.setVisibility(View.VISIBLE);
                    }
                    pb_web_view.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) DropboxConfig.this.findViewById(R.id.navigate_title)).setText(view.getTitle());
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                // Calls the bridge's showSource with the whole body HTML each time any page
                // finishes, so the token check repeats on every page load.
                view.loadUrl("javascript:window.local_obj.showSource(document.body.innerHTML)");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                ((TextView) DropboxConfig.this.findViewById(R.id.navigate_title)).setText(R.string.AM_LOADING);
                super.onPageStarted(view, url, favicon);
            }
        });
        webview.clearHistory();
        webview.clearCache(true);
        // The name local_obj must match the window.local_obj call injected in onPageFinished.
        webview.addJavascriptInterface(new JsBridge(), "local_obj");

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropbox_config);
        // initControl uses webview and pb_web_view, so binding has to come first.
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }
    class JsBridge {
        @JavascriptInterface
        public void showSource(String html) {
            // Pages from any host other than the authorization address's are ignored, so their
            // HTML is never scanned.
            if (html == null || !isAuthHost(currentPageUrl)) {
                return;
            }
            // the page holds the token, so its content is not logged
            LogUtil.logDebug("showSource", "showSource----html received");
            String pattern1 = "readonly=\"\" value=\"([^\"]+)\"";
            Pattern reg = Pattern.compile(pattern1);
            Matcher matcher = reg.matcher(html);
            String code = null;
            if(matcher.find()){
                code = matcher.group();  // 找到匹配的表达式并截取
                // The 19 characters cut from the front are exactly readonly="" value=" and the
                // last one is the closing quote. For example, a match readonly="" value="abc" has
                // length 23, so substring(19, 22) gives abc.
                code = code.substring(19, code.length()-1);
                LogUtil.logDebug("showSource", "dataToken----> received");

            }
            // The activity finishes only once a non-empty value is found; otherwise it stays open
            // for the next page load.
            if (!TextUtils.isEmpty(code)) {
                ZendevoApplication.getInstance().putCache(Constant.dropboxDataTokenKey, code);
                finish();
            }
        }
    }
}
