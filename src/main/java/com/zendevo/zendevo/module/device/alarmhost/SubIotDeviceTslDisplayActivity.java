/*
 * Shows the child properties of one object-typed thing-model property of a sub-device as a list,
 * lets the user edit them, and writes the combined value back. create inflates the layout, binds
 * views and calls initData. initData splits the PropertyValue passed in the intent into rows,
 * fills the adapter and registers an MQTT listener that refreshes these rows and the globally
 * cached alarm hosts, door sensors and body sensors from property reports. A row click edits its
 * value in place with an option or time picker, opens a nested screen, or launches a basic-type
 * editor whose result comes back through onActivityResult. Save serialises every row into one JSON
 * object and either renames the device or sends a property write, then finishes with result code
 * 2; destroy removes the MQTT listener.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.request.UpdateDeviceNameEntity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.Propertie;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.PhotoDoorBellMode;
import com.zendevo.zendevo.module.iot.IOTTslBasicTypeActivity;
import com.zendevo.zendevo.module.iot.IOTTslDisplayActivity;
import com.zendevo.zendevo.module.iot.adapter.FunctionListAdapter;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.DateUtils;
import app.util.StringUtils;
import com.google.gson.Gson;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看子设备的物模型属性页面
 */
public class SubIotDeviceTslDisplayActivity extends BaseActivity implements FunctionListAdapter.PropertyAdapterListener {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;
    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;
    @BindView(R.id.ly_delete_camera)
    View ly_delete_camera;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    private FunctionListAdapter adapter;
    /**
     * Reset to false when a property write request fails.
     */
    private boolean requesting;
    /**
     * Parent object property read from the "iot_tsl_data" extra. Its value is the JSON that save
     * starts from, and on success it is overwritten with the JSON that was sent.
     */
    private PropertyValue currentTslValue;
    /**
     * Row instances shown by the adapter. Pickers, onActivityResult and the MQTT listener change
     * these same objects, so calling notifyDataSetChanged is enough to redraw them.
     */
    private List<PropertyValue> propertyValueList;
    /**
     * Becomes true when any child has expand info that is not read-only, and decides whether the
     * save button is visible.
     */
    private boolean hasWritableProperty = false;
    /**
     * Row last clicked. Picker callbacks and onActivityResult write into it, so it has to be set
     * by onFunctionItemClick before either of them runs.
     */
    private PropertyValue editingValue;
    /**
     * Child values keyed by property id, as parsed from currentTslValue. onActivityResult looks
     * rows up here by id.
     */
    HashMap<String, PropertyValue> propertyValueMap;
    /**
     * Read from the application cache under "extra_alarmhost_entity". It supplies the MQTT topic
     * ids and the id used for renames, and initData uses it without a null check.
     */
    IotDevice alarmHost;
    /**
     * Set during save when the alarm host model defines dp_sensor_name. In that case the new name
     * is also written to that property, and only that write's success closes the screen.
     */
    boolean sensorNameEnabled = false;
    /**
     * Bounds for the time picker, reassigned each time it opens.
     */
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();

