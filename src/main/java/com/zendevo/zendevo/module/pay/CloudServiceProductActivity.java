/*
 * Shows the cloud-service plans for the camera cached under AppKeys.CURRENT_CAMERA, that camera's
 * subscription state and a pager of panic-buying or promotion pages, and passes the chosen plan to
 * ConfirmOrderActivity. initViews starts loadServiceStatus, which leads to loadProducts. That
 * method sends two requests whose joint results feed showProducts, and it also starts
 * loadSubscription and the presenter's panic-buying load; onPanicBuyingLoaded turns panic-buying
 * info into pager pages. The activate button runs activateService or activateFreeService, then
 * syncCloudData and syncOrders, which reload the subscription. finish and onDestroy each log an
 * exit event, and finishCalled keeps it to one.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity2;
import com.zendevo.zendevo.request.SubscriptionRequest;
import com.zendevo.zendevo.request.ActivateRequest;
import com.zendevo.zendevo.request.CloudActivateRequest;
import com.zendevo.zendevo.request.CloudSyncRequest;
import com.zendevo.zendevo.request.DeviceCloudInfoRequest;
import com.zendevo.zendevo.request.FreeServiceRequest;
import com.zendevo.zendevo.request.OrderSyncRequest;
import com.zendevo.zendevo.request.ServiceStatusRequest;
import com.zendevo.zendevo.request.ServiceProductsRequest;
import com.zendevo.zendevo.constant.AppKeys;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import com.zendevo.zendevo.common.camera.DefaultCameraSettingService;
import com.zendevo.zendevo.common.camera.CameraSettingService;
import com.zendevo.zendevo.common.camera.ResultCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.utils.Analytics;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.utils.DateFormatUtil;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.PanicBuyingInfo;
import com.zendevo.zendevo.entity.DeviceCloudInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.CloudService;
import com.zendevo.zendevo.entity.CaptureType;
import com.zendevo.zendevo.entity.CurrencyPrice;
import com.zendevo.zendevo.entity.OrderInfo;
import com.zendevo.zendevo.entity.ServerType;
import com.zendevo.zendevo.entity.Currency;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.type.DeviceType;
import com.zendevo.zendevo.module.pay.adapter.CloudProductAdapter;
import com.zendevo.zendevo.module.pay.presenter.CloudServiceProductPresenter;
import com.zendevo.zendevo.module.pay.view.CloudServiceProductView;
import com.zendevo.zendevo.module.pay.fragment.PanicBuyingFragment;
import com.zendevo.zendevo.module.pay.fragment.PromotionAdFragment;
import com.zendevo.zendevo.module.roll.adapter.RollPagerAdapter;
import com.zendevo.zendevo.module.setting.MyPlanActivity;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The CloudServiceProductView methods onPanicBuyingLoaded, showPanicBuyingPager and addPromotionAd
 * all work on the fragments list, and each of them returns early while requestFailed is set.
 */
public class CloudServiceProductActivity extends BaseActivity2 implements View.OnClickListener, CloudServiceProductView {
	/**
	 * showLoadFailed sets this as the list's empty view; tapping it clears fragments and reruns
	 * loadProducts.
	 */
	private View requestFailedLayout;
	private View couponCodesLayout;
	private ExpandableListView productGroupList;

	private CloudProductAdapter productAdapter;
	/**
	 * The current pick for checkout, set by selectDefaultProduct and by a child tap; the confirm
	 * button opens ConfirmOrderActivity only when this and selectedProduct are both non-null.
	 */
	private CloudProductGroup selectedGroup;
	private CloudProductInfo selectedProduct;

	private RadioGroup currencyGroup;
	private TextView productGroupMore;
	private TextView cloudProductMore;
	private Button confirmPurchaseButton;
	/**
	 * A copy of AppGlobals.cloudProductGroups built in showProducts, possibly without its last
	 * group until the "more" entry restores it; child-click positions index this list.
	 */
	private List<CloudProductGroup> productGroups;
	private View headerView;
	private View footerView;

	private LinearLayout subscriptionLayout;
	private LinearLayout needActiveLayout;
	private LinearLayout activeFailLayout;
	private LinearLayout notSubscriptionLayout;

	private TextView productNameText;
	private TextView validText;
	private TextView expiredTimeText;

	private Button btnActive;
	private Button btnRenew;
	private Button btnGetHelp;
	private ImageView currentServiceRetryIcon;
	private RelativeLayout currentServiceFailedLayout;

	private RelativeLayout orderListLayout;

	private TextView titleText;
	/**
	 * Saved from a NOT_ACTIVE or FREE_SERVICE subscription response; activateFreeService sends
	 * nothing when it is empty.
	 */
	private String serviceKey = "";

	@BindView(R.id.ly_navigate_rightorder)
	RelativeLayout ly_navigate_rightorder;

	Camera camera;
	private CameraSettingService orderHelper;
	/**
	 * The last ServerType received by loadSubscription; the activate button uses it to choose
	 * between the paid and the free activation.
	 */
	private ServerType serviceStatus;

	private ViewPager panicBuyingPager;
	private View panicBuyingLayout;
	private LinearLayout pageDotLayout;
	/**
	 * One dot per pager page, rebuilt by updatePageDots only when there are two or more pages.
	 */
	private ImageView[] pageDots;
	private CloudServiceProductPresenter presenter;
	/**
	 * Set by finish so that onDestroy does not log a second exit event.
	 */
	private boolean finishCalled;

