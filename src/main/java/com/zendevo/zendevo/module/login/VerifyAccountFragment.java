/*
 * Shows the email awaiting verification and lets the user ask for another verification email.
 * initViews reads the email from the application cache and displays it. Resend sends a
 * VerifyAccountRequest tagged resendTag behind a loading dialog, and only a successful answer
 * calls startCountDown, which disables the button for two minutes. The back key and the left
 * navigation both switch to LoginFragment. The host must be a LoginManagerActivity, and
 * onDestroyView cancels the timer, clears the bindings and cancels pending requests.
 */
package com.zendevo.zendevo.module.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zendevo.zendevo.request.VerifyAccountRequest;
import api.RequestManager;
import api.Response;
import api.ResponseListener;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.KeyboardUtil;

/**
 * The verification account view.
 */
public class VerifyAccountFragment extends BaseFragment implements View.OnClickListener {
    private final String logTag = "VerifyAccountFragment";

    @BindView(R.id.tv_verify_account)
    TextView tv_verify_account;// Verify email data display

    @BindView(R.id.btn_resend_verification)
    Button btn_resend_verification;// Resend verification email button

    @BindView(R.id.btn_navigate_left)
    View navigate_left;// Navigate left

    /**
     * Overwritten in initViews, and possibly set to null there if nothing is cached.
     */
    private String email = "";// user email info

    /**
     * Exists only from a successful resend until onDestroyView, and startCountDown replaces it on
     * each success.
     */
    private CountDownTimer countDownTimer;//Timer

    private Unbinder unbinder;
    /**
     * Same string as Register_2's tag. It is used both for sendRequest and for all cancelRequests
     * calls here.
     */
    private String resendTag = "resend_email_tag";// Request resend activation email's tag.
    private LoadingDialog loadingDialog = null;//Loading dialog box
    private static VerifyAccountFragment instance;
    private LoginManagerActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.verify_account_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //  Add back key function
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back handling is attached once the view exists. Only the back key's ACTION_UP is
        // consumed and swaps in a new LoginFragment, and everything else returns false.
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        switchFragment(getActivity()
                                        .getSupportFragmentManager().beginTransaction(),
                                R.id.ll_login_manager, new LoginFragment());
                        return true;
                    }

                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Init user's email data display and set down the interface data.
     */
    private void initViews() {
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);
        // The cached value is cast to String. A null result leaves email null, which
        // resendVerification treats as empty and ignores.
        email = (String) ZendevoApplication.getInstance().getCache("register_email",false);
        btn_resend_verification.setOnClickListener(this);
        tv_verify_account.setText(email);
    }

    @Override
    public void onClick(View v) {
        ToastUtil.cancelToast();
        switch (v.getId()) {
            case R.id.btn_navigate_left: {
                switchFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                        R.id.ll_login_manager, LoginFragment.newInstance());
                break;
            }

            case R.id.btn_resend_verification: {
                resendVerification();
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Dismissing goes through the dismiss listener, so a resend still in flight is cancelled
        // when the fragment stops.
        dismissLoading();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled and dropped together with the bindings, so no countdown keeps running for a
        // destroyed view.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // unbind throws if repeated, so it relies on one binding per onCreateView.
        unbinder.unbind();
        instance = null;
        RequestManager.getInstance().cancelRequests(resendTag);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast makes attaching to any other activity type throw ClassCastException.
        this.activity = (LoginManagerActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Resend verification mail.
     */
    private void resendVerification() {
        // An empty or null email sends nothing and shows no dialog.
        if (TextUtils.isEmpty(email)) {
            return;
        }

        showLoading();
        VerifyAccountRequest request = new VerifyAccountRequest(email);
        // The listener is built per request. On success it starts the countdown, while any failure
        // leaves the button enabled for another try.
        RequestManager.getInstance().sendRequest(RequestManager.buildRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(Response response, Object responseObject) {

                dismissLoading();
                ToastUtil.showToast(R.string.register_register_succ);
                startCountDown();
            }

            @Override
            public void onResponseFailed(Response response, int errorType, String errorString) {
                dismissLoading();
                // For code 1244, and for other codes without a message, the toast is picked by
                // connectivity. A non-empty errorString is shown as is.
                switch (errorType) {
                    case 1244:
                        if (KeyboardUtil.isNetworkConnected(getActivity())) {
                            ToastUtil.showToast(R.string.register_register_fail);
                        } else {
                            ToastUtil.showToast(R.string.register_network_exception);
                        }
                        break;

                    // 20012 is reported to the user as a successful resend
                    case 20012:
                        ToastUtil.showToast(R.string.register_register_succ);
                        break;

                    default:
                        if (TextUtils.isEmpty(errorString)) {
                            if (KeyboardUtil.isNetworkConnected(getActivity())) {
                                    ToastUtil.showToast(R.string.register_register_fail);
                            } else {
                                ToastUtil.showToast(R.string.register_network_exception);
                            }
                        } else {
                            ToastUtil.showToast(errorString);
                        }
                        break;
                }
            }
        }, request).create(), resendTag);
    }

    /**
     * Show loading box.
     */
    private void showLoading() {
        // Created once. Its dismiss listener cancels resendTag requests, so dismissLoading in each
        // callback and in onStop also cancels that tag.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity(), false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancelRequests(resendTag);
                }
            });
        }
        loadingDialog.show();
    }

    /**
     * Dismiss loading box.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Start countdown.
     */
    private void startCountDown() {
        // Any earlier timer is cancelled first so that two timers never write to the same button.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (null != btn_resend_verification) {
            btn_resend_verification.setEnabled(false);
        }

        // Runs 120000 ms in ticks of 1000 ms. For example, 119999 ms left is formatted as 119,
        // with no unit appended.
        countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_resend_verification != null) {
                    String content = String.format(getResources().getString(
                                    R.string.forgetpwd_resend_activate_email),
                            (millisUntilFinished / 1000) + "");
                    btn_resend_verification.setText(content);
                }

            }

            @Override
            public void onFinish() {
                if (btn_resend_verification != null) {
                    // Restores the normal resend label instead of the countdown format and
                    // re-enables the button.
                    btn_resend_verification.setText(R.string.verify_account_resend_verification);
                    btn_resend_verification.setEnabled(true);
                }
            }
        }.start();
    }
}
