/*
 * Lets the user pick one light-vision mode for the cached current camera: auto, full color, night
 * vision, or all off. On creation the activity shows or hides the all-off row, then asks the
 * camera for its current mode and checks the radio buttons from the returned bit mask. A tap on a
 * mode's radio button, its row or its label goes through onClick to
 * setLightVisionSwitchModeConfig. That method checks the chosen button and unchecks the others at
 * once, sends the mode, then checks the buttons again from the camera's reply. Every camera action
 * returns early when no current camera was cached.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.CommonUtils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import org.json.JSONException;
import org.json.JSONObject;

public class LightModeSwitchSettingsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LightModeSwitchSettingsActivity.class.getSimpleName();
    @BindView(R.id.rb_night_switch_auto)
    RadioButton rb_night_switch_auto;
    @BindView(R.id.rb_night_switch_fullColor)
    RadioButton rb_night_switch_fullColor;
    @BindView(R.id.rb_night_vision_off_all)
    RadioButton rb_night_vision_off_all;
    @BindView(R.id.rb_night_vision_on)
    RadioButton rb_night_vision_on;
    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;

    @BindView(R.id.rl_night_vision_off_all)
    RelativeLayout rl_night_vision_off_all;

    /**
     * Read from the application cache under "global_current_camera" in initControl; every query
     * and change of the mode is skipped while it is null.
     */
    private Camera currCam;
    /**
     * One command helper per activity, created in initControl and used both to read and to write
     * the mode.
     */
    private EllaRaMethodImpl _ellaRaMethod;
    private int curr_night_vision_check_id;

    /**
     * The layout is set and ButterKnife bound before initControl runs, because initControl writes
     * to bound views such as rl_night_vision_off_all, which would still be null otherwise.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_night_vision_settings);
        ButterKnife.bind(this);
        // The contains check keeps this activity from being listed in AppGlobals.flowActivities
        // twice.
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * The off-all row is shown only when CommonUtils.isAutoFullColorBackNightModeZendevoEnabled
     * accepts the camera. The query of the current mode then starts.
     */
    private void initControl() {
        ((TextView) findViewById(R.id.view_title_text)).setText(getResources().getString(R.string.night_vision_settings_text));
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this._ellaRaMethod = new EllaRaMethodImpl();
        if (CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(this.currCam)) {
            this.rl_night_vision_off_all.setVisibility(View.VISIBLE);
        } else {
            this.rl_night_vision_off_all.setVisibility(View.GONE);
        }
        getLightVisionSwitchModeConfig();
    }

    public void getLightVisionSwitchModeConfig() {
        if (this.currCam == null) {
            return;
        }
        showProgress();
        // The reply's text form is parsed as JSON. A reply without "lightVisionMode", or with a
        // null value there, leaves every button as it was, and a parse error is only printed.
        this._ellaRaMethod.getLightVisionSwitchModeConfig(this.currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (!jsonObject.isNull("lightVisionMode")) {
                        int lightVisionMode = jsonObject.getInt("lightVisionMode");
                        // A zero mask means every light is off, so only the off-all button is
                        // checked and the bit decoding below is skipped.
                        if (lightVisionMode == 0) {
                            rb_night_vision_off_all.setChecked(true);
                            return;
                        }
                        // lightVisionMode is a bit mask: bit 0 auto, bit 1 full color, bit 2 night vision
                        int autoMode = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 0);
                        int fullColorMode = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 1);
                        int nightVisionMode = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 2);
                        // Example: a mask of 5 has bits 0 and 2 set, so auto and night vision are
                        // checked and full color is unchecked.
                        rb_night_switch_auto.setChecked(autoMode == 1);
                        rb_night_switch_fullColor.setChecked(fullColorMode == 1);
                        rb_night_vision_on.setChecked(nightVisionMode == 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Object result, int type) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each mode's radio button, row and label share one case, so tapping anywhere on a row sends
     * the same value. The values 1, 2 and 4 match the single bits of the mask read back from the
     * camera, and 0 turns everything off. Back closes the screen with a slide animation.
     */
    @Override
    @OnClick({R.id.back, R.id.rb_night_switch_auto, R.id.rb_night_switch_fullColor, R.id.rb_night_vision_on, R.id.rb_night_vision_off_all, R.id.autoSwitch_lin, R.id.fullColorSwitch_lin, R.id.nightVisionOn_lin, R.id.rl_night_vision_off_all, R.id.autoSwitch_text, R.id.fullColorSwitch_text, R.id.nightVisionOn_text, R.id.offAllSwitch_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.autoSwitch_lin:
            case R.id.autoSwitch_text:
            case R.id.rb_night_switch_auto:
                if (this.currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(1);
                return;
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            case R.id.fullColorSwitch_lin:
            case R.id.fullColorSwitch_text:
            case R.id.rb_night_switch_fullColor:
                if (this.currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(2);
                return;
            case R.id.nightVisionOn_lin:
            case R.id.nightVisionOn_text:
            case R.id.rb_night_vision_on:
                if (this.currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(4);
                return;
            case R.id.rl_night_vision_off_all:
            case R.id.offAllSwitch_text:
            case R.id.rb_night_vision_off_all:
                if (this.currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(0);
                return;
            default:
                return;
        }
    }

    /**
     * Checks the button for the given mode and unchecks the other three before the camera answers,
     * so the screen shows the choice at once. A mode other than 0, 1, 2 or 4 leaves the buttons
     * untouched but is still sent.
     */
    public void setLightVisionSwitchModeConfig(int mode) {
        if (this.currCam == null) {
            return;
        }
        switch (mode) {
            case 0:
                this.rb_night_vision_off_all.setChecked(true);
                this.rb_night_switch_auto.setChecked(false);
                this.rb_night_switch_fullColor.setChecked(false);
                this.rb_night_vision_on.setChecked(false);
                break;
            case 1:
                this.rb_night_switch_auto.setChecked(true);
                this.rb_night_switch_fullColor.setChecked(false);
                this.rb_night_vision_on.setChecked(false);
                this.rb_night_vision_off_all.setChecked(false);
                break;
            case 2:
                this.rb_night_switch_fullColor.setChecked(true);
                this.rb_night_switch_auto.setChecked(false);
                this.rb_night_vision_on.setChecked(false);
                this.rb_night_vision_off_all.setChecked(false);
                break;
            case 4:
                this.rb_night_vision_on.setChecked(true);
                this.rb_night_switch_auto.setChecked(false);
                this.rb_night_switch_fullColor.setChecked(false);
                this.rb_night_vision_off_all.setChecked(false);
                break;
        }
        // When CommonUtils.reloginCamera returns true, a message is shown in ly_include and no
        // command is sent; the buttons keep the state just set above.
        if (CommonUtils.reloginCamera(this.currCam)) {
            this.popwindow.showMessage(this.ly_include, R.string.reboot_relogin);
        } else {
            // The reply is decoded as in getLightVisionSwitchModeConfig, so the buttons end up
            // matching the mode the camera reports, not the one requested. Unlike the read, this
            // path shows and hides no progress indicator.
            this._ellaRaMethod.setLightVisionMode(this.currCam, mode, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        if (!jsonObject.isNull("lightVisionMode")) {
                            int lightVisionMode = jsonObject.getInt("lightVisionMode");
                            if (lightVisionMode == 0) {
                                rb_night_vision_off_all.setChecked(true);
                                return;
                            }
                            // lightVisionMode is a bit mask: bit 0 auto, bit 1 full color, bit 2 night vision
                            int autoMode = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 0);
                            int fullColorMode = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 1);
                            int nightVisionMode = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 2);
                            rb_night_switch_auto.setChecked(autoMode == 1);
                            rb_night_switch_fullColor.setChecked(fullColorMode == 1);
                            rb_night_vision_on.setChecked(nightVisionMode == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(Object result, int type) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
