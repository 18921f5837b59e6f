/*
 * Hosts a WebView for an account-linking flow. It loads the redirectUrl extra and uses an optional
 * fixed title from the extras; otherwise it shows a placeholder title and then the page's own
 * title. Navigation to either of two fixed account-link redirect prefixes is handed to an external
 * VIEW intent, and the activity then finishes. The activity is in AppGlobals.loginActivities from
 * create() until destroy(). destroy() removes all cookies and tears down the WebView.
 */
package com.zendevo.zendevo.module.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

import app.log.LogUtil;

public class AccountLinkWebActivity extends BaseActivity {

  private WebView web_view;
  private TextView mNavigateTittle;
  /**
   * Non-empty only when the extras supplied a title; while set, page starts and page loads leave
   * the navigation title alone.
   */
  private String mFixedTittle;

  @Override
  public void destroy() {
    // CookieSyncManager.getInstance() throws unless createInstance() has run, so this call comes
    // first.
    CookieSyncManager.createInstance(this);
    CookieManager.getInstance().removeAllCookie();
    CookieSyncManager.getInstance().sync();

    if (web_view != null) {
      // The clients are detached before destroy() so no page callback reaches this finishing
      // activity.
      web_view.setWebChromeClient(null);
      web_view.setWebViewClient(null);

      web_view.getSettings().setJavaScriptEnabled(false);
      web_view.clearCache(true);
      web_view.destroy();
    }

    // Pairs with the add in create(), so the global list does not keep this activity after it is
    // destroyed.
    AppGlobals.loginActivities.remove(AccountLinkWebActivity.this);
  }

  @Override
  public void create() {
    setContentView(R.layout.web_view);

    web_view = findViewById(R.id.web_view);
    mNavigateTittle = findViewById(R.id.navigate_title);
    final ProgressBar progressBar = findViewById(2131364284);

    AppGlobals.loginActivities.add(AccountLinkWebActivity.this);

    // Steps back through page history first and closes the activity only when no history is left.
    findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (web_view.canGoBack()) {
          web_view.goBack();
        } else {
          onBackPressedOnAndroid();
        }
      }
    });

    // Made visible here; tapping it reloads the current page.
    findViewById(2131362070).setVisibility(View.VISIBLE);
    findViewById(2131362070).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        web_view.reload();
      }
    });


    findViewById(2131363397).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressedOnAndroid();
      }
    });

    WebSettings settings = web_view.getSettings();
    settings.setJavaScriptEnabled(true);
    // Lets page media start without a user gesture.
    settings.setMediaPlaybackRequiresUserGesture(false);

    web_view.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // Each new page resets the title to a placeholder; onProgressChanged later replaces it
        // with the page title.
        if (TextUtils.isEmpty(mFixedTittle)) {
          mNavigateTittle.setText(2131954227);
        }

        // This control closes the page and is shown only when there is history to leave behind.
        if (webView.canGoBack()) {
          findViewById(2131363397).setVisibility(View.VISIBLE);
        } else {
          findViewById(2131363397).setVisibility(View.GONE);
        }

        super.onPageStarted(webView, s, bitmap);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
          // A matching redirect is opened by whatever app handles its URL; returning true stops
          // the WebView from loading it itself.
          if (url.contains("https://www.vendor.example/AlexaLink/Vendor") || url.contains("https://www.vendor.example/app_link/alexa/Vendor")) {
            // the query of the redirect may carry account-link credentials, so only the path is logged
            LogUtil.logError("", "url=====" + Uri.parse(url).getPath());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
            return true;

          } else {
            // Every other URL, and an empty one, gets the default handling.
            return super.shouldOverrideUrlLoading(webView, url);
          }
        } else {
          return super.shouldOverrideUrlLoading(webView, url);
        }
      }
    });

    web_view.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100, the navigation title becomes the page title, unless a fixed title came from
        // the extras.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
          if (TextUtils.isEmpty(mFixedTittle)) {
            TextView tv = (TextView) findViewById(R.id.navigate_title);
            tv.setText(view.getTitle());
          }

        } else {
          // A new load that starts after a finished one shows the bar again.
          if (View.GONE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
          }
          progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
      }

      @Override
      public void onReceivedTitle(WebView webView, String s) {

        if (TextUtils.isEmpty(mFixedTittle)) {

        }
        super.onReceivedTitle(webView, s);

      }
    });


    // The back key is consumed only when there is page history; returning false lets the activity
    // handle it otherwise.
    web_view.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
          if (web_view.canGoBack()) {
            web_view.goBack();
            return true;
          }
        }
        return false;
      }
    });
    // Page callbacks arrive on the UI thread after create() returns, so mFixedTittle is set before
    // onPageStarted checks it, even though loadUrl is called first.
    Bundle extras = getIntent().getExtras();
    if (null != extras) {
      String url = extras.getString("redirectUrl");
      if (!TextUtils.isEmpty(url)) {
        web_view.loadUrl(url);
      }
      String title = extras.getString("extar_third_web_tittle");
      if (!TextUtils.isEmpty(title)) {
        mFixedTittle = title;
        mNavigateTittle.setText(title);
      }
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The WebView is resumed and paused with the activity; the null check covers a WebView that
    // was never assigned.
    if (web_view != null) {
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

  /**
   * Shared close path for the back button when no history is left and for the close control.
   */
  public void onBackPressedOnAndroid() {
    finish();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
