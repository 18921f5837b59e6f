/*
 * Shows whether login authentication is on for the current account and lets the user ask to change
 * it, with a verification code confirming the change on the next screen. The toggle mirrors
 * Account.getAuthentication(), where the value 2 shows as checked. The toggle is set in create and
 * set again in onResume after an AuthenticationStateRequest succeeds. Tapping the toggle keeps its
 * old state and opens a confirm dialog. On confirm, a code is requested: through a server request
 * for user names that are not phone numbers, or as an SMS through the JPush SMSSDK for phone
 * numbers, capped by a stored send count. Once a code is sent, LoginAuthenticationCodeActivity is
 * started with an updateAuthentication extra.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import app.request.AuthenticationStateRequest;
import app.request.GetAuthenticationCodeEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class LoginAuthenticationActivity extends BaseActivity
{



    @BindView(R.id.tb_login_authentication)
    ToggleButton tb_login_authentication;

    @BindView(R.id.tv_tip1)
    TextView tv_tip1;

    @BindView(R.id.tv_tip2)
    TextView tv_tip2;


    /**
     * Sends a code and, on success, opens the code screen. updateAuthentication is the value other
     * than the one the toggle shows: checked (account value 2) sends "1", and unchecked sends "2".
     */
    private void GotoLoginAuthenticationCodeActivity()
    {
        // User names that are not phone numbers get their code from the server through
        // GetAuthenticationCodeEntity instead of by SMS, and this branch has no send limit.
        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            showProgress();
            final GetAuthenticationCodeEntity request = new GetAuthenticationCodeEntity();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    hideProgress("");
                    // The null check skips navigation when the binding's unbind has already set
                    // the view fields to null.
                    if (tb_login_authentication != null) {
                        boolean b=tb_login_authentication.isChecked();
                        String updateAuthentication=b?"1":"2";

                        Map<String, String> bundle = new HashMap<>();
                        bundle.put("updateAuthentication", updateAuthentication);
                        ActivityUtils.startActivityWithExtrasAndAnim(LoginAuthenticationActivity.this, LoginAuthenticationCodeActivity.class, false,  bundle,true);
                    }
                }



                @Override
                public void onResponseFailed(Response2 response, int httpCode, String errorMessage) {
                    if (tb_login_authentication!=null) {
                        hideProgress("");
                        ToastHelper.showToast(R.string.get_code_fail);


                    }
                }
            }, request).getRequest());

        } else {
            int codeCount = new AppPrefs(this).getSmsCodeCount();
            // This is the same as codeCount >= 10. With a stored count of 9, one more SMS is
            // allowed and getCodeSuccess raises the count to 10; every later attempt stops here
            // with a toast.
            if (codeCount > 10 || codeCount == 10) {
                ToastHelper.showToast(R.string.over_verification_code_count);
                return;
            }


            showProgress();
            SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {

                @Override
                public void getCodeSuccess(String s) {
                    hideProgress("");
                    // The count only grows after the SDK reports success, so failed sends do not
                    // use up the limit.
                    new AppPrefs(LoginAuthenticationActivity.this).incrementSmsCodeCount();
                    if (tb_login_authentication != null) {
                        boolean b=tb_login_authentication.isChecked();
                        String updateAuthentication=b?"1":"2";

                        Map<String, String> bundle = new HashMap<>();
                        bundle.put("updateAuthentication", updateAuthentication);
                        ActivityUtils.startActivityWithExtrasAndAnim(LoginAuthenticationActivity.this, LoginAuthenticationCodeActivity.class, false,  bundle,true);
                    }
                }

                @Override
                public void getCodeFail(int i, String s) {
                    if (tb_login_authentication!=null) {
                        ToastHelper.showToast(R.string.get_code_fail);
                        hideProgress("");
                    }
                }
            });
        }


    }





    private void initControl() {

        tv_tip1.setText(CommonUtils.replacePlaceholderWithResource( getString(R.string.login_auth_title)));
        ((TextView)findViewById(R.id.navigate_title)).setText(R.string.account_info);
        int authentication=Account.getInstance().getAuthentication();

        // Only the value 2 shows as checked; any other value shows unchecked.
        tb_login_authentication.setChecked(authentication==2?true:false);
    }

    /**
     * Builds a bottom dialog whose message differs for phone and non-phone user names. Both
     * buttons dismiss the dialog first, and only confirm goes on to request a code.
     */
    private void showLoginAuthenticationDialog()
    {

        /*标准dialog*/
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(R.layout.view_cancel_and_confirm_dialog);
        dialog.show();
        final TextView cancle = dialog
                .findViewById(R.id.btn_dialog_cancel);
        final TextView confirm = dialog
                .findViewById(R.id.btn_dialog_confirm);
        final TextView message = dialog
                .findViewById(R.id.dialog_message);
        confirm.setText(R.string.ok);
        cancle.setText(R.string.general_cancel);

        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            message.setText(R.string.login_auth_email_note);

        } else {
            message.setText(R.string.login_auth_phone_note);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GotoLoginAuthenticationCodeActivity();

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_login_authentication);
        ButterKnife.bind(this);
        initControl();

    }



    @Override
    public void destroy() {

    }

    @OnClick({R.id.navigate_back_image,R.id.tb_login_authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigate_back_image:
                finish();
                break;
            case R.id.tb_login_authentication:
                // A ToggleButton flips itself before its click listener runs, so this flips it
                // back. The toggle only shows a new state once onResume reloads it.
                tb_login_authentication.setChecked(!tb_login_authentication.isChecked());
                showLoginAuthenticationDialog();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the code screen, so the
        // toggle picks up a change made there. A failed request leaves the toggle as it was.
        final AuthenticationStateRequest request = new AuthenticationStateRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                if (tb_login_authentication != null) {
                    int authentication=Account.getInstance().getAuthentication();
                    // Reads the value from Account rather than from result, and uses the same
                    // value-2 rule as initControl.
                    tb_login_authentication.setChecked(authentication==2?true:false);

                }
            }



            @Override
            public void onResponseFailed(Response2 response, int httpCode, String errorMessage) {
            }
        }, request).getRequest());

    }
}
