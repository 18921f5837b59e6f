/*
 * Runs the verification-code step of a forgotten-password flow. It reads an email and a remaining
 * countdown from application-wide global values, then lets the user submit a code for that email
 * or, once the countdown ends, ask for a new one. Both requests are tagged so they can be
 * cancelled together when the loading dialog is dismissed or the view is destroyed. One shared
 * ResponseListener handles both replies, choosing by API name. An accepted code stores the email,
 * the code and the remaining countdown as globals and moves on to ForgetPwd_3, while the back key
 * or the left navigation button returns to ForgetPwd_1.
 */
package com.zendevo.zendevo.module.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.ActivateCodeRequest;
import com.zendevo.zendevo.entity.CheckActivateCodeRequest;
import api.RequestManager;
import api.Response;
import api.ResponseListener;
import com.zendevo.zendevo.common.userwidget.ForgetpwdVerifyCodeInput;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.KeyboardUtil;

public class ForgetPwd_2 extends BaseFragment implements View.OnClickListener {

    /**
     * These tags identify the two kinds of in-flight request so RequestManager can cancel them by
     * tag.
     */
    private String getActiveCodeTag = "ForgetPwdTwoGetActiveCode";
    private String checkActiveCodeTag = "ForgetPwdTwoCheckActiveCode";

    @BindView(R.id.et_validcode)
    ForgetpwdVerifyCodeInput et_validcode;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;
    @BindView(R.id.btn_verify_auth_code)
    Button btn_verify_auth_code;
    @BindView(R.id.btn_resend_activate_email)
    Button btn_resend_activate_email;

    /**
     * This holds the last submitted code, so the success handler can store it for the next step.
     */
    private String validCode = null;
    private String email = "";
    /**
     * This holds the remaining milliseconds as a string. It is loaded from globals in initView,
     * refreshed on every timer tick and written back to globals on success.
     */
    private String countDown = "";
    private LoadingDialog loadingDialog = null;

