/*
 * A collapsible lighting control for the live video screen: a single select button that, when
 * tapped, hides itself and shows a radio menu of night vision modes; picking a mode collapses the
 * menu back to the button with a matching icon. The host passes the camera to setNightVisionData,
 * which adapts option icons and menu size to the camera's capabilities, and reports the device's
 * current mode to setNightVisionStatus, which stores it in checkedId and redraws. Each choice is
 * sent either as an infrared LED mode through setInfraLedMode or as a numeric light vision value
 * through setLightVisionMode, chosen by CameraUtils capability checks. Until a camera is set,
 * clicks and commands return early.
 */
package com.zendevo.zendevo.module.live.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.core.log.Logger;
import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;
import com.zendevo.zendevo.util.CameraUtils;
import app.util.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频模块的照明设置组件
 */
public class NightVisionCollapsingView extends RelativeLayout implements View.OnClickListener {

    private ImageButton selectButton;
    private RadioButton autoRadio;
    private RadioButton offRadio;
    private RadioButton openRadio;
    private RadioButton scheduledRadio;
    private RadioButton offAllRadio;
    private RadioGroup menuGroup;
    private EllaRaMethodImpl cameraCommander;
    private Camera camera;
    /**
     * Radio button id of the mode last reported by the host; the infrared LED callbacks redraw
     * from it once a command completes.
     */
    private int checkedId = R.id.rb_nightvision_auto;

    /**
     * Set when an infrared LED request is sent and cleared in its onResult; light vision requests
     * leave it untouched.
     */
    private boolean requestPending = false;



    /**
     * Inflates the layout but leaves the widget inert until setNightVisionData supplies a camera.
     */
    public NightVisionCollapsingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true puts the layout's children directly inside this RelativeLayout, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.nightvision_collapsing_view, this, true);
        selectButton = findViewById(R.id.ib_nightvision_select);
        autoRadio = findViewById(R.id.rb_nightvision_auto);
        offRadio = findViewById(R.id.rb_nightvision_off);
        openRadio = findViewById(R.id.rb_nightvision_open);
        scheduledRadio = findViewById(R.id.rb_nightvision_scheduled);
        offAllRadio = findViewById(R.id.rb_nightvision_off_all);

        menuGroup = findViewById(R.id.rg_nightvision_menu);

        // This view handles the toggle button and all five radio buttons in onClick, dispatching
        // on the view id.
        selectButton.setOnClickListener(this);
        autoRadio.setOnClickListener(this);
        offRadio.setOnClickListener(this);
        openRadio.setOnClickListener(this);
        scheduledRadio.setOnClickListener(this);
        offAllRadio.setOnClickListener(this);

