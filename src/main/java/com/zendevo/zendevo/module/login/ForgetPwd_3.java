/*
 * Final step of a password reset: two password inputs are checked and a reset request is sent with
 * an email and code taken from application-wide values. onCreateView binds the views and wires the
 * listeners, and onActivityCreated loads the email and code. onClick validates the inputs and
 * queues the request under a tag. responseListener handles both reset replies and activation-code
 * replies; on a successful reset it updates LoginPreferences and the global values, then moves to
 * LoginFragment. The back key and the left button return to ForgetPwd_2, while dismissing the
 * dialog or destroying the view cancels requests by tag.
 */
package com.zendevo.zendevo.module.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.ActivateCodeRequest;
import com.zendevo.zendevo.entity.ResetAccountPwdRequest;
import api.Response;
import api.RequestManager;
import api.ResponseListener;
import com.zendevo.zendevo.common.preference.LoginPreferences;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.RegisterEditInputVisible;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.utils.KeyboardUtil;
import com.zendevo.zendevo.utils.StringEncoder;

/**
 * 设置密码并提交修改密码请求
 */
public class ForgetPwd_3 extends BaseFragment implements View.OnClickListener {
    final String logTag = "ForgetPwd3";

    @BindView(R.id.et_pwd1)
    RegisterEditInputVisible et_pwd1;
    @BindView(R.id.et_pwd2)
    RegisterEditInputVisible et_pwd2;
    @BindView(R.id.tv_forgetpwd_tip)
    TextView tv_forgetpwd_tip;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View navigate_left;
    @BindView(R.id.btn_chgpwd)
    Button btn_chgpwd;

    private Unbinder unbinder;
    /**
     * Requests are queued with RequestManager under these tags. The same strings are passed to
     * cancelRequest when the dialog is dismissed and in onDestroyView.
     */
    private String resetAccountTag = "ForgetPwdThreeResetAccount";
    private String activeCodeTag = "ForgetPwdThreeGetActiveCode";
    /**
     * Both values go into ResetAccountPwdRequest as they stand. If onActivityCreated finds
     * nothing, validCode is still null and cloudEmail is still empty.
     */
    private String validCode = null;
    private String cloudEmail = "";

