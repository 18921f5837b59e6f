/*
 * Lists the user's cloud service orders in four tabs: unpaid, paid, closed and all. create binds
 * the views, starts PayPalService, attaches a tab listener and builds a PlanPagerAdapter over the
 * shared fragments list. Each onResume resets orders and calls loadPlans. loadPlans shows a
 * blocking loading dialog and requests the orders, scoped to the cached camera's device id when
 * the launch extras carry PLAN_TYPE 2. It then rebuilds one MyPlanFragment per tab, with its
 * orders from filterOrders, and restores the tab saved in the static savedTabPosition.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import android.support.v4.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity2;
import com.zendevo.zendevo.request.MyPlanRequest;
import api.Request;
import api.ResponseCallback;
import api.RequestManager;
import com.zendevo.zendevo.constant.AppKeys;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.entity.OrderStatus;
import com.zendevo.zendevo.entity.CloudOrder;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.CloudServiceDetailActivity;
import com.zendevo.zendevo.module.setting.adapter.PlanPagerAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云订单列表
 */
public class MyPlanActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Built once from the global PayPal settings and shared by every instance.
     */
    private static PayPalConfiguration payPalConfig = new PayPalConfiguration().environment(AppGlobals.payPalEnvironment).clientId(AppGlobals.payPalClientId);

    /**
     * Static, so the selected tab survives a reload; onStop and the retry click save it, and
     * setupTabs resets it to 0 for a fresh screen.
     */
    private static int savedTabPosition = 0;
    /**
     * One fragment per tab; must match the four titles built in setupTabs and filterOrders modes 0
     * to 3.
     */
    private final int tabCount = 4;
    /**
     * Passed to PlanPagerAdapter; loadPlans clears and refills this same list before calling
     * notifyDataSetChanged.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView
    TabLayout tl_order_status_option;
    @BindView
    ViewPager viewpager_my_plan;
    @BindView
    TextView navigate_title;
    @BindView
    View btn_navigate_right;
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Read from the launch extras in loadPlans and passed on to CloudServiceDetailActivity by the
     * link clicks.
     */
    int planType;
    private LoadingDialog loadingDialog = null;
    /**
     * Values handed to MyPlanFragment.setListState: filterMode when orders came back, emptyMode
     * when the list is empty and failedMode when the request fails.
     */
    private int filterMode = 1;
    private int emptyMode = 2;
    private int failedMode = 3;
    /**
     * Replaced with an empty list before each load, so the failure path hands the fragments an
     * empty list rather than stale orders.
     */
    private List<CloudOrder> orders;
    private Camera currentCamera;
    private PlanPagerAdapter pagerAdapter;
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.my_plan_order_list);
        ButterKnife.bind(this);
        setupTabs();
    }

    @Override
    public void destroy() {
    }

    private void setupTabs() {

        // Used only by the back button to log its event.
        analytics = FirebaseAnalytics.getInstance(this);
        savedTabPosition = 0;
        navigate_title.setText(R.string.my_plan_camera_order_list);
        btn_navigate_right.setVisibility(View.GONE);

        startPayPalService();

        tl_order_status_option.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selections that happen before setupViewPager creates the adapter are
                // ignored.
                if (pagerAdapter != null) {
                    List<CloudOrder> filteredOrders = filterOrders(pagerAdapter.getCurrentPosition());

                    // Refreshes the adapter's current fragment with the orders for the adapter's
                    // stored position, then records the newly selected tab position.
                    MyPlanFragment myPlanFragment = (MyPlanFragment) pagerAdapter.getCurrentFragment();
                    if (myPlanFragment != null) {
                        myPlanFragment.updatePlans(orders, filteredOrders);
                    }
                    try {
                        pagerAdapter.setCurrentPosition(tab.getPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // May be null; loadPlans then sends an empty device id.
        currentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // The order of the titles fixes the tab indexes that filterOrders uses: 0 unpaid, 1 paid,
        // 2 closed, 3 all.
        tabTitles.add(getResources().getString(R.string.my_plan_order_status_unpaid));
        tabTitles.add(getResources().getString(R.string.my_plan_order_status_paid));
        tabTitles.add(getResources().getString(R.string.my_plan_order_status_closed));
        tabTitles.add(getResources().getString(R.string.my_plan_order_status_all));

        setupViewPager();
    }

    private void setupViewPager() {
        if (viewpager_my_plan != null) {
            tl_order_status_option.setupWithViewPager(viewpager_my_plan);
            tl_order_status_option.setTabMode(TabLayout.MODE_FIXED);
            pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager(), fragments, viewpager_my_plan, tabTitles);
            viewpager_my_plan.setAdapter(pagerAdapter);

            // Whenever the adapter reports a fragment update, fills that fragment with the orders
            // for the adapter's current position.
            pagerAdapter.setOnFragmentUpdateListener(new PlanPagerAdapter.OnFragmentUpdateListener() {
                @Override
                public void onFragmentUpdate(Fragment fragment) {
                    if (fragment != null) {
                        List<CloudOrder> filteredOrders = filterOrders(pagerAdapter.getCurrentPosition());
                        MyPlanFragment myPlanFragment = (MyPlanFragment) fragment;
                        myPlanFragment.updatePlans(orders, filteredOrders);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the order list is always fetched again.
        orders = new ArrayList<>();
        loadPlans();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (viewpager_my_plan != null) {
            // Remembers the visible tab so the reload in onResume can return to it.
            savedTabPosition = viewpager_my_plan.getCurrentItem();
        }
    }

    private void loadPlans() {

        showLoading();

        Bundle bundle = this.getIntent().getExtras();
        MyPlanRequest myPlanRequest;
        // For example, PLAN_TYPE 2 with a cached camera requests that camera's device id; any
        // other type, a missing camera or no extras at all sends an empty id.
        if (bundle != null) {
            planType = bundle.getInt(AppKeys.PLAN_TYPE, 0);
            if (currentCamera != null && 2 == planType) {
                myPlanRequest = new MyPlanRequest(currentCamera.getDeviceId());
            } else {
                myPlanRequest = new MyPlanRequest("");
            }
        } else {
            myPlanRequest = new MyPlanRequest("");
        }

        RequestManager.getInstance().addTask(RequestManager.createTask(new ResponseCallback() {
            @Override
            public void onResponseSucceed(Request request, Object result) {

                // An empty message makes updateLoading dismiss the dialog instead of showing a
                // result.
                updateLoading("");

                fragments.clear();

                // If the result is null, the fragment list stays cleared and the adapter is not
                // notified.
                orders = (List<CloudOrder>) result;

                if (orders != null) {
                    // With no orders, every tab gets the empty state and the click listener for
                    // its links.
                    if (orders.size() == 0) {
                        for (int i = 0; i < tabCount; i++) {
                            MyPlanFragment myPlanFragment = new MyPlanFragment();
                            myPlanFragment.updatePlans(orders, orders);
                            myPlanFragment.setListState(emptyMode);
                            myPlanFragment.setClickListener(MyPlanActivity.this);

                            myPlanFragment.setMode(i);

                            fragments.add(myPlanFragment);
                        }
                    } else {
                        for (int i = 0; i < tabCount; i++) {
                            // For example, with one NO_PAY order and one CLOSED order, tab 0 gets
                            // one order, tab 1 gets none, tab 2 gets one and tab 3 gets both.
                            List<CloudOrder> filteredOrders = filterOrders(i);

                            MyPlanFragment myPlanFragment = new MyPlanFragment();
                            myPlanFragment.updatePlans(orders, filteredOrders);
                            myPlanFragment.setListState(filterMode);
                            myPlanFragment.setMode(i);

                            fragments.add(myPlanFragment);
                        }
                    }

                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }

                    if (viewpager_my_plan != null) {
                        // Restores the tab that was visible before the reload.
                        viewpager_my_plan.setCurrentItem(savedTabPosition);
                    }

                }

            }

            @Override
            public void onResponseFailed(Request request, int errno, String message) {
                // On failure each tab shows the failed state, with orders still the empty list set
                // before loading, and the click listener lets the retry view reload.
                updateLoading("");

                fragments.clear();

                for (int i = 0; i < tabCount; i++) {
                    MyPlanFragment myPlanFragment = new MyPlanFragment();
                    myPlanFragment.updatePlans(orders, orders);
                    myPlanFragment.setListState(failedMode);
                    myPlanFragment.setMode(i);
                    myPlanFragment.setClickListener(MyPlanActivity.this);
                    fragments.add(myPlanFragment);
                }

                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }

                if (viewpager_my_plan != null) {
                    viewpager_my_plan.setCurrentItem(savedTabPosition);
                }
            }
        }, myPlanRequest).build());
    }

    /**
     * Builds a new list for tab mode 0 to 3 by matching each order's status against OrderStatus
     * values; null orders or any other mode give an empty list. An order is added at most once per
     * mode, and mode 3 takes every order.
     */
    private List<CloudOrder> filterOrders(int mode) {

        List<CloudOrder> filteredOrders = new ArrayList<>();

        if (orders != null) {
            filteredOrders.clear();

            for (CloudOrder order : orders) {
                // 描述:待付款：支付单创建成功，未完成支付，尚未收到支付回调信息;
                if (mode == 0 && order.getStatus() == OrderStatus.NO_PAY.getValue()) {
                    filteredOrders.add(order);
                }

                // 已付款：付款中、付款成功、交付成功、交付失败、退款成功、退款中
                if (1 == mode && (order.getStatus() == OrderStatus.PAY_DONE.getValue() || order.getStatus() == OrderStatus.PAY_SUCCESS.getValue() || order.getStatus() == OrderStatus.GRANTED.getValue()
                        || order.getStatus() == OrderStatus.REFUND_SUCCESS.getValue() || order.getStatus() == OrderStatus.REFUNDING.getValue() || order.getStatus() == OrderStatus.GRANT_FAIL.getValue())) {
                    filteredOrders.add(order);
                }

                // 支付失败、取消、关闭、退款失败、异常

                if (2 == mode && (order.getStatus() == OrderStatus.PAY_FAIL.getValue() || order.getStatus() == OrderStatus.CANCELED.getValue() || order.getStatus() == OrderStatus.CLOSED.getValue()
                        || order.getStatus() == OrderStatus.REFUND_FAIL.getValue() || order.getStatus() == OrderStatus.EXCEPTION.getValue())) {
                    filteredOrders.add(order);
                }
                // 全部订单
                if (3 == mode) {
                    filteredOrders.add(order);
                }
            }
        }
        return filteredOrders;
    }

    /**
     * start paypalService
     */
    private void startPayPalService() {
        // Starts PayPalService with the shared configuration; setupTabs calls this once per
        // create.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        payPalConfig.acceptCreditCards(false);
        payPalConfig.languageOrLocale("0");
        startService(intent);
    }

    @OnClick
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both links open the service detail screen and pass along the planType read at load
            // time.
            case R.id.tv_my_plan_click_here:
            case R.id.tv_my_plan_learn_service:
                Camera currentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                if (currentCamera != null) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currentCamera);
                }
                Map<String, Serializable> data = new HashMap<>();
                data.put(AppKeys.PLAN_TYPE, planType);
                ActivityNavigator.start(this, CloudServiceDetailActivity.class, false, data);
                break;
            case R.id.btn_navigate_left:
                Bundle bundle = new Bundle();
                // Logs a MyPlan_Back analytics event before closing the screen.
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "云订单页面");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onBackPress");
                analytics.logEvent("MyPlan_Back", bundle);
                finish();
                break;
            // Retry after a failed load: saves the tab, resets the orders and reloads; loadPlans
            // shows the same dialog instance again.
            case R.id.rl_requst_faild:
                showLoading();
                if (viewpager_my_plan != null) {
                    savedTabPosition = viewpager_my_plan.getCurrentItem();
                }
                orders = new ArrayList<>();
                loadPlans();
                break;
            default:
                break;
        }
    }

    @Override
    protected void showLoading() {
        try {
            // The dialog is created on first use and reused for every later load.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, false);
            }

            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the back key, so the dialog cannot be dismissed while loading.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            loadingDialog.reset();
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void updateLoading(final String message) {
        try {

            // The Thread is used only as a Runnable: runOnUiThread calls its run on the UI thread,
            // and no new thread is started.
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        // Swaps the back-blocking listener for one that consumes nothing, so the
                        // back key works again.
                        loadingDialog.setOnKeyListener(null);

                        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        // A non-empty message shows a failure result; every call in this class
                        // passes an empty string, which dismisses the dialog.
                        if (!TextUtils.isEmpty(message)) {
                            loadingDialog.showResult(false, message);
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
