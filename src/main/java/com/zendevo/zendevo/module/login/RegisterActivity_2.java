/*
 * Second registration step. If the carried account string is a phone number, it shows an SMS code
 * entry panel; otherwise it shows an email activation panel, with a countdown that keeps the
 * resend buttons disabled. For a phone sign-up, a completed code is checked with the JPush SMS
 * SDK, then registration, login and server-info requests are chained through VolleyUtil callbacks
 * before MainActivity opens. initControl must run after ButterKnife.bind in create, because it
 * reads the bound views and loads the intent extras into the fields every later step uses. Errors
 * appear in tv_register2_error_tip or as toasts, and each asynchronous outcome hides the progress
 * indicator.
 */
package com.zendevo.zendevo.module.login;

import app.util.ActivityUtils;
import app.util.CodeCipher;
import app.util.CommonUtils;

import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;

import app.prefs.AppPrefs;
import app.request.GetCloudServerInfoRequest;
import app.request.LoginFosCloudRequest;
import app.request.ResendActivationEmailEntity;
import app.request.UserRegRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class RegisterActivity_2 extends BaseActivity {
  private final String TAG = "Register_2";

  @BindView(R.id.btn_register_return_login) TextView btn_register_return_login;
  @BindView(R.id.btn_resend_regitser_activate_email) Button btn_resend_regitser_activate_email;
  @BindView(R.id.navigate_title) TextView navigate_title;
  @BindView(R.id.navigate_left) View navigate_left;
  @BindView(R.id.et_validcode) VerificationCodeInput et_validcode;
  @BindView(R.id.tv_register2_error_tip) TextView tv_register2_error_tip;
  @BindView(R.id.btn_verify_auth_code) Button btn_verify_auth_code;
  @BindView(R.id.btn_resend_activate_email) Button btn_resend_activate_email;
  @BindView(R.id.register2) LinearLayout register2;
  @BindView(R.id.register1) RelativeLayout register1;
  private String ResendEmailTag = "resend_email_tag";
  private Unbinder unbinder;
  private RegisterCountry mRegisterCountry;
  /**
   * Holds whatever the previous step passed as register_email. For a phone sign-up this is the
   * phone number, and it is sent as such to the SMS SDK and the registration request.
   */
  private String strEmail = null;
  private String strPwd = null;
  private String strZone = null;
  private String strValidCode = null;
  private CountDownTimer timer;
  private String Register_2_Tag = "Register_2_Tag";
  /**
   * Countdown length in milliseconds, set in initControl: 90000 for a phone sign-up and 120000 for
   * email activation.
   */
  private long TOTAL_TIME; // 验证码读秒

  private void goToMain() {
    hideProgress("");
    ActivityUtils.startActivityWithAnim(this, MainActivity.class, true, true);
    CommonUtils.finishAllActivities();
  }

  private void initControl() {
    Intent intent = getIntent();
    // All four extras come from the previous step. mRegisterCountry must be present for a phone
    // sign-up, because checkCodeSuccess calls getCode and getZone on it.
    mRegisterCountry = (RegisterCountry) intent.getSerializableExtra("RegisterCountry");
    strZone = intent.getStringExtra("register_zone");
    strEmail = intent.getStringExtra("register_email");
    strPwd = intent.getStringExtra("register_pwd");

    if (CommonUtils.isPhoneNumber(strEmail)) {// 如果是手机号注册，则显示验证码输入框
      register2.setVisibility(View.VISIBLE);
      register1.setVisibility(View.GONE);

      TOTAL_TIME = 90 * 1000;
    } else {
      TOTAL_TIME = 120 * 1000;
      register2.setVisibility(View.GONE);
      register1.setVisibility(View.VISIBLE);
    }

    navigate_left.setVisibility(View.VISIBLE);
    navigate_title.setText(R.string.Activation_string);
    // Both resend buttons start disabled, and only the timer's onFinish enables them, so the first
    // resend is possible only after the full countdown.
    btn_resend_regitser_activate_email.setEnabled(false);
    btn_resend_activate_email.setEnabled(false);

    // One timer serves both panels. It ticks every 1000 ms and writes the remaining seconds into
    // both resend buttons, and each resend click restarts it from the full TOTAL_TIME.
    timer =
        new CountDownTimer(TOTAL_TIME, 1000) {
          @Override
          public void onFinish() {
            // The null checks stop a late tick or finish from touching views whose fields have
            // been cleared by unbinding.
            if (btn_resend_regitser_activate_email != null) {
              btn_resend_regitser_activate_email.setText(getString(R.string.Common_Resend));
              btn_resend_regitser_activate_email.setEnabled(true);
            }

            if (btn_resend_activate_email != null) {
              btn_resend_activate_email.setText(getString(R.string.Common_Resend));
              btn_resend_activate_email.setEnabled(true);
            }
          }

          @Override
          public void onTick(long millisUntilFinished) {
            if (btn_resend_regitser_activate_email != null) {
              Resources res = getResources();
              // Remaining time is shown in whole seconds, truncated: 89500 ms left gives 89 in the
              // Cloud_string_resend format.
              String text = String.format(res.getString(R.string.Cloud_string_resend), millisUntilFinished / 1000 + "");
              btn_resend_regitser_activate_email.setText(text);
            }

            if (btn_resend_activate_email != null) {
              Resources res = getResources();
              String text = String.format(res.getString(R.string.Cloud_string_resend), millisUntilFinished / 1000 + "");
              btn_resend_activate_email.setText(text);
            }
          }
        }.start();

    // 验证码输入监听事件
    et_validcode.setOnCompleteListener(
        new VerificationCodeInput.CompleteListener() {
          @Override
          public void onInput() {
            // Any keystroke hides the error tip, so an old message disappears as the user retypes.
            setTipView();
          }

          @Override
          public void onComplete(String content) {
            LogUtil.logDebug(TAG, "完成输入");
            // Checking starts as soon as the last digit is entered. btn_verify_auth_code calls the
            // same method with the current content.
            validateInputCode(content);
          }
        });
  }

  @Override
  public void create() {
    // Added here and removed in destroy, so loginActivities holds this activity only while it exists.
    AppGlobals.loginActivities.add(this);
    // The layout must be set before ButterKnife.bind, and bind must run before initControl, which
    // reads the bound views.
    setContentView(R.layout.v2_activity_register_activate);
    ButterKnife.bind(this);

    initControl();
  }

  @Override
  public void destroy() {
    AppGlobals.loginActivities.remove(this);
  }

  @Override
  public void onDestroy() {
    // Stops the countdown so no further tick or finish callbacks run after the activity is
    // destroyed.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Sends an activation request for strEmail and strZone and reports through the shared callback
   * field. An empty strEmail returns without sending anything.
   */
  private void resendActivationEmail() {
    if (TextUtils.isEmpty(strEmail)) {
      return;
    }
    showProgress();
    ResendActivationEmailEntity resendActivationEmailEntity = new ResendActivationEmailEntity(strEmail, strZone);
    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, resendActivationEmailEntity).build(),
        ResendEmailTag);
  }

  /**
   * Shared result handler for resendActivationEmail. Both outcomes hide the progress first.
   */
  RequestCallback callback =
      new RequestCallback() {

        @Override
        public void onResponseFailed(Response2 response, int err, String originalErrMsg) {
          hideProgress("");
          // Two server error codes get their own messages. Any other code falls to the default
          // branch, which picks a network message only when the server sent no text.
          switch (err) {
            case 20012:
              ToastHelper.showLongToast(R.string.Common_Send_Later_Try_elegant);
              break;
            case 1244:
              // For 1244 the message depends on connectivity: if connected it shows
              // Common_Check_network, otherwise Common_Network_unavailable.
              if (CommonUtils.isNetworkConnected(RegisterActivity_2.this)) {
                ToastHelper.showLongToast(R.string.Common_Check_network);
              } else {
                ToastHelper.showLongToast(R.string.Common_Network_unavailable);
              }
              break;
            default:
              {
                if (TextUtils.isEmpty(originalErrMsg)) {
                  if (CommonUtils.isNetworkConnected(RegisterActivity_2.this)) {
                    ToastHelper.showLongToast(R.string.Common_Check_network);
                  } else {
                    ToastHelper.showLongToast(R.string.Common_Network_unavailable);
                  }
                } else {
                  // A non-empty server message is not shown itself; a generic repeat-error toast
                  // is used instead.
                  ToastHelper.showToast(R.string.Common_Error_Repeat);
                }
              }
              break;
          }
        }

        @Override
        public void onResponseSucceed(Response2 response, Object data) {
          hideProgress("");
          ToastHelper.showLongToast(R.string.Common_Send_Later_Try_elegant);
        }
      };

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    // Hiding progress here stops a progress indicator from staying up while the activity is not
    // visible.
    hideProgress("");
    super.onStop();
  }

  @OnClick({
    R.id.btn_register_return_login,
    R.id.btn_resend_regitser_activate_email,
    R.id.navigate_left,
    R.id.btn_verify_auth_code,
    R.id.btn_resend_activate_email
  })
  public void onViewClicked(View view) {
    // Every handled click first clears any toast, the error tip and the keyboard, so earlier
    // feedback does not linger into the new action.
    ToastHelper.cancelToast();
    setTipView();
    CommonUtils.hideKeyboard(RegisterActivity_2.this);
    switch (view.getId()) {
      case R.id.btn_register_return_login:
        // Stores the encrypted account name with an empty password and the remember flag set,
        // caches is_from_forget_pwd_to_login, and saves Account with isLogin false. All of this
        // happens before LoginActivity is started.
        new AppPrefs(this).setCloudUserName(CodeCipher.encrypt(strEmail));
        new AppPrefs(this).setCloudPwd("");
        new AppPrefs(this).setCloudRememberPwd(true);

        ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);

        Account account = Account.getInstance();
        account.setUserName(strEmail);
        account.setIsLogin(false);
        account.writeSharePreference(RegisterActivity_2.this);
        ActivityUtils.startActivityWithAnim(this, LoginActivity.class, true, true);
        break;
      case R.id.btn_resend_regitser_activate_email: // 重新发送激活邮件
        // Disables the button, then restarts the countdown from full time; onFinish re-enables the
        // button.
        btn_resend_regitser_activate_email.setEnabled(false);
        if (timer != null) {
          timer.start();
        }
        showProgress();
        resendActivationEmail();
        break;
      case R.id.navigate_left:
        onBackPressedCompat();
        break;
      case R.id.btn_verify_auth_code:
        validateInputCode(et_validcode.getCurrentInputContent());
        break;
      case R.id.btn_resend_activate_email:
        int mSmsCodeCount = new AppPrefs(this).getSmsCodeCount();
        // At most 10 codes can be requested. A stored count of 9 still sends, while 10 or more
        // shows Camera_Tip_ReVerifyCode and sends nothing. The count only grows in getCodeSuccess,
        // so failed sends do not use up the allowance.
        if ((mSmsCodeCount > 10) || (mSmsCodeCount == 10)) {
          setErrorTipView(R.string.Camera_Tip_ReVerifyCode);
          return;
        }
        btn_resend_activate_email.setEnabled(false);
        if (timer != null) {
          timer.start();
        }
        showProgress();
        SMSSDK.getInstance()
            .getSmsCodeAsyn(
                strEmail,
                "1",
                new SmscodeListener() {
                  @Override
                  public void getCodeSuccess(String uuid) {
                    {
                      new AppPrefs(RegisterActivity_2.this).incrementSmsCodeCount(); // 累加次数
                      hideProgress("");
                    }
                  }

                  @Override
                  public void getCodeFail(int status, String msg) {
                    hideProgress("");
                    // Every send failure shows the same invalid-code tip, whatever the status or
                    // msg.
                    setErrorTipView(R.string.Login_Fail_VerifyCode_Invilid);
                  }
                });
        break;
      default:
        break;
    }
  }

  /**
   * Checks the entered code with the SMS SDK and, only if it passes, registers the account, logs
   * in with the same credentials and opens MainActivity. Each stage runs inside the success
   * callback of the one before.
   */
  private void validateInputCode(String strValidCode) {
    // 验证输入内容
    if (TextUtils.isEmpty(strValidCode)) {
      tv_register2_error_tip.setVisibility(View.VISIBLE);
      tv_register2_error_tip.setText(R.string.Cloud_string_verifycode_tip0);
      return;
    }
    showProgress();
    SMSSDK.getInstance()
        .checkSmsCodeAsyn(
            strEmail,
            strValidCode,
            new SmscheckListener() {
              @Override
              public void checkCodeSuccess(String uuid) {
                // Registration takes its country code and zone from mRegisterCountry, whereas the
                // login request below takes its zone from Account.getInstance().
                UserRegRequest userRegRequest =
                    new UserRegRequest(
                        strEmail,
                        strPwd,
                        mRegisterCountry.getCode(),
                        "",
                        "",
                        false,
                        mRegisterCountry.getZone(),
                        true);
                // Only the registration request carries Register_2_Tag; the login and server-info
                // requests are queued without a tag.
                VolleyUtil.getInstance()
                    .addRequestWithTag(
                        VolleyUtil.createJsonRequest(
                                new RequestCallback() {

                                  @Override
                                  public void onResponseFailed(Response2 response, int err, String originalErrMsg) {
                                    hideProgress("");
                                    // Registration and login failures show the server's own
                                    // message in the tip view, unlike the resend path, which uses
                                    // fixed strings.
                                    setErrorTipView(originalErrMsg);
                                  }

                                  @Override
                                  public void onResponseSucceed(Response2 response, Object data) {
                                    LoginFosCloudRequest loginFosCloudRequest =
                                        new LoginFosCloudRequest(
                                            RegisterActivity_2.this, strEmail, strPwd, Account.getInstance().getZone(), "");
                                    VolleyUtil.getInstance()
                                        .addRequest(
                                            VolleyUtil.createJsonRequest(
                                                    new RequestCallback() {

                                                      @Override
                                                      public void onResponseFailed(Response2 response, int err, String originalErrMsg) {
                                                        hideProgress("");
                                                        setErrorTipView(originalErrMsg);
                                                      }

                                                      @Override
                                                      public void onResponseSucceed(Response2 response, Object data) {
                                                        hideProgress("");

                                                        // After a successful login, the encrypted user name
                                                        // is stored in prefs and the plain name on Account,
                                                        // and the third-party login flag is cleared. A
                                                        // server-info request is then sent with a null
                                                        // callback, so goToMain runs without waiting for its
                                                        // result.
                                                        new AppPrefs(ZendevoApplication.getInstance()).setNewThirdPartyLogin(false);
                                                        new AppPrefs(ZendevoApplication.getInstance())
                                                            .setUserName(CodeCipher.encrypt(strEmail));
                                                        Account.getInstance().setUserName(strEmail);

                                                        GetCloudServerInfoRequest getCloudServerInfoRequest =
                                                            new GetCloudServerInfoRequest();
                                                        VolleyUtil.getInstance()
                                                            .addRequest(
                                                                VolleyUtil.createJsonRequest(null, getCloudServerInfoRequest).build());
                                                        goToMain();
                                                      }
                                                    },
                                                    loginFosCloudRequest)
                                                .build());
                                  }
                                },
                                userRegRequest)
                            .build(),
                        Register_2_Tag);
              }

              @Override
              public void checkCodeFail(int status, String msg) {
                hideProgress("");
                // A rejected code shows Cloud_string_verifycode_tip2, after the progress is
                // hidden.
                setErrorTipView(R.string.Cloud_string_verifycode_tip2);
              }
            });
  }

  /**
   * Both setErrorTipView overloads make the tip visible. The String form shows server text and the
   * int form shows a string resource; both do nothing once the view field is null.
   */
  private void setErrorTipView(String tip) {
    if (tv_register2_error_tip != null) {
      tv_register2_error_tip.setVisibility(View.VISIBLE);
      tv_register2_error_tip.setText(tip);
    }
  }

  private void setErrorTipView(int id) {
    if (tv_register2_error_tip != null) {
      tv_register2_error_tip.setVisibility(View.VISIBLE);
      tv_register2_error_tip.setText(id);
    }
  }

  /**
   * INVISIBLE rather than GONE keeps the tip's space in the layout, so hiding it does not shift
   * the views around it.
   */
  private void setTipView() {
    if (tv_register2_error_tip != null) tv_register2_error_tip.setVisibility(View.INVISIBLE);
  }
}
