/*
 * Shows the outcome of a base station payment. The order number, amount and date come from the
 * launching Intent, and a spinning loading view stays up while the server is polled. initControl
 * sends updateOrderStatus, which stores the platform product id the server returns, then posts
 * queryNotActiveGrant, which repeats the not-active-grant query every five seconds. A successful
 * query response, or the end of a fifteen-second window, sends message 1855 to ResultHandler.
 * ResultHandler stops the polling, swaps the loading layout for the result layout, and activates
 * cloud recording and rich media if the station exists and checkHandle() passes.
 */
package com.zendevo.zendevo.module.pay;

import app.util.CommonUtils;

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
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.lang.ref.WeakReference;

import app.request.PurchaseDoPayEntity;
import app.request.QueryNotActiveGrantRequest;

import api.CloudRecordActivator;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * Description:支付结果界面<br>
 * 
 */
public class BaseStationPaymentResultActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created with the activity, so its messages run on the looper of the thread that constructs
	 * the activity.
	 */
	private ResultHandler currHandler = new ResultHandler(this);
	private ImageView imgv_conn;
	private LinearLayout pament_loading_layout, payment_result_layout;
	private BaseStation mPaymentStation;
	private String tradeOrderNo;
	private long startTime = 0;
	/**
	 * Sent with every grant query. It stays "0" until updateOrderStatus gets a reply and falls
	 * back to "0" on failure, so early queries go out with "0".
	 */
	private String platformProductId = "0";
	private static final String TAG = "BaseStationPaymentResultActivity";

	private void initControl() {
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.camera_payment_title);
		findViewById(2131362071).setVisibility(View.GONE);
		findViewById(R.id.rlBtnLeft).setOnClickListener(this);
		mPaymentStation = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station", false);
		pament_loading_layout = (LinearLayout) findViewById(R.id.pament_loading_layout);
		payment_result_layout = (LinearLayout) findViewById(R.id.payment_result_layout);
		((Button) findViewById(R.id.btn_complete)).setOnClickListener(this);
		TextView tv_payment_amount = (TextView) findViewById(R.id.tv_payment_amount);
		TextView tv_payment_method = (TextView) findViewById(R.id.tv_payment_method);
		TextView tv_payment_date = (TextView) findViewById(R.id.tv_payment_date);
		TextView tv_payment_order_id = (TextView) findViewById(R.id.tv_payment_order_id);
		imgv_conn = (ImageView) findViewById(R.id.imgv_conn);
		startAnimation();
		pament_loading_layout.setVisibility(View.VISIBLE);
		payment_result_layout.setVisibility(View.GONE);
		Intent intent = getIntent();
		String capitalOrderNo = intent.getStringExtra("capitalOrderNo");
		String paymentId = intent.getStringExtra("payment_id");
		String payment_amount = intent.getStringExtra("payment_amount");
		String pay_date = intent.getStringExtra("pay_date");
		tradeOrderNo = intent.getStringExtra("tradeOrderNo");
		tv_payment_order_id.setText(tradeOrderNo);
		tv_payment_method.setText("paypal");
		tv_payment_amount.setText(payment_amount);
		tv_payment_date.setText(pay_date);
		updateOrderStatus(capitalOrderNo, paymentId);
		// The fifteen-second window is measured from here, just before the first post.
		startTime = System.currentTimeMillis();
		currHandler.post(queryNotActiveGrant);
	}

	private Runnable queryNotActiveGrant = new Runnable() {
		@Override
		public void run() {
			long currTime = System.currentTimeMillis();
			// With five-second spacing, the query runs at about 0, 5 and 10 seconds and possibly
			// 15. The first run after fifteen seconds sends 1855 instead of querying again.
			if (currTime - startTime <= 15 * 1000) {
				queryOrderNotActive();
				currHandler.postDelayed(queryNotActiveGrant, 5 * 1000);
			} else {
				currHandler.sendEmptyMessage(1855);
			}
		}
	};

	/**
	 * 验证有无对应设备
	 */
	private boolean isOnline() {
		if (mPaymentStation != null) {
			return mPaymentStation.checkHandle();
		}
		return false;
	}

	/**
	 * 查询订单未激活的授权
	 */
	private void queryOrderNotActive() {
		// Without a trade order number no request is sent, so only the timeout can end the loading
		// view.
		if (!TextUtils.isEmpty(tradeOrderNo)) {
			QueryNotActiveGrantRequest queryNotActiveGrantRequest = new QueryNotActiveGrantRequest(tradeOrderNo,
					platformProductId);
			VolleyUtil.getInstance().addRequest(
					VolleyUtil.createJsonRequest(new RequestCallback() {
						@Override
						public void onResponseSucceed(Response2 response, Object msg) {
							// Any successful response ends the wait; failures are ignored and the
							// next scheduled run tries again.
							currHandler.sendEmptyMessage(1855);
						}

						@Override
						public void onResponseFailed(Response2 response, int errorNo, String errorMsg) {
						}
					}, queryNotActiveGrantRequest).build());
		}
	}

	private void startAnimation() {
		if (imgv_conn != null) {
			Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			imgv_conn.startAnimation(operatingAnim);
		}
	}

	private void updateOrderStatus(String capitalOrderNo, String paymentId) {
		// Both ids must be non-empty; otherwise no request is made and platformProductId stays
		// "0".
		if (!TextUtils.isEmpty(capitalOrderNo) && !TextUtils.isEmpty(paymentId)) {
			PurchaseDoPayEntity mPurchaseDoPayEntity = new PurchaseDoPayEntity(capitalOrderNo, paymentId);
			VolleyUtil.getInstance().addRequest(
					VolleyUtil.createJsonRequest(new RequestCallback() {

						@Override
						public void onResponseSucceed(Response2 response, Object data) {
							platformProductId = (String) data;
						}

						@Override
						public void onResponseFailed(Response2 response, int errorNo, String errorMsg) {
							platformProductId = "0";
						}
					}, mPurchaseDoPayEntity).build());
		}
	}

	@Override
	public void create() {
		setContentView(R.layout.act_payment_list_payment_result);
		initControl();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBtnLeft:
			finish();
			break;
		case R.id.btn_complete:
			// Unlike the back button, which only finishes this screen, completing also sets
			// AppGlobals.isInitialized and calls CommonUtils.finishAllActivities2.
			AppGlobals.isInitialized = true;
			CommonUtils.finishAllActivities2();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private static class ResultHandler extends Handler {
		/**
		 * Holds the activity only weakly, so queued messages and the delayed poll do not keep a
		 * finished activity reachable. A cleared reference drops the message.
		 */
		private WeakReference activityRef;

		ResultHandler(BaseStationPaymentResultActivity activity) {
			activityRef = new WeakReference(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseStationPaymentResultActivity activity = (BaseStationPaymentResultActivity) activityRef.get();
			if (activity == null) {
				return;
			}
			try {
				switch (msg.what) {
				case 1855:
					// Removing the pending poll first means no further query is scheduled once the
					// result is shown.
					activity.currHandler.removeCallbacks(activity.queryNotActiveGrant);
					activity.payment_result_layout.setVisibility(View.VISIBLE);
					activity.pament_loading_layout.setVisibility(View.GONE);
					// Activation runs only when the cached station exists and its checkHandle()
					// returns true.
					if (activity.mPaymentStation != null && activity.isOnline()) {
						CloudRecordActivator cloudRecordActivator = new CloudRecordActivator();
						cloudRecordActivator.activateCloudRecord(activity.mPaymentStation, null);
						cloudRecordActivator.activateRichMedia(activity.mPaymentStation, false, null);
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				LogUtil.logError(TAG, "handle message exception");
			}
		}
	}

	@Override
	public void destroy() {

	}
}
