/*
 * Shows one alarm-host accessory (motion sensor, door sensor or remote control) read from the app
 * cache. create sets the layout and calls initData, which binds views, registers a
 * warning-broadcast receiver and draws the device. onResume sets the title, installs an MQTT
 * listener and calls refreshGwStatus. refreshGwStatus loads today's alarm and battery messages
 * into fields and flags on subDevice, then calls refreshDeviceView, which picks widgets by device
 * subtype. MQTT property reports for this device trigger refreshGwStatus again, and the
 * remote-control buttons send property writes through setArmingMode.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import org.json.JSONException;
import org.json.JSONObject;
import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.AlarmMessageStore;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.iot.RemoteControlDevice;
import com.zendevo.zendevo.entity.iot.SubIotDevice;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.util.DateUtils;
import com.google.gson.Gson;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implements View.OnClickListener so every click the binder wires up lands in the single onClick
 * below.
 */
public class AccessoriesDeviceDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    /**
     * Only calls super; the layout and data setup live in create().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.btn_navigate_right)
    FrameLayout btn_navigate_right;
    @BindView(R.id.iv_battery_alarm_icon)
    ImageView iv_battery_alarm_icon;
    @BindView(R.id.ll_device_low_battery)
    View ll_device_low_battery;
    @BindView(R.id.ll_device_center)
    View ll_device_center;
    @BindView(R.id.tv_device_center_tip)
    TextView tv_device_center_tip;
    @BindView(R.id.iv_device_center_logo)
    ImageView iv_device_center_logo;
    @BindView(R.id.ll_gateway_alarm_msg)
    View ll_gateway_alarm_msg;
    @BindView(R.id.tv_gateway_alarm_msg)
    TextView tv_gateway_alarm_msg;
    @BindView(R.id.tv_gateway_alarm_time)
    TextView tv_gateway_alarm_time;

    /**
     * Remote-control panel, made visible only for a RemoteControlDevice in refreshDeviceView.
     */
    @BindView(R.id.ll_remoteControl)
    View ll_remoteControl;
    @BindView(R.id.tv_remoteControl_arming)
    TextView tv_remoteControl_arming;
    @BindView(R.id.tv_remoteControl_disarming)
    TextView tv_remoteControl_disarming;
    @BindView(R.id.tv_remoteControl_home)
    TextView tv_remoteControl_home;
    @BindView(R.id.tv_remoteControl_sos)
    TextView tv_remoteControl_sos;


    /**
     * Accessory on display, taken from the app cache in initData; many methods check it for null
     * before use.
     */
    private SubIotDevice subDevice;
    private WarningMsgReceiver warningMsgReceiver;

    /**
     * Today's newest message of each kind, filled by refreshGwStatus; refreshDeviceView uses
     * lastAlarm for the alarm title and time.
     */
    MessageAlarm noBatteryAlarm, batteryAlarm, lastAlarm;//无电池消息/电池/上一条消息
    /**
     * Last dp_sensor_battery_status received over MQTT for this device, also copied onto
     * subDevice.
     */
    int subBatteryStatus;//电池状态

    /**
     * Tag that destroy cancels queued requests by.
     */
    private String statusTag = "SetGwDeviceStatus";


    private void initData() {
        ButterKnife.bind(this);
        // Same cache key that onClick writes before it opens the settings screen.
        subDevice = (SubIotDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
        btn_navigate_right.setVisibility(View.VISIBLE);

        // The receiver is registered before the first draw, so later warning broadcasts can redraw
        // the screen.
        registerWarningReceiver();

        refreshDeviceView();
    }


    /**
     * Installs a listener only when subDevice and its TSL mode both exist; the listener captures
     * ivyTSLMode to build this device's property topics.
     */
    private void subscribeMqtt() {
        if (subDevice != null) {
            IvyTSLMode ivyTSLMode = subDevice.getIvyTSLMode();
            if (ivyTSLMode != null) {
                // A new listener object is installed on every onResume.
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onConnectSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                    }

                    @Override
                    public void onConnectFailure(IMqttToken iMqttToken, Throwable exception) {

                    }

                    @Override
                    public void connectionLost(Throwable cause) {

                    }

                    @Override
                    public void onMessageArrived(String topic, String message, int qos) {
                        // Topics have the form "/device/<productId>/<deviceId>/<suffix>"; each
                        // handler below matches the suffixes online, offline,
                        // message/property/report and message/property/write/reply against the ids
                        // of a known device.
                        Logger.log("AccessoriesDeviceDetailActivity", "AccessoriesDeviceDetailActivity messageArrived topic:" + topic + " message:" + message + "qos:" + qos);

                        // AppGlobals.tempItems is treated as a list of alarm hosts; each one is
                        // matched against the topic, and the message is parsed again for every
                        // match.
                        for (AlarmHostDevice entity : (ArrayList<AlarmHostDevice>) AppGlobals.tempItems) {
                            if (("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/online").equals(topic)) {
                                entity.setIOTonline(true);
                            }
                            if (("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/offline").equals(topic)) {
                                entity.setIOTonline(false);
                            }

                            if (("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/message/property/report").equals(topic) ||
                                    ("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/message/property/write/reply").equals(topic)) {
                                if (entity.getPropertyValues() != null) {
                                    HashMap<String, PropertyValue> hashMap = entity.getPropertyValues();
                                    try {
                                        JSONObject jSONObject = new JSONObject(message);
                                        // continue moves to the next entity when the payload has
                                        // no "properties" object.
                                        if (jSONObject.isNull("properties")) continue;

                                        JSONObject jsonStatus = jSONObject.getJSONObject("properties");

                                        if (!jsonStatus.isNull("dp_arm_mode")) {
                                            entity.setArmingStatus(jsonStatus.getInt("dp_arm_mode"));
                                        }
                                        // The timestamp is stored under dp_arm_mode whenever the
                                        // payload has one, even when no dp_arm_mode was reported.
                                        if (!jSONObject.isNull("timestamp")) {
                                            entity.getMqttTimestampMap().put("dp_arm_mode", jSONObject.getLong("timestamp"));
                                        }

                                        // An SOS report overwrites the arm mode with 3, the same
                                        // number setArmingMode uses for SOS. For example,
                                        // {"dp_arm_mode":1,"dp_sos":true} leaves status 3, while
                                        // dp_sos false leaves 1.
                                        if (!jsonStatus.isNull("dp_sos")) {
                                            boolean isSOS = jsonStatus.getBoolean("dp_sos");
                                            if (isSOS) {
                                                entity.setArmingStatus(3);
                                            }
                                        }
                                        // Read as a string and then parsed, so the JSON may hold
                                        // either "1" or 1.
                                        if (!jsonStatus.isNull("low_battery_alarm")) {
                                            entity.setBatteryStatus(Integer.valueOf(jsonStatus.getString("low_battery_alarm")));
                                        }
                                        if (!jsonStatus.isNull("dp_charge_stat")) {
                                            entity.setCharging(Integer.valueOf(jsonStatus.getString("dp_charge_stat")));
                                        }


                                        // Generic copy: each property already in the entity's map
                                        // takes the reported value as a string. Reported keys
                                        // missing from the map are ignored, so no properties are
                                        // added.
                                        Set<String> k = hashMap.keySet();

                                        for (String str : k) {
                                            if (!jsonStatus.isNull(str)) {
                                                PropertyValue propertyValue = hashMap.get(str);
                                                if (propertyValue != null) {
                                                    propertyValue.setValue(jsonStatus.getString(str));
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Door sensors come from AppGlobals.historyItems; for them only report
                        // topics are handled, not write replies.
                        for (DoorSensorDevice entity : (ArrayList<DoorSensorDevice>) AppGlobals.historyItems) {
                            if (("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/message/property/report").equals(topic)) {
                                if (entity.getPropertyValues() != null) {
                                    HashMap<String, PropertyValue> hashMap = entity.getPropertyValues();
                                    try {
                                        JSONObject jSONObject = new JSONObject(message);
                                        if (jSONObject.isNull("properties")) continue;

                                        JSONObject jsonStatus = jSONObject.getJSONObject("properties");
                                        // The dp_sensor timestamp is stored only when dp_sensor
                                        // itself is present.
                                        if (!jsonStatus.isNull("dp_sensor")) {
                                            boolean b = jsonStatus.getBoolean("dp_sensor");
                                            if (b) {
                                                entity.setSensorState(true);
                                            } else {
                                                entity.setSensorState(false);
                                            }

                                            if (!jSONObject.isNull("timestamp")) {
                                                entity.getMqttTimestampMap().put("dp_sensor", jSONObject.getLong("timestamp"));
                                            }
                                        }


                                        if (!jsonStatus.isNull("dp_sensor_battery_status")) {
                                            entity.setSubBatteryStatus(jsonStatus.getInt("dp_sensor_battery_status"));
                                        }


                                        Set<String> k = hashMap.keySet();

                                        for (String str : k) {
                                            if (!jsonStatus.isNull(str)) {
                                                PropertyValue propertyValue = hashMap.get(str);
                                                if (propertyValue != null) {
                                                    propertyValue.setValue(jsonStatus.getString(str));
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        // Human body sensors come from AppGlobals.selectedItems; only the battery
                        // status is read as a field, and the rest goes through the generic copy.
                        for (HumanBodySensorDevice entity : (ArrayList<HumanBodySensorDevice>) AppGlobals.selectedItems) {
                            if (("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/message/property/report").equals(topic) ||
                                    ("/device/" + entity.getProductId() + "/" + entity.getDeviceId() + "/message/property/write/reply").equals(topic)) {
                                if (entity.getPropertyValues() != null) {
                                    HashMap<String, PropertyValue> hashMap = entity.getPropertyValues();
                                    try {
                                        JSONObject jSONObject = new JSONObject(message);
                                        if (jSONObject.isNull("properties")) continue;
                                        JSONObject jsonStatus = jSONObject.getJSONObject("properties");
                                        if (!jsonStatus.isNull("dp_sensor_battery_status")) {
                                            entity.setSubBatteryStatus(jsonStatus.getInt("dp_sensor_battery_status"));
                                        }


                                        Set<String> k = hashMap.keySet();

                                        for (String str : k) {
                                            if (!jsonStatus.isNull(str)) {
                                                PropertyValue propertyValue = hashMap.get(str);
                                                if (propertyValue != null) {
                                                    propertyValue.setValue(jsonStatus.getString(str));
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }


                        // Online and offline topics are built from subDevice's own ids.
                        if (("/device/" + subDevice.getProductId() + "/" + subDevice.getDeviceId() + "/online").equals(topic)) {
                            subDevice.setIOTonline(true);

                        }
                        if (("/device/" + subDevice.getProductId() + "/" + subDevice.getDeviceId() + "/offline").equals(topic)) {
                            subDevice.setIOTonline(false);

                        }

                        // Property topics for this device are built from the TSL mode's ids, not
                        // from subDevice.
                        if (("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/property/report").equals(topic) ||
                                ("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/property/write/reply").equals(topic)) {
                            // A present property map only gates the parse; this branch sets fields
                            // directly and does not copy into the map.
                            if (subDevice.getPropertyValues() != null) {
                                try {
                                    JSONObject jSONObject = new JSONObject(message);
                                    // return instead of continue, because this is the last step of
                                    // the handler.
                                    if (jSONObject.isNull("properties")) return;
                                    JSONObject jsonStatus = jSONObject.getJSONObject("properties");
                                    if (!jsonStatus.isNull("dp_sensor")) {
                                        boolean b = jsonStatus.getBoolean("dp_sensor");
                                        if (b) {
                                            subDevice.setSensorState(true);
                                        } else {
                                            subDevice.setSensorState(false);
                                        }
                                    }

                                    if (!jsonStatus.isNull("dp_sensor_battery_status")) {
                                        // Kept in the activity field as well as on the device.
                                        subBatteryStatus = jsonStatus.getInt("dp_sensor_battery_status");
                                        subDevice.setSubBatteryStatus(subBatteryStatus);
                                    }


                                    // Recomputes alarm flags from the message store and redraws
                                    // with the new sensor and battery state.
                                    refreshGwStatus();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }


                });
            }
        }
    }

    /**
     * Sends one property write addressed to subDevice's parent id. onClick maps 0 to disarm, 1 to
     * arm, 2 to home and 3 to SOS; for example, mode 2 sends dp_arm_mode = "2".
     */
    private void setArmingMode(int mode) {

        if (subDevice == null) return;
        showProgress();

        String key = "dp_arm_mode";
        String val = String.valueOf(mode);
        // SOS is a separate boolean property, so mode 3 becomes dp_sos = "true" instead of
        // dp_arm_mode = "3".
        if (mode == 3) { //3 SOS
            key = "dp_sos";
            val = "true";
        }

        SetPropertyRequest propertyRequest = new SetPropertyRequest(subDevice.getParentId(), key, val);

        // The progress indicator shown above is hidden in both callbacks.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(2, new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object extra) {
                hideProgress("");
                // The local status changes only on success; a failure leaves the old mode in
                // place.
                subDevice.setArmingStatus(mode);
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String msg) {
                hideProgress("");
                // Error code 110002 shows the device-offline message; every other failure code
                // shows the generic failure message.
                if (110002 != errorCode) {
                    ToastUtils.show(R.string.set_fail);
                } else {
                    ToastUtils.show(R.string.device_is_offline);
                }
            }
        }, propertyRequest).build());
    }


    /**
     * The store queries take a list, so subDevice is wrapped as the one CommenEntry. Each query is
     * limited to today's date in "yyyyMMdd" form, so messages from earlier days have no effect.
     */
    private void refreshGwStatus() {


        List<CommenEntry> list = new ArrayList<>();
        CommenEntry commenEntry = new CommenEntry();
        commenEntry.setData(subDevice);
        list.add(commenEntry);


        ArrayList<MessageAlarms> msgAlarmList = AlarmMessageStore.queryAlarmMessages(list, DateUtils.formatNow("yyyyMMdd"));
        ArrayList<MessageAlarms> noBatteryList = AlarmMessageStore.queryNoBatteryMessages(list, DateUtils.formatNow("yyyyMMdd"));
        ArrayList<MessageAlarms> batteryList = AlarmMessageStore.queryBatteryMessages(list, DateUtils.formatNow("yyyyMMdd"));

        // alarming becomes true only when the first group holds exactly one message. A null list
        // clears the flag; an empty list leaves it unchanged.
        if (noBatteryList != null) {
            if (noBatteryList.size() > 0) {
                if (noBatteryList.get(0).getMessageAlarms().size() == 1) {

                    noBatteryAlarm = noBatteryList.get(0).getMessageAlarms().get(0);
                    subDevice.setAlarming(true);
                    Logger.log("", "refreshGwStatus  noBatteryMsg:" + new Gson().toJson(noBatteryAlarm));
                } else {
                    subDevice.setAlarming(false);
                }
            }
        } else {
            subDevice.setAlarming(false);
        }


        // hasLastAlarmMsg is only ever set here, never cleared, so after one match it stays true
        // for this device object.
        if (msgAlarmList != null && msgAlarmList.size() > 0) {
            if (msgAlarmList.get(0).getMessageAlarms().size() == 1) {

                subDevice.setHasLastAlarmMsg(true);
                lastAlarm = msgAlarmList.get(0).getMessageAlarms().get(0);

                String cloudDate = lastAlarm.getCloudDate();
                String title = lastAlarm.getTitle();
                subDevice.setAlarmTitle(title);
                subDevice.setAlarmCloudDate(cloudDate);

                Logger.log("", "refreshGwStatus  alarm:" + new Gson().toJson(lastAlarm));
            }
        }


        if (batteryList != null) {
            if (batteryList.size() > 0) {
                if (batteryList.get(0).getMessageAlarms().size() == 1) {

                    batteryAlarm = batteryList.get(0).getMessageAlarms().get(0);
                    Logger.log("", "refreshGwStatus  batteryAlarm:" + new Gson().toJson(batteryAlarm));
                }

                // The low-battery row is shown only when today has exactly one battery message and
                // the battery status is not 1. For example, status 0 with one message is VISIBLE,
                // and status 1 is INVISIBLE; INVISIBLE keeps the row's layout space.
                if (batteryList.get(0).getMessageAlarms().size() == 1 && subDevice.getSubBatteryStatus() != 1) {
                    ll_device_low_battery.setVisibility(View.VISIBLE);
                } else {
                    ll_device_low_battery.setVisibility(View.INVISIBLE);
                }


            }
        } else {
            ll_device_low_battery.setVisibility(View.INVISIBLE);
        }


        // Redraws from the flags updated above.
        refreshDeviceView();
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private void registerWarningReceiver() {
        try {
            if (warningMsgReceiver == null) {
                warningMsgReceiver = new WarningMsgReceiver();
            }
            IntentFilter myIntentFilter = new IntentFilter();
            //添加一个action过滤器
            myIntentFilter.addAction("com.zendevo.zendevo.action_warning_msg_received");
            //注册广播
            registerReceiver(warningMsgReceiver, myIntentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the screen when a warning message arrives. Nothing happens while
     * AppGlobals.currentDevice is null.
     */
    private class WarningMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the warning action triggers a refresh; other intents are ignored.
            if (intent != null && intent.getAction().equals("com.zendevo.zendevo.action_warning_msg_received")) {
                // AppGlobals.currentDevice is needed only for the log line, but a null value still
                // skips the refresh.
                if (AppGlobals.currentDevice == null) return;

                Logger.log("AccessoriesDeviceDetailActivity", "****PushMsgReceiver****  device mac:" + AppGlobals.currentDevice.getMacAddr());
                refreshGwStatus();
            }
        }
    }


    /**
     * Draws by subtype; themeStyle 0 selects the lm_ drawables and any other value the dm_ ones.
     * Any other subtype gets only the visible center area and the battery icon.
     */
    private void refreshDeviceView() {
        if (subDevice != null) {
            ll_device_center.setVisibility(View.VISIBLE);
            iv_battery_alarm_icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_battery_alarm_icon : R.drawable.dm_battery_alarm_icon);

            if (subDevice instanceof HumanBodySensorDevice) {
                //人体传感器
                ll_remoteControl.setVisibility(View.GONE);
                if (subDevice.isHasLastAlarmMsg()) {
                    //有告警消息

                    if (lastAlarm != null) {

                        // isAlarming comes from the no-battery query in refreshGwStatus, not from
                        // lastAlarm.
                        if (subDevice.isAlarming()) {
                            tv_device_center_tip.setText(R.string.iot_device_human_detection_alarming);
                            tv_device_center_tip.setTextColor(getResources().getColor(R.color.red));
                            iv_device_center_logo.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_motion_detection_alarm : R.drawable.dm_motion_detection_alarm);

                        } else {
                            tv_device_center_tip.setText(R.string.iot_device_no_human_detection_alarm);
                            iv_device_center_logo.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_no_motion_detection_alarm : R.drawable.dm_no_motion_detection_alarm);

                        }

                        ll_gateway_alarm_msg.setVisibility(View.VISIBLE);

                        ll_gateway_alarm_msg.setVisibility(View.VISIBLE);

                        tv_gateway_alarm_msg.setText(lastAlarm.getTitle());
                        // The cloud date is split on a space and only the second part is shown, so
                        // a "<day> <time>" value displays just the time.
                        String[] split = lastAlarm.getCloudDate().split(" ");
                        tv_gateway_alarm_time.setText(split[1]);
                    }


                } else {

                    //没有告警消息
                    tv_device_center_tip.setText(R.string.iot_device_no_human_detection_alarm);
                    iv_device_center_logo.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_no_motion_detection_alarm : R.drawable.dm_no_motion_detection_alarm);
                    ll_gateway_alarm_msg.setVisibility(View.GONE);
                }


            } else if (subDevice instanceof DoorSensorDevice) {
                //门窗传感器

                ll_remoteControl.setVisibility(View.GONE);
                ll_gateway_alarm_msg.setVisibility(View.GONE);
                // For door sensors the tip text is hidden; only the open or closed image shows the
                // state.
                tv_device_center_tip.setVisibility(View.GONE);

                boolean sensorState = ((DoorSensorDevice) subDevice).isSensorState();
                if (sensorState) {
                    iv_device_center_logo.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_door_sensor_open : R.drawable.dm_door_sensor_open);
                } else {
                    iv_device_center_logo.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_door_sensor_close : R.drawable.dm_door_sensor_close);
                }
            } else if (subDevice instanceof RemoteControlDevice) {
                //遥控器
                ll_device_center.setVisibility(View.GONE);
                ll_remoteControl.setVisibility(View.VISIBLE);

                ll_remoteControl.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_remote_control_bg : R.drawable.dm_remote_control_bg);
                tv_remoteControl_arming.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_btn_remote_arming_light : R.drawable.a_sel_btn_remote_arming_dark);
                tv_remoteControl_disarming.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_btn_remote_disarming_light : R.drawable.a_sel_btn_remote_disarming_dark);
                tv_remoteControl_home.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_btn_remote_home_light : R.drawable.a_sel_btn_remote_home_dark);
                tv_remoteControl_sos.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_btn_remote_sos_light : R.drawable.a_sel_btn_remote_sos_dark);
            }
        }
    }


    @Override
    public void create() {
        // The layout is set before initData because binding looks the views up in this content.
        setContentView(R.layout.activity_alarm_accessories_detail);
        initData();
    }

    @Override
    public void destroy() {
        // Cancels queued requests tagged "SetGwDeviceStatus".
        RequestManager.getInstance().cancelByTag(statusTag);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The title and MQTT listener need a device, but refreshGwStatus runs either way.
        if (subDevice != null) {
            mNavigateTitle.setText(subDevice.getDeviceName());
            subscribeMqtt();
        }

        refreshGwStatus();

    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.im_navigate_right,
            R.id.tv_remoteControl_arming, R.id.tv_remoteControl_disarming, R.id.tv_remoteControl_home, R.id.tv_remoteControl_sos
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // subDevice is written back under the cache key initData reads before the settings
            // screen starts.
            case R.id.im_navigate_right:
                Intent intent = new Intent(this, IOTSubDeviceSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", subDevice);
                startActivity(intent);
                break;

            // Each button's mode number decides the property and value that setArmingMode sends.
            case R.id.tv_remoteControl_arming:
                setArmingMode(1);
                break;
            case R.id.tv_remoteControl_disarming:
                setArmingMode(0);
                break;
            case R.id.tv_remoteControl_home:
                setArmingMode(2);
                break;
            case R.id.tv_remoteControl_sos:
                setArmingMode(3);
                break;
            default:
                break;
        }
    }
}