    private CountDownTimer countDownTimer;
    private Unbinder unbinder;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_left)
    View navigate_left;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgetpwd_2, container, false);
        // Binding must come before initView, because initView uses the bound fields; the unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        navigate_title.setText(R.string.forgetpwd_forgetpwd3_title);
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        // If no global email is set, email stays "" and the resend button sends nothing.
        String emailStr = (String) ZendevoApplication.getInstance().getGlobalValue("forget_cloud_email");
        if (emailStr != null) {
            email = emailStr;
        }
        et_validcode.setEditExpandFuncListener(new com.zendevo.zendevo.common.userwidget.ForgetpwdVerifyCodeInput.TextChangeListener() {
            @Override
            public void onTextChanged() {
                // Any edit hides the error tip left by the previous attempt.
                tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
                String validCode = et_validcode.getText();
                if (TextUtils.isEmpty(validCode)) {
                    et_validcode.setEnabled(false);
                } else {
                    et_validcode.setEnabled(true);
                }
            }
        });
        btn_verify_auth_code.setOnClickListener(this);
        btn_resend_activate_email.setOnClickListener(this);
        // Resend starts disabled; only the timer's onFinish enables it.
        btn_resend_activate_email.setEnabled(false);


        // The countdown resumes from the stored value: "45000" gives 45 seconds, while null or
        // empty gives 2*60*1000 = 120000 ms. A non-numeric string makes parseLong throw.
        countDown = (String) ZendevoApplication.getInstance().getGlobalValue("forget_count_down");
        long time;
        if (TextUtils.isEmpty(countDown)) {
            time = 2 * 60 * 1000;
        } else {
            time = Long.parseLong(countDown);
        }

        startCountDown(time);
    }

    private void startCountDown(long time) {
        // The timer ticks once per second, and each call to startCountDown replaces the field with
        // a new timer.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This null check is needed because unbind clears the bound fields in
                // onDestroyView, while the timer is only cancelled later in onDestroy.
                if (btn_resend_activate_email != null) {
                    // Seconds are shown by integer division, so 119850 ms displays as 119.
                    String resend = String.format(getResources().getString(R.string.forgetpwd_resend_activate_email), (millisUntilFinished / 1000) + "");
                    btn_resend_activate_email.setText(resend);
                }
                // The remaining time is updated even when the view is gone, so it stays current
                // for the success handler.
                countDown = millisUntilFinished + "";
            }

            @Override
            public void onFinish() {
                if (btn_resend_activate_email != null) {
                    btn_resend_activate_email.setText(getString(R.string.forgetpwd_resend_activate_email_resend));
                    btn_resend_activate_email.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events. Only ACTION_UP of the
        // back key navigates, so one press moves back once, and returning true consumes the key.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP
                            && i == KeyEvent.KEYCODE_BACK) {
                        showPreviousFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                                R.id.ll_login_manager, new ForgetPwd_1());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here also fires the dialog's dismiss listener, which cancels both tagged
        // requests.
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer outlives the view until this point, which is why its callbacks null-check the
        // button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showLoading(String text) {
        // The dialog is created once and reused. Its dismiss listener cancels both tagged requests
        // on every dismissal, including dismissLoading after a reply arrives.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancelRequest(checkActiveCodeTag);
                    RequestManager.getInstance().cancelRequest(getActiveCodeTag);
                }
            });
        }
        loadingDialog.setLoadingText(text);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Any toast and the soft keyboard are cleared before any click is handled.
        ToastUtil.cancel();
        KeyboardUtil.hideKeyboard(getActivity());
        switch (view.getId()) {
            case R.id.btn_navigate_left: {
                showPreviousFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                        R.id.ll_login_manager, new ForgetPwd_1());
                break;
            }
            case R.id.btn_verify_auth_code: {
                //验证验证码是否正确
                validCode = et_validcode.getText().trim();
                // The input is trimmed, so whitespace-only input counts as empty: it shows the
                // error tip and sends no request.
                if (TextUtils.isEmpty(validCode)) {
                    tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                    tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_activate_code_null);
                } else {
                    showLoading(getString(R.string.forgetpwd_verify_auth_code));
                    CheckActivateCodeRequest checkActivateCodeRequest = new CheckActivateCodeRequest(validCode, email);
                    RequestManager.getInstance().addRequest(RequestManager.createRequest(responseListener, checkActivateCodeRequest).build(), checkActiveCodeTag);
                }
                break;
            }
            case R.id.btn_resend_activate_email: {
                // With no email, nothing is sent and no feedback is shown.
                if (!TextUtils.isEmpty(email)) {
                    showLoading(getString(R.string.forgetpwd_resend_activate_email_resend));
                    ActivateCodeRequest activateCodeRequest = new ActivateCodeRequest(email);
                    RequestManager.getInstance().addRequest(RequestManager.createRequest(responseListener, activateCodeRequest).build(), getActiveCodeTag);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both tagged requests are cancelled alongside clearing the bound views.
        unbinder.unbind();
        RequestManager.getInstance().cancelRequest(checkActiveCodeTag);
        RequestManager.getInstance().cancelRequest(getActiveCodeTag);
    }

    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponseSucceed(Response response, Object result) {
            // Replies are routed by API name; any other name is ignored.
            switch (response.getApiName()) {
                case "CheckActivateCode":
                    // The CheckActivateCode result is cast to int. 0 accepts the code, 20060 shows
                    // the invalid-code tip, and any other value shows the general failure tip.
                    int errCode = (int) result;
                    if (errCode == 0) {
                        dismissLoading();
                        // These values are saved before navigating; countDown is whatever the last
                        // tick wrote.
                        ZendevoApplication.getInstance().setGlobalValue("forget_cloud_email", email);
                        ZendevoApplication.getInstance().setGlobalValue("forget_cloud_validcode", validCode);
                        ZendevoApplication.getInstance().setGlobalValue("forget_count_down", countDown);
                        showNextFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                                R.id.ll_login_manager, new ForgetPwd_3());
                    } else if (errCode == 20060) {
                        dismissLoading();
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_valid_invalid);
                    } else {
                        dismissLoading();
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                    }
                    break;
                case "GetActivateCodeEntity":
                    dismissLoading();
                    ToastUtil.show(R.string.forget_psw_validcode_notice);
                    btn_resend_activate_email.setEnabled(false);
                    // A successful code request disables resend and restarts the full 120000 ms
                    // countdown.
                    startCountDown(2 * 60 * 1000);
                    break;
            }
        }

        @Override
        public void onResponseFailed(Response response, int errorCode, String errorMsg) {
            // The loading dialog is dismissed first on every failure, whatever the code or API.
            dismissLoading();
            switch (errorCode) {
                // For code 1244, each API shows its own fixed message.
                case 1244: {
                    if (response.getApiName().equals("CheckActivateCode")) {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                    } else if (response.getApiName().equals("GetActivateCodeEntity")) {
                        ToastUtil.show(R.string.forgetpwd_request_valid_err);
                    }
                    break;
                }
                // For codes 20062 and 66, the server's message is shown only for
                // CheckActivateCode; a resend failing with these codes gives no feedback.
                case 20062:
                case 66: {
                    if (response.getApiName().equals("CheckActivateCode")) {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(errorMsg);
                    }
                    break;
                }
                // Any other code prefers the server's message and falls back to a fixed string
                // when it is empty.
                default: {
                    if (response.getApiName().equals("GetActivateCodeEntity")) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.show(R.string.forgetpwd_request_valid_err);
                        } else {
                            ToastUtil.showText(errorMsg);
                        }
                    } else if (response.getApiName().equals("CheckActivateCode")) {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(errorMsg)) {
                            tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                        } else {
                            tv_forgetpwd_error_tip.setText(errorMsg);
                        }
                    }
                    break;
                }
            }
        }
    };
}
