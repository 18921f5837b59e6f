/*
 * Shows and edits the settings of one alarm host. create takes the device from the application
 * cache, turns its TSL properties into a list of PropertyValue rows, asks for firmware upgrade
 * info and registers an MQTT listener that writes reported values into this list and into the
 * global device lists. onResume adds fixed rows (name, id, timed arming, firmware upgrade) and
 * binds the list to a FunctionListAdapter. Tapping a row either opens an editor activity, whose
 * result comes back in onActivityResult, or shows an enum picker that sends SetPropertyRequest.
 * Delete asks for confirmation and, on success, removes the host and its child sensors from
 * AppGlobals.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import org.json.JSONException;
import org.json.JSONObject;
import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.request.DeleteDeviceRequest;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.request.FirmwareUpgradeInfoRequest;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.iot.RemoteControlDevice;
import com.zendevo.zendevo.entity.tsl.AlarmHostMode;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Expand;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.ObjectType;
import com.zendevo.zendevo.entity.tsl.Propertie;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.StringType;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.module.iot.IOTCommonFunctionListActivity;
import com.zendevo.zendevo.module.iot.IOTTslBasicTypeActivity;
import com.zendevo.zendevo.module.iot.adapter.FunctionListAdapter;
import com.zendevo.zendevo.module.setting.ShareIpcActivity;
import com.google.gson.Gson;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * @功能描述:IOT 报警主机 配置
 */

