/*
 * Shows and changes whether the current camera's Alexa and Google Home voice control is on, and
 * shows its smart-device nickname. Each time the screen resumes, it fetches the per-service config
 * from the server and sets the two toggles and the name label from it. Switching a toggle does one
 * of three things: it opens AlexaNameUpdateActivity when no nickname is known, it records only the
 * server status when the other service is already on, or it calls setSmartSpeaker on the camera
 * and then records the status on the server. A toggle is disabled while its change is in flight
 * and re-enabled by the callback that ends it.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartDeviceConfig;

import java.util.HashMap;

import app.request.SmartDeviceConfigEntity;
import app.request.UpdateSmartDeviceSwitchStatusEntity;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class AlexaControlActivity extends BaseActivity {

    /**
     * Tag for the LogUtil debug lines written by setAlexaEnable.
     */
    private final String TAG = "AlexaControlActivity";

    /**
     * Request code for AlexaNameUpdateActivity. The name row and both toggles all use it, so
     * onActivityResult cannot tell which of them opened the screen.
     */
    private static final int UPDATE_ALEXA_NAME_CODE = 0x01;
    /**
     * Result code that onActivityResult takes to mean the name screen saved a name and area; any
     * other result leaves the stored name and area unchanged.
     */
    private static final int RESULT_CODE_UPDATE_SUCCESS = 4;
    @BindView(R.id.mBtnNavigateLeft)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.mNavigateTitle)
    TextView mNavigateTitle;
    @BindView(R.id.tb_switch_alexa)
    ToggleButton tb_switch_alexa;
    @BindView(R.id.tb_switch_goole_home)
    ToggleButton tb_switch_google_home;
    @BindView(R.id.tv_alexa_name)
    TextView tv_alexa_name;
    @BindView(R.id.ll_change_alexa_name)
    LinearLayout ll_change_alexa_name;
    @BindView(R.id.rl_alexa_switch)
    View rl_alexa_switch;
    @BindView(R.id.rl_google_switch)
    View rl_google_switch;
    @BindView(R.id.alexa_control_tip)
    TextView alexa_control_tip;
    /**
     * Status values sent by updateSmartDeviceStatus; setAlexaEnable maps its boolean onto the same
     * 1 or 0.
     */
    private static final int CHECKED_VALUE = 1;
    private static final int UNCHECKED_VALUE = 0;

    /**
     * Camera read from the application cache under global_current_camera. Every request and the
     * name screen use its MAC address.
     */
    private Camera currCam;
    private CameraCommands _ellaRaMethod;
    /**
     * Last known nickname. Empty means none is set, and then switching either toggle on opens the
     * name screen instead of switching the service. It is filled from the server config or from
     * the name screen's result.
     */
    private String temp_smart_nickname = "";
    /**
     * Region from the Alexa config or the name screen, passed back to the name screen when it is
     * opened again.
     */
    private String temp_smart_area = "";
    /**
     * These strings are keys into the config map and type strings sent with status updates. Each
     * one also chooses which toggle a callback updates.
     */
    private static final String KEY_ALEXA = "alexa";
    private static final String KEY_GOOGLE = "google";

    @Override
    public void create() {
        setContentView(R.layout.activity_alexa_config);
        ButterKnife.bind(this);

        // Without a cached camera there is nothing to control, so the screen closes at once.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if(currCam == null){
            finish();
            return;
        }
        mNavigateTitle.setText(R.string.smart_device);
        _ellaRaMethod = new EllaRaMethodImpl();
        // A service row becomes visible only when its support flag is exactly 1; nothing here ever
        // hides a row.
        if(currCam.getAlexaSupport() == 1){
            rl_alexa_switch.setVisibility(View.VISIBLE);
        }
        if(currCam.getGoogleSupport() == 1){
            rl_google_switch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    //检查智能设备开关是否开启，已经名称是否已经设置
    public void getSmartDeviceEnable(Camera camera){
        if(camera == null){
            return;
        }
        // Progress shown here is hidden by getSmartDeviceConfig, either at its empty-MAC check or
        // in its callbacks. The lookup uses currCam's MAC rather than the parameter's.
        showProgress();
        getSmartDeviceConfig(currCam.getMacAddr());
    }

    private void getSmartDeviceConfig(String devmac){
        if(TextUtils.isEmpty(devmac)){
            hideProgress("");
            return;
        }
        SmartDeviceConfigEntity entity = new SmartDeviceConfigEntity(devmac);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object obj) {
                if (obj == null) {
                    return;
                }
                hideProgress("");
                // The payload is cast to a map keyed by "alexa" and "google". A service with no
                // entry has its toggle switched off.
                HashMap<String,SmartDeviceConfig> configs = (HashMap<String, SmartDeviceConfig>) obj;
                SmartDeviceConfig alexaConfig = configs.get(KEY_ALEXA);
                if(alexaConfig != null){
                    if(null != tb_switch_alexa){
                        tb_switch_alexa.setChecked(alexaConfig.getStatus() == 1);
                    }
                    temp_smart_nickname = alexaConfig.getNickName();
                    temp_smart_area = alexaConfig.getRegion();
                }else{
                    if(null != tb_switch_alexa){
                        tb_switch_alexa.setChecked(false);
                    }
                }

                // The Google Home config is read only while AppGlobals.googleSwitch is set.
                // Otherwise that toggle keeps its current state.
                if(AppGlobals.googleSwitch){
                    SmartDeviceConfig googleConfig = configs.get(KEY_GOOGLE);
                    if(googleConfig != null){
                        if(null != tb_switch_google_home){
                            tb_switch_google_home.setChecked(googleConfig.getStatus() == 1);
                        }
                        // A Google nickname overwrites the one taken from the Alexa entry. So when
                        // googleSwitch is set and both entries exist, the label shows the Google
                        // name.
                        temp_smart_nickname = googleConfig.getNickName();
                    }else{
                        if(null != tb_switch_google_home){
                            tb_switch_google_home.setChecked(false);
                        }
                    }

                }

                // The name row is made visible only once a nickname is known. Names over 10
                // characters are cut to 6 plus an ellipsis: "LivingRoomCam" (13 characters) shows
                // as "Living...", while a 10-character name shows in full.
                if(!TextUtils.isEmpty(temp_smart_nickname)){
                    if(null != ll_change_alexa_name){
                        ll_change_alexa_name.setVisibility(View.VISIBLE);
                    }
                    if(null != tv_alexa_name){
                        if(temp_smart_nickname.length() > 10){
                            String name_info = temp_smart_nickname.substring(0,6) + "...";
                            tv_alexa_name.setText(name_info);
                        }else{
                            tv_alexa_name.setText(temp_smart_nickname);
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                // On failure the toggles and the name stay as they were; only the failure message
                // is shown.
                hideProgress(R.string.operate_failed_txt);
            }
        },entity).build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on every resume resets both toggles from the server, including when
        // returning from the name screen.
        getSmartDeviceEnable(currCam);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(UPDATE_ALEXA_NAME_CODE == requestCode && RESULT_CODE_UPDATE_SUCCESS == resultCode){
            // The returned name is shown at full length, without the 10-character cut applied in
            // getSmartDeviceConfig. The area is kept for the next launch of the name screen.
            temp_smart_nickname = data.getStringExtra("smart_device_name");
            temp_smart_area = data.getStringExtra("smart_device_area");
            if(tv_alexa_name != null){
                tv_alexa_name.setText(temp_smart_nickname);
            }
        }
        // Both toggles are re-enabled whatever the result. This undoes the lock a toggle click
        // sets before it opens the name screen, and leaves the checked state to the next config
        // read.
        tb_switch_alexa.setEnabled(true);
        tb_switch_google_home.setEnabled(true);
    }

    @OnClick({R.id.mBtnNavigateLeft, R.id.tb_switch_alexa, R.id.tb_switch_goole_home, R.id.ll_change_alexa_name})
    public void onClick(View v){
        // Each case is reached through the click listeners that the binding attaches to the four
        // views.
        switch (v.getId()){
            case R.id.mBtnNavigateLeft:
                finish();
                overridePendingTransition(R.anim.activity_down_in,R.anim.activity_down_out);
                break;

            case R.id.ll_change_alexa_name:
                if(currCam == null){
                    return;
                }
                if(TextUtils.isEmpty(currCam.getMacAddr())){
                    return;
                }
                // Opening the name screen needs a non-empty MAC. The camera is put back into the
                // cache for that screen.
                Intent changeIntent = new Intent(AlexaControlActivity.this, AlexaNameUpdateActivity.class);
                changeIntent.putExtra("smart_device_name",temp_smart_nickname);
                changeIntent.putExtra("smart_device_area",temp_smart_area);
                changeIntent.putExtra("system_devmac",currCam.getMacAddr());
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                startActivityForResult(changeIntent, UPDATE_ALEXA_NAME_CODE);
                overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                break;

            case R.id.tb_switch_alexa:
                // ToggleButton has already flipped its checked state when this runs, so isChecked
                // is the state the user chose. Disabling the toggle locks it until setAlexaEnable,
                // updateSmartDeviceStatus or onActivityResult enables it again.
                if(tb_switch_alexa.isEnabled()){
                    tb_switch_alexa.setEnabled(false);
                    if(tb_switch_alexa.isChecked()){
                        //判断是否已经设置过名称
                        if(TextUtils.isEmpty(temp_smart_nickname)){
                            // With no nickname yet, the service is not switched. The name screen
                            // opens with type "alexa", and the toggle stays checked and locked
                            // until onActivityResult.
                            final Intent intent = new Intent(this, AlexaNameUpdateActivity.class);
                            intent.putExtra("smart_device_name",temp_smart_nickname);
                            intent.putExtra("system_devmac",currCam.getMacAddr());
                            intent.putExtra("smart_device_area",temp_smart_area);
                            intent.putExtra("smart_device_type",KEY_ALEXA);
                            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                            startActivityForResult(intent, UPDATE_ALEXA_NAME_CODE);
                            overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                        }else{
                            // If Google Home is already on, only the server status is changed for
                            // Alexa, and setSmartSpeaker is not called.
                            if(tb_switch_google_home.isChecked()){
                                updateSmartDeviceStatus(currCam,CHECKED_VALUE,KEY_ALEXA);
                                return;
                            }
                            // 启用语音服务商
                            setAlexaEnable(currCam, true, KEY_ALEXA);
                        }

                    }else{
                        // Switching Alexa off while Google Home stays on records 0 on the server
                        // only and does not call setSmartSpeaker.
                        if(tb_switch_google_home.isChecked()){
                            updateSmartDeviceStatus(currCam,UNCHECKED_VALUE,KEY_ALEXA);
                            return;
                        }
                        // 停用语音服务商
                        setAlexaEnable(currCam, false, KEY_ALEXA);
                    }
                }
                break;

            case R.id.tb_switch_goole_home:
                // Mirrors the Alexa case with the two toggles' roles swapped and KEY_GOOGLE as the
                // type.
                if(tb_switch_google_home.isEnabled()){
                    tb_switch_google_home.setEnabled(false);
                    if(tb_switch_google_home.isChecked()){
                        if(TextUtils.isEmpty(temp_smart_nickname)){
                            final Intent intent = new Intent(this, AlexaNameUpdateActivity.class);
                            intent.putExtra("smart_device_name",temp_smart_nickname);
                            intent.putExtra("system_devmac",currCam.getMacAddr());
                            intent.putExtra("smart_device_area",temp_smart_area);
                            intent.putExtra("smart_device_type",KEY_GOOGLE);
                            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                            startActivityForResult(intent, UPDATE_ALEXA_NAME_CODE);
                            overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                        }else{
                            if(tb_switch_alexa.isChecked()){
                                updateSmartDeviceStatus(currCam,CHECKED_VALUE,KEY_GOOGLE);
                                return;
                            }
                            // 启用语音服务商
                            setAlexaEnable(currCam, true, KEY_GOOGLE);
                        }
                    }else{
                        if(tb_switch_alexa.isChecked()){
                            updateSmartDeviceStatus(currCam,UNCHECKED_VALUE,KEY_GOOGLE);
                            return;
                        }
                        // 停用语音服务商
                        setAlexaEnable(currCam, false, KEY_GOOGLE);
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Calls setSmartSpeaker on the camera handle. Only onResult goes on to record the new status
     * on the server.
     */
    public void setAlexaEnable(final Camera camera,final boolean enabled, final String type) {
        if (camera == null) {
            return;
        }
        showProgress();
        _ellaRaMethod.setSmartSpeaker(camera.getHandlerNO(), enabled, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                LogUtil.logDebug(TAG,"setAlexaEnableSucc.");
                hideProgress("");
                tb_switch_google_home.setEnabled(true);
                tb_switch_alexa.setEnabled(true);
                // The server update uses currCam, not the camera argument: enabled true is sent as
                // 1, false as 0.
                updateSmartDeviceStatus(currCam,enabled ? 1 : 0, type);
            }

            @Override
            public void onProgress(Object obj, int progress) {
            }

            @Override
            public void onComplete() {
                LogUtil.logDebug(TAG,"setAlexaEnableFail.");
                // onComplete is handled as the failure path. It puts the toggle of the given type
                // back to its state before the click; for example, an attempt to enable becomes
                // unchecked again.
                if(KEY_ALEXA.equals(type)){
                    tb_switch_alexa.setChecked(!enabled);
                }else{
                    tb_switch_google_home.setChecked(!enabled);
                }
                tb_switch_google_home.setEnabled(true);
                tb_switch_alexa.setEnabled(true);
                hideProgress("");
            }
        });
    }

    private void updateSmartDeviceStatus(final Camera camera,final int value, final String type){
        if(camera == null){
            return;
        }
        if(TextUtils.isEmpty(camera.getMacAddr())){
            return;
        }
        showProgress();
        UpdateSmartDeviceSwitchStatusEntity switchStatusEntity = new UpdateSmartDeviceSwitchStatusEntity(camera.getMacAddr(),value,type);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object obj) {
                // On success the matching toggle is set from value and unlocked. A type other than
                // the two keys changes no toggle.
                if(KEY_ALEXA.equals(type)){
                    if(null != tb_switch_alexa){
                        tb_switch_alexa.setChecked(1 == value);
                        tb_switch_alexa.setEnabled(true);
                    }
                }
                if(KEY_GOOGLE.equals(type)){
                    if(null != tb_switch_google_home){
                        tb_switch_google_home.setChecked(1 == value);
                        tb_switch_google_home.setEnabled(true);
                    }
                }
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                // On failure the toggle's current state is flipped back. After a click that turned
                // Alexa on, the toggle is checked, so it becomes unchecked. This relies on the
                // toggle still holding the clicked state.
                if(KEY_ALEXA.equals(type)){
                    if(null != tb_switch_alexa){
                        tb_switch_alexa.setChecked(!tb_switch_alexa.isChecked());
                        tb_switch_alexa.setEnabled(true);
                    }
                }
                if(KEY_GOOGLE.equals(type)){
                    if(null != tb_switch_google_home){
                        tb_switch_google_home.setChecked(!tb_switch_google_home.isChecked());
                        tb_switch_google_home.setEnabled(true);
                    }
                }
                hideProgress("");
            }
        },switchStatusEntity).build());
    }

}
