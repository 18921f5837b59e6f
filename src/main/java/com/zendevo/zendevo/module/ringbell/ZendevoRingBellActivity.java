/*
 * Settings screen for a ring bell device. It reads a Ringbell entity from the application cache
 * and fills the controls from it after a properties request, and it asks the cloud whether a
 * firmware upgrade exists. It lets the user change volume, night light and prompt light, reboot or
 * unbind the device, or open sub-screens. Each change is sent as a Volley JSON request, and the
 * cached entity is updated only in the success callback. Before most actions ringbellIsOnline is
 * consulted; when it returns true a tip is shown and the action is dropped. Sub-screens get the
 * entity by putting it back into the application cache under the same key before they start.
 */
package com.zendevo.zendevo.module.ringbell;

import app.util.ActivityUtils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.SetRingBellControlPropertiesRequest;
import app.request.SetRingBellPropertiesRequest;
import app.request.QueryIotFirmwareUpgradeRequest;
import app.request.DeleteIotCameraRequest;
import app.request.GetRingBellPropertiesEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * 描述： 门铃主页面Activity
 */
public class ZendevoRingBellActivity extends BaseActivity {
    //标题名称
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    //wifi信号
    @BindView(R.id.img_wifi_state)
    ImageView img_wifi_state;
    @BindView(R.id.img_firmware_upgrade)
    ImageView img_firmware_upgrade;
    //告警音量
    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    //告警时长
    @BindView(R.id.tv_ringtone_duration)
    TextView tvRingtoneDuration;
    @BindView(R.id.tv_night_light)
    TextView tvNightLight;
    /**
     * Night and prompt light toggles. Their checked state mirrors the entity's 1/0 fields and is
     * set back when a change fails.
     */
    @BindView(R.id.tb_night_light)
    ToggleButton tb_night_light;
    @BindView(R.id.ly_prompt_light)
    LinearLayout lyPromptLight;
    @BindView(R.id.tb_prompt_light)
    ToggleButton tb_prompt_light;
    //音量显示
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;

    /**
     * Entity for the device shown here, taken from the cache in initControl. It may be null, and
     * every method that sends a request returns early in that case. Its fields hold the last
     * confirmed settings, and this class changes them only in success callbacks.
     */
    Ringbell ringbell;

    @Override
    public void create() {
        // Order matters here. Views must be bound before initControl touches them, and initControl
        // must load ringbell before the two requests read it.
        setContentView(2131558514);
        ButterKnife.bind(this);
        initControl();
        getRingBellProperties();
        getFirmwareVersionFromCloud();
    }

    @Override
    public void destroy() {
    }

    /**
     * 初始化
     */
    private void initControl() {
        // Reads the entity stored under this key. The same key is used in onViewClicked to hand
        // the entity on to sub-screens.
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);

        navigateTitle.setText(2131953895);

