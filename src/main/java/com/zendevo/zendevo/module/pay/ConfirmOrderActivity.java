/*
 * Shows one cloud-service product's order summary, lets the user pick a payment method, currency
 * and subscription choice, and passes a parameter map to the inherited createOrder to place the
 * order. create inflates the layout, binds views with ButterKnife and calls setupOrderView.
 * setupOrderView fills the price fields from a cached CouponCodeInfo or, when none is cached, from
 * Intent extras, and submitPayment later reads the state it leaves behind. onClick sends the
 * confirm button through the subscription checks to submitPayment, sometimes by way of a
 * confirmation dialog. Leaving goes through showExitDialog and finish, which log analytics events;
 * finishCalled stops onDestroy from logging a second exit event.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity3;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.AppKeys;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.CouponCodeInfo;
import com.zendevo.zendevo.entity.ECurrencyType;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.login.Register_protocol;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.ActivityUtils;
import com.zendevo.zendevo.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * 云服务产品确认订单页（购买）
 */
public class ConfirmOrderActivity extends BaseActivity3 implements View.OnClickListener {
    /**
     * ConfirmOrderActivity$$ViewBinder fills these fields when ButterKnife.bind runs in create;
     * they stay package-visible because that binder assigns them directly.
     */
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    //产品数量
    @BindView(R.id.product_count)
    TextView product_count;

    //有效期
    @BindView(R.id.product_valid)
    TextView product_valid;

    //国家
    @BindView(R.id.product_country)
    TextView product_country;
    /**
     * Shows the device name only when a device was found in the cache; otherwise it keeps the
     * layout's text.
     */
    @BindView(R.id.product_camera)
    TextView product_camera;
    /**
     * These three radio buttons are switched by freeType only on the no-coupon path; with a coupon
     * their layout visibility is left as it is.
     */
    @BindView(R.id.rb_payment_worldpay)
    RadioButton rb_payment_worldpay;
    @BindView(R.id.rb_payment_worldpay_master)
    RadioButton rb_payment_worldpay_master;
    @BindView(R.id.rb_payment_worldpay_visa)
    RadioButton rb_payment_worldpay_visa;
    /**
     * setupOrderView disables this button for recurring products when Account reports
     * getIsSupportCrv() equal to 1, and it stays off until cb_crv_product_service is checked.
     */
    @BindView(R.id.btn_confirm_order)
    Button btn_confirm_order;
    //支付方式
    @BindView(R.id.rg_payment_method)
    RadioGroup rg_payment_method;

    /**
     * onClick toggles this box by hand, and its checked state decides whether the order is
     * submitted as a subscription.
     */
    @BindView(R.id.cb_product_service)
    CheckedTextView cb_product_service;
    @BindView(R.id.tv_product_service)
    TextView tv_product_service;

    //帮助按钮
    @BindView(R.id.iv_product_service_help)
    ImageButton iv_product_service_help;
    @BindView(R.id.tv_product_service_details)
    TextView tv_product_service_details;
    /**
     * Made visible only when recurring is "1"; otherwise it is hidden.
     */
    @BindView(R.id.rl_product_service)
    View rl_product_service;

    @BindView(R.id.ly_coupon_code)
    View ly_coupon_code;//促销信息布局
    @BindView(R.id.tv_discount_product_price)
    TextView tv_discount_product_price;//折扣
    @BindView(R.id.tv_original_product_price)
    TextView tv_original_product_price;//原价
    @BindView(R.id.ll_coupon_currency_about)
    View ll_coupon_currency_about;//货币切换
    @BindView(R.id.rg_product_currency)
    RadioGroup rg_product_currency;//货币选择

