/*
 * Shows a list of cloud-service plans (CloudOrder) handed in by the owner through updatePlans,
 * setListState and setMode, and handles row actions from PlanListAdapter: cancel, close, purchase
 * and open details. Cancel, close and purchase each show the shared LoadingDialog and submit a
 * request through RequestManager. On a reply they either update the lists and adapter or turn the
 * error code into a message through handleRequestError, and updateLoadingMessage then dismisses
 * the dialog or shows that message on the UI thread. A purchase remembers selectedPlan and opens
 * MultiChannelPurchaseActivity once the server returns a redirect URL, while onActivityResult
 * turns a PayPal confirmation into a PamentResultHandleActivity launch. The state setters must run
 * before onActivityCreated, because initAdapter reads them only once.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import app.log.AppLog;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.AppKeys;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudOrder;
import com.zendevo.zendevo.entity.Currency;
import com.zendevo.zendevo.entity.OrderStatus;
import com.zendevo.zendevo.module.pay.CloudServiceProductActivity;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.MultiChannelPurchaseActivity;
import com.zendevo.zendevo.module.pay.PamentResultHandleActivity;
import com.zendevo.zendevo.module.setting.adapter.PlanListAdapter;
import com.zendevo.zendevo.request.CancelPlanRequest;
import com.zendevo.zendevo.request.ClosePlanRequest;
import com.zendevo.zendevo.request.PaymentRequest;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPlanFragment extends BaseFragment implements View.OnClickListener, PlanListAdapter.PlanActionListener{
	private static PayPalConfiguration payPalConfig = new PayPalConfiguration().environment(AppGlobals.PAYPAL_ENVIRONMENT).clientId(AppGlobals.PAYPAL_CLIENT_ID);
	
	@BindView(R.id.history_order_list)
	ListView history_order_list;
	@BindView(R.id.ll_my_plan_empty)
	LinearLayout ll_my_plan_empty;
	@BindView(R.id.rl_requst_faild)
	View rl_requst_faild;
	
	/**
	 * Receives every click that onClick forwards, so setClickListener must be called before any of
	 * those views can be clicked; onClick uses this field without a null check.
	 */
	public View.OnClickListener clickListener;
	
	/**
	 * displayedPlans is the list the adapter shows and allPlans is the full set. A close removes
	 * the plan from both, and a cancel removes it only from displayedPlans.
	 */
	private List<CloudOrder> displayedPlans = new ArrayList<CloudOrder>();
	private List<CloudOrder> allPlans = new ArrayList<CloudOrder>();
	private PlanListAdapter adapter;
	/**
	 * setMode sets it, and only mode 3 is tested: in that mode a cancelled plan stays in the
	 * displayed list with its new status.
	 */
	private int mode ; // 显示的计划的模式
	
	private LoadingDialog loadingDialog = null;
	
	/** 记录当前订单列表的状态 */
	private int listState = 0;
	
	/** 加载中的状态 */
	private int loadingState = 1;
	
	/** 当前获取的订单列表为空 */
	private int emptyState = 2;
	
	/** 请求失败 */
	private int failedState = 3;
	
	/** 点击购买的订单 */
	private CloudOrder selectedPlan;
	private Unbinder unbinder;
	
	
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_plan_fragment, container, false);
		// Kept so onDestroyView can release the bindings made here.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initAdapter();
	}
	
	/**
	 * Stores the caller's list references rather than copies, so later removals in the action
	 * callbacks change the caller's lists too. Before the adapter exists, the lists are only
	 * stored and initAdapter picks them up.
	 */
	public void updatePlans(List<CloudOrder> allPlans, List<CloudOrder> displayedPlans) {
		this.allPlans = allPlans;
		this.displayedPlans = displayedPlans;
		if (adapter!=null) {
			adapter.setData(displayedPlans);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void setListState(int listState) {
		this.listState = listState;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * The empty view is chosen only for the empty and failed states; for any other listState the
	 * list gets no empty view and shows nothing when it has no rows.
	 */
	private void initAdapter() {
		if (displayedPlans!=null) {
			adapter = new PlanListAdapter(getActivity(), displayedPlans, this);
			history_order_list.setAdapter(adapter);

			if (listState == emptyState) {
				history_order_list.setEmptyView(ll_my_plan_empty);
			} else if (listState == failedState){
				history_order_list.setEmptyView(rl_requst_faild);
			}
		} 
	}
	
	@OnClick({R.id.rl_requst_faild, R.id.tv_my_plan_click_here, R.id.tv_my_plan_learn_service})
	@Override
	public void onClick(View v) {
		// Only the three bound ids are forwarded; any other view id is ignored.
		switch (v.getId()) {
		case R.id.rl_requst_faild:
		case R.id.tv_my_plan_click_here:
		case R.id.tv_my_plan_learn_service:
			clickListener.onClick(v);
			break;
		}
	}


	@Override
	public void cancelPlan(final CloudOrder plan) {
		if (plan!=null) {
			showLoading();
			CancelPlanRequest cancelPlanRequest = new CancelPlanRequest(plan.getTradeOrderNo());
			RequestManager.getInstance().submit(RequestManager.newTask(new ResponseCallback() {
				@Override
				public void onResponseSucceed(Request request, Object result) {
					// The status is changed on the shared object, so the copy in allPlans also
					// reads as cancelled even though it stays in that list.
					plan.setStatus(OrderStatus.CANCELED.getValue());
					if (mode!=3&&displayedPlans!=null) {
						displayedPlans.remove(plan);
					}
					if(adapter!=null) {
						adapter.setData(displayedPlans);
					}
					// An empty message makes updateLoadingMessage dismiss the dialog instead of
					// showing a result.
					updateLoadingMessage("");
				}
				
				@Override
				public void onResponseFailed(Request request, int errorCode, String msg) {
					// handleRequestError leaves the dialog open showing the mapped message.
					handleRequestError(errorCode, msg);
				}
			}, cancelPlanRequest).build());
		}
	}

	@Override
	public void closePlan(final CloudOrder plan) {
		if (plan!=null) {
			showLoading();
			ClosePlanRequest closePlanRequest = new ClosePlanRequest(plan.getTradeOrderNo());
			RequestManager.getInstance().submit(RequestManager.newTask(new ResponseCallback() {
				@Override
				public void onResponseSucceed(Request request, Object result) {
					// A closed plan is dropped from both lists, unlike a cancelled one.
					plan.setStatus(OrderStatus.CLOSED.getValue());
					if (displayedPlans!=null&&allPlans!=null) {
						displayedPlans.remove(plan);
						allPlans.remove(plan);
					}
					if(adapter!=null) {
						adapter.setData(displayedPlans);
					}
					updateLoadingMessage("");
				}
				
				@Override
				public void onResponseFailed(Request request, int errorCode, String msg) {
					handleRequestError(errorCode, msg);
				}
			}, closePlanRequest).build());
		}
	}

	@Override
	public void purchasePlan(CloudOrder plan) {
		if (plan!=null) {
			// Stored before the payment starts so the result screen can later read its order
			// numbers, currency and amount.
			selectedPlan = plan;
			showLoading();
			if ("2".equals(plan.getProductType()))
			{
				launchPayment(plan);
			}
			else
			{
				launchPayment(plan);
			}
		}
	}

	@Override
	public void openServiceDetail(CloudOrder plan) {
		if (plan!=null) {
			// Finds the first camera whose device id matches the plan, caches it under
			// SELECTED_CAMERA and opens the H5 or native product page depending on
			// AppUtils.isH5Purchase. If no camera matches, nothing happens.
			for(Camera camera : AppGlobals.deviceItems) {
				if (plan.getDeviceId().equals(camera.getDeviceId())) {
					ZendevoApplication.getInstance().putCache(AppKeys.SELECTED_CAMERA, camera);
					Map<String, Serializable> extras = new HashMap<String, Serializable>();
					extras.put("fromPg", "MyPlanFragment");
					if(AppUtils.isH5Purchase()){
						ActivityNavigator.start(getActivity(), CloudServiceProductH5Activity.class, false, extras);
					}else{
						ActivityNavigator.start(getActivity(), CloudServiceProductActivity.class, false, extras);
					}
					return;
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled here; other results are ignored.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
				if (confirm != null) {
					try {
						Log.i("MyPlanFragment", confirm.toJSONObject().toString(4));
						Log.i("MyPlanFragment", confirm.getPayment().toJSONObject().toString(4));
						try{
							// The confirmation JSON is parsed again to read the response object's
							// id and create_time fields.
							JSONObject jsonObj=new JSONObject(confirm.toJSONObject().toString(4));
							JSONObject json_resp=jsonObj.getJSONObject("response");
							String payment_id=json_resp.getString("id");
							String pay_date=json_resp.getString("create_time");
							// The 'Z' in the pattern is literal, so parsing and formatting both
							// use the default time zone. The clock fields carry over unchanged,
							// and only the 'T' separator and the trailing Z are replaced.
							SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
							Date date = inputFormat.parse(pay_date);
							SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
							pay_date = outputFormat.format(date);
							
							// The result screen is opened only when a plan was selected and both
							// its capital order number and the payment id are non-empty.
							if (selectedPlan!=null && !TextUtils.isEmpty(selectedPlan.getCapitalOrderNo()) 
									&& !TextUtils.isEmpty(payment_id)) {
								Intent intent = new Intent();
								intent.setClass(getActivity(), PamentResultHandleActivity.class);
								intent.putExtra("capitalOrderNo", selectedPlan.getCapitalOrderNo());
								intent.putExtra("tradeOrderNo", selectedPlan.getTradeOrderNo());
								intent.putExtra("payment_id", payment_id);
								// For example, currency "USD" with amount 9.99 gives "$9.99". An
								// unrecognised currency yields "" and so just the amount.
								intent.putExtra("payment_amount", getCurrencySymbol(selectedPlan.getCurrency())+selectedPlan.getAmount());
								intent.putExtra("pay_date", pay_date);
								startActivity(intent);
							}
						}catch(JSONException e){
							
						} catch (ParseException e) {
							e.printStackTrace();
						}
						
					} catch (JSONException e) {
						AppLog.error("MyPlanFragment", "an extremely unlikely failure occurred: "+e);
					}
				} 
			} else if (resultCode == Activity.RESULT_CANCELED) {
				AppLog.info("MyPlanFragment", "The user canceled.");
			} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
				AppLog.info("MyPlanFragment", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
			}
		}
	}
	
	/**
	 * 建立支付
	 */
	private void launchPayment(final CloudOrder plan) {
		if (plan==null) {
			return;
		}
		PaymentRequest paymentRequest = new PaymentRequest(plan.getTradeOrderNo(), AppUtils.getUserId());
		RequestManager.getInstance().submit(RequestManager.newTask(new ResponseCallback() {
			@Override
			public void onResponseSucceed(Request request, Object result) {
				// The dialog is dismissed first, even if no screen is opened afterwards.
				updateLoadingMessage("");
				// The result's text is used as the redirect URL. If it is empty or no camera
				// matches the plan's device id, no activity starts.
				String redirectUrl = result.toString();
				if(!TextUtils.isEmpty(redirectUrl)&&plan!=null) {
					for(Camera camera : AppGlobals.deviceItems) {
						if (plan.getDeviceId().equals(camera.getDeviceId())) {
							ZendevoApplication.getInstance().putCache(AppKeys.SELECTED_CAMERA, camera);
							Intent intent = new Intent();
							intent.setClass(getActivity(), MultiChannelPurchaseActivity.class);
							intent.putExtra("redirectUrl", redirectUrl);
							intent.putExtra("capitalOrderNo", plan.getCapitalOrderNo());
							startActivity(intent);
							return;
						}
					}
				}
			}
			
			@Override
			public void onResponseFailed(Request request, int errorCode, String msg) {
				handleRequestError(errorCode, msg);
				// For this code, after the message is shown, the plan is marked closed and removed
				// from both lists, the same as a successful closePlan.
				if (881042 == errorCode) {
					//隐藏掉该条数据
					plan.setStatus(OrderStatus.CLOSED.getValue());
					if (displayedPlans!=null&&allPlans!=null) {
						displayedPlans.remove(plan);
						allPlans.remove(plan);
					}
					if(adapter!=null) {
						adapter.setData(displayedPlans);
					}
				}
			}
		}, paymentRequest).build());
	}
	
	/**
	 * Compares the currency string with the Currency constants' names, so "USD" gives "$", "EUR"
	 * "€", "GBP" "￡", and anything else, including null, gives "".
	 */
	private String getCurrencySymbol(String currency) {
		if(Currency.USD.toString().equals(currency)) {
			return "$";
		} else if (Currency.EUR.toString().equals(currency)) {
			return "€";
		} else if(Currency.GBP.toString().equals(currency)){
			return "￡";
		} else {
			return "";
		}
	}
	
	/**
	 * Maps known server codes to string resources, and several codes share one message. An unknown
	 * code shows the server's msg as given, and if that msg is empty updateLoadingMessage
	 * dismisses the dialog instead.
	 */
	private void handleRequestError(int errorCode, String msg) {
		AppLog.debug("MyPlanFragment", "云服务返回的数据内容为null");
		switch (errorCode) {
		case 881001:
			updateLoadingMessage(getString(R.string.fcmall_user_id_invalid));
			break;
		case 881002:
			updateLoadingMessage(getString(R.string.fcmall_ipc_mac_invalid));
			break;
		case 881003:
			updateLoadingMessage(getString(R.string.fcmall_country_invalid));
			break;
		case 881004:
			updateLoadingMessage(getString(R.string.fcmall_transaction_invalid));
			break;
		case 881006:
		case 881013:
			updateLoadingMessage(getString(R.string.fcmall_product_is_not_exist));
			break;
		case 881007:
		case 881044:
			updateLoadingMessage(getString(R.string.fcmall_order_status_exception));
			break;
		case 881008:
			updateLoadingMessage(getString(R.string.fcmall_invalid_action));
			break;
		case 99:
		case 6:
			updateLoadingMessage(getString(R.string.zendevo_system_error));
			break;
		case 881011:
			updateLoadingMessage(getString(R.string.fcmall_same_dev_exist_no_pay_order));
			break;
		case 881014:
		case 881015:
			updateLoadingMessage(getString(R.string.fcmall_trade_order_not_exist));
			break;
		case 881023:
		case 881043:
			updateLoadingMessage(getString(R.string.fcmall_trade_out_of_mount));
			break;
		case 881042:
			updateLoadingMessage(getString(R.string.fcmall_experience_trade_existed));
			break;
		case 881050:
			updateLoadingMessage(getString(R.string.fcmall_trade_create_recurring_error));
			break;
		case 881051:
			updateLoadingMessage(getString(R.string.fcmall_product_not_support_recurring));
			break;
		case 881054:
			updateLoadingMessage(getString(R.string.fcmall_recurring_not_allowed_for_too_long_valid_date));
			break;
		case 883101:
		case 883102:
		case 883103:
		case 883104:
		case 883105:
		case 883113:
			updateLoadingMessage(getString(R.string.fcmall_trade_order_pay_exception));
			break;
		case 883106:
		case 883110:
		case 883111:
		case 883201:
		case 883202:
		case 883203:
		case 883204:
		case 883205:
		case 883206:
		case 883207:
			updateLoadingMessage(getString(R.string.fcmall_trade_order_grant_authorization_faild));
			break;
		case 883209:
			updateLoadingMessage(getString(R.string.permission_universal_code_not_exists));
			break;
		case 883208:
			updateLoadingMessage(getString(R.string.permission_ipc_not_support));
			break;
		case 883210:
			updateLoadingMessage(getString(R.string.permission_already_used_store_service));
			break;
		default:
			updateLoadingMessage(msg);
			break;
		}
	}
	
	protected void showLoading() {
		try {
			// One dialog is created and then reused. reset clears any earlier result before it is
			// shown again.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(getActivity(), false);
			}
			// Each call installs a new key listener that replaces the previous one.
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return false;
					}
					return false;
				}
			});

			loadingDialog.reset();
			loadingDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void updateLoadingMessage(final String msg){
		try {
			// Posts the dialog change to the UI thread so request callbacks can call this from any
			// thread. If the fragment is detached, getActivity() returns null and the resulting
			// exception is caught and printed.
			getActivity().runOnUiThread(new Thread(new Runnable() {
				@Override
				public void run() {
					if (loadingDialog != null) {
						loadingDialog.setOnKeyListener(null);
						loadingDialog
								.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog,
											int keyCode, KeyEvent event) {
										return false;
									}
								});

						// A non-empty message is shown as a failed result, and an empty one closes
						// the dialog.
						if (!TextUtils.isEmpty(msg)) {
							loadingDialog.showResult(false, msg);
						} else {
							loadingDialog.dismiss();
						}
					}
				}
			}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the view bindings made in onCreateView. Unbinding twice throws, so this must
		// stay paired with exactly one bind per created view.
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
