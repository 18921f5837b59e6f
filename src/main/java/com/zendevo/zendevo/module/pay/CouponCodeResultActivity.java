/*
 * Shows whether coupon activation succeeded, using the "result" and "stringid" extras from the
 * activate screen and the coupon info it cached. create lays out and binds the views, then
 * initControl fills in coupon details when present and calls setUIType. On success, a delayed task
 * on mHandler clears the activity stack and opens the main screen. destroy removes any pending
 * task.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CouponCodeInfo;

public class CouponCodeResultActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "CouponCodeResultActivity";

    @BindView(R.id.ll_coupon_code_result_detail_all)
    View ll_coupon_code_result_detail_all;

    @BindView(R.id.tv_cost_result_activate)
    TextView tv_cost_result_activate;

    @BindView(R.id.tv_coupon_activate_result)
    TextView tv_coupon_activate_result;

    @BindView(R.id.tv_coupon_activate_fail)
    TextView tv_coupon_activate_fail;

    @BindView(R.id.tv_coupon_activate_fail_suggestion)
    TextView tv_coupon_activate_fail_suggestion;

    @BindView(R.id.tv_coupon_code_result_activate)
    TextView tv_coupon_code_result_activate;

    @BindView(R.id.tv_cloud_service_result_activate)
    TextView tv_cloud_service_result_activate;

    @BindView(R.id.tv_valid_result_activate)
    TextView tv_valid_result_activate;

    @BindView(R.id.iv_coupon_code_result_img)
    ImageView iv_coupon_code_result_img;

    private CouponCodeInfo mCouponCodeInfo;

    /**
     * Holds the delayed return-to-main task so destroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    private void initControl() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ac_result));
        mCouponCodeInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");
        // With no coupon info or an empty amount list, only the success or failure state is
        // applied and the coupon details are left unset.
        if (mCouponCodeInfo == null || mCouponCodeInfo.amoutListMap.size() == 0) {
            // Defaults are -2 for a missing result, which takes the failure branch, and -1 for a
            // missing message id, which keeps the layout's own failure text.
            setUIType(getIntent().getIntExtra("result", -2), getIntent().getIntExtra("stringid", -1));
            return;
        }
        if (mCouponCodeInfo != null) {
            tv_coupon_code_result_activate.setText(mCouponCodeInfo.couponCode);
            tv_cloud_service_result_activate.setText(mCouponCodeInfo.serialName);
            tv_valid_result_activate.setText(mCouponCodeInfo.currencyDesc);
        }
        setUIType(getIntent().getIntExtra("result", -2), getIntent().getIntExtra("stringid", -1));
    }

    /**
     * Any result other than 0 counts as failure, including the -1 sent by the activate screen and
     * the -2 default. The detail block is shown only on success.
     */
    private void setUIType(int result, int stringid) {
        if (result == 0) {
            iv_coupon_code_result_img.setVisibility(View.VISIBLE);
            iv_coupon_code_result_img.setImageResource(R.mipmap.autofocus);
            tv_coupon_activate_result.setText(R.string.ac_succ);
            tv_coupon_activate_fail.setVisibility(View.GONE);
            tv_coupon_activate_fail_suggestion.setVisibility(View.GONE);
            ll_coupon_code_result_detail_all.setVisibility(View.VISIBLE);
            // Return to the main screen shortly after a successful activation.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // All open activities are closed before MainActivity starts, so back
                    // navigation does not return to the payment flow.
                    CommonUtils.finishAllActivities2();
                    ActivityNavigator.startActivity(CouponCodeResultActivity.this, MainActivity.class, true);
                }
            }, 2000);
        } else {
            iv_coupon_code_result_img.setVisibility(View.VISIBLE);
            iv_coupon_code_result_img.setImageResource(R.mipmap.clear_success);
            tv_coupon_activate_result.setText(R.string.tv_set_fail);
            tv_coupon_activate_fail.setVisibility(View.VISIBLE);
            // Only a positive resource id replaces the failure text.
            if (stringid > 0) {
                tv_coupon_activate_fail.setText(getResources().getString(stringid));
            }
            tv_coupon_activate_fail_suggestion.setVisibility(View.VISIBLE);
            ll_coupon_code_result_detail_all.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.ac_coupon_code_result);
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
        }
    }

    @Override
    public void destroy() {
        // Removes all pending messages, including the delayed navigation, so it never runs after
        // this screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