    /**
     * Created on the first showProgressDialog call and reused for the rest of the fragment's life.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.forgetpwd_3, container, false);
        // Binding must come before setupViews, which uses the bound fields. The Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        setupViews();
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The email and the code are read with getGlobalValue. The code is removed once the
        // reset succeeds. If either is null, the defaults ("" and null) stay.
        String cloudEmail = (String) ZendevoApplication.getInstance().getGlobalValue("forget_cloud_email", false);
        if (cloudEmail != null) {
            this.cloudEmail = cloudEmail;
        }
        String sValidCode = (String) ZendevoApplication.getInstance().getGlobalValue("forget_cloud_validcode", false);
        if (sValidCode != null) {
            this.validCode = sValidCode;
        }
    }

    private void setupViews() {
        navigate_title.setText(R.string.forgetpwd_forgetpwd3_title);
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        // Input is capped at 50 characters, the same upper bound as the length rule in the
        // password pattern. et_pwd2 gets no length filter.
        InputFilter[] filters1 = {new InputFilter.LengthFilter(50)};
        et_pwd1.setFilters(filters1);

        btn_chgpwd.setOnClickListener(this);

        et_pwd1.setEditExpandFuncListener(new RegisterEditInputVisible.EditExpandListener() {
            @Override
            public void onEditStateChanged(boolean hasFocus, String value, String validText) {
                // The hint shows only while the field has focus. When focus is lost the hint is
                // hidden and no checks run.
                showValidationTip(hasFocus, validText);
                if (hasFocus) {
                    // Checks run in order and stop at the first failure: empty, then allowed
                    // characters with length 6 to 50, then all digits, all letters or all symbols,
                    // which counts as weak. For example, "abc12" fails the length rule, and
                    // "abcdef" passes it but is all letters, so the weak tip shows.
                    if (value.equals("")) {
                        et_pwd1.showErrorStatus();
                        showErrorTip(R.string.password_regex);
                    } else if (!value.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")) {
                        et_pwd1.showErrorStatus();
                        showErrorTip(R.string.password_regex);
                    } else if (value.matches("^[0-9]{1,}$") || value.matches("^[a-zA-Z]{1,}$") || value.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
                        et_pwd1.showErrorStatus();
                        showErrorTip(R.string.s_cloud_pw_strength_weak);
                    }
                }
            }

            @Override
            public void onShowTip(String tip) {
                showTip(tip);
            }
        });

        et_pwd2.setEditExpandFuncListener(new RegisterEditInputVisible.EditExpandListener() {
            @Override
            public void onEditStateChanged(boolean hasFocus, String value, String validText) {
                showValidationTip(hasFocus, validText);
                if (hasFocus) {
                    // The first input is trimmed before the comparison, but value is compared as
                    // given.
                    if (!value.equals(et_pwd1.getText().trim())) {
                        et_pwd2.showErrorStatus();
                        showErrorTip(R.string.register_err_pwd_diffrent);
                    }
                }
            }

            @Override
            public void onShowTip(String tip) {
                showTip(tip);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only key-up is acted on, so one back press navigates once. Other keys, and the
                // key-down half of a press, return false so other handlers can use them.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // 是否触发按键为back键或者返回键
                        backToFragment(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, new ForgetPwd_2());


                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }

        });

    }

    @Override
    public void onStop() {
        // Dismissing the dialog, if it is showing, also runs its dismiss listener, which cancels
        // both tagged requests.
        dismissProgressDialog();
        super.onStop();
    }

    /**
     * One listener serves both request types. Replies are told apart by entity name, and the
     * activation-code branch only shows a toast.
     */
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponseSucceed(Response response, Object returnValue) {
            switch (response.getEntityName()) {
                case "GetActivateCodeEntity":
                    ToastUtil.showToast(R.string.forget_psw_validcode_notice);
                    break;
                case "ResetAccountPwdEntity":
                    dismissProgressDialog();
                    // 修改成功 返回登录
                    new LoginPreferences(getActivity()).saveAccount(StringEncoder.encode(cloudEmail));
                    new LoginPreferences(getActivity()).savePassword("");
                    new LoginPreferences(getActivity()).setManualLogin(true);

                    // The flag is left for the next screen. The countdown and the used code are
                    // removed, so a later reset does not find them.
                    ZendevoApplication.getInstance().putGlobalValue("is_from_forget_pwd_to_login", Boolean.valueOf(true));
                    ZendevoApplication.getInstance().removeGlobalValue("forget_count_down");
                    ZendevoApplication.getInstance().removeGlobalValue("forget_cloud_validcode");
                    forwardToFragment(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, LoginFragment.newInstance());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponseFailed(Response response, int errCode, String errMsg) {
            dismissProgressDialog();
            // For error code 1244 the fixed string for the request type is shown and errMsg is
            // ignored. Other codes show errMsg when it is non-empty and otherwise fall back to the
            // same fixed string.
            if (errCode == 1244) {
                if (response.getEntityName().equals("GetActivateCodeEntity")) {
                    ToastUtil.showToast(R.string.forgetpwd_request_valid_err);
                } else if (response.getEntityName().equals("ResetAccountPwdEntity")) {
                    ToastUtil.showToast(R.string.forgetpwd_err_chg_pwd_fail);
                }
            } else {
                if (response.getEntityName().equals("GetActivateCodeEntity")) {
                    if (TextUtils.isEmpty(errMsg)) {
                        ToastUtil.showToast(R.string.forgetpwd_request_valid_err);
                    } else {
                        ToastUtil.showMessage(errMsg);
                    }
                } else if (response.getEntityName().equals("ResetAccountPwdEntity")) {
                    if (TextUtils.isEmpty(errMsg)) {
                        ToastUtil.showToast(R.string.forgetpwd_err_chg_pwd_fail);
                    } else {
                        ToastUtil.showMessage(errMsg);
                    }
                }
            }

        }
    };

    // 设置密码编辑合理性，true作为校验通过
    private boolean validatePasswords() {
        // Returns false at the first failing check, after marking the field and showing its tip.
        // Unlike the live checks, both inputs are trimmed, and the empty and mismatch tests come
        // before the pattern rules. For example, "abc123" typed twice passes; "123456" typed twice
        // fails only the all-digits test and gets the weak tip.
        boolean ret = false;
        String pwd1 = et_pwd1.getText().trim();
        String pwd2 = et_pwd2.getText().trim();

        if (TextUtils.isEmpty(pwd1)) {
            et_pwd1.showErrorStatus();
            showErrorTip(R.string.password_regex);
            return ret;
        }
        if (!pwd1.equals(pwd2)) {
            et_pwd2.showErrorStatus();
            showErrorTip(R.string.register_err_pwd_diffrent);
            return ret;
        }

        if (!pwd1.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")) {
            et_pwd1.showErrorStatus();
            showErrorTip(R.string.password_regex);
            return ret;
        }

        if (pwd1.matches("^[0-9]{1,}$") || pwd1.matches("^[a-zA-Z]{1,}$") || pwd1.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            et_pwd1.showErrorStatus();
            showErrorTip(R.string.s_cloud_pw_strength_weak);
            return ret;
        }

        return true;
    }

    private void showErrorTip(int resId) {
        // The views are null after onDestroyView unbinds, so these helpers do nothing if called
        // later.
        if (tv_forgetpwd_error_tip != null) {
            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
            tv_forgetpwd_error_tip.setText(resId);
        }
    }

    /**
     * Shows the listener's tip and hides the error line. INVISIBLE keeps the error line's space in
     * the layout.
     */
    private void showTip(String tip) {
        if (tv_forgetpwd_tip != null) {
            tv_forgetpwd_tip.setText(tip);
        }
        if (tv_forgetpwd_error_tip != null) {
            tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
        }
    }

    private void showValidationTip(boolean hasFocus, String tip) {
        if (tv_forgetpwd_tip != null) {
            if (hasFocus) {
                tv_forgetpwd_tip.setVisibility(View.VISIBLE);
                tv_forgetpwd_tip.setText(tip);
            } else {
                tv_forgetpwd_tip.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showProgressDialog(String msg) {
        if (loadingDialog == null) {
            // The dismiss listener is attached once. Any dismissal, including the one after a
            // successful reply, cancels both tagged requests.
            loadingDialog = new LoadingDialog(getActivity(), false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancelRequest(activeCodeTag);
                    RequestManager.getInstance().cancelRequest(resetAccountTag);

                }
            });
        }

        // The text is set on every call, so a reused dialog shows the latest message.
        loadingDialog.setLoadingText(msg);
        loadingDialog.show();
    }

    private void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View arg0) {

        // Any visible toast and the soft keyboard are cleared before every click is handled.
        ToastUtil.cancelToast();
        KeyboardUtil.hideSoftKeyboard(this.getActivity());

        switch (arg0.getId()) {

            case R.id.btn_navigate_left:
                backToFragment(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, new ForgetPwd_2());
                break;
            case R.id.btn_chgpwd:
                // The dialog is shown before the request is queued, so a user dismissing it
                // cancels the request.
                if (validatePasswords()) {
                    // 对输入的新密码有效，请求网络修改账号密码
                    showProgressDialog(getString(R.string.forgetpwd_chg_pwd));

                    // Sends the trimmed value, which is the same one validatePasswords checked.
                    String newPwd = et_pwd1.getText().toString().trim();
                    ResetAccountPwdRequest resetPwdRequest = new ResetAccountPwdRequest(cloudEmail, newPwd, validCode);
                    RequestManager.getInstance().addRequest(RequestManager.newRequest(responseListener, resetPwdRequest).build(), resetAccountTag);
                }
                break;
            case R.id.btn_resend_activate_email:
                ActivateCodeRequest activeCodeRequest = new ActivateCodeRequest(cloudEmail);
                RequestManager.getInstance().addRequest(RequestManager.newRequest(responseListener, activeCodeRequest).build(), activeCodeTag);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Both tags are then cancelled so requests still queued
        // for this screen are dropped.
        unbinder.unbind();
        RequestManager.getInstance().cancelRequest(activeCodeTag);
        RequestManager.getInstance().cancelRequest(resetAccountTag);
    }
}