    /**
     * productPrice, originalPrice and recurringPrice hold amounts as strings, built by
     * concatenation from coupon entries or read from Intent extras; this class only displays them
     * and never parses them.
     */
    private String productPrice;
    private String productName;
    private String validDesc;
    private String originalPrice;
    /**
     * Holds a currency code compared against "EUR", "GBP" and ECurrencyType.USD; it selects the
     * symbol through ActivityUtils.getCurrencySymbol and is sent with the order.
     */
    private String currency;
    private String recurringPrice;
    /**
     * Sent as treatyProductNo; submitPayment does nothing when this is null or empty.
     */
    private String serialNo;
    @BindView(R.id.tv_product_coupon_code)
    TextView tv_product_coupon_code;//促销码
    /**
     * A non-null value means setupOrderView took the coupon path; its id is then added to the
     * order map and the object itself is passed to createOrder.
     */
    private CouponCodeInfo couponInfo;//优惠码信息

    @BindView(R.id.ll_crv_product_service)
    LinearLayout ll_crv_product_service;//crv 协议
    @BindView(R.id.cb_crv_product_service)
    CheckedTextView cb_crv_product_service;
    @BindView(R.id.tv_crv_product_service_details)
    TextView tv_crv_product_service_details;


    //设备
    private Device device;

    //支付channel
    private String paymentChannel = "1";

    //是否订阅
    private String recurring = "0";

    //折扣百分比
    private String discountPercent = "";

    private PopupWindow helpPopup;

    /**
     * Only ever set to 1, when the help popup opens, and reported as a string in the payment
     * analytics event.
     */
    private int clickPop = 0; //区分是否点击过帮助  0:没点击 1：点过
    /**
     * freeType and deviceType are read from the Intent only on the no-coupon path; with a coupon
     * they keep their field default of 0, and without one a missing extra gives 0 and -1.
     */
    private int freeType;
    private int deviceType;

    private FirebaseAnalytics analytics;

    /**
     * finish sets this flag before logging, so onDestroy logs an exit only when the activity went
     * away without this class's finish.
     */
    private boolean finishCalled;//是否已通过finish退出

