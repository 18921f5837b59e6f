/*
 * Shows a gateway's alarm and notification switches plus its host alarm duration, loading both
 * from the server as soon as the screen is built. Each toggle tap sends a single key/value pair
 * through performSetting and flips the toggle back if the request fails. The duration is picked in
 * a popup from 0 to 250 seconds in 10-second steps. It is stored in mDuration only after the
 * server accepts it. Two rows open GatewayAlarmPhoneSettingActivity, for alarm calls or for SMS,
 * after putting the gateway into the application cache. Every request is tagged, so destroy can
 * cancel any that are still pending.
 */
package com.zendevo.zendevo.module.setting;

import popup.BellTypePopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.GwAlarmSettingsRequest;
import app.request.SetDefenseAlarmDurationRequest;
import app.request.QueryDefenseAlarmDurationEntity;
import app.request.QueryGwAlarmSettingsRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * [模块名]: 网关“报警设置”界面<br>
 */
public class GatewayAlarmSettingActivity extends BaseActivity implements View.OnClickListener{

    @BindView
    TextView mNavigateTitle;

    @BindView
    ToggleButton tbSettingArming;
    @BindView
    ToggleButton tb_prompt_battery_low;
    @BindView
    ToggleButton tbPromptWifiError;
    @BindView
    ToggleButton tb_prompt_power_failure;
    @BindView
    ToggleButton tbPromptPhoneNetworkError;
    @BindView
    TextView tv_host_alarm_duration;
    @BindView
    ToggleButton tb_gateway_alarm_call;
    @BindView
    ToggleButton tbPromptSubdevLowBattery;
    @BindView
    ToggleButton tbPromptWindowOpen;
    /**
     * Volley tags, one per request kind, so destroy can cancel outstanding queries and updates
     * separately.
     */
    private String QUERYALARMTAG = "queryAlarmsettingsTag";
    private String SETALARMTAG = "setAlarmsettingsTag";
    private String QUERY_DEFENSE_ALARM_DURATION_TAG = "QueryDefenseAlarmDuration";
    private String SET_DEFENSE_ALARM_DURATION_TAG = "SetDefenseAlarmDuration";
    private Gateway mGateway;
    public BellTypePopup popupWindows;
    /**
     * Last duration in seconds confirmed by the server; it sets the popup's starting index, so a
     * value of 30 opens the list at index 3.
     */
    private int mDuration;
    private String[] items;

    @Override
    public void create() {
        setContentView(R.layout.activity_ga_alarm_setting);
        initControl();
    }

