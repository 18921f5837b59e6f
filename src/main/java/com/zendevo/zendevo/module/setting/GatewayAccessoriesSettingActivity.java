/*
 * Lists the sub-devices (sensors) of one gateway taken from the application cache. Tapping a
 * sensor opens a detail screen for it, and the title-bar control opens a capture screen for adding
 * one. onResume rebuilds the list from the gateway's sensors each time the screen comes to the
 * front. Before either screen starts, the gateway is put into the cache, and for a detail the
 * tapped sensor as well, under the keys the next screen reads.
 */
package com.zendevo.zendevo.module.setting;

import app.util.ActivityUtils;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.lanrotro.DeviceCaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class GatewayAccessoriesSettingActivity extends BaseActivity    implements View.OnClickListener {

    @BindView
    LinearLayout ll_accessories_setting_container;
    @BindView
    RelativeLayout ly_comment_right;
    /**
     * Read once in initControl and used by every refresh and by the add action.
     */
    private Gateway mGateway;
    @BindView
    TextView mNavigateTitle;
    @BindView
    TextView tvSubDeviceNum;
    // icon attribute per sensor device type, indexed by device type - 1
    private int[] iconAttrs = {
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_gas_detector_bg,
            R.attr.smart_create_sos_button_bg,
            R.attr.smart_create_door_detector_bg,
            R.attr.smart_create_smoke_detector_bg,
            R.attr.smart_create_leakage_detector_bg,
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_infrared_detector_bg,
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_medical_button_bg
    };

    /**
     * Shows the add control on the right of the title bar. Its first child gets one background
     * when themeStyle is 0 and the other background for any other value.
     */
    private void initControl() {
        ButterKnife.bind(this);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(getString(2131953025));
        ly_comment_right.setVisibility(View.VISIBLE);
        View addView = ly_comment_right.getChildAt(0);
        addView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131231059 : 2131231058);
    }

    private boolean getControllerType(int deviceControlType) {
        switch (deviceControlType) {
            case 4:
            case 1:
            case 11:
                return true;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                return false;
        }
    }

    /**
     * Clearing the container first keeps repeated onResume calls from adding the same rows twice.
     * A null list leaves the container empty and the count label unchanged.
     */
    private void refreshSubDevice(ArrayList<GatewaySensor> list) {
        ll_accessories_setting_container.removeAllViews();
        if (list != null) {
            // One TypedArray resolves every icon attribute against the current theme; it is
            // recycled once, after the loop.
            final TypedArray ta = obtainStyledAttributes(iconAttrs);
            for (final GatewaySensor sensor : list) {
                final View addView = getLayoutInflater().inflate(2131559058, ll_accessories_setting_container, false);
                ImageView icon = addView.findViewById(R.id.iv);
                TextView tvname = addView.findViewById(R.id.item_name);
                // The device type picks the icon by position: type 1 reads index 0, and type 3
                // reads index 2, the gas detector attribute.
                icon.setImageDrawable(ta.getDrawable(sensor.getDeviceType() - 1));
                tvname.setText(sensor.getDeviceName());
                ll_accessories_setting_container.addView(addView);
                // Each row's listener captures its own sensor, so the detail screen gets the
                // tapped one. Both cache entries are written at the tap, not when the list is
                // built.
                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GatewayAccessoriesSettingActivity.this, GatewayAccessoriesDetailActivity.class);
                        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                        ZendevoApplication.getInstance().putCache("extra_accessories_entity", sensor);
                        GatewayAccessoriesSettingActivity.this.startActivity(intent);
                    }
                });
            }
            // The count is the label text followed directly by the list size; three sensors give
            // the label with "3" appended.
            tvSubDeviceNum.setText(String.format("%s%d", getString(2131953071), list.size()));
            ta.recycle();
        }
    }

    @Override
    public void create() {
        // The content view must be set before initControl binds the views.
        setContentView(2131558515);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            case R.id.ly_comment_right:
                // Extras for the capture screen: the gateway IVID, and the capture type as an enum
                // ordinal, which the receiver must map back using the same enum order.
                HashMap maps = new HashMap<>();
                maps.put("extra_gateway_ivid", mGateway.getIvid());
                maps.put("capture_type", ECaptureType.CAPTURE_GATEWAY_ACCESSORIES_IMEI.ordinal());
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                ActivityUtils.startActivityWithExtras(this, DeviceCaptureActivity.class, false, maps);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle arg1) {
        super.onCreate(arg1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in create keeps the list current each time the screen
        // returns from the detail or capture screen.
        refreshSubDevice(mGateway.getSensors());
    }

    @Override
    public void destroy() {
    }
}