	/**
	 * Pager pages, both PanicBuyingFragment and PromotionAdFragment, appended by
	 * onPanicBuyingLoaded and addPromotionAd; only the failed-list retry clears it.
	 */
	public List<Fragment> fragments = new ArrayList<>();
	/**
	 * True after the subscription request fails with code -1, and reset at the start of each
	 * loadSubscription; while true, every pager update is skipped.
	 */
	private boolean requestFailed = false;
	RollPagerAdapter panicBuyingAdapter;
	/**
	 * Results of the two requests in loadProducts; products are shown once both are non-null, and
	 * both keep their values across retries.
	 */
	private DeviceCloudInfo subscriptionInfo = null;
	private JSONObject subscriptionJson = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The activity joins AppGlobals.messageItems and attaches the presenter here; releaseResources
	 * undoes both.
	 */
	@Override
	public void initContent() {
		setContentView(com.zendevo.zendevo.R.layout.cloud_service_product_list);
		// Binding must follow setContentView so ly_navigate_rightorder can be found, and initViews
		// reads it right away.
		ButterKnife.bind(this);
		AppGlobals.messageItems.add(this);
		presenter = new CloudServiceProductPresenter();
		presenter.attachView(this);
		initViews();
		// orderHelper is created after initViews; it is read only inside the activation callbacks,
		// which need a button tap first.
		orderHelper = new DefaultCameraSettingService();
	}

