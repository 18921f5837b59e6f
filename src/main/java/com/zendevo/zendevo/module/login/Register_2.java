/*
 * Shows the second registration step, which waits for the user to activate the account through an
 * activation email. onCreateView binds the views, and initViews reads the email cached at
 * application level and starts a two-minute countdown that keeps the resend button disabled.
 * Pressing resend disables the button again, restarts the countdown, shows the loading dialog and
 * sends an ActivationEmailRequest tagged resendTag, whose answer arrives in responseCallback.
 * Dismissing the loading dialog, stopping the fragment and destroying its view each cancel
 * requests with that tag. The back key and the left navigation go to Register_1, while the return
 * button stores login data and opens LoginFragment.
 */
package com.zendevo.zendevo.module.login;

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
import com.zendevo.zendevo.request.ActivationEmailRequest;
import api.RequestManager;
import api.Response;
import api.ResponseListener;
import com.zendevo.zendevo.common.preference.LoginPreferences;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.session.LoginSession;
import com.zendevo.zendevo.util.KeyboardUtil;
import com.zendevo.zendevo.util.StringEncoder;

/**
 *
 * Register second page.<br/>
 *
 * <ul>
 * <li>Asks the user to activate the account through the activation email.
 * </ul>
 */
public class Register_2 extends BaseFragment implements View.OnClickListener {
    private final String logTag = "Register_2";

    @BindView(R.id.btn_register_return_login)
    Button btn_register_return_login;// Return to the login page button

    @BindView(R.id.btn_resend_regitser_activate_email)
    Button btn_resend_regitser_activate_email;// Resend activation mail button

    /**
     * Started in initViews and restarted by the resend button. Only onDestroy cancels it, so it
     * can still tick after onDestroyView has cleared the bound views.
     */
    private CountDownTimer countDownTimer;//Timer

    @BindView(R.id.btn_navigate_left)
    View navigate_left;// Left navigation

    @BindView(R.id.navigate_title)
    TextView navigate_title;// Top title

    private Unbinder unbinder;

    /**
     * Links sendRequest to the cancelRequests calls in the dismiss listener and onDestroyView.
     * VerifyAccountFragment uses the same string.
     */
    private String resendTag = "resend_email_tag";// Request resend activation email's tag.

    /**
     * Built lazily by showLoading on first use, then reused for every later resend.
     */
    private LoadingDialog loadingDialog = null;// Loading box

    /**
     * Stays null if nothing is cached under register_email, and is then passed on as is to the
     * request, the preferences and the session.
     */
    private String email = null;// user's email infomation

    private String zone = null; // user's zone

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Init the interface data.
     */
    private void initViews() {
        // Both cached values are cast to String, so another type under these keys throws
        // ClassCastException, while a missing key leaves the field null.
        Object emailObj = ZendevoApplication.getInstance().getCache("register_email");
        Object zoneObj = ZendevoApplication.getInstance().getCache("register_zone");
        if (null != emailObj) {
            email = (String) emailObj;
        }

        if (null != zoneObj) {
            zone = (String) zoneObj;
        }

        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);
        navigate_title.setText(R.string.register_active_email);
        btn_register_return_login.setOnClickListener(this);
        btn_resend_regitser_activate_email.setOnClickListener(this);
        // The button starts disabled because the countdown below starts at once, so the first
        // resend is possible only when it finishes.
        btn_resend_regitser_activate_email.setEnabled(false);

        // Runs 120000 ms in ticks of 1000 ms. For example, 119999 ms left gives 119999 / 1000 =
        // 119, shown as "119s".
        countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The null check covers ticks after unbind has cleared the field, since the timer
                // outlives the view until onDestroy.
                if (btn_resend_regitser_activate_email != null) {
                    String content = String
                            .format(getResources().getString(
                                            R.string.forgetpwd_resend_activate_email),
                                    (millisUntilFinished / 1000) + "s");
                    btn_resend_regitser_activate_email.setText(content);
                }

            }

            @Override
            public void onFinish() {
                if (btn_resend_regitser_activate_email != null) {
                    // An empty argument fills the format with no remaining time.
                    String content = String
                            .format(getResources().getString(
                                    R.string.forgetpwd_resend_activate_email), "");
                    btn_resend_regitser_activate_email.setText(content);
                    btn_resend_regitser_activate_email.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Add back key monitor
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Set on each resume, after the root view was made focusable and focused so it receives
        // key events. Only the back key's ACTION_UP is consumed, replacing this page with a new
        // Register_1. Key-down and every other key return false.
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        switchFragment(getActivity()
                                        .getSupportFragmentManager().beginTransaction(),
                                R.id.ll_login_manager, new Register_1());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Show loading box.
     */
    private void showLoading() {
        // Created once. Its dismiss listener cancels resendTag requests, so every dismissLoading
        // call, including those in the response callbacks and onStop, also cancels that tag.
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

    @Override
    public void onStop() {
        // Going through the dismiss listener, this drops a resend still in flight when the
        // fragment stops.
        dismissLoading();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        //Close timer
        if (null != countDownTimer) {
            // Cancelled here rather than in onDestroyView, which is why the tick callbacks test
            // the button for null.
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * Cancel loading box.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Clears any visible toast and hides the soft keyboard before each button action.
        ToastUtil.cancelToast();
        KeyboardUtil.hideKeyboard(getActivity());
        switch (v.getId()) {
            case R.id.btn_navigate_left: {
                switchFragment(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, new Register_1());
                break;
            }

            case R.id.btn_register_return_login: {
                // Save the email and go to the login page.
                new LoginPreferences(getActivity()).setUsername(StringEncoder.encode(email));
                // The encoded email becomes the remembered username with an empty password, and a
                // cache flag is set before the session is saved and the page replaced.
                new LoginPreferences(getActivity()).setPassword("");
                new LoginPreferences(getActivity()).setRememberMe(true);
                ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);
                LoginSession loginSession = LoginSession.getInstance();
                loginSession.setEmail(email);
                loginSession.setAutoLogin(false);
                loginSession.save(getActivity());

                replaceFragment(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, LoginFragment.newInstance());
                break;
            }

            case R.id.btn_resend_regitser_activate_email: {
                //Starting countdown
                btn_resend_regitser_activate_email.setEnabled(false);
                // start on the existing timer begins a new count of the full two minutes.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                // Resend activation mail
                showLoading();
                resendActivationEmail();
                break;
            }
        }
    }

    /**
     * Shared by every resend from this page. Each branch first dismisses the loading dialog, which
     * also cancels resendTag requests through the dismiss listener.
     */
    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponseSucceed(Response response, Object responseObject) {
            dismissLoading();
            ToastUtil.showToast(R.string.register_register_succ);
        }

        @Override
        public void onResponseFailed(Response response, int errorType, String errorString) {
            dismissLoading();
            // For code 1244, and for other codes without a message, the toast depends on
            // connectivity: the failure text when a network is connected, the network-exception
            // text otherwise.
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
                    // A non-empty errorString is shown as is.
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
    };

    /**
     * Resend activation email.
     */
    private void resendActivationEmail() {
        // Sends the cached email, which may be null. The tag lets dismissal and view destruction
        // cancel this request.
        ActivationEmailRequest request = new ActivationEmailRequest(email);
        RequestManager.getInstance().sendRequest(RequestManager.buildRequest(responseCallback, request).create(), resendTag);// Send request.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and throws if repeated, so it runs once per binding made in
        // onCreateView.
        unbinder.unbind();
        // Cancels any resend still pending under resendTag once the view is gone.
        RequestManager.getInstance().cancelRequests(resendTag);
    }
}
