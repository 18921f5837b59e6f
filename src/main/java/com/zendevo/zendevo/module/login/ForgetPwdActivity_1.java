/*
 * Runs the first step of password recovery: the user enters an email address or phone number, the
 * screen checks its shape, asks AccountZoneHandler for the account's zone, then sends a code by a
 * server request (email) or through the JPush SMS SDK (phone). On success it opens
 * ForgetPwdActivity_2 with the trimmed input under the extra key forget_cloud_email. The field
 * strEmail is shared state: isEmailorPhoneValidate writes it on each press of the code button and
 * every later callback reads it. Errors land in the single tip TextView through setErrorTipView,
 * and setTipView hides it again before each new attempt.
 */
package com.zendevo.zendevo.module.login;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.request.GetActivateCodeRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity_1 extends BaseActivity implements View.OnClickListener
{
    final String TAG = "ForgetPwd1";
    /**
     * Trimmed input from the last press of the code button; set only by isEmailorPhoneValidate,
     * and read by the zone, Volley and SMS callbacks that run after that press.
     */
    private String strEmail;
    @BindView(R.id.et_email)
    CommonEditText et_email;
    @BindView(R.id.btn_validatecode)
    Button btn_validatecode;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.navigate_left)
    View navigate_left;

    @Override
    public void create()
    {
        // Kept in AppGlobals.loginActivities while open; destroy removes it again.
        AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_forgetpwd_1);
        // Binding must follow setContentView so the annotated views exist, and initControl must
        // follow binding because it dereferences those fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy()
    {
        AppGlobals.loginActivities.remove(this);
    }

    private void initControl()
    {
        navigate_title.setText(R.string.txt_account_forget_pwd);
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        // Prefills the input when the caller passed a username under forget_pwd_username; this
        // local value is used only for the prefill, and the strEmail field is set later from the
        // edit text.
        String strEmail = getIntent().getStringExtra("forget_pwd_username");
        if (strEmail != null && !TextUtils.isEmpty(strEmail))
        {
            et_email.setText(strEmail);
        }
        btn_validatecode.setOnClickListener(this);
        // Sets the button's starting state from the text present after the prefill; haveInput
        // below then enables or disables it from the boolean it receives.
        if(TextUtils.isEmpty(et_email.getText())) {
            btn_validatecode.setEnabled(false);
        }else {
            btn_validatecode.setEnabled(true);
        }
        et_email.setEditExpandFuncListener(new CommonEditText.EditExpandListener()
        {

            @Override
            public void focusValidate(String info)
            {

            }

            @Override
            public void haveInput(boolean hasInput)
            {
                // Any change in whether the field has text also hides the previous error tip and
                // resets the field's state.
                setTipView();
                if(!hasInput) {
                    btn_validatecode.setEnabled(false);
                }else {
                    btn_validatecode.setEnabled(true);
                }
            }

            @Override
            public void visibleTip()
            {

            }
        });
    }

    /**
     * Volley tag attached to the code request sent for an email address.
     */
    private String ForgetOneGetActiveCodeTag = "ForgetOneGetActiveCodeTag";
    private String ForgetOneGetZoneTag = "ForgetOneGetActiveCodeTag";

    /**
     * Handles replies to the Volley request sent from onClick and dispatches on the response's
     * entity name, so a reply under any other name only hides the progress indicator.
     */
    RequestCallback callback = new RequestCallback()
    {

        @Override
        public void onResponseSucceed(Response2 respinse2, Object obj)
        {
            hideProgress("");
            String entityName = respinse2.getEntityName();
            switch (entityName)
            {
                // The server accepted the email, so the next step opens with the same strEmail the
                // request was built from, under the key ForgetPwdActivity_2 reads.
                case "GetActivateCodeEntity":
                    Map<String, String> param1 = new HashMap<String, String>();
                    param1.put("forget_cloud_email", strEmail);
                    ActivityUtils.startActivityWithExtrasAndAnim(ForgetPwdActivity_1.this, ForgetPwdActivity_2.class, false,
                            param1, true);
                    // Clears the tip and field state so the screen is clean if the user comes back
                    // to it.
                    setTipView();
                    break;
            }
        }

        @Override
        public void onResponseFailed(Response2 response2, int errorCode, String errMsg)
        {
            hideProgress("");
            errorResultProcess(errorCode, errMsg);
        }
    };

    /**
     * Maps a failure code to tip text; every branch calls clearError on the field first, so the
     * message appears only in the tip view. For example 1244 with a network available shows the
     * host-offline tip, and 1244 without a network shows the check-your-network tip.
     */
    private void errorResultProcess(int errorCode, String errorMsg)
    {
        switch (errorCode)
        {
            // Codes 66, 20010 and 20080 show the server's own message; setErrorTipView ignores an
            // empty one, leaving no tip.
            case 66:
            case 20010:
                et_email.clearError();
                setErrorTipView(errorMsg);
                break;
            case 20080:
                et_email.clearError();
                setErrorTipView(errorMsg);
                break;
            case 1244:
                if (CommonUtils.isNetworkConnected(ForgetPwdActivity_1.this))
                {
                    et_email.clearError();
                    setErrorTipView(getString(R.string.tip_account_host_offline));
                }
                else
                {
                    et_email.clearError();
                    setErrorTipView(getString(R.string.toast_netword_error_please_check));
                }
                break;
            // Unlisted codes fall back to a network-based message only when no message came with
            // the error; onError in onClick passes an empty string, so an unlisted code from it
            // gets one of these two tips.
            default:
                et_email.clearError();
                if (TextUtils.isEmpty(errorMsg))
                {
                    if (CommonUtils.isNetworkConnected(ForgetPwdActivity_1.this))
                    {
                        setErrorTipView(getString(R.string.tip_account_host_offline));
                    }
                    else
                    {
                        setErrorTipView(getString(R.string.toast_netword_error_please_check));
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each click first dismisses any toast, hides the old error tip and closes the keyboard,
        // so earlier feedback does not linger over the new action.
        ToastHelper.cancelToast();
        setTipView();
        CommonUtils.hideKeyboard(this);
        switch (v.getId())
        {
            case R.id.navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_validatecode:
                // Validation also stores the trimmed input in strEmail, which the zone query and
                // both send paths below depend on.
                if(isEmailorPhoneValidate()) {
                    showProgress();
                    // The zone lookup runs first and the code is sent only from inside its result
                    // callback, so progress stays visible across both network steps.
                    AccountZoneHandler.AccountZoneCallback zoneCallBack = new AccountZoneHandler.AccountZoneCallback() {
                        @Override
                        public void onZoneResult(EFosCloudZone eFosCloudZone, int errCode) {

                            // Error codes 0 and 2 both go on to sending a code; any other value is
                            // reported and may redirect to AccountResendActivity.
                            if(errCode==0||errCode==2) {
                                // The same email pattern as in validation picks the channel:
                                // matching input goes to the server request, and input that passed
                                // validation without matching has passed the phone-number check,
                                // so it goes to SMS.
                                if (strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                                    GetActivateCodeRequest request = new GetActivateCodeRequest(strEmail);
                                    VolleyUtil.getInstance().addRequestWithTag(
                                            VolleyUtil.createJsonRequest(callback, request).build(),
                                            ForgetOneGetActiveCodeTag);
                                } else {
                                    // Phone path: a stored count of SMS sends caps requests with
                                    // count >= 10, so at 10 the send is refused and progress is
                                    // hidden here because no callback will come.
                                    AppPrefs appPrefs = new AppPrefs(ForgetPwdActivity_1.this);
                                    int count = appPrefs.getSmsCodeCount();
                                    if (count > 10 || count == 10) {
                                        hideProgress("");
                                        setErrorTipView(getString(R.string.toast_get_validatecode_too_much));
                                    } else {
                                        SMSSDK.getInstance().getSmsCodeAsyn(strEmail,
                                                "1", new SmscodeListener() {

                                                    @Override
                                                    public void getCodeFail(int errCode, String errMsg) {
                                                        // Any SMS send failure shows the host-offline tip,
                                                        // whatever errCode and errMsg say.
                                                        hideProgress("");
                                                        et_email.clearError();
                                                        setErrorTipView(getString(R.string.tip_account_host_offline));
                                                    }

                                                    @Override
                                                    public void getCodeSuccess(
                                                            String arg0) {
                                                        hideProgress("");
                                                        // The count grows only after the SDK reports
                                                        // success, so failed sends do not use up the
                                                        // allowance.
                                                        AppPrefs appPrefs = new AppPrefs(ForgetPwdActivity_1.this);
                                                        appPrefs.incrementSmsCodeCount();
                                                        Map<String, String> maps = new HashMap<>();
                                                        maps.put("forget_cloud_email", strEmail);
                                                        ActivityUtils.startActivityWithExtrasAndAnim(ForgetPwdActivity_1.this,
                                                                ForgetPwdActivity_2.class, false, maps, true);
                                                        setTipView();

                                                    }
                                                });
                                    }
                                }
                            }else {
                                hideProgress("");
                                et_email.clearError();
                                setErrorTipView(getString(errCode));
                                // When the zone handler returned a zone along with the failure,
                                // the user is sent to AccountResendActivity with the email and the
                                // zone's toString value.
                                if(eFosCloudZone!=null) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("register_email", strEmail);
                                    map.put("register_zone", eFosCloudZone.toString());
                                    ActivityUtils.startActivityWithExtrasAndAnim(ForgetPwdActivity_1.this, AccountResendActivity.class, false,
                                            map, true);
                                    setTipView();
                                }
                            }
                        }

                        @Override
                        public void onError(int errCode) {
                            hideProgress("");
                            errorResultProcess(errCode,"");
                        }
                    };

                    // A new handler per click; its callback closes over this activity and reads
                    // strEmail when the result arrives.
                    AccountZoneHandler handler=new AccountZoneHandler(zoneCallBack);
                    handler.queryZones(strEmail);
                }
                break;
        }
    }

    private boolean isEmailorPhoneValidate()
    {
        strEmail = et_email.getText();
        // Trimming here keeps leading or trailing spaces out of the pattern check and the
        // requests.
        strEmail = strEmail.trim();
        if (TextUtils.isEmpty(strEmail))
        {
            // 请填写您在云账号中绑定的邮箱或手机号码
            et_email.clearError();
            setErrorTipView(getString(R.string.tip_forgetpwd_username_none));
        }
        else if (!strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                && !CommonUtils.isPhoneNumber(strEmail))
        {
            // 您的邮箱格式不对，请重新填写
            et_email.clearError();
            setErrorTipView(getString(R.string.toast_invalid_username));
        }
        else
        {
            return true;
        }
        return false;
    }

    /**
     * Shows the tip only for non-empty text, so a blank message leaves any current tip as it is;
     * the null check skips the update when the view field is unset.
     */
    private void setErrorTipView(String errorTip)
    {
        if(TextUtils.isEmpty(errorTip)) {
            return ;
        }
        if (tv_forgetpwd_error_tip != null)
        {
            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
            tv_forgetpwd_error_tip.setText(errorTip);
        }
    }

    /**
     * Hides the tip and resets the field's state together, only while the tip view is bound.
     */
    private void setTipView()
    {
        if (tv_forgetpwd_error_tip != null)
        {
            tv_forgetpwd_error_tip.setVisibility(View.GONE);
            et_email.resetState();
        }
    }

}
