/*
 * Shows and edits the settings of one IoT sub device. create reads the device from the application
 * cache under "extra_alarmhost_entity", builds the row list from its property map and registers an
 * MQTT listener. onResume then inserts fixed built-in rows and rebinds the list adapter. Tapping a
 * row opens an editor screen, a picker or an action, and edited values come back through
 * onActivityResult. Incoming MQTT reports update this device's rows as well as the shared alarm
 * host and sensor lists in AppGlobals. Deleting asks for confirmation, calls the server, removes
 * matching sensors from the global lists and returns to MainActivity.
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
import app.ui.dialog.TipDialog;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.iot.RemoteControlDevice;
import com.zendevo.zendevo.entity.iot.SubIotDevice;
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
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.module.iot.IOTCommonFunctionListActivity;
import com.zendevo.zendevo.module.iot.IOTFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.iot.IOTTslBasicTypeActivity;
import com.zendevo.zendevo.module.iot.adapter.FunctionListAdapter;
import com.zendevo.zendevo.module.setting.ShareIpcActivity;
import com.zendevo.zendevo.request.DeleteDeviceRequest;
import com.zendevo.zendevo.request.FirmwareUpgradeInfoRequest;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.google.gson.Gson;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Registers itself as the adapter's listener, so onPropertyChanged and onPropertyUpdated are the
 * hooks that show and hide progress around property saves.
 */
public class IOTSubDeviceSettingActivity extends BaseActivity implements FunctionListAdapter.PropertyAdapterListener {
    @BindView(R.id.img_red_dot)
    ImageView img_red_dot;
    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;
    @BindView(R.id.tv_navigate_right_save)
    TextView tv_navigate_right_save;
    /**
     * The rows the list displays, in order. It is filled from propertyValueMap in create and then
     * gets the built-in rows inserted at fixed indexes.
     */
    private List<PropertyValue> propertyValues;
    /**
     * The row last tapped. The enum request callbacks and onActivityResult write into this object,
     * so a later tap retargets them.
     */
    private PropertyValue selectedValue;
    SubIotDevice subDevice;
    private FunctionListAdapter functionAdapter;
    /**
     * The device's property map keyed by property name. onActivityResult looks entries up here by
     * the returned row's property name.
     */
    private HashMap<String, PropertyValue> propertyValueMap;


