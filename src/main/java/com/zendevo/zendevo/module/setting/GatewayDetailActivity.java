/*
 * Shows one gateway's detail screen. initControl takes the Gateway entity from the application
 * cache under "extra_gateway_entity" and starts a status query. The query's response updates that
 * same object and redraws the wifi, battery, temperature, humidity and arming icons and the
 * sub-device list. The arming, disarming, home and alarm buttons send a SetGwDeviceStatusRequest.
 * Only a successful arming change is written back into the Gateway object and redrawn. The refresh
 * methods dereference mGateway and the bound views, so they depend on create() having run
 * initControl first.
 */
package com.zendevo.zendevo.module.setting;

import app.util.ActivityUtils;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.lanrotro.DeviceCaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.QueryGwDeviceStatusRequest;
import app.request.SetGwDeviceStatusRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final int GW_DISALARM = 0;
    /**
     * Value sent with the "alarm" field by performAlarm.
     */
    public static final int GW_ALARM = 1;
    /**
     * Tag for the set-status requests, so that destroy() can cancel the ones still pending.
     */
    private String SETGWDEVSTATUSTAG = "SetGwDeviceStatus";
    /**
     * Shared gateway state. It is loaded from the app cache, changed by the response callbacks,
     * read by every refresh method, and put back into the cache before the settings screen opens.
     */
    private Gateway mGateway;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ll_gateway_sub_devices)
    LinearLayout ll_gateway_sub_devices;
    @BindView(R.id.btn_navigate_right)
    RelativeLayout btn_navigate_right;
    @BindView(R.id.iv_gateway_control_alarm)
    ImageView iv_gateway_control_alarm;
    @BindView(R.id.iv_gateway_control_arming)
    ImageView ivGatewayControlArming;


    @BindView(R.id.iv_gateway_control_disarming)
    ImageView ivGatewayControlDisarming;


    @BindView(R.id.iv_gateway_control_home)
    ImageView ivGatewayControlHome;

    @BindView(R.id.iv_gateway_wifi_status)
    ImageView ivGatewayWifiStatus;
    @BindView(R.id.iv_gateway_baterry_status)
    ImageView ivGatewayBaterryStatus;
    @BindView(R.id.tv_gateway_tempreture)
    TextView tvGatewayTempreture;
    @BindView(R.id.tv_gateway_humidity)
    TextView tvGatewayHumidity;
    @BindView(R.id.iv_gateway_arming_status)
    ImageView ivGatewayArmingStatus;
    @BindView(R.id.tv_sub_device_num)
    TextView tvSubDeviceNum;
    @BindView(R.id.tv_sub_device_online_num)
    TextView tvSubDeviceOnlineNum;
    /**
     * Index from ivid to sensor. It is built lazily by getSubDeviceMap and then reused as it
     * stands.
     */
    private Map<String, GatewaySensor> mSensorMap;
    /**
     * Sub-device icons are picked from this array at index deviceType - 1. Type 1 gives icon_ds at
     * index 0, and type 11 gives icon_io at index 10, so types 1 to 11 have an entry.
     */
    private int[] iconAttrs = new int[]{R.attr.icon_ds, R.attr.icon_ds, R.attr.icon_gas, R.attr.icon_pir, R.attr.icon_rc, R.attr.icon_sensor, R.attr.icon_shack, R.attr.icon_ds, R.attr.icon_siren, R.attr.icon_ds, R.attr.icon_io};

    /**
     * Returns null when the index was never built because the sensor list was empty, or when no
     * sensor has that ivid.
     */
    private GatewaySensor getDeviceByIvid(String ivid) {
        Map<String, GatewaySensor> subDeviceMap = getSubDeviceMap(mGateway.getSensors());
        if (subDeviceMap != null) {
            return subDeviceMap.get(ivid);
        }
        return null;
    }

    /**
     * The map is filled only while it is empty and the list has entries. Once filled, later calls
     * return the same entries even if the list has changed since. With an empty list and no
     * earlier fill, it returns null.
     */
    private Map<String, GatewaySensor> getSubDeviceMap(ArrayList<GatewaySensor> list) {
        if (list.size() > 0) {
            if (mSensorMap == null) {
                mSensorMap = new HashMap<>();
            }
            if (mSensorMap.size() == 0) {
                for (GatewaySensor device : list) {
                    mSensorMap.put(device.getIvid(), device);
                }
            }
        }
        return mSensorMap;
    }

    private void initControl() {
        // Binding must come before the status query, because the query's callback writes into the
        // bound views.
        ButterKnife.bind(this);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        btn_navigate_right.setVisibility(View.VISIBLE);
        queryDeviceStatus();
    }

    @Override
    public void create() {
        setContentView(R.layout.layout_gateway_detail_page);
        initControl();
    }

    /**
     * Cancels only requests queued under SETGWDEVSTATUSTAG. The status query from
     * queryDeviceStatus is added without a tag.
     */
    @Override
    public void destroy() {
        VolleyUtil.getInstance().cancelByTag(SETGWDEVSTATUSTAG);
    }

    @Override
    @OnClick(value = {
            R.id.btn_navigate_back,
            R.id.iv_gateway_control_arming, R.id.iv_gateway_control_disarming, R.id.iv_gateway_control_home, R.id.iv_gateway_control_alarm
            , R.id.im_navigate_right
    })
    public void onClick(View view) {
        // The defense buttons send status codes 1 (armed), 0 (disarmed) and 2 (home). These are
        // the same codes that refreshDefenseStatus checks when it selects buttons and icons.
        switch (view.getId()) {
            case R.id.btn_navigate_back:
                this.finish();
                overridePendingTransition(R.anim.left_move_in, R.anim.right_move_out);
                break;
            case R.id.im_navigate_right:
                Intent intent = new Intent(this, GatewaySettingActivity.class);
                // Re-caches the current gateway under the same key initControl reads, so that the
                // settings screen sees the latest status values.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent);
                break;
            case R.id.iv_gateway_control_arming:
                performDefenseSetting(1);
                break;
            case R.id.iv_gateway_control_disarming:
                performDefenseSetting(0);
                break;
            case R.id.iv_gateway_control_home:
                performDefenseSetting(2);
                break;
            case R.id.iv_gateway_control_alarm:
                performAlarm();
                break;
            case R.id.iv_gateway_accessories_scan_qrcode:
                HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
                extras.put("extra_gateway_ivid", mGateway.getIvid());
                extras.put("capture_type", ECaptureType.CAPTURE_GATEWAY_ACCESSORIES_IMEI.ordinal());
                ActivityUtils.startActivityWithExtras(this, DeviceCaptureActivity.class, false, extras);
                break;
            default:
                break;
        }
    }

    /**
     * Sends alarm = GW_ALARM. Success only hides the progress indicator and changes no local
     * state. Failure shows a connect-fail message, but only when the inherited popwindow and
     * ly_include both exist.
     */
    private void performAlarm() {
        showProgress();
        SetGwDeviceStatusRequest request = new SetGwDeviceStatusRequest(mGateway.getIvid(), "alarm", GW_ALARM);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String strMsg) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.status_connect_fail);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
            }
        }, request).build(), SETGWDEVSTATUSTAG);
    }

    /**
     * The local arming status changes only after the server accepts it. A failure leaves the
     * previous selection on screen.
     */
    private void performDefenseSetting(final int status) {
        showProgress();
        SetGwDeviceStatusRequest request = new SetGwDeviceStatusRequest(mGateway.getIvid(), "defenseStatus", status);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String strMsg) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.status_connect_fail);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // status is final so the callback can capture it. Writing it here keeps mGateway
                // consistent with what refreshDefenseStatus draws.
                mGateway.setArmingStatus(status);
                refreshDefenseStatus();
            }

        }, request).build(), SETGWDEVSTATUSTAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen and redraws from whatever mGateway holds at that
        // moment. Unlike the title, the two refresh calls have no null guard on mGateway.
        super.onResume();
        if (mGateway != null) {
            mNavigateTitle.setText(mGateway.getDeviceName());
        }
        refreshGwStatus();
        refreshSubDevice(mGateway.getSensors());
    }

    /**
     * Failures are ignored, so the screen keeps the cached values. On success, "hostStatus"
     * updates the gateway fields and "subDevList" updates the sensors' online flags. Each part is
     * redrawn separately.
     */
    private void queryDeviceStatus() {
        QueryGwDeviceStatusRequest request = new QueryGwDeviceStatusRequest(mGateway.getIvid());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String strMsg) {

            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) throws JSONException {
                if (data != null) {
                    JSONObject json = (JSONObject) data;
                    if (!json.isNull("hostStatus")) {
                        JSONObject device = json.getJSONObject("hostStatus");
                        // Every field falls back to a default when it is absent or null: false, 0
                        // or null depending on its type.
                        boolean isCharging = !device.isNull("powerSupply") ? device.getInt("powerSupply") == 1 : false;
                        // Maps a percentage to an icon level by integer division. Level 20 gives
                        // 19/20 = 0, level 21 gives 1, level 100 gives 99/20 = 4, and level 0
                        // gives -1/20 = 0 because Java truncates toward zero.
                        int batteryStatus = !device.isNull("batteryLevel") ? (device.getInt("batteryLevel") - 1) / 20 : 0;
                        boolean isAlarming = !device.isNull("alarm") ? device.getInt("alarm") == 1 : false;
                        int armingStatus = !device.isNull("defenseStatus") ? device.getInt("defenseStatus") : 0;
                        int wifiStatus = !device.isNull("wifiLevel") ? device.getInt("wifiLevel") : 0;
                        // The degree sign is appended only when the value is present. Otherwise
                        // the value stays null and the text view shows nothing.
                        String tempreture = !device.isNull("temperature") ? device.getString("temperature") + "℃" : null;
                        String humidity = !device.isNull("humidity") ? device.getString("humidity") : null;
                        String softVersion = !device.isNull("softVersion") ? device.getString("softVersion") : null;
                        String localIp = !device.isNull("hostLan") ? device.getString("hostLan") : null;
                        // Charging overrides the measured level with 5, which refreshGwStatus
                        // draws as a full battery.
                        if (isCharging) {
                            mGateway.setBatteryStatus(5);
                        } else {
                            mGateway.setBatteryStatus(batteryStatus);
                        }
                        mGateway.setAlarming(isAlarming);
                        mGateway.setArmingStatus(armingStatus);
                        mGateway.setWifiStatus(wifiStatus);
                        mGateway.setTempereture(tempreture);
                        mGateway.setHumidity(humidity);
                        mGateway.setSoftwareVersion(softVersion);
                        mGateway.setHostLan(localIp);
                        // Redraws the wifi, battery, climate and arming views from the values just
                        // stored.
                        refreshGwStatus();
                    }
                    if (!json.isNull("subDevList")) {
                        JSONArray sensorJsonArr = json.getJSONArray("subDevList");
                        // The sub-device array is expected at index 1 of "subDevList". For
                        // example, with [x, [{"ivid":"a","online":1}]], sensor "a" is marked
                        // online. An array with fewer than two elements updates nothing.
                        if (sensorJsonArr.length() > 1) {
                            JSONArray subDevList = sensorJsonArr.getJSONArray(1);
                            for (int i = 0; i < subDevList.length(); i++) {
                                JSONObject subDevice = subDevList.getJSONObject(i);
                                boolean isOnline = !subDevice.isNull("online") ? subDevice.getInt("online") == 1 : false;
                                String subDivIvid = !subDevice.isNull("ivid") ? subDevice.getString("ivid") : "";
                                // Matches by ivid against the cached sensors. Entries for unknown
                                // ivids are skipped.
                                GatewaySensor deviceByIvid = getDeviceByIvid(subDivIvid);
                                if (deviceByIvid != null) {
                                    deviceByIvid.setOnline(isOnline);
                                }
                            }
                            // The list is redrawn once, after all online flags are updated, and
                            // not once per entry.
                            refreshSubDevice(mGateway.getSensors());
                        }
                    }
                }
            }
        }, request).build());
    }

    /**
     * Status 0, 1 or 2 selects exactly one of the three buttons. Any other value deselects all
     * three and leaves the status icon unchanged. Theme style 0 uses the default drawables, and
     * any other style uses the _owl variants.
     */
    private void refreshDefenseStatus() {
        ivGatewayControlArming.setSelected(mGateway.getArmingStatus() == 1 ? true : false);
        ivGatewayControlDisarming.setSelected(mGateway.getArmingStatus() == 0 ? true : false);
        ivGatewayControlHome.setSelected(mGateway.getArmingStatus() == 2 ? true : false);
        switch (mGateway.getArmingStatus()) {
            case 0:
                ivGatewayArmingStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_defense_mode_remove : R.drawable.ic_defense_mode_remove_owl);
                break;
            case 1:
                ivGatewayArmingStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_defense_mode_complete : R.drawable.ic_defense_mode_complete_owl);
                break;
            case 2:
                ivGatewayArmingStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_defense_mode_home : R.drawable.ic_defense_mode_home_owl);
                break;
            default:
                break;
        }
    }

    /**
     * Wifi levels 0 to 3 and battery levels 0 to 5 have icons. Values outside these ranges keep
     * whatever icon was drawn before. The method ends with refreshDefenseStatus, so one call
     * covers every header view.
     */
    private void refreshGwStatus() {
        switch (mGateway.getWifiStatus()) {
            case 0:
                ivGatewayWifiStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_wifi_0 : R.drawable.ic_device_status_wifi_0_owl);
                break;
            case 1:
                ivGatewayWifiStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_wifi_1 : R.drawable.ic_device_status_wifi_1_owl);
                break;
            case 2:
                ivGatewayWifiStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_wifi_2 : R.drawable.ic_device_status_wifi_2_owl);
                break;
            case 3:
                ivGatewayWifiStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_wifi_3 : R.drawable.ic_device_status_wifi_3_owl);
                break;
            default:
                break;
        }
        switch (mGateway.getBatteryStatus()) {
            case 0:
                ivGatewayBaterryStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_battery_0 : R.drawable.ic_device_status_battery_0_owl);
                break;
            case 1:
                ivGatewayBaterryStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_battery_20 : R.drawable.ic_device_status_battery_20_owl);
                break;
            case 2:
                ivGatewayBaterryStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_battery_40 : R.drawable.ic_device_status_battery_40_owl);
                break;
            case 3:
                ivGatewayBaterryStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_battery_60 : R.drawable.ic_device_status_battery_60_owl);
                break;
            case 4:
                ivGatewayBaterryStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_battery_80 : R.drawable.ic_device_status_battery_80_owl);
                break;
            case 5:

                ivGatewayBaterryStatus.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_device_status_battery_full : R.drawable.ic_device_status_battery_full_owl);
                break;
            default:
                break;
        }
        tvGatewayTempreture.setText(mGateway.getTempereture());
        tvGatewayHumidity.setText(mGateway.getHumidity());
        refreshDefenseStatus();
    }

    /**
     * Clears the container and rebuilds one row per sensor on every call. A null list leaves the
     * container empty and the two counters showing their previous text.
     */
    private void refreshSubDevice(ArrayList<GatewaySensor> subDevices) {
        ll_gateway_sub_devices.removeAllViews();
        if (subDevices != null) {
            // The styled attributes are read once for the whole loop, and the array is recycled
            // after it.
            TypedArray array = obtainStyledAttributes(iconAttrs);
            int onlineCount = 0;
            for (GatewaySensor device : subDevices) {
                View childRoot = getLayoutInflater().inflate(R.layout.layout_gateway_sub_device_item, ll_gateway_sub_devices, false);
                ImageView iconView = (ImageView) childRoot.findViewById(R.id.iv_gateway_sub_device_icon);
                TextView nameView = (TextView) childRoot.findViewById(R.id.tv_gateway_sub_device_name);
                TextView onlineStatus = (TextView) childRoot.findViewById(R.id.tv_gateway_sub_device_online_status);
                // Converts the 1-based device type to the 0-based index into iconAttrs. For
                // example, type 5 gives index 4, which is icon_rc.
                Drawable iconDrawable = array.getDrawable(device.getDeviceType() - 1);
                iconView.setImageDrawable(iconDrawable);
                nameView.setText(device.getDeviceName());
                // INVISIBLE hides the online label for controller types but keeps its space in the
                // row layout.
                onlineStatus.setVisibility(getControllerType(device.getDeviceType()) ? View.INVISIBLE : View.VISIBLE);
                onlineStatus.setText(getString(device.isOnline() ? R.string.online : R.string.offline));
                ll_gateway_sub_devices.addView(childRoot);
                // Controllers have no online state and always count as online
                if (getControllerType(device.getDeviceType()) || device.isOnline()) {
                    onlineCount += 1;
                }
            }
            array.recycle();
            // Each counter is its label string followed by the number. For example, three sensors
            // with one offline non-controller show the total label with 3 and the online label
            // with 2.
            tvSubDeviceNum.setText(String.format("%s%d", getString(R.string.gateway_sub_info_index), subDevices.size()));
            tvSubDeviceOnlineNum.setText(String.format("%s%d", getString(R.string.gateway_sub_info_online_index), onlineCount));

        }
    }

    /**
     * Device types 1, 4 and 11 count as controllers. refreshSubDevice hides their online label and
     * counts them as online whatever their flag says.
     */
    private boolean getControllerType(int deviceType) {
        return deviceType == 4
                || deviceType == 1
                || deviceType == 11
                ;
    }
}