    private void initData() {
        lv_iot_function_list.setDividerHeight(0);
        currentTslValue = (PropertyValue) getIntent().getSerializableExtra("iot_tsl_data");
        Logger.debug("SubIotDeviceTslDisplayActivity", "SubIotDeviceTslDisplayActivity _propertyValue:" + new Gson().toJson(currentTslValue));
        // The cached entry has to exist before this screen opens, because
        // alarmHost.getIvyTSLMode() is called further down unconditionally.
        alarmHost = (IotDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);

        // With no intent value, propertyValueList stays null and the adapter is built with null.
        // The save handler then returns early.
        if (currentTslValue!=null){
            navigateTitle.setText(currentTslValue.getPropertyName());
            navigateTitle.setSelected(true);
            navigateTitle.setFocusable(true);
            navigateTitle.setFocusableInTouchMode(true);

            // Row order follows the HashMap's iteration order, so rows are not arranged in model
            // order.
            propertyValueMap = PhotoDoorBellMode.parsingObjectTSLMode(currentTslValue);
            propertyValueList = new ArrayList<>();
            for (String key : propertyValueMap.keySet()) {
                PropertyValue p = propertyValueMap.get(key);
                if (p != null) {
                    propertyValueList.add(p);
                    // A child with missing expand info counts as read-only here, and one writable
                    // child is enough to show save.
                    if(p.getTslProperty()!=null && p.getTslProperty().getExpand()!=null && !p.getTslProperty().getExpand().isReadOnly()){
                        hasWritableProperty = true;
                    }
                }
            }
        }

        // The shared list layout also contains reboot and delete rows, which this screen hides.
        ly_reboot_camera.setVisibility(View.GONE);
        ly_delete_camera.setVisibility(View.GONE);
        // If initData runs again, the existing adapter is kept and only its data is swapped.
        if (adapter == null) {
            adapter = new FunctionListAdapter(this, propertyValueList, true);
        } else {
            adapter.setData(propertyValueList);
        }

        adapter.setListener(this);
        lv_iot_function_list.setAdapter(adapter);
        // Clicks go to onFunctionItemClick with the list position, which indexes propertyValueList
        // because the adapter shows that same list.
        lv_iot_function_list.setOnItemClickListener((parent, view, position, id)->onFunctionItemClick(parent, view, position, id));

        ly_navigate_save.setVisibility(hasWritableProperty?View.VISIBLE:View.GONE);

        // Live updates are subscribed only when the alarm host has a model. The listener is
        // registered on the shared connection manager and removed in destroy by setting it to
        // null.
        IvyTSLMode ivyTslMode = alarmHost.getIvyTSLMode();
        if (ivyTslMode != null){
            MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void onConnectSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void onMessageArrived(String topic, String message, int qos) {
                    Logger.debug("SubIotDeviceTslDisplayActivity", "messageArrived topic:" + topic+" message:" + message+ "qos:" + qos);
                    // Property reports and write replies for this alarm host update the visible
                    // rows.
                    if(("/device/" + ivyTslMode.getProductId() + "/" + ivyTslMode.getDeviceId() + "/" + "message/property/report").equals(topic)
                            || ("/device/" + ivyTslMode.getProductId() + "/" + ivyTslMode.getDeviceId() + "/" + "message/property/write/reply").equals(topic)) {
                        if (alarmHost.getPropertyValues() != null){
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                if (!jsonObject.isNull("properties")) {
                                    JSONObject property_value = jsonObject.getJSONObject("properties");
                                    // When the payload nests values under dp_call_number, and then
                                    // dp_sms_number, matching descends into that object. For
                                    // example properties {dp_call_number:{n1:"123"}} sets row n1
                                    // to "123". A non-object value at either key throws
                                    // JSONException, and the update is skipped.
                                    if (!property_value.isNull("dp_call_number"))
                                        property_value = property_value.getJSONObject("dp_call_number");
                                    if (!property_value.isNull("dp_sms_number"))
                                        property_value = property_value.getJSONObject("dp_sms_number");
                                    if (propertyValueList != null && adapter != null){
                                        for (PropertyValue propertyValue : propertyValueList){
                                            // Rows are matched by property id. A key that is
                                            // absent or null leaves the row unchanged, and every
                                            // value is stored as a string, so a number 5 becomes
                                            // "5".
                                            if (!property_value.isNull(propertyValue.getProperty())) {
                                                propertyValue.setValue(property_value.getString(propertyValue.getProperty()));
                                            }
                                        }
                                        // One redraw after all rows are updated, rather than one
                                        // per row.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The global lists are cast without checks, so they must be non-null and hold
                    // these types for the loops to run.
                    for (AlarmHostDevice alarmHostDevice : (ArrayList<AlarmHostDevice>) AppGlobals.alarmHosts){
                        // Online and offline topics change only the connection flag.
                        if(("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/" + "online").equals(topic)) {
                            alarmHostDevice.setIOTonline(true);
                        }
                        if(("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/" + "offline").equals(topic)) {
                            alarmHostDevice.setIOTonline(false);
                        }
                        if(("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/" + "message/property/report").equals(topic)
                                || ("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/" + "message/property/write/reply").equals(topic)) {
                            if (alarmHostDevice.getPropertyValues() != null){
                                HashMap<String, PropertyValue> propertyValues = alarmHostDevice.getPropertyValues();
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    if (!jsonObject.isNull("properties")) {
                                        JSONObject property_value = jsonObject.getJSONObject("properties");
                                        // dp_arm_mode sets the arming status directly. A true
                                        // dp_sos, checked afterwards, overrides it with status 3
                                        // in the same message.
                                        if(!property_value.isNull("dp_arm_mode")){
                                            alarmHostDevice.setArmingStatus(property_value.getInt("dp_arm_mode"));
                                        }
                                        // The message timestamp is stored under dp_arm_mode
                                        // whenever it is present, even when that message carried
                                        // no dp_arm_mode.
                                        if(!jsonObject.isNull("timestamp")){
                                            alarmHostDevice.getMqttTimestampMap().put("dp_arm_mode",jsonObject.getLong("timestamp"));
                                        }
                                        if(!property_value.isNull("dp_sos")){
                                            boolean isSos = property_value.getBoolean("dp_sos");
                                            if(isSos){
                                                alarmHostDevice.setArmingStatus(3);
                                            }
                                        }
                                        if(!property_value.isNull("low_battery_alarm")){
                                            // The value is read as a string and parsed with
                                            // Integer.valueOf, so a report of 1 or "1" both give
                                            // 1.
                                            alarmHostDevice.setBatteryStatus(Integer.valueOf(property_value.getString("low_battery_alarm")));
                                        }
                                        if(!property_value.isNull("dp_charge_stat")){
                                            alarmHostDevice.setCharging(Integer.valueOf(property_value.getString("dp_charge_stat")));
                                        }
                                        // After the specific fields, every cached property whose
                                        // key appears in the payload takes the new value as a
                                        // string. Payload keys the device has no entry for are
                                        // ignored.
                                        for(String key : propertyValues.keySet()){
                                            if (!property_value.isNull(key)) {
                                                PropertyValue propertyValue = propertyValues.get(key);
                                                if (propertyValue != null) {
                                                    propertyValue.setValue(property_value.getString(key));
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
                    for (DoorSensorDevice doorSensorDevice : (ArrayList<DoorSensorDevice>) AppGlobals.doorSensors){
                        if(("/device/" + doorSensorDevice.getProductId() + "/" + doorSensorDevice.getDeviceId() + "/" + "message/property/report").equals(topic)
                                || ("/device/" + doorSensorDevice.getProductId() + "/" + doorSensorDevice.getDeviceId() + "/" + "message/property/write/reply").equals(topic)) {
                            if (doorSensorDevice.getPropertyValues() != null){
                                HashMap<String, PropertyValue> propertyValues = doorSensorDevice.getPropertyValues();
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    if (!jsonObject.isNull("properties")) {
                                        JSONObject property_value = jsonObject.getJSONObject("properties");
                                        // The sensor state follows dp_sensor's boolean. Its
                                        // timestamp is stored only when dp_sensor itself is
                                        // present, unlike the alarm host branch.
                                        if(!property_value.isNull("dp_sensor")){
                                            boolean isAlarm = property_value.getBoolean("dp_sensor");
                                            if (isAlarm) {
                                                doorSensorDevice.setSensorState(true);
                                            } else {
                                                doorSensorDevice.setSensorState(false);
                                            }
                                            if(!jsonObject.isNull("timestamp")){
                                                doorSensorDevice.getMqttTimestampMap().put("dp_sensor",jsonObject.getLong("timestamp"));
                                            }
                                        }
                                        if (!property_value.isNull("dp_sensor_battery_status")) {
                                            doorSensorDevice.setSubBatteryStatus(property_value.getInt("dp_sensor_battery_status"));
                                        }
                                        for(String key : propertyValues.keySet()){
                                            if (!property_value.isNull(key)) {
                                                PropertyValue propertyValue = propertyValues.get(key);
                                                if (propertyValue != null) {
                                                    propertyValue.setValue(property_value.getString(key));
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
                    // Body sensors take only the battery status, followed by the generic property
                    // copy.
                    for (HumanBodySensorDevice humanBodySensorDevice : (ArrayList<HumanBodySensorDevice>) AppGlobals.humanBodySensors){
                        if(("/device/" + humanBodySensorDevice.getProductId() + "/" + humanBodySensorDevice.getDeviceId() + "/" + "message/property/report").equals(topic)
                                || ("/device/" + humanBodySensorDevice.getProductId() + "/" + humanBodySensorDevice.getDeviceId() + "/" + "message/property/write/reply").equals(topic)) {
                            if (humanBodySensorDevice.getPropertyValues() != null){
                                HashMap<String, PropertyValue> propertyValues = humanBodySensorDevice.getPropertyValues();
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    if (!jsonObject.isNull("properties")) {
                                        JSONObject property_value = jsonObject.getJSONObject("properties");
                                        if (!property_value.isNull("dp_sensor_battery_status")) {
                                            humanBodySensorDevice.setSubBatteryStatus(property_value.getInt("dp_sensor_battery_status"));
                                        }
                                        for(String key : propertyValues.keySet()){
                                            if (!property_value.isNull(key)) {
                                                PropertyValue propertyValue = propertyValues.get(key);
                                                if (propertyValue != null) {
                                                    propertyValue.setValue(property_value.getString(key));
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
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
        }
    }

    /**
     * Picks an editor by the clicked row's type. OBJECT opens a nested display screen, ENUM and
     * DATE open pickers that write straight into editingValue and the row's text, and any other
     * type starts IOTTslBasicTypeActivity with request code 1. Edits stay in memory until save
     * sends them.
     */
    private void onFunctionItemClick(AdapterView parent, View view, int position, long id) {
        if (this.propertyValueList != null) {
            PropertyValue propertyValue = this.propertyValueList.get(position);
            this.editingValue = propertyValue;
            if (propertyValue != null) {
                if (ETSLValueType.OBJECT == editingValue.getType()) {
                    Map<String,Serializable> extra = new HashMap<>();
                    extra.put("iot_tsl_data",editingValue);
                    // The child object is passed under the same "iot_tsl_data" key that this
                    // screen reads in initData.
                    ActivityNavigator.navigate(this, IOTTslDisplayActivity.class,false,extra);
                }else if (ETSLValueType.ENUM == editingValue.getType()){
                    TextView valueView = view.findViewById(R.id.tv_common_property_value);
                    if (editingValue.getTslProperty() != null){
                        // The cast assumes an ENUM property's value type is EnumType. With no TSL
                        // property, the click does nothing.
                        EnumType valueType = (EnumType) editingValue.getTslProperty().getValueType();
                        List<Element> elements = valueType.getElementList();

                        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                String id = elements.get(options1).getValue();
                                String text = elements.get(options1).getText();
                                valueView.setText(text);
                                if (editingValue != null){
                                    editingValue.setValue(id);
                                    editingValue.setFormatValue(text);
                                }
                            }
                        });

                        optionsPickerBuilder.setOptionsSelectChangeListener((options1, option2, options3) -> {
                            //返回的分别是三个级别的选中位置
                            String tx = "options1: " + options1
                                    + "\noptions2: " + option2
                                    + "\noptions3: " + options3;
                        });

                        optionsPickerBuilder.setSubmitText(getString(R.string.s_confirm));
                        optionsPickerBuilder.setCancelText(getString(R.string.s_cancel));
                        optionsPickerBuilder.setTitleText(editingValue.getPropertyName());
                        optionsPickerBuilder.setContentTextSize(14);
                        optionsPickerBuilder.setTitleSize(16);
                        optionsPickerBuilder.setTitleColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_text_style_3:R.color.dark_text_style_3));
                        optionsPickerBuilder.setSubmitColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_app_theme_main_color_1:R.color.dark_app_theme_main_color_1));
                        optionsPickerBuilder.setCancelColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_text_style_6:R.color.dark_text_style_6));
                        optionsPickerBuilder.setTitleBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_navigate_bar_bg:R.color.dark_navigate_bar_bg));
                        optionsPickerBuilder.setBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_main_bg:R.color.dark_main_bg));
                        optionsPickerBuilder.setTextColorCenter(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_app_theme_main_color_1:R.color.dark_app_theme_main_color_1));
                        optionsPickerBuilder.setTextColorOut(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_reverse_90:R.color.dark_reverse_90));
                        optionsPickerBuilder.setCyclic(false,false,false);
                        // This preselection is replaced after show by the index that matches the
                        // current value.
                        optionsPickerBuilder.setSelectOptions(0,0,0);
                        optionsPickerBuilder.isCenterLabel(true);
                        optionsPickerBuilder.isDialog(false);
                        optionsPickerBuilder.setItemVisibleCount(4);
                        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = optionsPickerBuilder.build();
                        pvOptions.setPicker(elements,null,null);
                        pvOptions.show();

                        // The wheel moves to the first element whose value equals the row's
                        // current value. With no value or no match it stays on index 0.
                        int defaultIndex = 0;
                        for (int i = 0; i < elements.size(); i++){
                            Element element = elements.get(i);
                            if (editingValue.getValue() != null && editingValue.getValue().equals(element.getValue())){
                                defaultIndex = i;
                                break;
                            }
                        }
                        pvOptions.setSelectOptions(defaultIndex);
                    }
                }else if ( ETSLValueType.DATE == editingValue.getType()){
                    TextView valueView = view.findViewById(R.id.tv_common_property_value);
                    // The picked time is written into this row's value view and into editingValue
                    // by the picker callback.
                    showTimePicker(valueView);
                }else {
                    Intent basicTypeIntent = new Intent(this, IOTTslBasicTypeActivity.class);
                    basicTypeIntent.putExtra("iot_tsl_data", editingValue);
                    basicTypeIntent.putExtra("is_iot_object", true);
                    // Request code 1 is the only one onActivityResult handles. The editor also
                    // receives is_iot_object set to true.
                    startActivityForResult(basicTypeIntent, 1);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        }
    }

    /**
     * Only the hour and minute wheels are enabled, by the fourth and fifth type flags. A pick is
     * stored as HH:mm, so 7:05 in the evening becomes "19:05".
     */
    private void showTimePicker(TextView valueView) {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        startDate.set(2000, 0, 1);
        endDate.set(2021, 11, 31);

        com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same HH:mm string is used for the row text, the raw value and the display
                // value.
                valueView.setText(DateUtils.format("HH:mm", date.getTime()));
                if (editingValue != null){
                    editingValue.setValue(DateUtils.format("HH:mm", date.getTime()));
                    editingValue.setFormatValue(DateUtils.format("HH:mm", date.getTime()));
                }
            }
        });
        timePickerBuilder.setTitleText("选择时间");
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
        timePickerBuilder.setTitleColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_text_style_3 : R.color.dark_text_style_3));
        timePickerBuilder.setSubmitColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1));
        timePickerBuilder.setCancelColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_text_style_6 : R.color.dark_text_style_6));
        timePickerBuilder.setTitleBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_navigate_bar_bg:R.color.dark_navigate_bar_bg));
        timePickerBuilder.setBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_main_bg:R.color.dark_main_bg));
        timePickerBuilder.setTextColorCenter(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_app_theme_main_color_1:R.color.dark_app_theme_main_color_1));
        timePickerBuilder.setTextColorOut(getResources().getColor(AppGlobals.appSetting.themeStyle==0?R.color.light_reverse_90:R.color.dark_reverse_90));
        timePickerBuilder.setItemVisibleCount(3);
        //设置日期范围
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.isCenterLabel(true);
        timePickerBuilder.build().show();
    }

    @Override
    public void destroy() {
        // Clearing the listener stops MQTT messages from updating this finished screen's rows and
        // adapter.
        MqttConnectionManager.getInstance().setListener(null);
    }

    @Override
    public void create() {
        // Views must be bound before initData, because it uses them immediately.
        setContentView(R.layout.iot_common_list_view);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.btn_navigate_left,R.id.ly_navigate_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_save:
                // Without a parent value or rows there is nothing to save, so the click is
                // ignored.
                if (currentTslValue == null || propertyValueList == null)
                    return;

                JSONObject property_value = null;
                try {
                    // Starts from the parent's current value so keys without a row are kept, and
                    // each row overwrites its own key. BOOLEAN and NUMBER rows are written typed
                    // only when their string parses. For example, BOOLEAN "true" is stored as true
                    // while "abc" is stored as the string "abc". A parent never set starts empty.
                    property_value = TextUtils.isEmpty(currentTslValue.getValue())
                            ? new JSONObject() : new JSONObject(currentTslValue.getValue());
                    Logger.debug("SubIotDeviceTslDisplayActivity", "property_value old=" + new Gson().toJson(propertyValueList));
                    for (PropertyValue propertyValue : propertyValueList) {
                        if(propertyValue.getType()== ETSLValueType.BOOLEAN && AppUtils.isBoolean(propertyValue.getValue())){
                            property_value.put(propertyValue.getProperty(), Boolean.parseBoolean(propertyValue.getValue()));
                        }else if(propertyValue.getType()==ETSLValueType.NUMBER && AppUtils.isNumeric(propertyValue.getValue())){
                            try {
                                property_value.put(propertyValue.getProperty(), Long.parseLong(propertyValue.getValue()));
                            } catch (NumberFormatException nfe) {
                                property_value.put(propertyValue.getProperty(), propertyValue.getValue());
                            }
                        }else {
                            property_value.put(propertyValue.getProperty(), propertyValue.getValue());
                        }
                    }
                } catch (JSONException e) {
                    // A malformed parent value makes the JSONObject constructor throw. The save
                    // then stops with a failure toast, and nothing is sent.
                    e.printStackTrace();
                    ToastUtils.show(R.string.set_fail);
                    return;
                }
                // The whole object is sent as one value of the parent property, not as one request
                // per row.
                String updatePropertyJsonString = property_value.toString();
                Logger.debug("SubIotDeviceTslDisplayActivity", "property_value=" + updatePropertyJsonString);
                // The progress view is hidden again by the request callbacks.
                showProgress();
                // A parent whose model id is dp_deviceName is saved through the device rename
                // request instead of a property write. getTslProperty must be non-null at this
                // point.
                if("dp_deviceName".equals(currentTslValue.getTslProperty().getId()) && alarmHost != null){

                    //设置名称
                    String deviceName = null;
                    try {
                        // If the JSON has no dp_deviceName key, deviceName stays null and the
                        // rename is still sent with that null.
                        deviceName = property_value.getString("dp_deviceName");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }

                    // sensorNameEnabled is only ever set to true here, so once one save finds
                    // dp_sensor_name it stays set for the life of this screen.
                    if (alarmHost.getIvyTSLMode() !=null){
                        HashMap<String, Propertie> properties = alarmHost.getIvyTSLMode().getProperties();
                        if (properties !=null && properties.containsKey("dp_sensor_name")){
                            sensorNameEnabled = true;
                        }
                    }

                    final String valueJson = updatePropertyJsonString;
                    UpdateDeviceNameEntity updateDeviceNameEntity = new UpdateDeviceNameEntity(alarmHost.getId(),deviceName,null);
                    // The rename request and, when enabled, the dp_sensor_name write are both
                    // started here without waiting for each other.
                    RequestManager.getInstance().execute(RequestManager.createRequest(new RequestCallback() {
                        @Override
                        public void onSuccess(ApiResponse response, Object responseBody) {
                            Logger.debug("SubIotDeviceTslDisplayActivity", "UpdateDeviceNameEntity result=" + responseBody.toString());
                            // When the sensor name is also written, that write's success closes
                            // the screen instead. A successful rename alone then leaves the screen
                            // open.
                            if (!sensorNameEnabled) {
                                //更新设备名成功
                                hideProgress("");
                                Intent intent = new Intent();
                                // The parent takes the sent JSON and is returned with result code
                                // 2, the same code this screen's own onActivityResult accepts from
                                // its editor.
                                currentTslValue.setValue(valueJson);
                                intent.putExtra("iot_tsl_data", currentTslValue);
                                setResult(2, intent);
                                finish();
                                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            }
                        }

                        @Override
                        public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
                            // A failed rename shows set_fail only when the popwindow field is not
                            // null.
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.set_fail);
                            }
                        }
                    }, updateDeviceNameEntity).build());

                    if (sensorNameEnabled){
                        // The name is sent to dp_sensor_name in StringUtils.urlEncodeHex form.
                        String unicode16_deviceName = StringUtils.urlEncodeHex(deviceName);
                        Logger.debug("SubIotDeviceTslDisplayActivity", "UpdateDeviceNameEntity unicode16_deviceName:" + unicode16_deviceName);
                        SetPropertyRequest setPropertyRequest = new SetPropertyRequest(alarmHost.getDeviceId(), "dp_sensor_name", unicode16_deviceName);
                        RequestManager.getInstance().execute(RequestManager.createIotRequest(2, new RequestCallback() {
                            @Override
                            public void onSuccess(ApiResponse response, Object responseBody) {
                                //更新设备名成功
                                hideProgress("");
                                Intent intent = new Intent();
                                currentTslValue.setValue(valueJson);
                                intent.putExtra("iot_tsl_data", currentTslValue);
                                setResult(2, intent);
                                finish();
                                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            }

                            @Override
                            public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
                                hideProgress("");
                                requesting = false;
                                Logger.debug("SubIotDeviceTslDisplayActivity","errorCode="+errorCode+" error="+errorMessage);
                                // Error code 110002 shows the device-offline message, and any
                                // other code shows the generic failure message.
                                if (errorCode != 110002)
                                    ToastUtils.show(R.string.set_fail);
                                else
                                    ToastUtils.show(R.string.device_is_offline);
                            }
                        }, setPropertyRequest).build());
                    }
                }else {
                    // Otherwise the JSON goes to the parent's device as the value of the parent's
                    // property id.
                    SetPropertyRequest setPropertyRequest = new SetPropertyRequest(currentTslValue.getDeviceId(), currentTslValue.getProperty(), updatePropertyJsonString);
                    final String valueJson = updatePropertyJsonString;
                    RequestManager.getInstance().execute(RequestManager.createIotRequest(2, new RequestCallback() {
                        @Override
                        public void onSuccess(ApiResponse response, Object responseBody) {
                            hideProgress("");
                            Intent intent = new Intent();
                            // The sent JSON becomes the parent's value, so the caller receives the
                            // object exactly as it was written.
                            currentTslValue.setValue(valueJson);
                            intent.putExtra("iot_tsl_data", currentTslValue);
                            setResult(2, intent);
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }

                        @Override
                        public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
                            hideProgress("");
                            requesting = false;
                            Logger.debug("SubIotDeviceTslDisplayActivity","errorCode="+errorCode+" error="+errorMessage);
                            if (errorCode != 110002)
                                ToastUtils.show(R.string.set_fail);
                            else
                                ToastUtils.show(R.string.device_is_offline);
                        }
                    }, setPropertyRequest).build());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPropertyUpdated(PropertyValue propertyValue) {
        // The adapter's rows are the same instances it already holds, so a redraw is enough to
        // show the updated value.
        hideProgress("");
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The adapter reports a pending update here; onPropertyUpdated hides the loading view again
     * and redraws.
     */
    @Override
    public void onPropertyChanged(PropertyValue propertyValue) {
        showProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the basic-type editor, is handled, and only result code 2
        // carries a value.
        switch (requestCode) {
            case 1:
                if (2 == resultCode) {
                    // data is dereferenced whenever resultCode is 2, so the editor has to return
                    // an Intent with that code.
                    PropertyValue propertyValue = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
                    if (propertyValue != null && editingValue != null) {
                        // editingValue takes the new value for every type. STRING and NUMBER also
                        // set the row found in propertyValueMap under the returned property id.
                        // Because the list rows are the map's values, this normally reaches the
                        // same object again.
                        editingValue.setValue(propertyValue.getValue());
                        switch (editingValue.getType()) {
                            case STRING:
                            case NUMBER:
                                PropertyValue finalPropertyValue = propertyValueMap.get(propertyValue.getProperty());
                                if (finalPropertyValue != null) {
                                    finalPropertyValue.setValue(propertyValue.getValue());
                                }
                                break;
                            default:
                                break;
                        }
                        // The redraw shows the new value in the row that was clicked.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
