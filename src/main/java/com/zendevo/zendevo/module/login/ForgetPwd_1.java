/*
 * First step of password recovery: the user enters an email, which is checked locally by pattern
 * and then by AccountChecker. Only when the checker reports 0 is a GetActivateCodeEntity request
 * queued through RequestManager. On success the trimmed email is stored in application data and
 * ForgetPwd_2 replaces this fragment in ll_login_manager. Failures end in handleErrorCode, which
 * marks the field and may show a tip. A loading dialog covers the check and the request, and both
 * the back key and the navigation button return to LoginFragment.
 */
package com.zendevo.zendevo.module.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import api.RequestManager;
import api.Response;
import api.ResponseListener;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.RegisterEditInputVisible;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.model.ActivateCodeResult;
import com.zendevo.zendevo.request.GetActivateCodeEntity;
import com.zendevo.zendevo.utils.KeyboardUtil;

/**
 * 忘记密码－填写账号界面
 */
public class ForgetPwd_1 extends BaseFragment implements View.OnClickListener {
    final String tag = "ForgetPwd1";
    // 账号输入框
    @BindView(R.id.et_email)
    RegisterEditInputVisible et_email;
    // 验证按钮
    @BindView(R.id.btn_validatecode)
    Button btn_validatecode;
    // 请求激活码的请求 tag
    private String getActiveCodeTag = "ForgetOneGetActiveCodeTag";
    // 验证激活码的 tag
    private String verifyCodeTag = "ForgetOneGetActiveCodeTag";
    // 错误提醒
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;
    // 进度对话框
    private LoadingDialog loadingDialog = null;

    /**
     * Set by validateEmail to the trimmed input; the account check and the code request both use
     * this value, while the success handler reads the field again.
     */
    private String email;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View navigate_left;

    private Unbinder unbinder;