    private void initControl() {
        ButterKnife.bind(this);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(R.string.alm_msg_setting_push_no_disturb);
        // 26 labels from "0s" to "250s"; the index of each label times 10 is the duration in
        // seconds that is sent.
        items = new String[26];
        for (int i = 0; i < items.length; i++) {
            items[i] = i * 10 + "s";
        }
        // Both queries run at once; each shows and hides the progress indicator on its own.
        querySettings();
        queryDefenseDuration();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.scale_out, R.anim.push_right_out);
                break;
            // A ToggleButton flips its checked state before the click is delivered, so isChecked()
            // is already the new value and becomes 1 or 0 for the request.
            case R.id.tb_setting_arming:
                performSetting("defenseWarn", tbSettingArming.isChecked() ? 1 : 0, tbSettingArming);
                break;
            case R.id.tb_gateway_alarm_call:
                performSetting("alarmPhoneRemind", tb_gateway_alarm_call.isChecked() ? 1 : 0, tb_gateway_alarm_call);
                break;
            case R.id.tb_prompt_battery_low:
                performSetting("hostBatteryLowWarn", tb_prompt_battery_low.isChecked() ? 1 : 0, tb_prompt_battery_low);
                break;
            case R.id.tb_prompt_power_failure:
                performSetting("powerErrorWarn", tb_prompt_power_failure.isChecked() ? 1 : 0, tb_prompt_power_failure);
                break;
            case R.id.tb_prompt_wifi_error:
                performSetting("wifiErrorSMSWarn", tbPromptWifiError.isChecked() ? 1 : 0, tbPromptWifiError);
                break;
            case R.id.tb_prompt_phone_network_error:
                performSetting("SIMErrorWarn", tbPromptPhoneNetworkError.isChecked() ? 1 : 0, tbPromptPhoneNetworkError);
                break;
            case R.id.tb_prompt_subdev_low_battery:
                performSetting("subDeviceBatteryLowWarn", tbPromptSubdevLowBattery.isChecked() ? 1 : 0, tbPromptSubdevLowBattery);
                break;
            case R.id.tb_prompt_window_open:
                performSetting("doorWindowWarn", tbPromptWindowOpen.isChecked() ? 1 : 0, tbPromptWindowOpen);
                break;
            // Opening without the "alarmPhoneSetting" extra puts the next screen into SMS-list
            // mode.
            case R.id.tl_push_phone_number: // 推送手机号设置
                Intent intent1 = new Intent(this, GatewayAlarmPhoneSettingActivity.class);
                // The gateway is handed over through the application cache under the key that
                // GatewayAlarmPhoneSettingActivity reads.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent1);
                break;
            case R.id.tl_gateway_alarm_phone: // 报警手机设置
                Intent intent2 = new Intent(this, GatewayAlarmPhoneSettingActivity.class);
                intent2.putExtra("alarmPhoneSetting", true);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent2);
                break;
            case R.id.host_alarm_duration_layout:
                showSettingPop();
                break;
        }
    }

    /**
     * Sends one setting as a small JSON object, for example key "SIMErrorWarn" and value 0 give
     * {"SIMErrorWarn":0}, and takes the toggle so it can be reverted on failure.
     */
    private void performSetting(String key, int value, final ToggleButton toggle) {
        showProgress();
        final GwAlarmSettingsRequest entity = new GwAlarmSettingsRequest(mGateway.getIvid(), getDeviceBaseInfoStr(key, value));
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.si_save_fail);
                    // The toggle is reverted only inside this check, so without the popup or its
                    // anchor a failed save leaves the toggle showing the unsaved state.
                    toggle.setChecked(!toggle.isChecked());
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
            }
        }, entity).getRequest(), SETALARMTAG);
    }

    private void queryDefenseDuration() {
        showProgress();
        QueryDefenseAlarmDurationEntity entity = new QueryDefenseAlarmDurationEntity(mGateway.getIvid());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
                // The callback's object is treated as the duration in seconds.
                mDuration = (Integer) object;
                updateDuration(mDuration);
            }
        }, entity).getRequest(), QUERY_DEFENSE_ALARM_DURATION_TAG);
    }

    /**
     * Reads all eight switch states in one request and sets each toggle from its key.
     */
    private void querySettings() {
        showProgress();
        QueryGwAlarmSettingsRequest entity = new QueryGwAlarmSettingsRequest(mGateway.getIvid());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
                if (object != null) {
                    JSONObject result = (JSONObject) object;
                    try {
                        // A missing or null key, or any value other than 1, leaves the matching
                        // toggle off.
                        boolean wifiErrorSMSWarn = !result.isNull("wifiErrorSMSWarn") && result.getInt("wifiErrorSMSWarn") == 1;
                        boolean SIMErrorWarn = !result.isNull("SIMErrorWarn") && result.getInt("SIMErrorWarn") == 1;
                        boolean doorWindowWarn = !result.isNull("doorWindowWarn") && result.getInt("doorWindowWarn") == 1;
                        boolean powerErrorWarn = !result.isNull("powerErrorWarn") && result.getInt("powerErrorWarn") == 1;
                        boolean subDeviceBatteryLowWarn = !result.isNull("subDeviceBatteryLowWarn") && result.getInt("subDeviceBatteryLowWarn") == 1;
                        boolean defenseWarn = !result.isNull("defenseWarn") && result.getInt("defenseWarn") == 1;
                        boolean hostBatteryLow = !result.isNull("hostBatteryLowWarn") && result.getInt("hostBatteryLowWarn") == 1;
                        boolean alarmPhoneRemind = !result.isNull("alarmPhoneRemind") && result.getInt("alarmPhoneRemind") == 1;
                        tbPromptWifiError.setChecked(wifiErrorSMSWarn);
                        tbPromptPhoneNetworkError.setChecked(SIMErrorWarn);
                        tbPromptWindowOpen.setChecked(doorWindowWarn);
                        tbPromptSubdevLowBattery.setChecked(subDeviceBatteryLowWarn);
                        tbSettingArming.setChecked(defenseWarn);
                        tb_prompt_battery_low.setChecked(hostBatteryLow);
                        tb_prompt_power_failure.setChecked(powerErrorWarn);
                        tb_gateway_alarm_call.setChecked(alarmPhoneRemind);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, entity).getRequest(), QUERYALARMTAG);
    }

    /**
     * value is in seconds, already a multiple of 10 when it comes from the popup.
     */
    private void setAlarmDuration(final int value) {
        showProgress();
        SetDefenseAlarmDurationRequest entity = new SetDefenseAlarmDurationRequest(mGateway.getIvid(), value);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                hideProgress("");
                popwindow.showMessage(ly_include, R.string.si_reduction_duration_fail);
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
                updateDuration(value);
                // mDuration changes only on success, so after a failed update the popup reopens at
                // the last accepted value.
                mDuration = value;
            }
        }, entity).getRequest(), SET_DEFENSE_ALARM_DURATION_TAG);
    }

    /**
     * Appends the unit to the raw seconds, so 40 is shown as "40s".
     */
    private void updateDuration(int value) {
        tv_host_alarm_duration.setText(String.format("%ss", value));
    }

    @Override
    public void destroy() {
        VolleyUtil.getInstance().cancelByTag(QUERYALARMTAG);
        VolleyUtil.getInstance().cancelByTag(SETALARMTAG);
        VolleyUtil.getInstance().cancelByTag(QUERY_DEFENSE_ALARM_DURATION_TAG);
        VolleyUtil.getInstance().cancelByTag(SET_DEFENSE_ALARM_DURATION_TAG);
    }

    /**
     * Builds the one-key JSON body with %d, so the value is written as a bare number, not a
     * string.
     */
    public String getDeviceBaseInfoStr(String region, int value) {
        String deviceBaseInfo = "{\"%s\":%d}";
        return String.format(deviceBaseInfo, region, value);
    }

    /**
     * The popup is built once with the fixed item list and title, then reused; each showing first
     * moves the selection to the current mDuration.
     */
    private void showSettingPop() {
        if (popupWindows == null) {
            popupWindows = new BellTypePopup(GatewayAlarmSettingActivity.this,items , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any click inside the popup closes it, but only the confirm button sends the
                    // chosen duration.
                    popupWindows.dismiss();
                    if (v.getId() == R.id.tv_confirm) {
                        // Turns the list index back into seconds, for example index 7 sends 70.
                        setAlarmDuration(popupWindows.getSelectedIndex() * 10);
                    }
                }
            });
            popupWindows.setTitle(getString(R.string.ga_host_alarm_duration));
        }
        // Integer division maps the stored seconds back to a list index, for example 50 to 5.
        popupWindows.setSelectedIndex(mDuration / 10);
        popupWindows.showAtLocation((View) findViewById(R.id.tl_ga_alarm), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindows.setBackgroundAlpha(GatewayAlarmSettingActivity.this, 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
