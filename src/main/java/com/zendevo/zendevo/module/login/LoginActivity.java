/*
 * Runs the login screen. A typed email or phone number and a password are checked, the agreement
 * box must be ticked, and the account's zone is looked up through AccountZoneHandler before the
 * shared `callback` sends the user to two-step verification or to MainActivity. Fingerprint or
 * gesture unlock goes through the same login path, using the username and password decrypted from
 * AppPrefs, with ISFINGERPRINT set so the two-step prompt is skipped. The edit-text listeners,
 * onResume and the checkbox keep email_has_input and psw_has_input current, and those two flags
 * decide when the login button turns on. unlock_user decides when the alternate-unlock link
 * appears.
 */
package com.zendevo.zendevo.module.login;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CodeCipher;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableButton02;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.main.LoginAuthenticationCodeActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.request.GetAccountInfoRequest;
import app.request.GetAuthenticationCodeEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.LoginFosCloudRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity behind the login layout; it is its own click listener, so onClick dispatches on view id
 * for every bound button and link.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Unbinder unbinder;
    @BindView(R.id.ei_username)
    CommonEditText ei_username;
    @BindView(R.id.pi_pwd)
    CommonEditText pi_pwd;
    @BindView(R.id.tv_login_error_tip)
    TextView tv_login_error_tip;
    @BindView(R.id.btn_forget)
    TextView btn_forget;
    @BindView(R.id.tv_login_with_other_way)
    TextView tv_login_with_other_way;
    @BindView(R.id.ly_bg)
    View ly_bg;

    @BindView(R.id.btn_login)
    VariableButton01 btn_login;
    @BindView(R.id.btn_register)
    VariableButton02 btn_register;

    @BindView(R.id.ly_protocol)
    View ly_protocol;
    @BindView(R.id.ly_verification_code_login)
    LinearLayout ly_verification_code_login;

    @BindView(R.id.btn_protocol)
    TextView btn_protocol;

    @BindView(R.id.btn_privacy_notices)
    TextView btn_privacy_notices;

    @BindView(R.id.chk_agree)
    CheckedTextView chk_agree;

    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;


    /**
     * Request tags; the shown code uses them only for cancelByTag, in destroy and when the loading
     * dialog is dismissed.
     */
    private String LoginTag = "loginTag";
    private String GetZoneTag = "getZoneTag";

    private LoadingDialog dialog_wait = null;

    /**
     * Hold the last trimmed credentials handed to loginCloudPlant, from either the typed fields or
     * the decrypted stored values.
     */
    private String userId = "";
    private String pwd = "";
    /**
     * True only for logins started from an unlock result in onActivityResult; the login button
     * resets it to false. When true, the two-step dialog is skipped and the account is saved as
     * logged in before MainActivity opens.
     */
    private boolean ISFINGERPRINT;

    /**
     * Whether the username and password fields have text; both must be true before the login
     * button is enabled.
     */
    private boolean email_has_input = false;
    private boolean psw_has_input = false;
    private boolean chk_agree_state = false;
    /**
     * Username that has fingerprint or gesture unlock enabled, read once in initControl; it is
     * compared exactly (untrimmed, case-sensitive) against the username field.
     */
    private String unlock_user = "";

    /**
     * Request and result codes for onActivityResult; the result codes must match what the unlock
     * and one-key login screens return.
     */
    private static final int REQUEST_CODE_FINGERPRINT_UNLOCK = 1;  //指纹解锁
    private static final int RESULT_CODE_FINGERPRINT = 2; //返回指纹结果

    private static final int REQUEST_CODE_GESTURE_UNLOCK = 3;  //手势解锁
    private static final int RESULT_CODE_GESTURE = 4; //返回手势结果

    public static final int REQUEST_CODE_ONKEY_LOGIN = 5;  //一键登录返回
    public static final int RESULT_CODE_ONKEY_LOGIN = 6;

    private boolean ISONKEYLOGIN;


    /**
     * Views must be bound by ButterKnife before initControl runs, because initControl sets
     * listeners and text on them.
     */
    @Override
    public void create() {
        //添加到堆栈
        AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        initControl();
        // Stays true while this screen exists and is reset in destroy.
        Constant.isOpenFlag = true;
    }

    /**
     * Removes this screen from the shared list and cancels any pending tagged requests, so no late
     * response reaches a destroyed activity.
     */
    @Override
    public void destroy() {
        Constant.isOpenFlag = false;

        AppGlobals.loginActivities.remove(this);
        VolleyUtil.getInstance().cancelByTag(GetZoneTag);
        VolleyUtil.getInstance().cancelByTag(LoginTag);
    }

    /**
     * Sets the theme background, wires every clickable view to onClick, loads unlock_user,
     * prefills the fields and installs the input listeners.
     */
    private void initControl() {
        if (AppGlobals.appSetting.themeStyle == 0) { //亮色系
            ly_bg.setBackgroundResource(R.drawable.bg_blue);
        } else { //黑色系
            ly_bg.setBackgroundResource(R.color.bg_title);
        }
        btn_login.setOnClickListener(this);
        btn_forget.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        iv_left_arrow.setOnClickListener(this);
        ly_verification_code_login.setOnClickListener(this);

        btn_protocol.setOnClickListener(this);
        btn_privacy_notices.setOnClickListener(this);
        chk_agree.setOnClickListener(this);
        ly_protocol.setVisibility(View.VISIBLE);

        btn_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        btn_privacy_notices.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        tv_login_with_other_way.setOnClickListener(this);

        // unlock_user must be loaded before initControlValue, which compares it to the prefilled
        // username.
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        unlock_user = appPrefs.getEnableUnlockUser();
        initControlValue();
        ei_username.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {

            @Override
            public void visibleTip() {
            }

            @Override
            public void focusValidate(String str) {
            }

            // Called with whether the username field has text; it re-gates the login button and
            // the unlock link on each change.
            @Override
            public void haveInput(boolean state) {
                email_has_input = state;
                // An empty username disables login and hides the unlock link, even if a password
                // is present.
                if (state && psw_has_input) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);

                    controlOtherUnlockWayView(false);
                }
                if (state) {
                    if (TextUtils.isEmpty(unlock_user) ||
                            !unlock_user.equals(ei_username.editText.getText().toString())) {
                        controlOtherUnlockWayView(false);
                    } else {
                        controlOtherUnlockWayView(true);
                    }
                }
                setTipView();
            }
        });

        // The password listener only gates the login button; the unlock link depends on the
        // username alone.
        pi_pwd.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {

            @Override
            public void visibleTip() {

            }

            @Override
            public void focusValidate(String str) {

            }

            @Override
            public void haveInput(boolean state) {
                psw_has_input = state;
                if (state && email_has_input) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
                setTipView();
            }
        });
        // Records in preferences that the login view has been opened.
        AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());

        prefs.setLoginViewOpened(true);
    }


    /**
     * Shows or hides the "login another way" link; the null check covers calls made before views
     * are bound.
     */
    private void controlOtherUnlockWayView(boolean state) {

        if (tv_login_with_other_way == null) {
            return;
        }

        if (state) {
            tv_login_with_other_way.setVisibility(View.VISIBLE);
            // The fingerprint text is used when the device check passes; otherwise gesture unlock
            // is offered only if a value is stored under the unlock_user key, and the link is
            // hidden if there is none.
            if (CommonUtils.runDeviceCheck()) {
                tv_login_with_other_way.setText(R.string.login_unlock_with_fingerprint);
            } else {
                // 启动了手势锁定功能，
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                if (TextUtils.isEmpty(appPrefs.getValueByKey(unlock_user))) {
                    tv_login_with_other_way.setVisibility(View.GONE);
                } else {
                    tv_login_with_other_way.setText(R.string.login_unlock_with_gestures);
                }
            }
        } else {
            tv_login_with_other_way.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the username with the decrypted saved cloud username and always clears the password.
     */
    private void initControlValue() {
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        String oldUsername = CodeCipher.decrypt(appPrefs.getCloudUserName());
        ei_username.editText.setText(oldUsername);
        pi_pwd.editText.setText("");
        // The password was just set to empty, so psw_has_input is false here and this method does
        // not enable the button; typing a password does that through the listener.
        email_has_input = !TextUtils.isEmpty(ei_username.editText.getText().toString());
        psw_has_input = !TextUtils.isEmpty(pi_pwd.editText.getText().toString());
        chk_agree_state = chk_agree.isChecked();
        if (email_has_input && psw_has_input) {
            btn_login.setEnabled(true);
        }

        // Shows the unlock link when the saved username is the user who enabled unlock.
        if (!TextUtils.isEmpty(unlock_user) &&
                unlock_user.equals(ei_username.editText.getText().toString())) {
            controlOtherUnlockWayView(true);
        }
    }

    /**
     * Shared callback for the cloud login request; it dispatches on the response tag, and only
     * "LoginFosCloud" has handling.
     */
    RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponseSucceed(Response2 response, Object data) {
            String tag = response.getTag();
            switch (tag) {
                case "LoginFosCloud":
                    // Clears the third-party login flag, then saves the trimmed username encrypted
                    // in prefs and in plain form on the Account singleton.
                    new AppPrefs(ZendevoApplication.getInstance()).setNewThirdPartyLogin(false);
                    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                    appPrefs.setUserName(CodeCipher.encrypt(ei_username.editText.getText().toString().trim()));
                    Account.getInstance().setUserName(ei_username.editText.getText().toString().trim());
                    // Server-info and account-info requests are queued with no callback, so their
                    // results are not handled here; they are sent before the two-step check.
                    GetCloudServerInfoRequest serverInfoRequest = new GetCloudServerInfoRequest();
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, serverInfoRequest).build());
                    //获取账号信息
                    GetAccountInfoRequest request = new GetAccountInfoRequest();
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());

                    // 账号开启了二步认证时，先获取验证码再登录
                    if (Account.getInstance().getAuthentication() == 2
                            && !ISFINGERPRINT) {
                        hideProgress();
                        showLoginAuthenticationDialog();
                    } else {
                        // Only unlock logins mark the account logged in and persist it before
                        // MainActivity opens; password logins skip this step.
                        if (ISFINGERPRINT) {
                            Account account = Account.getInstance();
                            account.setIsLogin(true);
                            account.writeSharePreference(ZendevoApplication.getInstance());
                        }
                        goToMain();
                    }
                    break;

                default:
                    break;
            }
        }

        // Any login failure hides the progress dialog and shows a message mapped from the error
        // code.
        @Override
        public void onResponseFailed(Response2 response, int code, String desc) {
            hideProgress();
            errorResultProcess(code, desc);
        }
    };

    /**
     * Confirm dialog asking whether to fetch a verification code; the title depends on whether the
     * username is a phone number. Cancel only dismisses it, leaving the user on the login screen
     * already signed in to the server.
     */
    private void showLoginAuthenticationDialog() {

        Dialog mMyDialog = new Dialog(this, R.style.simple_dialog);

        mMyDialog.setContentView(R.layout.activity_common_confirm_dialog);
        mMyDialog.show();
        TextView tv_cancel = (TextView) mMyDialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) mMyDialog.findViewById(R.id.tv_confirm);
        TextView tv_tip = (TextView) mMyDialog.findViewById(R.id.tv_title);

        tv_confirm.setText(R.string.loading_get);
        tv_cancel.setText(R.string.cancel);

        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            tv_tip.setText(R.string.login_email_authentication_number_tip);
        } else {
            tv_tip.setText(R.string.login_phone_authentication_number_tip);
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                GotoLoginAuthenticationCodeActivity();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * Email usernames get their code through a server request, and phone numbers through SMSSDK.
     * On success both open LoginAuthenticationCodeActivity without finishing this screen.
     */
    private void GotoLoginAuthenticationCodeActivity() {

        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            showProgress();
            GetAuthenticationCodeEntity getAuthenticationCodeEntity = new GetAuthenticationCodeEntity();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    hideProgress("");
                    ActivityUtils.startActivityWithAnim(LoginActivity.this, LoginAuthenticationCodeActivity.class, false, true);
                }

                @Override
                public void onResponseFailed(Response2 response, int code, String desc) {
                    hideProgress("");
                    // This constant matches no case in errorResultProcess, so the toast falls to
                    // the default username-or-password message; the code is still logged to
                    // analytics.
                    errorResultProcess(2131952759, desc);
                }
            }, getAuthenticationCodeEntity).build());
        } else {
            showProgress();
            SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String s) {
                    hideProgress("");
                    ActivityUtils.startActivityWithAnim(LoginActivity.this, LoginAuthenticationCodeActivity.class, false, true);
                }

                @Override
                public void getCodeFail(int i, String s) {
                    // Same failure handling as the email path, using the SMS library's error text
                    // as the description.
                    errorResultProcess(2131952759, s);
                    hideProgress("");
                }
            });
        }
    }

    /**
     * Opens MainActivity with the finish flag, then finishes all tracked activities, so back from
     * the main screen does not return to login.
     */
    private void goToMain() {
        hideProgress();
        ActivityUtils.startActivityWithAnim(this, MainActivity.class, true, true);
        CommonUtils.finishAllActivities();
    }

    /**
     * Opens ThirdWebActivity with the same extra keys the protocol and privacy links pass.
     */
    private void doRedirect(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        intent.putExtra("extar_third_web_tittle", title);
        startActivity(intent);
    }

    /**
     * Logs a "Login_EnterFail" event with the code, maps the code to a message and shows it as a
     * toast.
     */
    private void errorResultProcess(final int errorCode, String desc) {
        Bundle bundle = new Bundle();
        bundle.putInt("LoginFailResult", errorCode);
        AnalyticsTracker.getInstance().logCameraEvent("Login_EnterFail", bundle, null);
        String error = "";
        switch (errorCode) {
            case 20010:// Authentication Number
            case 30060:
            case 30061:
                error = getString(R.string.login_authentication_number);
                break;
            case 30010:
            case 30020:
                error = getString(R.string.login_username_or_password);
                break;
            case 30080: //30080：该客户端被限制登录错误
                error = getString(R.string.login_client_lock_failure);
                break;
            case 30094:
            case 30095:
                String value = null;
                // The thresholds count failed attempts. With six or fewer, a fixed toast is shown
                // and the method returns early, skipping the final toast. Seven to nine shows the
                // remaining attempts, e.g. {"failedAttempts":8,"remainingAttempts":2} gives the
                // reminder with "2". Ten or more shows remainLockTimeMin. Missing keys stay 0, so
                // an empty object takes the first branch.
                try {
                    // For these two codes the description is Base64-encoded JSON, not display
                    // text. Any decode or parse failure shows the generic username or password
                    // message.
                    value = new String(Base64.decode(desc, Base64.DEFAULT));
                    JSONObject json = new JSONObject(value);
                    int failedAttempts = 0;
                    int remainingAttempts = 0;
                    int remainLockTimeMin = 0;
                    if (json.has("maxTime")) {
                        json.getInt("maxTime");
                    }
                    if (json.has("failedAttempts")) {
                        failedAttempts = json.getInt("failedAttempts");
                    }
                    if (json.has("remainingAttempts")) {
                        remainingAttempts = json.getInt("remainingAttempts");
                    }
                    if (json.has("remainLockTimeMin")) {
                        remainLockTimeMin = json.getInt("remainLockTimeMin");
                    }
                    if (failedAttempts <= 6) {
                        setLoginErrorStyle(2131954492);
                        return;
                    } else if (failedAttempts <= 9) {
                        error = getString(R.string.login_username_or_password_reminder, remainingAttempts + "");
                    } else {
                        error = getString(R.string.login_try_again_latter, remainLockTimeMin + "");
                    }
                } catch (Exception e) {
                    error = getString(R.string.login_username_or_password);
                }
                break;
            case 1244:
                error = getString(R.string.login_username_or_password);
                break;
            default:
                error = getString(R.string.login_username_or_password);
                break;
        }
        setLoginErrorStyle(error);
    }

    /**
     * Login entry for both typed and unlocked credentials: it validates, shows progress, resolves
     * the zone, then sends LoginFosCloudRequest, whose result goes to `callback`.
     */
    private void loginCloudPlant(final String username, final String pwd) {
        if (!isEmailorPhoneValidate(username) || !isPwdValidate(pwd)) {
            return;
        }
        showProgress("");
        AccountZoneHandler handler = new AccountZoneHandler(new AccountZoneHandler.AccountZoneCallback() {
            @Override
            public void onZoneResult(EFosCloudZone zone, int code) {
                // Code 0 sends the login request with the zone taken from the Account singleton,
                // not from the `zone` argument; code 2 means the user must switch between several
                // accounts and opens AccountsActivity.
                if (code == 0) {
                    LoginFosCloudRequest request = new LoginFosCloudRequest(LoginActivity.this, username, pwd, Account.getInstance().getZone(), "1");
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
                } else if (code == 2) {//多用户切换
                    hideProgress();
                    ActivityUtils.startActivityWithAnim(LoginActivity.this, AccountsActivity.class, false, true);
                } else {
                    // Any other code is used as a string resource id for the toast after account
                    // info is cleared; a non-null zone also opens AccountResendActivity with the
                    // typed email and zone.
                    Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
                    hideProgress();
                    setLoginErrorStyle(getString(code));
                    if (zone != null) {
                        Map<String, String> paras = new HashMap<>();

                        paras.put("register_email", ei_username.editText.getText().toString().trim());
                        paras.put("register_zone", zone.toString());
                        ActivityUtils.startActivityWithExtrasAndAnim(LoginActivity.this, AccountResendActivity.class, false, paras, true);
                    }
                }
            }

            @Override
            public void onError(int code) {
                hideProgress();
                errorResultProcess(code, "");
            }
        });
        handler.queryZones(username);
    }

    /**
     * Accepts text matching the email pattern, or a phone number as judged by CommonUtils; empty
     * and invalid input each show their own toast and return false.
     */
    private boolean isEmailorPhoneValidate(String email) {
        boolean ivalidate = false;

        if (TextUtils.isEmpty(email)) {
            setLoginErrorStyle(getString(R.string.hint_username_not_unll));
        } else if (email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*") || CommonUtils.isPhoneNumber(email)) {
            ivalidate = true;
        } else {
            setLoginErrorStyle(R.string.server_alert_email_error);
        }
        return ivalidate;
    }

    /**
     * Checks only that the password is non-empty; length and character rules are not enforced
     * here.
     */
    private boolean isPwdValidate(String pwd) {
        boolean ivalidate = true;
        if (TextUtils.isEmpty(pwd)) {
            setLoginErrorStyle(getString(R.string.hint_user_pwd_not_null));
            ivalidate = false;
        }
        return ivalidate;
    }

    /**
     * Both overloads show a toast (resource id or literal text); neither uses tv_login_error_tip.
     */
    public void setLoginErrorStyle(int rid) {
        ToastHelper.showToast(rid);
    }

    public void setLoginErrorStyle(String str) {
        ToastHelper.showTextToast(str);
    }

    /**
     * Hides the inline error tip; called on every input change and every click.
     */
    public void setTipView() {
        if (tv_login_error_tip != null)
            tv_login_error_tip.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each click first cancels any toast, hides the tip and closes the keyboard, before the
        // switch runs.
        ToastHelper.cancelToast();
        setTipView();
        CommonUtils.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_login:
                String message = null;
                // Login requires the agreement box; the toast is built from several strings with
                // the two document titles in quotes.
                if (!chk_agree.isChecked()) {
                    message = getString(R.string.register_user_pr_0);
                    message += " \"" + getString(R.string.more_cloud_account_privacy_policy) + "\" ";
                    message += getString(R.string.regist_account_request_only);

                    message += " \"" + getString(2131953858) + "\" ";
                    message += getString(R.string.login_screen_permission_tip_1);

                    ToastHelper.showMessageToast(ZendevoApplication.getInstance(), message);
                    return;
                }
                // Both fields are trimmed, and ISFINGERPRINT is cleared so the two-step check in
                // the callback applies.
                userId = ei_username.editText.getText().toString().trim();
                pwd = pi_pwd.editText.getText().toString().trim();
                ISFINGERPRINT = false;
                loginCloudPlant(userId, pwd);
                break;
            case R.id.btn_register:
                ActivityUtils.startActivityWithAnim(this, LocationActivity.class, false, true);
                AnalyticsTracker.getInstance().logCameraEvent("Login_Registration", null, null);
                break;
            // Hands the current username to the password-reset screen so it can be prefilled.
            case R.id.btn_forget:
                Map<String, String> paras = new HashMap<>();
                paras.put("forget_pwd_username", ei_username.editText.getText().toString().trim());
                ActivityUtils.startActivityWithExtrasAndAnim(this, ForgetPwdActivity_1.class, false, paras, true);
                break;

            // The URL comes from the locale; the argument is true for any non-Chinese locale.
            case R.id.btn_protocol:
                paras = new HashMap<>();
                paras.put("redirectUrl", ApiUrls.serviceAgreementUrl(!ActivityUtils.isChineseLocale()));
                paras.put("extar_third_web_tittle", getString(R.string.regist_serivce_agreement));
                ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, paras);
                break;

            case R.id.btn_privacy_notices:
                paras = new HashMap<>();
                // 使用对应的隐私策略链接
                String privacyPolicyUrl = ApiUrls.privacyPolicyUrl((!ActivityUtils.isChineseLocale()));

                paras.put("redirectUrl", privacyPolicyUrl);
                paras.put("extar_third_web_tittle", getString(R.string.privacy_policy));
                ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, paras);

                break;

            // CheckedTextView does not toggle itself on click, so the state is flipped here.
            // Ticking the box can enable the login button, but unticking never disables it; login
            // instead rechecks the box.
            case R.id.chk_agree:
                chk_agree.setChecked(!chk_agree.isChecked());
                if (chk_agree.isChecked()) {
                    chk_agree_state = true;
                    email_has_input = !TextUtils.isEmpty(ei_username.editText.getText().toString());
                    psw_has_input = !TextUtils.isEmpty(pi_pwd.editText.getText().toString());
                    if (email_has_input && psw_has_input) {
                        btn_login.setEnabled(true);
                    }
                } else {
                    chk_agree_state = false;
                }

                break;

            // Opens code login for a result that onActivityResult handles under
            // REQUEST_CODE_ONKEY_LOGIN.
            case R.id.ly_verification_code_login:
                Intent intent = new Intent(this, VerificationCodeLoginActivity.class);
                intent.putExtra("ISONKEYLOGIN",ISONKEYLOGIN);
                startActivityForResult(intent,REQUEST_CODE_ONKEY_LOGIN);
                break;

            // Same agreement gate as login, then the same device check as
            // controlOtherUnlockWayView chooses between fingerprint and gesture unlock.
            case R.id.tv_login_with_other_way:
                if (!chk_agree.isChecked()) {
                    message = getString(R.string.register_user_pr_0);
                    message += " \"" + getString(R.string.more_cloud_account_privacy_policy) + "\" ";
                    message += getString(R.string.regist_account_request_only);

                    message += " \"" + getString(2131953858) + "\" ";
                    message += getString(R.string.login_screen_permission_tip_1);

                    ToastHelper.showMessageToast(ZendevoApplication.getInstance(), message);
                    return;
                }

                if (CommonUtils.runDeviceCheck()) {
                    Intent unlockIntent = new Intent(LoginActivity.this, FingerprintUnlockActivity.class);
                    startActivityForResult(unlockIntent, REQUEST_CODE_FINGERPRINT_UNLOCK);
                } else {
                    // 跳转到手势登录页面
                    Intent gesIntent = new Intent(LoginActivity.this, GestureUnlockActivity.class);
                    startActivityForResult(gesIntent, REQUEST_CODE_GESTURE_UNLOCK);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs on every onResume. It sets the hint by locale (Chinese locales also hide code login),
     * applies prefill after returning from password reset or registration, and re-gates the login
     * button.
     */
    public void initView() {
        if (ActivityUtils.isChineseLocale()) {
            ei_username.editText.setHint(getString(R.string.hint_phone_orusername));
            ei_username.editText.setHint(getString(R.string.hint_phone_orusername));
            ly_verification_code_login.setVisibility(View.GONE);
        } else {
            ei_username.editText.setHint(getString(R.string.hint_username));
        }

        // 忘记密码成功的提示
        Object isFromForget = ZendevoApplication.getInstance().getCache("is_from_forget_pwd_to_login");

        // 注册成功的提示
        Object isFromRegister = ZendevoApplication.getInstance().getCache("is_from_register_to_login");
        // Cache entries that are missing count as false; present values are assumed to be Boolean.
        boolean forget = isFromForget != null ? (Boolean) isFromForget : false;
        boolean register = isFromRegister != null ? (Boolean) isFromRegister : false;

        // Coming back from reset or registration reloads the saved username and clears the
        // password.
        if (forget || register) {
            initControlValue();
        }

        if (register) {
            // 如果是注册成功的跳转过来，把新注册的账号填入输入框，避免多次输入
            Object registerEmail = ZendevoApplication.getInstance().getCache("register_email", false);
            Object registerPwd = ZendevoApplication.getInstance().getCache("register_pwd");
            // The new username is filled only when both the cached email and password exist; the
            // password itself is not filled in.
            if (registerEmail != null && registerPwd != null) {
                ei_username.editText.setText((String) registerEmail);
            }
        }

        // Recomputes the input flags, since onResume may follow text changes made without the
        // listeners; this only enables the button, never disables it.
        email_has_input = !TextUtils.isEmpty(ei_username.editText.getText().toString());
        psw_has_input = !TextUtils.isEmpty(pi_pwd.editText.getText().toString());
        chk_agree_state = chk_agree.isChecked();

        if (email_has_input && psw_has_input) {
            btn_login.setEnabled(true);
        }

        if (AppGlobals.appSetting.themeStyle == 0) {
            StatusBarHelper.setStatusBarColor(this, true, R.color.bg_general_login_title);
        } else {
            StatusBarHelper.setStatusBarColor(this, false, R.color.bg_title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initView();
    }

    /**
     * Hiding progress here dismisses the loading dialog, whose dismiss listener cancels the tagged
     * requests.
     */
    @Override
    public void onStop() {
        hideProgress();
        super.onStop();
    }

    /**
     * Restores both fields after recreation from the keys written in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ei_username.editText.setText(savedInstanceState.getString("saved_username"));
        pi_pwd.editText.setText(savedInstanceState.getString("saved_password"));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("saved_username", ei_username.editText.getText().toString());
        outState.putString("saved_password", pi_pwd.editText.getText().toString());
    }

    /**
     * Back asks for confirmation; only "yes" finishes this activity.
     */
    @Override
    protected void onBackPressedCompat() {
        showExitDialog();
    }

    private void showExitDialog() {
        final Dialog mMyDialog = new Dialog(this, R.style.simple_dialog);
        mMyDialog.setContentView(R.layout.activity_common_confirm_dialog);
        mMyDialog.show();
        TextView tv_cancel = (TextView) mMyDialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) mMyDialog.findViewById(R.id.tv_confirm);
        TextView tv_title = (TextView) mMyDialog.findViewById(R.id.tv_title);

        tv_confirm.setText(R.string.yes);
        tv_cancel.setText(R.string.cancel);
        tv_title.setText(R.string.exit_login);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                LoginActivity.this.finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * The loading dialog is created once and reused; its dismiss listener cancels both tagged
     * requests, so any hideProgress call also cancels them. The message is updated on each call.
     */
    public void showProgress(String message) {
        if (dialog_wait == null) {
            dialog_wait = new LoadingDialog(this, false);
            dialog_wait.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    VolleyUtil.getInstance().cancelByTag(GetZoneTag);
                    VolleyUtil.getInstance().cancelByTag(LoginTag);
                }
            });
        }

        dialog_wait.onMessageChanged(message);
        dialog_wait.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void hideProgress() {
        if (dialog_wait != null) {
            dialog_wait.dismiss();
        }
    }

    // 手势解锁、指纹解锁成功后，使用保存的账号密码登录
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either unlock result is accepted under any of the three request codes. It logs in with
        // the decrypted stored username and password and sets ISFINGERPRINT so the two-step prompt
        // is skipped. The one-key result only hides the back arrow.
        if (REQUEST_CODE_FINGERPRINT_UNLOCK == requestCode || REQUEST_CODE_GESTURE_UNLOCK == requestCode
                || requestCode==REQUEST_CODE_ONKEY_LOGIN) {
            if (RESULT_CODE_FINGERPRINT == resultCode || RESULT_CODE_GESTURE == resultCode) {
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                userId = CodeCipher.decrypt(appPrefs.getCloudUserName());
                pwd = CodeCipher.decrypt(appPrefs.getCloudPwd());
                ISFINGERPRINT = true;
                loginCloudPlant(userId, pwd);
            } else if (RESULT_CODE_ONKEY_LOGIN == resultCode) {
                iv_left_arrow.setVisibility(View.GONE);
            }
        }
    }
}
