/*
 * Shows a cached coupon's details and, when the user taps activate, redeems it for the cached
 * payment camera and then opens the result screen. initControl reads the coupon info and the
 * camera from the application cache. onClick picks the amount whose currency matches the coupon's
 * default and sends the activation request through the shared callback. A zero reply code leads to
 * a valid-grant query, then an ability query, then two grant calls that share completion flags.
 * showResultActivity is the only place that opens CouponCodeResultActivity, and it puts the coupon
 * info back in the cache first.
 */
package com.zendevo.zendevo.module.pay;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import api.CloudGrantFlow;
import api.RequestCallback;
import api.Response2;
import api.ResultCallback;
import api.VolleyUtil;
import app.request.ActivateCouponCodeGrantEntity;
import app.request.QueryIpcValidGrantEntity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.AmountInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CouponCodeInfo;

public class CouponCodeActivateActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "CouponCodeActivateActivity";

    /**
     * Entry of amoutListMap chosen in onClick, the first whose currency equals defaultCurrency;
     * while it is null no activation request is sent.
     */
    private AmountInfo mAmountInfo;

    private CouponCodeInfo mCouponCodeInfo;

    @BindView(R.id.tv_coupon_code_activate)
    TextView tv_coupon_code_activate;

    @BindView(R.id.tv_cloud_service_activate)
    TextView tv_cloud_service_activate;

    @BindView(R.id.tv_cost_activate)
    TextView tv_cost_activate;

    @BindView(R.id.tv_valid_activate)
    TextView tv_valid_activate;

    @BindView(R.id.tv_camera_activate)
    TextView tv_camera_activate;

    @BindView(R.id.btn_coupon_code_activate)
    Button btn_coupon_code_activate;

    /**
     * Set by both callbacks of activateCloudGrant; together with isActivateCloudRecord it lets
     * whichever grant callback finishes second open the result screen.
     */
    private boolean isActivateRich = false;

    /**
     * Set by both callbacks of activateRichMediaGrant; paired with isActivateRich as the second
     * half of the completion check.
     */
    private boolean isActivateCloudRecord = false;

    /**
     * Camera read from the cache in initControl; while null, the activate button does nothing and
     * onResponseSucceed ignores every reply.
     */
    private Camera payCam;

    /**
     * One callback serves both the activation request and the valid-grant query, and tells them
     * apart by the reply's api name.
     */
    RequestCallback callback = new RequestCallback() {

        @Override
        public void onResponseFailed(Response2 response, int code, String desc) {
            // A failed activation request shows the failure screen with the generic error. A
            // failed valid-grant query still reports success (result 0), because that query is
            // sent only after activation returned code 0.
            if (response.getApiName().equals("activatecouponcodegrant")) {
                showResultActivity(-1, R.string.un_define_error);
            } else {
                if (response.getApiName().equals("QueryIpcValidGrant")) {
                    showResultActivity(0, R.string.ac_succ);
                }
            }
        }

        @Override
        public void onResponseSucceed(Response2 response, Object data) {
            if (payCam == null) {
                return;
            }
            if (response.getApiName().equals("activatecouponcodegrant")) {
                // Only Integer data is handled; any other reply type ends here with no screen
                // change.
                if (data instanceof Integer) {
                    int code = (int) data;
                    // Code 0 means activation was accepted, so the valid-grant query for payCam
                    // follows and routes back into this same callback.
                    if (code == 0) {
                        QueryIpcValidGrantEntity queryEntity = new QueryIpcValidGrantEntity(payCam);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, queryEntity).build());
                    } else {
                        // Known non-zero codes map to specific failure messages; for example,
                        // 883402 opens the result screen with -1 and coupon_code_deleted, and an
                        // unlisted code gives un_define_error.
                        switch (code) {
                            case 883401:
                                showResultActivity(-1, R.string.coupon_actived);
                                break;
                            case 883402:
                                showResultActivity(-1, R.string.coupon_code_deleted);
                                break;
                            case 883403:
                                showResultActivity(-1, R.string.coupon_invalid);
                                break;
                            case 883404:
                                showResultActivity(-1, R.string.coupon_code_no_find);
                                break;
                            default:
                                showResultActivity(-1, R.string.un_define_error);
                                break;
                        }
                    }
                }
            } else {
                if (response.getApiName().equals("QueryIpcValidGrant")) {
                    activateCLoudAndRich();
                }
            }
        }
    };

    /**
     * Queries the camera's abilities first. Only onResult goes on to the two grant calls, while
     * onComplete and onProgress open the success screen directly.
     */
    private void activateCLoudAndRich() {
        EllaRaMethodImpl controller = new EllaRaMethodImpl();
        controller.queryAbility(payCam, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                // The result screen opens once both grant requests have answered.
                CloudGrantFlow grantFlow = new CloudGrantFlow();
                grantFlow.activateCloudGrant(payCam, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        isActivateRich = true;
                        if (isActivateCloudRecord) {
                            showResultActivity(0, R.string.ac_succ);
                        }
                    }

                    @Override
                    public void onFailure() {
                        isActivateRich = true;
                        if (isActivateCloudRecord) {
                            showResultActivity(0, R.string.ac_succ);
                        }
                    }
                });
                grantFlow.activateRichMediaGrant(payCam, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        isActivateCloudRecord = true;
                        if (isActivateRich) {
                            showResultActivity(0, R.string.ac_succ);
                        }
                    }

                    @Override
                    public void onFailure() {
                        isActivateCloudRecord = true;
                        if (isActivateRich) {
                            showResultActivity(0, R.string.ac_succ);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                showResultActivity(0, R.string.ac_succ);
            }

            @Override
            public void onProgress(Object data, int percent) {
                showResultActivity(0, R.string.ac_succ);
            }
        });
    }

    private void initControl() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.ac_activate_coupon);
        // Coupon info is read under the same key that showResultActivity writes. If it is missing
        // or its amount list is empty, labels and payCam stay unset, so activation cannot start.
        mCouponCodeInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");
        if (mCouponCodeInfo == null || mCouponCodeInfo.amoutListMap.size() == 0) {
            return;
        }
        tv_coupon_code_activate.setText(mCouponCodeInfo.couponCode);
        tv_cloud_service_activate.setText("" + mCouponCodeInfo.serialName);
        tv_valid_activate.setText(mCouponCodeInfo.currencyDesc);
        // The camera is read only once coupon info has passed the check above.
        payCam = (Camera) ZendevoApplication.getInstance().getCache(Constant.paymentCameraKey, false);
        if (payCam != null && !TextUtils.isEmpty(payCam.getDeviceName())) {
            tv_camera_activate.setText(payCam.getDeviceName());
        }
    }

    /**
     * result 0 means success and -1 means failure; stringId travels as the "stringid" extra. The
     * progress indicator is hidden before the next screen starts.
     */
    private void showResultActivity(int result, int stringId) {
        hideProgress(0);
        ZendevoApplication.getInstance().putCache("coupon_code_info", mCouponCodeInfo);
        Intent intent = new Intent(CouponCodeActivateActivity.this, CouponCodeResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("stringid", stringId);
        startActivity(intent);
        overridePendingTransition(R.anim.mm_fadein, R.anim.mm_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initControl, which writes to the bound TextViews.
        setContentView(R.layout.ac_coupon_code_activate);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_titlebar_back:
                finish();
                break;
            case R.id.btn_coupon_code_activate:
                if (payCam != null) {
                    payCam.set_open_cloud(-1);
                    // Linear search with an early break. For example, with currencies [USD, EUR]
                    // and defaultCurrency EUR, index 1 is chosen.
                    for (int i = 0; i < mCouponCodeInfo.amoutListMap.size(); i++) {
                        if (mCouponCodeInfo.defaultCurrency.equals(mCouponCodeInfo.amoutListMap.get(i).currency)) {
                            mAmountInfo = mCouponCodeInfo.amoutListMap.get(i);
                            break;
                        }
                    }
                    if (mAmountInfo != null) {
                        showProgress();
                        // The request carries the coupon id, the camera's MAC address and the
                        // chosen currency; its reply arrives in callback.
                        ActivateCouponCodeGrantEntity grantEntity = new ActivateCouponCodeGrantEntity(mCouponCodeInfo.id, payCam.getMacAddr(), mAmountInfo.currency);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, grantEntity).build());
                    }
                }
                break;
        }
    }

    /**
     * Nothing to release here; in-flight requests still report to callback.
     */
    @Override
    public void destroy() {

    }
}
