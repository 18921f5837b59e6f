/*
 * Screen where the signed-in user types a new password twice. create inflates the layout, binds
 * the views and installs listeners that clear error marks as the user edits. On submit,
 * validPassword checks the format and that both entries match. Only then is a JSON request with
 * the new password queued through VolleyUtil while a progress indicator shows. A failure hides the
 * indicator and shows a message, and success runs the sign-out steps below.
 */
package com.zendevo.zendevo.module.about;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CodeCipher;
import app.util.CommonUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginActivity;

import java.util.ArrayList;

import app.request.SetPasswordEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * Lets the signed-in user choose a new password. After the server accepts it, the saved password
 * is cleared, every activity in AppGlobals.openActivities is finished and the login screen opens.
 */
public class SetPasswordActivity extends BaseActivity {
   /**
    * These fields are filled by ButterKnife.bind in create and must not be used before it runs.
    */
   @BindView(2131362375)
   CommonEditText et_account_new_password;
   @BindView(2131362377)
   CommonEditText et_account_reenter_new_password;
   @BindView(2131364186)
   TextView navigateTitle;

   private void initControl() {
      this.navigateTitle.setText(2131951780);
      // The two fields' listeners mirror each other: typing into either clears the errors on both,
      // and showing one field's tip clears the error on the other, so a stale mismatch mark does
      // not linger.
      this.et_account_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
         @Override
         public void focusValidate(String input) {
         }

         @Override
         public void haveInput(boolean isHaveInput) {
            SetPasswordActivity.this.et_account_new_password.clearInputError();
            SetPasswordActivity.this.et_account_reenter_new_password.clearInputError();
         }

         @Override
         public void visibleTip() {
            SetPasswordActivity.this.et_account_reenter_new_password.clearInputError();
         }
      });
      this.et_account_reenter_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
         @Override
         public void focusValidate(String input) {
         }

         @Override
         public void haveInput(boolean isHaveInput) {
            SetPasswordActivity.this.et_account_new_password.clearInputError();
            SetPasswordActivity.this.et_account_reenter_new_password.clearInputError();
         }

         @Override
         public void visibleTip() {
            SetPasswordActivity.this.et_account_new_password.clearInputError();
         }
      });
   }

   private boolean validPassword() {
      // Format problems on the first field are checked before a mismatch, so with "abc" and "xyz"
      // only the length error on the first field is shown. "abc123" passes: six allowed
      // characters, mixing letters and digits. "abcdef" (letters only) and "123456" (digits only)
      // are rejected.
      String pwd = this.et_account_new_password.getText();
      String cfmPwd = this.et_account_reenter_new_password.getText();
      // 6-50 allowed characters, not made only of digits, only of letters or only of symbols
      if (!pwd.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}") || pwd.matches("^[0-9]{1,}$") || pwd.matches("^[a-zA-Z]{1,}$") || pwd.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
         this.et_account_new_password.requestFocus();
         this.et_account_new_password.setInputErrorEditStyle(2131953745);
         return false;
      } else if (!pwd.equals(cfmPwd)) {
         // The first field is marked as well, but focus and the message go to the confirmation
         // field.
         this.et_account_new_password.showInputError();
         this.et_account_reenter_new_password.requestFocus();
         this.et_account_reenter_new_password.setInputErrorEditStyle(2131953851);
         return false;
      } else {
         // Only the first field's error is cleared here.
         this.et_account_new_password.clearInputError();
         return true;
      }
   }

   @Override
   public void create() {
      this.setContentView(2131558608);
      // Binding has to come before initControl, which dereferences the bound fields.
      ButterKnife.bind(this);
      this.initControl();
   }

   @OnClick({2131362069, 2131362120})
   public void onClick(View view) {
      switch (view.getId()) {
         // Back closes the screen without sending anything.
         case 2131362069:
            this.finish();
            break;
         case 2131362120:
            // validPassword has already marked the failing field, so an invalid entry just returns
            // without sending a request.
            if (!this.validPassword()) {
               return;
            }

            // Only the failure callback hides this indicator; the success path navigates away
            // instead.
            this.showProgress();
            String password = this.et_account_new_password.getText();
            SetPasswordEntity request = new SetPasswordEntity(password);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
               @Override
               public void onResponseFailed(Response2 fsResp, int errorCode, String errorMsg) {
                  SetPasswordActivity.this.hideProgress(0);
                  // popwindow and ly_include are not declared in this class, so they come from
                  // BaseActivity.
                  SetPasswordActivity.this.popwindow.showMessage(SetPasswordActivity.this.ly_include, 2131952220);
               }

               // Clear the stored credentials and send the user back to the login screen
               @Override
               public void onResponseSucceed(Response2 fsResp, Object resObj) {
                  // When a user name is present, it is stored encrypted as the cloud user name and
                  // the string stored under that name is set to empty.
                  if (!TextUtils.isEmpty(Account.getInstance().getUserName())) {
                     new AppPrefs(SetPasswordActivity.this).setCloudUserName(CodeCipher.encrypt(Account.getInstance().getUserName()));
                     new AppPrefs(SetPasswordActivity.this).putStringForName(Account.getInstance().getUserName(), "");
                  }

                  // The saved cloud password is emptied while the remember-password flag is set to
                  // true.
                  new AppPrefs(SetPasswordActivity.this).setCloudPwd("");
                  new AppPrefs(SetPasswordActivity.this).setCloudRememberPwd(true);
                  // Leaves a flag in the application cache under this key for whatever code reads
                  // it later.
                  ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", Boolean.TRUE);
                  CommonUtils.stopPushSafely(null);
                  // The login activity is started before the loop finishes the tracked activities.
                  ActivityUtils.startActivity(SetPasswordActivity.this, LoginActivity.class, true);
                  // Each tracked activity is finished and the list is then cleared, so none of the
                  // earlier screens in it stay open.
                  for (Activity activity : (ArrayList<Activity>) AppGlobals.openActivities) {
                     activity.finish();
                  }

                  AppGlobals.openActivities.clear();
                  // Account info is cleared last, because the steps above still read the user name
                  // from Account.
                  Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
               }
            }, request).send());
      }

   }

   @Override
   public void destroy() {
   }
}
