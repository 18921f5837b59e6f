/*
 * Lets the user confirm binding an email address or phone number with a code. initControl reads
 * the mode and address from the application cache, sets the texts, and starts a countdown that
 * keeps the resend button disabled. Resend sends a new code by an email request or through the SMS
 * SDK. Verify checks the code and posts a bind-relation request. Success finishes the tracked
 * activities and this one. Failures show text in the error tip, which is hidden again on every
 * click or when the code input expands.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.CommonUtils;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;

import java.util.HashMap;
import java.util.Map;

import app.request.SendBindingEmailCodeRequest;
import app.request.SetBindRelationRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class AccountValidCodeActivity extends BaseActivity {
    @BindView(R.id.navigate_title) TextView navigateTitle;
    @BindView(R.id.tv_email_phone) TextView tvEmailPhone;
    @BindView(R.id.et_validcode) ShareDeviceCodeInput etValidcode;
    @BindView(R.id.btn_verify_authcode) Button btnVerifyAuthCode;
    @BindView(R.id.btn_resend_activate_email) Button btn_resend_activate_email;
    @BindView(R.id.tv_errorTip) TextView tvErrorTip;

    private CountDownTimer timer;
    /**
     * Defaults to true, so email mode is used when the cache holds no flag.
     */
    private boolean isEmail = true;
    /**
     * Countdown length in milliseconds, set by initControl according to the mode.
     */
    private long TOTAL_TIME;
    /**
     * Address the code is sent to and bound with; it stays empty when nothing is cached.
     */
    private String EmailorPhone = "";

    private void initControl() {
        // Cached entries are cast directly, so this key must hold a Boolean and register_email a
        // String, or a ClassCastException is thrown.
        Object isEmailObj = ZendevoApplication.getInstance().getCache("isbingemil", false);
        if (isEmailObj != null) {
            isEmail = (Boolean) isEmailObj;
        }

        Object emailorphone = ZendevoApplication.getInstance().getCache("register_email", false);
        if(emailorphone != null){
            EmailorPhone = (String) emailorphone;
        }

        if (isEmail == true) {
            // Email mode waits 2 × 60 × 1000 = 120000 ms (two minutes), and phone mode waits 90000
            // ms.
            TOTAL_TIME = 2 * 60 * 1000;
            navigateTitle.setText(2131952554);
            tvEmailPhone.setText(2131954889);
        } else {
            TOTAL_TIME = 90 * 1000;
            navigateTitle.setText(2131953771);
            tvEmailPhone.setText(2131954890);
        }
        // Resend stays disabled until the countdown's onFinish turns it back on.
        btn_resend_activate_email.setEnabled(false);
        timer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_resend_activate_email != null) {
                    Resources res = getResources();
                    // Remaining time is shown in whole seconds, for example 45300 ms left is
                    // formatted as 45.
                    String text = String.format(res.getString(2131952760), millisUntilFinished / 1000 + "");
                    btn_resend_activate_email.setText(text);
                }
            }

            @Override
            public void onFinish() {
                if (btn_resend_activate_email != null) {
                    btn_resend_activate_email.setText(getString(2131952761));
                    btn_resend_activate_email.setEnabled(true);
                }
            }
        }.start();
        // Typing into an expanded code input hides any earlier error.
        etValidcode.setEditExpandFuncListener(new ShareDeviceCodeInput.EditExpandListener() {
            @Override
            public void onEditExpand() {
                setTipView();
            }
        });
    }

    private void setTipView() {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    private void setErrorTipView(int messageId) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(messageId);
        }
    }

    private void setErrorTipView(String message) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(message);
        }
    }

    /**
     * In both modes the button is disabled and the timer restarted before the request is sent, so
     * another resend has to wait out the full countdown again.
     */
    public void ResendActivateEmail() {
        if (isEmail){
            btn_resend_activate_email.setEnabled(false);
            if (timer != null) {
                timer.start();
            }
            showProgress();
            SendBindingEmailCodeRequest request = new SendBindingEmailCodeRequest(EmailorPhone);
            VolleyUtil.getInstance().addRequest(
                    VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data) {
                            hideProgress("");
                            ToastHelper.showLongToast(2131952751);

                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                            hideProgress("");
                            setErrorTipView(errorMsg);
                        }

                    }, request).build());
        }else{
            // Refuse once the SMS code has been requested ten times
            int count = new AppPrefs(AccountValidCodeActivity.this).getSmsCodeCount();
            // The count is only increased in getCodeSuccess, so failed sends do not use up the
            // limit. At 10 or more, only the error is shown: the button and timer are left as they
            // are.
            if(count > 10 || count == 10){
                setErrorTipView(2131953520);
                return;
            }
            btn_resend_activate_email.setEnabled(false);
            if (timer != null) {
                timer.start();
            }
            showProgress();
            SMSSDK.getInstance().getSmsCodeAsyn(EmailorPhone, "1", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String uuId) {
                    new AppPrefs(AccountValidCodeActivity.this).incrementSmsCodeCount();
                    hideProgress("");
                    ToastHelper.showLongToast(2131954890);
                }

                @Override
                public void getCodeFail(int errorCode, String errorMessage) {
                    // The SDK's own message is not shown; a fixed resource text is used instead.
                    setErrorTipView(2131952759);
                    hideProgress("");
                }
            });
        }
    }

    /**
     * An empty code stops before any request is made. In email mode the code goes straight to the
     * bind request. In phone mode the SMS SDK checks it first, and only then is the bind request
     * posted.
     */
    public void VerifyAuthCode() {
        final String authCode = etValidcode.getText();
        if (TextUtils.isEmpty(authCode)) {
            setErrorTipView(2131952753);
            return;
        }
        if(isEmail){
            showProgress();
            Map params = new HashMap<>();
            params.put("email", EmailorPhone);
            params.put("passCode", authCode);
            SetBindRelationRequest request = new SetBindRelationRequest(params);
            VolleyUtil.getInstance().addRequest(
                    VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data) {
                            hideProgress("");
                            // On success the whole flow ends, not just this screen.
                            onBackPressedOnAndroid();
                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                            hideProgress("");
                            setErrorTipView(errorMsg);
                        }

                    }, request).build());
        }else{
            showProgress();
            // The progress indicator stays up across the SDK check and the bind request, and it is
            // hidden in whichever callback ends the chain.
            SMSSDK.getInstance().checkSmsCodeAsyn(EmailorPhone, authCode, new SmscheckListener() {
                @Override
                public void checkCodeSuccess(String uuId) {
                    Map params = new HashMap<>();
                    params.put("phone", EmailorPhone);
                    params.put("passCode", authCode);
                    SetBindRelationRequest request = new SetBindRelationRequest(params);
                    VolleyUtil.getInstance().addRequest(
                            VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseSucceed(Response2 response, Object data) {
                                    hideProgress("");
                                    onBackPressedOnAndroid();
                                }

                                @Override
                                public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                                    hideProgress("");
                                    setErrorTipView(errorMsg);
                                }

                            }, request).build());
                }

                @Override
                public void checkCodeFail(int errorCode, String errorMessage) {
                    hideProgress("");
                    setErrorTipView(2131952763);
                }
            });
        }
    }


    @Override
    public void create() {
        setContentView(2131558431);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Drops this activity from the shared flow list and cancels the countdown so it stops
        // ticking.
        AppGlobals.flowActivities.remove(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void onBackPressedOnAndroid() {
        ZendevoApplication.getInstance().getCache("isbingemil");
        ZendevoApplication.getInstance().getCache("register_email");

        // Tracked activities are finished first, then this one.
        CommonUtils.finishAllActivities2();
        this.finish();
    }


    @OnClick({R.id.img_close, R.id.btn_resend_activate_email, R.id.btn_verify_authcode})
    public void onViewClicked(View view) {
        // Every click hides the old error first, so a stale message never sits beside a new
        // result.
        setTipView();
        switch (view.getId()) {
            case R.id.img_close: {
                // Close only ends this screen, unlike a successful verify, which also finishes the
                // other activities.
                this.finish();
                break;
            }
            case R.id.btn_resend_activate_email: {
                ResendActivateEmail();
                break;
            }

            case R.id.btn_verify_authcode: {
                VerifyAuthCode();
                break;
            }
        }
    }
}
