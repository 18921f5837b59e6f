/*
 * Links a third-party sign-in to an existing account. The screen reads the provider type and
 * sign-in details cached in ZendevoApplication, shows that provider's icon, name and input hint,
 * and picks the cloud zone from the provider. The login button is enabled only while both inputs
 * report that they are filled. A click validates the entries and sends CheckAccountRequest;
 * depending on the answer it shows a zone message or goes on to bindAccount. When the bind
 * succeeds, the account is marked logged in, MainActivity opens and record and sync requests are
 * queued.
 */
package com.zendevo.zendevo.module.login;

import com.zendevo.zendevo.AppGlobals;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.core.log.Logger;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.request.BindAccountRequest;
import com.zendevo.zendevo.request.CheckAccountRequest;
import com.zendevo.zendevo.request.RecordServerRequest;
import com.zendevo.zendevo.request.SyncDataRequest;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;

import java.util.HashMap;

public class BindingAccountsActivtty extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ei_username)
    CommonEditText ei_username;
    @BindView(R.id.pi_pwd)
    CommonEditText pi_pwd;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.bind_icon)
    ImageView bindIcon;
    @BindView(R.id.bind_name)
    TextView bindName;
    @BindView(R.id.tv_login_error_tip)
    TextView tvErrorTip;

    //第三方登录信息
    private HashMap<String, String> bindInfo;
    //1-qq,2-微博,4-微信,101-facebook,102-twitter
    int thirdPartyType;
    private String logTag = "BindingAccount";
    /**
     * userName and password hold the trimmed inputs from the last login click; bindAccount reads
     * them from here, so a login click must set them before it runs.
     */
    String userName = "";
    String password = "";
    /**
     * True only when the provider chose the COM zone (types 101 and 102). An unknown or missing
     * type leaves zoneName empty and this flag false.
     */
    boolean isComZone = false;
    String zoneName = "";
    /**
     * These hold the last fill state each input's listener reported; the login button is enabled
     * only while both are true.
     */
    private boolean accountFilled;
    private boolean passwordFilled;

    @Override
    public void create() {
        // Registered in AppGlobals.flowActivities alongside other open screens; releaseResource
        // removes it again.
        AppGlobals.flowActivities.add(this);
        setContentView(R.layout.binding_account);
        // Binding must come after setContentView so the views exist, and before
        // setupThirdPartyLogin, which writes to those views.
        ButterKnife.bind(this);

        setupThirdPartyLogin();
    }

    /**
     * Opens MainActivity and then tells CameraUtils that the login succeeded; only a successful
     * bind response reaches this.
     */
    private void navigateToMain() {
        ActivityNavigator.navigateTo(this, MainActivity.class, true, true);
        CameraUtils.onLoginSuccess();
    }

    private void setupThirdPartyLogin() {
        // Both values are read from the application cache by key. If the type is missing, the
        // icon, name, hint and zone keep their defaults and zoneName stays empty.
        Object type = ZendevoApplication.getInstance().getCache("ThirdPartyLoginType", false);
        Object bindInfoObj = ZendevoApplication.getInstance().getCache("ThirdLoginInfo", false);
        if (type != null) {
            thirdPartyType = (int) type;
            // Types 1, 2 and 4 ask for a phone number or email and use the CN zone; 101 and 102
            // ask for an email only and use the COM zone. Any other value changes nothing here.
            if (thirdPartyType == 1) {
                ei_username.editText.setHint(getString(R.string.phone_email));
                bindIcon.setImageResource(R.drawable.bind_qq);
                bindName.setText(getString(R.string.qq));
                zoneName = EFosCloudZone.CN.toString();
            } else if (thirdPartyType == 2) {
                ei_username.editText.setHint(getString(R.string.phone_email));
                bindIcon.setImageResource(R.drawable.bind_weibo);
                bindName.setText(getString(R.string.wei_bo));
                zoneName = EFosCloudZone.CN.toString();
            } else if (thirdPartyType == 4) {
                ei_username.editText.setHint(getString(R.string.phone_email));
                bindIcon.setImageResource(R.drawable.bind_weixin);
                bindName.setText(getString(R.string.wx));
                zoneName = EFosCloudZone.CN.toString();
            } else if (thirdPartyType == 101) {
                ei_username.editText.setHint(getString(R.string.email));
                bindIcon.setImageResource(R.drawable.bind_facebook);
                bindName.setText(getString(R.string.facebook));
                zoneName = EFosCloudZone.COM.toString();
            } else if (thirdPartyType == 102) {
                zoneName = EFosCloudZone.COM.toString();
                ei_username.editText.setHint(getString(R.string.email));
                bindIcon.setImageResource(R.drawable.bind_twitter);
                bindName.setText(getString(R.string.twitter));
            }
        }
        if (bindInfoObj != null) {
            // Unchecked cast of the cached entry to a string map; bindAccount later adds the user
            // name and password to this same map before sending it.
            bindInfo = (HashMap<String, String>) bindInfoObj;
        }
        if (zoneName.equals(EFosCloudZone.COM.toString())) {
            isComZone = true;
        }
        navigateTitle.setText(R.string.bind_account);
        // The boolean this input reports is stored as its fill state. The button is enabled only
        // when this input and the password input are both filled, and every change hides any error
        // that is showing.
        ei_username.setEditExpandFuncListener(new CommonEditText.ExpandFuncListener() {
            @Override
            public void onInputStatusChanged(boolean hasFocus) {
                accountFilled = hasFocus;
                if (hasFocus && passwordFilled) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
                hideErrorTip();
            }

            @Override
            public void onExpandClicked() {
            }

            @Override
            public void onTextChanged(String text) {
            }
        });
        // Mirrors the user name listener with the roles swapped, so a change in either input is
        // enough to re-evaluate the button.
        pi_pwd.setEditExpandFuncListener(new CommonEditText.ExpandFuncListener() {
            @Override
            public void onInputStatusChanged(boolean hasFocus) {
                passwordFilled = hasFocus;
                if (hasFocus && accountFilled) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
                hideErrorTip();
            }

            @Override
            public void onExpandClicked() {
            }

            @Override
            public void onTextChanged(String text) {
            }
        });
    }

    private boolean validateAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            showErrorMessage(getString(R.string.register_email_is_null));
            return false;
        } else {
            if (!account.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                    && !CameraUtils.isPhoneNumber(account)) {
                showErrorResource(R.string.account_format_is_incorrect);
                return false;
            } else if (CameraUtils.isPhoneNumber(account) && EFosCloudZone.COM.toString().equals(zoneName)) {
                showErrorResource(R.string.account_format_is_incorrect);
                return false;
            }
            return true;
        }
    }

    /**
     * Only emptiness is checked; any non-empty trimmed password passes on to the server.
     */
    private boolean validatePassword(String input) {
        boolean isRightPwd = true;
        if (TextUtils.isEmpty(input)) {
            showErrorMessage(getString(R.string.input_pwd));
            isRightPwd = false;
        }
        return isRightPwd;
    }

    /**
     * The null check skips the update whenever the tip view field is null; the other two helpers
     * guard the same way.
     */
    private void showErrorResource(int resId) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(resId);
        }
    }

    private void showErrorMessage(String errorMessage) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(errorMessage);
        }
    }

    private void hideErrorTip() {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the entry that create added, so the global list stops holding this screen.
     */
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_login})
    public void onViewClicked(View view) {
        // Every click first hides any shown error and the soft keyboard, including clicks on back.
        hideErrorTip();
        CameraUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            case R.id.btn_login:
                // Both inputs are trimmed, so leading or trailing spaces are never validated or
                // sent.
                userName = ei_username.editText.getText().toString().trim();
                password = pi_pwd.editText.getText().toString().trim();
                // validatePassword runs only when the account passes, so at most one error message
                // is shown per click.
                if (validateAccount(userName) && validatePassword(password)) { //绑定之前先做检查
                    showProgress();
                    // The second argument is true unless the zone is COM, that is, for the CN-zone
                    // providers and for an unknown type.
                    CheckAccountRequest accountRequest = new CheckAccountRequest(userName, !isComZone);
                    RequestManager.getInstance().addTask(RequestManager.createTask(new RequestCallback() {
                        @Override
                        public void onResponse(Request request, Object response) {
                            // The response is cast to int. Status 0 and the not-activated string
                            // id both stop here with a message naming the provider; every other
                            // status goes on to binding, with the progress still showing until the
                            // bind answers.
                            int accountStatus = (int) response;
                            switch (accountStatus) {
                                case 0:
                                case R.string.s_account_not_activation:
                                    hideProgress("");
                                    String thirdName = "";
                                    if (thirdPartyType == 1) {
                                        thirdName = getString(R.string.qq);
                                    } else if (thirdPartyType == 2) {
                                        thirdName = getString(R.string.wei_bo);
                                    } else if (thirdPartyType == 4) {
                                        thirdName = getString(R.string.wx);
                                    } else if (thirdPartyType == 101) {
                                        thirdName = getString(R.string.facebook);
                                    } else if (thirdPartyType == 102) {
                                        thirdName = getString(R.string.twitter);
                                    }
                                    // COM-zone providers get the message about Chinese-zone
                                    // accounts, and all other providers get the one about
                                    // non-Chinese accounts.
                                    if (isComZone) {
                                        showErrorMessage(thirdName + " " +
                                                getString(R.string.does_not_support_binding_chinese_zendevo_accounts));
                                    } else {
                                        showErrorMessage(thirdName + " " +
                                                getString(R.string.does_not_support_binding_non_chinese_zendevo_accounts));
                                    }
                                    break;
                                default:
                                    //继续绑定操作
                                    bindAccount();
                                    break;
                            }
                        }

                        // A failed check does not stop the flow: binding is attempted anyway, and
                        // its own callback hides the progress and shows any error.
                        @Override
                        public void onError(Request request, int errorCode, String errorMessage) {
                            //继续绑定操作
                            bindAccount();
                        }
                    }, accountRequest).build());
                }
                break;
        }
    }

    /**
     * Adds the trimmed credentials to the cached provider map and sends that map with zoneName in
     * BindAccountRequest. It relies on setupThirdPartyLogin having set bindInfo and on a login
     * click having set userName and password.
     */
    public void bindAccount() {
        bindInfo.put("userName", userName);
        bindInfo.put("password", password);
        // Only the key set is logged, so the values, including the password, do not appear in the
        // log line.
        Logger.debug(logTag, "授权信息" + bindInfo.keySet().toString());
        BindAccountRequest bindRequest = new BindAccountRequest(this, bindInfo, zoneName);
        RequestManager.getInstance().addTask(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onResponse(Request request, Object response) {
                hideProgress("");
                // Only a response whose text is "false" completes the login; any other response
                // just hides the progress and leaves the screen as it is.
                if ("false".equals(response.toString())) {
                    // The login flag is written to shared preferences before navigating, and then
                    // the record and sync requests are queued with no callback.
                    Account.getInstance().setIsLogin(true);
                    Account.getInstance().writeSharePreference(ZendevoApplication.getInstance());
                    navigateToMain();
                    RecordServerRequest recordRequest = new RecordServerRequest();
                    RequestManager.getInstance().addTask(RequestManager.createTask(null, recordRequest).build());
                    SyncDataRequest syncDataRequest = new SyncDataRequest();
                    RequestManager.getInstance().addTask(RequestManager.createTask(null, syncDataRequest).build());
                }
            }

            @Override
            public void onError(Request request, int errorCode, String errorMessage) {
                hideProgress("");
                // Code 20083 gets a fixed message followed by the provider name; any other code
                // shows the error message from the request as it is.
                if (errorCode == 20083) { //当前第三方已经绑定过foscam账户
                    String thirdPartyName = "";
                    if (thirdPartyType == 1) {
                        thirdPartyName = getString(R.string.qq);
                    } else if (thirdPartyType == 2) {
                        thirdPartyName = getString(R.string.wei_bo);
                    } else if (thirdPartyType == 4) {
                        thirdPartyName = getString(R.string.wx);
                    } else if (thirdPartyType == 101) {
                        thirdPartyName = getString(R.string.facebook);
                    } else if (thirdPartyType == 102) {
                        thirdPartyName = getString(R.string.twitter);
                    }
                    showErrorMessage(getString(R.string.failed_to_bindalready_been_bundled_with_another)
                            + " " + thirdPartyName);
                } else {
                    showErrorMessage(errorMessage);
                }
            }
        }, bindRequest).build());
    }
}
