/*
 * Lets the signed-in user change the account password. The generated binding class fills the three
 * input fields, and create() lays out the screen and sets listeners so that typing in either
 * new-password field clears its error styling. On a save click, the new password is checked
 * locally, then the old and new values go out as a JSON request through VolleyUtil. On a success
 * code the stored credentials are cleared, push is stopped, each activity tracked in
 * AppGlobals.openActivities is finished and the login screen opens. Other codes mark the old
 * password field or show a popup message.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CodeCipher;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginActivity;

import java.util.ArrayList;

import app.request.ModifyAccountPasswordEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ModifyAccountPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three fields are assigned by ModifyAccountPasswordActivity_ViewBinding and set back to
     * null by its unbind().
     */
    @BindView
    CommonEditText et_account_old_password;
    @BindView
    CommonEditText et_account_new_password;
    @BindView
    CommonEditText et_account_reenter_new_password;

    /**
     * Sets the header title and adds listeners to the two new-password fields. Typing in either
     * field returns both to normal style, while showing a tip in one resets only the other.
     * focusValidate does nothing in both.
     */
    private void initControl() {
        TextView headTitleView = findViewById(2131364186);
        headTitleView.setText(2131953537);
        et_account_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
            @Override
            public void haveInput(boolean isNeedTip) {
                ModifyAccountPasswordActivity.this.et_account_new_password.setNormalEditStyle();
                ModifyAccountPasswordActivity.this.et_account_reenter_new_password.setNormalEditStyle();
            }

            @Override
            public void visibleTip() {
                ModifyAccountPasswordActivity.this.et_account_reenter_new_password.setNormalEditStyle();
            }

            @Override
            public void focusValidate(String currentInput) {
            }
        });
        et_account_reenter_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
            @Override
            public void haveInput(boolean isNeedTip) {
                ModifyAccountPasswordActivity.this.et_account_new_password.setNormalEditStyle();
                ModifyAccountPasswordActivity.this.et_account_reenter_new_password.setNormalEditStyle();
            }

            @Override
            public void visibleTip() {
                ModifyAccountPasswordActivity.this.et_account_new_password.setNormalEditStyle();
            }

            @Override
            public void focusValidate(String currentInput) {
            }
        });
    }

    private boolean validPassword() {
        String newPassword = this.et_account_new_password.getText();
        String enterPassword = this.et_account_reenter_new_password.getText();
        // matches() must cover the whole string. The first pattern allows 6 to 50 characters from
        // the listed letters, digits and symbols, and the next three reject a password made only
        // of digits, only of letters or only of symbols. For example "abc123" passes, "123456" and
        // "abcdef" fail, and "ab1" fails on length.
        if (!newPassword.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}") || newPassword.matches("^[0-9]{1,}$") || newPassword.matches("^[a-zA-Z]{1,}$") || newPassword.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            this.et_account_new_password.requestFocus();
            this.et_account_new_password.setInputErrorEditStyle(2131953745);
            return false;
        }
        // Checked only after the format passes. A mismatch gives the new field the plain error
        // style and puts the message and focus on the re-entry field.
        if (!newPassword.equals(enterPassword)) {
            this.et_account_new_password.setErrorEditStyle();
            this.et_account_reenter_new_password.requestFocus();
            this.et_account_reenter_new_password.setInputErrorEditStyle(2131953851);
            return false;
        }
        this.et_account_new_password.setNormalEditStyle();
        return true;
    }

    @Override
    public void create() {
        setContentView(2131559143);
        // Binding has to run before initControl(), which dereferences the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        // The view with this id finishes the screen, and the other id starts the save flow.
        if (id == 2131362069) {
            finish();
        } else if (id == 2131362120) {
            // Logged on every save tap before validation, so taps rejected locally are counted
            // too.
            AnalyticsTracker.getInstance().logCameraEvent("T_mo_chge_Pas_sum", null, null);
            if (validPassword()) {
                // Both callbacks hide this progress indicator, whatever the outcome.
                showProgress();
                String oldPassword = this.et_account_old_password.getText();
                String newPassword = this.et_account_new_password.getText();
                ModifyAccountPasswordEntity entity = new ModifyAccountPasswordEntity(oldPassword, newPassword);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 rsp, int result, String jsonRsp) {
                        ModifyAccountPasswordActivity.this.hideProgress(0);
                        ModifyAccountPasswordActivity.this.popwindow.showMessage(ModifyAccountPasswordActivity.this.ly_include, 2131952220);
                    }

                    @Override
                    public void onResponseSucceed(Response2 rsp, Object result) {
                        ModifyAccountPasswordActivity.this.hideProgress(0);
                        // A result that is not an Integer does nothing beyond hiding the progress.
                        if (result instanceof Integer) {
                            int code = (Integer) result;
                            if (code == 0) {
                                // the password changed: forget the stored login and go back to the login screen
                                if (!TextUtils.isEmpty(Account.getInstance().getUserName())) {
                                    // The user name is stored again, encrypted with CodeCipher,
                                    // while the string kept under that name and the cloud password
                                    // are emptied and remember-password is set to true.
                                    new AppPrefs(ModifyAccountPasswordActivity.this).setCloudUserName(CodeCipher.encrypt(Account.getInstance().getUserName()));
                                    new AppPrefs(ModifyAccountPasswordActivity.this).putStringForName(Account.getInstance().getUserName(), "");
                                }
                                new AppPrefs(ModifyAccountPasswordActivity.this).setCloudPwd("");
                                new AppPrefs(ModifyAccountPasswordActivity.this).setCloudRememberPwd(true);
                                ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", Boolean.TRUE);
                                CommonUtils.stopPushSafely(null);
                                ActivityUtils.startActivity(ModifyAccountPasswordActivity.this, LoginActivity.class, true);
                                // Each activity held in AppGlobals.openActivities is finished and
                                // the list emptied. The cast assumes it holds only Activity
                                // objects.
                                for (Activity activity : (ArrayList<Activity>) AppGlobals.openActivities) {
                                    activity.finish();
                                }
                                // Cleared after the loop rather than inside it, so the list is not
                                // changed while it is being iterated.
                                AppGlobals.openActivities.clear();
                                // Account data is cleared last, after its user name has been read
                                // above.
                                Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
                            } else if (code == 20030) {
                                ModifyAccountPasswordActivity.this.et_account_old_password.requestFocus();
                                ModifyAccountPasswordActivity.this.et_account_old_password.setErrorEditStyle();
                                Context context = ModifyAccountPasswordActivity.this;
                                ToastHelper.showMessageToast(context, context.getString(2131953729));
                            } else {
                                // Any other code shows the same popup message as a failed request.
                                ModifyAccountPasswordActivity.this.popwindow.showMessage(ModifyAccountPasswordActivity.this.ly_include, 2131952220);
                            }
                        }
                    }
                }, entity).buildRequest());
            }
        }
    }
}
