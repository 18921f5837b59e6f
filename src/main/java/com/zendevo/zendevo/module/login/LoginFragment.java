/*
 * Login screen fragment that checks the typed account and password and enables the login button
 * only when both fields hold text. Password login runs in two steps: a zone lookup must succeed
 * before a LoginRequest is submitted. Results come back through responseListener, which on success
 * saves the account, submits a token request and opens the main screen, and on failure maps the
 * error code to a message in tv_login_error_tip. A loading dialog covers each request, and
 * dismissing it cancels the tagged pending requests. When the username matches the saved security
 * account, fingerprint or gesture unlock can be used instead; its result returns through
 * onActivityResult and replays login with the stored credentials.
 */
package com.zendevo.zendevo.module.login;

import com.zendevo.zendevo.AppGlobals;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.request.SessionEvent;
import com.zendevo.zendevo.request.CloudServerTokenRequest;
import com.zendevo.zendevo.request.LoginRequest;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import com.zendevo.zendevo.common.prefs.AccountPrefs;
import com.zendevo.zendevo.common.userwidget.EmailInput;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.PassWordInput;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import app.util.StringUtils;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Zone;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared handle returned by getInstance and passed to LoginHelper; it is set in onCreateView
     * and reset to null in onDestroyView and after a successful login.
     */
    public static LoginFragment instance = null;
    /**
     * Tag used with zoneTag when the loading dialog's dismiss listener cancels requests.
     */
    private String loginTag = "loginTag";
    private String zoneTag = "getZoneTag";
    @BindView(R.id.ei_username)
    EmailInput ei_username;
    @BindView(R.id.pi_pwd)
    PassWordInput pi_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.third_login_com)
    LinearLayout third_login_com;
    @BindView(R.id.third_login_cn)
    LinearLayout third_login_cn;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.btn_forget)
    Button btn_forget;
    @BindView(R.id.tv_login_error_tip)
    TextView tv_login_error_tip;
    @BindView(R.id.tv_login_with_other_way)
    TextView tv_login_with_other_way;
    private LoadingDialog loadingDialog = null;
    private String account = "";
    private String password = "";
    /**
     * Track whether each input is currently valid; the login button is enabled only when both are
     * true.
     */
    private boolean emailValid = false, passwordValid = false;
    private Unbinder unbinder;
    private LoginHelper loginHelper;
    /**
     * Account set up for fingerprint or gesture unlock, read in initListeners; the
     * alternative-login link is offered only when the username field equals it exactly.
     */
    private String savedAccount = "";
    private LoginManagerActivity loginManagerActivity;

    /**
     * Returns the existing instance if one is set, otherwise creates one; onCreateView then
     * replaces it with whichever fragment actually inflated its view.
     */
    public static LoginFragment getInstance() {
        if (instance == null) {
            instance = new LoginFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginactivity, container, false);
        // Views must be bound before initListeners, which uses them directly.
        unbinder = ButterKnife.bind(this, view);
        instance = this;
        AppGlobals.loginPageShown = true;
        initListeners();
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LoginHelper receives responseListener, so third-party login results come through the
        // same ResponseCallback as password login.
        loginHelper = new LoginHelper(getActivity(), responseListener, instance);
        loginHelper.setListener(new LoginHelper.LoginHelperListener() {
            @Override
            public void onLoginStart() {
                // Clears any earlier error before the helper's login starts, then shows the
                // loading dialog.
                if (tv_login_error_tip.isShown()) {
                    tv_login_error_tip.setVisibility(View.GONE);
                }
                showLoading("");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from the fingerprint activity and 3 from the gesture activity (see
        // onClick); on result code 2 or 4 the stored account and password are decoded and used to
        // log in without typing. Any other request code is handed to LoginHelper.
        if (1 == requestCode || 3 == requestCode) {
            if (2 == resultCode || 4 == resultCode) {
                account = StringUtils.decode(new AccountPrefs(ZendevoApplication.getInstance()).getAccount());
                password = StringUtils.decode(new AccountPrefs(ZendevoApplication.getInstance()).getPassword());
                login(account, password);
            }
        } else {
            if (loginHelper != null) {
                loginHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 更新国家版本的文字描述
     */
    public void refreshInputState() {
        // A locale country of "CN" shows the CN third-party row and the phone-or-email hint; any
        // other country shows the other row and the email-only hint.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            third_login_cn.setVisibility(View.VISIBLE);
            third_login_com.setVisibility(View.GONE);
            ei_username.emailInput.setHint(getString(R.string.phone_email));
        } else {
            third_login_cn.setVisibility(View.GONE);
            third_login_com.setVisibility(View.VISIBLE);
            ei_username.emailInput.setHint(getString(R.string.email));
        }

        // 从注册页面或者忘记密码页面回到登录界面时，重新填充账号
        Object isFromForget = ZendevoApplication.getInstance().getGlobalValue("is_from_forget_pwd_to_login");
        Object isFromRegister = ZendevoApplication.getInstance().getGlobalValue("is_from_register_to_login");
        // A missing global value counts as false; a value that is present is cast to boolean.
        boolean isFromFogetBool = isFromForget != null ? (boolean) isFromForget : false;
        boolean isFromRegisterBool = isFromRegister != null ? (boolean) isFromRegister : false;
        if (isFromFogetBool || isFromRegisterBool) {
            restoreSavedAccount();
        }

        // After registration, the registered email replaces the restored account, but only when
        // both the email and password globals are present.
        if (isFromRegisterBool) {
            Object info = ZendevoApplication.getInstance().getGlobalValue("register_email", false);
            Object psd = ZendevoApplication.getInstance().getGlobalValue("register_pwd");
            if (info != null && psd != null) {
                ei_username.emailInput.setText((String) info);
            }
        }

        // Recomputes the flags from the current text because the steps above may have changed it;
        // this path can only enable the button, never disable it.
        emailValid = !TextUtils.isEmpty(ei_username.emailInput.getText().toString());
        passwordValid = !TextUtils.isEmpty(pi_pwd.passwordInput.getText().toString());
        if (emailValid && passwordValid) {
            btn_login.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginHelper != null) {
            loginHelper.onResume();
        }

        // Runs on every resume, so coming back from the register or forgot-password page refills
        // the account field.
        refreshInputState();
    }

    private void initListeners() {
        btn_login.setOnClickListener(this);
        btn_forget.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the underline.
        btn_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_login_with_other_way.setOnClickListener(this);

        // Must be read before restoreSavedAccount at the end of this method, which compares the
        // field against it.
        savedAccount = new AccountPrefs(ZendevoApplication.getInstance()).getSecurityAccount();

        ei_username.setEditExpandFuncListener(new EmailInput.EditExpandListener() {

            @Override
            public void onInputChanged(boolean b) {
                // When the email input is not valid, both the login button and the
                // alternative-login link are turned off.
                emailValid = b;
                if (b && passwordValid) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);

                    showOtherWayButton(false);
                }

                if (b) {
                    if (!TextUtils.isEmpty(savedAccount) && savedAccount.equals(ei_username.emailInput.getText().toString())) {
                        showOtherWayButton(true);
                    } else {
                        showOtherWayButton(false);
                    }
                }

                hideErrorTip();
            }

        });
        pi_pwd.setEditExpandFuncListener(new PassWordInput.EditExpandListener() {
            @Override
            public void onInputChanged(boolean b) {
                passwordValid = b;
                if (b && emailValid) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

                hideErrorTip();
            }
        });

        // Fills the username from stored preferences when the view is created.
        restoreSavedAccount();
    }

    /**
     * 隐藏错误弹出提示界面
     */
    public void hideErrorTip() {
        if (null != tv_login_error_tip) {
            tv_login_error_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the decoded stored account into the username field and clears the password, so
     * passwordValid is always false after this method.
     */
    private void restoreSavedAccount() {
        String str = StringUtils.decode(new AccountPrefs(ZendevoApplication.getInstance()).getAccount());
        ei_username.emailInput.setText(str);
        pi_pwd.passwordInput.setText("");

        emailValid = !TextUtils.isEmpty(ei_username.emailInput.getText().toString());
        passwordValid = !TextUtils.isEmpty(pi_pwd.passwordInput.getText().toString());
        if (emailValid && passwordValid) {
            btn_login.setEnabled(true);
        }

        // Offers fingerprint or gesture login when the restored account is the saved security
        // account.
        if (!TextUtils.isEmpty(savedAccount) && savedAccount.equals(ei_username.emailInput.getText().toString())) {
            showOtherWayButton(true);
        }
    }

    /**
     * 展示其他方式登录的button
     */
    private void showOtherWayButton(boolean isOpen) {
        if (null == tv_login_with_other_way) {
            return;
        }

        // With fingerprint support the link offers fingerprint login; otherwise it is shown only
        // if a gesture password is stored for savedAccount, and hidden if not.
        if (isOpen) {
            tv_login_with_other_way.setVisibility(View.VISIBLE);

            if (AppUtils.isFingerprintSupported()) {
                tv_login_with_other_way.setText(R.string.sign_in_with_fingerprint);
            } else {
                if (TextUtils.isEmpty(new AccountPrefs(ZendevoApplication.getInstance()).getGesturePassword(savedAccount))) {
                    tv_login_with_other_way.setVisibility(View.GONE);
                } else {
                    tv_login_with_other_way.setText(R.string.sign_in_with_gesture);
                }
            }
        } else {
            tv_login_with_other_way.setVisibility(View.GONE);
        }
    }

    private void login(final String account, final String password) {
        // If either check fails, an error is shown and no request is sent.
        if (checkEmail(account) && checkPassword(password)) {
            showLoading("");

            // The zone lookup is the first step, and its callback decides whether the actual login
            // is submitted.
            ZoneRequest zoneRequest = new ZoneRequest(new ZoneRequest.Listener() {

                @Override
                public void onZoneResult(Zone zone, int errorCode) {
                    // errorCode 0 submits LoginRequest with the zone now held by Account; its
                    // result goes to responseListener, and the loading dialog stays up until
                    // success or failure.
                    if (errorCode == 0) {
                        final LoginRequest loginRequest = new LoginRequest(getActivity(), account, password,
                                Account.getInstance().getZone());
                        RequestManager.getInstance().submit(RequestManager.createTask(responseListener, loginRequest).build());
                    } else if (errorCode == 2) {
                        hideLoading();
                        ActivityNavigator.start(getActivity(), AccountsActivity.class, false, true);
                    } else {
                        // Any other code resets Account, uses errorCode as a string resource id
                        // for the message, and, if a zone came back, opens AccountResendActivity
                        // with the trimmed email and that zone.
                        Account.getInstance().reset(ZendevoApplication.getInstance());
                        hideLoading();
                        showError(getString(errorCode));
                        if (zone != null) {
                            Map<String, Serializable> map = new HashMap<String, Serializable>();
                            map.put("register_email", ei_username.emailInput.getText().toString().trim());
                            map.put("register_zone", zone.toString());
                            ActivityNavigator.start(getActivity(), AccountResendActivity.class, false, map, true);
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    hideLoading();
                    showErrorForCode(errorCode);
                }
            });
            zoneRequest.request(account);
        }
    }

    /**
     * 校验账号（邮箱或手机号）
     */
    private boolean checkEmail(String account) {
        if (TextUtils.isEmpty(account)) {
            showError(getString(R.string.register_email_is_null));
            return false;
        } else if (!account.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                && !AppUtils.isPhoneNumber(account)) {
            showErrorResId(R.string.account_format_is_incorrect);
            return false;
        }
        return true;
    }

    public void showError(String tips) {
        if (tv_login_error_tip == null) {
            return;
        }

        // Changes visibility only when the tip is hidden, but always replaces the text.
        if (!tv_login_error_tip.isShown()) {
            tv_login_error_tip.setVisibility(View.VISIBLE);
        }
        tv_login_error_tip.setText(tips);
    }

    /**
     * Same as showError, but takes a string resource id.
     */
    public void showErrorResId(int resId) {
        if (tv_login_error_tip == null) {
            return;
        }

        if (!tv_login_error_tip.isShown()) {
            tv_login_error_tip.setVisibility(View.VISIBLE);
        }
        tv_login_error_tip.setText(resId);
    }

    private boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showError(getString(R.string.input_pwd));
            return false;
        }
        return true;
    }

    public void showLoading(String title) {
        // The dialog is created once and reused. Its dismiss listener cancels the zoneTag and
        // loginTag requests, so any dismissal, including hideLoading, also cancels them.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancel(zoneTag);
                    RequestManager.getInstance().cancel(loginTag);
                }
            });
        }
        loadingDialog.setMessage(title);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Clears any toast, error tip and soft keyboard before handling the click.
        ToastUtil.cancel();
        hideErrorTip();
        AppUtils.hideSoftInput(getActivity());

        // 跳转到指定页面
        switch (v.getId()) {
            case R.id.btn_login:
                // The trimmed input is stored in the account and password fields before login.
                account = ei_username.emailInput.getText().toString().trim();
                password = pi_pwd.passwordInput.getText().toString().trim();
                login(account, password);
                break;
            case R.id.btn_register:
                ActivityNavigator.start(getActivity(), LocationActivity.class, false, true);
                break;
            case R.id.btn_forget:
                // Passes the current trimmed username to the forgot-password page under
                // "forget_pwd_username".
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("forget_pwd_username", ei_username.emailInput.getText().toString().trim());
                ActivityNavigator.start(getActivity(), ForgetPwdActivity_1.class, false, map, true);
                break;
            case R.id.tv_login_with_other_way:
                // Request code 1 is used for fingerprint and 3 for gesture; onActivityResult
                // depends on these numbers.
                if (AppUtils.isFingerprintSupported()) {
                    startActivityForResult(new Intent(getActivity(), FingerprintUnlockActivity.class), 1);
                } else {
                    startActivityForResult(new Intent(getActivity(), GestureUnlockActivity.class), 3);
                }
                break;
            case R.id.btn_protocol:
                Map<String, Object> map1 = new HashMap<String, Object>();
                // AppUtils.isOverseas chooses between two hosts; both append the current language
                // to the same query.
                String protocalUrl = AppUtils.isOverseas()
                        ? "https://www.portal.example/mobile/ivy_protocol?type=register&oemCode=&lang=" + AppUtils.getLanguage()
                        : "https://www.portal-cn.example/mobile/ivy_protocol?type=register&oemCode=&lang="
                        + AppUtils.getLanguage();
                map1.put("redirectUrl", protocalUrl);
                map1.put("extar_third_web_tittle", getString(R.string.terms_of_service_tittle));
                ActivityNavigator.start(getActivity(), ThirdWebActivity.class, false, map1);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a LoginManagerActivity.
        this.loginManagerActivity = (LoginManagerActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onStop() {
        // Dismissing here also cancels the tagged requests through the dismiss listener.
        hideLoading();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; the null checks in showError, showErrorResId, hideErrorTip
        // and showOtherWayButton guard calls made after this.
        unbinder.unbind();
        instance = null;
        RequestManager.getInstance().cancel(zoneTag);
        // Cancels the password login by its tag "LoginFosCloud", the same tag that
        // onResponseSucceed matches.
        RequestManager.getInstance().cancel("LoginFosCloud");
    }

    /**
     * 展示错误码提示
     */
    private void showErrorForCode(int code) {
        // Codes 20010, 30060 and 30061 show the user-or-password message, and 30080 shows the
        // not-activated message. Every other code, including 1244, 30010 and 30020, shows the
        // general login-failure message.
        switch (code) {
            case 20010:
            case 30060:
            case 30061: {
                showError(getString(R.string.foscloud_err_userorpwd));
                break;
            }
            case 1244:
            case 30010:
            case 30020: {
                showError(getString(R.string.s_login_fail));
                break;
            }
            case 30080: {
                showError(getString(R.string.s_account_not_activation));
                break;
            }
            default: {
                showError(getString(R.string.s_login_fail));
                break;
            }
        }
    }

    /**
     * 跳转主界面
     */
    private void goToMain() {
        hideLoading();

        ActivityNavigator.start(getActivity(), MainActivity.class, true, true);
        // Runs after the navigation to MainActivity has been started.
        AppUtils.afterLogin();
    }

    /**
     * Shared callback for LoginRequest (tag "LoginFosCloud") and LoginHelper's third-party request
     * (tag "ThirdPartLoginEntity"); a success with any other tag is ignored.
     */
    ResponseCallback responseListener = new ResponseCallback() {

        @Override
        public void onResponseSucceed(Request request, Object result) {
            String requestTag = request.getTag();
            switch (requestTag) {
                case "LoginFosCloud": {
                    // Marks the login as not third-party and saves the encoded, trimmed username,
                    // then submits a token request with no callback before going to the main
                    // screen.
                    new AccountPrefs(ZendevoApplication.getInstance()).setThirdPartyLogin(false);
                    new AccountPrefs(ZendevoApplication.getInstance()).saveAccount(
                            StringUtils.encode(ei_username.emailInput.getText().toString().trim()));
                    Account.getInstance().setUsername(ei_username.emailInput.getText().toString().trim());
                    CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                    RequestManager.getInstance().submit(RequestManager.createTask(null, tokenRequest).build());
                    instance = null;
                    goToMain();
                }
                break;
                case "ThirdPartLoginEntity": {
                    String isRegisterAccount = result.toString();
                    hideLoading();
                    // A result string of "false" finishes the third-party login and goes to the
                    // main screen; any other value opens VerifyAccountActivity.
                    if ("false".equals(isRegisterAccount)) {
                        account = loginHelper.getAccount();
                        instance = null;
                        new AccountPrefs(ZendevoApplication.getInstance()).setThirdPartyLogin(true);
                        goToMain();
                        CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                        RequestManager.getInstance().submit(RequestManager.createTask(null, tokenRequest).build());
                        SessionEvent sessionEvent = new SessionEvent();
                        RequestManager.getInstance().submit(RequestManager.createTask(null, sessionEvent).build());
                    } else {
                        ActivityNavigator.start(getActivity(), VerifyAccountActivity.class, false, true);
                    }
                }
                break;
            }
        }

        @Override
        public void onResponseFailed(Request request, int errorCode, String msg) {
            hideLoading();
            // Every failure resets the shared Account before the mapped message is shown.
            Account.getInstance().reset(getActivity());
            showErrorForCode(errorCode);
        }
    };

}
