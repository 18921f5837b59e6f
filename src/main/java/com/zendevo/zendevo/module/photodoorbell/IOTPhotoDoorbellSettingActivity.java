/*
 * Shows the settings list for one photo doorbell taken from the application cache and handles each
 * row according to its value type. create builds a list from the device's TSL property map and
 * subscribes to MQTT property reports that update those rows in place. On each resume, initView
 * adds three local rows (device info, share, firmware) and attaches FunctionListAdapter. Taps open
 * detail screens whose results return through onActivityResult, open an enum picker that writes
 * through SetPropertyRequest, or open share and firmware screens. Header buttons reboot or delete
 * the device after a confirmation dialog, and onPropertyChanged and onPropertyUpdated start and
 * stop the progress indicator around property writes.
 */
package com.zendevo.zendevo.module.photodoorbell;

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
import com.zendevo.zendevo.request.DeleteDeviceRequest;
import com.zendevo.zendevo.request.FirmwareUpgradeInfoRequest;
import app.request.IotDeviceRebootRequest2;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Expand;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.ObjectType;
import com.zendevo.zendevo.entity.tsl.PhotoDoorBellMode;
import com.zendevo.zendevo.entity.tsl.Propertie;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.StringType;
import com.zendevo.zendevo.module.iot.IOTCommonFunctionListActivity;
import com.zendevo.zendevo.module.iot.IOTFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.iot.IOTTslBasicTypeActivity;
import com.zendevo.zendevo.module.iot.adapter.FunctionListAdapter;
import com.zendevo.zendevo.module.setting.ShareIpcActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.google.gson.Gson;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter receives this activity as its listener in initView, so it can report property edits
 * through onPropertyChanged and onPropertyUpdated.
 */
