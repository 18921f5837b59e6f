/*
 * Shows the custom AI detection help page from the "redirectUrl" extra in a WebView, with a
 * progress bar and a reload button. When opened with is_need_add_custom_ai, it also shows an add
 * button that launches CustomAIManageActivity. A successful add returns result code 1 to the
 * caller. Leaving through back returns RESULT_OK. The activity is registered in
 * AppGlobals.flowActivities from create until destroy. destroy also clears cookies and tears down
 * the WebView.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * 自定义AI检测说明界面
 */
public class CustomAIDetectionIntroduceActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = "CustomAIDetectionIntroduceActivity";

    //自定义标签
    private final int ADD_CUSTOM_AI_TAG = 1001;

    @BindView
    ProgressBar bar;

    @BindView
    WebView web_view;

    @BindView
    TextView navigate_title;

    @BindView
    Button btn_return;

    /**
     * Taken from the application cache. Here it is only re-stored under the same key and passed to
     * analytics.
     */
    private Camera currCam;

    /**
     * Set to true by CustomAIDetectionActivity when the camera has no tags yet.
     */
    private boolean is_need_add_custom_ai;

    private void initControl() {
        navigate_title.setText(getResources().getString(R.string.custom_face_ai_detection));
        currCam  = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
        is_need_add_custom_ai = getIntent().getBooleanExtra("is_need_add_custom_ai", false);
        // btn_return is bound to the btn_add_custom_ai_tag view, so this line shows or hides the
        // add button.
        btn_return.setVisibility(is_need_add_custom_ai ? View.VISIBLE : View.GONE);
        // The refresh button is looked up by id rather than bound, and it only reloads the current
        // page.
        findViewById(R.id.btn_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web_view.reload();
            }
        });
        WebSettings webSettings = web_view.getSettings();
        // Enables JavaScript and lets media start without a user gesture, for the loaded help
        // page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        web_view.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100. Any lower value shows it again. For example, a reload
                // reporting 10 after a finished load at 100 makes the bar visible at 10%.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                }
                else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Without extras or with an empty URL, the WebView stays blank.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("redirectUrl");
            if (!TextUtils.isEmpty(url)) {
                web_view.loadUrl(url);
            }
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.third_web_content);
        ButterKnife.bind(this);
        initControl();
        // Registered in AppGlobals.flowActivities here and removed in destroy.
        AppGlobals.flowActivities.add(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        // Removal here pairs with the add in create. Skipping it would leave this activity listed
        // in the shared collection.
        AppGlobals.flowActivities.remove(this);
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws.
        // removeAllCookie clears the process-wide cookie store, not only this page's cookies.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (web_view != null) {
            // The clients are detached and the cache cleared before destroy, so no callbacks reach
            // this activity during teardown.
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            WebSettings webSettings = web_view.getSettings();
            webSettings.setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The WebView is paused and resumed along with the activity, which stops page activity
        // while the screen is not shown.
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
     * Finishes the activities tracked by CommonUtils.finishAllActivities2, and then this one.
     */
    public void onBackPressedOnAndroid() {
        CommonUtils.finishAllActivities2();
        finish();
    }

    @Override
    public void onBackPressedCompat() {
        // The result is set before super so it is in place when the activity finishes. The caller
        // then closes itself if it still has no tags.
        setResult(Activity.RESULT_OK);
        super.onBackPressedCompat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(Activity.RESULT_OK == resultCode){
            //添加成功后返回
            if (requestCode == ADD_CUSTOM_AI_TAG) {
                // Returns 1 rather than RESULT_OK, so CustomAIDetectionActivity re-queries its
                // list instead of treating this as a plain back.
                setResult(1);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /*点击事件*/
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                // Same RESULT_OK as the back-press path, so both exits look alike to the caller.
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(R.anim.out_translate_in_alpha, R.anim.out_to_right);
                break;
            case R.id.btn_add_custom_ai_tag://添加自定义标签
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_now", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                startActivityForResult(new Intent(CustomAIDetectionIntroduceActivity.this, CustomAIManageActivity.class), ADD_CUSTOM_AI_TAG);
                break;
        }
    }
}
