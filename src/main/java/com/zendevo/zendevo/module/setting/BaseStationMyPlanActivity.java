/*
 * Shows the cloud-service plan of the station cached under "payment_station".
 * StationActivationPresenter reports its results through the ServiceOrderView callbacks, and each
 * result switches the visible panel. create reads the station and starts a free-service check in
 * initData, then sets the title and connected-device count. Each show...UI method hides progress,
 * makes one state panel visible and hides the others, and fills the plan views from a Serialinfo
 * where one is given. Clicks either call the presenter again or put the station back under
 * "payment_station" before opening another screen.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.R;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.Serialinfo;
import com.zendevo.zendevo.module.pay.BSCameraManageActivity;
import com.zendevo.zendevo.module.pay.BaseStationProductActivity;

import java.util.HashMap;

import app.presenter2.StationActivationPresenter;

import app.station.view.ServiceOrderView;

public class BaseStationMyPlanActivity extends BaseActivity implements View.OnClickListener, ServiceOrderView {
    public static final int ACTIVED = 3;
    public static final int CAN_UPGRADE = 4;
    public static final int GRANT_FAILED = 1;
    public static final int NO_SERVICE = 0;
    public static final int UN_ACTIVED = 2;
    /**
     * Taken from the "payment_station" cache in initData and possibly null; click handlers check
     * it before use.
     */
    private BaseStation mBaseStation;
    @BindView
    Button mBtFreeServiceActive;
    @BindView
    Button mBtMyPlanNeddUpgrade;
    @BindView
    Button mBtMyPlanSubscribe;
    @BindView
    RelativeLayout mBtnNavigateLeft;
    @BindView
    LinearLayout mLlMyPlanDetail;
    @BindView
    TextView mNavigateTitle;
    @BindView
    LinearLayout mOrderActiveFail;
    /**
     * Created in initData with this activity as its view; the ServiceOrderView methods below
     * receive its results.
     */
    private StationActivationPresenter mPresenter;
    @BindView
    RelativeLayout mRlLoadFail;
    @BindView
    RelativeLayout mRlMyPlanManageCamera;
    @BindView
    RelativeLayout mRlMyPlanOrderList;
    @BindView
    LinearLayout mRlNoCloudSubscription;
    @BindView
    LinearLayout mRlOrderNeedActive;
    /**
     * Set only by showOrderNeedUpgradeUI; the upgrade click does nothing while it is null.
     */
    private String mTradeOrderNo;
    @BindView
    TextView mTvFreeServiceDetail1;
    @BindView
    TextView mTvFreeServiceDetail2;
    @BindView
    TextView mTvFreeServiceDetail3;
    @BindView
    TextView mTvFreeServiceTittle;
    @BindView
    TextView mTvMyPlanConnectedNum;
    @BindView
    TextView mTvMyPlanDesc;
    @BindView
    TextView mTvMyPlanDetail1;
    @BindView
    TextView mTvMyPlanDetail2;
    @BindView
    TextView mTvMyPlanDetail3;
    @BindView
    TextView mTvMyPlanSupportNum;

    @Override // com.zendevo.zendevo.base.BaseActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    public void create() {
        setContentView(2131558482);
        ButterKnife.bind(this);
        // initData must run before initControl because initControl reads mBaseStation, which
        // initData sets.
        initData();
        initControl();
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The station is written back under the same key so it can still be read from the cache
        // after the instance state is saved.
        ZendevoApplication.getInstance().putCache("payment_station", this.mBaseStation);
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    public void destroy() {
    }

    private void initData() {
        this.mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station");
        this.mPresenter = new StationActivationPresenter(this);
        this.mPresenter.checkFreeService(this.mBaseStation);
    }

    private void initControl() {
        this.mNavigateTitle.setText(getResources().getString(2131953643));
        BaseStation baseStation = this.mBaseStation;
        if (baseStation != null) {
            // Concatenating with "" turns the count into a String, so TextView.setText does not
            // take the int as a resource id.
            this.mTvMyPlanConnectedNum.setText("" + baseStation.getDeviceCount());
        }
    }

    @Override // android.view.View.OnClickListener
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks the presenter to handle the current service status.
            case 2131361970:
                BaseStation baseStation = this.mBaseStation;
                if (baseStation != null) {
                    this.mPresenter.handleServiceStatus(baseStation);
                    return;
                }
                return;
            case 2131361972:
                CommonUtils.openSupportActivity(this);
                return;
            // Opens the product screen with the pending trade order number passed under
            // "upgrade_traorder_no"; both the station and the order number are required.
            case 2131361973:
                if (this.mBaseStation != null && this.mTradeOrderNo != null) {
                    ZendevoApplication.getInstance().putCache("payment_station", this.mBaseStation);
                    HashMap map = new HashMap<>();
                    map.put("upgrade_traorder_no", this.mTradeOrderNo);
                    ActivityUtils.startActivityWithExtrasAndAnim(this, BaseStationProductActivity.class, false, map, true);
                    return;
                }
                return;
            // Opens the product screen without an order number after caching the station.
            case 2131361974:
                if (this.mBaseStation != null) {
                    ZendevoApplication.getInstance().putCache("payment_station", this.mBaseStation);
                    ActivityUtils.startActivityWithAnim(this, BaseStationProductActivity.class, false, true);
                    return;
                }
                return;
            case 2131362069:
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            // Runs the free-service check again, the same call initData makes.
            case 2131363266:
                BaseStation baseStation2 = this.mBaseStation;
                if (baseStation2 != null) {
                    this.mPresenter.checkFreeService(baseStation2);
                    return;
                }
                return;
            // Opens the camera-management screen after caching the station.
            case 2131364617:
                if (this.mBaseStation != null) {
                    ZendevoApplication.getInstance().putCache("payment_station", this.mBaseStation);
                    ActivityUtils.startActivityWithAnim(this, BSCameraManageActivity.class, false, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // app.station.view.ServiceOrderView
    public void showLoadingUI() {
        showProgress();
    }

    @Override // app.station.view.ServiceOrderView
    public void showNoOrderUI() {
        // Only the no-subscription panel stays visible.
        hideProgress(0);
        this.mRlNoCloudSubscription.setVisibility(View.VISIBLE);
        this.mLlMyPlanDetail.setVisibility(View.GONE);
        this.mRlOrderNeedActive.setVisibility(View.GONE);
        this.mRlLoadFail.setVisibility(View.GONE);
        this.mOrderActiveFail.setVisibility(View.GONE);
    }

    @Override // app.station.view.ServiceOrderView
    public void showOrderNormal(Serialinfo service) {
        // Shows the plan detail panel with the upgrade button hidden.
        hideProgress(0);
        this.mRlNoCloudSubscription.setVisibility(View.GONE);
        this.mLlMyPlanDetail.setVisibility(View.VISIBLE);
        this.mRlOrderNeedActive.setVisibility(View.GONE);
        this.mBtMyPlanNeddUpgrade.setVisibility(View.GONE);
        this.mRlLoadFail.setVisibility(View.GONE);
        this.mOrderActiveFail.setVisibility(View.GONE);
        this.mTvMyPlanDesc.setText(service.getSerialDesc());
        // Each detail line is a label followed by a value, and the StyleSpan covers only the
        // value, from the label's length to the end. For example a label "Channels: " with count 4
        // gives "Channels: 4" with the span on "4".
        SpannableString ss = new SpannableString(getResources().getString(2131954808) + service.getChannelCount());
        ss.setSpan(new StyleSpan(1), getResources().getString(2131954808).length(), ss.length(), 18);
        this.mTvMyPlanDetail1.setText(ss);
        SpannableString price;
        // When getFree() is 1, a fixed string follows the label. Otherwise the grant value is
        // parsed as an int and divided by 30 with integer division, e.g. "365" gives 12, "45"
        // gives 1 and "20" gives 0. A result below 2 picks one suffix string and anything else
        // picks the other. A non-numeric grant value makes parseInt throw NumberFormatException.
        if (service.getFree() != 1) {
            int year = Integer.parseInt(service.getGrantValue()) / 30;
            price = new SpannableString(getResources().getString(2131954611) + year + getString(year < 2 ? 2131953550 : 2131953551));
        } else {
            price = new SpannableString(getResources().getString(2131954611) + getResources().getString(2131954801));
        }
        price.setSpan(new StyleSpan(1), getResources().getString(2131954611).length(), price.length(), 18);
        this.mTvMyPlanDetail3.setText(price);
        // Capacity is divided by 1024 with integer division before "GB" is appended, e.g. 2048
        // gives "2GB" and 1500 gives "1GB".
        SpannableString de = new SpannableString(getResources().getString(2131954819) + ((service.getCapacity() / 1024) + "GB"));
        de.setSpan(new StyleSpan(1), getResources().getString(2131954819).length(), de.length(), 18);
        this.mTvMyPlanDetail2.setText(de);
        this.mTvMyPlanSupportNum.setText("" + service.getChannelCount());
    }

    @Override // app.station.view.ServiceOrderView
    public void showActiveFailUI() {
        // Only the activation-failure panel stays visible.
        hideProgress(0);
        this.mOrderActiveFail.setVisibility(View.VISIBLE);
        this.mRlNoCloudSubscription.setVisibility(View.GONE);
        this.mLlMyPlanDetail.setVisibility(View.GONE);
        this.mRlOrderNeedActive.setVisibility(View.GONE);
        this.mRlLoadFail.setVisibility(View.GONE);
    }

    @Override // app.station.view.ServiceOrderView
    public void showLoadFailUI() {
        // Only the load-failure panel stays visible.
        hideProgress(0);
        this.mRlLoadFail.setVisibility(View.VISIBLE);
        this.mRlNoCloudSubscription.setVisibility(View.GONE);
        this.mLlMyPlanDetail.setVisibility(View.GONE);
        this.mRlOrderNeedActive.setVisibility(View.GONE);
        this.mOrderActiveFail.setVisibility(View.GONE);
    }

    @Override // app.station.view.ServiceOrderView
    public void showOrderNeedActivateUI(Serialinfo info) {
        hideProgress(0);
        this.mRlNoCloudSubscription.setVisibility(View.GONE);
        this.mLlMyPlanDetail.setVisibility(View.GONE);
        this.mRlOrderNeedActive.setVisibility(View.VISIBLE);
        this.mRlLoadFail.setVisibility(View.GONE);
        this.mOrderActiveFail.setVisibility(View.GONE);
        this.mTvFreeServiceTittle.setText(info.getSerialDesc());
        SpannableString ss = new SpannableString(getResources().getString(2131954808) + info.getChannelCount());
        ss.setSpan(new StyleSpan(1), getResources().getString(2131954808).length(), ss.length(), 18);
        this.mTvFreeServiceDetail1.setText(ss);
        SpannableString price;
        if (info.getFree() != 1) {
            int year = Integer.parseInt(info.getGrantValue()) / 30;
            price = new SpannableString(getResources().getString(2131954611) + year + getString(year < 2 ? 2131953550 : 2131953551));
        } else {
            price = new SpannableString(getResources().getString(2131954611) + getResources().getString(2131954801));
        }
        price.setSpan(new StyleSpan(1), getResources().getString(2131954611).length(), price.length(), 18);
        this.mTvFreeServiceDetail3.setText(price);
        SpannableString de = new SpannableString(getResources().getString(2131954819) + ((info.getCapacity() / 1024) + "GB"));
        de.setSpan(new StyleSpan(1), getResources().getString(2131954819).length(), de.length(), 18);
        this.mTvFreeServiceDetail2.setText(de);
    }

    /**
     * Uses the same detail panel as showOrderNormal but shows the upgrade button. It writes plain
     * strings with no spans and no suffixes, so capacity 2048 shows as the label followed by "2".
     * It also stores the trade order number that the upgrade click needs.
     */
    public void showOrderNeedUpgradeUI(Serialinfo service) {
        hideProgress(0);
        this.mRlNoCloudSubscription.setVisibility(View.GONE);
        this.mLlMyPlanDetail.setVisibility(View.VISIBLE);
        this.mRlOrderNeedActive.setVisibility(View.GONE);
        this.mBtMyPlanNeddUpgrade.setVisibility(View.VISIBLE);
        this.mRlLoadFail.setVisibility(View.GONE);
        this.mOrderActiveFail.setVisibility(View.GONE);
        this.mTvMyPlanDesc.setText(service.getSerialDesc());
        this.mTvMyPlanDetail1.setText(getResources().getString(2131954808) + service.getChannelCount());
        int year = Integer.parseInt(service.getGrantValue()) / 30;
        this.mTvMyPlanDetail3.setText(getResources().getString(2131954611) + year);
        this.mTvMyPlanDetail2.setText(getString(2131954819) + (service.getCapacity() / 1024));
        this.mTvMyPlanSupportNum.setText("" + service.getChannelCount());
        this.mTradeOrderNo = service.getTradeOrderNo();
    }

    @Override // app.station.view.ServiceOrderView
    public void onActivateFreeFail() {
        // A failed or successful free activation and a failed free query (the two callbacks below)
        // all call queryValidService, so the visible panel comes from whichever result that call
        // reports next.
        this.mPresenter.queryValidService(this.mBaseStation);
    }

    @Override // app.station.view.ServiceOrderView
    public void onActivateFreeSucc() {
        this.mPresenter.queryValidService(this.mBaseStation);
    }

    @Override // app.station.view.ServiceOrderView
    public void onQueryFreeFail() {
        this.mPresenter.queryValidService(this.mBaseStation);
    }
}