    /**
     * Inserts the name, parent host, id and timed arming rows at indexes 0, 1, 2 and 5. Each
     * insert is skipped when a row with that id already exists, so running it on every resume adds
     * no duplicates. Each insert from index 1 on also needs the list to be long enough: with 3
     * rows present, the timed arming row at index 5 is not added.
     */
    private void addBuiltInProperties() {
        try {
            //设备名
            PropertyValue propertyValue = new PropertyValue();
            propertyValue.setType(ETSLValueType.OBJECT);
            propertyValue.setPropertyName(getString(R.string.device_name));
            propertyValue.setId("dp_deviceName");
            propertyValue.setProperty("dp_deviceName");
            // The name row is an object type, so its value is a one-key JSON object; a device
            // named Hall gives {"dp_deviceName":"Hall"}. The name is put in unescaped.
            propertyValue.setValue("{\"dp_deviceName\":" + "\"" + subDevice.getDeviceName() + "\"}");
            propertyValue.setFormatValue("{\"dp_deviceName\":" + "\"" + subDevice.getDeviceName() + "\"}");
            Propertie propertie = new Propertie();
            propertie.setId("dp_deviceName");
            propertie.setName(getString(R.string.device_name));
            Expand expand = new Expand();
            expand.setReadOnly(false);
            expand.setRuleExec(false);
            expand.setMaxLength("100");
            expand.setRuleCondition(false);
            expand.setSource("device");
            expand.setStorageType("direct");
            propertie.setExpand(expand);
            ObjectType objectType = new ObjectType();
            HashMap<String, Propertie> properties = new HashMap<>();
            objectType.setType("object");
            Propertie propertie2 = new Propertie();
            propertie2.setName(getString(R.string.device_name));
            propertie2.setId("dp_deviceName");
            StringType stringType = new StringType("string", expand);
            propertie2.setValueType(stringType);
            properties.put("dp_deviceName", propertie2);
            objectType.setProperties(properties);
            propertie.setValueType(objectType);
            propertyValue.setTslProperty(propertie);
            // isPropertyIdAbsent scans the current list, so the index-0 insert happens only on the
            // first pass, and the later indexes are counted after it.
            if (isPropertyIdAbsent(propertyValue.getId())) {
                propertyValues.add(0, propertyValue);
            }
            //所属主机
            PropertyValue propertyValue2 = new PropertyValue();
            propertyValue2.setType(ETSLValueType.STRING);
            propertyValue2.setPropertyName(getString(R.string.iot_device_binding_host));
            propertyValue2.setId("dp_parentId");
            propertyValue2.setProperty("dp_parentId");
            // Stays empty when no alarm host id matches; the loop does not break, so if several
            // hosts match, the last one's name is used.
            String parentName = "";
            for (int i = 0; i < AppGlobals.alarmHosts.size(); i++) {
                if (subDevice.getParentId().equals(((AlarmHostDevice) AppGlobals.alarmHosts.get(i)).getDeviceId())) {
                    parentName = ((AlarmHostDevice) AppGlobals.alarmHosts.get(i)).getDeviceName();
                }
            }
            // The displayed value is the host's name, while formatValue keeps the raw parent id.
            propertyValue2.setValue(parentName);//显示父设备的名字
            propertyValue2.setFormatValue(subDevice.getParentId());
            Propertie propertie2_1 = new Propertie();
            Expand expand2_1 = new Expand();
            expand2_1.setReadOnly(true);
            expand2_1.setRuleExec(false);
            expand2_1.setRuleCondition(false);
            expand2_1.setSource("device");
            expand2_1.setStorageType("direct");
            propertie2_1.setExpand(expand2_1);
            StringType stringType2_1 = new StringType("string", expand2_1);
            propertie2_1.setValueType(stringType2_1);
            propertie2_1.setId("dp_parentId");
            propertie2_1.setName("dp_parentId");
            propertyValue2.setTslProperty(propertie2_1);
            // Index 1 needs at least one row in front of it, which the name row normally provides.
            if (isPropertyIdAbsent(propertyValue2.getId()) && propertyValues.size() >= 1) {
                propertyValues.add(1, propertyValue2);
            }
            //id
            PropertyValue propertyValue3 = new PropertyValue();
            propertyValue3.setType(ETSLValueType.STRING);
            propertyValue3.setPropertyName(getString(R.string.iot_device_id));
            propertyValue3.setId("dp_deviceId");
            propertyValue3.setProperty("dp_deviceId");
            propertyValue3.setValue(subDevice.getDeviceId());
            propertyValue3.setFormatValue(subDevice.getDeviceId());
            Propertie propertie3 = new Propertie();
            Expand expand3 = new Expand();
            expand3.setReadOnly(true);
            expand3.setRuleExec(false);
            expand3.setRuleCondition(false);
            expand3.setSource("device");
            expand3.setStorageType("direct");
            propertie3.setExpand(expand3);
            StringType stringType3_1 = new StringType("string", expand3);
            propertie3.setValueType(stringType3_1);
            propertie3.setId("dp_deviceId");
            propertie3.setName("dp_deviceId");
            propertyValue3.setTslProperty(propertie3);
            // Index 2 depends on the two rows above having been inserted or already being present.
            if (isPropertyIdAbsent(propertyValue3.getId()) && propertyValues.size() >= 2) {
                propertyValues.add(2, propertyValue3);
            }
            //定时布防撤防
            PropertyValue timePropertyValue = new PropertyValue();
            timePropertyValue.setType(ETSLValueType.STRING);
            timePropertyValue.setPropertyName("定时布防撤防");
            timePropertyValue.setId("dp_timing_arming");
            timePropertyValue.setProperty("dp_timing_arming");
            // This row has no TSL property or value; onFunctionItemClick recognises it only by its
            // property name.
            if (isPropertyIdAbsent(timePropertyValue.getId()) && propertyValues.size() >= 5) {
                propertyValues.add(5, timePropertyValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete request for subDevice's id at high priority. On success it drops sensors
     * with the same MAC from the global lists and opens MainActivity, and on failure it only shows
     * an error message.
     */
    private void deleteDevice() {
        if (subDevice == null) {
            return;
        }
        showProgress();
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(subDevice.getId());
        RequestManager.RequestBuilder builder = RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object result) {
                IOTSubDeviceSettingActivity.this.hideProgress("");
                try {
                    // Matching is by MAC address, so every entry with the same MAC in each of the
                    // three lists is a target for removal.
                    Iterator<HumanBodySensorDevice> stringIterator = AppGlobals.humanBodySensors.iterator();
                    while (stringIterator.hasNext()) {
                        HumanBodySensorDevice item = stringIterator.next();
                        if (item.getMacAddr().equals(subDevice.getMacAddr())) {
                            AppGlobals.humanBodySensors.remove(item);
                        }
                    }
                    Iterator<DoorSensorDevice> doorSensorDeviceIterator = AppGlobals.doorSensors.iterator();
                    while (doorSensorDeviceIterator.hasNext()) {
                        DoorSensorDevice item = doorSensorDeviceIterator.next();
                        if (item.getMacAddr().equals(subDevice.getMacAddr())) {
                            AppGlobals.doorSensors.remove(item);
                        }
                    }
                    Iterator<RemoteControlDevice> remoteControlDeviceIterator = AppGlobals.remoteControls.iterator();
                    while (remoteControlDeviceIterator.hasNext()) {
                        RemoteControlDevice item = remoteControlDeviceIterator.next();
                        if (item.getMacAddr().equals(subDevice.getMacAddr())) {
                            AppGlobals.remoteControls.remove(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Navigation happens even if the list cleanup above threw, because that exception
                // is caught and only printed.
                ActivityNavigator.startActivity(IOTSubDeviceSettingActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int errorCode, String errorMessage) {
                IOTSubDeviceSettingActivity.this.hideProgress("");
                // The failure message is shown only when popwindow is not null.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }
        }, deleteDeviceRequest);
        builder.setPriority(com.android.volley.Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }


    /**
     * Asks the server for upgrade info for the TSL device id and turns the red dot on when info
     * comes back. A null result or a failed request hides it.
     */
    private void checkFirmwareUpgrade(IvyTSLMode ivyTSLMode) {
        if (ivyTSLMode != null) {
            FirmwareUpgradeInfoRequest firmwareUpgradeInfo = new FirmwareUpgradeInfoRequest(ivyTSLMode.getDeviceId());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new RequestCallback() {
                @Override
                public void onSuccess(ApiResponse response, Object result) {
                    IOTFirmwareUpgradeInfo firmwareUpgradeInfo = (IOTFirmwareUpgradeInfo) result;
                    // A non-null result means a newer firmware exists; null means the device is
                    // current.
                    if (firmwareUpgradeInfo != null) {
                        //有新固件
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //已经是最新固件
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(ApiResponse apiResponse, int errorCode, String errorMessage) {
                    if (img_red_dot != null) {
                        img_red_dot.setVisibility(View.GONE);
                    }
                }
            }, firmwareUpgradeInfo).build());
        }
    }

    /**
     * Runs on every resume. It resets the title bar, adds the built-in rows and then creates the
     * adapter or feeds it the list again, so changes made on pushed screens appear on return.
     */
    private void refreshFunctionList() {
        navigateTitle.setText(R.string.s_device_setting);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        tv_navigate_right_save.setText(R.string.wifi_more);
        lv_iot_function_list.setDividerHeight(0);
        ly_reboot_camera.setVisibility(View.GONE);
        // This hides the same view that was made visible above, so the right button ends up
        // hidden.
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.GONE);
        addBuiltInProperties();
        // The adapter is created once and reused. Later calls only replace its data, and the
        // non-editable flag and listener are set again each time.
        if (functionAdapter == null) {
            functionAdapter = new FunctionListAdapter(this, propertyValues, false);
        } else {
            functionAdapter.setData(propertyValues);
        }
        functionAdapter.setEditable(false);
        functionAdapter.setListener(this);
        lv_iot_function_list.setAdapter(functionAdapter);
        // Row taps go to onFunctionItemClick with the tapped position, which indexes
        // propertyValues directly.
        lv_iot_function_list.setOnItemClickListener(this::onFunctionItemClick);
    }

    /**
     * 判断该属性是否未显示
     *
     * @param id 属性id
     * @return false 已显示
     */
    private boolean isPropertyIdAbsent(String id) {
        // Stays true when the list is empty, so the first call inserts every built-in row that
        // fits.
        boolean isEmpty = true;
        for (int i = 0; i < propertyValues.size(); i++) {
            if (propertyValues.get(i).getId().equals(id)) {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Sends the picked enum value for the selected row. Loading is shown first and hidden through
     * onPropertyUpdated on both success and failure.
     */
    private void applyEnumSelection(List<Element> list, int options1, int integer2, int integer3, View view) {
        // Shows progress through the listener hook; onPropertyUpdated hides it on both outcomes.
        onPropertyChanged(selectedValue);
        // The raw enum value is sent and stored, while the element's text becomes the displayed
        // formatValue.
        final String value = list.get(options1).getValue();
        final String text = list.get(options1).getText();
        SetPropertyRequest request = new SetPropertyRequest(selectedValue.getDeviceId(), selectedValue.getProperty(), value);
        // The callbacks read selectedValue when they run, so tapping another row before the reply
        // arrives updates that row instead.
        RequestManager.getInstance().enqueue(RequestManager.createTypedRequest(2, new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object result) {
                // On success both value and label are applied locally only after the server
                // accepts them.
                if (selectedValue != null) {
                    selectedValue.setValue(value);
                    selectedValue.setFormatValue(text);
                    onPropertyUpdated(selectedValue);
                }
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int errorCode, String errorMessage) {
                // On failure the row keeps its old value, but onPropertyUpdated still runs so that
                // progress is hidden.
                if (selectedValue != null) {
                    onPropertyUpdated(selectedValue);
                }
                // Error code 110002 gets the device-offline message, and every other code gets the
                // generic failure message.
                if (errorCode != 110002) {
                    ToastUtils.show(R.string.set_fail);
                } else {
                    ToastUtils.show(R.string.device_is_offline);
                }
            }
        }, request).build());
    }

    /**
     * Opens the editor that fits the tapped row's type. Object rows, enum rows and function rows
     * are checked first, then the timed arming row by name, and everything else goes to the basic
     * type editor. The screens opened with request code 1 report back through onActivityResult.
     */
    private void onFunctionItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (propertyValues != null) {
            selectedValue = propertyValues.get(position);
            if (selectedValue != null) {
                // Every object row, including the call and SMS number rows, opens
                // SubIotDeviceTslDisplayActivity with the row passed as a Serializable extra.
                if (ETSLValueType.OBJECT == selectedValue.getType()) {
                    if ("dp_call_number".equals(selectedValue.getProperty()) || "dp_sms_number".equals(selectedValue.getProperty())) {
                        Intent intent = new Intent(this, SubIotDeviceTslDisplayActivity.class);
                        intent.putExtra("iot_tsl_data", selectedValue);
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        Intent intent = new Intent(this, SubIotDeviceTslDisplayActivity.class);
                        intent.putExtra("iot_tsl_data", selectedValue);
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                } else if (ETSLValueType.ENUM == selectedValue.getType()) {
                    if (selectedValue.getTslProperty() != null) {
                        // The cast assumes the TSL value type of an enum row is an EnumType; an
                        // enum row without a TSL property does nothing when tapped.
                        EnumType enumType = (EnumType) selectedValue.getTslProperty().getValueType();
                        final List<Element> list = enumType.getElementList();
                        // The submit callback passes the captured list, so the picked index maps
                        // back to the same elements that are shown.
                        OptionsPickerBuilder builder = new OptionsPickerBuilder(IOTSubDeviceSettingActivity.this, (options1, options2, options3, v) -> applyEnumSelection(list, options1, options2, options3, v));
                        // The change listener only builds a string, so scrolling the picker has no
                        // effect until submit.
                        builder.setOptionsSelectChangeListener((options1, option2, options3) -> {
                            //返回的分别是三个级别的选中位置
                            String tx = "options1: " + options1 + "\noptions2: " + option2 + "\noptions3: " + options3;
                        });
                        // ok and cancel&theme color
                        builder.setSubmitText(getString(R.string.s_confirm));
                        builder.setCancelText(getString(R.string.s_cancel));
                        builder.setTitleText("");
                        int size = 14;
                        builder.setContentTextSize(size);
                        int size2 = 16;
                        builder.setTitleSize(size2);
                        // A themeStyle of 0 selects the light colour set, and any other value
                        // selects the dark set, for each themed element.
                        builder.setTitleColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3));
                        builder.setSubmitColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1));
                        builder.setCancelColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6));
                        builder.setTitleBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
                        builder.setBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg));
                        builder.setTextColorCenter(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1));
                        builder.setTextColorOut(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90));
                        builder.setCyclic(false, false, false);
                        // This default is overridden after show by setSelectOptions with the
                        // current value's index.
                        builder.setSelectOptions(0, 0, 0);
                        builder.isCenterLabel(true);
                        builder.isDialog(false);
                        builder.setItemVisibleCount(4);
                        com.bigkoo.pickerview.view.OptionsPickerView optionsPicker = builder.build();
                        optionsPicker.setPicker(list, null, null);
                        optionsPicker.show();
                        // Preselects the element whose value equals the row's value; for values
                        // "0","1","2" and a current value "2" this gives index 2, and no match
                        // leaves 0.
                        int currentSelect = 0;
                        for (int i = 0; i < list.size(); i++) {
                            Element element = list.get(i);
                            if (selectedValue.getValue().equals(element.getValue())) {
                                currentSelect = i;
                                break;
                            }
                        }
                        optionsPicker.setSelectOptions(currentSelect);
                    }
                } else if (ETSLValueType.FUNCTION == selectedValue.getType()) {
                    Logger.log("IOTAlarmHostSettingActivity", "item onClick function=" + new Gson().toJson(selectedValue));
                    if ("shareDevice".equals(selectedValue.getProperty())) {
                        Map<String, Serializable> data = new HashMap<>();
                        data.put("share_camera_mac", subDevice.getDeviceId());
                        data.put("device_type", EDeviceType.PHOTODOORBELL.getValue());
                        ActivityNavigator.startActivityWithParams(IOTSubDeviceSettingActivity.this, ShareIpcActivity.class, false, data);
                    }
                    if ("firmwareUpgrade".equals(selectedValue.getProperty())) {
                        if (subDevice != null) {
                            ActivityNavigator.startActivity(IOTSubDeviceSettingActivity.this, IOTFirmwareUpgradeActivity.class, false);
                        }
                    }
                } else if ("dp_timing_arming".equals(selectedValue.getProperty())) {
                    //定时布防撤防
                    ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", subDevice);
                    // Timed arming passes the device through the same application cache key that
                    // create reads, so the defense screen finds this sub device.
                    Intent intent = new Intent(this, AlarmHostDefenseSettingActivity.class);
                    intent.putExtra("iot_tsl_data", selectedValue);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    // Any other row type, such as a string or number, goes to the basic type
                    // editor; this includes the built-in name-less rows like parent id and device
                    // id.
                    Intent intent = new Intent(this, IOTTslBasicTypeActivity.class);
                    intent.putExtra("iot_tsl_data", selectedValue);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        }
    }

