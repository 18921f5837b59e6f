/*
 * Shows the cloud product plans for the base station cached under "payment_station" as an
 * expandable list with a header and a footer. create() builds the views first, then initData()
 * reads the station and an optional upgrade order number and asks CloudProductPresenter for either
 * upgrades or the full product list. The presenter answers through the CloudProductView callbacks.
 * On success a CloudProductAdapter is built that starts with a group count of 1, and a "more"
 * label carries the last group's description. Child taps go back to the presenter, and the
 * currency radio group re-renders prices through the adapter.
 */
package com.zendevo.zendevo.module.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.ECurrencyType;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.ArrayList;

import app.cloud.CloudProductPresenter;

import app.cloud.view.CloudProductView;

import app.ui2.CloudProductAdapter;

public class BaseStationProductActivity extends BaseActivity implements View.OnClickListener, CloudProductView {
    private static final String TAG = "BaseStationProductActivity";

    private ExpandableListView product_group_list;
    private TextView cloud_product_more;

    private RelativeLayout rl_requst_faild;
    private RadioGroup rg_product_currency;
    private Button btn_confirm_purchase;
    private View rl_coupon_codes;



    private CloudProductPresenter mPresenter;



    /**
     * Read from the application cache in initData; while it is null, getProductList returns
     * without sending any request, so no loading UI or callback follows.
     */
    private BaseStation mPaymentStation;

    /**
     * Null until the first successful load; the currency listener and the "more" click check for
     * null, and onDataChange does not.
     */
    private CloudProductAdapter cloudProductAdapter;

    private View headerView;
    private View footerView;

    /**
     * Kept from the intent so that a retry tap on the failure view repeats the same kind of
     * request (upgrade or full list).
     */
    private String mTradeOrderNo;

    //初始化空间事件
    private void initControl() {
        ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.product_plan_title);
        // The icon back button is hidden; the plain btn_back is the one wired to onClick.
        View btn_back = findViewById(R.id.btn_back_with_icon);
        btn_back.setVisibility(View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(this);

        product_group_list = (ExpandableListView) findViewById(R.id.product_group_list);
        rl_requst_faild = (RelativeLayout) findViewById(R.id.rl_requst_faild);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and attached here, before showLoadSuccUI calls setAdapter, so
        // header and footer are already in place when the adapter arrives.
        headerView = inflater.inflate(R.layout.header_view, null);
        footerView = inflater.inflate(R.layout.footerview, null);
        product_group_list.addHeaderView(headerView);
        product_group_list.addFooterView(footerView);


        rg_product_currency = (RadioGroup) findViewById(R.id.rg_product_currency);
        btn_confirm_purchase = (Button) findViewById(R.id.btn_confirm_purchase);
        cloud_product_more = (TextView) findViewById(R.id.cloud_product_more);
        rl_coupon_codes = findViewById(R.id.rl_coupon_codes);


        btn_confirm_purchase.setOnClickListener(this);
        cloud_product_more.setOnClickListener(this);
        rl_requst_faild.setOnClickListener(this);
        rl_coupon_codes.setOnClickListener(this);

        // Returning true consumes group clicks, so tapping a header cannot collapse a group that
        // expandAll opened.
        product_group_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
               return true;
            }
        });

        // The group and child positions map straight onto the presenter's product data; returning
        // true marks the tap as handled.
        product_group_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                mPresenter.selectProduct(groupPosition, childPosition);

                return true;
            }
        });


        rg_product_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A currency change before the first successful load is ignored because there is
                // no adapter to update yet.
                if (cloudProductAdapter == null) {
                    return;
                }

                switch (checkedId) {
                    case R.id.rb_eur:
                        cloudProductAdapter.setCurrency(ECurrencyType.EUR.toString());
                        cloudProductAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_gbp:

                        cloudProductAdapter.setCurrency(ECurrencyType.GBP.toString());
                        cloudProductAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_usd:
                        cloudProductAdapter.setCurrency(ECurrencyType.USD.toString());
                        cloudProductAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });

    }

    /**
     * Must run after initControl, because presenter callbacks touch the list, progress and "more"
     * views set up there.
     */
    private void initData() {
        mPaymentStation = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station");
        mTradeOrderNo = (String) getIntent().getSerializableExtra("upgrade_traorder_no");

        mPresenter = new CloudProductPresenter(this);
        getProductList(mTradeOrderNo);
    }

    /**<p>获得产品列表, 先判断是否是升级 !
     * @param traOderno 交易单号
     */
    private void getProductList(String traOderno) {
        //未选中设备, 就直接返回吧 !
        if (mPaymentStation == null) {
            return;
        }
        // A non-empty order number selects the upgrade list; null or "" falls back to the full
        // product list.
        if (traOderno != null && !TextUtils.isEmpty(traOderno)) {
            mPresenter.loadUpgrades(traOderno);
        } else {
            mPresenter.loadProducts();
        }
    }
    @Override
    public void create(){
        setContentView(R.layout.activity_base_station_product);
        // Registered in the shared flowActivities list; destroy() removes it again.
        AppGlobals.flowActivities.add(this);
        initControl();
        initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //资源释放
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.act_out_to_up, R.anim.act_finish_push_down_out);
                break;
            // Hides the label, passes 0 to setGroupCount and expands everything, replacing the
            // count of 1 set after loading.
            case R.id.cloud_product_more:
                if (cloud_product_more != null) {
                    cloud_product_more.setVisibility(View.GONE);
                }
                if (cloudProductAdapter != null) {
                    cloudProductAdapter.setGroupCount(0);
                    cloudProductAdapter.expandAll();
                    cloudProductAdapter.notifyDataSetChanged();
                }
                break;
            // The failure view doubles as a retry button and re-runs the same request.
            case R.id.rl_requst_faild:
                getProductList(mTradeOrderNo);
                break;

        }
    }

    @Override
    public void onDataChange() {
        // Assumes a load has already succeeded, since the adapter is dereferenced without a check.
        cloudProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingUI() {
        showProgress();
    }

    @Override
    public void showLoadSuccUI(ArrayList groups) {
        // Unchecked cast of the raw list handed over by the presenter.
        ArrayList<CloudProductGroup> cloudProductGroups = groups;
        hideProgress("");

        // The label appears only when there are at least two groups; with 3 groups it shows the
        // description at index 2.
        if (cloudProductGroups != null && cloudProductGroups.size() > 1) {

            if (cloud_product_more != null) {
                int last_group_index = cloudProductGroups.size() - 1;
                cloud_product_more.setVisibility(View.VISIBLE);
                cloud_product_more.setText(cloudProductGroups.get(last_group_index).getDesc());
            }

        }

        // A new adapter is created on every successful load, replacing any previous one.
        cloudProductAdapter = new CloudProductAdapter(this, cloudProductGroups, product_group_list);
        cloudProductAdapter.setGroupCount(1);
        product_group_list.setAdapter(cloudProductAdapter);
        cloudProductAdapter.expandAll();
    }

    @Override
    public void showLoadFailUI() {
        hideProgress("");
        if (product_group_list != null) {
            // The retry view becomes the list's empty view, so the list shows it while it has no
            // items.
            product_group_list.setEmptyView(rl_requst_faild);
        }

        if (cloud_product_more != null) {
            cloud_product_more.setVisibility(View.GONE);
        }
    }

    /**<p>显示升级列表
     * */
    public void showUpgradeList(ArrayList<CloudProductGroup> cloudProductGroups) {
        // Only hides the progress indicator; the groups passed in are not shown.
        hideProgress("");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
