/*
 * Runs the second step of password recovery: it receives the address from step one as
 * forget_cloud_email, lets the user type the received code, verifies it, and on success opens
 * ForgetPwdActivity_3 with both the address and the code. Whether the address is a phone number
 * decides each branch: phone numbers are sent and checked through the JPush SMS SDK, other
 * addresses through Volley requests answered in callback. A CountDownTimer keeps the resend button
 * disabled for TOTAL_TIME and enables it when it finishes; each successful resend restarts it.
 * strEmail and TOTAL_TIME are set in initControl, strValidCode on each submitted code, and all
 * handlers share them.
 */
package com.zendevo.zendevo.module.login;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.log.LogUtil;
import app.request.CheckActivateCodeEntity;
import app.request.GetActivateCodeRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity_2 extends BaseActivity implements View.OnClickListener
{
    /**
     * Countdown length in milliseconds: 90000 (90 s) for a phone number and 120000 (120 s)
     * otherwise, chosen in initControl and reused for every restart.
     */
    private long TOTAL_TIME;
    /**
     * Volley tags for the resend request and the code check request, passed to addRequestWithTag.
     */
    private String ForgetPwdTwoGetActiveCode = "ForgetPwdTwoGetActiveCode";
    private String ForgetPwdTwoCheckActiveCode = "ForgetPwdTwoCheckActiveCode";

    @BindView(R.id.et_validcode)
    VerificationCodeInput et_validcode;
    @BindView(R.id.tvEmailPhone)
    TextView tvEmailPhone;
    @BindView(R.id.btn_verify_auth_code)
    Button btn_verify_auth_code;
    @BindView(R.id.btn_resend_activate_email)
    Button btn_resend_activate_email;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;
    /**
     * Code last submitted for the server check; onResponseSucceed forwards it to step three, so it
     * is set before the request goes out.
     */
    private String strValidCode = null;
    /**
     * Address from step one; it becomes null if the extra is missing, which TextUtils.isEmpty
     * treats like empty.
     */
    private String strEmail = "";
    /**
     * The running countdown; onDestroy cancels it so ticks stop after the screen closes.
     */
    private CountDownTimer timer;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.navigate_left)
    View navigate_left;

    @Override
    public void create()
    {
        AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_forgetpwd_2);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy()
    {
        AppGlobals.loginActivities.remove(this);
    }

    private void initControl()
    {
        navigate_title.setText(R.string.txt_reg_get_new_pwd);
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        strEmail = getIntent().getStringExtra("forget_cloud_email");
        // Filling the code input submits it at once, through the same validateInputCode path as
        // the verify button.
        et_validcode.setOnCompleteListener(new VerificationCodeInput.CompleteListener() {

            @Override
            public void onComplete(String content) {
                LogUtil.logDebug("", "完成输入");
                validateInputCode(content);
            }

            @Override
            public void onInput() {
                // Typing hides the error tip with INVISIBLE, which keeps its layout space.
                tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
                String strInputText = et_validcode.getCurrentInputContent();
                if (TextUtils.isEmpty(strInputText)) {
                } else {
                }
            }
        });

        btn_verify_auth_code.setOnClickListener(this);
        btn_resend_activate_email.setOnClickListener(this);
        // Resend starts disabled; only the countdown's onFinish enables it.
        btn_resend_activate_email.setEnabled(false);
        if (TextUtils.isEmpty(strEmail))
        {
            // 如果Email过来的为空，就判断当前位置，目前国内位置，都认为是手机号码注册，国内以外都认为是邮箱注册
            if (getResources().getConfiguration().locale.getCountry().equals("CN"))
            {
                // 默认认为是手机注册
                TOTAL_TIME = 90000;
                tvEmailPhone.setText(R.string.txt_find_phone_message);
            } else
            {
                // 默认认为邮箱注册
                TOTAL_TIME = 120000;
                tvEmailPhone.setText(R.string.txt_find_email_message);
            }
        } else
        {
            // With an address, the phone-number check picks both the timer length and the hint
            // text, e.g. a phone number gives 90000 ms and the phone message.
            if (CommonUtils.isPhoneNumber(strEmail))
            {
                TOTAL_TIME = 90000;
                tvEmailPhone.setText(R.string.txt_find_phone_message);
            } else
            {
                TOTAL_TIME = 120000;
                tvEmailPhone.setText(R.string.txt_find_email_message);
            }
        }

        // 开启倒数计时
        startCountDownTimer(TOTAL_TIME);
    }

    /**
     * Starts a countdown ticking once per second; each tick writes the remaining whole seconds
     * into the resend button's text, e.g. 89500 ms left shows 89, and onFinish restores the resend
     * label and enables the button.
     */
    private void startCountDownTimer(long time)
    {
        timer = new CountDownTimer(time, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // unbind sets this field to null, so each tick checks before writing.
                if (btn_resend_activate_email != null)
                {
                    String text = String
                            .format(getResources().getString(R.string.txt_login_anew_resend_new_mail) + "",
                                    millisUntilFinished / 1000 + "");
                    btn_resend_activate_email.setText(text);
                }
            }

            @Override
            public void onFinish()
            {
                if (btn_resend_activate_email != null)
                {
                    btn_resend_activate_email.setText(getString(R.string.txt_resend_get_verifycode));
                    btn_resend_activate_email.setEnabled(true);
                }
            }
        }.start();
    }

    /**
     * Handles both Volley replies, told apart by entity name: CheckActivateCode for the code check
     * and GetActivateCodeEntity for a resend.
     */
    RequestCallback callback = new RequestCallback()
    {

        @Override
        public void onResponseSucceed(Response2 respinse2, Object obj)
        {
            String entityName = respinse2.getEntityName();
            switch (entityName)
            {
                case "CheckActivateCode":
                    // For this entity obj is an int: 0 means the code is valid, 20060 a wrong
                    // code, 1244 an expired one. Other values are shown as a wrong code.
                    int ret = (int) obj;
                    // 验证码校验成功
                    if (ret == 0)
                    {
                        hideProgress("");
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("forget_cloud_email", strEmail);
                        param.put("forget_cloud_validcode", strValidCode);
                        ActivityUtils.startActivityWithExtrasAndAnim(ForgetPwdActivity_2.this, ForgetPwdActivity_3.class, true, param,
                                true);
                    } else if (ret == 20060)
                    {
                        hideProgress("");
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.toast_check_validatecode_error);
                    } else if (ret == 1244)
                    {
                        hideProgress("");
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.toast_check_verifycode_overdue);
                    } else
                    {
                        hideProgress("");
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.toast_check_validatecode_error);
                    }
                    break;
                // A resend succeeded: the button is disabled again before the countdown restarts,
                // so it cannot be pressed until the new timer finishes.
                case "GetActivateCodeEntity":
                    hideProgress("");
                    ToastHelper.showLongToast(R.string.toast_activate_email_already_available);
                    btn_resend_activate_email.setEnabled(false);
                    // 开启倒数计时
                    startCountDownTimer(TOTAL_TIME);
                    break;
            }

        }

        @Override
        public void onResponseFailed(Response2 response2, int errorCode, String errorMsg)
        {
            hideProgress("");
            // Both requests share this callback, so failures are sorted by error code and then by
            // which request failed; the tip view shows check failures and toasts show resend
            // failures.
            switch (errorCode)
            {
                // For codes 66 and 20062 the server's message is shown only when the check failed;
                // a resend failing with these codes shows nothing.
                case 66:
                case 20062:
                    if (response2.getEntityName().equals("CheckActivateCode"))
                    {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(errorMsg);
                    }
                    break;
                // Code 1244 gives the host-offline toast for a resend and the expired-code tip for
                // a check.
                case 1244:
                    if (response2.getEntityName().equals("GetActivateCodeEntity"))
                    {
                        ToastHelper.showLongToast(R.string.tip_account_host_offline);
                    } else if (response2.getEntityName().equals("CheckActivateCode"))
                    {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.toast_check_verifycode_overdue);
                    }
                    break;
                // Other codes prefer the server message and fall back to a fixed text when it is
                // empty: host-offline for a resend, expired-code for a check.
                default:
                    if (response2.getEntityName().equals("GetActivateCodeEntity"))
                    {
                        if (TextUtils.isEmpty(errorMsg))
                        {
                            ToastHelper.showLongToast(R.string.tip_account_host_offline);
                        } else
                        {
                            ToastHelper.showLongTextToast(errorMsg);
                        }
                    } else if (response2.getEntityName().equals("CheckActivateCode"))
                    {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(errorMsg))
                        {
                            tv_forgetpwd_error_tip.setText(R.string.toast_check_verifycode_overdue);
                        } else
                        {
                            tv_forgetpwd_error_tip.setText(errorMsg);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Empty input shows the none-entered tip without any request; otherwise progress is shown and
     * the code goes to the SMS SDK for a phone number or to the server for anything else.
     */
    private void validateInputCode(final String strInputText) {
        if (TextUtils.isEmpty(strInputText)) {
            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
            tv_forgetpwd_error_tip.setText(R.string.tip_verify_code_none);
        } else {
            showProgress();
            // Stored before either check so the server callback can forward it; the SMS path
            // passes strInputText directly.
            strValidCode = strInputText;
            if (CommonUtils.isPhoneNumber(strEmail)) {
                SMSSDK.getInstance().checkSmsCodeAsyn(strEmail, strInputText,
                        new SmscheckListener() {

                            @Override
                            public void checkCodeFail(int errCode, String errMsg) {
                                hideProgress("");
                                tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                                tv_forgetpwd_error_tip
                                        .setText(R.string.toast_check_validatecode_error);
                            }

                            @Override
                            public void checkCodeSuccess(String arg0) {
                                hideProgress("");
                                Map<String, String> param = new HashMap<String, String>();
                                param.put("forget_cloud_email", strEmail);
                                param.put("forget_cloud_validcode", strInputText);
                                ActivityUtils.startActivityWithExtrasAndAnim(ForgetPwdActivity_2.this,
                                        ForgetPwdActivity_3.class, true, param, true);
                            }
                        });
            } else {
                // The server answer arrives in callback under CheckActivateCode, where the int
                // result picks the tip or the move to step three.
                CheckActivateCodeEntity active = new CheckActivateCodeEntity(strInputText, strEmail);
                VolleyUtil.getInstance().addRequestWithTag(
                        VolleyUtil.createJsonRequest(callback, active).build(), ForgetPwdTwoCheckActiveCode);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each click clears toasts, hides the tip and closes the keyboard before acting.
        ToastHelper.cancelToast();
        tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
        CommonUtils.hideKeyboard(this);
        switch (v.getId())
        {
            case R.id.navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_verify_auth_code:
                // 验证激活码
                String strInputText = et_validcode.getCurrentInputContent();
                validateInputCode(strInputText);
                break;
            case R.id.btn_resend_activate_email:
                // Resend does nothing when no address came from step one.
                if (!TextUtils.isEmpty(strEmail))
                {
                    showProgress();
                    if (CommonUtils.isPhoneNumber(strEmail))
                    {
                        AppPrefs appPrefs = new AppPrefs(ForgetPwdActivity_2.this);
                        int count = appPrefs.getSmsCodeCount();
                        // This check refuses only above 10 stored sends, so a send at a count of
                        // exactly 10 still goes out from this screen, while step one stops at 10.
                        if(count>10) {
                            hideProgress("");
                            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                            tv_forgetpwd_error_tip.setText(R.string.toast_get_validatecode_too_much);
                        }else {
                            SMSSDK.getInstance().getSmsCodeAsyn(strEmail, "1",
                                    new SmscodeListener() {

                                        @Override
                                        public void getCodeFail(int errCode, String errMsg) {
                                            hideProgress("");
                                            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                                            tv_forgetpwd_error_tip
                                                    .setText(R.string.tip_account_host_offline);
                                        }

                                        @Override
                                        public void getCodeSuccess(String arg0) {
                                            hideProgress("");
                                            AppPrefs appPrefs = new AppPrefs(ForgetPwdActivity_2.this);
                                            // The send counter grows only on success, as in step
                                            // one, and the countdown restarts with the button
                                            // disabled.
                                            appPrefs.incrementSmsCodeCount();
                                            ToastHelper.showLongToast(R.string.txt_find_phone_message);
                                            btn_resend_activate_email.setEnabled(false);
                                            // 开启倒数计时
                                            startCountDownTimer(TOTAL_TIME);
                                        }
                                    });
                        }
                    } else
                    {
                        // Email resend goes through Volley; its result arrives in callback as
                        // GetActivateCodeEntity, which restarts the countdown on success.
                        GetActivateCodeRequest request = new GetActivateCodeRequest(strEmail);
                        VolleyUtil.getInstance().addRequestWithTag(
                                VolleyUtil.createJsonRequest(callback, request).build(), ForgetPwdTwoGetActiveCode);
                    }
                }
                break;
        }
    }

    /**
     * Cancelling here stops onTick and onFinish from touching views after the activity is
     * destroyed; nulling lets a later check see there is no timer.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
}
