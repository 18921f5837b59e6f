/*
 * Shows and changes the device's breath screen time for the cached current camera through
 * CameraCommands. initControl creates the command object, reads the camera and maps the four radio
 * buttons to the values 1, 2, 3 and 0. onResume then fetches the device value and checks the
 * matching button. Each selection sends setBreathScreenTime, and on failure the previous value is
 * shown again. The group listener is attached before the first fetch, so checking a different
 * button from code also sends a set command.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

public class DeviceBreathScreenSettingActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "DeviceBreathScreenSettingActivity";
    @BindView(R.id.rg_breath_screen_setting)
    RadioGroup rg_breath_screen_setting;
    @BindView(R.id.rb_breath_screen_setting_1)
    RadioButton rb_breath_screen_setting_1;
    @BindView(R.id.rb_breath_screen_setting_2)
    RadioButton rb_breath_screen_setting_2;
    @BindView(R.id.rb_breath_screen_setting_3)
    RadioButton rb_breath_screen_setting_3;
    @BindView(R.id.rb_breath_screen_setting_4)
    RadioButton rb_breath_screen_setting_4;
    private Camera currCam;
    private CameraCommands sdkMethod;
    /**
     * Last value read from the device or confirmed by a successful set. It is -1 until then, and
     * it is the value the screen falls back to when a set fails.
     */
    private int curr_time_value = -1;

    @Override
    public void create() {
        setContentView(R.layout.activity_breath_screen_setting);
        ButterKnife.bind(this);
        if (!AppGlobals.flowActivities.contains(this))
            AppGlobals.flowActivities.add(this);
        // Registered only once, as the other settings screens do.
        initControl();

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        sdkMethod = new EllaRaMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        TextView navigate_title = (TextView) findViewById(R.id.navigate_title);
        navigate_title.setText(getResources().getString(R.string.device_mode));
        // Button 4 stands for the value 0, not 4; buttons 1 to 3 carry their own numbers.
        rg_breath_screen_setting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_breath_screen_setting_1:
                        setDeviceBreathScreenTime(1);
                        break;
                    case R.id.rb_breath_screen_setting_2:
                        setDeviceBreathScreenTime(2);
                        break;
                    case R.id.rb_breath_screen_setting_3:
                        setDeviceBreathScreenTime(3);
                        break;
                    case R.id.rb_breath_screen_setting_4:
                        setDeviceBreathScreenTime(0);
                        break;
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the selection from the device each time the screen
        // comes back to the foreground.
        getDeviceBreathScreenTime();
    }

    private void getDeviceBreathScreenTime() {
        // Without a camera no request is sent and the buttons stay unchecked.
        if (currCam == null) {
            return;
        }
        showProgress();
        sdkMethod.getBreathScreenTime(currCam.getHandlerNO(), new CommandCallback() {
            @Override
            public void onProgress(Object obj, int percent) {
                // onProgress and onComplete are both handled as failures: each hides the progress
                // indicator and shows operate_failed. Only onResult brings a value.
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.operate_failed);
            }

            @Override
            public void onResult(Object obj) {
                hideProgress(0);
                // obj must be an Integer for this cast. If the value differs from the current
                // selection, checking its button fires the group listener, which sends the same
                // value back with setBreathScreenTime.
                int time = (int) obj;
                loadDeviceBreathScreenView(time);

            }

            @Override
            public void onComplete() {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.operate_failed);

            }
        });
    }

    private void loadDeviceBreathScreenView(int time) {
        // The value is recorded even when no case matches. For example, 5 becomes curr_time_value
        // while the checked button stays unchanged.
        curr_time_value = time;
        switch (time) {
            case 1:
                // The null checks cover callbacks that arrive after unbind has cleared the button
                // fields.
                if (rb_breath_screen_setting_1 != null) {
                    rb_breath_screen_setting_1.setChecked(true);
                }
                break;
            case 2:
                if (rb_breath_screen_setting_2 != null) {
                    rb_breath_screen_setting_2.setChecked(true);
                }
                break;
            case 3:
                if (rb_breath_screen_setting_3 != null) {
                    rb_breath_screen_setting_3.setChecked(true);
                }
                break;
            case 0:
                if (rb_breath_screen_setting_4 != null) {
                    rb_breath_screen_setting_4.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the group listener, so the chosen button is already checked when this runs.
     */
    private void setDeviceBreathScreenTime(int time) {
        if (currCam == null) {
            return;
        }
        showProgress();
        sdkMethod.setBreathScreenTime(currCam.getHandlerNO(), time, new CommandCallback() {

            @Override
            public void onProgress(Object obj, int percent) {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.operate_failed);
                // Re-checking a different button goes through the group listener, so this issues
                // another setBreathScreenTime with curr_time_value.
                loadDeviceBreathScreenView(curr_time_value);

            }

            @Override
            public void onResult(Object obj) {
                hideProgress(0);
                // The button for time is already checked, so this only updates curr_time_value to
                // the confirmed value. For example, moving from 2 to 3 makes curr_time_value 3.
                loadDeviceBreathScreenView(time);

            }

            @Override
            public void onComplete() {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.operate_failed);
                // Example: curr_time_value is 2 and the user picks button 3. On this failure
                // button 2 is checked again, and the listener sends 2 to the device.
                loadDeviceBreathScreenView(curr_time_value);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
