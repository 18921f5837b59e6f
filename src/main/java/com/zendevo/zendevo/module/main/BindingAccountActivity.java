/*
 * Lets the user enter an email address or phone number to bind, sends a verification code to it,
 * and opens AccountValidCodeActivity. The mode comes from the cached "isbingemil" flag, read once
 * in initControl. It decides the texts shown, the validation rule and the sending path. On the
 * bind button, the input is validated and checked through ExistsAccountHandler, and only one
 * result code from that check goes on to send. Email codes go through a Volley request and phone
 * codes through the JPush SMS SDK. Phone successes are counted in AppPrefs, and validation refuses
 * new sends once the count reaches ten.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.login.ExistsAccountHandler;

import app.request.SendBindingEmailCodeRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class BindingAccountActivity extends BaseActivity {
    @BindView(R.id.et_email_phone)
    CommonEditText etEmailPhone;
    @BindView(R.id.btn_binding_account)
    Button btnBindingAccount;
    @BindView(R.id.tv_binding_error_tip)
    TextView tvBindingErrorTip;
    @BindView(R.id.tv_suggest_bind_email_phone)
    TextView tvEmailPhone;
    @BindView(R.id.tv_navigate_title)
    TextView navigateTitle;

    /**
     * Defaults to email mode and stays true unless the cache holds a value for "isbingemil".
     */
    private boolean isEmail = true;


    @Override
    public void create() {
        setContentView(2131558477);
        // Added to AppGlobals.flowActivities here and removed in destroy, so the two calls must
        // stay paired.
        AppGlobals.flowActivities.add(this);
        // Must come after setContentView, because the @BindView fields are found in that layout.
        // It must also come before initControl, which uses those fields.
        ButterKnife.bind(this);
        initControl();
    }


    private void initControl() {
        // A non-null cached value is cast to boolean. A null value keeps the email default.
        Object bingphoneObj = ZendevoApplication.getInstance().getCache(
                "isbingemil", false);

        if (bingphoneObj != null) {

            isEmail = (boolean) bingphoneObj;
        }

        // Each mode takes the hint, title, suggestion text and button label from its own string
        // resources. Nothing in this class changes the mode afterwards.
        if (isEmail) {
            etEmailPhone.setHint(getString(2131952554));
            navigateTitle.setText(2131952554);
            tvEmailPhone.setText(2131953791);
            btnBindingAccount.setText(2131952159);

        } else {
            etEmailPhone.setHint(getString(2131953771));
            navigateTitle.setText(2131953771);
            tvEmailPhone.setText(2131953792);
            btnBindingAccount.setText(2131952160);
        }

        etEmailPhone.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
            @Override
            public void focusValidate(String value) {

            }

            @Override
            public void haveInput(boolean have) {
                // Any call to haveInput hides the error tip, whatever the value of have.
                setTipView();
            }

            @Override
            public void visibleTip() {

            }
        });
    }

    private boolean isEmailorPhoneValidate() {

        String etValue = etEmailPhone.getText();
        if (isEmail) {
            if (TextUtils.isEmpty(etValue)) {
                setErrorTipView(2131953849);
                return false;
            } else//若用户名也是邮箱，则要求必须是正确邮箱
                if (!etValue.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                    setErrorTipView(2131951655);
                    return false;
                }
        } else {
            if (TextUtils.isEmpty(etValue)) {
                setErrorTipView(2131953849);
                return false;
            } else if (!CommonUtils.isPhoneNumber(etValue)) {
                setErrorTipView(2131951655);
                return false;
            } else {
                AppPrefs appPrefs = new AppPrefs(this);
                int smscodeCount = appPrefs.getSmsCodeCount();
                // Equivalent to smscodeCount >= 10: a count of 9 passes and 10 fails. In this
                // class the count grows only in getCodeSuccess.
                if (smscodeCount > 10 || smscodeCount == 10) {
                    setErrorTipView(2131953520);
                    return false;
                }
            }
        }


        return true;
    }

    //设置错误提示
    private void setErrorTipView(int strId) {
        // Does nothing while tvBindingErrorTip is null.
        if (null != tvBindingErrorTip) {
            tvBindingErrorTip.setVisibility(View.VISIBLE);
            tvBindingErrorTip.setText(strId);
        }
    }

    //设置错误提示
    private void setErrorTipView(String strId) {
        // String overload, used for the server's errorMsg and for getString results.
        if (null != tvBindingErrorTip) {
            tvBindingErrorTip.setVisibility(View.VISIBLE);
            tvBindingErrorTip.setText(strId);
        }
    }


    //隐藏错误提示
    private void setTipView() {
        if (null != tvBindingErrorTip) {
            tvBindingErrorTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a code to the entered value in the current mode. Here it is called only from the
     * existence-check callback, after showProgress, and each result path ends with hideProgress.
     */
    public void BindingAccount() {
        String etValue = etEmailPhone.getText();
        if (isEmail) {

            SendBindingEmailCodeRequest singleRequest = new SendBindingEmailCodeRequest(etValue);
            VolleyUtil.getInstance().addRequest(VolleyUtil
                    .createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data) {
                            hideProgress("");
                            ActivityUtils.startActivity(BindingAccountActivity.this, AccountValidCodeActivity.class, false);
                            setTipView();
                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                            hideProgress("");
                            setErrorTipView(errorMsg);
                        }
                    }, singleRequest).build());
        } else {

            SMSSDK.getInstance().getSmsCodeAsyn(etValue, "1", new
                    SmscodeListener() {
                        @Override
                        public void getCodeFail(int errCode, String msg) {
                            setErrorTipView(2131952759);
                            hideProgress("");

                        }

                        @Override
                        public void getCodeSuccess(String uid) {
                            hideProgress("");
                            AppPrefs appPrefs = new AppPrefs(BindingAccountActivity.this);
                            // Incremented only after the SDK reports success, so failed sends do
                            // not count toward the limit checked in isEmailorPhoneValidate.
                            appPrefs.incrementSmsCodeCount();
                            ActivityUtils.startActivity(BindingAccountActivity.this, AccountValidCodeActivity.class, false);
                            setTipView();
                        }
                    });
        }
        // Runs as soon as sending starts, not when it completes, and in both modes. The
        // "register_email" key therefore holds a phone number in phone mode, and it is stored even
        // if sending later fails.
        ZendevoApplication.getInstance().putCache("register_email", etValue);
    }


    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Handles the bind button and one view with a raw id. Both first hide the error tip and the
     * keyboard.
     */
    @OnClick({R.id.btn_binding_account, 2131362069})
    public void onViewClicked(View view) {
        setTipView();
        CommonUtils.hideKeyboard(BindingAccountActivity.this);
        switch (view.getId()) {
            case R.id.btn_binding_account:
                if (isEmailorPhoneValidate()) {
                    String userName = etEmailPhone.getText();

                    // Progress stays shown through the existence query and, for the code that
                    // calls BindingAccount, through that method's request as well.
                    showProgress();
                    ExistsAccountHandler existsAccountHandler = new ExistsAccountHandler(
                            new ExistsAccountHandler.ExistsAccountCallback() {
                                @Override
                                public void onZoneResult(EFosCloudZone eFosCloudZone, int fosCloudCode) {
                                    // Codes 2, 0 and 2131953925 all end the same way: progress is
                                    // hidden and the error tip for the current mode is shown.
                                    if (fosCloudCode == 2) {
                                        hideProgress("");
                                        if (isEmail) {
                                            setErrorTipView(2131952692);
                                        } else {
                                            setErrorTipView(2131952690);
                                        }
                                    }else if (fosCloudCode==0) {
                                        hideProgress("");
                                        if (isEmail) {
                                            setErrorTipView(2131952692);
                                        } else {
                                            setErrorTipView(2131952690);
                                        }
                                    } else if (fosCloudCode == 2131953925) {
                                        hideProgress("");
                                        if (isEmail) {
                                            setErrorTipView(2131952692);
                                        } else {
                                            setErrorTipView(2131952690);
                                        }
                                    } else if (fosCloudCode == 2131952752) {
                                        // Only this code goes on to send. BindingAccount reads the
                                        // input again instead of using userName.
                                        BindingAccount();
                                    }

                                }

                                @Override
                                public void onError(int i) {
                                    // Hides progress and shows a fixed error string. The error
                                    // code i is not used.
                                    hideProgress("");
                                    setErrorTipView(getString(2131954236));
                                }
                            }
                    );
                    existsAccountHandler.queryZones(userName);
                }

                break;
            case 2131362069:
                finish();
                break;


        }
    }
}
