/*
 * Adjusts the PIR motion sensitivity of the cached camera and shows how long its white light stays
 * on. Sensitivity is a level 0, 1 or 2 that maps to seekbar positions 100, 50 and 0. It is read
 * with cmd=getPirSensitivity on create and written with cmd=setPirSensitivity when the user
 * releases the seekbar. It is drawn on the floodlight view or the spotlight view, depending on
 * CommonUtils.isPirV3Enabled. Each onResume reloads the light interval. The light-time row puts
 * the camera back in the application cache and opens MotionZonesLightTimeActivity.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.log.LogUtil;

import app.station.view.DeviceInfoView;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.view.MotionZonesFloodlightView;
import com.zendevo.zendevo.module.setting.view.MotionZonesSpotlightView;

/**
 * 运行区域 灯光调节
 */
public class MotionZonesLightActivity extends BaseActivity implements DeviceInfoView {


    String                    TAG = "MotionZonesLightActivity";


    @BindView(R.id.seekbar)
    SeekBar                     seekbar;
    @BindView(R.id.navigate_text)
    TextView                    navigateTitle;
    @BindView(R.id.customize_the_area_tip)
    TextView                    customizeTheAreaTip;
    @BindView(R.id.tv_light_time)
    TextView                     tv_light_time;

    @BindView(R.id.floodlight)
    MotionZonesFloodlightView                     floodlight;
    @BindView(R.id.spotlight)
    MotionZonesSpotlightView                     spotlight;

    @BindView(R.id.tv_zones_tip)
    TextView                    tv_zones_tip;

    @BindView(R.id.image_zones)
    ImageView image_zones;


    private Camera camera;
    /**
     * Last level read from or confirmed by the camera. A failed write restores the UI from this
     * value.
     */
    int sensitivity;
    private EllaRaMethodImpl _ellaRaMethod;