    // 服务器请求监听
    ResponseListener responseListener = new ResponseListener() {

        // 服务器请求成功
        @Override
        public void onResponseSucceed(Response response, Object entity) {
            switch (response.getEntityName()) {
                case "GetActivateCodeEntity":
                    ZendevoApplication.getInstance().putData("forget_cloud_email", et_email.getText().toString().trim());

                    navigateTo(getActivity().getSupportFragmentManager().beginTransaction(),
                            R.id.ll_login_manager, new ForgetPwd_2());
                    break;
            }
        }

        // 服务器请求失败
        @Override
        public void onResponseFailed(Response response, int errorCode, String cause) {
            dismissLoading();
            handleErrorCode(errorCode, cause);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgetpwd_1, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus to get key events. Back is
        // handled on ACTION_UP and returns true so it is consumed; other keys return false and
        // pass on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ForgetPwd_1.this.navigateBack(getActivity().getSupportFragmentManager().beginTransaction(),
                            R.id.ll_login_manager, LoginFragment.newInstance());
                    return true;
                }
                return false;
            }
        });
    }

    // 界面停止时关闭提示对话框
    @Override
    public void onStop() {
        // Dismissing the dialog also runs the dismiss listener set in showLoading, which cancels
        // both request tags, so leaving the screen abandons a pending request.
        dismissLoading();
        super.onStop();
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        // 设置导航栏
        navigate_title.setText(R.string.login_forgot_password);
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        // 获取上次输入的账号填充到账号输入框
        String username = (String) ZendevoApplication.getInstance().getData("forget_pwd_username");
        // Only a stored non-empty value pre-fills the field, and the button state below is
        // computed after it so a pre-filled address starts enabled.
        if (username != null) {
            if (!TextUtils.isEmpty(username)) {
                et_email.setText(username);
            }
        }

        btn_validatecode.setOnClickListener(this);
        // 当账号输入框有文本的时候，验证按钮可用。否则，不可以点击
        if (TextUtils.isEmpty(et_email.getText())) {
            btn_validatecode.setEnabled(false);
        } else {
            btn_validatecode.setEnabled(true);
        }

        // Each edit hides the previous error and re-enables the button only while the field has
        // text.
        et_email.setEditExpandFuncListener(new RegisterEditInputVisible.EditExpandListener() {
            @Override
            public void onEditTextChanged(String editNum) {
                hideErrorTip();
                if (TextUtils.isEmpty(et_email.getText())) {
                    btn_validatecode.setEnabled(false);
                } else {
                    btn_validatecode.setEnabled(true);
                }
            }

            @Override
            public void onEditFocusChanged(boolean isFocusable, String editNum, String fromTag) {
            }
        });
    }

    /**
     * 显示错误提醒
     *
     * @param strTip 提醒信息
     */
    private void showErrorTip(String strTip) {
        // Empty text leaves the tip as it is, so callers that pass an empty cause mark the field
        // but show no message.
        if (TextUtils.isEmpty(strTip)) {
            return;
        }

        if (tv_forgetpwd_error_tip != null) {
            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
            tv_forgetpwd_error_tip.setText(strTip);
        }
    }

    /**
     * 隐藏错误提醒
     */
    private void hideErrorTip() {
        if (tv_forgetpwd_error_tip != null) {
            tv_forgetpwd_error_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 验证邮箱是否有效
     */
    private boolean validateEmail() {

        // 验证邮箱
        email = et_email.getText().trim();
        if (TextUtils.isEmpty(email)) {
            et_email.markError();
            showErrorTip(getString(R.string.register_email_is_null));
            return false;
        }

        Pattern pattern = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = pattern.matcher(email);
        if (!matcher.matches()) {
            et_email.markError();
            showErrorTip(getString(R.string.s_email_format_err));
            return false;
        }
        return true;
    }

    /**
     * 显示进度提示对话框
     *
     * @param strMessage 提示信息
     */
    private void showLoading(String strMessage) {
        // The dialog is built once and reused, with its dismiss listener attached only at
        // creation; each later call just swaps the message and shows it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancelRequest(getActiveCodeTag);
                    RequestManager.getInstance().cancelRequest(verifyCodeTag);
                }
            });
        }
        loadingDialog.setMessage(strMessage);
        loadingDialog.show();
    }

    /**
     * 关闭进度提示对话框
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any earlier toast is cleared before a click is handled.
        ToastUtil.cancelToast();
        switch (v.getId()) {
            // 展示账号界面
            case R.id.btn_navigate_left:
                navigateBack(getActivity().getSupportFragmentManager().beginTransaction(),
                        R.id.ll_login_manager, LoginFragment.newInstance());
                break;
            case R.id.btn_validatecode:

                // 校验邮箱后获取激活码
                if (validateEmail()) {
                    showLoading(getString(R.string.forgetpwd_verify_auth_code));
                    // 验证账号存在之后再获取激活码
                    AccountChecker checker = new AccountChecker(new AccountChecker.Callback() {
                        @Override
                        public void onResult(ActivateCodeResult objectResult, int errorCode) {
                            // The check is not cancelled with the requests; once the view is gone
                            // (unbind cleared the fields) its result is dropped.
                            if (et_email == null) {
                                return;
                            }
                            // A zero code means the account check passed; any other code is passed
                            // to getString, so the checker must report a string resource id.
                            if (errorCode == 0) {
                                GetActivateCodeEntity cmd = new GetActivateCodeEntity(email);
                                RequestManager.getInstance().addRequest(RequestManager.newRequest(responseListener, cmd).build(),
                                        getActiveCodeTag);
                            } else {
                                dismissLoading();
                                et_email.markError();
                                showErrorTip(getString(errorCode));
                            }
                        }

                        @Override
                        public void onException(int exceptionCode) {
                            if (et_email == null) {
                                return;
                            }
                            dismissLoading();
                            // The exception path sends an empty cause, so codes 66, 20080 and
                            // 20010 mark the field with no tip, and only 1244 or the default
                            // branch shows a message.
                            handleErrorCode(exceptionCode, "");
                        }
                    });
                    checker.check(email);
                }
                break;
        }
    }

    /**
     * 处理激活码错误
     *
     * @param errorCode 错误码
     * @param cause     错误提醒
     */
    private void handleErrorCode(int errorCode, String cause) {
        // Codes 66, 20080 and 20010 show the server's cause text. 1244 chooses between two
        // messages by network availability. The default branch shows its own message only when
        // cause is empty; with a non-empty cause it marks the field and shows nothing.
        switch (errorCode) {
            case 66:
                et_email.markError();
                showErrorTip(cause);
                break;
            case 1244:
                if (KeyboardUtil.isNetworkAvailable(getActivity())) {
                    et_email.markError();
                    showErrorTip(getString(R.string.forgetpwd_request_valid_err));
                } else {
                    et_email.markError();
                    showErrorTip(getString(R.string.register_network_exception));
                }
                break;
            case 20080:
                et_email.markError();
                showErrorTip(cause);
                break;
            case 20010:
                et_email.markError();
                showErrorTip(cause);
                break;
            default:
                et_email.markError();
                if (TextUtils.isEmpty(cause)) {
                    if (KeyboardUtil.isNetworkAvailable(getActivity())) {
                        showErrorTip(getString(R.string.forgetpwd_request_valid_err));
                    } else {
                        showErrorTip(getString(R.string.register_network_exception));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view here, and the tagged requests are cancelled at the
        // same point; checker results that still arrive meet the null guard on et_email.
        unbinder.unbind();
        RequestManager.getInstance().cancelRequest(getActiveCodeTag);
        RequestManager.getInstance().cancelRequest(verifyCodeTag);
    }
}
