/*
 * Takes the verification code for login authentication and then either completes the login or
 * applies a change to the authentication setting. The user name decides the channel: phone numbers
 * use the JPush SMSSDK to send and check codes, and anything else uses server requests. The
 * updateAuthentication extra decides the outcome. When the extra is absent or empty, a successful
 * check marks the user logged in and opens MainActivity; otherwise the setting is updated and the
 * screen closes. A CountDownTimer built in initControl keeps the resend button disabled until it
 * runs out, and destroy cancels it.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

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
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.entity.Account;

import app.request.UpdateSubdeviceAuthStateRequest;
import app.request.GetAuthenticationCodeEntity;
import app.request.CheckAuthenticationCodeEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class LoginAuthenticationCodeActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.tv_email_phone)
    TextView tvEmailPhone;

    @BindView(R.id.et_validcode)
    ShareDeviceCodeInput etValidcode;

    @BindView(R.id.btn_verify_auth_code)
    Button btnVerifyAuthCode;

    @BindView(R.id.btn_resend_activate_email)
    Button btn_resend_activate_email;

    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;


    /**
     * Value passed by the previous screen. It is null when the screen was opened without that
     * extra, which TextUtils.isEmpty treats the same as empty.
     */
    String updateAuthentication;

    /**
     * Starts true and is cleared in initControl for phone-number user names. Every send and check
     * branches on it.
     */
    private boolean isEmail = true;
    private String EmailorPhone = "";
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds, set in initControl before the timer is built: 120000 for
     * email, 90000 for phone.
     */
    private long TOTAL_TIME;

    @Override
    public void create() {
        setContentView(R.layout.activity_code_login_auth);
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    public void destroy() {
        // Stops onTick and onFinish from touching views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Hides the progress indicator itself, so callers need not. It marks the account as logged in
     * and writes it to shared preferences before opening MainActivity, then calls
     * CommonUtils.finishAllActivities.
     */
    private void goToMain() {
        hideProgress("");
        Account account = Account.getInstance();
        account.setIsLogin(true);
        account.writeSharePreference(ZendevoApplication.getInstance());

        ActivityUtils.startActivityWithAnim(this, MainActivity.class, true, true);
        CommonUtils.finishAllActivities();
    }


    private void initControl() {
        EmailorPhone = Account.getInstance().getUserName();

        updateAuthentication= getIntent().getStringExtra("updateAuthentication");


        if (CommonUtils.isPhoneNumber(EmailorPhone)) {
            isEmail = false;
        }

        if (isEmail) {
            navigateTitle.setText(R.string.login_auth_email_title);
            tvEmailPhone.setText(R.string.register_enter_8_number_2);
            TOTAL_TIME = 120 * 1000;
        } else {
            TOTAL_TIME = 90 * 1000;
            navigateTitle.setText(R.string.code_verify);
            tvEmailPhone.setText(R.string.register_enter_8_number);
        }

        /*初始化计时器*/
        btn_resend_activate_email.setEnabled(false);
        // Ticks once per second. l is the time left in milliseconds, and the label shows l / 1000:
        // for example, 89999 ms shows 89, and the first tick of an email countdown shows about
        // 120. The button is enabled only in onFinish.
        timer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long l) {
                if (btn_resend_activate_email != null) {
                    btn_resend_activate_email.setText(String.format(getResources().getString(R.string.wifi_login_resend_email), (l / 1000) + ""));
                }
            }

            @Override
            public void onFinish() {
                if (btn_resend_activate_email != null) {
                    btn_resend_activate_email.setText(getString(R.string.resend_email));
                    btn_resend_activate_email.setEnabled(true);
                }
            }
        }.start();
        // Hides the error tip whenever the code input fires its expand callback.
        etValidcode.setEditExpandFuncListener(new ShareDeviceCodeInput.EditExpandListener() {
            @Override
            public void onEditExpand() {
                setTipView();
            }
        });


    }

    @OnClick({R.id.navigate_back_image, R.id.btn_resend_activate_email,R.id.btn_verify_auth_code})
    public void onViewClicked(View view) {
        // Every click first hides the previous error, so an old message does not stay next to a
        // new attempt.
        setTipView();
        switch (view.getId()) {
            case R.id.btn_verify_auth_code:
                VerifyAuthCode();
                break;

            case R.id.btn_resend_activate_email:
                ResendActivateEmail();
                break;
            case R.id.navigate_back_image:
                finish();
                break;

        }
    }


    /**
     * Despite its name, this method resends for both channels. Each branch disables the button and
     * restarts the timer before sending, so the button stays disabled for the full countdown
     * whatever the result.
     */
    public void ResendActivateEmail() {
        if (isEmail) {
            btn_resend_activate_email.setEnabled(false);

            if (timer != null) {
                timer.start();
            }

            showProgress();
            final GetAuthenticationCodeEntity request = new GetAuthenticationCodeEntity();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    hideProgress("");
                    ToastHelper.showLongToast(R.string.email_has_been_send);
                }

                @Override
                public void onResponseFailed(Response2 response, int httpCode, String errorMessage) {
                    hideProgress("");
                    setErrorTipView(errorMessage);
                }
            }, request).getRequest());

        } else {
            int codeCount = new AppPrefs(this).getSmsCodeCount();
            // Same cap as the previous screen: sends stop once the stored count reaches 10, and
            // the count only rises in getCodeSuccess.
            if (codeCount > 10 || codeCount == 10) {
                setErrorTipView(R.string.over_verification_code_count);
                return;
            } else {
                btn_resend_activate_email.setEnabled(false);

                if (timer != null) {
                    timer.start();
                }

                showProgress();
                SMSSDK.getInstance().getSmsCodeAsyn(EmailorPhone, "1", new SmscodeListener() {

                    @Override
                    public void getCodeSuccess(String s) {
                        new AppPrefs(LoginAuthenticationCodeActivity.this).incrementSmsCodeCount();
                        hideProgress("");
                        ToastHelper.showLongToast(R.string.register_enter_8_number);
                    }

                    @Override
                    public void getCodeFail(int i, String s) {
                        setErrorTipView(R.string.get_code_fail);
                        hideProgress("");
                    }
                });
            }

        }


    }

    public void VerifyAuthCode() {
        // An empty input stops here with a hint and sends nothing.
        final String code = etValidcode.getText();
        if (TextUtils.isEmpty(code)) {
            setErrorTipView(R.string.assocaite_verification_code_hint);
            return;
        }
        if (isEmail) {
            showProgress();
            // For non-phone names, one request carries both the code and updateAuthentication.
            // Success therefore needs no second request, and the screen either finishes or logs
            // in.
            final CheckAuthenticationCodeEntity request = new CheckAuthenticationCodeEntity(updateAuthentication,code);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {

                    hideProgress("");
                    if (TextUtils.isEmpty(updateAuthentication)) {
                        goToMain();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int httpCode, String errorMessage) {
                    hideProgress("");
                    setErrorTipView(R.string.auth_code_error);

                }
            }, request).getRequest());
        } else {
            showProgress();
            SMSSDK.getInstance().checkSmsCodeAsyn(EmailorPhone, code, new SmscheckListener() {

                @Override
                public void checkCodeSuccess(String s) {
                    // For phone names the SDK only checks the code, so a setting change needs a
                    // separate UpdateSubdeviceAuthStateRequest. The progress indicator stays up
                    // until that request answers, or until goToMain hides it.
                    if (TextUtils.isEmpty(updateAuthentication)) {
                        goToMain();
                    } else {
                        final UpdateSubdeviceAuthStateRequest request = new UpdateSubdeviceAuthStateRequest(updateAuthentication);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response, Object result) {
                                hideProgress("");
                                finish();
                            }

                            @Override
                            public void onResponseFailed(Response2 response, int httpCode, String errorMessage) {
                                hideProgress("");
                                // Shows the server's errorMessage text as it is, unlike the fixed
                                // string used when a code check fails.
                                setErrorTipView(errorMessage);

                            }
                        }, request).getRequest());
                    }
                }

                @Override
                public void checkCodeFail(int i, String s) {
                    hideProgress("");
                    setErrorTipView(R.string.auth_code_error);

                }
            });
        }

    }

    /*设置错误提示*/
    private void setErrorTipView(int id) {
        // The null checks in these tip helpers skip callbacks that arrive after the binding has
        // set tvErrorTip to null.
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(id);
        }
    }

    private void setErrorTipView(String text) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(text);
        }
    }

    private void setTipView() {
        if (tvErrorTip != null) {
            // INVISIBLE rather than GONE keeps the tip's space in the layout, so hiding and
            // showing it does not shift the views around it.
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

}
