/*
 * Pairs a new accessory (door sensor, remote control or human body sensor) with an alarm host
 * taken from the app cache, then names it. create reads the host. initControl then fills the name
 * field, image and name chips by add_camera_type, subscribes to the host's child-registration MQTT
 * topic, arms a 30 s timeout and asks the cloud to search through the host. An MQTT message naming
 * an unknown child ID cancels the timeout, drops the subscription, stores mChildDeviceId and shows
 * the success panel. Confirm then renames that child and returns to the main page. A timeout or a
 * failed search ends in a dialog that closes the screen.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.StringUtils;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;

import app.request.GateWayModeSearchRequest;
import app.request.SetIotDevicePropertyRequest;
import app.request.UpdateDeviceNameRequest;

import api.RequestCallback;
import api.Response;
import api.VolleyUtil;

import app.log.LogUtil;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.AudibleAlarmDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.iot.RemoteControlDevice;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAlarmHostAccessoriesActivity extends BaseActivity {
    private static final String TAG = "AddAlarmHostAccessoriesActivity";
    @BindView(R.id.navigateTitle)
    TextView navigateTitle;
    @BindView(R.id.iv_add_anim)
    ImageView iv_add_anim;
    @BindView(R.id.tv_add_device_guide_tip)
    TextView tv_add_device_guide_tip;
    @BindView(R.id.ll_add_loading)
    View ll_add_loading;
    @BindView(R.id.ll_add_device_success)
    View ll_add_device_success;
    @BindView(R.id.et_device_name)
    EditText et_device_name;
    @BindView(R.id.fl_device_name)
    FlowLayout fl_device_name;

    /**
     * Ordinal of EAddCameraType read from the intent and compared against ordinals below, so
     * sender and receiver must both use ordinal() of the same enum.
     */
    private int add_camera_type;
    /**
     * Cleared only for the remote control type, which skips the delayed AnimationDrawable cast and
     * start in initControl.
     */
    private boolean mIsAnimation = true;
    private boolean is_add_connecting_status = true;

    /**
     * Created on the thread running create, the main thread, and runs both the 30 s timeout and
     * the 4 s delay before leaving for the main page.
     */
    private Handler handler = new Handler();
    /**
     * Timeout task, posted for 30000 ms in initControl and removed on an accepted MQTT reply, on a
     * failed search request and in destroy. If none of these comes first, it drops the
     * subscription and shows the failure dialog.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (alarmHostDevice != null) {
                IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
                if (ivyTSLMode != null) {
                    MqttConnectionManager.getInstance().unsubscribeChildRegisterReply(ivyTSLMode.getProductId(),
                            ivyTSLMode.getDeviceId());
                }
            }
            // 添加报警主机外设超过 30s, 属于失败状态.
            showExitDialog();
        }
    };

    private void initControl() {
        // Defaults to the doorbell ordinal when the extra is absent. That value matches none of
        // the branches below, so the name field and image keep their layout values and the chip
        // list is empty.
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        navigateTitle.setText(R.string.add_device);
        if (add_camera_type == EAddCameraType.TYPE_DOOR_SENSOR.ordinal()) {
            et_device_name.setText(R.string.door_sensor);
            iv_add_anim.setImageResource(R.drawable.iv_add_door_sensor);
        } else if (add_camera_type == EAddCameraType.TYPE_REMOTE_CONTROL.ordinal()) {
            mIsAnimation = false;
            et_device_name.setText(R.string.remote_control);
            iv_add_anim.setImageResource(R.drawable.iv_remote_control_yellow_pwd_11);
        } else if (add_camera_type == EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal()) {
            iv_add_anim.setImageResource(R.drawable.iv_human_body_sensor);
            et_device_name.setText(R.string.human_body_sensor);
        }

        // Suggested names shown as chips. Picking one copies its text into et_device_name, where
        // the user can still edit it.
        List<String> names = new ArrayList<>();
        if (add_camera_type == EAddCameraType.TYPE_DOOR_SENSOR.ordinal()) {
            names.add(getString(R.string.alarm_host_1));
            names.add(getString(R.string.alarm_host_2));
            names.add(getString(R.string.bedroom));
            names.add(getString(R.string.airdoor));
            names.add(getString(R.string.alarmhost_3));
            names.add(getString(R.string.garage_door));
        } else if (add_camera_type == EAddCameraType.TYPE_REMOTE_CONTROL.ordinal()) {
            names.add(getString(R.string.alarm_host_1));
            names.add(getString(R.string.remote_controller));
            names.add(getString(R.string.door_opener_control));
            names.add(getString(R.string.airdoor_opener_control));
        } else if (add_camera_type == EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal()) {
            names.add(getString(R.string.bedroom));
            names.add(getString(R.string.airdoor));
            names.add(getString(R.string.living_room));
            names.add(getString(R.string.billiards_room));
            names.add(getString(R.string.garage_door));
        }
        fl_device_name.addItems(names);
        fl_device_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View one, int tag) {
                et_device_name.setText(((CheckBox) one).getText());
            }
        });
        // The 10 ms post makes the cast and start run from the view's message queue after
        // initControl has returned.
        if (mIsAnimation) {
            iv_add_anim.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable mAnimationDrawable = (AnimationDrawable) iv_add_anim.getDrawable();
                    if (mAnimationDrawable != null) {
                        mAnimationDrawable.start();
                    }
                }
            }, 10);
        }

        // 订阅接收子设备上报的消息.
        subscribeAddSubDevice();
        // 设置添加外设定时任务
        handler.postDelayed(runnable, 30000L);
        // 添加设备号到网关列表
        addDevice();
    }

    private void addDevice() {
        // Without a host no search request is sent, but the 30 s timeout already posted still runs
        // and shows the failure dialog.
        if (alarmHostDevice == null) {
            return;
        }

        GateWayModeSearchRequest gateWayModeSearchRequest = new GateWayModeSearchRequest(alarmHostDevice.getDeviceId());
        // Only failure is handled here. The success body is empty because the new child is
        // reported over the MQTT topic subscribed in subscribeAddSubDevice.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createCloudRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response response, int errno, String strerrno) {
                // 添加失败
                if (alarmHostDevice != null) {
                    IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
                    if (ivyTSLMode != null) {
                        MqttConnectionManager.getInstance().unsubscribeChildRegisterReply(ivyTSLMode.getProductId(),
                                ivyTSLMode.getDeviceId());
                    }
                    // Removing the timeout here keeps a second failure dialog from appearing 30 s
                    // after the first.
                    handler.removeCallbacks(runnable);
                    showExitDialog();
                }
            }

            @Override
            public void onResponseSucceed(Response response, Object result) {
            }
        }, gateWayModeSearchRequest).build());
    }

    /**
     * Collects the device IDs of every known accessory whose parentId equals this host's ID,
     * scanning the global lists of human body sensors, door sensors, audible alarms and remote
     * controls. A null parentId never matches because equals is called on the host ID. Example:
     * for host "H1", door sensor "D1" with parent "H1" and remote "R9" with parent "H2", the
     * result is ["D1"].
     */
    private List<String> getAllAlarmHostAccessoriesDeviceId() {
        List<String> deviceIdList = new ArrayList<>();
        String hostDeviceId = alarmHostDevice.getDeviceId();
        for (HumanBodySensorDevice hbs : (ArrayList<HumanBodySensorDevice>) AppGlobals.humanBodySensors) {
            String parentId = hbs.getParentId();
            if (hostDeviceId.equals(parentId)) {
                deviceIdList.add(hbs.getDeviceId());
            }
        }
        for (DoorSensorDevice dos : (ArrayList<DoorSensorDevice>) AppGlobals.doorSensors) {
            String parentId = dos.getParentId();
            if (hostDeviceId.equals(parentId)) {
                deviceIdList.add(dos.getDeviceId());
            }
        }
        for (AudibleAlarmDevice aad : (ArrayList<AudibleAlarmDevice>) AppGlobals.audibleAlarms) {
            String parentId = aad.getParentId();
            if (hostDeviceId.equals(parentId)) {
                deviceIdList.add(aad.getDeviceId());
            }
        }
        for (RemoteControlDevice rcd : (ArrayList<RemoteControlDevice>) AppGlobals.remoteControls) {
            String parentId = rcd.getParentId();
            if (hostDeviceId.equals(parentId)) {
                deviceIdList.add(rcd.getDeviceId());
            }
        }
        return deviceIdList;
    }
    /**
     * 设备名外设名字, 必须要唯一.
     */
    private void performUpdateInfo() {
        // An empty field falls back to the type's default name. For any other add_camera_type the
        // name stays empty and is sent as is.
        String device_name = et_device_name.getText().toString();
        if (TextUtils.isEmpty(device_name)) {
            if (add_camera_type == EAddCameraType.TYPE_DOOR_SENSOR.ordinal()) {
                device_name = getString(R.string.door_sensor);
            } else if (add_camera_type == EAddCameraType.TYPE_REMOTE_CONTROL.ordinal()) {
                device_name = getString(R.string.remote_control);
            } else if (add_camera_type == EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal()) {
                device_name = getString(R.string.human_body_sensor);
            }
        }
        showProgress();
        // Encoded before the request so the final value can be captured by the success callback,
        // which writes it as the dp_sensor_name property.
        final String unicode16_deviceName = StringUtils.urlEncodeHex(device_name);
        // Renames the child recorded from the MQTT reply, using whatever mChildDeviceId holds at
        // the time of the click.
        UpdateDeviceNameRequest updateDeviceNameRequest = new UpdateDeviceNameRequest(device_name, mChildDeviceId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response response, int i, String s) {
                hideProgress("");
                // Error code 20216 selects the name-exists message; every other code, e.g. 500,
                // selects the generic failed message. Each is shown only when both popwindow and
                // ly_include are present.
                if (i == 20216) {
                    // 名字已经存在
                    if (popwindow != null && ly_include != null) {
                        ly_include.setVisibility(View.VISIBLE);
                        popwindow.showMessage(ly_include, R.string.device_name_exist);
                    }
                } else {
                    if (popwindow != null && ly_include != null) {
                        ly_include.setVisibility(View.VISIBLE);
                        popwindow.showMessage(ly_include, R.string.failed);
                    }
                }
            }

            // Shared exit after a successful rename: it clears the progress left up by
            // showProgress, closes the flow's activities and opens MainActivity.
            private void goToMainPage() {
                hideProgress("");
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(AddAlarmHostAccessoriesActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseSucceed(Response response, Object result) {
                LogUtil.logDebug(TAG, "UpdateDeviceNameEntity " + "AddAlarmHostAccessoriesActivity unicode16_deviceName:" + unicode16_deviceName);
                // Second request, sent with a null callback, so its result is not checked and does
                // not hold up leaving the page.
                SetIotDevicePropertyRequest setIotDevicePropertyRequest = new SetIotDevicePropertyRequest(mChildDeviceId, "dp_sensor_name", unicode16_deviceName);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(2, null, setIotDevicePropertyRequest).build());
                // During the 4000 ms wait the progress indicator stays visible, because only
                // goToMainPage hides it on this path.
                handler.postDelayed(() -> {
                    goToMainPage();
                }, 4000L);
            }

        }, updateDeviceNameRequest).build());
    }

    /**
     * Non-cancelable failure dialog: the back key cannot dismiss it, so its finish button is the
     * only way out, and that button dismisses the dialog and finishes the activity. The content
     * text view is hidden, so only the failure message shows.
     */
    private void showExitDialog() {
        Dialog otherDialog = new Dialog(this, R.style.homedialog);
        otherDialog.setCancelable(false);
        otherDialog.setContentView(R.layout.layout_checkbox_alert);
        otherDialog.show();
        TextView etDialogContent = (TextView) otherDialog.findViewById(R.id.etDialogContent);
        etDialogContent.setVisibility(View.GONE);
        TextView dismiss = (TextView) otherDialog.findViewById(R.id.tvDialogConfirm);
        TextView alarmDialogTextView = (TextView) otherDialog.findViewById(R.id.alarmDialogTextView);
        dismiss.setText(R.string.finish);
        dismiss.setBackgroundResource(R.drawable.btn_blue_round);
        alarmDialogTextView.setText(R.string.add_device_failed_please_try_again);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Host chosen on the previous screen, read from the app cache in create. When it is null,
     * subscribing and the search request are skipped.
     */
    private AlarmHostDevice alarmHostDevice;

    /**
     * Child ID from the accepted MQTT registration; it stays empty until such a message arrives.
     */
    String mChildDeviceId = "";
    /**
     * Subscribes to child-registration replies for the host's product and device IDs and installs
     * a listener that reacts only to arrived messages; the connection callbacks are left empty.
     */
    private void subscribeAddSubDevice() {
        if (alarmHostDevice != null) {
            IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
            if (ivyTSLMode != null) {
                MqttConnectionManager.getInstance().subscribeChildRegisterReply(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onConnectSuccess(IMqttToken asyncActionToken) {

                    }

                    @Override
                    public void onMessageArrived(String topic, String message, int qos) {
                        LogUtil.logDebug(TAG, "messageArrived topic:" + topic + " message:" + message + "qos:" + qos);
                        // Matches by substring. Example: product "P" and device "D" accept any
                        // topic containing "/device/P/D/message/children/"; other topics are only
                        // logged.
                        if (!TextUtils.isEmpty(topic) && topic.contains("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/children/")) {
                            try {
                                JSONObject json = new JSONObject(message);
                                // A message without childDeviceId, or with it set to null, is
                                // ignored and the wait continues.
                                if (!json.isNull("childDeviceId")) {
                                    String childDeviceId = json.getString("childDeviceId");
                                    List<String> allAlarmHostAccessoriesDeviceId = getAllAlarmHostAccessoriesDeviceId();
                                    // 已添加过的外设不处理
                                    if (allAlarmHostAccessoriesDeviceId.contains(childDeviceId)) {
                                        // Returning early leaves the subscription and the timeout
                                        // running, so a new registration can still arrive.
                                        return;
                                    }
                                    // For the first unknown child, unsubscribing and removing the
                                    // timeout stop further messages and the failure dialog before
                                    // the success panel replaces the loading view.
                                    MqttConnectionManager.getInstance().unsubscribeChildRegisterReply(ivyTSLMode.getProductId(),
                                            ivyTSLMode.getDeviceId());
                                    handler.removeCallbacks(runnable);
                                    AddAlarmHostAccessoriesActivity.this.mChildDeviceId = childDeviceId;
                                    ll_add_device_success.setVisibility(View.VISIBLE);
                                    ll_add_loading.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed, and the screen keeps waiting
                                // until the timeout fires.
                                e.printStackTrace();
                            }
                        }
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
                });
            }
        }
    }

    // ==================================================================================================================================
    // ================================= 以下为系统调用和初始化基类 =========================================================================
    // ==================================================================================================================================
    @Override
    public void create() {
        // The host must be read before initControl, which uses it to subscribe and to send the
        // search request.
        alarmHostDevice = (AlarmHostDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
        // Paired with the removal in destroy.
        AppGlobals.flowActivities.add(this);
        setContentView(R.layout.activity_add_alarm_host_accessories);
        // Binding has to follow setContentView, and initControl relies on the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Removing the timeout and the subscription keeps the 30 s task and later
        // child-registration messages from reaching a destroyed activity.
        handler.removeCallbacks(runnable);
        if (alarmHostDevice != null) {
            IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
            if (ivyTSLMode != null) {
                MqttConnectionManager.getInstance().unsubscribeChildRegisterReply(ivyTSLMode.getProductId(),
                        ivyTSLMode.getDeviceId());
            }
        }
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.backBtn, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Back finishes without renaming, and destroy then cancels the timeout and subscription.
        // Confirm starts the rename.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tv_confirm:
                performUpdateInfo();
                break;
        }
    }
}
