/*
 * Collects a problem description and a reply email address, then posts them as a feedback-email
 * request through VolleyUtil, together with a topic and a model value read from the application
 * cache. create() sets the layout, binds the views and runs initControl(), which fills the email
 * box with the account user name and reads the cached topic and model. onClick checks the input
 * and calls sendEmailToServer, whose callback reports the outcome through the progress UI. On
 * result "0" it returns result code 3 and finishes. The request carries the FEED_BACK_SEND_EMAIL
 * tag, so destroy() can cancel it.
 */
package com.zendevo.zendevo.module.support;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.TextLimitWatcher;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;

import app.log.LogUtil;
import app.request.FeedBackSendEmailEntity;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

public class CreateTicketSendEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the debug lines written in onClick.
     */
    private String TAG = CreateTicketSendEmailActivity.class.getSimpleName();
    /**
     * Volley tag under which sendEmailToServer queues the request and by which destroy() cancels
     * it, so both sides must use this same field.
     */
    private String FEED_BACK_SEND_EMAIL = "getFeedBackSendEmail";

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.et_create_ticket_input_problem)
    EditText et_create_ticket_input_problem;

    @BindView(R.id.et_create_ticket_input_email)
    EditText et_create_ticket_input_email;

    /**
     * Both start as empty strings and are replaced in initControl; every send reuses them
     * unchanged.
     */
    private String mailTopic = "";
    private String mailMacs = "";


    @Override
    public void create() {
        setContentView(R.layout.activity_create_ticket_send_email);
        // Binding must come after setContentView so the bound views exist, and before initControl,
        // which uses those fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        navigate_title.setText(R.string.text_submit_feedback);
        //input Email box
        et_create_ticket_input_email.setText(Account.getInstance().getUserName());
        //input message box
        et_create_ticket_input_problem.addTextChangedListener(new TextLimitWatcher(et_create_ticket_input_problem));

        // The cached values are cast to String, so any other type stored under these keys throws
        // ClassCastException here.
        mailTopic = (String) ZendevoApplication.getInstance().getCache(Constant.createTicketProblemKey, false);
        mailMacs = (String) ZendevoApplication.getInstance().getCache(Constant.createTicketModelKey, false);
    }

    /**
     * Send Email to server
     */
    private void sendEmailToServer(String mailTo,String mailTopic,String mailContent,String mailMacs) {
        // The entity takes its arguments in the order recipient, topic, content, model, and the
        // JSON request built from it is queued under FEED_BACK_SEND_EMAIL.
        FeedBackSendEmailEntity requestEntity = new FeedBackSendEmailEntity(mailTo, mailTopic, mailContent, mailMacs);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(
                new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response response, int code, String message) {
                        // The error text stays visible for one second before the progress dialog
                        // closes; dismissClickButton runs first so the send button can be used
                        // again.
                        hideProgress(R.string.text_network_connect_error, false);
                        dismissClickButton();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                connectionProgress.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponseSucceed(Response response, Object result) {
                        hideProgress(R.string.text_need_help_sned_success, true);
                        String emailSendResultCode = (String) result;
                        // "0" returns result code 3 to the caller and finishes after 1 s. "001701"
                        // replaces the message with the invalid-email text. Any other code replaces
                        // it with the network error text.
                        if (emailSendResultCode.equals("0")) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // setResult has to run before finish so the caller receives
                                    // code 3.
                                    setResult(3);
                                    finish();
                                }
                            }, 1000);
                        } else if (emailSendResultCode.equals("001701")) {
                            hideProgress(R.string.invalid_email, false);
                            dismissClickButton();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    connectionProgress.dismiss();
                                }
                            }, 1000);
                        } else {
                            hideProgress(R.string.text_network_connect_error, false);
                            dismissClickButton();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    connectionProgress.dismiss();
                                }
                            }, 1000);
                        }
                    }
                }, requestEntity).build(), FEED_BACK_SEND_EMAIL);
    }

    @Override
    public void destroy() {
        // Cancelling by tag means a response that arrives after the screen closes is not delivered
        // to the callbacks above.
        hideProgress("");
        VolleyUtil.getInstance().cancelByTag(FEED_BACK_SEND_EMAIL);
    }

    @OnClick({R.id.btn_goto_back, R.id.btn_send_email})
    @Override
    public void onClick(View v) {
        // 如果点击的是返回,则结束当前页面
        if (v.getId() == R.id.btn_goto_back) {
            finish();
            return;
        }
        // Only the send button gets past this point; any other view id is ignored.
        if (v.getId() != R.id.btn_send_email) {
            return;
        }

        final String contentemeil = et_create_ticket_input_problem.getText().toString();
        final String mailTo = et_create_ticket_input_email.getText().toString();

        // An empty email address makes the tap do nothing, and no message is shown.
        if (TextUtils.isEmpty(mailTo)) {
            return;
        }
        // Content of 3000 characters or more is refused. For example, a length of 3000 shows the
        // length message and 2999 is sent. The progress is shown and at once replaced by that
        // message, which closes after one second.
        if (contentemeil.length() >= 3000) {
            showProgress();
            hideProgress(R.string.length_greater_than_three_thousand, false);
            dismissClickButton();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    connectionProgress.dismiss();
                }
            }, 1000);
        } else {
            showProgress();
            LogUtil.logDebug(TAG, "btn_send_email--mailTo->" + mailTo);
            LogUtil.logDebug(TAG, "btn_send_email--mailTopic->" + mailTopic);
            LogUtil.logDebug(TAG, "btn_send_email--mailContent->" + contentemeil);
            LogUtil.logDebug(TAG, "btn_send_email--mailMacs->" + mailMacs);
            // Topic and model come from the fields set in initControl, not from the form.
            sendEmailToServer(mailTo, mailTopic, contentemeil, mailMacs);
        }

    }
}
