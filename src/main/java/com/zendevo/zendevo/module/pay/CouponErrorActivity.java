/*
 * Shows why a coupon could not be used, based on cached coupon info and the separately cached raw
 * coupon code. initControl turns the info's errorCode into a message through getErrorCode and
 * fills in the code and plan rows. For errorCode 883426 it also opens a dialog that can open the
 * plan web page for the payment camera.
 */
package com.zendevo.zendevo.module.pay;

import app.util.CommonUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CouponCodeInfo;

import api.ApiUrls;

public class CouponErrorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_coupon_error_tip)
    TextView tv_coupon_error_tip;

    @BindView(R.id.tv_coupon_code_error_value)
    TextView tv_coupon_code_error_value;

    @BindView(R.id.tv_coupon_code_plan_value)
    TextView tv_coupon_code_plan_value;

    @BindView(R.id.tv_coupon_code_cost_value)
    TextView tv_coupon_code_cost_value;

    @BindView(R.id.ly_conpon_plan)
    View ly_conpon_plan;

    @BindView(R.id.ly_conpon_cost)
    View ly_conpon_cost;

    // Maps the server's coupon error code to a message resource.
    private int getErrorCode(CouponCodeInfo couponCodeInfo) {
        // Missing info gives string_no, and so does any code not listed. Codes 883426 and 883422
        // both give coupon_curr_plan_include.
        if (couponCodeInfo == null) {
            return R.string.string_no;
        }
        switch (couponCodeInfo.errorCode) {
            case 883426:
                return R.string.coupon_curr_plan_include;
            case 883410:
                return R.string.coupon_curr_type_incompatible;
            case 883401:
                return R.string.coupon_actived;
            case 883402:
                return R.string.coupon_code_deleted;
            case 883403:
                return R.string.coupon_invalid;
            case 883404:
                return R.string.coupon_code_no_find;
            case 883405:
                return R.string.coupon_type_incompatible;
            case 883406:
                return R.string.coupon_limit;
            case 883421:
                return R.string.coupon_cons;
            case 883422:
                return R.string.coupon_curr_plan_include;
        }
        return R.string.string_no;
    }

    private void initControl() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.ac_result);
        // The raw cached code is a fallback, shown first and then replaced by the info's
        // couponCode when that is non-empty.
        String couponCode = (String) ZendevoApplication.getInstance().getCache("coupon_code");
        CouponCodeInfo couponCodeInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");
        tv_coupon_error_tip.setText(getResources().getString(getErrorCode(couponCodeInfo)));
        tv_coupon_code_error_value.setText(couponCode);
        // Without coupon info only the fallback code and the string_no message appear, and no
        // dialog opens.
        if (couponCodeInfo != null) {
            if (!TextUtils.isEmpty(couponCodeInfo.couponCode)) {
                tv_coupon_code_error_value.setText(couponCodeInfo.couponCode);
            }
            if (!TextUtils.isEmpty(couponCodeInfo.serialName)) {
                // The plan row is shown only when a non-empty serialName exists; otherwise it
                // keeps its layout visibility.
                ly_conpon_plan.setVisibility(View.VISIBLE);
                tv_coupon_code_plan_value.setText(couponCodeInfo.serialName);
            }
            // Only 883426 opens the dialog; 883422 shares its message but gets no dialog.
            if (couponCodeInfo.errorCode == 883426) {
                showOperateDialog();
            }
        }
    }

    /**
     * The dialog is shown first, and then its text views are set and wired. Confirm opens the plan
     * page without dismissing the dialog, and Cancel only dismisses it.
     */
    private void showOperateDialog() {
        final Dialog dialog = new Dialog(CouponErrorActivity.this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_normal);
        dialog.show();

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvConfirm = dialog.findViewById(R.id.tvConfirm);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvConfirm.setText(R.string.btn_goto);
        tvCancel.setText(R.string.string_cancel);
        tvMsg.setText(R.string.coupon_code_activat_tip);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment camera is read from the cache at tap time, not when the screen
                // opens. Its name, MAC and OEM code, plus the zone flag, build the plan URL.
                Camera camera = (Camera) ZendevoApplication.getInstance().getCache(Constant.paymentCameraKey, false);
                Intent intent = new Intent(CouponErrorActivity.this, ThirdWebActivity.class);
                String url = ApiUrls.getMyPlanUrl(CommonUtils.isComZone(), camera.getDeviceName(), camera.getMacAddr(), camera.getOemCode());
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.ac_coupon_error_result);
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

    }
}
