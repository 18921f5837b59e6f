/*
 * Shows the outcome of a payment. On create it reads the order details from the launching intent,
 * fills the result fields and shows a spinning loading view. It then sends a confirm request for
 * capitalOrderNo and paymentId. When the confirm succeeds, its result is stored in paymentStatus
 * and pollTask starts sending status queries for tradeOrderNo every 5 s. Polling ends when a query
 * succeeds or 15 s have passed since the confirm; either way ResultHandler gets message 1855. The
 * handler stops polling, swaps the loading view for the result view, and for a cached camera with
 * an active plan it clears the payment record and starts cloud service and device info syncs.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.request.PaymentConfirmRequest;
import com.zendevo.zendevo.request.PaymentStatusRequest;
import com.zendevo.zendevo.constant.AppKeys;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.net.DeviceSync;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import app.log.AppLog;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.entity.PaymentRecord;
import com.zendevo.zendevo.entity.Camera;

import java.lang.ref.WeakReference;

public class PamentResultHandleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the value from the most recent launch is shared by every instance of this screen.
     */
    private static String treatyProductNo = "";
    private String capitalOrderNo;
    private String tradeOrderNo;
    private String paymentId;

    private LinearLayout loadingLayout;
    private LinearLayout resultLayout;
    private ImageView progressBar;
    private Button completeOrderButton;
    private TextView productOrderNo;
    private TextView productMethod;
    private TextView productAmount;
    private TextView productPayDate;
    private Camera cameraInfo;
    private ResultHandler handler = new ResultHandler(this);
    private String paymentAmount = "";
    private String payDate = "";
    /**
     * Set when the confirm request succeeds; pollTask measures its 15 s limit from this moment.
     */
    private long startTime = 0;
    /**
     * Starts as "0", is replaced by the confirm result, and is sent with every status query.
     */
    private String paymentStatus = "0";

    /**
     * Holds the activity only weakly, so a message still queued after the screen closes does not
     * keep it in memory.
     */
    private static class ResultHandler extends Handler {

        private WeakReference<PamentResultHandleActivity> activityRef;

        ResultHandler(PamentResultHandleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            PamentResultHandleActivity activity = activityRef.get();

            // The activity has already been collected, so the message is dropped.
            if (activity == null) {
                return;
            }

            try {
                // Message 1855 is sent both by the poll timeout and by a successful status query,
                // so both paths end here.
                if (msg.what == 1855) {

                    // Removes any pending pollTask so that no more status queries go out once the
                    // result is shown.
                    activity.handler.removeCallbacks(activity.pollTask);
                    activity.resultLayout.setVisibility(View.VISIBLE);
                    activity.loadingLayout.setVisibility(View.GONE);

                    if (activity.cameraInfo != null) {
                        // Resyncing happens only when the cached camera reports an active plan; a
                        // missing camera skips it entirely.
                        if (activity.isPlanActive()) {
                            activity.cameraInfo.setPaymentRecord((PaymentRecord) null);
                            DeviceSync deviceSync = new DeviceSync();
                            deviceSync.syncCloudService(activity.cameraInfo, null);
                            deviceSync.syncDeviceInfo(activity.cameraInfo, null);
                        }

                    }
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                AppLog.e("PamentResultHandleActivity", "handle message exception");
            }
        }
    }

    private Runnable pollTask = new Runnable() {

        @Override
        public void run() {
            // With a 5 s period, several queries go out before the first run that finds more than
            // 15 s elapsed; that run sends the timeout message instead of querying.
            if (System.currentTimeMillis() - startTime > 15000) {
                handler.sendEmptyMessage(1855);
            } else {
                queryPaymentStatus();
                // Reschedules itself, so the loop continues until message 1855 is handled or
                // onStop removes it.
                handler.postDelayed(pollTask, 5000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        setContentView(R.layout.pament_result_handle);
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.navigate_title);
        title.setText(R.string.payment_result_title);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);

        // The camera may be null; every later use checks for that.
        cameraInfo = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CURRENT_CAMERA, false);

        loadingLayout = (LinearLayout) findViewById(R.id.pament_loading_layout);
        resultLayout = (LinearLayout) findViewById(R.id.payment_result_layout);
        completeOrderButton = (Button) findViewById(R.id.btn_complete_order);
        completeOrderButton.setOnClickListener(this);
        productAmount = (TextView) findViewById(R.id.product_amount);
        productMethod = (TextView) findViewById(R.id.product_method);
        productPayDate = (TextView) findViewById(R.id.product_paydate);
        productOrderNo = (TextView) findViewById(R.id.product_orderno);

        progressBar = (ImageView) findViewById(R.id.active_progressbar);

        startLoadingAnimation();

        loadingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        capitalOrderNo = intent.getStringExtra("capitalOrderNo");
        paymentId = intent.getStringExtra("payment_id");
        paymentAmount = intent.getStringExtra("payment_amount");
        payDate = intent.getStringExtra("pay_date");

        tradeOrderNo = intent.getStringExtra("tradeOrderNo");
        treatyProductNo = intent.getStringExtra("treatyProductNo");

        productOrderNo.setText(tradeOrderNo);
        productMethod.setText("paypal");
        productAmount.setText(paymentAmount);
        productPayDate.setText(payDate);

        // Polling starts only if this confirm succeeds, so the loading view stays up when it fails
        // or is skipped.
        confirmOrder(capitalOrderNo, paymentId);
    }

    private void startLoadingAnimation() {
        if (progressBar != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            progressBar.startAnimation(operatingAnim);
        }
    }

    /**
     * 根据capitalOrderNo和paymentId，确认订单信息
     */
    private void confirmOrder(String capitalOrderNo, String paymentId) {
        // Both ids must be non-empty; otherwise no request is sent and the status loop never
        // starts.
        if (!TextUtils.isEmpty(capitalOrderNo) && TextUtils.isEmpty(paymentId) == false) {
            PaymentConfirmRequest paymentConfirmRequest = new PaymentConfirmRequest(capitalOrderNo, paymentId);
            RequestManager.getInstance().addTask(RequestManager.createTask(new ResponseCallback() {
                @Override
                public void onResponseSucceed(Request request, Object result) {

                    // The confirm result is taken as a String and later passed to
                    // PaymentStatusRequest.
                    paymentStatus = (String) result;
                    startTime = System.currentTimeMillis();
                    // post runs the first check at once on the handler's thread instead of waiting
                    // 5 s.
                    handler.post(pollTask);
                }

                @Override
                public void onResponseFailed(Request request, int errno, String message) {
                    // On failure the status falls back to "0" and no polling is started.
                    paymentStatus = "0";
                }
            }, paymentConfirmRequest).build());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_complete_order:
                // The cached camera's cloud service state is set to -1 before leaving.
                if (cameraInfo != null) {
                    cameraInfo.setCloudServiceState(-1);
                }
                // Sets a global flag that records the completed payment before the payment pages
                // are closed.
                AppGlobals.paymentCompleted = true;
                AppUtils.finishPaymentPages();
                finish();
                break;
        }
    }

    private boolean isPlanActive() {

        // Returns false when no camera was found in the cache.
        return cameraInfo != null ? cameraInfo.hasActivePlan() : false;
    }

    private void queryPaymentStatus() {
        // With no trade order number nothing is queried, so only the 15 s timeout can end the
        // loop.
        if (TextUtils.isEmpty(tradeOrderNo) == false) {
            PaymentStatusRequest paymentStatusRequest = new PaymentStatusRequest(this.paymentStatus, tradeOrderNo);
            RequestManager.getInstance().addTask(RequestManager.createTask(new ResponseCallback() {
                @Override
                public void onResponseSucceed(Request request, Object result) {
                    // Any successful response ends polling, whatever its content; a failed query
                    // does nothing and the next scheduled run tries again.
                    handler.sendEmptyMessage(1855);
                }

                @Override
                public void onResponseFailed(Request request, int errno, String message) {
                }
            }, paymentStatusRequest).build());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops further status queries once the screen is no longer visible.
        handler.removeCallbacks(pollTask);
    }
}
