/*
 * Shows the current camera's night vision light mode as one of three radio buttons and sends the
 * user's choice to the camera. create() binds the views and runs initControl(), which reads the
 * camera from the application cache and adds a description to each button. onResume() shows a
 * progress indicator and queries the mode through getLightVisionMode(), while a click goes through
 * onClick() to setLightVisionMode(). Both paths store their outcome in curr_night_vision_check_id,
 * and every callback re-checks the button with that id. The callbacks' switch statements map mode
 * 1 to auto, 2 to full color and 4 to infrared.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.DensityUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * Lets the user pick the night vision light mode of the current camera.
 */

public class LightVisionSettingActivity extends BaseActivity implements View.OnClickListener {
    
    private final String TAG = "LightVisionSettingActivity";
    
    @BindView
    View ly_navigate_save;
    
    @BindView
    RadioGroup rg_night_vision_status;
    
    @BindView
    RadioButton rb_light_vision_auto;
    
    @BindView
    RadioButton rb_light_vision_full_color;
    
    @BindView
    RadioButton rb_light_vision_ir_night;
    
    private CameraCommands _ellaRaMethod;
    
    private Camera currCam;
    
    /**
     * Id of the radio button that should appear checked. It starts at the auto button and is
     * overwritten by clicks and by query or set results, so an unknown code from the camera leaves
     * the last known choice in place.
     */
    private int curr_night_vision_check_id = R.id.rb_night_vision_auto;
    
    /**
     * Appends a smaller, dimmed description line to the radio button's text.
     */
    private void appendRadioTextDesc(RadioButton btn, int resId) {
        // The newline puts the description on its own line under the button's label. Each call
        // appends again, so running initControl() twice would add a second description.
        btn.append("\n");
        String descStr = getString(resId);
        SpannableString span2 = new SpannableString(descStr);
        // The text colour follows the theme: semi-transparent black when themeStyle is 0, and
        // semi-transparent white for any other value.
        span2.setSpan(new ForegroundColorSpan(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#66000000" : "#66FFFFFF")), 0,
            span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 12sp is converted to pixels for the current display density, because this
        // AbsoluteSizeSpan constructor takes a pixel size.
        span2.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(this, 12.0F)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btn.append(span2);
    }

    private void initControl() {
        // currCam stays null if nothing is cached under this key; getLightVisionMode() and
        // setLightVisionMode() then only hide the progress indicator and send nothing.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        
        TextView txtTitle = (TextView) findViewById(R.id.titleTextView);
        txtTitle.setText(getResources().getString(R.string.public_ui_nightvisionlights));
        
        /** Automatic mode */
        appendRadioTextDesc(rb_light_vision_auto, R.string.vision_light_auto_mode);
        
        /** full color mode */
        appendRadioTextDesc(rb_light_vision_full_color, R.string.vision_light_color_mode);
        
        /** infrared night vision mode */
        appendRadioTextDesc(rb_light_vision_ir_night, R.string.vision_light_night_mode);
        
        // Checks the initial button from curr_night_vision_check_id, which is the auto button on
        // first run, before the camera has answered.
        RadioButton radioButton = (RadioButton) findViewById(curr_night_vision_check_id);
        radioButton.setChecked(true);
        
    }
    
    @Override
    public void create() {
        setContentView(R.layout.activity_night_vision_status);
        ButterKnife.bind(this);
        // The contains check adds this instance only once; destroy() removes it again.
        if (!AppGlobals.flowActivities.contains(this))
            AppGlobals.flowActivities.add(this);
        
        initControl();
        
    }
    
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
    
    /**
     * Get night vision mode
     */
    public void getLightVisionMode(Camera cam) {
        // With no camera no request is sent, so the progress shown by onResume() is hidden here to
        // keep it from staying on screen.
        if (cam == null) {
            hideProgress("");
            return;
        }
        this._ellaRaMethod.getLightVisionMode(cam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                // The result is unboxed to int, so it must be a non-null Integer; any other type
                // throws here.
                int nightVisionType = (int) result;
                /*nightVisionType 1= Auto, 2 = Color, 4=Night*/
                switch (nightVisionType) {
                    case 1:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto;
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rb_night_vision_full_color;
                        break;
                    case 4:
                        curr_night_vision_check_id = R.id.rb_night_vision_ir;
                        break;
                    // An unknown code keeps the previous id, so the button checked before the
                    // query stays checked.
                    default:
                        break;
                }
                RadioButton radioButton = (RadioButton) findViewById(curr_night_vision_check_id);
                radioButton.setChecked(true);
            }
            @Override
            public void onProgress(Object progress, int percent) {

            }

            @Override
            public void onComplete() {
                // Re-applies the stored selection but does not hide progress; only onResult and
                // the null-camera check do that in this method.
                RadioButton radioButton = (RadioButton) findViewById(curr_night_vision_check_id);
                radioButton.setChecked(true);
            }
        });
    }
    
    @OnClick
    @Override
    public void onClick(View v) {
        // Only the back row and the three mode buttons reach this method, through the listeners
        // that the view binding installs.
        switch (v.getId()) {
            case R.id.rl_navigation_return:
                this.finish();
                // The transition is overridden right after finish() so that the zoom-in and
                // convert-out animations replace the default close animation.
                this.overridePendingTransition(R.anim.zomm_in, R.anim.convert_out);
                return;
            case R.id.rb_night_vision_auto:
                showProgress();
                // The id is stored before the request, so every callback re-checks the clicked
                // button. For example, clicking full color stores the full-color id and sends mode
                // 2.
                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                setLightVisionMode(currCam, 1);
                break;
            case R.id.rb_night_vision_full_color:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_full_color;
                setLightVisionMode(currCam, 2);
                break;
            case R.id.rb_night_vision_ir:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_ir;
                setLightVisionMode(currCam, 4);
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The command object is created here; getLightVisionMode() and setLightVisionMode() both
        // call methods on it.
        _ellaRaMethod = new EllaRaMethodImpl();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, so returning to this screen refreshes the selection from
        // the camera. The progress shown here is hidden by the query's onResult or by the
        // null-camera check.
        showProgress();
        getLightVisionMode(currCam);
    }
    
    /**
     * Set the night vision mode
     */
    public void setLightVisionMode(Camera cam, final int mode) {
        if (cam == null) {
            hideProgress("");
            return;
        }
        this._ellaRaMethod.setLightVisionMode(cam, mode, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");

                // Maps the requested mode back to its button, for example mode 4 to the infrared
                // button. onClick() has already stored the same id, so this matters for callers
                // that invoke setLightVisionMode() directly.
                switch (mode) {
                    case 1:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto;
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rb_night_vision_full_color;
                        break;
                    case 4:
                        curr_night_vision_check_id = R.id.rb_night_vision_ir;
                        break;
                    default:
                        break;
                }

                RadioButton radioButton = (RadioButton)findViewById(curr_night_vision_check_id);
                radioButton.setChecked(true);
            }
            @Override
            public void onProgress(Object progress, int percent) {
                // A progress report also closes the progress indicator and re-checks the stored
                // button, as onResult and onComplete do.
                hideProgress("");
                RadioButton radioButton = (RadioButton) findViewById(curr_night_vision_check_id);
                radioButton.setChecked(true);
            }

            @Override
            public void onComplete() {
                hideProgress("");
                RadioButton radioButton = (RadioButton) findViewById(curr_night_vision_check_id);
                radioButton.setChecked(true);
            }
        });
    }
}