        // The label starts at 0 until properties arrive.
        tvlayout_seekbar_value.setProgressText(0, "0");
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(progress, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // The label hides on release. When the bell is offline, the bar snaps back to the
                // cached volume. Otherwise the released value is sent.
                tvlayout_seekbar_value.setVisibility(View.GONE);
                // ringbellIsOnline returns true for a missing or offline bell, so the first branch
                // is the offline one. The value sent is the bar's position on release; releasing
                // at 7 sends 7.
                if (ringbellIsOnline()) {
                    if (null != ringbell)
                        sb_volume.setProgress(ringbell.getRing_setting_volume());
                } else
                    setAlarmvolume(seek.getProgress());
            }
        });
    }

    // Returns true (and shows a tip) when the ring bell is missing or offline
    private boolean ringbellIsOnline() {
        // A null entity is treated the same as offline, so no later action proceeds without one.
        // The tip is shown on every true result, so callers do not show their own.
        if (null == ringbell || !ringbell.isIOTonline()) {
            popwindow.showMessage(ly_include, 2131954632);
            return true;
        }
        return false;
    }

    /**
     * 获取属性
     */
    private void getRingBellProperties() {
        if (null == ringbell)
            return;
        // Shows the progress indicator; both callbacks hide it.
        showProgress();
        final GetRingBellPropertiesEntity entity = new GetRingBellPropertiesEntity(ringbell);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
                // The response object only decides whether the update runs. The controls are
                // filled from the fields of ringbell, not from object, and each view is
                // null-checked before use.
                if (null != object) {
                    if (tb_prompt_light != null)
                        tb_prompt_light.setChecked(ringbell.getPromptlight_enable() == 1);
                    if (tb_night_light != null)
                        tb_night_light.setChecked(ringbell.getNightlight_switch() == 1);
                    if (tvRingtoneDuration != null) {
                        // Duration is shown in seconds with an s suffix; a time of 30 shows as
                        // 30s.
                        tvRingtoneDuration.setText(ringbell.getRing_setting_time() + "s");
                        sb_volume.setProgress(ringbell.getRing_setting_volume());
                        // Hidden after setProgress, because a change of progress runs
                        // onProgressChanged, which makes the label visible.
                        tvlayout_seekbar_value.setVisibility(View.GONE);
                    }
                    // An offline bell gets one icon. An online bell gets one of four icons chosen
                    // by getWifiStatus 0 to 3, and any other status leaves the background
                    // unchanged. themeStyle 0 selects one drawable set and any other value selects
                    // the alternative set.
                    if (img_wifi_state != null) {
                        if (!ringbell.isIOTonline()) {
                            img_wifi_state.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233374 : 2131231974);
                        } else {
                            switch (ringbell.getWifiStatus()) {
                                case 0:
                                    img_wifi_state.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233375 : 2131231975);
                                    break;
                                case 1:
                                    img_wifi_state.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233376 : 2131231976);
                                    break;
                                case 2:
                                    img_wifi_state.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233377 : 2131231977);
                                    break;
                                case 3:
                                    img_wifi_state.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233378 : 2131231978);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131952687);
            }
        }, entity).buildRequest());
    }

    //获取固件升级检测结果
    public void getFirmwareVersionFromCloud() {
        // Needs the device id and both version strings. If any of them is null or empty, no
        // request is made and the badge keeps its layout state.
        if (ringbell == null) return;
        String iotID = ringbell.getIvid();
        String version_sysVersion = ringbell.getVersion_sysVersion();
        String version_appVersion = ringbell.getVersion_appVersion();
        if (TextUtils.isEmpty(iotID) || TextUtils.isEmpty(version_sysVersion) || TextUtils.isEmpty(version_appVersion)) {
            return;
        }
        QueryIotFirmwareUpgradeRequest request = new QueryIotFirmwareUpgradeRequest(iotID, version_appVersion, version_sysVersion);
        RequestCallback requestCallback = new RequestCallback() {
            // Failure is ignored, so the badge stays as it was.
            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                JSONObject json = (JSONObject) object;
                if (json == null) return;
                // A null or missing data field hides the badge. A non-empty array shows it and an
                // empty array hides it. Data that is not an array throws JSONException, which
                // leaves the badge unchanged, and a null object returns before any change.
                if (json.isNull("data")) {
                    //没有固件升级
                    if (img_firmware_upgrade != null)
                        img_firmware_upgrade.setVisibility(View.GONE);
                    return;
                }
                try {
                    JSONArray jsonArray = json.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        if (img_firmware_upgrade != null) {
                            img_firmware_upgrade.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //没有固件升级
                        if (img_firmware_upgrade != null)
                            img_firmware_upgrade.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    //没有固件升级
                }
            }
        };
        VolleyUtil.JsonRequestBuilder jsonRequest = VolleyUtil.createJsonRequest(requestCallback, request);
        VolleyUtil.getInstance().addRequest(jsonRequest.buildRequest());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the time from the entity on each resume, so a change made to that object while
        // another screen was on top appears on return.
        if (null != tvRingtoneDuration && null != ringbell)
            tvRingtoneDuration.setText(ringbell.getRing_setting_time() + "s");
    }

    @OnClick({R.id.navigate_left, R.id.ly_rings_bind, R.id.ly_firmware_upgrade, R.id.ly_device, R.id.ly_rings_duration, R.id.ly_reset, R.id.ly_back, R.id.ly_track, R.id.tb_night_light, R.id.tb_prompt_light})
    public void onViewClicked(View view) {
        // Every branch except back and unbind first calls ringbellIsOnline and returns when it is
        // true. The sub-screen branches then put the entity in the cache and start their activity.
        switch (view.getId()) {
            case R.id.navigate_left://返回
                finish();
                break;
            case R.id.ly_firmware_upgrade:// 固件升级
                if (ringbellIsOnline())
                    return;
                // Stores the entity back under the key read in initControl, so it is available
                // there when the next screen starts.
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityUtils.startActivityWithAnim(this, RingBellFirmwareUpgradeActivity.class, false, true);
                break;
            case R.id.ly_reset://重置
                if (ringbellIsOnline())
                    return;
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityUtils.startActivityWithAnim(this, ResetRingBellActivity.class, false, true);
                break;
            case R.id.ly_device://设备详情
                if (ringbellIsOnline())
                    return;
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityUtils.startActivityWithAnim(this, RingBellInfoActivity.class, false, true);
                break;
            // Unbinding skips the online check; the confirmation dialog is the only gate.
            case R.id.ly_rings_bind://解绑
                showUnbindRingbellDialog();
                break;
            case R.id.ly_rings_duration://设置告警时长
                if (ringbellIsOnline())
                    return;
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityUtils.startActivityWithAnim(this, RingBellDurationActivity.class, false, true);
                break;
            case R.id.ly_track://安全设置
                if (ringbellIsOnline())
                    return;
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityUtils.startActivityWithAnim(this, RingBellSecuritySettingActivity.class, false, true);
                break;
            case R.id.ly_back: // 重启设备
                if (ringbellIsOnline())
                    return;
                showRestartCameraDialog();
                break;
            case R.id.tb_night_light: // 夜灯开关
                // A ToggleButton has already flipped its checked state when this runs. Flipping it
                // again restores what was shown before the tap, and otherwise the new state is
                // what gets sent.
                if (ringbellIsOnline()) {
                    tb_night_light.setChecked(!tb_night_light.isChecked());
                    return;
                }
                setNightlightSwitch(tb_night_light.isChecked());
                break;
            case R.id.tb_prompt_light: // 提示灯
                if (ringbellIsOnline()) {
                    tb_prompt_light.setChecked(!tb_prompt_light.isChecked());
                    return;
                }
                setPromptlightSwitch(tb_prompt_light.isChecked());
                break;

        }
    }

    //显示解绑门铃提示框
    private void showUnbindRingbellDialog() {
        // Uses the same style and confirm layout as showRestartCameraDialog; only the three texts
        // and the confirm action differ. Either button dismisses the dialog, and only confirm goes
        // on to deleteIotDevice.
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);

        dialog.show();
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_negative_button);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_positive_button);
        TextView tv_content = (TextView) dialog.findViewById(R.id.dialog_content_textview);
        tv_sure.setText(2131954067);
        tv_cancel.setText(2131954039);
        tv_content.setText(2131953902);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteIotDevice();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //重启设备确认对话框
    private void showRestartCameraDialog() {
        // Confirm dismisses the dialog and calls RebootDevice; cancel only dismisses.
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);

        dialog.show();
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_negative_button);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_positive_button);
        TextView tv_content = (TextView) dialog.findViewById(R.id.dialog_content_textview);
        tv_sure.setText(2131954289);
        tv_cancel.setText(2131954039);
        tv_content.setText(2131952198);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RebootDevice();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 重启设备
     */
    private void RebootDevice() {
        if (null == ringbell)
            return;
        showProgress();
        // Sends the control command reboot for the device id. Success only hides the progress and
        // changes nothing in the entity.
        final SetRingBellControlPropertiesRequest request = new SetRingBellControlPropertiesRequest(ringbell.getIvid(), "reboot");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131954613);
            }
        }, request).buildRequest());
    }

    /**
     * 设置报警音量
     */
    private void setAlarmvolume(final int volume) {
        if (null == ringbell)
            return;
        showProgress();
        // Builds {"ring_setting":{"volume":v,"time":t}}, resending the cached time so it is kept
        // with the new volume. For example, volume 7 with a time of 30 gives
        // {"ring_setting":{"volume":7,"time":30}}.
        JSONObject ringsetting = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            ringsetting.put("volume", volume);
            ringsetting.put("time", ringbell.getRing_setting_time());
            jsonObject.put("ring_setting", ringsetting);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null)
                popwindow.showMessage(ly_include, 2131954613);
            return;
        }

        final SetRingBellPropertiesRequest request = new SetRingBellPropertiesRequest(ringbell.getIvid(), jsonObject.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                // The cached volume changes only after the server accepts it. This is the value
                // the offline branch of the slider restores.
                ringbell.setRing_setting_volume(volume);
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131954613);
            }
        }, request).buildRequest());
    }

    /**
     * 夜灯开关
     */
    private void setNightlightSwitch(boolean enabled) {
        if (null == ringbell)
            return;
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as 1 or 0, the same encoding that getNightlight_switch is compared against in
            // getRingBellProperties.
            jsonObject.put("nightlight_switch", enabled ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null)
                popwindow.showMessage(ly_include, 2131954613);
            return;
        }

        final SetRingBellPropertiesRequest request = new SetRingBellPropertiesRequest(ringbell.getIvid(), jsonObject.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                // Records the sent value in the entity once it is confirmed.
                ringbell.setNightlight_switch(enabled ? 1 : 0);
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
                hideProgress("");
                if (popwindow != null) {
                    // Puts the toggle back to its state before the tap, since the change was not
                    // applied.
                    tb_night_light.setChecked(!enabled);
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }
        }, request).buildRequest());
    }

    /**
     * 提示灯
     */
    private void setPromptlightSwitch(boolean enabled) {
        if (null == ringbell)
            return;
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as 1 or 0, matching the == 1 test on getPromptlight_enable.
            jsonObject.put("promptlight_enable", enabled ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null)
                popwindow.showMessage(ly_include, 2131954613);
            return;
        }
        final SetRingBellPropertiesRequest request = new SetRingBellPropertiesRequest(ringbell.getIvid(), jsonObject.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                ringbell.setPromptlight_enable(enabled ? 1 : 0);
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
                hideProgress("");
                if (popwindow != null) {
                    tb_prompt_light.setChecked(!enabled);
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }
        }, request).buildRequest());
    }

    /**
     * Removes the device by its id without showing a progress indicator. On success MainActivity
     * is started, and on failure a tip is shown.
     */
    private void deleteIotDevice() {
        if (null == ringbell)
            return;
        DeleteIotCameraRequest request = new DeleteIotCameraRequest(ringbell.getIvid());
        VolleyUtil.JsonRequestBuilder jsonRequest = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                ActivityUtils.startActivity(ZendevoRingBellActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String errorResponse) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131954140);
            }
        }, request);
        // Queued at high priority, so Volley dispatches it ahead of requests with normal priority.
        jsonRequest.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(jsonRequest.buildRequest());
    }
}