    /**
     * Nothing beyond the superclass happens here; the layout is set up in create instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //初始化
    @Override
    public void create() {
        super.create();
        // setContentView must come before ButterKnife.bind, because binding looks up ids in the
        // content view; setupOrderView then relies on the bound fields, and analytics must be set
        // before any event is logged from submitPayment or the exit dialog.
        setContentView(R.layout.cloud_service_confirm_order);
        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);
        setupOrderView();
    }

    private void setupOrderView() {
        // The title and right button come from the inflated layout and are looked up directly
        // instead of being bound.
        TextView tv_title = (TextView) findViewById(R.id.navigate_title);
        tv_title.setText(R.string.cloud_product_confirm_order);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);

        // A cached CouponCodeInfo switches the whole screen to coupon mode; otherwise every value
        // comes from the launching Intent.
        couponInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");
        if (couponInfo != null) {
            // Takes the first amount entry whose currency equals defaultCurrency; if no entry
            // matches, the four price fields keep their previous values, which are null on first
            // setup.
            for (int i = 0; i < couponInfo.amoutListMap.size(); i++) {
                if (couponInfo.amoutListMap.get(i).currency.equals(couponInfo.defaultCurrency)) {
                    // Concatenating with "" turns each numeric amount into its string form for
                    // display.
                    productPrice = couponInfo.amoutListMap.get(i).amount + "";
                    originalPrice = couponInfo.amoutListMap.get(i).originAmount + "";
                    currency = couponInfo.amoutListMap.get(i).currency;
                    recurringPrice = couponInfo.amoutListMap.get(i).recurringPrice + "";
                    break;
                }
            }
            // discountPercent may be null, and both places that display it check for that first.
            discountPercent = couponInfo.percent;
            serialNo = couponInfo.serialNo;
            productName = couponInfo.serialName;
            validDesc = couponInfo.currencyDesc;

            //折扣信息布局控制
            ly_coupon_code.setVisibility(View.VISIBLE);
            tv_product_coupon_code.setText(couponInfo.couponCode);//优惠码

            // Type 2 or 3 takes recurring from the coupon and hides the percentage label; any
            // other type forces recurring to "0", which later hides the service agreement row.
            if (couponInfo.type == 3 || 2 == couponInfo.type) {
                //不显示折扣百分比，只显示划线原价
                recurring = couponInfo.recurring + "";
                tv_discount_product_price.setVisibility(View.GONE);
                tv_original_product_price.setVisibility(View.VISIBLE);
                tv_original_product_price.setText(ActivityUtils.getCurrencySymbol(currency) + originalPrice);
                // setFlags replaces all paint flags instead of adding one, so ANTI_ALIAS_FLAG is
                // passed along with the strike-through flag to keep smooth text.
                tv_original_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                recurring = "0";
                tv_discount_product_price.setVisibility(View.VISIBLE);
                if (discountPercent != null) {
                    tv_discount_product_price.setText(discountPercent + "%" + getString(R.string.discount));//折扣
                }
                tv_original_product_price.setVisibility(View.VISIBLE);
                tv_original_product_price.setText(ActivityUtils.getCurrencySymbol(currency) + originalPrice);
                tv_original_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // The currency switcher appears only with a coupon; the no-coupon path hides it.
            ll_coupon_currency_about.setVisibility(View.VISIBLE);
            //货币切换监听
            rg_product_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each currency button selects the matching amount entry again; if the coupon
                    // has no entry for that code, the previous currency's values remain and are
                    // drawn again unchanged.
                    if (checkedId == R.id.rb_currency_eur) {

                        for (int i = 0; i < couponInfo.amoutListMap.size(); i++) {
                            if (couponInfo.amoutListMap.get(i).currency.equals("EUR")) {
                                productPrice = couponInfo.amoutListMap.get(i).amount + "";
                                originalPrice = couponInfo.amoutListMap.get(i).originAmount + "";
                                currency = couponInfo.amoutListMap.get(i).currency;
                                recurringPrice = couponInfo.amoutListMap.get(i).recurringPrice + "";
                                break;
                            }
                        }
                    } else if (checkedId == R.id.rb_currency_gbp) {
                        for (int i = 0; i < couponInfo.amoutListMap.size(); i++) {
                            if (couponInfo.amoutListMap.get(i).currency.equals("GBP")) {
                                productPrice = couponInfo.amoutListMap.get(i).amount + "";
                                originalPrice = couponInfo.amoutListMap.get(i).originAmount + "";
                                currency = couponInfo.amoutListMap.get(i).currency;
                                recurringPrice = couponInfo.amoutListMap.get(i).recurringPrice + "";
                                break;
                            }
                        }

                    } else if (checkedId == R.id.rb_currency_usd) {
                        for (int i = 0; i < couponInfo.amoutListMap.size(); i++) {
                            // USD is matched through ECurrencyType.USD.toString(), while EUR and
                            // GBP use literals; all three compare with equals on the entry's
                            // currency string.
                            if (couponInfo.amoutListMap.get(i).currency.equals(ECurrencyType.USD.toString())) {
                                productPrice = couponInfo.amoutListMap.get(i).amount + "";
                                originalPrice = couponInfo.amoutListMap.get(i).originAmount + "";
                                currency = couponInfo.amoutListMap.get(i).currency;
                                recurringPrice = couponInfo.amoutListMap.get(i).recurringPrice + "";
                                break;
                            }
                        }

                    }
                    // Redraws the labels from the fields just updated; setText leaves visibility
                    // alone, so the discount label stays hidden for types 2 and 3.
                    if (discountPercent != null) {
                        tv_discount_product_price.setText(discountPercent + "%" + ConfirmOrderActivity.this.getString(R.string.discount));//折扣
                    }
                    tv_product_price.setText(ActivityUtils.getCurrencySymbol(currency) + productPrice);
                    tv_original_product_price.setText(ActivityUtils.getCurrencySymbol(currency) + originalPrice);
                    tv_original_product_price.setVisibility(View.VISIBLE);
                    tv_original_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ll_coupon_currency_about.setVisibility(View.VISIBLE);
                }
            });

        } else {
            //无折扣信息逻辑
            Intent intent = getIntent();
            // A missing extra leaves these strings null; a null recurring does not equal "1", so
            // the agreement row is hidden below.
            productPrice = intent.getStringExtra("product_price");
            productName = intent.getStringExtra("product_name");
            validDesc = intent.getStringExtra("valid_desc");
            currency = intent.getStringExtra("product_currency");
            recurringPrice = intent.getStringExtra("recurringPrice");
            recurring = intent.getStringExtra("recurring");
            serialNo = intent.getStringExtra("serialNo");
            freeType = intent.getIntExtra("freeType", 0);
            // Only compared with EDeviceType.BPI.getValue() below, to choose which cache key
            // supplies the device.
            deviceType = intent.getIntExtra("deviceType", -1);

            tv_discount_product_price.setVisibility(View.GONE);
            tv_original_product_price.setVisibility(View.GONE);
            ll_coupon_currency_about.setVisibility(View.GONE);
            ly_coupon_code.setVisibility(View.GONE);

            // freeType 1 shows the two card radio buttons in place of rb_payment_worldpay and
            // shows the plain tv_product_service text in place of the subscribe checkbox.
            if (1 == freeType) {
                rb_payment_worldpay.setVisibility(View.GONE);
                rb_payment_worldpay_master.setVisibility(View.VISIBLE);
                rb_payment_worldpay_visa.setVisibility(View.VISIBLE);
                cb_product_service.setVisibility(View.GONE);
                tv_product_service.setVisibility(View.VISIBLE);
            } else {
                rb_payment_worldpay.setVisibility(View.VISIBLE);
                rb_payment_worldpay_master.setVisibility(View.GONE);
                rb_payment_worldpay_visa.setVisibility(View.GONE);
                cb_product_service.setVisibility(View.VISIBLE);
                tv_product_service.setVisibility(View.GONE);
            }
        }

        // The device comes from one of two cache keys; either lookup may give null, and then
        // submitPayment never builds an order.
        if (deviceType == EDeviceType.BPI.getValue()) {
            device = (Device) ZendevoApplication.getInstance().getCache("payment_station", false);
        } else {
            device = (Camera) ZendevoApplication.getInstance().getCache(AppKeys.CAMERA_KEY, false);
        }
        tv_product_name.setText(productName);
        tv_product_price.setText(ActivityUtils.getCurrencySymbol(currency) + productPrice);
        //产品数量
        product_count.setText("1");

        product_valid.setText(validDesc);

        // The country name is looked up by the account's country code; with no map the raw code is
        // shown, and if the map lacks the code the label keeps its layout text.
        HashMap<String, RegisterCountry> countryHashMap = AppUtils.getCountryMap(this);
        if (countryHashMap != null) {
            RegisterCountry country = countryHashMap.get(Account.getInstance().getCountryCode());
            if (country != null) {
                product_country.setText(country.getCountryName());
            }
        } else {
            product_country.setText(Account.getInstance().getCountryCode());
        }

        if (device != null) {
            product_camera.setText(device.getDeviceName());
        }

        //选择支付方式监听
        rg_payment_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the channel string sent as channelType; an id not listed
                // leaves the previous channel, and before any change the value stays at its
                // initial "1".
                switch (checkedId) {
                    case R.id.rb_payment_paypal:
                        paymentChannel = "1";
                        break;
                    case R.id.rb_payment_worldpay:
                        paymentChannel = "2";
                        break;
                    case R.id.rb_payment_worldpay_master:
                        paymentChannel = "3";
                        break;
                    case R.id.rb_payment_worldpay_visa:
                        paymentChannel = "4";
                        break;
                }
            }
        });


        // This checkbox is toggled here rather than in onClick, and the confirm button's enabled
        // state follows it exactly.
        cb_crv_product_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_crv_product_service.setChecked(!cb_crv_product_service.isChecked());
                btn_confirm_order.setEnabled(cb_crv_product_service.isChecked());
            }
        });

        // recurring "1" shows the service agreement row; any other value, null included, hides it,
        // and submitPayment then sends recurring "0" whatever the checkbox says.
        if ("1".equals(recurring)) { //展示产品协议
            rl_product_service.setVisibility(View.VISIBLE);
            product_valid.setText(validDesc);
            // When getIsSupportCrv() is 1, the subscribe box starts unchecked, the plain terms
            // link is hidden, and ordering stays disabled until the agreement box is ticked.
            if (Account.getInstance() != null && 1 == Account.getInstance().getIsSupportCrv()) {//CRV 用户需先勾选协议
                ll_crv_product_service.setVisibility(View.VISIBLE);
                cb_product_service.setChecked(false);
                btn_confirm_order.setEnabled(false);
                tv_product_service_details.setVisibility(View.GONE);
            } else {
                ll_crv_product_service.setVisibility(View.GONE);
                tv_product_service_details.setVisibility(View.VISIBLE);
            }
        } else {
            rl_product_service.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the six ids wired by the view binder; cb_crv_product_service has its own
     * listener and never reaches this method.
     */
    @OnClick({R.id.btn_confirm_order, R.id.cb_product_service, R.id.iv_product_service_help,
            R.id.tv_product_service_details, R.id.tv_crv_product_service_details, R.id.btn_navigate_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left://退出
                showExitDialog();
                break;
            case R.id.tv_product_service_details://用户订购产品服务条款和条件
            case R.id.tv_crv_product_service_details:
                Intent intent = new Intent();
                intent.setClass(this, Register_protocol.class);
                intent.putExtra("isProductProtocol", true);
                startActivity(intent);
                break;
            // A CheckedTextView does not flip its state on click by itself, so the toggle is done
            // here.
            case R.id.cb_product_service:
                cb_product_service.setChecked(!cb_product_service.isChecked());
                break;
            case R.id.iv_product_service_help:
                // Records that help was viewed before opening the popup, so a later payment event
                // carries clickPop 1.
                clickPop = 1;
                showHelpPopup();
                break;
            case R.id.btn_confirm_order://支付
                //谷歌分析
                Bundle bundle = new Bundle();
                // Logs a purchase event named for AppGlobals.currentPage; values outside 1 to 4
                // log nothing here.
                if (AppGlobals.currentPage == 1) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面用户购买数01");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1009");
                    AnalyticsTracker.getInstance().logEvent("ReviewOrder01_purchase", bundle);

                } else if (AppGlobals.currentPage == 2) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面用户购买数02");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1016");
                    AnalyticsTracker.getInstance().logEvent("ReviewOrder02_purchase", bundle);

                } else if (AppGlobals.currentPage == 3) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面用户购买数03");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1023");
                    AnalyticsTracker.getInstance().logEvent("ReviewOrder03_purchase", bundle);

                } else if (AppGlobals.currentPage == 4) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面用户购买数04");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1035");
                    AnalyticsTracker.getInstance().logEvent("ReviewOrder04_purchase", bundle);
                }


                // When getIsSupportCrv() is 1, an unchecked subscribe box leads to
                // showSubscribeDialog instead of ordering at once; for other accounts the box
                // state is passed straight through.
                if (Account.getInstance() != null && 1 == Account.getInstance().getIsSupportCrv()) {
                    //未勾选订阅时弹出二次确认框
                    if (cb_product_service.isChecked()) {
                        submitPayment(true);
                    } else {
                        showSubscribeDialog();
                    }
                } else {
                    submitPayment(cb_product_service.isChecked());
                }
                break;
        }
    }

    private void submitPayment(boolean isSubscribe) {
        // Both guards drop the click without a message: there is no order and no analytics when
        // serialNo is null or empty, or when no device was found.
        if (!TextUtils.isEmpty(serialNo)) {
            if (device != null) {
                //谷歌分析
                Bundle bundle = new Bundle();
                // Any channel other than "1" gets the second label, so channels "2", "3" and "4"
                // are not told apart in this event.
                bundle.putString("paymentChannel", "1".equals(paymentChannel) ? "payPal" : "worldPay");
                // The order subscribes only when the product is recurring and the user chose to
                // subscribe; for example, recurring "1" with isSubscribe false gives "0".
                bundle.putString("isRecurring", "1".equals(recurring) && isSubscribe ? "1" : "0");//是否订阅
                bundle.putString("currency", currency);
                bundle.putString("clickPop", clickPop + "");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "confirmOder");
                analytics.logEvent("ReviewOrder_Payment", bundle);
                HashMap<String, String> mHashMap = new HashMap<String, String>();
                mHashMap.put("treatyProductNo", serialNo);
                // The device's MAC address names the device the product is bought for.
                mHashMap.put("ipcMac", device.getMacAddr());
                mHashMap.put("language", AppUtils.getLanguage());
                mHashMap.put("currency", currency);
                mHashMap.put("channelType", paymentChannel);
                mHashMap.put("recurring", "1".equals(recurring) && isSubscribe ? "1" : "0");
                mHashMap.put("type", "0");
                // The coupon id is added only in coupon mode.
                if (couponInfo != null)
                    mHashMap.put("mCouponCodeInfo_id", couponInfo.id + "");
                // couponInfo, deviceType and freeType go to createOrder as separate arguments
                // alongside the map.
                createOrder(mHashMap, deviceType, couponInfo, freeType);
            }
        }
    }

    private void showHelpPopup() {
        View tipsview = View.inflate(this, R.layout.cloud_product_help_popwindow, null);
        // Converts 250 dp to pixels using the screen density; for example, 250 × 2.0 gives 500 px
        // on a density-2 screen.
        int popwindowWidth = (int) (getDensity(this) * 250);
        helpPopup = new PopupWindow(tipsview, popwindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        helpPopup.setOutsideTouchable(true);//外部是否可点击关闭popupwindow
        // Outside touches dismiss a PopupWindow only when it has a background drawable, which is
        // why an empty BitmapDrawable is set.
        helpPopup.setBackgroundDrawable(new BitmapDrawable());
        helpPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        TextView tv_help = (TextView) tipsview.findViewById(R.id.product_service_help);
        // freeType 1 picks a different string template; both receive one argument, the recurring
        // price with its symbol followed by "/" and validDesc.
        tv_help.setText(1 == freeType ? String.format(getResources().getString(R.string.cloud_product_service_free_help), ActivityUtils.getCurrencySymbol(currency) + recurringPrice + "/" + validDesc)
                : String.format(getResources().getString(R.string.cloud_product_service_help), ActivityUtils.getCurrencySymbol(currency) + recurringPrice + "/" + validDesc));
        int[] location = new int[2];
        iv_product_service_help.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + iv_product_service_help.getWidth(), location[1]
                + iv_product_service_help.getHeight());
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height before
        // the popup is shown.
        tipsview.measure(0, 0);
        int popupHeight = tipsview.getMeasuredHeight();
        // Offsets the popup left by half its width and vertically by half of (anchor bottom minus
        // popup height); for example, width 500, anchor bottom 800 and height 200 give xPos −250
        // and yPos −300.
        int xPos = -popwindowWidth / 2;
        int yPos = -(anchorRect.bottom - popupHeight) / 2;
        helpPopup.showAsDropDown(iv_product_service_help, xPos, yPos);
    }

    @Override
    protected float getDensity(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.density;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly; leaving needs confirmation in
        // showExitDialog.
        showExitDialog();
    }

    /**
     * The local names are crossed relative to the ids: delete_cancel holds the delete_ok view,
     * which confirms leaving, and cancel_delete holds the delete_cancel view, which only closes
     * the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog1 = new Dialog(ConfirmOrderActivity.this,
                R.style.myDialog);
        dialog1.setContentView(R.layout.common_confirm_dialog);
        dialog1.show();
        final TextView cancel_delete = (TextView) dialog1
                .findViewById(R.id.delete_cancel);
        final TextView delete_cancel = (TextView) dialog1
                .findViewById(R.id.delete_ok);
        final TextView tv_title = (TextView) dialog1
                .findViewById(R.id.tv_delete_title);

        delete_cancel.setText(R.string.s_ok);
        cancel_delete.setText(R.string.s_give_up);
        tv_title.setText(R.string.cloud_product_confirm_give_up_desc);

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it does not outlive the activity's
                // window.
                dialog1.dismiss();

                //谷歌分析
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onBackPress");
                // Logged under the same event name as payments and told apart by CONTENT_TYPE
                // onBackPress.
                analytics.logEvent("ReviewOrder_Payment", bundle);

                // Goes through the overridden finish, which sets finishCalled and logs the back
                // event.
                ConfirmOrderActivity.this.finish();
            }
        });
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        // Set first so that onDestroy, which runs after finish, skips its own exit event.
        finishCalled = true;
        //谷歌分析
        Bundle bundle = new Bundle();
        // Pages 1 to 4 each log under their own event name with back set to "back"; other values
        // log nothing.
        if (AppGlobals.currentPage == 1) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数01");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "10010");
            bundle.putString("back", "back");

            AnalyticsTracker.getInstance().logEvent("ReviewOrder01_back", bundle);

        } else if (AppGlobals.currentPage == 2) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数02");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "10017");
            bundle.putString("back", "back");
            AnalyticsTracker.getInstance().logEvent("ReviewOrder02_back", bundle);

        } else if (AppGlobals.currentPage == 3) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数03");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1024");
            bundle.putString("back", "back");
            AnalyticsTracker.getInstance().logEvent("ReviewOrder03_back", bundle);

        } else if (AppGlobals.currentPage == 4) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数04");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1036");
            bundle.putString("back", "back");
            AnalyticsTracker.getInstance().logEvent("ReviewOrder04_back", bundle);
        }

        super.finish();
    }

    /***
     * 提示用户订阅，再次确认dialog
     */
    private void showSubscribeDialog() {
        // Both buttons dismiss the dialog and submit the order; they differ only in the
        // isSubscribe flag, so an order is placed whichever button the user picks.
        final Dialog dialog1 = new Dialog(ConfirmOrderActivity.this,
                R.style.myDialog);
        dialog1.setContentView(R.layout.common_confirm_dialog);
        dialog1.show();
        final TextView cancel_delete = (TextView) dialog1
                .findViewById(R.id.delete_cancel);
        final TextView delete_cancel = (TextView) dialog1
                .findViewById(R.id.delete_ok);
        final TextView tv_title = (TextView) dialog1
                .findViewById(R.id.tv_delete_title);

        delete_cancel.setText(R.string.s_subscribe);
        cancel_delete.setText(R.string.s_no_subscribe);
        tv_title.setText(R.string.cloud_product_confirm_subscribe_note);

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                submitPayment(true);
            }
        });
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                submitPayment(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs only for destruction that never passed through this class's finish, and tags the
        // event back_Other instead of back.
        if (!finishCalled) {
            //谷歌分析
            Bundle bundle = new Bundle();
            if (AppGlobals.currentPage == 1) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数01");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "10010");
                bundle.putString("back", "back_Other");
                AnalyticsTracker.getInstance().logEvent("ReviewOrder01_back", bundle);

            } else if (AppGlobals.currentPage == 2) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数02");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "10017");
                bundle.putString("back", "back_Other");
                AnalyticsTracker.getInstance().logEvent("ReviewOrder02_back", bundle);

            } else if (AppGlobals.currentPage == 3) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数03");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1024");
                bundle.putString("back", "back_Other");
                AnalyticsTracker.getInstance().logEvent("ReviewOrder03_back", bundle);

            } else if (AppGlobals.currentPage == 4) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "订单确认页面跳出数04");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1036");
                bundle.putString("back", "back_Other");
                AnalyticsTracker.getInstance().logEvent("ReviewOrder04_back", bundle);
            }
        }
    }
}