    /**
     * Initialization hook of BaseActivity. Everything after ButterKnife.bind depends on the cached
     * device, so a null cache entry leaves propertyValues unset and no MQTT listener registered.
     */
    @Override
    public void create() {
        setContentView(R.layout.iot_common_list_view);
        ButterKnife.bind(this);
        // The device arrives through the application cache instead of the intent, under the key
        // that other screens write before opening this one.
        subDevice = (SubIotDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
        if (subDevice != null) {
            propertyValueMap = subDevice.getPropertyValues();
            Logger.log("IOTAlarmHostSettingActivity", "create propertyValues=" + new Gson().toJson(propertyValueMap));
            Logger.log("IOTAlarmHostSettingActivity", "create tsl=" + new Gson().toJson(subDevice.getIvyTSLMode()));
            // Runs before the list is built from the map, so whatever it leaves in
            // propertyValueMap becomes a row.
            AlarmHostMode.parsingTSLMode(subDevice.getIvyTSLMode(), propertyValueMap);
            propertyValues = new ArrayList<>();
            // The rows follow the HashMap's iteration order, and the built-in rows are then
            // inserted at fixed positions among them.
            for (String key : propertyValueMap.keySet()) {
                propertyValues.add(propertyValueMap.get(key));
            }
            final IvyTSLMode tslMode = subDevice.getIvyTSLMode();
            // Both the firmware check and the MQTT listener need the TSL mode, because its product
            // and device ids form the topics matched below.
            if (tslMode != null) {
                checkFirmwareUpgrade(subDevice.getIvyTSLMode());
                // The listener is set on the shared MqttConnectionManager instance, and only
                // onMessageArrived does any work.
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onConnectSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void onConnectFailure(IMqttToken asyncActionToken, Throwable error) {

                    }

                    @Override
                    public void onMessageArrived(String topic, String mesage, int qos) {
                        Logger.log("IOTAlarmHostSettingActivity", "IOTSubDeviceSettingActivity message:" + mesage + " topic:" + topic);
                        // A report topic has the form
                        // /device/productId/deviceId/message/property/report; for product p1 and
                        // device d9 that is /device/p1/d9/message/property/report.
                        if (("/device/" + tslMode.getProductId() + "/" + tslMode.getDeviceId() + "/message/property/report").equals(topic)) {
                            if (subDevice.getPropertyValues() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(mesage);
                                    if (!jsonObject.isNull("properties")) {
                                        JSONObject properties = jsonObject.getJSONObject("properties");
                                        if (propertyValues != null) {
                                            if (functionAdapter != null) {
                                                //主动上报
                                                for (PropertyValue subPropertyValue : propertyValues) {
                                                    // Only rows whose property name appears in the
                                                    // report with a non-null value are overwritten, and
                                                    // the value is stored as its string form.
                                                    if (!properties.isNull(subPropertyValue.getProperty())) {
                                                        subPropertyValue.setValue(properties.getString(subPropertyValue.getProperty()));
                                                    }
                                                }
                                                functionAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // Sensor state and battery are written to subDevice
                                        // whenever the report carries them, even when the list or
                                        // adapter is not ready.
                                        if (!properties.isNull("dp_sensor")) {
                                            if (properties.getBoolean("dp_sensor")) {//传感器开
                                                subDevice.setSensorState(true);
                                            } else {//关
                                                subDevice.setSensorState(false);
                                            }
                                        }
                                        if (!properties.isNull("dp_sensor_battery_status")) {
                                            int battery = properties.getInt("dp_sensor_battery_status");
                                            subDevice.setSubBatteryStatus(battery);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //遍历所有主机设备
                        for (AlarmHostDevice alarmHostDevice : (ArrayList<AlarmHostDevice>) AppGlobals.alarmHosts) {
                            // The global lists are scanned for every message, whatever the first
                            // topic check decided, so one report can update this screen's device
                            // and a matching global entry.
                            if (("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/online").equals(topic)) {
                                alarmHostDevice.setIOTonline(true);
                            }
                            if (("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/offline").equals(topic)) {
                                alarmHostDevice.setIOTonline(false);
                            }
                            if (("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/message/property/report").equals(topic)
                                    || ("/device/" + alarmHostDevice.getProductId() + "/" + alarmHostDevice.getDeviceId() + "/message/property/write/reply").equals(topic)) {
                                if (alarmHostDevice.getPropertyValues() != null) {
                                    HashMap<String, PropertyValue> values = alarmHostDevice.getPropertyValues();
                                    try {
                                        JSONObject jsonObject = new JSONObject(mesage);
                                        if (!jsonObject.isNull("properties")) {
                                            JSONObject properties = jsonObject.getJSONObject("properties");
                                            // The arm mode value from the report is stored
                                            // directly as the host's arming status.
                                            if (!properties.isNull("dp_arm_mode")) {//主机布撤防状态
                                                alarmHostDevice.setArmingStatus(properties.getInt("dp_arm_mode"));
                                            }
                                            // The message timestamp is recorded under dp_arm_mode
                                            // whenever present, even when the report has no
                                            // dp_arm_mode.
                                            if (!jsonObject.isNull("timestamp")) {
                                                alarmHostDevice.getMqttTimestampMap().put("dp_arm_mode", jsonObject.getLong("timestamp"));
                                            }
                                            // Checked after dp_arm_mode, so a true dp_sos sets
                                            // status 3 even when the same message also carries an
                                            // arm mode; a false value changes nothing.
                                            if (!properties.isNull("dp_sos")) {//紧急报警
                                                boolean sos = properties.getBoolean("dp_sos");
                                                if (sos) {
                                                    alarmHostDevice.setArmingStatus(3);//紧急
                                                }
                                            }
                                            if (!properties.isNull("low_battery_alarm")) {//低电量报警
                                                // Read as a string and then parsed, so both "2" and
                                                // 2 in the JSON give 2.
                                                Integer battery = Integer.valueOf(properties.getString("low_battery_alarm"));
                                                alarmHostDevice.setBatteryStatus(battery);
                                            }
                                            if (!properties.isNull("dp_charge_stat")) {//是否正在充电
                                                Integer charging = Integer.valueOf(properties.getString("dp_charge_stat"));
                                                alarmHostDevice.setCharging(charging);
                                            }
                                            //主动上报
                                            Set<String> keys = values.keySet();
                                            // Copies the report into the host's stored property
                                            // values by key; keys the report lacks keep their old
                                            // values.
                                            for (String key : keys) {
                                                if (!properties.isNull(key)) {
                                                    PropertyValue propertyValue = values.get(key);
                                                    if (propertyValue != null) {
                                                        String property = properties.getString(key);
                                                        propertyValue.setValue(property);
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
                        // Door sensors take sensor state, battery and generic property values from
                        // report and write-reply topics.
                        for (DoorSensorDevice doorSensorDevice : (ArrayList<DoorSensorDevice>) AppGlobals.doorSensors) {
                            if (("/device/" + doorSensorDevice.getProductId() + "/" + doorSensorDevice.getDeviceId() + "/message/property/report").equals(topic)
                                    || ("/device/" + doorSensorDevice.getProductId() + "/" + doorSensorDevice.getDeviceId() + "/message/property/write/reply").equals(topic)) {
                                if (doorSensorDevice.getPropertyValues() != null) {
                                    HashMap<String, PropertyValue> values = doorSensorDevice.getPropertyValues();
                                    try {
                                        JSONObject jsonObject = new JSONObject(mesage);
                                        if (!jsonObject.isNull("properties")) {
                                            JSONObject properties = jsonObject.getJSONObject("properties");
                                            if (!properties.isNull("dp_sensor")) {
                                                if (properties.getBoolean("dp_sensor")) {//传感器开
                                                    doorSensorDevice.setSensorState(true);
                                                } else {//关
                                                    doorSensorDevice.setSensorState(false);
                                                }
                                                // Unlike the host branch, the timestamp is recorded
                                                // only when the message carries dp_sensor.
                                                if (!jsonObject.isNull("timestamp")) {
                                                    doorSensorDevice.getMqttTimestampMap().put("dp_sensor", jsonObject.getLong("timestamp"));
                                                }
                                            }
                                            if (!properties.isNull("dp_sensor_battery_status")) {
                                                int battery = properties.getInt("dp_sensor_battery_status");
                                                doorSensorDevice.setSubBatteryStatus(battery);
                                            }
                                            Set<String> keys = values.keySet();
                                            for (String key : keys) {
                                                if (!properties.isNull(key)) {
                                                    PropertyValue propertyValue = values.get(key);
                                                    if (propertyValue != null) {
                                                        String property = properties.getString(key);
                                                        propertyValue.setValue(property);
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
                        // Body sensors take only the battery status and the generic property
                        // values.
                        for (HumanBodySensorDevice humanBodySensorDevice : (ArrayList<HumanBodySensorDevice>) AppGlobals.humanBodySensors) {
                            if (("/device/" + humanBodySensorDevice.getProductId() + "/" + humanBodySensorDevice.getDeviceId() + "/message/property/report").equals(topic)
                                    || ("/device/" + humanBodySensorDevice.getProductId() + "/" + humanBodySensorDevice.getDeviceId() + "/message/property/write/reply").equals(topic)) {
                                if (humanBodySensorDevice.getPropertyValues() != null) {
                                    HashMap<String, PropertyValue> values = humanBodySensorDevice.getPropertyValues();
                                    try {
                                        JSONObject jsonObject = new JSONObject(mesage);
                                        if (!jsonObject.isNull("properties")) {
                                            JSONObject properties = jsonObject.getJSONObject("properties");
                                            if (!properties.isNull("dp_sensor_battery_status")) {
                                                int battery = properties.getInt("dp_sensor_battery_status");
                                                humanBodySensorDevice.setSubBatteryStatus(battery);
                                            }
                                            Set<String> keys = values.keySet();
                                            for (String key : keys) {
                                                if (!properties.isNull(key)) {
                                                    PropertyValue propertyValue = values.get(key);
                                                    if (propertyValue != null) {
                                                        String property = properties.getString(key);
                                                        propertyValue.setValue(property);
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
                    public void connectionLost(Throwable error) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken deliveryToken) {

                    }
                });
            }

        }
    }

    @Override
    public void onPropertyChanged(PropertyValue propertyValue) {
        // Called before an enum save; paired with the hideProgress in onPropertyUpdated.
        showProgress();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by every editor launched from a row tap; only a result code of 2
        // is applied, so RESULT_OK (-1) and cancel (0) leave the rows unchanged.
        if (1 == requestCode && 2 == resultCode) {
            // data is dereferenced without a check, so a result code of 2 requires an intent with
            // this extra.
            PropertyValue returnValue = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
            if (returnValue != null) {
                if (selectedValue != null) {
                    selectedValue.setValue(returnValue.getValue());//需要更新
                    switch (selectedValue.getType()) {
                        case NUMBER:
                        case STRING:
                            // For number and string rows the map entry with the same property name
                            // is updated as well; other types update only selectedValue.
                            PropertyValue propertyValue = propertyValueMap.get(returnValue.getProperty());
                            if (propertyValue != null) {
                                propertyValue.setValue(returnValue.getValue());
                            }
                            break;
                        default:
                            break;
                    }
                    // Redraws the list so the returned value shows without waiting for the next
                    // resume.
                    if (functionAdapter != null) {
                        functionAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @OnClick({R.id.ly_navigate_rightsave, R.id.btn_navigate_left, R.id.ly_delete_camera})
    public void onClick(View v) {
        // The three ids match those the ViewsUnbinder wires to onClick.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_rightsave:
                // The function list screen reads the device under a different cache key than the
                // one create uses.
                ZendevoApplication.getInstance().putCache("extra_photodoorbell_entity", subDevice);
                ActivityNavigator.startActivity(this, IOTCommonFunctionListActivity.class, false);
                break;
            case R.id.ly_delete_camera:
                showDeleteConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-button confirm dialog; only the confirm button triggers deleteDevice.
     */
    private void showDeleteConfirm() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_continue);
        delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.s_delete_device_tip);
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the progress indicator is
                // not shown under it.
                dialog.dismiss();
                deleteDevice();
            }
        });

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls refreshFunctionList, which depends on create having built propertyValues; the id
        // checks on the built-in rows keep repeated resumes from adding duplicates.
        refreshFunctionList();
    }

    @Override
    public void onPropertyUpdated(PropertyValue propertyValue) {
        // Closes the progress shown by onPropertyChanged, and then redraws so the row shows its
        // new or unchanged value.
        hideProgress("");
        if (functionAdapter != null) {
            functionAdapter.notifyDataSetChanged();
        }
    }

}
