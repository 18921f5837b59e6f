/*
 * Screen for signing in with a phone number and an SMS code. Requesting a code disables the code
 * button, and a successful SMS request starts a 90 second countdown that enables it again. Logging
 * in sends the phone and code; on success it marks the login as not third-party, fires a cloud
 * server info request and opens MainActivity. The bound views are set to null when the binding is
 * cleared, so the asynchronous callbacks check get_verification_code before touching it. The
 * screen joins AppGlobals.loginActivities in create and leaves it in destroy.
 */
package com.zendevo.zendevo.module.login;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableTextView;

import app.request.AuthorizeOneClickCloudEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.SendVerificationCodeBySmsEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class VerificationCodeLoginActivity extends BaseActivity {

    @BindView(R.id.ei_username)
    CommonEditText ei_username;
    @BindView(R.id.login_verification_code)
    EditText login_verification_code;
    @BindView(R.id.get_verification_code)
    VariableTextView get_verification_code;
    @BindView(R.id.btn_login)
    VariableButton01 btn_login;
    @BindView(R.id.tv_login_error_tip)
    TextView tv_login_error_tip;
    @BindView(R.id.ly_login_verification_code)
    LinearLayout ly_login_verification_code;
    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    @BindView(R.id.ly_bg)
    View ly_bg;
    /**
     * Holds the running countdown so destroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Read from the launching intent. When true, the back arrow is shown, and pressing it returns
     * result code 6.
     */
    private boolean ISONKEYLOGIN;

    /**
     * An empty or malformed number gets the same toast. The code button stays disabled from the
     * send until the request fails or the countdown finishes, so it cannot be pressed again while
     * a request is pending.
     */
    private void SendVerificationCodeBySms() {
        String mobile = ei_username.getText().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.showToast(R.string.enter_correct_phone_number);
            return;
        }
        if (!CommonUtils.isPhoneNumber(mobile)) {
            ToastHelper.showToast(R.string.enter_correct_phone_number);
            return;
        }
        showProgress();
        get_verification_code.setEnabled(false);
        SendVerificationCodeBySmsEntity sendVerificationCodeBySmsEntity = new SendVerificationCodeBySmsEntity(mobile);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // 90 * 1000 ms gives a 90 second wait before a new code can be requested.
                startCountDownTimer(90 * 1000);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                // get_verification_code is null once the bindings are cleared, so the UI is left
                // alone when the response arrives after unbind.
                if (get_verification_code != null) {
                    hideProgress("");
                    get_verification_code.setEnabled(true);
                    ToastHelper.showToast(R.string.fill_in_400);
                }
            }
        }, sendVerificationCodeBySmsEntity).build());
    }

    /**
     * Must run after binding, since every view field it touches is set by the binding.
     */
    private void initControl() {
        if (AppGlobals.appSetting.themeStyle == 0) {
            ly_bg.setBackgroundResource(R.drawable.login_bg);
        } else {
            ly_bg.setBackgroundResource(R.color.bg_white);
        }
        ISONKEYLOGIN = getIntent().getBooleanExtra("ISONKEYLOGIN", false);
        iv_left_arrow.setVisibility(ISONKEYLOGIN ? View.VISIBLE : View.GONE);

        ei_username.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
            @Override
            public void haveInput(boolean have) {
                // Login is enabled only for a valid phone number. The code field is not checked
                // here; login() checks it on click.
                if (have) {
                    String mobile = ei_username.getText().trim();
                    if (CommonUtils.isPhoneNumber(mobile)) {
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setEnabled(false);
                    }
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void focusValidate(String str) {

            }

            @Override
            public void visibleTip() {

            }
        });

        login_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the code field's focus onto the container's selected state.
                ly_login_verification_code.setSelected(hasFocus);
            }
        });
    }

    /**
     * Checks run in this order: phone empty, phone format, then code empty. The first failure
     * shows its toast and returns before any progress indicator appears.
     */
    private void login() {
        String mobile = ei_username.getText().trim();
        String verificationCode = login_verification_code.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.showToast(R.string.enter_correct_phone_number);
            return;
        }
        if (!CommonUtils.isPhoneNumber(mobile)) {
            ToastHelper.showToast(R.string.enter_correct_phone_number);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastHelper.showToast(R.string.input_verification_code);
            return;
        }
        showProgress();
        AuthorizeOneClickCloudEntity authorizeOneClickCloudEntity = new AuthorizeOneClickCloudEntity(mobile, verificationCode);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                appPrefs.setNewThirdPartyLogin(false);
                GetCloudServerInfoRequest getCloudServerInfoRequest = new GetCloudServerInfoRequest();
                // Sent with a null callback and not awaited; navigation continues at once.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, getCloudServerInfoRequest).build());
                ActivityUtils.startActivityWithAnim(VerificationCodeLoginActivity.this, MainActivity.class, true, true);
                CommonUtils.finishAllActivities();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                hideProgress("");
                ToastHelper.showToast(R.string.verification_code_error);
            }
        }, authorizeOneClickCloudEntity).build());
    }

    /**
     * Ticks every 1000 ms and shows the whole seconds left, truncated, so 45500 ms remaining shows
     * 45S.
     */
    private void startCountDownTimer(long millisInFuture) {
        timer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (get_verification_code != null) {
                    get_verification_code.setText((millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {

                if (get_verification_code != null) {
                    get_verification_code.setText(getString(R.string.get_verification_code));
                    get_verification_code.setEnabled(true);
                }
            }
        };
        timer.start();
    }

    @Override
    public void create() {
        // Theme 0 pairs a transparent status bar with the login background drawable set in
        // initControl; other themes use white.
        if (AppGlobals.appSetting.themeStyle == 0) {
            StatusBarHelper.setStatusBarColor(this, true, R.color.transparent);
        } else {
            StatusBarHelper.setStatusBarColor(this, false, R.color.bg_white);
        }
        // Paired with the removal in destroy.
        AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_verification_code_login);
        // Binding must follow setContentView, because it looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Cancelling stops further onTick and onFinish calls after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        AppGlobals.loginActivities.remove(this);
    }

    @OnClick({R.id.get_verification_code, R.id.btn_login, R.id.iv_left_arrow, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code:
                SendVerificationCodeBySms();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_left_arrow:
                // Returns result code 6 with an empty intent to the caller, unlike close, which
                // finishes with no result set.
                setResult(6, new Intent());
                finish();
                break;
            case R.id.close:
                finish();
                break;
        }
    }
}
