/*
 * Second step of account deletion. It shows warnings that depend on whether the signed-in user
 * name is a phone number, then sends a verification code on confirm. For phone users it requests
 * an SMS code through SMSSDK, counts the request in AppPrefs and opens
 * DeleteAccountValidCodeActivity. For other users it logs an analytics event, posts a
 * SendEmailCodeRequest and logs the user out on success. create sets the layout, binds views and
 * joins AppGlobals.flowActivities before running initControl; destroy leaves that list.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;

import app.request.SendEmailCodeRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {
  @BindView
  TextView tv_delete_account_confirm1;

  @BindView
  TextView tv_delete_account_confirm2;

  @BindView
  TextView tv_delete_account_confirm3;

  @BindView
  Button btn_delete_account_confirm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  /**
   * Both this method and onClick test the user name with CommonUtils.isPhoneNumber, so the text
   * shown and the path taken match while the name stays the same.
   */
  private void initControl() {
    ((TextView) findViewById(R.id.title)).setText(2131952427);
    if (CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
      tv_delete_account_confirm1.setText(2131952437);
      tv_delete_account_confirm2.setText(2131952438);
      tv_delete_account_confirm3.setText(2131952439);
      btn_delete_account_confirm.setText(2131954398);
    } else {
      String string = getString(2131952434, Account.getInstance().getUserName());
      tv_delete_account_confirm1.setText(string);
      btn_delete_account_confirm.setText(2131954396);
    }
  }

  @Override
  public void create() {
    setContentView(2131558498);
    ButterKnife.bind(this);
    AppGlobals.flowActivities.add(this);
    initControl();
  }

  @Override
  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_delete_account_confirm:
        // Progress is shown before the branch, so every callback on both asynchronous paths has to
        // hide it.
        showProgress();
        // Phone accounts confirm with an SMS code, e-mail accounts by mail
        if (CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
          SMSSDK.getInstance().
              getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String s) {
                  hideProgress("");
                  // The count rises only after a code has actually been sent;
                  // DeleteAccountValidCodeActivity reads it to refuse resends once it reaches ten.
                  new AppPrefs(DeleteAccountActivity.this).incrementSmsCodeCount();
                  ActivityUtils.startActivity(DeleteAccountActivity.this,
                      DeleteAccountValidCodeActivity.class, false);

                }

                @Override
                public void getCodeFail(int i, String s) {
                  hideProgress("");
                  // popwindow and ly_include come from the base class; when popwindow is null the
                  // failure shows nothing.
                  if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131952759);
                  }
                }
              });
        } else {
          AnalyticsTracker.getInstance().logCameraEvent("T_del_acc_Sd_email", null, null);
          // In this branch the user name is not a phone number, and it is what the request is sent
          // for.
          SendEmailCodeRequest request = new SendEmailCodeRequest(Account.getInstance().getUserName());
          VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
              hideProgress(0);
              // Once the mail request succeeds the user is logged out at once; this path has no
              // in-app code entry.
              CommonUtils.logout(DeleteAccountActivity.this, false);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
              hideProgress(0);
              if (popwindow != null) {
                popwindow.showMessage(ly_include, 2131953649);
              }
            }

          }, request).getRequest());
        }
        break;
      case R.id.btn_back:
        finish();
        break;
    }
  }
}