public class IOTPhotoDoorbellSettingActivity extends BaseActivity implements FunctionListAdapter.PropertyAdapterListener {
    @BindView(R.id.img_red_dot)
    ImageView img_red_dot;
    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;
    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.tv_navigate_right_save)
    TextView tv_navigate_right_save;
    
    /**
     * Read from the application cache in create, so it is null when nothing is cached under the
     * key. rebootDevice, deleteDevice and isDeviceOffline check for that case.
     */
    PhotoDoorbell photoDoorbell;
    private FunctionListAdapter adapter;
    /**
     * Filled in create with the same PropertyValue objects that propertyValueMap holds, so a value
     * set through either one changes the displayed row. The three local rows exist only in this
     * list.
     */
    private List<PropertyValue> propertyValueList;
    private HashMap<String, PropertyValue> propertyValueMap;
    /**
     * The row tapped last. The enum picker callbacks and onActivityResult write results back into
     * it.
     */
    private PropertyValue selectedValue;

    /**
     * Runs on every resume, so each of the three inserts is guarded by isIdUnique to avoid
     * duplicates on later calls. For example, TSL rows [p1] become [deviceInfo, p1], then
     * [deviceInfo, p1, shareDevice], then [deviceInfo, p1, shareDevice, firmwareUpgrade]. A second
     * resume finds every id already present and adds nothing.
     */
    private void initPropertyValues() {
        try {
            PropertyValue value = new PropertyValue();
            value.setType(ETSLValueType.OBJECT);
            value.setPropertyName(getString(R.string.device_information));
            value.setId("deviceInfo");
            value.setProperty("deviceInfo");
            // The device-info row carries a JSON object string with deviceId and deviceName. The
            // same string serves as both the raw value and the display value.
            String jsonValue = "{\"deviceId\":\"" + photoDoorbell.getDeviceId() + "\",";
            jsonValue += "\"deviceName\":\"" + photoDoorbell.getDeviceName() + "\"}";
            value.setValue(jsonValue);
            value.setFormatValue(jsonValue);
            Propertie itemTslProperty = new Propertie();
            itemTslProperty.setId("deviceInfo");
            itemTslProperty.setName(getString(R.string.device_information));
            Expand expand = new Expand();
            expand.setReadOnly(false);
            expand.setRuleExec(false);
            expand.setRuleCondition(false);
            expand.setSource("device");
            expand.setStorageType("direct");
            itemTslProperty.setExpand(expand);
            // Describes the device-info object as two string sub-properties. deviceId is marked
            // read-only, and deviceName is not.
            ObjectType tslValueType = new ObjectType();
            HashMap<String, Propertie> properties = new HashMap<>();
            tslValueType.setType("object");
            Propertie nameProperty = new Propertie();
            nameProperty.setName(getString(R.string.device_name));
            nameProperty.setId("deviceName");
            Expand nameExpand = new Expand();
            nameExpand.setReadOnly(false);
            nameExpand.setRuleCondition(false);
            expand.setRuleExec(false);
            expand.setMaxLength("60");
            StringType nameTslValueType = new StringType("string", nameExpand);
            nameProperty.setValueType(nameTslValueType);
            Propertie idProperty = new Propertie();
            idProperty.setName(getString(R.string.iot_device_id));
            idProperty.setId("deviceId");
            Expand idExpand = new Expand();
            idExpand.setReadOnly(true);
            idExpand.setRuleCondition(false);
            idExpand.setRuleExec(false);
            idExpand.setMaxLength("60");
            StringType idTslValueType = new StringType("string", idExpand);
            idProperty.setValueType(idTslValueType);
            properties.put("deviceName", nameProperty);
            properties.put("deviceId", idProperty);
            tslValueType.setProperties(properties);
            itemTslProperty.setValueType(tslValueType);
            value.setTslProperty(itemTslProperty);

            if (isIdUnique(value.getId())) {
                propertyValueList.add(0, value);
            }
            PropertyValue iot_share_device = new PropertyValue();
            iot_share_device.setType(ETSLValueType.FUNCTION);
            iot_share_device.setPropertyName(getString(R.string.iot_share_device));
            iot_share_device.setId("shareDevice");
            iot_share_device.setProperty("shareDevice");
            // The share row goes at index 2 only when the list already holds deviceInfo plus at
            // least one more row. With no TSL rows the size is 1, and the share row is left out.
            if (isIdUnique(iot_share_device.getId()) && propertyValueList.size() >= 2) {
                propertyValueList.add(2, iot_share_device);
            }
            PropertyValue firmwareUpgrade = new PropertyValue();
            firmwareUpgrade.setType(ETSLValueType.FUNCTION);
            firmwareUpgrade.setPropertyName(getString(R.string.iot_firmware_information));
            firmwareUpgrade.setId("firmwareUpgrade");
            firmwareUpgrade.setProperty("firmwareUpgrade");
            firmwareUpgrade.setValue("1.0.0");
            if (isIdUnique(firmwareUpgrade.getId())) {
                propertyValueList.add(propertyValueList.size(), firmwareUpgrade);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the reboot request keyed by the device id and hides progress on both outcomes. Only a
     * failure shows a message, and only when popwindow exists.
     */
    private void rebootDevice() {
        if (photoDoorbell == null) {
            return;
        }
        showProgress();

        IotDeviceRebootRequest2 rebootDeviceRequest = new IotDeviceRebootRequest2(photoDoorbell.getDeviceId());
        RequestManager.getInstance().addRequest(RequestManager.newBuilder(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object data) {
                hideProgress("");
            }


            @Override
            public void onFailure(ApiResponse response, int otherErrorCode, String msg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }, rebootDeviceRequest).build());
    }

    private void deleteDevice() {
        if (photoDoorbell == null) {
            return;
        }

        // Delete is keyed by getId(), whereas reboot and firmware lookups use getDeviceId().
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(photoDoorbell.getId());
        RequestManager.RequestBuilder requestBuilder = RequestManager.newBuilder(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object data) {
                // After a successful delete the app navigates back to MainActivity, because this
                // screen's device no longer exists.
                ActivityNavigator.start(IOTPhotoDoorbellSettingActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(ApiResponse response, int otherErrorCode, String msg) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }
        }, deleteDeviceRequest);
        // High Volley priority lets the delete be dispatched ahead of normal-priority queued
        // requests.
        requestBuilder.setPriority(com.android.volley.Request.Priority.HIGH);

        RequestManager.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * Shows the red dot only when the firmware-upgrade lookup succeeds with non-null info. A null
     * result or a failure hides it, and the null checks cover callbacks that arrive after the
     * views are unbound.
     */
    private void updateRedDot(IvyTSLMode mode) {
        if (mode != null) {
            FirmwareUpgradeInfoRequest firmwareUpgradeInfoRequest = new FirmwareUpgradeInfoRequest(mode.getDeviceId());
            RequestManager.getInstance().addRequest(RequestManager.newBuilder(new RequestCallback() {
                @Override
                public void onSuccess(ApiResponse response, Object data) {
                    IOTFirmwareUpgradeInfo mIotInfo = (IOTFirmwareUpgradeInfo) data;
                    if (mIotInfo != null) {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(ApiResponse response, int otherErrorCode, String msg) {
                    if (img_red_dot != null) {
                        img_red_dot.setVisibility(View.GONE);
                    }
                }
            }, firmwareUpgradeInfoRequest).build());
        }
    }

    /**
     * options1 indexes elementList; the other picker positions and the view are not used.
     * onPropertyChanged shows loading and onPropertyUpdated hides it on both paths.
     */
    private void setEnumValue(List<Element> list, int options1, int options2, int options3, View v) {
        onPropertyChanged(selectedValue);
        // The picked element supplies both the value sent to the device and the text kept for
        // display. For example, elements [{value "0", text "Off"}, {value "1", text "On"}] with
        // options1 = 1 send "1" and later store "On".
        String value = list.get(options1).getValue();
        String formatValue = list.get(options1).getText();
        SetPropertyRequest setPropertyRequest = new SetPropertyRequest(selectedValue.getDeviceId(), selectedValue.getProperty(), value);
        RequestManager.getInstance().addRequest(RequestManager.newBuilderWithMode(2, new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object data) {
                // The new value and text are written only after the request succeeds. On failure
                // the row keeps its old value and is simply refreshed.
                if (selectedValue != null) {
                    selectedValue.setValue(value);
                    selectedValue.setFormatValue(formatValue);
                    onPropertyUpdated(selectedValue);
                }
            }


            @Override
            public void onFailure(ApiResponse response, int otherErrorCode, String msg) {
                // The switch shows one message, with 110002 reported as device offline.
                if (selectedValue != null) {
                    onPropertyUpdated(selectedValue);
                }
                switch (otherErrorCode) {
                    case 110002:
                        ToastUtils.show(R.string.device_is_offline);
                        return;

                    default:
                        ToastUtils.show(R.string.set_fail);
                        return;

                }
            }

        }, setPropertyRequest).build());

    }

    /**
     * Uses a linear scan by id over the displayed list. It returns true for an empty list.
     */
    private boolean isIdUnique(String id) {
        for (int i = 0; i < propertyValueList.size(); i++) {
            if (propertyValueList.get(i).getId().equals(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dispatches on the row's type. OBJECT and the fallback type open detail screens with request
     * code 1, which onActivityResult recognises. ENUM opens a picker, and FUNCTION is routed by
     * its property name.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (propertyValueList != null) {
            selectedValue = propertyValueList.get(position);
            if (selectedValue == null) {
                return;
            }

            if (ETSLValueType.OBJECT == selectedValue.getType()) {//如果是Object,则跳转的定义的功能列表
                Intent intent = new Intent(this, PhotoDoorbellTslDisplayActivity.class);
                intent.putExtra("iot_tsl_data", selectedValue);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            } else {
                //如果是枚举型
                ETSLValueType enume = ETSLValueType.ENUM;
                if (enume == selectedValue.getType()) {
                    if (selectedValue.getTslProperty() == null) {
                        return;
                    }

                    // The cast assumes every ENUM row's TSL value type is an EnumType. Its element
                    // list feeds both the picker and setEnumValue.
                    final List<Element> elementList = ((EnumType) selectedValue.getTslProperty().getValueType()).getElementList();

                    //进入选择列表
                    OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> setEnumValue(elementList, options1, options2, options3, v));
                    optionsPickerBuilder.setOptionsSelectChangeListener((options1, option2, option3) -> {
                        //返回的分别是三个级别的选中位置
                        String tx = "options1: " + options1 + "\noptions2: " + option2 + "\noptions3: " + option3;
                    });
                    optionsPickerBuilder.setSubmitText(getString(R.string.s_confirm));
                    optionsPickerBuilder.setCancelText(getString(R.string.s_cancel));
                    optionsPickerBuilder.setTitleText("");
                    optionsPickerBuilder.setContentTextSize(14);
                    optionsPickerBuilder.setTitleSize(16);
                    // A themeStyle of 0 selects the light palette, and any other value selects the
                    // dark one. The same rule applies to every color below.
                    optionsPickerBuilder.setTitleColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3));
                    optionsPickerBuilder.setSubmitColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1));
                    optionsPickerBuilder.setCancelColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6));
                    optionsPickerBuilder.setTitleBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
                    optionsPickerBuilder.setBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg));
                    optionsPickerBuilder.setTextColorCenter(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1));
                    optionsPickerBuilder.setTextColorOut(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90));
                    optionsPickerBuilder.setCyclic(false, false, false);
                    optionsPickerBuilder.setSelectOptions(0, 0, 0);
                    optionsPickerBuilder.isCenterLabel(true);
                    optionsPickerBuilder.isDialog(false);
                    optionsPickerBuilder.setItemVisibleCount(4);
                    com.bigkoo.pickerview.view.OptionsPickerView optionsPickerView = optionsPickerBuilder.build();
                    optionsPickerView.setPicker(elementList, null, null);
                    optionsPickerView.show();
                    //初始化选择的位置
                    int index = 0;
                    // Preselects the element whose value equals the row's current value and falls
                    // back to 0 when none matches. For example, values ["0","1","2"] with current
                    // "2" give index 2, which overrides the builder's 0 once the picker is shown.
                    for (int i = 0; i < elementList.size(); i++) {
                        Element element = elementList.get(i);
                        if (selectedValue.getValue().equals(element.getValue())) {
                            index = i;
                            break;
                        }
                    }
                    optionsPickerView.setSelectOptions(index);

                } else if (ETSLValueType.FUNCTION == selectedValue.getType()) {
                    //如果是某个功能功能
                    Logger.d("IOTPhotoDoorbellSettingActivity", "item onClick function=" + new Gson().toJson(selectedValue));
                    // The share screen receives the device id under "share_camera_mac" and the
                    // doorbell's device-type value.
                    if ("shareDevice".equals(selectedValue.getProperty())) { //分享设备
                        Map<String, Serializable> param = new HashMap<>();
                        param.put("share_camera_mac", photoDoorbell.getDeviceId());
                        param.put("device_type", EDeviceType.PHOTODOORBELL.getValue());
                        ActivityNavigator.startWithParams(this, ShareIpcActivity.class, false, param);
                    }
                    // These two checks are independent, but a FUNCTION row matches at most one of
                    // the property names.
                    if ("firmwareUpgrade".equals(selectedValue.getProperty())) {
                        if (photoDoorbell == null) return;
                        ActivityNavigator.start(this, IOTFirmwareUpgradeActivity.class, false);
                    }
                } else {
                    //进入基本类型的展示页面
                    Intent intent = new Intent(this, IOTTslBasicTypeActivity.class);
                    intent.putExtra("iot_tsl_data", selectedValue);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            }
        }
    }


    @Override
    public void create() {

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.iot_common_list_view);
        ButterKnife.bind(this);
        photoDoorbell = (PhotoDoorbell) ZendevoApplication.getInstance().getCache("extra_photodoorbell_entity", false);
        if (photoDoorbell != null) {
            propertyValueMap = photoDoorbell.getPropertyValues();
            Logger.d("IOTPhotoDoorbellSettingActivity", "create propertyValues=" + new Gson().toJson(propertyValueMap));
            Logger.d("IOTPhotoDoorbellSettingActivity", "create tsl=" + new Gson().toJson(photoDoorbell.getIvyTSLMode()));
            // This runs with the map before the list is copied from it, so whatever the map holds
            // afterwards is what the list shows.
            PhotoDoorBellMode.parsingTSLMode(photoDoorbell.getIvyTSLMode(), propertyValueMap);
            propertyValueList = new ArrayList<>();
            // Row order follows the HashMap's key-set iteration, not the property names or TSL
            // order.
            for (String key : propertyValueMap.keySet()) {
                propertyValueList.add(propertyValueMap.get(key));
            }
            IvyTSLMode ivyTSLMode = photoDoorbell.getIvyTSLMode();
            if (ivyTSLMode != null) {
                updateRedDot(photoDoorbell.getIvyTSLMode());
                // Apply property reports pushed for this device to the list
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onConnectSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void onMessageArrived(String topic, String data, int qos) {

                        // Only reports on this device's topic are applied, for example
                        // /device/{productId}/{deviceId}/message/property/report.
                        if (("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/property/report").equals(topic)) {
                            if (photoDoorbell.getPropertyValues() == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                boolean properties1 = jsonObject.isNull("properties");
                                if (!properties1) {
                                    JSONObject properties = jsonObject.getJSONObject("properties");
                                    if (propertyValueList != null && adapter != null) {
                                        for (PropertyValue value : propertyValueList) {
                                            // A row is updated only when the report's properties
                                            // object has a non-null entry under that row's
                                            // property key. The value is stored as a string.
                                            if (!properties.isNull(value.getProperty())) {
                                                value.setValue(properties.getString(value.getProperty()));
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void connectionLost(Throwable cause) {

                    }

                    @Override
                    public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                    }
                });
            }
        }

    }

    protected void initListener() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void onPropertyChanged(PropertyValue value) {
        showProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//定义的TSL的跳转
        // Only results for request code 1, the code used by both detail screens, that come back
        // with result code 2 are applied.
        if (1 == requestCode && 2 == resultCode) {
            PropertyValue value = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
            if (value != null && selectedValue != null) {
                selectedValue.setValue(value.getValue());
                // STRING and NUMBER rows also update the map entry keyed by the returned property.
                // For other types only selectedValue changes.
                switch (selectedValue.getType()) {
                    case STRING:
                    case NUMBER:
                        PropertyValue propertyValue = propertyValueMap.get(value.getProperty());
                        if (propertyValue != null) {
                            propertyValue.setValue(value.getValue());
                        }
                        break;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_delete_camera, R.id.ly_navigate_rightsave, R.id.ly_reboot_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            case R.id.ly_navigate_rightsave:
                // The possibly updated entity is cached again under the key that create read
                // before the function-list screen opens.
                ZendevoApplication.getInstance().putCache("extra_photodoorbell_entity", photoDoorbell);
                ActivityNavigator.start(this, IOTCommonFunctionListActivity.class, false);
                break;

            case R.id.ly_reboot_camera:
                // Reboot is offered only for an online device. Otherwise isDeviceOffline has
                // already shown a message.
                if (isDeviceOffline()) {
                    return;
                }
                showRebootDialog();
                break;

            case R.id.ly_delete_camera:
                showDeleteDialog();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list and adapter are rebuilt on every resume, so rows added by initPropertyValues
        // and changes made on other screens show up on return.
        initView();
    }

    private void initView() {
        navigateTitle.setText(R.string.s_device_setting);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        tv_navigate_right_save.setText(R.string.wifi_more);
        lv_iot_function_list.setDividerHeight(0);
        ly_reboot_camera.setVisibility(View.GONE);
        // This later call leaves the right-hand header button hidden, overriding the VISIBLE set
        // above.
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.GONE);
        initPropertyValues();
        // The first resume creates the adapter, and later resumes hand it the same list through
        // setData.
        if (adapter == null) {
            adapter = new FunctionListAdapter(this, propertyValueList, false);
        } else {
            adapter.setData(propertyValueList);
        }
        adapter.setShowArrow(true);
        adapter.setListener(this);
        lv_iot_function_list.setAdapter(adapter);
        lv_iot_function_list.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    private boolean isDeviceOffline() {
        // A missing device is treated the same as an offline one: the message is shown and the
        // action is blocked.
        if (photoDoorbell == null || !photoDoorbell.isIOTonline()) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            return true;
        } else {
            return false;
        }
    }

    private void showRebootDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView tv_delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_delete_ok.setText(R.string.s_ok);
        tv_delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.camera_advanced_setting_view_reboot_device);
        tv_delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the progress indicator that
                // rebootDevice shows is not hidden behind it.
                dialog.dismiss();
                rebootDevice();
            }
        });
        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView tv_delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_delete_ok.setText(R.string.s_continue);
        tv_delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.s_delete_device_tip);
        tv_delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Deletion runs only after this confirmation. Cancel just dismisses the dialog.
                deleteDevice();
            }
        });
        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPropertyUpdated(PropertyValue value) {
        // Pairs with onPropertyChanged: it hides the progress shown there and redraws the list so
        // the written value appears.
        hideProgress("");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
