/*
 * Settings screen for one ringbell IoT device. create() reads the Ringbell from the application
 * cache, parses its TSL mode into a map of property values, copies them into the list the adapter
 * shows, checks for new firmware and registers an MQTT listener that writes reported values into
 * that list. initControl(), run on every onResume, binds the adapter and routes row taps by value
 * type: object and basic types open editor screens whose results come back through
 * onActivityResult, enums open a picker that sends a property request, and functions confirm a
 * reset. Toolbar taps unbind the device, reboot it, or open the diagnosis list, and destroy()
 * clears the MQTT listener.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import app.mqtt.MqttServiceListener;
import app.mqtt.MqttConnectionManager;

import app.iot.ui.PropertyListAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.RingBellMode;
import com.google.gson.Gson;

import app.picker.PickerBuilder;
import app.picker.DateRangePickerBuilder;

import pickerdialog.PickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import pickerlistener.OnTimeSelectedListener;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.DeleteCameraRequest;
import app.request.IotDeviceRebootRequest;
import app.request.IotDeviceRebootRequest2;
import app.request.GetIotUpgradeInfoEntity;
import app.request.SetIotDevicePropertyRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class IOTRingBellActivity extends BaseActivity implements PropertyListAdapter.OnIotSettingListener {

    /**
     * Log tag used by initControl and the item-click handler.
     */
    private static final String TAG = "IOTRingBellActivity";

    /**
     * Request code for both editor screens; onActivityResult acts only when it comes back together
     * with SET_IOT_PROPERTY_RESULT as the result code.
     */
    private static final int SET_IOT_PROPERTY_REQUEST = 1;
    /**
     * Result code the editor screens must return for onActivityResult to copy their value back;
     * any other result code is ignored.
     */
    private static final int SET_IOT_PROPERTY_RESULT = 2;


    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;
    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;

    @BindView(R.id.navigateTitle)
    TextView navigateTitle;
    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.tv_navigate_right_save)
    TextView tv_navigate_right_save;

    /**
     * Firmware indicator: getNewIOTLastFirmware makes it visible when the upgrade query returns
     * data and hides it on a null result or a failed request.
     */
    @BindView(R.id.img_red_dot)
    ImageView img_red_dot;

    /**
     * Shared range bounds; showTimePickerView overwrites both before handing them to the picker.
     */
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();


    /**
     * Device taken from the application cache in create(); null when nothing was cached, in which
     * case properties stays null and the reset, reboot and delete requests return early.
     */
    Ringbell ringbell;

    /**
     * Parsed property values keyed by property identifier; onActivityResult looks entries up with
     * PropertyValue.getProperty().
     */
    private HashMap<String, PropertyValue> propertyValues;
    /**
     * Adapter rows, built from the map's values, so a row and its map entry are the same object
     * until either is rebuilt. HashMap key order is unspecified, so row order follows no defined
     * sequence.
     */
    private List<PropertyValue> properties;
    private PropertyListAdapter iotCommonTSLAdapter;
    /**
     * Row last tapped; the picker callbacks and onActivityResult read this field when they run,
     * not at the moment the row was tapped.
     */
    private PropertyValue currentPropertyValue;

    /**
     * TSL mode of the cached ringbell; its product and device ids form the MQTT topic in create()
     * and it is passed to the object editor screen.
     */
    IvyTSLMode ivyTSLMode;


    /**
     * Registers a listener that tracks every ringbell in AppGlobals.ringbells rather than only
     * this screen's device; the connection callbacks are left empty.
     */
    private void MQTTUpData() {
        MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
            @Override
            public void onConnectSuccess(IMqttToken asyncActionToken) {

            }

            @Override
            public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {

            }

            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }

            @Override
            public void onMessageArrived(String topic, String message, int productId) {
                // This listener updates every ringbell in AppGlobals.ringbells. Online and
                // offline topics set the IOT online flag, and report topics write property values
                // into that ringbell's map.
                for (Ringbell ringbell : AppGlobals.ringbells) {
                    // Topics follow /device/<productId>/<deviceId>/<suffix>; for product 12 and
                    // device "abc" this one is "/device/12/abc/online". All three topics are
                    // compared against each ringbell, so a message changes at most the ringbells
                    // whose ids match.
                    String topic0 = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/online";
                    if (topic0.equals(topic)) {
                        ringbell.setIOTonline(true);
                    }
                    String topic1 = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/offline";
                    if (topic1.equals(topic)) {
                        ringbell.setIOTonline(false);
                    }
                    String topic2 = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/message/property/report";
                    if (topic2.equals(topic)) {
                        // Only ringbells that already have a map are updated, and only for keys
                        // already in that map; payload keys with no map entry are ignored.
                        if (ringbell.getPropertyValues() != null) {
                            HashMap<String, PropertyValue> propertyValues = ringbell.getPropertyValues();
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                // A message without a "properties" object, or one with a null
                                // value for it, changes nothing; malformed JSON is caught and
                                // printed.
                                if (!jsonObject.isNull("properties")) {
                                    JSONObject payloadObject = jsonObject.getJSONObject("properties");
                                    Set<String> keySet = propertyValues.keySet();
                                    for (String key : keySet) {
                                        if (!payloadObject.isNull(key)) {
                                            PropertyValue propertyValue = propertyValues.get(key);
                                            if (propertyValue != null) {
                                                propertyValue.setValue(payloadObject.getString(key));
                                            }
                                            break;
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Outside the loop, ringbell is this activity's field again, since the loop
                // variable shadows it only inside the loop.
                if (ringbell != null) {
                    if (iotCommonTSLAdapter != null) {
                        // Re-parses the TSL mode into the field map and rebuilds properties from
                        // it, then asks the adapter to redraw.
                        propertyValues = ringbell.getPropertyValues();
                        RingBellMode.parsingTSLMode(ringbell.getIvyTSLMode(), propertyValues);
                        properties = new ArrayList<>();
                        Set<String> keySet = propertyValues.keySet();
                        for (String key : keySet) {
                            properties.add(propertyValues.get(key));
                        }
                        iotCommonTSLAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Calendar months are zero-based, so the month arguments 0 and 11 are the first and last month
     * of a year.
     */
    private void showTimePickerView() {
        startDate.set(2000, 0, 1);
        endDate.set(2021, 11, 31);
        new DateRangePickerBuilder(this, new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
            }
        })
                .setTag("")
                .setSelectedFlags(new boolean[]{false, false, false, true, true, false})
                .setHeight(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100259 : 2131099854))
                .setStartPosition(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100143 : 2131099738))
                .setMonth(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100262 : 2131099857))
                .setWidth(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100228 : 2131099823))
                .setYear(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100220 : 2131099815))
                .setStyle(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100143 : 2131099738))
                .setDay(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100246 : 2131099841))
                .setHour(3)
                .setRange(startDate, endDate)
                .setLunar(true)
                .build()
                .show();
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(2131559027);
        ButterKnife.bind(this);

        // Reads the entry cached under "extra_ringbell_entity"; onClick writes the same key back
        // before opening the diagnosis list.
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        if (ringbell != null) {
            propertyValues = ringbell.getPropertyValues();
            // Parsing fills the map in place before the list is built, so the rows start with the
            // parsed values.
            RingBellMode.parsingTSLMode(ringbell.getIvyTSLMode(), propertyValues);
            properties = new ArrayList<>();
            Set<String> keySet = propertyValues.keySet();
            for (String key : keySet) {
                properties.add(propertyValues.get(key));
            }
            ivyTSLMode = ringbell.getIvyTSLMode();
            if (ivyTSLMode != null) {
                // Firmware check and MQTT subscription run only when a TSL mode exists, because
                // both need its device id and the topic also needs its product id.
                getNewIOTLastFirmware(ringbell.getIvyTSLMode());
                // The listener stays registered on the shared manager until destroy() sets it to
                // null.
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onConnectSuccess(IMqttToken asyncActionToken) {

                    }

                    @Override
                    public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }

                    @Override
                    public void onMessageArrived(String topic, String message, int productId) {
                        // Matches only the property report topic of this device; online and
                        // offline messages do not reach the rows here.
                        String topic0 = "/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/property/report";
                        if (topic0.equals(topic)) {
                            if (ringbell.getPropertyValues() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    if (!jsonObject.isNull("properties")) {
                                        JSONObject payloadObject = jsonObject.getJSONObject("properties");
                                        // Values go into the adapter's rows directly, not through
                                        // the map, and only once the adapter exists; a report that
                                        // arrives before initControl creates it is dropped.
                                        if (properties != null) {
                                            if (iotCommonTSLAdapter != null) {
                                                for (PropertyValue pv : properties) {
                                                    // Properties missing from the payload, or null in
                                                    // it, keep their current value.
                                                    if (!payloadObject.isNull(pv.getProperty())) {
                                                        String value = payloadObject.getString(pv.getProperty());
                                                        // boolean properties are reported as "0" / "1"
                                                        if (ETSLValueType.BOOLEAN == pv.getType() && (value.equals("0") || value.equals("1"))) {
                                                            if (value.equals("0")) {
                                                                pv.setValue("false");
                                                            }
                                                            if (value.equals("1")) {
                                                                pv.setValue("true");
                                                            }
                                                        } else {
                                                            pv.setValue(value);
                                                        }
                                                    }
                                                }
                                                // One redraw per message, after every matching row
                                                // has been updated.
                                                iotCommonTSLAdapter.notifyDataSetChanged();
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

    private void showUnbindRingbellDialog() {
        // Same dialog style and layout as the reset and restart dialogs; only the texts and the
        // confirm action differ.
        final Dialog dialog = new Dialog(IOTRingBellActivity.this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        /** 取消按钮 */
        TextView leftBtn = (TextView) dialog.findViewById(R.id.dialogCancel);
        /** 确定按钮 */
        TextView rightBtn = (TextView) dialog.findViewById(R.id.dialogConfirm);
        TextView dialogMsg = (TextView) dialog.findViewById(R.id.dialogMessage);
        rightBtn.setText(2131954067);
        leftBtn.setText(2131954039);
        dialogMsg.setText(2131953902);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the request starts, so the dialog is closed whether the delete
                // succeeds or fails.
                dialog.dismiss();
                deleteIotDevice();
            }
        });

        //取消
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the adapter, its listener and the click handler are rebound
        // after returning from an editor screen.
        initControl();
    }


    private void initControl() {
        navigateTitle.setText(2131953895);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        tv_navigate_right_save.setText(2131954942);

        if (iotCommonTSLAdapter == null) {
            // Created on the first resume; later resumes reuse it and hand it the current
            // properties list through setItems.
            iotCommonTSLAdapter = new PropertyListAdapter(IOTRingBellActivity.this, properties, false);
        } else {
            iotCommonTSLAdapter.setItems(properties);
        }
        LogUtil.logLong(TAG, " initControl properties=" + new Gson().toJson(properties));
        // This activity receives the adapter's startIOTSetting/endIOTSetting callbacks.
        iotCommonTSLAdapter.setListener(this);
        lv_iot_function_list.setAdapter(iotCommonTSLAdapter);
        lv_iot_function_list.setOnItemClickListener((parent, view, position, id) -> {
            if (properties != null) {
                // The position indexes the same list the adapter shows, so a tap maps to the row
                // drawn at that position.
                currentPropertyValue = properties.get(position);
                if (currentPropertyValue != null) {
                    if (ETSLValueType.OBJECT == currentPropertyValue.getType()) {
                        // Object properties open a display screen that also needs the TSL mode; a
                        // returned value is handled in onActivityResult.
                        Intent intent0 = new Intent(IOTRingBellActivity.this, IOTTslDisplayActivity.class);
                        intent0.putExtra("iot_tsl_data", currentPropertyValue);
                        intent0.putExtra("ivyTSLMode", ivyTSLMode);
                        startActivityForResult(intent0, SET_IOT_PROPERTY_REQUEST);
                        overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
                    } else if (ETSLValueType.ENUM == currentPropertyValue.getType()) {
                        if (currentPropertyValue.getTslProperty() != null) {
                            // Enum properties carry an EnumType value type; its element list
                            // supplies both the picker rows and the values sent to the device.
                            EnumType enumType = (EnumType) currentPropertyValue.getTslProperty().getValueType();
                            List<Element> elementList = enumType.getElementList();
                            //选择器
                            PickerBuilder pvOptions = new PickerBuilder(IOTRingBellActivity.this, (options1, options2, options3, v) -> {
                                // Shows progress before the request; both response paths end with
                                // endIOTSetting, which hides it again.
                                startIOTSetting(currentPropertyValue);
                                String property = currentPropertyValue.getProperty();
                                // options1 is the picked row; its element gives the raw value sent
                                // to the device and the text shown in the list.
                                String value = elementList.get(options1).getValue();
                                String text = elementList.get(options1).getText();
                                SetIotDevicePropertyRequest request = new SetIotDevicePropertyRequest(currentPropertyValue.getDeviceId(), property, value);
                                // The row is updated only after the request succeeds; on failure
                                // it keeps its old value and a toast is shown.
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(2, new RequestCallback() {
                                    @Override
                                    public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                                        ToastHelper.showToast(2131954613);
                                        if (currentPropertyValue != null) {
                                            endIOTSetting(currentPropertyValue);
                                        }
                                    }

                                    @Override
                                    public void onResponseSucceed(Response2 response, Object data) {
                                        if (currentPropertyValue != null) {
                                            // Stores both the raw value and its display text so
                                            // the row shows the element's text rather than its raw
                                            // value.
                                            currentPropertyValue.setValue(value);
                                            currentPropertyValue.setFormatValue(text);
                                            endIOTSetting(currentPropertyValue);
                                        }
                                    }
                                }, request).buildRequest());
                            })
                                    .setTitle(getString(2131954061))
                                    .setSubtitle(getString(2131954039))
                                    .setLabel("")
                                    .setSpacing(14)
                                    .setSpan(16)
                                    .setRowCount(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100259 : 2131099854))
                                    .setPadding(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100143 : 2131099738))
                                    .setMinCount(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100262 : 2131099857))
                                    .setCountdown(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100228 : 2131099823))
                                    .setMaxCount(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100220 : 2131099815))
                                    .setStyleRes(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100143 : 2131099738))
                                    .setMargin(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100246 : 2131099841));

                            PickerDialog pickerDialog = pvOptions
                                    .setDisplayFlags(false, false, false)
                                    .setColors(0, 0, 0)
                                    .setGroupEnabled(true)
                                    .setCancelable(false)
                                    .setTextColor(4)
                                    .build();
                            // Only the first column gets items; the other two are passed null.
                            pickerDialog.setOptionItems(elementList, null, null);
                            pickerDialog.show();

                            // Preselects the element whose value equals the current one, e.g.
                            // values "0","1","2" with current "2" gives index 2; with no match the
                            // first element stays selected.
                            int currentIndex = 0;
                            for (int i = 0; i < elementList.size(); i++) {
                                Element element = elementList.get(i);
                                if (currentPropertyValue.getValue().equals(element.getValue())) {
                                    currentIndex = i;
                                    break;
                                }
                            }
                            pickerDialog.setSelectedOption(currentIndex);
                        }
                    } else if (ETSLValueType.FUNCTION == currentPropertyValue.getType()) {

                        LogUtil.logDebug(TAG, "item onClick function=" + new Gson().toJson(currentPropertyValue));
                        // Function rows do not invoke a per-function action; they confirm a device
                        // reset.
                        showResetCameraDialog();
                    } else {
                        // Every other type goes to the basic-type editor; its result reaches
                        // onActivityResult with the same request code.
                        Intent intent0 = new Intent(IOTRingBellActivity.this, IOTTslBasicTypeActivity.class);
                        intent0.putExtra("iot_tsl_data", currentPropertyValue);
                        startActivityForResult(intent0, SET_IOT_PROPERTY_REQUEST);
                        overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
                    }
                }
            }
        });
    }

    private void showResetCameraDialog() {
        final Dialog dialog = new Dialog(IOTRingBellActivity.this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        /** 取消按钮 */
        TextView leftBtn = (TextView) dialog.findViewById(R.id.dialogCancel);
        /** 确定按钮 */
        TextView rightBtn = (TextView) dialog.findViewById(R.id.dialogConfirm);
        TextView dialogMsg = (TextView) dialog.findViewById(R.id.dialogMessage);
        rightBtn.setText(2131954289);
        leftBtn.setText(2131954039);
        dialogMsg.setText(2131953889);

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm dismisses first and then sends the reset request; cancel only dismisses.
                ResetDevice();
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    private void showRestartCameraDialog() {
        final Dialog dialog = new Dialog(IOTRingBellActivity.this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        /** 取消按钮 */
        TextView leftBtn = (TextView) dialog.findViewById(R.id.dialogCancel);
        /** 确定按钮 */
        TextView rightBtn = (TextView) dialog.findViewById(R.id.dialogConfirm);
        TextView dialogMsg = (TextView) dialog.findViewById(R.id.dialogMessage);
        rightBtn.setText(2131954289);
        leftBtn.setText(2131954039);
        dialogMsg.setText(2131952198);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm dismisses first and then sends the reboot request; cancel only
                // dismisses.
                RebootDevice();
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void ResetDevice() {
        // Without a cached ringbell there is no device id, so nothing is sent.
        if (ringbell == null) {
            return;
        }
        showProgress();
        // Same request type as a reboot, with "deviceReset" as its second argument.
        IotDeviceRebootRequest iotDeviceRebootRequest = new IotDeviceRebootRequest(ringbell.getDeviceId(), "deviceReset");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                // Progress is hidden on both outcomes; a failure also shows a message when
                // popwindow exists.
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
            }
        }, iotDeviceRebootRequest).buildRequest());

    }


    private void RebootDevice() {
        if (ringbell == null) {
            return;
        }
        showProgress();
        // Reboot uses the second request class with the device id alone.
        IotDeviceRebootRequest2 getIotPropertiesRequest = new IotDeviceRebootRequest2(ringbell.getDeviceId());

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
            }
        }, getIotPropertiesRequest).buildRequest());
    }


    private void getNewIOTLastFirmware(IvyTSLMode ivyTSLModeEntity) {
        if (ivyTSLModeEntity != null) {
            // The upgrade query is keyed by the TSL mode's device id, not the ringbell's.
            GetIotUpgradeInfoEntity request = new GetIotUpgradeInfoEntity(ivyTSLModeEntity.getDeviceId());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                    // The view is checked for null before its visibility changes, on failure as on
                    // success.
                    if (img_red_dot != null) {
                        img_red_dot.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    // Any non-null response means upgrade info exists and the red dot is shown; a
                    // null response hides it.
                    IOTFirmwareUpgradeInfo info = (IOTFirmwareUpgradeInfo) data;
                    if (info != null) {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.GONE);
                        }
                    }

                }
            }, request).buildRequest());
        }

    }


    private void deleteIotDevice() {
        if (ringbell == null) {
            return;
        }
        // Deletion is keyed by the ringbell's id, not by its device id.
        DeleteCameraRequest deleteCameraRequest = new DeleteCameraRequest(ringbell.getId());
        VolleyUtil.JsonRequestBuilder request = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131954140);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                // On success the screen opens MainActivity; on failure a message is shown and the
                // screen stays.
                ActivityUtils.startActivity(IOTRingBellActivity.this, MainActivity.class, true);
            }
        }, deleteCameraRequest);
        // Queued with high priority so the delete is taken ahead of normal-priority requests in
        // the queue.
        request.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(request.buildRequest());
    }


    private void shwoPopupWin(final String[] tabs, final TextView textView) {
        // Shows a wheel of the given tabs at the bottom centre of the lv_iot_device_setting view,
        // with the background dimmed to half alpha.
        WheelPickerPopup wheelPickerPopup = new WheelPickerPopup(this, tabs);
        wheelPickerPopup.showAtLocation((View) findViewById(R.id.lv_iot_device_setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        wheelPickerPopup.setBackgroundAlpha(this, 0.5f);
        wheelPickerPopup.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int selectedPosition) {
                // The chosen tab's text is written back into the given TextView, which later calls
                // read to preselect it.
                textView.setText(tabs[selectedPosition]);
            }
        });

        // Preselects the tab equal to the TextView's text, e.g. tabs {"A","B"} with text "B" gives
        // index 1. The loop has no break, so with duplicate tabs the last match is selected; empty
        // text selects nothing.
        String selected = textView.getText().toString();
        if (!TextUtils.isEmpty(selected)) {
            for (int i = 0; i < tabs.length; i++) {
                if (selected.equals(tabs[i])) {
                    wheelPickerPopup.setSelectedIndex(i);
                }
            }
        }
    }


    @Override
    public void destroy() {
        // Clears the listener registered in create() so the manager no longer calls into this
        // activity.
        MqttConnectionManager.getInstance().setListener(null);
    }


    @OnClick({R.id.ly_navigate_left, R.id.ly_navigate_right_common_text, R.id.ly_reboot_camera, R.id.ly_diagnosis_camera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_navigate_left:
                finish();
                break;
            case R.id.ly_diagnosis_camera:
                // Puts the ringbell back under the key create() reads, so the diagnosis list can
                // read the same device from the cache.
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityUtils.startActivity(this, IOTCommonFunctionListActivity.class, false);
                break;
            case R.id.ly_navigate_right_common_text:
                showUnbindRingbellDialog();
                break;
            case R.id.ly_reboot_camera:
                // ringBellIsOffline() returns true when the ringbell is offline or missing, after
                // showing a notice. So the restart dialog opens only for a ringbell that is online.
                if (ringBellIsOffline()) {
                    return;
                }
                showRestartCameraDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void startIOTSetting(PropertyValue propertyValue) {
        // Paired with endIOTSetting: the enum picker calls this before its request and
        // endIOTSetting on either outcome.
        showProgress();
    }

    @Override
    public void endIOTSetting(PropertyValue propertyValue) {
        hideProgress("");
        // The adapter may not exist yet, so the redraw is guarded.
        if (iotCommonTSLAdapter != null) {
            iotCommonTSLAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SET_IOT_PROPERTY_REQUEST == requestCode
                && SET_IOT_PROPERTY_RESULT == resultCode) {
            // The editor screen returns the edited property under the same "iot_tsl_data" key used
            // to launch it.
            PropertyValue propertyValue = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
            if (propertyValue != null) {
                if (currentPropertyValue != null) {
                    // The tapped row gets the returned value whatever its type.
                    currentPropertyValue.setValue(propertyValue.getValue());
                    switch (currentPropertyValue.getType()) {
                        case STRING:
                        case NUMBER:
                            // For STRING and NUMBER the map entry with the same property key is
                            // also set, e.g. property "volume" returning "5" writes "5" into
                            // propertyValues.get("volume") when that entry exists.
                            PropertyValue propertyValue1 = propertyValues.get(propertyValue.getProperty());
                            if (propertyValue1 != null) {
                                propertyValue1.setValue(propertyValue.getValue());
                            }
                            break;
                        default:
                            break;
                    }
                    if (iotCommonTSLAdapter != null) {
                        iotCommonTSLAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    // Returns true (after showing a notice) when the ringbell is not online.
    private boolean ringBellIsOffline() {
        // A null ringbell skips the online test and falls through to the notice.
        if (ringbell != null) {
            if (ringbell.isIOTonline()) {
                return false;
            }
        }
        popwindow.showMessage(ly_include, 2131954632);
        return true;
    }
}
