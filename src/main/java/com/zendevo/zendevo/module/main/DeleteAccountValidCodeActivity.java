/*
 * Final SMS step of phone-account deletion. The user enters the code sent earlier, the screen
 * checks it through SMSSDK, and a correct code opens DeletePhoneAccountConfirmActivity.
 * initControl starts a 90-second countdown that keeps the resend button disabled and shows the
 * seconds left, then enables it at the end. Resending is refused once AppPrefs counts ten or more
 * codes; otherwise it restarts the countdown and asks for a new code. The error tip is hidden on
 * every click and on the input's onEditExpand, and either setErrorTipView overload shows it.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;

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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.entity.Account;

public class DeleteAccountValidCodeActivity extends BaseActivity {
  @BindView
  TextView navigateTitle;

  @BindView
  ShareDeviceCodeInput etValidcode;

  @BindView
  TextView tvEmailPhone;

  @BindView
  Button btnVerifyAuthCode;

  @BindView
  Button btn_resend_activate_email;

  @BindView
  TextView tvErrorTip;

  /**
   * Shared by initControl, ResendActivateEmail and destroy; destroy cancels it so no ticks arrive
   * after the screen ends.
   */
  private CountDownTimer timer;

  /**
   * Countdown length in milliseconds; it must be set before the timer is built in initControl.
   */
  private long TOTAL_TIME;

  private void initControl() {
    TOTAL_TIME = 90000;
    navigateTitle.setText(2131953771);
    tvEmailPhone.setText(2131954890);
    btn_resend_activate_email.setEnabled(false);

    // Ticks every 1000 ms, and onTick shows whole seconds, so 45500 ms remaining displays 45. The
    // null checks skip updates when the button field is null.
    timer = new CountDownTimer(TOTAL_TIME, 1000) {

      @Override
      public void onTick(long millisUntilFinished) {
        if (btn_resend_activate_email != null) {
          btn_resend_activate_email.setText(String.format(getResources().getString(2131952760), millisUntilFinished / 1000 + ""));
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

    etValidcode.setEditExpandFuncListener(new ShareDeviceCodeInput.EditExpandListener() {
      @Override
      public void onEditExpand() {
        setTipView();
      }
    });

  }


  @Override
  public void create() {
    // Joining the flow list can come first, but initControl still needs the content view and the
    // bound fields, so it runs last.
    AppGlobals.flowActivities.add(this);
    setContentView(2131558559);
    ButterKnife.bind(this);
    initControl();
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
    if (timer != null) {
      timer.cancel();
    }
  }

  @OnClick
  public void onViewClicked(View view) {
    // Every click, back included, hides any earlier error before acting.
    setTipView();
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_verify_auth_code:
        VerifyAuthCode();
        break;
      case R.id.btn_resend_activate_email: {
        ResendActivateEmail();
        break;
      }
    }
  }

  public void ResendActivateEmail() {
    AppPrefs appPrefs = new AppPrefs(DeleteAccountValidCodeActivity.this);
    int count = appPrefs.getSmsCodeCount();
    // Too many codes have been requested already
    if (count > 10 || count == 10) {

      setErrorTipView(2131953520);
      return;
    }
    // The button is disabled and the countdown restarted before the request, so the wait applies
    // even if the send then fails.
    btn_resend_activate_email.setEnabled(false);
    if (timer != null) {
      timer.start();
    }
    showProgress();
    SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
      @Override
      public void getCodeSuccess(String s) {
        // Only a successful send counts toward the limit of ten.
        new AppPrefs(DeleteAccountValidCodeActivity.this).incrementSmsCodeCount();
        hideProgress("");

        ToastHelper.showLongToast(2131954890);
      }

      @Override
      public void getCodeFail(int i, String s) {
        setErrorTipView(2131952759);
        hideProgress("");

      }
    });

  }

  public void VerifyAuthCode() {
    String validCode = etValidcode.getText();
    // An empty input shows an error at once without calling SMSSDK.
    if (TextUtils.isEmpty(validCode)) {
      setErrorTipView(2131952753);
      return;
    }
    showProgress();
    SMSSDK.getInstance().checkSmsCodeAsyn(Account.getInstance().getUserName(), validCode, new SmscheckListener() {
      @Override
      public void checkCodeSuccess(String s) {
        hideProgress("");

        // Only a verified code moves on; a wrong code keeps the user here with an error tip.
        ActivityUtils.startActivity(DeleteAccountValidCodeActivity.this, DeletePhoneAccountConfirmActivity.class, true);
      }

      @Override
      public void checkCodeFail(int i, String s) {
        hideProgress("");
        setErrorTipView(2131952763);


      }
    });

  }

  private void setErrorTipView(int resId) {
    if (tvErrorTip != null) {
      tvErrorTip.setVisibility(View.VISIBLE);
      tvErrorTip.setText(resId);
    }
  }

  /**
   * INVISIBLE, not GONE, keeps the tip's space, so the layout does not shift as errors appear and
   * clear.
   */
  private void setTipView() {
    if (tvErrorTip != null) {
      tvErrorTip.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Same as the resource-id overload, but shows ready text.
   */
  private void setErrorTipView(String resmsg) {
    if (tvErrorTip != null) {
      tvErrorTip.setVisibility(View.VISIBLE);
      tvErrorTip.setText(resmsg);
    }
  }
}
