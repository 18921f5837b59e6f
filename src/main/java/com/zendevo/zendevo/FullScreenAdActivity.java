/*
 * Shows a full-screen ad at startup and then routes the user onward. onCreate reads the stored ad
 * JSON and shows the ad only when the time falls inside its window, its URL is set and the
 * AdImageSource lookup returns a bitmap; otherwise it calls goToNextPage at once. A shown ad ends
 * through the timed skipRunnable, the skip button, or a tap that opens the landing page. onCreate
 * also always enqueues a request for fresh ad info and stores it when it differs, so a later start
 * reads the new JSON.
 */
package com.zendevo.zendevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import b.a.a.o;
import b.a.a.u;
import b.a.a.w.h_2;
import b.a.a.w.k;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.IntentKeys;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudAdInfo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.pay.cache.AdImageSource;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.zendevo.zendevo.protocol.RequestTag;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FullScreenAdActivity extends BaseActivity {

    /**
     * Parsed from the stored JSON in onCreate; when it is null, onCreate skips the ad and taps on
     * the image do nothing.
     */
    private CloudAdInfo adInfo;

    /**
     * Set only by the startup image load, from the response's c().
     */
    private Bitmap adBitmap;

    @BindView(R.id.iv_screen_ad)
    ImageView iv_screen_ad;

    /**
     * skip and ad taps remove skipRunnable from this handler, so that a timer and a click do not
     * both navigate.
     */
    private Handler handler = new Handler();

    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            goToNextPage();
        }
    };

    @Override
    public void initView() {
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        setContentView(R.layout.full_screen_ad_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_screen_ad, R.id.btn_screen_ad_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            // Navigates first, then cancels the pending timer so skipRunnable cannot navigate a
            // second time.
            case R.id.btn_screen_ad_skip:
                goToNextPage();
                handler.removeCallbacks(skipRunnable);
                break;
            case R.id.iv_screen_ad:
                if (adInfo != null) {
                    // Land page type 1 passes the location through CameraUtils.formatThirdPartyUrl
                    // before opening ThirdWebActivity; type 2 passes it unchanged.
                    if (1 == adInfo.getLandPageType()) {
                        Intent data = new Intent();
                        data.putExtra("redirectUrl", CameraUtils.formatThirdPartyUrl(adInfo.getLocation()));
                        data.setClass(FullScreenAdActivity.this, ThirdWebActivity.class);
                        startActivity(data);
                        finish();

                    } else if (2 == adInfo.getLandPageType()) {
                        Intent data = new Intent();
                        data.putExtra("redirectUrl", adInfo.getLocation());
                        data.setClass(FullScreenAdActivity.this, ThirdWebActivity.class);
                        startActivity(data);
                        finish();
                    } else {
                        // Any other type leaves the switch here, before removeCallbacks, so the
                        // tap does nothing and the countdown keeps running.
                        break;
                    }
                    handler.removeCallbacks(skipRunnable);
                }
                break;
        }
    }

    private void goToNextPage() {
        // A user who is not logged in goes to LoginActivity, and a logged-in user without unlock
        // goes to MainActivity. With unlock on, the user goes to fingerprint unlock if it is
        // enabled. Otherwise the user goes to the gesture screen when a gesture password is stored
        // for the user name, or to MainActivity when none is. Each unlock screen receives
        // UNLOCK_EXTRA_KEY set to true.
        if (Account.getInstance().getIsLogin()) {
            if (Account.getInstance().isEnableUnlock()) {
                if (CameraUtils.isFingerprintUnlockEnabled()) {
                    Map<String, Serializable> dataMap = new HashMap<>();
                    dataMap.put(IntentKeys.UNLOCK_EXTRA_KEY, true);
                    ActivityNavigator.navigateWithExtras(FullScreenAdActivity.this, FingerprintUnlockActivity.class,
                            true, dataMap);
                } else {
                    String userName = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        if (TextUtils.isEmpty(new ConnectionSettings(FullScreenAdActivity.this).getGesturePassword(userName))) {
                            ActivityNavigator.navigate(FullScreenAdActivity.this, MainActivity.class, true);
                        } else {
                            Map<String, Serializable> dataMap = new HashMap<>();
                            dataMap.put(IntentKeys.UNLOCK_EXTRA_KEY, true);
                            ActivityNavigator.navigateWithExtras(FullScreenAdActivity.this, GestureUnlockActivity.class,
                                    true, dataMap);
                        }
                    }
                }
            } else {
                ActivityNavigator.navigate(FullScreenAdActivity.this, MainActivity.class, true);
            }
        } else {
            ActivityNavigator.navigate(FullScreenAdActivity.this, LoginActivity.class, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final ConnectionSettings connectionSettings = new ConnectionSettings(ZendevoApplication.getContext());
        String adJson = connectionSettings.getAdInfoJson();
        adInfo = new Gson().fromJson(adJson, CloudAdInfo.class);
        if (adInfo != null) {
            long nowTime = System.currentTimeMillis();
            // 时间区间内
            if (nowTime > adInfo.getStartTime() && nowTime < adInfo.getEndTime()) {
                if (!TextUtils.isEmpty(adInfo.getUrl())) {
                    // 加载图片，判断图片源里有没有值
                    loadAdImage(adInfo.getUrl(), true);
                    // 有值则弹广告页，没值就跳过
                    AdImageSource adImageSource = new AdImageSource();
                    Bitmap bitmap = adImageSource.a(adInfo.getUrl());
                    if (bitmap != null) {
                        // showTime is in seconds: a showTime of 3 posts skipRunnable 3000 ms
                        // later.
                        handler.postDelayed(skipRunnable, adInfo.getShowTime() * 1000);
                    } else {
                        goToNextPage();
                    }
                } else {
                    goToNextPage();
                }
            } else {
                goToNextPage();
            }
        } else {
            goToNextPage();
        }

        RequestTag rt = new RequestTag();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new RequestCallback() {

            @Override
            public void onSuccess(Request request, Object result) {
                CloudAdInfo ad = (CloudAdInfo) result;
                if (ad != null) {
                    // Stores the server's ad when nothing was cached, its updateTime is newer, its
                    // id is empty, or its URL changed. For example, the same URL with a non-empty
                    // id and an updateTime of 5 against a cached 7 leaves the stored JSON
                    // untouched.
                    if (adInfo == null || ad.getUpdateTime() > adInfo.getUpdateTime() || TextUtils.isEmpty(ad.getId()) ||
                            !TextUtils.equals(ad.getUrl(), adInfo.getUrl())) {
                        String json = new Gson().toJson(ad);
                        connectionSettings.setAdInfoJson(json);
                        // Passes isStartUp false, so the callback leaves the ImageView alone and
                        // the image is requested without being shown.
                        loadAdImage(ad.getUrl(), false);
                    }
                }
            }

            @Override
            public void onFailure(Request request, int errorCode, String message) {
            }
        }, rt).build());
    }

    /**
     * 下载图片
     */
    private void loadAdImage(String mUrl, final boolean isStartUp) {
        // An empty or null URL returns before any request is made.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        o mRequestQueue = k.a(ZendevoApplication.getContext());
        // The AdImageSource passed here is of the same type that onCreate queries to decide
        // whether the ad is shown.
        new h_2(mRequestQueue, new AdImageSource()).d(mUrl, new h_2.g_2() {

            @Override
            public void a(h_2.f_2 response, boolean isImmediate) {
                // Only the startup load sets the image; the null check on iv_screen_ad covers a
                // callback arriving while the field is unbound.
                if (isStartUp) {
                    adBitmap = response.c();
                    // 给ImageView设置上图片
                    if (adBitmap != null && iv_screen_ad != null) {
                        BitmapDrawable bd = new BitmapDrawable(getResources(), adBitmap);
                        iv_screen_ad.setBackground(bd);
                    }
                }
            }

            @Override
            public void b(u error) {

            }
        });
    }
}