        // One commander instance is reused for every command this widget sends.
        cameraCommander = new EllaRaMethodImpl();
    }

    /**
     * 刷新照明状态
     */
    private void refreshModeState(int mode) {
        // The mode argument is a radio button view id, not an EInfraLedMode; the guard covers
        // calls made before the views exist.
        if (menuGroup == null || selectButton == null) return;

        // Each known id sets the button icon and collapses the menu; for an unknown id both are
        // left as they are. Example: off on a camera with dual lamp support and an LED lamp shows
        // the led_open icon, while off on a camera with neither feature shows the plain off icon.
        switch (mode) {
            case R.id.rb_nightvision_off:
                if (CameraUtils.isSupportDualLampSource(camera) || CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
                    if (CameraUtils.isSupportLedLamp(camera)) {
                        selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_led_open);
                    } else {
                        selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_fullcolor);

                    }
                } else {
                    selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_off);
                }
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                break;
            case R.id.rb_nightvision_open:
                if (CameraUtils.isSupportLedLamp(camera)) {
                    selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_led_close);
                } else {
                    selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_open);
                }
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                break;
            case R.id.rb_nightvision_auto:
                selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_auto);
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                break;
            case R.id.rb_nightvision_scheduled:
                selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_scheduled);
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                break;
            case R.id.rb_nightvision_off_all:
                selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_off_all);
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                break;
        }

        // Checks the radio button that matches the mode; the cast expects mode to be one of the
        // radio button ids.
        View child = findViewById(mode);
        if (child != null) {
            ((RadioButton) child).setChecked(true);
        }

        // Cameras with auto full color night mode never offer the scheduled option, so it is
        // hidden again on every redraw.
        if (CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
            scheduledRadio.setVisibility(GONE);
        }
    }

    /**
     * 红外控制接口
     */
    private void sendInfraLedMode(EInfraLedMode mode, final boolean isManual) {
        // Returns silently when there is no camera and shows a connect-device toast when the
        // camera is offline, so no request is sent in either case.
        if (camera == null) return;

        if (!camera.getIsConnected()) {
            ToastUtils.show(R.string.live_video_conn_device);
            return;
        }

        // OPEN and CLOSE both go out as MANUEL, and the flag carries on or off: OPEN with isManual
        // true becomes (MANUEL, 1), and CLOSE with false becomes (MANUEL, 0).
        if (EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode) {
            mode = EInfraLedMode.MANUEL;
        }
        requestPending = true;
        cameraCommander.setInfraLedMode(camera.getHandlerNO(), mode, (isManual ? 1 : 0), new CommandCallback() {
            @Override
            public void onResult(Object o) {
                requestPending = false;
            }

            @Override
            public void onComplete() {
                // Redraws from the last reported checkedId, not from the mode just chosen, so the
                // icon goes back to the earlier mode until the host reports the new one.
                refreshModeState(checkedId);
            }

            @Override
            public void onProgress(Object o, int listenerId) {

            }
        });
    }

    /**
     * 设置夜视模式
     */
    private void setNightVision(final EInfraLedMode mode) {
        // Sends the mode unchanged with the manual flag fixed at 0; onClick uses this for AUTO on
        // cameras without light vision switching.
        if (camera == null) return;
        if (!camera.getIsConnected()) {
            ToastUtils.show(R.string.live_video_conn_device);
            return;
        }
        requestPending = true;
        cameraCommander.setInfraLedMode(camera.getHandlerNO(), mode, 0, new CommandCallback() {
            @Override
            public void onResult(Object o) {
                requestPending = false;
            }

            @Override
            public void onComplete() {
                refreshModeState(checkedId);
            }

            @Override
            public void onProgress(Object o, int listenerId) {

            }
        });
    }

    /**
     * isShown is true only when the menu and all of its ancestors are visible.
     */
    public boolean isMenuShown() {
        return menuGroup.isShown();
    }

    /**
     * Puts the widget back to its button-only state without sending any command.
     */
    public void collapseMenu() {
        menuGroup.setVisibility(GONE);
        selectButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The Alexa sleep check runs only for connected cameras; offline cameras fall through, and
        // the send methods then show the connect-device toast instead.
        if (camera == null) return;
        if (camera.getIsConnected()) {
            if (camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.ib_nightvision_select:
                if (menuGroup.isShown()) {
                    menuGroup.setVisibility(GONE);
                    selectButton.setVisibility(VISIBLE);
                } else {
                    AnalyticsTracker.getInstance().trackEvent("l_IR_lig", null, camera);
                    menuGroup.setVisibility(VISIBLE);
                    selectButton.setVisibility(GONE);
                }

                Logger.d("", "isSupportNightVisionSchedules=" + CameraUtils.isSupportNightVisionSchedules(camera)
                        + " CommonUtils.isIVYUID()=" + CameraUtils.isIVYUID(camera));
                // Non-IVY cameras show the scheduled option based on general schedule support. IVY
                // cameras update it only when the schedule option is not fixed; otherwise its
                // visibility stays as earlier code left it.
                if (!CameraUtils.isIVYUID(camera)) {
                    if (CameraUtils.isSupportNightVisionSchedules(camera)) {
                        scheduledRadio.setVisibility(VISIBLE);
                    } else {
                        scheduledRadio.setVisibility(GONE);
                    }
                } else {
                    if (!CameraUtils.isIvyScheduleOptionFixed(camera)) {
                        if (CameraUtils.isIvySupportNightVisionSchedules(camera)) {
                            scheduledRadio.setVisibility(VISIBLE);
                        } else {
                            scheduledRadio.setVisibility(GONE);
                        }
                    }
                }

                if (CameraUtils.isSupportNightVisionOffAll(camera)) {
                    offAllRadio.setVisibility(VISIBLE);
                } else {
                    offAllRadio.setVisibility(GONE);
                }
                break;
            // The icon and menu state change immediately, before the device answers the command.
            case R.id.rb_nightvision_off:
                AnalyticsTracker.getInstance().trackEvent("l_IR_lig_tuoff", null, camera);
                if (CameraUtils.isSupportDualLampSource(camera) || CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
                    if (CameraUtils.isSupportLedLamp(camera)) {
                        selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_led_open);
                    } else {
                        selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_fullcolor);
                    }
                } else {
                    selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_off);
                }
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                // Light-vision-capable cameras receive numeric mode 2; other cameras receive
                // infrared CLOSE, which sendInfraLedMode turns into MANUEL with flag 0.
                if (CameraUtils.isSupportLightVisionSwitch(camera) || CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
                    setLightVisionSwitchModeConfig(2);
                } else {
                    sendInfraLedMode(EInfraLedMode.CLOSE, false);
                }


                break;
            case R.id.rb_nightvision_open:
                AnalyticsTracker.getInstance().trackEvent("l_IR_lig_tuon", null, camera);
                if (CameraUtils.isSupportLedLamp(camera)) {
                    selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_led_close);
                } else {
                    selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_open);
                }
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                if (CameraUtils.isSupportLightVisionSwitch(camera) || CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
                    // Numeric mode 4 for light-vision-capable cameras; otherwise OPEN, sent as
                    // MANUEL with flag 1.
                    setLightVisionSwitchModeConfig(4);
                } else {
                    sendInfraLedMode(EInfraLedMode.OPEN, true);
                }
                break;
            case R.id.rb_nightvision_auto:
                AnalyticsTracker.getInstance().trackEvent("l_IR_lig_aut", null, camera);
                // Numeric mode 1, or else infrared AUTO through setNightVision with flag 0.
                if (CameraUtils.isSupportLightVisionSwitch(camera) || CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
                    setLightVisionSwitchModeConfig(1);
                } else {
                    setNightVision(EInfraLedMode.AUTO);
                }
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_auto);
                break;
            case R.id.rb_nightvision_scheduled:
                AnalyticsTracker.getInstance().trackEvent("l_IR_lig_Sched", null, camera);
                selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_scheduled);
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                // SCHEDULE is not remapped, so it is sent as SCHEDULE with flag 1.
                sendInfraLedMode(EInfraLedMode.SCHEDULE, true);
                break;
            case R.id.rb_nightvision_off_all:
                selectButton.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_off_all);
                menuGroup.setVisibility(GONE);
                selectButton.setVisibility(VISIBLE);
                // A command (value 0) is sent only to auto full color cameras; on other cameras
                // this choice changes the icon alone.
                if (CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
                    setLightVisionSwitchModeConfig(0);
                }
                break;
        }
    }

    /*
     * 设置照明切换模式
     */
    public void setLightVisionSwitchModeConfig(int value) {
        if (camera == null) return;
        if (!camera.getIsConnected()) {
            ToastUtils.show(R.string.live_video_conn_device);
            return;
        }

        cameraCommander.setLightVisionMode(camera, value, new CommandCallback() {
            @Override
            public void onResult(Object o) {
                try {

                    // The result is parsed as JSON, and a reported lightVisionMode is saved three
                    // times, with second arguments 0, 1 and 2; a parse failure is only printed.
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (!jsonObject.isNull("lightVisionMode")) {
                        CameraUtils.saveLightVisionMode(jsonObject.getInt("lightVisionMode"), 0);
                        CameraUtils.saveLightVisionMode(jsonObject.getInt("lightVisionMode"), 1);
                        CameraUtils.saveLightVisionMode(jsonObject.getInt("lightVisionMode"), 2);
                    }
                } catch (JSONException jsonExecption) {
                    jsonExecption.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object o, int listenerId) {

            }
        });


    }

    /**
     * A null camera is ignored, and any camera set earlier stays in use. The light vision switch
     * check comes first, so such cameras never reach the dual lamp branch.
     */
    public void setNightVisionData(Camera camera) {
        if (camera == null) return;

        this.camera = camera;

        Logger.d("", "setNightVisionData isSupportDualLampSource=" + CameraUtils.isSupportDualLampSource(this.camera)
                + " isSupportAutoFullColorBackNightMode=" + CameraUtils.isSupportAutoFullColorBackNightMode(this.camera));
        if (CameraUtils.isSupportLightVisionSwitch(camera)) {
            offRadio.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_fullcolor);

            // Light-vision-capable cameras get a menu 150 dp wide whose height wraps its content.
            ViewGroup.LayoutParams params = menuGroup.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = CameraUtils.dp2px(ZendevoApplication.getInstance(), 150);
            menuGroup.setLayoutParams(params);

        } else if (CameraUtils.isSupportDualLampSource(camera) || CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
            if (CameraUtils.isSupportLedLamp(camera)) {
                openRadio.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_led_close);
                offRadio.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_led_open);
            } else {

                offRadio.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_fullcolor);
            }
            // Dual lamp and auto full color cameras hide the scheduled option here; a later toggle
            // tap can show it again, depending on the schedule checks in onClick.
            scheduledRadio.setVisibility(GONE);
        } else {
            offRadio.setBackgroundResource(R.drawable.a_sel_live_video_nightvision_off);
        }
    }

    public void setNightVisionStatus(int checkedId) {
        // The id is stored before the null check, so LED callbacks that fire later still redraw
        // the latest reported mode.
        this.checkedId = checkedId;

        if (menuGroup == null) {
            return;
        }

        // The menu group is enabled and redrawn only for cameras that support night vision
        // control; other cameras get a disabled group and no redraw.
        if (CameraUtils.isSupportNightVisionControl(camera)) {
            menuGroup.setEnabled(true);
            refreshModeState(checkedId);
            if (!requestPending) {
                menuGroup.setEnabled(true);
            }
        } else {
            menuGroup.setEnabled(false);
        }

        // Repeats the rule that auto full color cameras never show the scheduled option, for the
        // case where the redraw above was skipped.
        if (CameraUtils.isSupportAutoFullColorBackNightMode(camera)) {
            scheduledRadio.setVisibility(GONE);
        }
    }

}
