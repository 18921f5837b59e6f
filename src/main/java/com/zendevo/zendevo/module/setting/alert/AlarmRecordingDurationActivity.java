/*
 * Lets the user pick a fixed alarm recording length in seconds for the current camera from a set
 * of radio buttons. The set depends on the camera type: low-power cameras show 10, 20 and 30, and
 * others show 10, 30, 60 and 120. On creation the screen reads the camera's config, caches the
 * pre-record values and checks the button that matches recordSecs. Tapping a button writes a new
 * config with that length plus the cached pre-record values, and the screen closes once the camera
 * replies.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CameraCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

public class AlarmRecordingDurationActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "TriggerIntervalActivity";

    @BindView(R.id.rb_secs_10)
    RadioButton rb_secs_10;
    @BindView(R.id.rb_secs_20)
    RadioButton rb_secs_20;
    @BindView(R.id.rb_secs_30)
    RadioButton rb_secs_30;
    @BindView(R.id.rb_secs_60)
    RadioButton rb_secs_60;
    @BindView(R.id.rb_secs_120)
    RadioButton rb_secs_120;


    private Camera currCam;
    private EllaRaMethodImpl _ellaRaMethod;
    /**
     * Cached from the read so that each write sends the pre-record setting back unchanged; it is 0
     * until the read delivers a value.
     */
    int isEnablePreRecord = 0;
    /**
     * Pre-record seconds, cached and resent like isEnablePreRecord.
     */
    int preRecordSecs = 0;


    // Checks the radio button matching the given duration, falling back to 10 seconds
    private void getAlarmRecordConfig(int time) {

        // The accepted values match the buttons made visible in initControl, so a value the camera
        // type has no button for lands on 10. For example, 20 on a non-low-power camera, 60 on a
        // low-power one, or 0 from a dynamic setting or a failed read all check 10.
        if (CommonUtils.isLowPowerCamera(currCam)) {
            switch (time) {
                case 10:
                    rb_secs_10.setChecked(true);
                    break;
                case 20:
                    rb_secs_20.setChecked(true);
                    break;
                case 30:
                    rb_secs_30.setChecked(true);
                    break;
                default:
                    rb_secs_10.setChecked(true);
                    break;
            }
        } else {
            switch (time) {
                case 10:
                    rb_secs_10.setChecked(true);
                    break;
                case 30:
                    rb_secs_30.setChecked(true);
                    break;
                case 60:
                    rb_secs_60.setChecked(true);
                    break;
                case 120:
                    rb_secs_120.setChecked(true);
                    break;
                default:
                    rb_secs_10.setChecked(true);
                    break;
            }
        }

    }


    private void initControl() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.alarm_recording_duration);
        // Starts the read; buttons are checked only when its callback runs.
        getAlarmRecordConfig(currCam);

        // Hides the buttons for lengths that the camera type's switch in getAlarmRecordConfig(int)
        // does not accept.
        if (CommonUtils.isLowPowerCamera(currCam)) {
            rb_secs_20.setVisibility(View.VISIBLE);
            rb_secs_60.setVisibility(View.GONE);
            rb_secs_120.setVisibility(View.GONE);
        } else {
            rb_secs_20.setVisibility(View.GONE);
            rb_secs_60.setVisibility(View.VISIBLE);
            rb_secs_120.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void create() {
        // currCam and _ellaRaMethod must be set before initControl, which uses both to read the
        // config and check the camera type.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.activity_alarm_recording_duration);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Used both as the binding's click target and as this activity's View.OnClickListener; each
     * radio id maps to the number of seconds it sends.
     */
    @Override
    @OnClick({R.id.rb_secs_10, R.id.rb_secs_20, R.id.rb_secs_30, R.id.rb_secs_60, R.id.rb_secs_120
            , R.id.btn_navigate_left})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
                break;

            case R.id.rb_secs_10:
                // The camera is written on every tap, even when the tapped button was already
                // checked.
                setAlarmRecordConfig(currCam, 10);
                break;
            case R.id.rb_secs_20:
                setAlarmRecordConfig(currCam, 20);
                break;
            case R.id.rb_secs_30:
                setAlarmRecordConfig(currCam, 30);
                break;
            case R.id.rb_secs_60:
                setAlarmRecordConfig(currCam, 60);
                break;
            case R.id.rb_secs_120:
                setAlarmRecordConfig(currCam, 120);
                break;
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * For example, tapping 30 with cached isEnablePreRecord 1 and preRecordSecs 5 sends recordSecs
     * 30 with those two values.
     */
    public void setAlarmRecordConfig(Camera camera, int time) {
        showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isEnablePreRecord", isEnablePreRecord);
        hashMap.put("preRecordSecs", preRecordSecs);
        hashMap.put("recordSecs", time);
        JSONObject json = new JSONObject(hashMap);
        String value = json.toString();
        _ellaRaMethod.queueCameraAction(camera, value, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                String s = result.toString();
                // Closing on a reply goes back to the screen that started this one; when that is
                // AlarmDynamicRecordDurationActivity, its onResume reads the new length. The
                // screen stays open if only onProgress or onComplete arrives.
                finish();
                LogUtil.logError("", "setAlarmRecordConfig" + s);
            }

            @Override
            public void onProgress(Object result, int total) {
                hideProgress("");
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }
        });

    }

    public void getAlarmRecordConfig(Camera camera) {
        showProgress();
        _ellaRaMethod.getAlarmRecordConfig(camera, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                LogUtil.logDebug("", "getAlarmRecordConfig" + result.toString());

                // Stays 0 when recordSecs is missing or null or the reply fails to parse, and the
                // int overload then checks 10.
                int recordSecs = 0;
                try {
                    JSONObject jo = new JSONObject(result.toString());
                    if (!jo.isNull("recordSecs")) {
                        recordSecs = jo.getInt("recordSecs");
                    }
                    if (!jo.isNull("isEnablePreRecord")) {
                        isEnablePreRecord = jo.getInt("isEnablePreRecord");
                    }
                    if (!jo.isNull("preRecordSecs")) {
                        preRecordSecs = jo.getInt("preRecordSecs");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Calls the int overload to check the matching button; the two methods share a
                // name and differ only in parameter type.
                getAlarmRecordConfig(recordSecs);
            }

            @Override
            public void onProgress(Object result, int total) {
                hideProgress("");
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }
        });

    }
}
