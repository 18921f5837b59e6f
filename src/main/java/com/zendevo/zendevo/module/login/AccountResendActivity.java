/*
 * Shows the registration email address passed in the launching intent and lets the user ask the
 * server to send the activation email again. create binds the views and reads the "register_email"
 * and "register_zone" extras. A button click sends a tagged JSON request through VolleyUtil; on
 * success it starts a 120-second CountDownTimer that disables the button and shows the seconds
 * left. The timer and millisLeft fields are shared by the request callback, the timer callbacks
 * and the lifecycle methods: onPause and onStop cancel the timer but keep the reference, and
 * onResume restarts it from millisLeft.
 */
package com.zendevo.zendevo.module.login;

import app.request.ResendActivationEmailEntity;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

public class AccountResendActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "VerifyAccountFragment";

    @BindView(R.id.btn_resend_verification)
    Button btn_resend_verification;

    @BindView(R.id.tv_verify_account)
    TextView tv_verify_account;

    private String strEmail = "";

    /**
     * Tag attached to the resend request so destroy can cancel it by the same tag.
     */
    private String ResendEmailTag = "resend_email_tag";

    private String strZone = "";

    /**
     * Non-null while a countdown is running or paused; onFinish and destroy set it to null, which
     * tells onResume not to restart it.
     */
    private CountDownTimer timer;
    /**
     * 120 * 1000 = 120000 ms, so each fresh countdown lasts two minutes.
     */
    private final long currentMillisUntilFinished = 120 * 1000;

    /**
     * Time left on the current countdown, used when it is started again after a pause.
     */
    private long millisLeft = currentMillisUntilFinished;

    @BindView(R.id.navigate_left)
    View navigate_left;


    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @Override
    public void create() {
        // Registered in the shared login activity list; destroy removes it again.
        AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_account_resend);
        ButterKnife.bind(this);
        initControl();
    }


    private void initControl() {
        navigateTitle.setText(R.string.account_verification);
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; resendActivationEmail then returns
        // early because TextUtils.isEmpty treats null like "".
        strEmail = intent.getStringExtra("register_email");
        strZone = intent.getStringExtra("register_zone");
        btn_resend_verification.setOnClickListener(this);
        tv_verify_account.setText(strEmail);
    }

    @Override
    public void destroy() {
        AppGlobals.loginActivities.remove(this);
        // Cancels requests added with ResendEmailTag so a late response is not delivered to a
        // finished screen.
        VolleyUtil.getInstance().cancelByTag(ResendEmailTag);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Hides any visible toast before handling the click, so the new result toast is not queued
        // behind an old one.
        ToastHelper.cancelToast();
        switch (v.getId()) {
            case R.id.btn_resend_verification:
                // 重发验证邮件
                resendActivationEmail();
                break;
            case R.id.navigate_left:
                onBackPressedCompat();
                break;
            default:
                break;
        }
    }


    /**
     * 重发验证邮件
     */
    private void resendActivationEmail() {
        // With no email there is nothing to send, so neither the progress indicator nor the
        // request is started.
        if (TextUtils.isEmpty(strEmail)) {
            return;
        }
        showProgress();
        ResendActivationEmailEntity entity = new ResendActivationEmailEntity(strEmail, strZone);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                ToastHelper.showLongToast(R.string.verification_email_sent_to_your_mailbox);
                // Resets to the full two minutes before starting, so each successful send waits
                // the whole period even if an earlier countdown was stopped partway.
                millisLeft = currentMillisUntilFinished;
                startCountDown();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
                hideProgress("");
                // 1244 picks its message by connectivity. 20012 shows the same "sent" toast as
                // success but starts no countdown, so the button stays enabled. Any other code
                // falls back to the connectivity check when the message is empty.
                switch (errorCode) {
                    case 1244:
                        if (CommonUtils.isNetworkConnected(AccountResendActivity.this)) {
                            ToastHelper.showLongToast(R.string.server_error_msg);
                        } else {
                            ToastHelper.showLongToast(R.string.network_problems_tips);
                        }

                        break;
                    case 20012:
                        ToastHelper.showLongToast(R.string.verification_email_sent_to_your_mailbox);

                        break;
                    default:
                        if (TextUtils.isEmpty(message)) {
                            if (CommonUtils.isNetworkConnected(AccountResendActivity.this)) {
                                ToastHelper.showLongToast(R.string.server_error_msg);
                            } else {
                                ToastHelper.showLongToast(R.string.network_problems_tips);
                            }
                        } else {
                            // A non-empty server message is not shown; a fixed string resource is
                            // toasted in its place.
                            ToastHelper.showToast(2131954397);
                        }
                        break;
                }
            }
        }, entity).build(), ResendEmailTag);
    }


    /**
     * 重发邮件倒计时
     */
    private void startCountDown() {
        // Cancels any earlier timer first so two timers never both write to the button.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (btn_resend_verification != null) {
            btn_resend_verification.setEnabled(false);
        }

        // Ticks every 1000 ms and starts from millisLeft. For example, a timer paused with 85000
        // ms left resumes at 85 seconds instead of 120.
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time on each tick so a later restart can continue from it.
                millisLeft = millisUntilFinished;
                if (AccountResendActivity.this.btn_resend_verification != null) {
                    // Integer division drops the fraction: 84600 ms shows as "84".
                    String text = String.format(getResources().getString(R.string.timer_and_resend), millisUntilFinished / 1000 + "");
                    AccountResendActivity.this.btn_resend_verification.setText(text);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the reference marks that no countdown is pending, and millisLeft is
                // reset for the next send.
                timer = null;
                millisLeft = currentMillisUntilFinished;
                if (AccountResendActivity.this.btn_resend_verification != null) {
                    AccountResendActivity.this.btn_resend_verification.setText(R.string.resend);
                    AccountResendActivity.this.btn_resend_verification.setEnabled(true);
                }
            }
        };
        timer.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only cancels; the reference stays non-null so onResume knows to restart from millisLeft.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer != null) {
            // The countdown continues from the time left when it was cancelled.
            startCountDown();
        }
    }

    @Override
    public void onStop() {
        // Dismisses any progress indicator left from an unfinished request when the screen is no
        // longer visible.
        hideProgress("");

        if (timer != null) {
            // When a timer exists, it is stopped; onResume continues it from the time left.
            timer.cancel();
        }

        super.onStop();
    }
}
