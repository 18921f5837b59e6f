/*
 * Shows one alarm host's live state (connectivity, battery, temperature, humidity and arm mode)
 * and lets the user change the arm mode or raise and handle an SOS. The device object comes from
 * the application cache in bindViews. Each onResume repaints from it, checks for a firmware
 * upgrade and installs an MQTT listener; that listener's messages update the global alarm hosts
 * and door sensors and then repaint the screen. Button presses go through setArmingMode, which
 * sends one property write and, on success, stores the requested mode locally and redraws the arm
 * controls.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import org.json.JSONException;
import org.json.JSONObject;
import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import app.request.GetIotUpgradeInfoEntity;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.tsl.AlarmHostMode;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlarmHostDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.btn_navigate_right)
    FrameLayout btn_navigate_right;

    @BindView(R.id.iv_gateway_wifi_status)
    ImageView ivGatewayWifiStatus;

    @BindView(R.id.iv_gateway_arming_status)
    ImageView ivGatewayArmingStatus;

    @BindView(R.id.tv_gateway_arming_status)
    TextView tvGatewayArmingStatus;

    @BindView(R.id.tv_gateway_arming_tip)
    TextView tvGatewayArmingTip;

    @BindView(R.id.iv_gateway_baterry_status)
    ImageView ivGatewayBaterryStatus;

    @BindView(R.id.tv_gateway_tempreture)
    TextView tvGatewayTempreture;

    @BindView(R.id.tv_gateway_humidity)
    TextView tvGatewayHumidity;

    @BindView(R.id.iv_gateway_control_arming)
    TextView ivGatewayControlArming;

    @BindView(R.id.iv_gateway_control_disarming)
    TextView ivGatewayControlDisarming;

    @BindView(R.id.iv_gateway_control_home_defense)
    TextView ivGatewayControlHome;

    @BindView(R.id.iv_gateway_control_alarm)
    TextView ivGatewayControlAlarm;

    @BindView(R.id.ll_gw_arming_status)
    LinearLayout llGwArmingStatus;

    @BindView(R.id.img_reddot)
    ImageView img_red_dot;

    @BindView(R.id.ll_sos_action)
    LinearLayout ll_sos_action;

    @BindView(R.id.bt_silence_sos)
    Button bt_silence_sos;

    @BindView(R.id.bt_disarm_sos)
    Button bt_disarm_sos;

    /**
     * Shared by every refresh and click path; set once in bindViews and null when the cache held
     * nothing, in which case onResume skips all refreshing and setArmingMode returns early.
     */
    private AlarmHostDevice alarmHostDevice;

    /**
     * Both are refilled from the device on each subscribeDeviceStatus call; the list holds the
     * map's values in HashMap iteration order, which is unspecified.
     */
    private HashMap<String, PropertyValue> propertyValueMap;
    private List<PropertyValue> propertyValueList;

    private String requestTag = "SetGwDeviceStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // The layout must be set before bindViews, because ButterKnife.bind looks the views up in
        // it and fails on any missing id.
        setContentView(R.layout.activity_alarm_host_detail);
        bindViews();
    }

    @Override
    public void destroy() {
        // Cancels pending requests under requestTag and clears the listener installed in
        // subscribeDeviceStatus, so later MQTT messages stop driving this activity's views.
        RequestManager.getInstance().cancel(requestTag);
        MqttConnectionManager.getInstance().setListener(null);
    }

    /**
     * 检测设备固件升级
     * @param deviceID
     */
    private void checkFirmwareUpgrade(String deviceID){
        // A null id skips the check and leaves the red dot in whatever state the layout or an
        // earlier check gave it.
        if(deviceID != null){
            GetIotUpgradeInfoEntity requestObj = new GetIotUpgradeInfoEntity(deviceID);
            RequestManager.getInstance().submit(RequestManager.createTask(new RequestCallback(){
                @Override
                public void onSuccess(final ApiResponse response, final Object result){
                    IOTFirmwareUpgradeInfo firmwareUpgrade= (IOTFirmwareUpgradeInfo) result;
                    // Any non-null upgrade info counts as an available upgrade; a null result or a
                    // failed request hides the dot.
                    if(firmwareUpgrade != null){
                        // The field is copied and null-checked because the callback arrives at
                        // some later, unknown time.
                        ImageView red_dot = img_red_dot;
                        if (red_dot != null){
                            red_dot.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ImageView red_dot = img_red_dot;
                        if (red_dot != null){
                            red_dot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(final ApiResponse response, final int errorCode, final String errorMessage){
                    ImageView red_dot = img_red_dot;
                    if (red_dot != null){
                        red_dot.setVisibility(View.GONE);
                    }

                }
            },requestObj).build());
        }
    }

    private void bindViews(){
        // Fills every @BindView field and attaches the click listeners from
        // AlarmHostDetailActivity$$ViewBinder; btn_navigate_right can only be touched after this
        // call.
        ButterKnife.bind(this);
        btn_navigate_right.setVisibility(View.VISIBLE);
        // Reads the device that the caller put under this key; onClick stores it back under the
        // same key before opening the settings screen.
        alarmHostDevice = (AlarmHostDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
    }


    /** 订阅产品物模型上报的属性 **/
    private void subscribeDeviceStatus() {

        // This runs on every onResume, so the firmware check and the listener installation repeat
        // each time the screen comes back to the foreground.
        if (alarmHostDevice != null) {
            checkFirmwareUpgrade(alarmHostDevice.getDeviceId());

            //处理设备关联的物模型
            propertyValueMap = alarmHostDevice.getPropertyValues();
            AlarmHostMode.parsingTSLMode(alarmHostDevice.getIvyTSLMode(), propertyValueMap);
            // Rebuilt from scratch on each call, so values from an earlier subscribe do not pile
            // up.
            propertyValueList = new ArrayList<>();
            for(String key : propertyValueMap.keySet()){
                propertyValueList.add(propertyValueMap.get(key));
            }

            //订阅设备上报的属性
            IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();

            // Without a TSL mode no listener is installed, and the screen only shows the cached
            // state that onResume paints.
            if (ivyTSLMode != null) {
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void connectionLost(Throwable cause) {

                    }

                    @Override
                    public void onConnectSuccess(IMqttToken asyncActionToken) {
                    }

                    @Override
                    public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }


                    @Override
                    public void onMessageArrived(String topic, String message, int qos) {
                        Logger.debug("AlarmHostDetailActivity","alarmHost messageArrived topic:" +topic+ " message:" +message+"qos:"+qos);

                        // Topics have the form "/device/<productId>/<deviceId>/<suffix>". Every
                        // alarm host in AppGlobals.alarmHosts is updated, not only the one shown
                        // here.
                        for (AlarmHostDevice alarmhost : (ArrayList<AlarmHostDevice>) AppGlobals.alarmHosts) {
                            // Topic strings are rebuilt for each host on each message; a match on
                            // /online or /offline only flips the online flag.
                            if (("/device/" + alarmhost.getProductId() + "/" + alarmhost.getDeviceId() + "/online").equals(topic)){
                                alarmhost.setIOTonline(true);
                            }
                            if (("/device/" + alarmhost.getProductId() + "/" + alarmhost.getDeviceId() + "/offline").equals(topic)){
                                alarmhost.setIOTonline(false);
                            }

                            // Device reports and replies to property writes are handled the same
                            // way; hosts whose property map is null are skipped entirely.
                            if ((("/device/" + alarmhost.getProductId() + "/" + alarmhost.getDeviceId() + "/message/property/report").equals(topic)
                                    || ("/device/" + alarmhost.getProductId() + "/" + alarmhost.getDeviceId() + "/message/property/write/reply").equals(topic))
                                    && alarmhost.getPropertyValues() != null) {
                                HashMap<String, PropertyValue> propMaps = alarmhost.getPropertyValues();
                                try {
                                    JSONObject mJsonObj = new JSONObject(message);

                                    if (!mJsonObj.isNull("properties")) {
                                        JSONObject tmpJobj = mJsonObj.getJSONObject("properties");

                                        // Order matters: dp_sos is applied after dp_arm_mode, so
                                        // {"properties":{"dp_arm_mode":1,"dp_sos":true}} ends with
                                        // arming status 3, while dp_sos false leaves whatever
                                        // dp_arm_mode set.
                                        if (!tmpJobj.isNull("dp_arm_mode")) {
                                            alarmhost.setArmingStatus(tmpJobj.getInt("dp_arm_mode"));
                                        }
                                        // The timestamp is recorded under dp_arm_mode whenever the
                                        // message has one, even when this message carried no
                                        // dp_arm_mode.
                                        if (!mJsonObj.isNull("timestamp")) {
                                            alarmhost.getMqttTimestampMap().put("dp_arm_mode",mJsonObj.getLong("timestamp"));
                                        }
                                        if (!tmpJobj.isNull("dp_sos")) {
                                            if (tmpJobj.getBoolean("dp_sos")) {
                                                alarmhost.setArmingStatus(3);
                                            }
                                        }

                                        if (!tmpJobj.isNull("low_battery_alarm")) {
                                            // Read as a string and converted with Integer.valueOf;
                                            // refreshGatewayStatus later sorts this value into
                                            // bands bounded at 20, 40, 80 and 100.
                                            alarmhost.setBatteryStatus(Integer.valueOf(tmpJobj.getString("low_battery_alarm")));
                                        }

                                        if (!tmpJobj.isNull("dp_charge_stat")) {
                                            alarmhost.setCharging(Integer.valueOf(tmpJobj.getString("dp_charge_stat")));
                                        }

                                        // Each property the device map knows is overwritten with
                                        // its reported value as a string; keys only in the message
                                        // are ignored, and keys only in the map keep their old
                                        // value.
                                        for (String key : propMaps.keySet()) {
                                            if (!tmpJobj.isNull(key)) {
                                                PropertyValue event = propMaps.get(key);
                                                if(event != null){
                                                    event.setValue(tmpJobj.getString(key));
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Door sensors react only to property reports, not to write replies or to
                        // online and offline topics.
                        for (DoorSensorDevice doorsensor : (ArrayList<DoorSensorDevice>) AppGlobals.doorSensors) {
                            if ((("/device/" + doorsensor.getProductId() + "/" + doorsensor.getDeviceId() + "/message/property/report").equals(topic))
                                    && doorsensor.getPropertyValues() != null) {
                                HashMap<String, PropertyValue> propMaps = doorsensor.getPropertyValues();
                                try {
                                    JSONObject mJsonObj = new JSONObject(message);

                                    if (!mJsonObj.isNull("properties")) {
                                        JSONObject tmpJobj = mJsonObj.getJSONObject("properties");

                                        if (!tmpJobj.isNull("dp_sensor")) {
                                            if (tmpJobj.getBoolean("dp_sensor")) {
                                                doorsensor.setSensorState(true);
                                            } else {
                                                doorsensor.setSensorState(false);
                                            }

                                            // Unlike the alarm host block, the timestamp is
                                            // recorded only when the message also carries
                                            // dp_sensor.
                                            if (!mJsonObj.isNull("timestamp")) {
                                                doorsensor.getMqttTimestampMap().put("dp_sensor",mJsonObj.getLong("timestamp"));
                                            }
                                        }

                                        if (!tmpJobj.isNull("dp_sensor_battery_status")) {
                                            doorsensor.setSubBatteryStatus(tmpJobj.getInt("dp_sensor_battery_status"));
                                        }

                                        for (String key : propMaps.keySet()) {
                                            if (!tmpJobj.isNull(key)) {
                                                PropertyValue event = propMaps.get(key);
                                                if(event != null){
                                                    event.setValue(tmpJobj.getString(key));
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The shown device is updated again through its own reference. This
                        // matters whenever it is not the same object as an entry in
                        // AppGlobals.alarmHosts.
                        if(("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/online").equals(topic)){
                            alarmHostDevice.setIOTonline(true);
                        }
                        if(("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/offline").equals(topic)){
                            alarmHostDevice.setIOTonline(false);
                        }

                        // Matches against the TSL mode's product and device ids rather than the
                        // device's own; unlike the loop above it records no timestamp and leaves
                        // the property map untouched.
                        if (((("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/property/report").equals(topic)
                                || ("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/property/write/reply").equals(topic))
                        && alarmHostDevice.getPropertyValues() != null)) {
                            try {
                                JSONObject mJsonObj = new JSONObject(message);

                                if (!mJsonObj.isNull("properties")) {
                                    JSONObject tmpJobj = mJsonObj.getJSONObject("properties");

                                    if (!tmpJobj.isNull("dp_arm_mode")) {
                                        alarmHostDevice.setArmingStatus(tmpJobj.getInt("dp_arm_mode"));
                                    }
                                    if (!tmpJobj.isNull("dp_sos")) {
                                        if (tmpJobj.getBoolean("dp_sos")) {
                                            alarmHostDevice.setArmingStatus(3);
                                        }
                                    }

                                    if (!tmpJobj.isNull("low_battery_alarm")) {
                                        alarmHostDevice.setBatteryStatus(Integer.valueOf(tmpJobj.getString("low_battery_alarm")));
                                    }

                                    if (!tmpJobj.isNull("dp_charge_stat")) {
                                        alarmHostDevice.setCharging(Integer.valueOf(tmpJobj.getString("dp_charge_stat")));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs for every message on any topic, so the screen is repainted even
                        // when nothing matched.
                        refreshGatewayStatus();
                    }

                });


            }
        }
    }

    /**
     * 设置报警主机设备布撤防模式
     * @param deviceArmMode  报警主机布防模式
     */
    private void setArmingMode(final int deviceArmMode){
        // Returns before showProgress, so there is no progress indicator to hide.
        if(alarmHostDevice == null){
            return;
        }

        showProgress();
        String mValue = String.valueOf(deviceArmMode);
        String mKey = "dp_arm_mode";

        // Modes 3 and 4 are not sent as arm-mode values: each becomes its own boolean property set
        // to true, so 3 sends (dp_sos, "true") while 2 sends (dp_arm_mode, "2").
        if(deviceArmMode == 3){
            mKey = "dp_sos";
            mValue = "true";
        }
        else if(deviceArmMode == 4){
            mKey = "dp_silence";
            mValue = "true";
        }

        final SetPropertyRequest request = new SetPropertyRequest(alarmHostDevice.getDeviceId(),
                mKey,
                mValue);
        RequestManager.getInstance().submit(RequestManager.createTaskOfType(2,new RequestCallback() {
            @Override
            public void onSuccess(final ApiResponse response, final Object result) {
                hideProgress("");
                // The requested mode, 3 and 4 included, is stored locally without waiting for a
                // device report; a later MQTT message can overwrite it.
                alarmHostDevice.setArmingStatus(deviceArmMode);
                refreshArmingView();
            }

            @Override
            public void onFailure(final ApiResponse response, final int errorCode, final String errorMessage) {
                // On failure the local status is left unchanged, so the controls keep showing the
                // previous mode; error 110002 selects the offline message instead of the generic
                // one.
                hideProgress("");

                // 110002: 设备离线
                if (errorCode != 110002) {
                    ToastUtils.show(R.string.set_fail);
                } else {
                    ToastUtils.show(R.string.device_is_offline);
                }
            }
        }, request).build());
    }


    //刷新布撤防状态视图
    private void refreshArmingView(){
        // Exactly one mode button is selected for statuses 0 to 3, and the alarm button also for
        // 4; all four are disabled while the device is offline, which blocks clicks on them.
        ivGatewayControlArming.setSelected(alarmHostDevice.getArmingStatus() == 1);
        ivGatewayControlArming.setEnabled(alarmHostDevice.isIOTonline());
        ivGatewayControlDisarming.setSelected(alarmHostDevice.getArmingStatus() == 0);
        ivGatewayControlDisarming.setEnabled(alarmHostDevice.isIOTonline());
        ivGatewayControlHome.setSelected(alarmHostDevice.getArmingStatus() == 2);
        ivGatewayControlHome.setEnabled(alarmHostDevice.isIOTonline());
        ivGatewayControlAlarm.setSelected(alarmHostDevice.getArmingStatus() == 3 || alarmHostDevice.getArmingStatus() == 4);
        ivGatewayControlAlarm.setEnabled(alarmHostDevice.isIOTonline());

        // The SOS panel with the silence and disarm buttons appears only for statuses 3 and 4.
        ll_sos_action.setVisibility(alarmHostDevice.getArmingStatus() == 3 || alarmHostDevice.getArmingStatus() == 4 ? View.VISIBLE:View.GONE);

        // Status 4 has no case here, so after silencing, the banner keeps the image and text of
        // the status drawn before it.
        switch (alarmHostDevice.getArmingStatus()){
            case 0:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_disarming);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_disarming);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_disarming_low_case);
                tvGatewayArmingTip.setText(R.string.iot_device_disarming);
                break;
            case 1:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_arming);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_arming);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_arming_low_case);
                tvGatewayArmingTip.setText(R.string.iot_device_arming_tip);
                break;
            case 2:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_home);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_home);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_home_mode_low_case);
                tvGatewayArmingTip.setText(R.string.iot_device_at_home_tip);
                break;
            case 3:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_sos);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_alerting);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_alarming);
                tvGatewayArmingTip.setText(R.string.gateway_alarming_tip);
                break;
        }
    }

    //刷新主机状态
    private void refreshGatewayStatus(){

        // alarmHostDevice is used without a null check; both callers reach this method only with a
        // non-null device.
        Logger.debug("","online status:"+ alarmHostDevice.isIOTonline()+"  batteryStatus:"+alarmHostDevice.getBatteryStatus());

        /**
         * wifi信号
         */
        if (alarmHostDevice.isIOTonline()){
            // The stored wifi status is overwritten from the online flag alone, online giving 3
            // and offline giving 0, before the switch below reads it.
            alarmHostDevice.setWifiStatus(3);
        }else {
            alarmHostDevice.setWifiStatus(0);
        }
        switch (alarmHostDevice.getWifiStatus()) {
            case 0:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.home_wifi_disconnected);
                break;
            case 1:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.dm_home_wifi_2);
                break;
            case 2:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.dm_home_wifi_3);
                break;
            case 3:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.home_wifi_connected);
                break;
        }

        /**
         * 电池
         */
        int baterrylevel = 0;
        // The charging value decides first: 0 selects level 5, the charging image, and 1 selects
        // level 4; only 2 or 3 fall through to the battery bands.
        if (alarmHostDevice.getCharging() == 0){
            baterrylevel = 5;
        }else if (alarmHostDevice.getCharging() == 1){
            baterrylevel = 4;
        }else {
            if ((alarmHostDevice.getCharging() == 3)
                    || (alarmHostDevice.getCharging() == 2)) {
                // Bands: 0 to 19 gives 0, 20 to 39 gives 1, 40 to 79 gives 2, 80 to 99 gives 3 and
                // exactly 100 gives 4; for example charging 2 with battery 65 gives level 2 and
                // dm_home_battery_2. A battery value outside 0 to 100, or a charging value outside
                // 0 to 3, keeps the initial level 0.
                if ((0 <= alarmHostDevice.getBatteryStatus()) && (alarmHostDevice.getBatteryStatus() < 20)) {
                    baterrylevel = 0;
                } else if ((20 <= alarmHostDevice.getBatteryStatus()) && (alarmHostDevice.getBatteryStatus() < 40)) {
                    baterrylevel = 1;
                } else if (((40 <= alarmHostDevice.getBatteryStatus()) && (alarmHostDevice.getBatteryStatus() < 60))
                        || ((60 <= alarmHostDevice.getBatteryStatus()) && (alarmHostDevice.getBatteryStatus() < 80))) {
                    baterrylevel = 2;
                } else if ((80 <= alarmHostDevice.getBatteryStatus()) && (alarmHostDevice.getBatteryStatus() < 100)) {
                    baterrylevel = 3;
                } else if (alarmHostDevice.getBatteryStatus() == 100) {
                    baterrylevel = 4;
                }
            }
        }
        switch (baterrylevel) {
            case 0:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_0);
                break;
            case 1:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_1);
                break;
            case 2:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_2);
                break;
            case 3:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_3);
                break;
            case 4:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_4);
                break;

            case 5:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_charging);
                break;
        }

        /**
         * 温度 湿度
         */
        tvGatewayTempreture.setVisibility(TextUtils.isEmpty(alarmHostDevice.getTempereture())? View.GONE:View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so a missing reading hides its view instead
        // of showing blank text.
        tvGatewayHumidity.setVisibility(TextUtils.isEmpty(alarmHostDevice.getHumidity())? View.GONE:View.VISIBLE);
        tvGatewayTempreture.setText(alarmHostDevice.getTempereture());
        tvGatewayHumidity.setText(alarmHostDevice.getHumidity());

        //布撤防状态
        refreshArmingView();
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.im_navigate_right,
            R.id.iv_gateway_control_alarm, R.id.iv_gateway_control_arming, R.id.iv_gateway_control_disarming,
            R.id.iv_gateway_control_home_defense, R.id.bt_silence_sos, R.id.bt_disarm_sos,
            R.id.ly_accessories_management})
    public void onClick(View v) {
        // Every binder listener forwards here, so this switch is the single dispatch point; its
        // ids have to match the @OnClick list and the binder.
        switch (v.getId()) {
            case R.id.btn_navigate_left://返回
                // overridePendingTransition is called right after finish so that the exit uses the
                // left-to-right slide.
                super.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.iv_gateway_control_arming://布防
              setArmingMode(1);
                break;
            case R.id.iv_gateway_control_disarming://撤防
                setArmingMode(0);
                break;
            case R.id.iv_gateway_control_home_defense://在家布防
                setArmingMode(2);
                break;
            case R.id.iv_gateway_control_alarm://报警
                setArmingMode(3);
                break;
            case R.id.bt_disarm_sos: //sos中解除报警
                // Disarming from the SOS panel sends the ordinary disarm value 0, not a separate
                // property that turns the SOS off.
                setArmingMode(0);
                break;
            case R.id.bt_silence_sos: //sos中设置为消音模式
                setArmingMode(4);
                break;

            case R.id.im_navigate_right://进入设置
                Intent intent = new Intent(this, IOTAlarmHostSettingActivity.class);
                // Puts the same device object under the key that bindViews reads, then opens the
                // settings screen.
                ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", alarmHostDevice);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no cached device the screen stays as inflated and no listener is installed.
        if(alarmHostDevice != null){
            mNavigateTitle.setText(alarmHostDevice.getDeviceName());
            // subscribeDeviceStatus installs the listener, and refreshGatewayStatus paints the
            // cached state at once rather than waiting for the first MQTT message.
            subscribeDeviceStatus();
            refreshGatewayStatus();
        }
    }
}