public class IOTAlarmHostSettingActivity extends BaseActivity
    implements FunctionListAdapter.PropertyAdapterListener {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;
    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.tv_navigate_right_save)
    TextView tv_navigate_right_save;
    @BindView(R.id.img_red_dot)
    ImageView img_red_dot;
    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;
    /**
     * Read from the application cache in create; every later method reads it, and when it is
     * absent create builds neither the map nor the list.
     */
    AlarmHostDevice alarmHostDevice;
    /**
     * Rows shown by the list. They are copied from propertyValueMap in create, so a row and its
     * map entry are the same object, and addFixMenuToDevice then inserts extra rows that exist
     * only here.
     */
    private List<PropertyValue> propertyValueList;
    private FunctionListAdapter adapter;
    /**
     * Row last tapped; onActivityResult and the enum picker callback write the new value into
     * whatever row this field holds when they run.
     */
    private PropertyValue selectedValue;
    /**
     * The device's own property map, keyed by property name; onActivityResult looks rows up here
     * by property.
     */
    private HashMap<String, PropertyValue> propertyValueMap;

    @Override
    public void create() {
        // ButterKnife.bind must run after setContentView, because it looks the views up in the
        // content that was just set.
        setContentView(R.layout.iot_common_list_view);
        ButterKnife.bind(this);
        // Put into the cache by the screen that opens this one; when it is missing, nothing below
        // runs and propertyValueList stays null.
        alarmHostDevice = (AlarmHostDevice) ZendevoApplication.getInstance()
            .getCache("extra_alarmhost_entity", false);
        if (alarmHostDevice != null) {
            // This and checkFirmwareUpgrade below both request upgrade info. Only this one also
            // sets the adapter flag, and the adapter exists only after initView runs in onResume,
            // so the flag is set only when the reply arrives after that.
            refreshFirmwareRedDot(alarmHostDevice.getDeviceId());
            propertyValueMap = alarmHostDevice.getPropertyValues();
            Logger.debug("IOTAlarmHostSettingActivity", "create propertyValues=" + new Gson().toJson(propertyValueMap));
            Logger.debug("IOTAlarmHostSettingActivity", "create tsl=" + new Gson().toJson(alarmHostDevice.getIvyTSLMode()));
            // Runs before the map is copied into the list, so whatever it leaves in
            // propertyValueMap becomes a row.
            AlarmHostMode.parsingTSLMode(alarmHostDevice.getIvyTSLMode(), propertyValueMap);
            propertyValueList = new ArrayList<>();
            // Row order follows the HashMap's key order, which is unspecified; addFixMenuToDevice
            // later inserts at fixed indexes 0, 1 and 5 of this order.
            for (String key : propertyValueMap.keySet()) {
                propertyValueList.add(propertyValueMap.get(key));
            }

            IvyTSLMode tslMode = alarmHostDevice.getIvyTSLMode();
            if (tslMode != null) {
                checkFirmwareUpgrade(alarmHostDevice.getIvyTSLMode());
                // The listener is registered only when the device has a TSL mode; the four
                // connection callbacks do nothing and only onMessageArrived acts.
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void connectionLost(Throwable arg0) {

                    }

                    @Override
                    public void onConnectSuccess(IMqttToken arg0) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken arg0) {

                    }

                    @Override
                    public void onConnectFailure(IMqttToken arg0, Throwable arg1) {

                    }

                    @Override
                    public void onMessageArrived(String topic, String payload, int qos) {
                        Logger.debug("IOTAlarmHostSettingActivity",
                            "messageArrived topic:" + topic + " message:" + payload + "qos:" + qos);
                        // Matches the report and write-reply topics of this host. For product p1
                        // and device d1 these are "/device/p1/d1/message/property/report" and
                        // "/device/p1/d1/message/property/write/reply"; any other topic skips this
                        // block.
                        if ((("/device/" + tslMode.getProductId() + "/" + tslMode.getDeviceId()
                            + "/message/property/report").equals(topic) || (
                            "/device/" + tslMode.getProductId() + "/" + tslMode.getDeviceId()
                                + "/message/property/write/reply").equals(topic))
                            && alarmHostDevice.getPropertyValues() != null) {
                            try {
                                JSONObject json = new JSONObject(payload);
                                // isNull is true both for a missing key and for a JSON null, so a
                                // payload without properties changes nothing.
                                if (!json.isNull("properties")) {
                                    JSONObject properties = json.getJSONObject("properties");
                                    if (propertyValueList != null && adapter != null) {
                                        for (PropertyValue propertyValue : propertyValueList) {
                                            // Only rows whose property appears in the payload
                                            // change. With {"properties":{"dp_arm_mode":1}} only
                                            // the dp_arm_mode row is updated, and getString stores
                                            // it as the text "1".
                                            if (!properties.isNull(propertyValue.getProperty())) {
                                                propertyValue.setValue(
                                                    properties.getString(propertyValue.getProperty()));
                                            }
                                        }
                                        // The list is redrawn only when both the rows and the
                                        // adapter exist, that is after onResume has run.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // This part runs for every topic, whether or not the block above matched,
                        // and keeps the global alarm host entries in step with the broker. The
                        // cast expects the global list to be an ArrayList.
                        List<AlarmHostDevice> alarmHostDevices = (ArrayList<AlarmHostDevice>) AppGlobals.alarmHosts;
                        for (AlarmHostDevice alarmHostDevice : alarmHostDevices) {
                            // Online and offline topics only toggle the device's online flag and
                            // carry no payload parsing.
                            if (("/device/" + alarmHostDevice.getProductId() + "/"
                                + alarmHostDevice.getDeviceId() + "/online").equals(topic)) {
                                alarmHostDevice.setIOTonline(true);
                            }
                            if (("/device/" + alarmHostDevice.getProductId() + "/"
                                + alarmHostDevice.getDeviceId() + "/offline").equals(topic)) {
                                alarmHostDevice.setIOTonline(false);
                            }
                            if (("/device/" + alarmHostDevice.getProductId() + "/"
                                + alarmHostDevice.getDeviceId() + "/message/property/report").equals(
                                topic) || ("/device/" + alarmHostDevice.getProductId() + "/"
                                + alarmHostDevice.getDeviceId() + "/message/property/write/reply")
                                .equals(topic)) {
                                if (alarmHostDevice.getPropertyValues() == null) {
                                    continue;
                                }
                                HashMap<String, ?> propertyValues =
                                    alarmHostDevice.getPropertyValues();
                                try {
                                    JSONObject json = new JSONObject(payload);
                                    if (!json.isNull("properties")) {
                                        JSONObject properties = json.getJSONObject("properties");
                                        // dp_arm_mode sets the arming status, while the payload
                                        // timestamp is recorded under the dp_arm_mode key whenever
                                        // properties is present, even if dp_arm_mode itself is
                                        // not.
                                        if (!properties.isNull("dp_arm_mode")) {
                                            alarmHostDevice.setArmingStatus(
                                                properties.getInt("dp_arm_mode"));
                                        }
                                        if (!json.isNull("timestamp")) {
                                            alarmHostDevice.getMqttTimestampMap()
                                                .put("dp_arm_mode",
                                                    json.getLong("timestamp"));
                                        }
                                        // Checked after dp_arm_mode, so a true dp_sos sets status
                                        // 3 over any arming mode in the same message; false leaves
                                        // the status as it was.
                                        if (!properties.isNull("dp_sos")) {
                                            if (properties.getBoolean("dp_sos")) {
                                                alarmHostDevice.setArmingStatus(3);
                                            }
                                        }
                                        if (!properties.isNull("low_battery_alarm")) {
                                            // The value is read as text and then parsed, so both 1
                                            // and "1" in the JSON give 1; the same holds for
                                            // dp_charge_stat below.
                                            alarmHostDevice.setBatteryStatus(Integer.valueOf(properties.getString(
                                                "low_battery_alarm")));
                                        }
                                        if (!properties.isNull("dp_charge_stat")) {
                                            alarmHostDevice.setCharging(Integer.valueOf(properties.getString(
                                                "dp_charge_stat")));
                                        }
                                        // Copies every reported key into the matching entry of
                                        // this device's own map; keys with no entry are skipped.
                                        for (String key : propertyValues.keySet()) {
                                            if (!properties.isNull(key)) {
                                                PropertyValue value = (PropertyValue) propertyValues.get(key);
                                                if (value != null) {
                                                    value.setValue(properties.getString(key));
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Door sensors get the same topic matching as alarm hosts but have no
                        // online or offline handling here.
                        List<DoorSensorDevice> doorSensorDeviceList = (ArrayList<DoorSensorDevice>) AppGlobals.doorSensors;
                        for (DoorSensorDevice doorSensorDevice : doorSensorDeviceList) {
                            if (("/device/" + doorSensorDevice.getProductId() + "/"
                                + doorSensorDevice.getDeviceId() + "/message/property/report").equals(
                                topic) || ("/device/" + doorSensorDevice.getProductId() + "/"
                                + doorSensorDevice.getDeviceId() + "/message/property/write/reply")
                                .equals(topic)) {
                                if (doorSensorDevice.getPropertyValues() == null) {
                                    continue;
                                }
                                HashMap<String, ?> propertyValues =
                                    doorSensorDevice.getPropertyValues();
                                try {
                                    JSONObject json = new JSONObject(payload);
                                    if (!json.isNull("properties")) {
                                        JSONObject properties = json.getJSONObject("properties");
                                        // getBoolean also accepts the strings "true" and "false".
                                        // The timestamp is kept only when dp_sensor is present,
                                        // unlike the alarm host, which keeps it for any report.
                                        if (!properties.isNull("dp_sensor")) {
                                            if (properties.getBoolean("dp_sensor")) {
                                                doorSensorDevice.setSensorState(true);
                                            } else {
                                                doorSensorDevice.setSensorState(false);
                                            }
                                            if (!json.isNull("timestamp")) {
                                                doorSensorDevice.getMqttTimestampMap()
                                                    .put("dp_sensor",
                                                        json.getLong("timestamp"));
                                            }
                                        }
                                        if (!properties.isNull("dp_sensor_battery_status")) {
                                            doorSensorDevice.setSubBatteryStatus(properties.getInt(
                                                "dp_sensor_battery_status"));
                                        }
                                        for (String key : propertyValues.keySet()) {
                                            if (!properties.isNull(key)) {
                                                PropertyValue value = (PropertyValue) propertyValues.get(key);
                                                if (value != null) {
                                                    value.setValue(properties.getString(key));
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Motion sensors only take battery status and the generic per-key copy.
                        List<HumanBodySensorDevice> humanBodySensorDeviceList = (ArrayList<HumanBodySensorDevice>) AppGlobals.humanBodySensors;
                        for (HumanBodySensorDevice humanBodySensorDevice : humanBodySensorDeviceList) {
                            if (("/device/" + humanBodySensorDevice.getProductId() + "/"
                                + humanBodySensorDevice.getDeviceId() + "/message/property/report")
                                .equals(topic) || ("/device/" + humanBodySensorDevice.getProductId()
                                + "/" + humanBodySensorDevice.getDeviceId()
                                + "/message/property/write/reply").equals(topic)) {
                                if (humanBodySensorDevice.getPropertyValues() == null) {
                                    continue;
                                }
                                HashMap<String, ?> propertyValues =
                                    humanBodySensorDevice.getPropertyValues();
                                try {
                                    JSONObject json = new JSONObject(payload);
                                    if (!json.isNull("properties")) {
                                        JSONObject properties = json.getJSONObject("properties");
                                        if (!properties.isNull("dp_sensor_battery_status")) {
                                            humanBodySensorDevice.setSubBatteryStatus(properties.getInt(
                                                "dp_sensor_battery_status"));
                                        }
                                        for (String key : propertyValues.keySet()) {
                                            if (!properties.isNull(key)) {
                                                PropertyValue value = (PropertyValue) propertyValues.get(key);
                                                if (value != null) {
                                                    value.setValue(properties.getString(key));
                                                }
                                            }
                                        }
                                    }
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
     * Inserts rows that the TSL does not supply, each only when no row with its id exists, so
     * running on every onResume adds none twice. Name goes to index 0, id to 1, timed arming to 5
     * and firmware upgrade to the end. Example: with 3 TSL rows the list has 5 rows after name and
     * id, so timed arming lands at index 5, the end; with 2 TSL rows it has only 4 and timed
     * arming is not added. Any exception, such as a null list, is caught and the rows added so far
     * stay.
     */
    private void addFixMenuToDevice() {
        try {
            PropertyValue sectionPropertyValue = new PropertyValue();
            PropertyValue propertyValue = new PropertyValue();
            sectionPropertyValue.setType(ETSLValueType.OBJECT);
            sectionPropertyValue.setPropertyName(getString(R.string.device_name));
            sectionPropertyValue.setId("dp_deviceName");
            sectionPropertyValue.setProperty("dp_deviceName");
            // Value and format value are the same JSON object text, {"dp_deviceName":"<name>"},
            // which the object editor reads by key.
            sectionPropertyValue.setValue(
                "{\"dp_deviceName\":\"" + alarmHostDevice.getDeviceName()
                    + "\"}");
            sectionPropertyValue.setFormatValue(
                "{\"dp_deviceName\":\"" + alarmHostDevice.getDeviceName()
                    + "\"}");

            //objectTSL
            Propertie objectPropertie = new Propertie();
            objectPropertie.setId("dp_deviceName");
            objectPropertie.setName(getString(R.string.device_name));
            Expand expand = new Expand();
            expand.setReadOnly(false);
            expand.setRuleExec(false);
            expand.setRuleCondition(false);
            expand.setMaxLength("100");
            expand.setSource("device");
            expand.setStorageType("direct");
            objectPropertie.setExpand(expand);
            ObjectType objectType = new ObjectType();
            HashMap<String, Propertie> objectTypePropertieMap = new HashMap<>();
            objectType.setType("object");
            Propertie propertieChild = new Propertie();
            propertieChild.setName(getString(R.string.device_name));
            propertieChild.setId("dp_deviceName");
            StringType stringType = new StringType("string", expand);
            propertieChild.setValueType(stringType);
            objectTypePropertieMap.put("dp_deviceName", propertieChild);
            objectType.setProperties(objectTypePropertieMap);
            objectPropertie.setValueType(objectType);

            sectionPropertyValue.setTslProperty(objectPropertie);
            // The name row is always put first, ahead of the TSL rows.
            if (isIdAbsent(sectionPropertyValue.getId())) {
                propertyValueList.add(0, sectionPropertyValue);
            }

            //dp_deviceId
            propertyValue.setType(ETSLValueType.STRING);
            propertyValue.setPropertyName(getString(R.string.iot_device_id));
            propertyValue.setId("dp_deviceId");
            propertyValue.setProperty("dp_deviceId");
            propertyValue.setValue(alarmHostDevice.getDeviceId());
            propertyValue.setFormatValue(alarmHostDevice.getDeviceId());

            //StringTSL
            Propertie stringPropertie = new Propertie();
            Expand stringExpand = new Expand();
            stringExpand.setReadOnly(true);
            stringExpand.setRuleExec(false);
            stringExpand.setRuleCondition(false);
            stringExpand.setSource("device");
            stringExpand.setStorageType("direct");
            stringPropertie.setExpand(stringExpand);
            StringType idStringType = new StringType("string", stringExpand);
            stringPropertie.setValueType(idStringType);
            stringPropertie.setId("dp_deviceId");
            stringPropertie.setName("dp_deviceId");

            propertyValue.setTslProperty(stringPropertie);
            // Index 1 places the id right after the name row; the size check only avoids an
            // out-of-range insert.
            if (isIdAbsent(propertyValue.getId()) && propertyValueList.size() >= 1) {
                propertyValueList.add(1, propertyValue);
            }
            //定时布撤防
            PropertyValue propertyValue2 = new PropertyValue();
            propertyValue2.setType(ETSLValueType.STRING);
            propertyValue2.setPropertyName(getString(R.string.iot_device_timed_arming_disarming));
            propertyValue2.setId("dp_timing_arming");
            propertyValue2.setProperty("dp_timing_arming");
            propertyValue2.setValue("");
            propertyValue2.setFormatValue("");

            //定时布撤防
            if (isIdAbsent(propertyValue2.getId()) && propertyValueList.size() >= 5) {
                propertyValueList.add(5, propertyValue2);
            }
            //固件升级
            PropertyValue propertyValue3 = new PropertyValue();
            // FUNCTION rows are routed by property name in onItemClick; the value "1.0.0" is fixed
            // here and is not read from the device.
            propertyValue3.setType(ETSLValueType.FUNCTION);
            propertyValue3.setPropertyName(getString(R.string.setting_firmwareupgrade));
            propertyValue3.setId("firmwareUpgrade");
            propertyValue3.setProperty("firmwareUpgrade");
            propertyValue3.setValue("1.0.0");
            if (isIdAbsent(propertyValue3.getId())) {
                propertyValueList.add(propertyValueList.size(), propertyValue3);
            }

            // Only logs the language row, if there is one.
            for (PropertyValue pv : propertyValueList) {
                if (pv.getProperty().equals("dp_language")) {
                    Logger.debug("IOTAlarmHostSettingActivity", "addFixMenuToDevice dp_language:" + new Gson().toJson(pv));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan comparing each row's id with equals; true means no row has this id yet.
     */
    private boolean isIdAbsent(String id) {
        for (int i = 0; i < propertyValueList.size(); i++) {
            if (propertyValueList.get(i).getId().equals(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * One handler for the three views bound in the ViewBinder, told apart by view id.
     */
    @OnClick({
        R.id.ly_navigate_rightsave, R.id.btn_navigate_left,
        R.id.ly_delete_camera
    }) public void onClick(View view) {
        switch (view.getId()) {
            // Passes the device on to the common function list under the photodoorbell cache key,
            // which that screen reads; initView hides this view, so the branch runs only if it is
            // shown again.
            case R.id.ly_navigate_rightsave://设置
                ZendevoApplication.getInstance()
                    .putCache("extra_photodoorbell_entity", alarmHostDevice);
                ActivityNavigator.navigate(IOTAlarmHostSettingActivity.this,
                    IOTCommonFunctionListActivity.class, false);
                break;
            // Deletion waits for the confirmation dialog and is not started here.
            case R.id.ly_delete_camera://删除设备
                showDeleteDialog();
                break;

            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override public void destroy() {

    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so after an editor closes the fixed rows are checked again and the
        // adapter is fed the current list.
        initView();
    }

    private void initView() {
        navigateTitle.setText(R.string.s_device_setting);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        tv_navigate_right_save.setText(R.string.wifi_more);
        lv_iot_function_list.setDividerHeight(0);
        ly_reboot_camera.setVisibility(View.GONE);
        // Looks up the same id as ly_navigate_rightsave, so it overrides the VISIBLE set above and
        // the more button ends hidden.
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.GONE);
        addFixMenuToDevice();
        // The adapter is built once; later resumes hand it the same list again through setData.
        if (adapter == null) {
            adapter = new FunctionListAdapter(IOTAlarmHostSettingActivity.this, propertyValueList,
                false);
        } else {
            adapter.setData(propertyValueList);
        }
        adapter.setEditable(false);
        // Registered as listener so the adapter can call onPropertyChanged and onPropertyUpdated
        // to show and hide progress.
        adapter.setListener(this);
        lv_iot_function_list.setAdapter(adapter);
        lv_iot_function_list.setOnItemClickListener(
            (parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    /**
     * 条目点击事件
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes a tap by row type: OBJECT opens the TSL display screen, ENUM shows a picker in
        // place, FUNCTION opens sharing or firmware upgrade, and any other type opens the defense
        // schedule or a basic type editor. Every editor uses request code 1, which
        // onActivityResult expects.
        if (propertyValueList != null) {
            selectedValue = propertyValueList.get(position);
            if (selectedValue != null) {
                if (ETSLValueType.OBJECT == selectedValue.getType()) {
                    // Call and SMS number rows and every other object row open the same screen
                    // with the same extra.
                    if ("dp_call_number".equals(selectedValue.getProperty()) || (
                        "dp_sms_number".equals(selectedValue.getProperty()))) {
                        Intent intent =
                            new Intent(IOTAlarmHostSettingActivity.this, SubIotDeviceTslDisplayActivity.class);
                        intent.putExtra("iot_tsl_data", selectedValue);
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        Intent intent =
                            new Intent(IOTAlarmHostSettingActivity.this, SubIotDeviceTslDisplayActivity.class);
                        intent.putExtra("iot_tsl_data", selectedValue);
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                } else if (ETSLValueType.ENUM == selectedValue.getType()) {
                    if (selectedValue.getTslProperty() != null) {
                        // An ENUM row's TSL value type is cast to EnumType; its elements are the
                        // picker options, each with a stored value and a shown text.
                        EnumType enumTypeObject =
                            (EnumType) selectedValue.getTslProperty().getValueType();
                        List<Element> elementList = enumTypeObject.getElementList();
                        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this,
                            (options1, option2, options3, v) -> {
                                onPropertyChanged(selectedValue);
                                String value = elementList.get(options1).getValue();
                                String text = elementList.get(options1).getText();
                                SetPropertyRequest request =
                                    new SetPropertyRequest(selectedValue.getDeviceId(),
                                        selectedValue.getProperty(), value);
                                RequestManager.getInstance()
                                    .submit(RequestManager.createWithMode(2, new RequestCallback() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse, Object o2) {
                                            // selectedValue is read when the reply arrives, not
                                            // when the picker opened, so the value goes into
                                            // whichever row is selected at that moment.
                                            if (selectedValue != null) {
                                                selectedValue.setValue(value);
                                                selectedValue.setFormatValue(text);
                                                onPropertyUpdated(selectedValue);
                                            }
                                        }

                                        @Override
                                        public void onFailure(ApiResponse apiResponse, int errCode,
                                            String msg) {
                                            if (selectedValue != null) {
                                                onPropertyUpdated(selectedValue);
                                            }
                                            // Error code 110002 is shown as the device being
                                            // offline; any other code gives the generic set
                                            // failure message.
                                            if (errCode == 110002) {
                                                ToastUtils.show(R.string.device_is_offline);
                                            } else {
                                                ToastUtils.show(R.string.set_fail);
                                            }
                                        }
                                    }, request).build());
                            });
                        pickerBuilder.setOptionsSelectChangeListener(
                            (options1, option2, options3) -> {
                                //返回的分别是三个级别的选中位置
                                String tx = "options1: " + options1 + "\noptions2: "
                                    + option2 + "\noptions3: " + options3;
                            });
                        pickerBuilder.setSubmitText(getString(R.string.s_confirm));
                        pickerBuilder.setCancelText(getString(R.string.s_cancel));
                        pickerBuilder.setTitleText("");
                        pickerBuilder.setContentTextSize(14);
                        pickerBuilder.setTitleSize(16);
                        // Every color here picks the light resource when themeStyle is 0 and the
                        // dark one for any other value.
                        pickerBuilder.setTitleColor(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_3
                                : R.color.dark_text_style_3));
                        pickerBuilder.setSubmitColor(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1
                                : R.color.dark_app_theme_main_color_1));
                        pickerBuilder.setCancelColor(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_6
                                : R.color.dark_text_style_6));
                        pickerBuilder.setTitleBgColor(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg
                                : R.color.dark_navigate_bar_bg));
                        pickerBuilder.setBgColor(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_main_bg
                                : R.color.dark_main_bg));
                        pickerBuilder.setTextColorCenter(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1
                                : R.color.dark_app_theme_main_color_1));
                        pickerBuilder.setTextColorOut(getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_reverse_90
                                : R.color.dark_reverse_90));
                        pickerBuilder.setCyclic(false, false, false);
                        // The builder starts at the first option; the real selection is set after
                        // show, below.
                        pickerBuilder.setSelectOptions(0, 0, 0);
                        pickerBuilder.isCenterLabel(true);
                        pickerBuilder.isDialog(false);
                        pickerBuilder.setItemVisibleCount(4);
                        com.bigkoo.pickerview.view.OptionsPickerView pickerView = pickerBuilder.build();
                        pickerView.setPicker(elementList, null, null);
                        pickerView.show();

                        // preselect the element matching the current value
                        int position2 = 0;
                        for (int i = 0; i < elementList.size(); i++) {
                            Element element = elementList.get(i);
                            if (selectedValue.getValue().equals(element.getValue())) {
                                position2 = i;
                                break;
                            }
                        }
                        pickerView.setSelectOptions(position2);
                    }
                } else {
                    if (ETSLValueType.FUNCTION == selectedValue.getType()) {
                        Logger.debug("IOTAlarmHostSettingActivity", "item onClick function=" + new Gson().toJson(selectedValue));
                        // Sharing passes the device id under the camera MAC key, with the
                        // photodoorbell device type value.
                        if ("shareDevice".equals(selectedValue.getProperty())) {
                            Map<String, Serializable> shareMap = new HashMap<>();
                            shareMap.put("share_camera_mac", alarmHostDevice.getDeviceId());
                            shareMap.put("device_type", EDeviceType.PHOTODOORBELL.getValue());
                            ActivityNavigator.navigateWithExtras(this, ShareIpcActivity.class, false, shareMap);
                        }
                        // Firmware upgrade needs device id, product id and the device's software
                        // version, which is passed under the appVersion key.
                        if ("firmwareUpgrade".equals(selectedValue.getProperty())
                            && (alarmHostDevice != null)) {
                            Map<String, Serializable> map = new HashMap<>();
                            map.put("deviceId", alarmHostDevice.getDeviceId());
                            map.put("productId", alarmHostDevice.getProductId());
                            map.put("appVersion", alarmHostDevice.getSoftwareVersion());
                            ActivityNavigator.navigateWithExtras(this, IOTDeviceFirmwareUpgradeActivity.class, false, map);
                        }
                    } else {
                        // The defense schedule screen reads the device from the cache, so it is
                        // put there before the screen starts.
                        if ("dp_timing_arming".equals(
                            selectedValue.getProperty())) {
                            ZendevoApplication.getInstance()
                                .putCache("extra_alarmhost_entity", alarmHostDevice);
                            Intent intent =
                                new Intent(IOTAlarmHostSettingActivity.this, AlarmHostDefenseSettingActivity.class);
                            intent.putExtra("iot_tsl_data", selectedValue);
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            Intent intent =
                                new Intent(IOTAlarmHostSettingActivity.this, IOTTslBasicTypeActivity.class);
                            intent.putExtra("iot_tsl_data", selectedValue);
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                }
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 counts as a saved edit; any other result,
        // including a plain back, changes nothing. In that case the intent is expected to carry
        // the edited row.
        if (1 == requestCode) {
            if (2 == resultCode) {
                PropertyValue selectedValue2 = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
                if (selectedValue2 != null && selectedValue != null) {
                    selectedValue.setValue(selectedValue2.getValue());
                    selectedValue.setFormatValue(selectedValue2.getFormatValue());
                    // The edit is always copied into the selected row; STRING and NUMBER edits are
                    // also copied into the map entry with the same property name, which for TSL
                    // rows is the same object and for the fixed id row is absent.
                    switch (selectedValue.getType()) {
                        case STRING:
                        case NUMBER:
                            PropertyValue propertyValue = propertyValueMap.get(selectedValue2.getProperty());
                            if (propertyValue != null) {
                                propertyValue.setValue(selectedValue2.getValue());
                                propertyValue.setFormatValue(selectedValue2.getFormatValue());
                            }
                            break;
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Builds a confirmation dialog. The extra warning about child devices appears only when some
     * motion sensor, door sensor or remote in the global lists has this host's device id as its
     * parent id.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(IOTAlarmHostSettingActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        TextView tv_expired_content = (TextView) dialog.findViewById(R.id.tv_expired_content);
        tv_expired_content.setText(R.string.iot_device_delete_alarm_host_tip);
        boolean sonDevices = false;
        for (int i = 0; i < AppGlobals.humanBodySensors.size(); i++) {
            if (((HumanBodySensorDevice) AppGlobals.humanBodySensors.get(i)).getParentId().equals(alarmHostDevice.getDeviceId())) {
                sonDevices = true;
            }
        }
        for (int i = 0; i < AppGlobals.doorSensors.size(); i++) {
            if (((DoorSensorDevice) AppGlobals.doorSensors.get(i)).getParentId().equals(alarmHostDevice.getDeviceId())) {
                sonDevices = true;
            }
        }
        for (int i = 0; i < AppGlobals.remoteControls.size(); i++) {
            if (((RemoteControlDevice) AppGlobals.remoteControls.get(i)).getParentId().equals(alarmHostDevice.getDeviceId())) {
                sonDevices = true;
            }
        }
        if (!sonDevices) {
            tv_expired_content.setVisibility(View.GONE);
        } else {
            tv_expired_content.setVisibility(View.VISIBLE);
        }
        delete_ok.setText(R.string.s_continue);
        delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.s_delete_device_tip);
        //给确定按钮注册监听器
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                deleteDevice();
            }
        });
        //给取消按钮注册监听器
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//关闭dialog
            }
        });
    }

    /**
     * Deletes by the device's record id, not its device id. On success the host leaves the global
     * list, then matching child sensors are gathered into separate lists and removed with
     * removeAll, since removing during the for-each loop would throw
     * ConcurrentModificationException; the app then returns to MainActivity.
     */
    private void deleteDevice() {
        if (alarmHostDevice == null) return;
        showProgress();
        DeleteDeviceRequest request = new DeleteDeviceRequest(alarmHostDevice.getId());
        RequestManager.RequestBuilder builder = RequestManager.create(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                AppGlobals.alarmHosts.remove(alarmHostDevice);
                List<HumanBodySensorDevice> list = new ArrayList<>();
                for (HumanBodySensorDevice humanBodySensorDevice : (ArrayList<HumanBodySensorDevice>) AppGlobals.humanBodySensors) {
                    if (humanBodySensorDevice.getParentId().equals(alarmHostDevice.getDeviceId())) {
                        list.add(humanBodySensorDevice);
                        Logger.debug("IOTAlarmHostSettingActivity", "删除子设备(人体红外)：" + humanBodySensorDevice.getDeviceId());
                    }
                }
                AppGlobals.humanBodySensors.removeAll(list);
                List<DoorSensorDevice> list2 = new ArrayList<>();
                for (DoorSensorDevice doorSensorDevice : (ArrayList<DoorSensorDevice>) AppGlobals.doorSensors) {
                    if (doorSensorDevice.getParentId().equals(alarmHostDevice.getDeviceId())) {
                        list2.add(doorSensorDevice);
                        Logger.debug("IOTAlarmHostSettingActivity", "删除子设备(门磁)：" + doorSensorDevice.getDeviceId());
                    }
                }
                AppGlobals.doorSensors.removeAll(list2);
                List<RemoteControlDevice> list3 = new ArrayList<>();
                for (RemoteControlDevice remoteControlDevice : (ArrayList<RemoteControlDevice>) AppGlobals.remoteControls) {
                    if (remoteControlDevice.getParentId().equals(alarmHostDevice.getDeviceId())) {
                        list3.add(remoteControlDevice);
                        Logger.debug("IOTAlarmHostSettingActivity", "删除子设备(遥控器)：" + remoteControlDevice.getDeviceId());
                    }
                }
                AppGlobals.remoteControls.removeAll(list3);
                hideProgress("");
                ActivityNavigator.navigate(IOTAlarmHostSettingActivity.this, MainActivity.class, true);
            }

            @Override public void onFailure(ApiResponse apiResponse, int errCode, String msg) {
                hideProgress("");
                // popwindow and ly_include come from BaseActivity; without a popwindow the failure
                // shows only as the progress being hidden.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }
        }, request);
        // The delete request is submitted with high priority.
        builder.setPriority(com.android.volley.Request.Priority.HIGH);
        RequestManager.getInstance().submit(builder.build());
    }

    /**
     * A non-null upgrade info means a newer firmware exists and shows the red dot; a null result
     * or a failure hides it. The null checks on img_red_dot cover replies that arrive after the
     * views have been unbound.
     */
    private void checkFirmwareUpgrade(IvyTSLMode tslMode) {
        if (tslMode != null) {
            FirmwareUpgradeInfoRequest firmwareUpgradeInfoRequest = new FirmwareUpgradeInfoRequest(
                tslMode.getDeviceId());
            RequestManager.RequestBuilder requestBuilder = RequestManager.create(
                new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse, Object result) {
                        IOTFirmwareUpgradeInfo bean = (IOTFirmwareUpgradeInfo) result;
                        if (bean != null) {
                            if (img_red_dot != null) {
                                img_red_dot.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (img_red_dot != null) {
                                img_red_dot.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override public void onFailure(ApiResponse apiResponse, int errCode, String msg) {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.GONE);
                        }
                    }
                }, firmwareUpgradeInfoRequest);
            RequestManager.getInstance().submit(requestBuilder.build());
        }
    }

    /**
     * Same check as checkFirmwareUpgrade but keyed by device id, and it also sets the adapter's
     * new-firmware flag; that flag is changed only when both the red dot view and the adapter
     * exist.
     */
    private void refreshFirmwareRedDot(final String deviceId) {
        if (deviceId != null) {
            FirmwareUpgradeInfoRequest firmwareUpgradeInfoRequest = new FirmwareUpgradeInfoRequest(
                deviceId);
            RequestManager.RequestBuilder requestBuilder = RequestManager.create(
                new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse, Object result) {
                        IOTFirmwareUpgradeInfo bean = (IOTFirmwareUpgradeInfo) result;
                        if (bean != null) {
                            if (img_red_dot != null) {
                                img_red_dot.setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter.setHasNewFirmware(true);
                                }
                            }
                        } else {
                            if (img_red_dot != null) {
                                img_red_dot.setVisibility(View.GONE);
                                if (adapter != null) {
                                    adapter.setHasNewFirmware(false);
                                }
                            }
                        }
                    }

                    @Override public void onFailure(ApiResponse apiResponse, int errCode, String msg) {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.GONE);
                            if (adapter != null) {
                                adapter.setHasNewFirmware(false);
                            }
                        }
                    }
                }, firmwareUpgradeInfoRequest);
            RequestManager.getInstance().submit(requestBuilder.build());
        }
    }

    /**
     * Pairs with onPropertyChanged: hides the progress shown before a set request and redraws the
     * list with the new value.
     */
    @Override public void onPropertyUpdated(PropertyValue propertyValue) {
        hideProgress("");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called before a property is sent, so progress shows until onPropertyUpdated runs.
     */
    @Override public void onPropertyChanged(PropertyValue propertyValue) {
        showProgress();
    }
}