    /**
     * 初始化控件
     */
    private void initControl() {
        navigateTitle.setText(R.string.lightSensitivity);
        seekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        // Safe to call before the camera check because getPirSensitivity returns early on a null
        // camera. Its reply arrives after the listener below is set.
        getPirSensitivity();
        if(camera!=null){
            // Only the matching zone view is made visible and set up. Later scale updates follow
            // the same test.
            if(CommonUtils.isPirV3Enabled(camera)){
                image_zones.setImageResource(R.mipmap.floodlight_bg);
                tv_zones_tip.setText(R.string.viewTip2);
                floodlight.setVisibility(View.VISIBLE);
                floodlight.setup(camera,this);
            }else {
                image_zones.setImageResource(R.mipmap.spotlight_bg);
                tv_zones_tip.setText(R.string.viewTip4);
                spotlight.setVisibility(View.VISIBLE);
                spotlight.setup(camera,this);
            }

        }

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Maps the 0–100 position to a level, inverted: 0–25 gives 2, 26–75 gives 1, above
                // 75 gives 0. For example, 60 gives 1 and 80 gives 0. This runs for programmatic
                // setProgress calls as well, but it only redraws and never sends.
                int progress = 0;
                if (value <= 25) {
                    progress = 2;
                } else {
                    if (value <= 75) {
                        progress = 1;
                    }
                }
                if(CommonUtils.isPirV3Enabled(camera)){
                    floodlight.setScale(progress);
                }else {
                    spotlight.setScale(progress);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same mapping as onProgressChanged. Only release sends a command, so dragging
                // does not flood the camera.
                int progress = 0;
                int seekBarProgress = seekBar.getProgress();
                if (seekBarProgress <= 25) {
                    progress = 2;
                } else {
                    if (seekBarProgress <= 75) {
                        progress = 1;
                    }

                }

                // Snaps the bar to the level's position before sending; released at 60, it jumps
                // to 50 and level 1 is sent.
                setSensitivity(progress);

                setPirSensitivity(progress);
            }
        });

    }

    /**
     *  设置界面    0 ~ 100
     */
    private void setSensitivity(int progress){
        // Inverse of the listener mapping: 0 gives 100, 1 gives 50, and any other value, including
        // unexpected ones from the camera, gives 0.
        int setProgress = 0;
        if (progress == 0) {
            setProgress = 100;
        } else if (progress == 1) {
            setProgress = 50;
        } else {
            setProgress = 0;
        }
        seekbar.setProgress(setProgress);

        if(CommonUtils.isPirV3Enabled(camera)){
            floodlight.setScale(progress);
        }else {
            spotlight.setScale(progress);
        }
    }

    @OnClick({R.id.iv_nav_back, R.id.ll_light_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.ll_light_time:
                // Re-cached so the next screen reads the same camera from "global_current_camera".
                ZendevoApplication.getInstance().putCache("global_current_camera", this.camera);
                ActivityUtils.startActivity(MotionZonesLightActivity.this, MotionZonesLightTimeActivity.class, false);

                break;
            default:
                break;
        }
    }

    @Override
    public void create() {

        // Read before initControl, which needs it to choose the zone view and send commands.
        this.camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.activity_motion_zones_light);
        ButterKnife.bind(this);

        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void failed_get_device_info() {
        // Hides the progress started by getPirSensitivity. popwindow and ly_include are inherited
        // and may be null, hence the check.
        hideProgress("");
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, 2131952687);
        }
    }

    @Override
    public void set_fail() {
        // Also used after a failed setPirSensitivity, which never showed progress; hiding is
        // harmless then.
        hideProgress("");
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, R.string.operation_failed);
        }
    }

    public void getPirSensitivity(){
        if (this.camera == null) {
            return;
        }
        String cmd = "cmd=getPirSensitivity";
        showProgress();
        _ellaRaMethod.sendCommand(this.camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                // Progress is hidden before parsing, so a malformed reply still clears the dialog.
                String result = data.toString();
                hideProgress("");
                LogUtil.logError("", "getPirSensitivity" +result);
                try {
                    if (result.contains("<sensitivity>") && result.contains("</sensitivity>")) {
                        // Takes the text between the first <sensitivity> and </sensitivity>. For
                        // example, "<sensitivity>1</sensitivity>" gives 1 and moves the bar to 50.
                        // A non-numeric value throws, the exception is swallowed, and the UI stays
                        // as it was.
                        sensitivity = Integer.parseInt(result.substring(result.indexOf("<sensitivity>") + "<sensitivity>".length(), result.indexOf("</sensitivity>")));
                        setSensitivity(sensitivity);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete() {
                // Any onComplete or onProgress callback is treated as a failed read.
                failed_get_device_info();
            }

            @Override
            public void onProgress(Object data, int percent) {
                failed_get_device_info();
            }
        });
    }

    public void setPirSensitivity(final int progress){
        if (this.camera == null) {
            return;
        }
        // Sends the level, not the bar position. Level 2, for example, builds
        // "cmd=setPirSensitivity&sensitivity=2".
        String cmd = "cmd=setPirSensitivity&sensitivity=" + progress;
        _ellaRaMethod.sendCommand(this.camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                String result = data.toString();
                LogUtil.logError("", "setPirSensitivity" +result);
                // The field changes only on a result, so it stays the last confirmed level.
                sensitivity = progress;
            }

            @Override
            public void onComplete() {
                // Rolls the bar and zone view back to the last confirmed level before reporting
                // the failure.
                setSensitivity(sensitivity);
                set_fail();
            }

            @Override
            public void onProgress(Object data, int percent) {
                setSensitivity(sensitivity);
                set_fail();
            }
        });
    }

    public void getWhiteLightBrightness() {
        if (this.camera == null) {
            return;
        }
        // Unlike the sensitivity read, this request shows no progress dialog.
        _ellaRaMethod.sendCommand(this.camera, "cmd=getWhiteLightBrightness", new CommandCallback() {
            @Override
            public void onResult(Object data) {
                String result = data.toString();
                LogUtil.logError("", "getWhiteLightBrightness" +result);
                try {
                    if (result.contains("<lightinterval>") && result.contains("</lightinterval>")) {
                        int delay = Integer.parseInt(result.substring(result.indexOf("<lightinterval>") + "<lightinterval>".length(), result.indexOf("</lightinterval>")));
                        // Integer division from seconds: 30 gives 0 and shows "30s", 180 gives
                        // "3min". Any value under 60 shows "30s".
                        int minute = delay/60;
                        if(minute==0){
                            tv_light_time.setText("30s");
                        }else {
                            tv_light_time.setText(minute+"min");
                        }

                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onComplete() {
                failed_get_device_info();
            }

            @Override
            public void onProgress(Object data, int percent) {
                failed_get_device_info();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label refreshes after returning from the time picker.
        getWhiteLightBrightness();
    }



}
