/*
 * Handles the first registration step, which takes an email address or phone number plus a
 * password. initControl reads the RegisterCountry extra and sets hints, the subscription row and
 * the protocol link by zone and locale. A validate click checks the account text, then the
 * password, then asks ExistsAccountHandler.queryZones. Only result 2131952752 continues to
 * registUser. From there, phone numbers get an SMS code through SMSSDK and emails go to the server
 * as a UserRegRequest. Both success paths pass the email, zone, password and country on to
 * RegisterActivity_2.
 */
package com.zendevo.zendevo.module.login;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CodeCipher;
import app.util.CommonUtils;

import app.request.UserRegRequest;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity_1 extends BaseActivity implements OnClickListener {
  /**
   * Volley requests from this screen carry this tag. destroy() cancels everything under it, so
   * callback does not run after the screen is gone.
   */
  private String Register_1_Tag = "register_1_tag";

  @BindView
  Button btn_validate;
  @BindView
  CommonEditText et_email;
  @BindView
  CommonEditText et_pwd1;
  @BindView
  TextView tv_register_error_tip;
  @BindView
  View navigate_left;
  @BindView
  TextView navigate_title;
  @BindView
  CheckedTextView chk_agree;
  @BindView
  CheckedTextView chk_subscribe_email_agree;
  @BindView
  TextView btn_protocol;
  @BindView
  TextView btn_privacy_notices;
  @BindView
  TextView btn_protocol_new;
  @BindView
  TextView btn_zendevo_email;
  @BindView
  LinearLayout ll_subscribe_email;

  private RegisterCountry mRegisterCountry;
  /**
   * The validators fill strEmail and strPwd, and initControl fills strZone from the country.
   * registUser and the success paths read all three, so they depend on validation having run
   * first.
   */
  private String strEmail = null;
  private String strPwd = null;
  private String strZone = null;
  private RegisterHandler currHandler = new RegisterHandler(this);
  /**
   * Holds the activity through a WeakReference, so queued messages don't keep it alive.
   * handleMessage returns when the activity is gone and otherwise leaves the message to the base
   * Handler.
   */
  private static class RegisterHandler extends Handler {
    private WeakReference activityRef;

    RegisterHandler(RegisterActivity_1 activity) {
      activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      RegisterActivity_1 activity = (RegisterActivity_1) activityRef.get();
      if (activity == null) {
        return;
      }
      int msgV = msg.what;
      super.handleMessage(msg);
    }
  }

  private void errorResultProcess(int result) {
    // Maps server error codes to tip texts. 20010, 30060 and 30061 share one text and 30080 has
    // its own. Every other code, including 1244, 30010 and 30020, falls to the general text.
    switch (result) {
      case 20010:
      case 30060:
      case 30061:
        setErrorTipView(2131952771);
        break;
      case 30080:
        setErrorTipView(2131953925);
        break;
      case 1244:
      case 30010:
      case 30020:
      default:
        setErrorTipView(2131954236);
        break;
    }
    return;
  }

  private void initControl() {
    // The intent must carry a RegisterCountry with a zone, because getZone() and strZone.equals
    // below are called without null checks.
    mRegisterCountry = (RegisterCountry) getIntent().getSerializableExtra("RegisterCountry");
    strZone = mRegisterCountry.getZone();
    navigate_left.setVisibility(View.VISIBLE);
    navigate_left.setOnClickListener(RegisterActivity_1.this);
    navigate_title.setText(2131953847);

    // Any input change in either field runs setTipView, which clears both error states and hides
    // the tip.
    et_email.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
      @Override
      public void visibleTip() {}

      @Override
      public void haveInput(boolean item) {
        setTipView();
      }

      @Override
      public void focusValidate(String str) {}
    });
    et_pwd1.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
      @Override
      public void visibleTip() {}

      @Override
      public void haveInput(boolean item) {
        setTipView();
      }

      @Override
      public void focusValidate(String str) {}
    });

    // setFlags replaces the whole flag set. The two protocol links keep anti-aliasing along with
    // underline, while the email and privacy links below get underline only.
    btn_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    btn_protocol_new.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    chk_agree.setOnClickListener(this);
    chk_subscribe_email_agree.setOnClickListener(this);
    btn_protocol.setOnClickListener(this);
    btn_protocol_new.setOnClickListener(this);
    btn_validate.setOnClickListener(this);
    btn_zendevo_email.setOnClickListener(this);
    btn_privacy_notices.setOnClickListener(this);
    btn_zendevo_email.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    btn_privacy_notices.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    // For zone "cn", the subscribe row and btn_protocol_new are hidden. Other zones show the
    // subscribe row and pick the link by locale language. For example, a zone "us" user with
    // language "de" sees btn_protocol_new, while "en" or "zh" sees btn_protocol.
    if (strZone.equals("cn")) {
      ll_subscribe_email.setVisibility(View.GONE);

      btn_protocol_new.setVisibility(View.GONE);
      btn_protocol.setVisibility(View.VISIBLE);
      et_email.setHint(getString(2131953769));
    } else {
      ll_subscribe_email.setVisibility(View.VISIBLE);
      et_email.setHint(getString(2131952554));
      String language = getResources().getConfiguration().locale.getLanguage();
      if (language.equals("en") || language.equals("zh")) {
        btn_protocol_new.setVisibility(View.GONE);
        btn_protocol.setVisibility(View.VISIBLE);
      } else {
        btn_protocol_new.setVisibility(View.VISIBLE);
        btn_protocol.setVisibility(View.GONE);
      }
    }

  }

  private boolean isEmailorPhoneValidate() {
    strEmail = et_email.getText().trim();
    if (TextUtils.isEmpty(strEmail)) {
      et_email.setErrorState();
      setErrorTipView(2131953849);
      return false;
    } else if (strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
        || CommonUtils.isPhoneNumber(strEmail)) {
      if (CommonUtils.isPhoneNumber(strEmail)
          && EFosCloudZone.COM.toString().equals(strZone)) {
        et_email.setErrorState();
        setErrorTipView(2131951655);
        return false;
      }
      // Reaching this line always yields true, for both email and phone input.
      return (CommonUtils.isPhoneNumber(strEmail) || true);

    } else {
      et_email.setErrorState();
      setErrorTipView(2131951655);
      return false;

    }
  }

  private boolean isPwdValidate() {
    // The trimmed password must be 6 to 50 characters from the allowed set, and it must not be
    // made of only digits, only letters or only symbols. For example, "123456" passes the length
    // check but fails as digits only, while "abc123" is accepted.
    strPwd = et_pwd1.getText().trim();
    if (TextUtils.isEmpty(strPwd)) {
      et_pwd1.setErrorState();
      setErrorTipView(2131953232);
      return false;
    } else if (!strPwd.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")) {
      setErrorTipView(2131953745);
      return false;
    } else if (strPwd.matches("^[0-9]{1,}$") || strPwd.matches("^[a-zA-Z]{1,}$")
        || strPwd.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {

      et_pwd1.setErrorState();
      setErrorTipView(2131954054);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shows the tip with a string resource. The null check covers a tip view that is not bound.
   */
  private void setErrorTipView(int resV) {
    if (tv_register_error_tip != null) {
      tv_register_error_tip.setVisibility(View.VISIBLE);
      tv_register_error_tip.setText(resV);
    }
  }

  private void setTipView() {
    // Clears the error state on both fields and hides the tip. onClick calls it on every click and
    // the input listeners on every change.
    if (tv_register_error_tip != null) {
      et_email.clearErrorState();
      et_pwd1.clearErrorState();
      tv_register_error_tip.setVisibility(View.GONE);
    }
  }

  private void setErrorTipView(String strMsg) {
    if (tv_register_error_tip != null) {
      tv_register_error_tip.setVisibility(View.VISIBLE);
      tv_register_error_tip.setText(strMsg);
    }
  }

  /**
   * The callback opens this dialog on status 20081. Confirm caches strEmail as
   * "forget_pwd_username" and stores it encrypted as the cloud user name. Cancel stores the same
   * name, blanks the saved password, sets remember-password and goes back.
   */
  private void showGoFindPasswordDialog() {
    final Dialog dialog = new Dialog(this, 2132018558);
    dialog.setContentView(2131558747);
    dialog.show();
    TextView sure = (TextView) dialog.findViewById(2131362299);
    TextView cancle = (TextView) dialog.findViewById(2131362297);
    TextView msg_content = (TextView) dialog.findViewById(2131365284);
    sure.setText(2131953419);
    cancle.setText(2131953420);
    msg_content.setText(2131954885);
    sure.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {
        dialog.dismiss();
        ZendevoApplication.getInstance().putCache("forget_pwd_username", strEmail);

        new AppPrefs(RegisterActivity_1.this).setCloudUserName(CodeCipher.encrypt(strEmail));
      }
    });
    cancle.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        new AppPrefs(RegisterActivity_1.this).setCloudUserName(CodeCipher.encrypt(strEmail));
        new AppPrefs(RegisterActivity_1.this).setCloudPwd("");
        new AppPrefs(RegisterActivity_1.this).setCloudRememberPwd(true);

        onBackPressedCompat();
      }
    });
  }

  private void showRegisterSuccessDialog() {
    final Dialog dialog = new Dialog(this, 2132018558);
    dialog.setContentView(2131558747);
    dialog.show();
    // The first button is hidden, so the only choice dismisses the dialog and goes back.
    TextView oK = (TextView) dialog.findViewById(2131362297);
    TextView check = (TextView) dialog.findViewById(2131362299);
    TextView msg_content = (TextView) dialog.findViewById(2131365284);
    oK.setVisibility(View.GONE);
    check.setText(2131954289);
    msg_content.setText(2131953846);
    check.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {
        dialog.dismiss();
        onBackPressedCompat();
      }
    });
  }

  /**
   * Sets the "is_from_register_to_login" cache flag and increments the stored SMS-code count. It
   * then opens RegisterActivity_2 with the email, zone, password and country. The SMS success path
   * in registUser does the same steps.
   */
  private void registSuccessToDO() {
    ZendevoApplication.getInstance().putCache("is_from_register_to_login", true);
    new AppPrefs(this).incrementSmsCodeCount();
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("register_email", strEmail);
    map.put("register_zone", strZone);
    map.put("register_pwd", strPwd);
    map.put("RegisterCountry", mRegisterCountry);
    ActivityUtils.startActivityWithExtrasAndAnim(this, RegisterActivity_2.class, false, map, true);
  }

  private void registUser() {

    // The phone path is blocked once the stored count is 10 or more: a count of 9 still sends a
    // code, while 10 shows the limit tip. registSuccessToDO also increments the count, so email
    // registrations add to it as well.
    if (CommonUtils.isPhoneNumber(strEmail)) {
      int count = new AppPrefs(this).getSmsCodeCount();
      if (count > 10 || count == 10) {

        hideProgress("");
        setErrorTipView(2131953520);
      } else {

        SMSSDK.getInstance().getSmsCodeAsyn(strEmail, "1", new SmscodeListener() {

          @Override
          public void getCodeSuccess(String arg0) {
            hideProgress("");

            ZendevoApplication.getInstance().putCache("is_from_register_to_login", true);
            new AppPrefs(RegisterActivity_1.this).incrementSmsCodeCount();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("register_email", strEmail);
            map.put("register_zone", strZone);
            map.put("register_pwd", strPwd);
            map.put("RegisterCountry", mRegisterCountry);
            ActivityUtils.startActivityWithExtrasAndAnim(RegisterActivity_1.this,
                RegisterActivity_2.class, false, map, true);
            // The tip is cleared after the next screen starts, so it is empty on return.
            setTipView();
          }

          @Override
          public void getCodeFail(int arg0, String arg1) {
            hideProgress("");
            setErrorTipView(2131952759);


          }
        });
      }


    } else {

      // The email path sends the account, password, country code, subscribe checkbox state and
      // zone. The request is tagged with Register_1_Tag so destroy() can cancel it, and its result
      // arrives in callback.
      UserRegRequest request = new UserRegRequest(strEmail, strPwd, mRegisterCountry.getCode(), "", "", chk_subscribe_email_agree.isChecked(), mRegisterCountry.getZone(), false);
      VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).toRequest(), Register_1_Tag);
    }

  }
  @Override
  public void create() {
    // The screen is added to AppGlobals.loginActivities here and removed in destroy(). bind must
    // follow setContentView, and initControl must follow bind because it uses the bound views.
    AppGlobals.loginActivities.add(this);
    setContentView(2131559238);
    ButterKnife.bind(this);
    initControl();
  }

  @Override
  public void destroy() {
    AppGlobals.loginActivities.remove(this);
    VolleyUtil.getInstance().cancelByTag(Register_1_Tag);
  }

  @Override
  public void onClick(View v) {
    // Before any dispatch, every click cancels the toast, clears the tips and hides the keyboard.
    ToastHelper.cancelToast();
    setTipView();
    CommonUtils.hideKeyboard(this);
    switch (v.getId()) {
      case 2131362069:
        RegisterActivity_1.this.onBackPressedCompat();
        break;
      case 2131362130:
        // Because the checks short-circuit, the password is checked only when the account text
        // passes, so only one tip shows at a time.
        if (isEmailorPhoneValidate() && isPwdValidate()) {
          AnalyticsTracker.getInstance().logCameraEvent("Login_CreateAccount", null, null);
          showProgress();
          ExistsAccountHandler weakHandler = new ExistsAccountHandler(new ExistsAccountHandler.ExistsAccountCallback() {
            @Override
            public void onZoneResult(EFosCloudZone currectZone, int resultCode) {

              // Codes 0 and 2 and 2131953925 all hide the progress and show the same tip. Only
              // 2131952752 goes on to registUser, whose own callbacks hide the progress later.
              if (resultCode == 0) {
                hideProgress("");
                setErrorTipView(2131954885);

              } else if (resultCode == 2) {
                hideProgress("");
                setErrorTipView(2131954885);
              } else if (resultCode == 2131953925) {
                hideProgress("");

                setErrorTipView(2131954885);
              } else if (resultCode == 2131952752) {
                registUser();
              }
            }

            @Override
            public void onError(int errorCode) {
              hideProgress("");
              errorResultProcess(errorCode);
            }
          });
          weakHandler.queryZones(strEmail);
        }
        break;
      case 2131362214:
        // The checkbox is toggled by hand, and btn_validate stays enabled only while it is
        // checked.
        RegisterActivity_1.this.chk_agree.setChecked(!chk_agree.isChecked());
        if (RegisterActivity_1.this.chk_agree.isChecked()) {
          btn_validate.setEnabled(true);
        } else {
          btn_validate.setEnabled(false);
        }
        break;
      // This and the next two cases open ThirdWebActivity with a URL built from mRegisterCountry
      // and a title string. The two protocol ids share one case.
      case 2131362048: {
        Map<String, Object> map = new HashMap<>();
        map.put("redirectUrl", ApiUrls.getMailSubscribeUrl(mRegisterCountry));
        map.put("extar_third_web_tittle", getString(2131953861));
        ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class,
                false, map);
      }
      break;
      case 2131362083: {
        Map<String, Object> map = new HashMap<>();
        map.put("redirectUrl", ApiUrls.privacyPolicyUrlByCountry(mRegisterCountry));
        map.put("extar_third_web_tittle", getString(2131953855));
        ActivityUtils.startActivityWithExtras(RegisterActivity_1.this, ThirdWebActivity.class,
                false, map);
      }
      break;
      case 2131362085:
      case 2131362086: {
        Map<String, Object> map = new HashMap<>();
        map.put("redirectUrl", ApiUrls.getRegisterProtocolUrl(mRegisterCountry));
        map.put("extar_third_web_tittle", getString(2131954844));
        ActivityUtils.startActivityWithExtras(RegisterActivity_1.this, ThirdWebActivity.class,
                false, map);
      }
      break;
      case 2131362221:
        chk_subscribe_email_agree.setChecked(!chk_subscribe_email_agree.isChecked());
        break;
      default:
        break;
    }

  }


  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    // The progress is hidden when the screen stops, so it is not still showing on return.
    hideProgress("");
    super.onStop();
  }

  RequestCallback callback = new RequestCallback() {

    // Every path hides the progress first. Failure status 20012 is handled like success through
    // registSuccessToDO, and 20081 opens the find-password dialog. 1244 shows the generic toast,
    // and any other status shows the server message, or the generic toast when the message is
    // empty.
    @Override
    public void onResponseFailed(Response2 response, int deviceStatus, String message) {
      hideProgress("");
      switch (deviceStatus) {
        case 20081:
          showGoFindPasswordDialog();
          break;
        case 1244:
          ToastHelper.showToast(2131953859);
          break;
        case 20012:
          registSuccessToDO();
          break;
        default:
          if (TextUtils.isEmpty(message)) {
            ToastHelper.showToast(2131953859);
          } else {
            ToastHelper.showTextToast(message);
          }
          break;
      }

    }

    @Override
    public void onResponseSucceed(Response2 response, Object deviceStatus) {
      hideProgress("");


      // A successful response continues to RegisterActivity_2 in the same way as the 20012 failure
      // status.
      registSuccessToDO();
    }
  };

}
