/*
 * Shows and toggles the doorbell prompt light on the camera held in the application cache. On
 * create it binds the views, sends a config query and reads numeric tag values out of the text
 * reply; the alarmRecordSecs value picks which radio button starts checked. After that, each
 * change the user makes on the radio group sends an open or close command. The field
 * curr_vision_check_id holds the id of the button treated as current. It is set before any
 * selection made in code, so that the change listener returns early and sends no command for it.
 */
package com.zendevo.zendevo.module.ringbell;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;

import app.log.AppLog;

public class RingbellPromptLightActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "NightLightActivity";
    /**
     * Camera that every command is sent to, read once in create() from the cache key
     * "global_current_camera".
     */
    private Camera currCam;

    @BindView(R.id.rg_vision_status)
    RadioGroup rg_vision_status;
    @BindView(R.id.rb_vision_on)
    RadioButton rb_vision_on;
    @BindView(R.id.rb_vision_off)
    RadioButton rb_vision_off;

    /**
     * Id of the button treated as selected; 0 until the config reply or a user change sets it.
     */
    private int curr_vision_check_id;

    private EllaRaMethodImpl _ellaRaMethod;
    // 是否使能预录
    int isEnablePreRecord = 00;
    // 预录时间
    int preRecordSecs = 0;

    @Override
    public void create() {

        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();

        setContentView(R.layout.ringbellpromptlight_activity);
        // Binding has to come before initControl(), which uses rg_vision_status and the radio
        // buttons.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {

        TextView _title = findViewById(R.id.navigate_title);
        _title.setText(R.string.Tv_CameraSetting_AlarmReminderLight);

        // The query goes out before the listener is attached. When the reply checks a button, it
        // sets curr_vision_check_id first, so the listener sees no change and sends no command.
        getBellLightConfig(currCam, "cmd=getBellLightConfig");
        rg_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Skips selections that match the recorded id, such as those made in code, so a
                // command is only sent for a real change.
                if (checkedId == curr_vision_check_id) {
                    return;
                }
                // The id is recorded before the command is sent and is not rolled back here if the
                // device rejects it.
                curr_vision_check_id = checkedId;
                if (checkedId == R.id.rb_vision_on) {
                    openBellLight(currCam);
                } else if (checkedId == R.id.rb_vision_off) {
                    closeBellLight(currCam);
                }
            }
        });
    }

    @Override
    public void destroy() {
    }

    /**
     * 获取门铃灯配置并解析录像设置
     */
    public void getBellLightConfig(Camera camera, String cmd) {
        showProgress();
        _ellaRaMethod.sendCommand(camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                String resultString = result.toString();
                AppLog.logError("", "getBellLightConfig" + resultString);

                // Stays 0 when the tag is missing or fails to parse, and 0 matches no case in
                // getAlarmRecordConfig, so no button gets checked.
                int alarmRecordSecs = 0;
                try {
                    if (resultString.contains("<alarmRecordSecs>") && resultString.contains("</alarmRecordSecs>")) {
                        // The offset 17 is the length of "<alarmRecordSecs>". For example,
                        // "<alarmRecordSecs>30</alarmRecordSecs>" gives substring "30" and the
                        // value 30.
                        alarmRecordSecs = Integer.parseInt(resultString.substring(resultString.indexOf("<alarmRecordSecs>") + 17, resultString.indexOf("</alarmRecordSecs>")));
                    }

                    if (resultString.contains("<isEnablePreRecord>") && resultString.contains("</isEnablePreRecord>")) {
                        // The offset 19 is the length of "<isEnablePreRecord>". The parsed value
                        // is stored in the field instead of a local variable.
                        isEnablePreRecord = Integer.parseInt(resultString.substring(resultString.indexOf("<isEnablePreRecord>") + 19, resultString.indexOf("</isEnablePreRecord>")));
                    }

                    if (resultString.contains("<preRecordSecs>") && resultString.contains("</preRecordSecs>")) {
                        // The offset 15 is the length of "<preRecordSecs>".
                        preRecordSecs = Integer.parseInt(resultString.substring(resultString.indexOf("<preRecordSecs>") + 15, resultString.indexOf("</preRecordSecs>")));
                    }
                } catch (Exception e) {
                    // A non-numeric value throws here and skips the tags after it. Values parsed
                    // before the failure are kept, and getAlarmRecordConfig still runs.
                    e.printStackTrace();
                }
                getAlarmRecordConfig(alarmRecordSecs);

            }

            @Override
            public void onProgress(Object msg, int progress) {
                // Any progress event also hides the spinner, so it may close before onResult
                // arrives.
                hideProgress("");
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }
        });
    }

    /**
     * 根据报警录像时长设置选中项
     *
     * @param alarmRecordSecs 报警录像时长
     */
    private void getAlarmRecordConfig(int alarmRecordSecs) {
        // 30 seconds maps to the "on" button and 60 to "off". Any other value, 0 included, leaves
        // the selection unchanged.
        switch (alarmRecordSecs) {
            case 30:
                // 打开
                curr_vision_check_id = R.id.rb_vision_on;
                rb_vision_on.setChecked(true);
                break;
            case 60:
                curr_vision_check_id = R.id.rb_vision_off;
                rb_vision_off.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int i = v.getId();
        // Only the back button is handled; it closes the screen with a slide-right transition.
        if (i == R.id.btn_navigate_back) {
            finish();
            overridePendingTransition(R.anim.entry_from_left, R.anim.exit_to_right);
        }
    }

    /**
     * Maps the mode to a button id and checks that button. Since the id is recorded first, the
     * change listener ignores this selection. For a mode other than OPEN or CLOSE, the last
     * recorded button is checked again.
     */
    public void onSetVisionSwitchSuccess(EWhiteLightMode status) {
        hideProgress("");
        switch (status) {
            case OPEN:
                curr_vision_check_id = R.id.rb_vision_on;
                break;
            case CLOSE:
                curr_vision_check_id = R.id.rb_vision_off;
                break;
            default:
                break;
        }
        ((RadioButton) findViewById(curr_vision_check_id)).setChecked(true);
    }

    /**
     * Re-checks the button whose id is recorded in curr_vision_check_id.
     */
    public void onSetVisionSwitchFail() {
        hideProgress("");
        ((RadioButton) findViewById(curr_vision_check_id)).setChecked(true);
    }


    /**
     * 开启门铃灯
     */
    public void openBellLight(Camera camera) {
        showProgress();
        // The reply is only logged; the radio selection is not changed from it.
        _ellaRaMethod.sendCommand(camera, "cmd=openBellLight", new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                String resultString = result.toString();
                AppLog.logError("", "openBellLight" + resultString);
            }

            @Override
            public void onProgress(Object msg, int progress) {
                hideProgress("");
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }
        });
    }


    /**
     * 关闭门铃灯
     */
    public void closeBellLight(Camera camera) {
        showProgress();
        // Mirrors openBellLight with the close command; the reply is only logged.
        _ellaRaMethod.sendCommand(camera, "cmd=closeBellLight", new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                String resultString = result.toString();
                AppLog.logError("", "closeBellLight" + resultString);
            }

            @Override
            public void onProgress(Object msg, int progress) {
                hideProgress("");
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }
        });
    }
}