	private void initViews() {
		// The right navigation entry opens MyPlanActivity on tab index 1 in onClick.
		ly_navigate_rightorder.setVisibility(View.VISIBLE);
		ly_navigate_rightorder.setOnClickListener(this);

		((TextView) findViewById(com.zendevo.zendevo.R.id.navigate_title)).setText(com.zendevo.zendevo.R.string.slide_my_plan);
		findViewById(com.zendevo.zendevo.R.id.btn_navigate_right).setVisibility(View.GONE);
		findViewById(com.zendevo.zendevo.R.id.btn_navigate_left).setOnClickListener(this);

		productGroupList = findViewById(com.zendevo.zendevo.R.id.product_group_list);
		requestFailedLayout = findViewById(com.zendevo.zendevo.R.id.rl_requst_faild);

		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(com.zendevo.zendevo.R.layout.cloud_service_product_header, null);
		footerView = inflater.inflate(com.zendevo.zendevo.R.layout.cloud_service_product_footer, null);
		// Header and footer are added here, before showProducts or showLoadFailed sets any adapter
		// on the list.
		productGroupList.addHeaderView(headerView);
		productGroupList.addFooterView(footerView);

		currencyGroup = findViewById(com.zendevo.zendevo.R.id.rg_product_currency);
		confirmPurchaseButton = findViewById(com.zendevo.zendevo.R.id.btn_confirm_purchase);
		productGroupMore = findViewById(com.zendevo.zendevo.R.id.product_group_more);
		cloudProductMore = findViewById(com.zendevo.zendevo.R.id.cloud_product_more);

		subscriptionLayout = findViewById(com.zendevo.zendevo.R.id.ll_cloud_service_subscription);
		needActiveLayout = findViewById(com.zendevo.zendevo.R.id.ll_cloud_service_need_active);
		activeFailLayout = findViewById(com.zendevo.zendevo.R.id.ll_cloud_service_active_fail);
		notSubscriptionLayout = findViewById(com.zendevo.zendevo.R.id.ll_cloud_service_not_subscription);

		btnActive = findViewById(com.zendevo.zendevo.R.id.bt_cloud_service_active);
		btnRenew = findViewById(com.zendevo.zendevo.R.id.bt_cloud_service_renew);
		btnGetHelp = findViewById(com.zendevo.zendevo.R.id.bt_cloud_service_get_help);

		orderListLayout = findViewById(com.zendevo.zendevo.R.id.rl_cloud_order_list);

		productNameText = findViewById(com.zendevo.zendevo.R.id.tv_cloud_product_name);
		validText = findViewById(com.zendevo.zendevo.R.id.cloud_service_valid);
		expiredTimeText = findViewById(com.zendevo.zendevo.R.id.cloud_service_expired_time);

		currentServiceFailedLayout = findViewById(com.zendevo.zendevo.R.id.rl_current_service_requst_faild);
		currentServiceRetryIcon = findViewById(com.zendevo.zendevo.R.id.iv_current_service_request_faild);

		panicBuyingPager = findViewById(com.zendevo.zendevo.R.id.viewpager_panic_buying);
		panicBuyingLayout = findViewById(com.zendevo.zendevo.R.id.ll_panic_buying);
		pageDotLayout = findViewById(com.zendevo.zendevo.R.id.ll_page_dot);
		// With clipping off and 60 px padding on each side, neighbouring pages show at the edges,
		// 20 px apart.
		panicBuyingPager.setClipToPadding(false);
		panicBuyingPager.setPadding(60, 0, 60, 0);
		panicBuyingPager.setPageMargin(20);

		titleText = findViewById(com.zendevo.zendevo.R.id.tv_cloud_service_title);
		couponCodesLayout = findViewById(com.zendevo.zendevo.R.id.rl_coupon_codes);
		confirmPurchaseButton.setOnClickListener(this);
		productGroupMore.setOnClickListener(this);
		cloudProductMore.setOnClickListener(this);
		requestFailedLayout.setOnClickListener(this);
		couponCodesLayout.setOnClickListener(this);
		orderListLayout.setOnClickListener(this);
		btnActive.setOnClickListener(this);
		btnGetHelp.setOnClickListener(this);
		currentServiceRetryIcon.setOnClickListener(this);

		// Starts the request chain that ends in showProducts or showLoadFailed, unless no camera
		// is cached.
		loadServiceStatus();

		// Consuming every group click stops groups from collapsing, so the list stays as
		// expandAllGroups left it.
		productGroupList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

		// Clears the flag on every product in every group, then marks the tapped one, so at most
		// one stays selected; for example, a tap on group 1, child 2 selects
		// productGroups.get(1).getProduct(2).
		productGroupList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				if (productGroups != null) {
					for (CloudProductGroup productGroup : productGroups) {
						for (CloudProductInfo subProduct : productGroup.getProductList()) {
							subProduct.setSelect(false);
						}
					}

					selectedGroup = productGroups.get(groupPosition);
					selectedProduct = selectedGroup.getProduct(childPosition);
					selectedProduct.setSelect(true);

					if (productAdapter != null) {
						productAdapter.notifyDataSetChanged();
					}
				}
				return true;
			}
		});

		// The currency string set here is what the confirm button later matches against each
		// CurrencyPrice; an unlisted id changes nothing, and nothing happens before an adapter
		// exists.
		currencyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (productAdapter != null) {
					switch (checkedId) {
					case R.id.rb_currency_gbp:
						productAdapter.setCurrency(Currency.GBP.toString());
						productAdapter.notifyDataSetChanged();
						break;
					case R.id.rb_currency_usd:
						productAdapter.setCurrency(Currency.USD.toString());
						productAdapter.notifyDataSetChanged();
						break;
					case R.id.rb_currency_eur:
						productAdapter.setCurrency(Currency.EUR.toString());
						productAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Expands indexes 0 to size-1 of productGroups; callers run it after setAdapter or after the
	 * group list changes, so that the adapter's current groups open.
	 */
	private void expandAllGroups() {
		if (productGroups != null) {
			if (productGroupList != null) {
				for (int i = 0; i < productGroups.size(); i++) {
					productGroupList.expandGroup(i);
				}
			}
		}
	}

	/**
	 * When the account's order state is -2, loadProducts waits for a ServiceStatusRequest to end,
	 * whether it succeeds or fails; otherwise loadProducts runs at once. A product state of -2
	 * separately sends a ServiceProductsRequest with no callback.
	 */
	private void loadServiceStatus() {
		if (Account.getInstance() != null && -2 == Account.getInstance().getOrderState()) {
			ServiceStatusRequest serviceStatusRequest = new ServiceStatusRequest();
			RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
				@Override
				public void onResponseSucceed(Request request, Object objData) {
					loadProducts();
				}

				@Override
				public void onResponseFailed(Request request, int errorCode, String errorMsg) {
					loadProducts();
				}
			}, serviceStatusRequest).build());
		} else {
			loadProducts();
		}

		if (Account.getInstance() != null) {
			if (-2 == Account.getInstance().getProductState()) {
				ServiceProductsRequest productsRequest = new ServiceProductsRequest();
				RequestManager.getInstance().addRequest(RequestManager.createRequest(null, productsRequest).build());
			}
		}
	}

	private void loadProducts() {
		camera = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CURRENT_CAMERA, false);
		// With no cached camera, no request is sent and no progress indicator is shown.
		if (camera == null) {
			return;
		}

		showProgress();
		DeviceCloudInfoRequest cameraRequest = new DeviceCloudInfoRequest(camera);
		final String mailAddress = AppUtils.getUserEmail();
		// isFirstOder is 1 only when the camera supports cloud and the account's order state is 1;
		// otherwise it is 0.
		int isFirstOder = 0;
		if (AppUtils.isCloudSupported(camera)) {
			if (1 == Account.getInstance().getOrderState()) {
				isFirstOder = 1;
			}
		}

		final ActivateRequest activateRequest = new ActivateRequest(mailAddress, DeviceType.CAMERA.getValue(), isFirstOder);

		// The product list is shown only after both responses have arrived.
		RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
			@Override
			public void onResponseSucceed(Request request, Object objData) {
				subscriptionInfo = (DeviceCloudInfo) objData;
				// Either success callback may arrive first. Each one stores its own result, and
				// the one that finds both set copies product type, region and the JSON into
				// activateRequest, then calls showProducts.
				if(subscriptionInfo != null && subscriptionJson != null) {
					activateRequest.setProductType(subscriptionInfo.getProductType());
					activateRequest.setRegion(subscriptionInfo.getRegion());
					activateRequest.setExtraInfo(subscriptionJson);
					showProducts();
				}
			}

			@Override
			public void onResponseFailed(Request request, int errorCode, String errorMsg) {
				// A failure of either request shows the failed list, even if the other request
				// succeeds.
				showLoadFailed();
			}
		}, cameraRequest).build());

		// Only this request carries the tag that onDestroy cancels.
		RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
			@Override
			public void onResponseSucceed(Request request, Object objData) {
				subscriptionJson = (JSONObject) objData;
				if(subscriptionInfo != null && subscriptionJson != null) {
					activateRequest.setProductType(subscriptionInfo.getProductType());
					activateRequest.setRegion(subscriptionInfo.getRegion());
					activateRequest.setExtraInfo(subscriptionJson);
					showProducts();
				}
			}

			@Override
			public void onResponseFailed(Request request, int errorCode, String errorMsg) {
				showLoadFailed();
			}
		}, activateRequest).build(), "cloud_service_product_list_tag");

		// Subscription state and panic-buying data load alongside the product requests, not after
		// them.
		loadSubscription(camera.getDeviceId());

		presenter.loadPanicBuying(camera);
	}

	private void loadSubscription(String cameraId) {
		// An empty camera id leaves every status layout as it is.
		if (TextUtils.isEmpty(cameraId)) {
			return;
		}
		// Cleared before each attempt, so pager updates are allowed again unless this request
		// fails with -1.
		requestFailed = false;
		SubscriptionRequest subscriptionRequest = new SubscriptionRequest(cameraId);
		RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
			@Override
			public void onResponseSucceed(Request request, Object objData) {
				CloudService cloudService = (CloudService)objData;
				// A null CloudService leaves the layouts unchanged.
				if(cloudService != null) {
					serviceStatus = cloudService.getServerType();
					// Each handled case shows one of the four status layouts and hides the other
					// three and the failure layout; any other ServerType changes nothing.
					switch (serviceStatus) {
						case ACTIVE_SUCCESS:
							subscriptionLayout.setVisibility(View.VISIBLE);
							needActiveLayout.setVisibility(View.GONE);
							activeFailLayout.setVisibility(View.GONE);
							notSubscriptionLayout.setVisibility(View.GONE);
							currentServiceFailedLayout.setVisibility(View.GONE);

							productNameText.setText(cloudService.getProductName());
							validText.setText(cloudService.getValidDesc());

							// The expiry is shown as two-digit month and day followed by a
							// four-digit year, separated by dashes.
							expiredTimeText.setText(DateFormatUtil.format("MM-dd-yyyy", cloudService.getExpireTime()));

							CloudActivateRequest activateRequest = new CloudActivateRequest(camera);
							// Sent with no callback, so its result is not checked here.
							RequestManager.getInstance().addRequest(RequestManager.createRequest(null, activateRequest).build());

							break;
						// NOT_ACTIVE and FREE_SERVICE share the activate layout; the saved service
						// key is used only on the free path.
						case NOT_ACTIVE:
						case FREE_SERVICE:
							subscriptionLayout.setVisibility(View.GONE);
							needActiveLayout.setVisibility(View.VISIBLE);
							activeFailLayout.setVisibility(View.GONE);
							notSubscriptionLayout.setVisibility(View.GONE);
							currentServiceFailedLayout.setVisibility(View.GONE);
							titleText.setText(cloudService.getProductName());

							serviceKey = cloudService.getServiceKey();
							break;
						case GRANT_FAIL:
							subscriptionLayout.setVisibility(View.GONE);
							needActiveLayout.setVisibility(View.GONE);
							activeFailLayout.setVisibility(View.VISIBLE);
							notSubscriptionLayout.setVisibility(View.GONE);
							currentServiceFailedLayout.setVisibility(View.GONE);
							break;
						case NO_SERVER:
							subscriptionLayout.setVisibility(View.GONE);
							needActiveLayout.setVisibility(View.GONE);
							activeFailLayout.setVisibility(View.GONE);
							notSubscriptionLayout.setVisibility(View.VISIBLE);
							currentServiceFailedLayout.setVisibility(View.GONE);
							break;
						default:
							break;
					}
				}
			}

			@Override
			public void onResponseFailed(Request request, int errorCode, String errorMsg) {
				// Only code -1 shows the retry layout and sets requestFailed, which stops later
				// pager updates; any other code shows errorMsg as a toast and leaves the layouts
				// as they were.
				if(-1 == errorCode) {
					requestFailed = true;
					currentServiceFailedLayout.setVisibility(View.VISIBLE);
					currentServiceRetryIcon.setVisibility(View.VISIBLE);

					subscriptionLayout.setVisibility(View.GONE);
					needActiveLayout.setVisibility(View.GONE);
					activeFailLayout.setVisibility(View.GONE);
					notSubscriptionLayout.setVisibility(View.GONE);
				} else {
					ToastUtil.show(errorMsg);
				}
			}
		}, subscriptionRequest).build());
	}

	/**
	 * Rebuilds the adapter only if an earlier showProducts left productGroups set; otherwise the
	 * existing adapter, possibly null, is kept. The empty view then appears when that adapter is
	 * null or empty.
	 */
	private void showLoadFailed() {
		hideProgress("");
		if (productGroups != null) {
			productAdapter = new CloudProductAdapter(this, productGroups);
		}

		if (productGroupList != null) {
			productGroupList.setAdapter(productAdapter);
			productGroupList.setEmptyView(requestFailedLayout);
		}

		// The "more" entry stays hidden until the next showProducts call.
		if(cloudProductMore != null) {
			cloudProductMore.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies AppGlobals.cloudProductGroups so dropping the last group leaves the shared list whole.
	 * With three groups, two are listed and the third's name labels the "more" entry. With one
	 * group, it is listed and the entry keeps its text.
	 */
	private void showProducts() {
		hideProgress("");
		productGroups = new ArrayList<>();
		productGroups.addAll(AppGlobals.cloudProductGroups);

		// The last group is hidden behind the "more" entry.
		if(productGroups.size() > 1) {
			if(cloudProductMore != null) {
				// The index is taken before the removal, so it names the same last group in both
				// lists; with three groups it is 2.
				int position = productGroups.size()-1;
				cloudProductMore.setText(AppGlobals.cloudProductGroups.get(position).getName());
			}
			productGroups.remove(productGroups.size()-1);
		}

		productAdapter = new CloudProductAdapter(this, productGroups);
		// selectDefaultProduct reads productGroups, so it must run after the trimmed list is in
		// place.
		selectDefaultProduct();

		if(cloudProductMore != null) {
			cloudProductMore.setVisibility(View.VISIBLE);
		}

		productGroupList.setAdapter(productAdapter);
		// Runs after setAdapter so that every group of the new adapter opens.
		expandAllGroups();
	}

	@Override
	public void onClick(View view) {
		Bundle b;

		Intent intent;
		switch (view.getId()) {
			// Opens MyPlanActivity on tab index 1; the order-list row opens the same screen on
			// index 2.
			case R.id.ly_navigate_rightorder:
				Map<String, Serializable> orderMap = new HashMap<>();
				orderMap.put(AppKeys.PLAN_TAB_INDEX, 1);
				ActivityNavigator.startWithParams(this, MyPlanActivity.class, false, orderMap);
				break;
			case R.id.btn_navigate_left:
				finish();
				break;
			case R.id.btn_confirm_purchase:
				// Logs a checkout event for myPlanEntry 1 to 4; any other value logs nothing, and
				// the purchase step below runs either way.
				b = new Bundle();
				if (AppGlobals.myPlanEntry == 1) {
					b.putString("item_name", "云服务购买页面户意向购买数01");
					b.putString("item_id", "1006");
					Analytics.getInstance().logEvent("MyPlan01_checkout", b);
				} else if (AppGlobals.myPlanEntry == 2) {
					b.putString("item_name", "云服务购买页面户意向购买数02");
					b.putString("item_id", "1013");
					Analytics.getInstance().logEvent("MyPlan02_checkout", b);
				} else if (AppGlobals.myPlanEntry == 3) {
					b.putString("item_name", "云服务购买页面户意向购买数03");
					b.putString("item_id", "1020");
					Analytics.getInstance().logEvent("MyPlan03_checkout", b);
				} else if (AppGlobals.myPlanEntry == 4) {
					b.putString("item_name", "云服务购买页面户意向购买数04");
					b.putString("item_id", "1032");
					Analytics.getInstance().logEvent("MyPlan04_checkout", b);
				}
				// Without a selected group and product, the tap only logs.
				if (selectedProduct != null && selectedGroup != null) {
					intent = new Intent();
					intent.setClass(this, ConfirmOrderActivity.class);
					intent.putExtra("product_name", selectedProduct.getName());
					intent.putExtra("serialNo", selectedProduct.getSerialNo());
					intent.putExtra("valid_desc", selectedProduct.getValidDesc());
					intent.putExtra("recurring", selectedProduct.getRecurring());
					intent.putExtra("freeType", selectedGroup.getFreeType());
					if (productAdapter != null) {
						// Only the first CurrencyPrice whose currency equals the adapter's puts
						// its prices into the intent; for example, prices [A, B] with the adapter
						// currency equal to B's pass B's recurring price, currency and price. With
						// no match, or no adapter, the intent carries no price extras.
						for (CurrencyPrice price : selectedProduct.getCurrencys()) {
							if (price.getCurrency().equals(productAdapter.getCurrency())) {
								intent.putExtra("recurringPrice", price.getRecurringPrice());
								intent.putExtra("product_currency", price.getCurrency());
								intent.putExtra("product_price", price.getPrice());

								break;
							}
						}
					}

					startActivity(intent);
				}

				break;
			// Opens CloudServiceDetailActivity with tab index 0.
			case R.id.product_group_more:
				Map<String, Serializable> groupMap = new HashMap<>();
				groupMap.put(AppKeys.PLAN_TAB_INDEX, 0);
				ActivityNavigator.startWithParams(this, CloudServiceDetailActivity.class, false, groupMap);
				break;
			case R.id.cloud_product_more:
				if(cloudProductMore != null) {
					// The entry is hidden because the refill below shows every shared group,
					// including the one that showProducts held back.
					cloudProductMore.setVisibility(View.GONE);
				}
				if (productGroups != null) {
					productGroups.clear();
					productGroups.addAll(AppGlobals.cloudProductGroups);
					// The current currency is read and set back when it is non-empty, before the
					// adapter refreshes.
					String currency = productAdapter.getCurrency().toString();
					if(!TextUtils.isEmpty(currency)) {
						productAdapter.setCurrency(currency);
					}
					productAdapter.notifyDataSetChanged();
					expandAllGroups();
				}
				break;
			case R.id.rl_requst_faild:
				// Fragments are cleared first because loadProducts reloads panic-buying data, and
				// onPanicBuyingLoaded appends pages; old pages would otherwise repeat, and hasAd
				// would block promotion ads.
				fragments.clear();
				loadProducts();
				break;
			case R.id.rl_coupon_codes:
				// Copies the current camera to the global_current_camera cache key, then opens
				// CaptureActivity in coupon mode, passed as the CaptureType ordinal.
				Camera camera = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CURRENT_CAMERA, false);
				if (camera != null) {
					ZendevoApplication.getInstance().putCache("global_current_camera", camera);
				}
				intent = new Intent(this, CaptureActivity.class);
				intent.putExtra("capture_type", CaptureType.CAPTURE_COUPON.ordinal());
				startActivity(intent);
				break;
			case R.id.rl_cloud_order_list:
				Map<String, Serializable> map = new HashMap<>();
				map.put(AppKeys.PLAN_TAB_INDEX, 2);
				ActivityNavigator.startWithParams(CloudServiceProductActivity.this, MyPlanActivity.class, false, map);

				Camera currentCamera = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CURRENT_CAMERA, false);
				if (currentCamera != null) {
					ZendevoApplication.getInstance().putCache("global_current_camera", currentCamera);
				}
				break;
			case R.id.bt_cloud_service_active:
				// Progress is shown here and hidden by the chosen activation flow: NOT_ACTIVE runs
				// the paid activation, and FREE_SERVICE runs the free one with the saved
				// serviceKey.
				showProgress();
				Camera camera2 = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CURRENT_CAMERA, false);
				if (serviceStatus == ServerType.NOT_ACTIVE) {
					activateService(camera2);
				} else if (serviceStatus == ServerType.FREE_SERVICE) {
					activateFreeService(camera2, serviceKey);
				}

				AppKeys.isCloudServiceActivated = true;
				break;
			case R.id.bt_cloud_service_get_help:
				ActivityNavigator.start(this, SupportActivity.class, false);
				break;
			case R.id.iv_current_service_request_faild:
				// Retries only the subscription request, not the product list.
				Camera mCamera = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CURRENT_CAMERA, false);
				if(mCamera != null) {
					loadSubscription(mCamera.getDeviceId());
				}
				break;
			default:
				break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only the activate request, the one sent with this tag; the other requests run
		// on.
		RequestManager.getInstance().cancelByTag("cloud_service_product_list_tag");
		// An exit through finish has already logged a back event; this logs back_Other for any
		// other exit, for myPlanEntry 1 to 4.
		if(!finishCalled) {
			Bundle b = new Bundle();
			if (AppGlobals.myPlanEntry == 1) {
				b.putString("item_name", "云服务购买页面跳出数01");
				b.putString("item_id", "1007");
				b.putString("back", "back_Other");
				Analytics.getInstance().logEvent("MyPlan01_back", b);
			} else if (AppGlobals.myPlanEntry == 2) {
				b.putString("item_name", "云服务购买页面跳出数02");
				b.putString("item_id", "1014");
				b.putString("back", "back_Other");
				Analytics.getInstance().logEvent("MyPlan02_back", b);
			} else if (AppGlobals.myPlanEntry == 3) {
				b.putString("item_name", "云服务购买页面跳出数03");
				b.putString("item_id", "1021");
				b.putString("back", "back_Other");
				Analytics.getInstance().logEvent("MyPlan03_back", b);
			} else if (AppGlobals.myPlanEntry == 4) {
				b.putString("item_name", "云服务购买页面跳出数04");
				b.putString("item_id", "1033");
				b.putString("back", "back_Other");
				Analytics.getInstance().logEvent("MyPlan04_back", b);
			}
		}
	}


	@Override
	protected void releaseResources() {
		if (productGroups != null) {
			// Clears only the copy; AppGlobals.cloudProductGroups is not touched.
			productGroups.clear();
		}
		AppGlobals.messageItems.remove(this);
		if (presenter != null) {
			presenter.detachView();
		}
	}

	private void selectDefaultProduct() {
		// The first group's first product is the fallback; with no groups, the old selection stays
		// and is marked again at the end.
		if (productGroups.size() > 0) {
			selectedGroup = productGroups.get(0);
			selectedProduct = selectedGroup.getProduct(0);
		}

		// Each pass overwrites the selection with the group's first product. The loop stops at the
		// first group with groupType 1 or freeType 1 and keeps its first listed product. A
		// groupType 0 group may switch to its defaultFlag 1 product, but any later group
		// overwrites that. Example: groups [type 0, type 1] end on the second group's first
		// product.
		for (CloudProductGroup productGroup : productGroups) {
			selectedGroup = productGroup;
			selectedProduct = productGroup.getProduct(0);
			if (productGroup.getGroupType() == 1) {
				for (CloudProductInfo subProduct : productGroup.getProductList()) {
					selectedProduct = subProduct;
					break;
				}
				break;
			}

			if (productGroup.getFreeType() == 1) {
				for (CloudProductInfo subProduct : productGroup.getProductList()) {
					selectedProduct = subProduct;
					break;
				}
				break;
			} else if (productGroup.getGroupType() == 0) {
				for (CloudProductInfo subProduct : productGroup.getProductList()) {
					if (subProduct.getDefaultFlag() == 1) {
						selectedProduct = subProduct;
						break;
					}
				}
			}
		}

		// Marks only the final pick; flags on other products are not cleared here.
		if (selectedProduct != null) {
			selectedProduct.setSelect(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void activateService(final Camera camera) {
		// A null camera returns at once. On success, syncCloudData runs and then syncOrders; on
		// failure, the error message goes to hideProgress.
		if (camera == null) {
			return;
		}
		CloudActivateRequest activateRequest = new CloudActivateRequest(camera);
		RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
			                                      @Override
			                                      public void onResponseSucceed(Request request, Object objData) {
				                                      syncCloudData(camera);
				                                      syncOrders(camera);
			                                      }

			                                      @Override
			                                      public void onResponseFailed(Request request, int errorCode, String errorMsg) {
				                                      hideProgress(errorMsg);
			                                      }
		                                      }, activateRequest
		).build());
	}

	private void syncCloudData(final Camera camera) {
		if (camera == null) {
			return;
		}

		// Continues only when the camera is online, its cloud state is 1 and it has active orders.
		if (!AppUtils.isCameraOnline(camera)) {
			return;
		}

		if (1 == camera.getCloudState()) {
			if (camera.getCloudOrders() != null && camera.getCloudOrders().getActiveOrders().size() > 0) {
				// After the record config is applied, sends one CloudSyncRequest with value 2 and
				// an OrderSyncRequest for each active order of CLOUD_ORDER_TYPE. Every result and
				// error is ignored, and progress is left to syncOrders.
				orderHelper.setCloudRecordConfig(camera, new ResultCallback() {
					@Override
					public void onSuccess(Object obj) {
						CloudSyncRequest syncRequest = new CloudSyncRequest(camera, 2);
						RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
							@Override
							public void onResponseSucceed(Request request, Object objData) {
							}

							@Override
							public void onResponseFailed(Request request, int errorCode, String errorMsg) {

							}
						}, syncRequest).build());

						for(OrderInfo order : camera.getCloudOrders().getActiveOrders()) {
							if(AppKeys.CLOUD_ORDER_TYPE.equals(order.getType())) {
								OrderSyncRequest orderRequest = new OrderSyncRequest(order.getOrderNo(), camera.getDeviceId());
								RequestManager.getInstance().addRequest(RequestManager.createRequest(null, orderRequest).build());
							}
						}
					}

					@Override
					public void onError(Object objData, int code) {
					}

					@Override
					public void onFailure() {
					}
				});

			}
		}
	}

	/**
	 * Ends the activation flow: the progress indicator hides after the order config succeeds or
	 * fails, or at once when the camera has no orders.
	 */
	private void syncOrders(final Camera camera) {
		if (camera == null) {
			return;
		}
		if (camera.getCloudOrders() != null && camera.getCloudOrders().getOrders().size() > 0) {
			orderHelper.setCloudOrderConfig(camera, new ResultCallback() {
				@Override
				public void onSuccess(Object obj) {
					boolean isFirst= false;

					// Only the first matching order refreshes the subscription state.
					for(OrderInfo order : camera.getCloudOrders().getOrders()) {
						if(AppKeys.CLOUD_ORDER_TYPE.equals(order.getType())) {
							// Every matching order gets a request; for example, three matches send
							// three, and only the first one reloads the subscription when it
							// succeeds.
							OrderSyncRequest orderRequest = new OrderSyncRequest(order.getOrderNo(), camera.getDeviceId());
							if(!isFirst) {
								isFirst= true;
								RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
									@Override
									public void onResponseSucceed(Request request, Object objData) {
										loadSubscription(camera.getDeviceId());
									}

									@Override
									public void onResponseFailed(Request request, int errorCode, String errorMsg) {

									}
								}, orderRequest).build());
							} else {
								RequestManager.getInstance().addRequest(RequestManager.createRequest(null, orderRequest).build());
							}
						}
					}
					// Hides progress right after queuing, without waiting for the sync responses.
					hideProgress("");
				}

				@Override
				public void onError(Object objData, int code) {
					hideProgress("");
				}

				@Override
				public void onFailure() {
					hideProgress("");
				}
			});
		} else {
			hideProgress("");
		}
	}

	private void activateFreeService(final Camera camera, String serviceKey) {
		// Both early returns hide the progress that the activate button showed; success runs the
		// same sync chain as activateService.
		if (camera == null) {
			hideProgress("");
			return;
		}
		if (TextUtils.isEmpty(camera.getDeviceId()) || TextUtils.isEmpty(serviceKey)) {
			hideProgress("");
			return;
		}

		FreeServiceRequest freeRequest = new FreeServiceRequest(camera, serviceKey);
		RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseCallback() {
			@Override
			public void onResponseSucceed(Request request, Object objData) {
				syncCloudData(camera);
				syncOrders(camera);
			}

			@Override
			public void onResponseFailed(Request request, int errorCode, String errorMsg) {
				hideProgress("");
			}
		}, freeRequest).build());
	}

	@Override
	public void onPanicBuyingLoaded(PanicBuyingInfo panicBuyingInfo) {
		// Null info, or a failed subscription request, leaves the pager untouched.
		if (panicBuyingInfo == null) {
			return;
		}
		if (requestFailed) {
			return;
		}
		boolean inPanic = presenter.isPanicBuyingTime(panicBuyingInfo);
		// hasAd records pages that existed before this call; when it is set, no promotion ad is
		// added in this pass.
		boolean hasAd = false;
		if (fragments.size() > 0) {
			hasAd = true;
		}

		// Example: switch on, inside the panic window, with products [flag 0 with URL, flag 1 with
		// URL], gives one panic page and no ad; switch off gives only the flag-1 ad, and only if
		// no pages existed.
		boolean enable = 1 == panicBuyingInfo.getSwichStatus();
		for (CloudProductInfo info : panicBuyingInfo.getCloudProductInfo()) {
			// A panic page needs the switch on, the panic time, defaultFlag 0 and a non-empty
			// download URL.
			if (enable && inPanic && (info.getDefaultFlag() == 0) && !TextUtils.isEmpty(info.getDownloadUrl())) {
				PanicBuyingFragment fragment = new PanicBuyingFragment();
				fragment.setPanicBuyingData(panicBuyingInfo.getCycleValue(), panicBuyingInfo.getPanicStartTime(), panicBuyingInfo.getPanicEndTime(), info);
				fragments.add(fragment);
			}

			// Promotion ads come from defaultFlag 1 products when the switch is off or the panic
			// time has not come; the download URL is passed as the image URL.
			if (!hasAd && (!inPanic || !enable) && 1 == info.getDefaultFlag()) {
				String serviceKey = info.getDownloadUrl();
				if (!TextUtils.isEmpty(serviceKey)) {
					addPromotionAd(info, serviceKey);
				}
			}
		}
		if (fragments.size() > 0) {
			panicBuyingLayout.setVisibility(View.VISIBLE);
			panicBuyingPager.setVisibility(View.VISIBLE);
			panicBuyingAdapter = new RollPagerAdapter(getSupportFragmentManager(), fragments, panicBuyingPager, null);
			// Marks the dot at the selected position as current and every other dot as plain;
			// pageDots comes from updatePageDots.
			panicBuyingAdapter.setOnPageSelectedListener(new RollPagerAdapter.OnPageSelectedListener() {
				@Override
				public void onPageSelected(Fragment fragment, final int currentPosition) {
					for (int i = 0; i < pageDots.length; i++) {
						pageDots[currentPosition].setBackgroundResource(com.zendevo.zendevo.R.drawable.sliding_dot_current);
						if (currentPosition != i) {
							pageDots[i].setBackgroundResource(com.zendevo.zendevo.R.drawable.sliding_dot_others);
						}
					}
				}
			});
			panicBuyingPager.setAdapter(panicBuyingAdapter);
			panicBuyingAdapter.notifyDataSetChanged();
			updatePageDots();
		} else {
			// With no pages, showPanicBuyingPager hides the pager layout.
			showPanicBuyingPager();
		}
	}

	@Override
	public void showPanicBuyingPager() {
		// Returns while requestFailed is set; otherwise it hides the pager when there are no
		// pages, or builds a fresh adapter over fragments as onPanicBuyingLoaded does.
		if (requestFailed) {
			return;
		}
		if (fragments.size() == 0) {
			panicBuyingLayout.setVisibility(View.GONE);
			panicBuyingPager.setVisibility(View.GONE);
		} else {
			panicBuyingAdapter = new RollPagerAdapter(getSupportFragmentManager(), fragments, panicBuyingPager, null);
			panicBuyingAdapter.setOnPageSelectedListener(new RollPagerAdapter.OnPageSelectedListener() {
				@Override
				public void onPageSelected(Fragment fragment, final int currentPosition) {
					for (int i = 0; i < pageDots.length; i++) {
						pageDots[currentPosition].setBackgroundResource(com.zendevo.zendevo.R.drawable.sliding_dot_current);
						if (currentPosition != i) {
							pageDots[i].setBackgroundResource(com.zendevo.zendevo.R.drawable.sliding_dot_others);
						}
					}
				}
			});
			panicBuyingPager.setAdapter(panicBuyingAdapter);
			panicBuyingAdapter.notifyDataSetChanged();
			updatePageDots();
		}
	}

	@Override
	public void addPromotionAd(CloudProductInfo info, String imgUrl) {

		// Only appends the page; it becomes visible when a caller next builds the pager adapter,
		// as onPanicBuyingLoaded does after its loop.
		if (info == null || TextUtils.isEmpty(imgUrl)) {
			return;
		}

		if (requestFailed) {
			return;
		}

		PromotionAdFragment promotionAdFragment = new PromotionAdFragment();
		promotionAdFragment.setImageUrl(imgUrl);
		promotionAdFragment.setProductInfo(info);
		fragments.add(promotionAdFragment);
	}

	private void updatePageDots() {

		// One page or none needs no dots, and pageDots keeps its earlier value.
		if (fragments.size() <= 1) {
			pageDotLayout.setVisibility(View.GONE);
			return;
		}

		// Old dots are removed so repeated calls do not stack them; each new dot gets a 15 px left
		// margin, and the first one starts as current to match the pager's first page.
		pageDotLayout.removeAllViews();

		pageDots = new ImageView[fragments.size()];

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(15, 0, 0, 0);

		for (int i = 0; i < this.fragments.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
			pageDots[i] = iv;
			if (i == 0) {
				pageDots[i].setBackgroundResource(com.zendevo.zendevo.R.drawable.sliding_dot_current);
			} else {
				pageDots[i].setBackgroundResource(com.zendevo.zendevo.R.drawable.sliding_dot_others);
			}

			pageDotLayout.addView(pageDots[i], lp);
			pageDotLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void finish() {
		// Set before logging so that onDestroy skips its back_Other event.
		finishCalled = true;
		Bundle b = new Bundle();
		// Logs a back event for myPlanEntry 1 to 4 before the screen closes; other values log
		// nothing.
		if (AppGlobals.myPlanEntry == 1) {
			b.putString("item_name", "云服务购买页面跳出数01");
			b.putString("item_id", "1007");
			b.putString("back", "back");
			Analytics.getInstance().logEvent("MyPlan01_back", b);
		} else if (AppGlobals.myPlanEntry == 2) {
			b.putString("item_name", "云服务购买页面跳出数02");
			b.putString("item_id", "1014");
			b.putString("back", "back");
			Analytics.getInstance().logEvent("MyPlan02_back", b);
		} else if (AppGlobals.myPlanEntry == 3) {
			b.putString("item_name", "云服务购买页面跳出数03");
			b.putString("item_id", "1021");
			b.putString("back", "back");
			Analytics.getInstance().logEvent("MyPlan03_back", b);
		} else if (AppGlobals.myPlanEntry == 4) {
			b.putString("item_name", "云服务购买页面跳出数04");
			b.putString("item_id", "1033");
			b.putString("back", "back");
			Analytics.getInstance().logEvent("MyPlan04_back", b);
		}
		super.finish();
	}
}
