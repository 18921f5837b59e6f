/*
 * Shows and changes whether a camera's alarm recordings use a dynamic length or a fixed number of
 * seconds. Each onResume reads the current config from the camera through
 * EllaRaMethodImpl.getAlarmRecordConfig and sets the two radio buttons and the duration row from
 * recordSecs, where 0 means dynamic. Choosing an option writes a full config back through
 * queueCameraAction, reusing the pre-record values cached by the last read. Tapping the duration
 * row opens AlarmRecordingDurationActivity to pick a fixed length, and the read on the next resume
 * then shows the value chosen there.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CameraCallback;
import app.sdk.EllaRaMethodImpl;

import android.content.Intent;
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

public class AlarmDynamicRecordDurationActivity extends BaseActivity {
    private static final String TAG = "AlarmDynamicRecordDurationActivity";

    @BindView(R.id.rb_alarm_record_duration_dynamic)
    RadioButton rb_alarm_record_duration_dynamic;
    @BindView(R.id.rb_alarm_record_duration_fix)
    RadioButton rb_alarm_record_duration_fix;
    @BindView(R.id.tv_alarm_record_duration_dynamic)
    TextView tv_alarm_record_duration_dynamic;
    @BindView(R.id.tv_alarm_record_duration_fix)
    TextView tv_alarm_record_duration_fix;
    @BindView(R.id.rl_item_alarm_recording_duration)
    View rl_item_alarm_recording_duration;
    @BindView(R.id.tv_recording_duration)
    TextView tv_recording_duration;

    private EllaRaMethodImpl _ellaRaMethod;
    private Camera currCam;
    /**
     * Cached from the last config read so that each write sends the camera's pre-record setting
     * back unchanged; it stays 0 until a read supplies it.
     */
    private int isEnablePreRecord = 0;
    /**
     * Pre-record length in seconds, cached and resent the same way as isEnablePreRecord.
     */
    private int preRecordSecs = 0;


    private void initControl() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.alarm_recording_duration);
        // The camera comes from the application-wide cache, and every read and write on this
        // screen targets it, so it must be set before onResume starts the first read.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_alarm_dynamic_record_duration);
        ButterKnife.bind(this);
        initControl();
    }

    public void getAlarmRecordConfig(Camera camera) {
        showProgress();
        // The UI is updated only inside the callback, and the progress indicator is hidden by
        // whichever of onResult, onProgress or onComplete fires.
        _ellaRaMethod.getAlarmRecordConfig(camera, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                LogUtil.logDebug("", "getAlarmRecordConfig" + result.toString());

                // Starts at 0, so a missing or null recordSecs key or an unparseable reply shows
                // the dynamic option; in those cases the pre-record fields keep their earlier
                // values.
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

                // A duration of 0 means the recording length is dynamic
                if (recordSecs == 0) {
                    rb_alarm_record_duration_dynamic.setChecked(true);
                    rb_alarm_record_duration_fix.setChecked(false);
                    rl_item_alarm_recording_duration.setVisibility(View.GONE);
                } else {
                    rb_alarm_record_duration_dynamic.setChecked(false);
                    rb_alarm_record_duration_fix.setChecked(true);
                    rl_item_alarm_recording_duration.setVisibility(View.VISIBLE);
                    tv_recording_duration.setText(recordSecs+getString(R.string.seconds));
                }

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

    /**
     * Each option has a radio button and a label, and both ids of a pair run the same case.
     */
    @OnClick({R.id.rb_alarm_record_duration_dynamic, R.id.rb_alarm_record_duration_fix, R.id.rl_item_alarm_recording_duration, R.id.tv_alarm_record_duration_dynamic, R.id.tv_alarm_record_duration_fix,
            R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_alarm_record_duration_dynamic:
            case R.id.tv_alarm_record_duration_dynamic:
                // Sends recordSecs 0 to select dynamic length, then updates the UI at once without
                // waiting for the camera's reply.
                setAlarmRecordConfig(currCam, 0);
                rb_alarm_record_duration_fix.setChecked(false);
                rb_alarm_record_duration_dynamic.setChecked(true);
                rl_item_alarm_recording_duration.setVisibility(View.GONE);
                break;

            case R.id.rb_alarm_record_duration_fix:
            case R.id.tv_alarm_record_duration_fix:
                // Choosing fixed always sends 10 seconds, so a camera already set to a fixed 60
                // seconds is reset to 10 when this option is tapped again.
                setAlarmRecordConfig(currCam, 10);
                rb_alarm_record_duration_fix.setChecked(true);
                rb_alarm_record_duration_dynamic.setChecked(false);
                rl_item_alarm_recording_duration.setVisibility(View.VISIBLE);
                tv_recording_duration.setText("10"+getString(R.string.seconds));
                break;

            case R.id.rl_item_alarm_recording_duration:
                // The length is written by the next screen; this screen shows it when onResume
                // runs its read again.
                Intent intent = new Intent(this, AlarmRecordingDurationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.img_back:
                onBackPressedCompat();
                break;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading on every resume keeps the display current after returning from the duration
        // picker.
        getAlarmRecordConfig(currCam);
    }


    /**
     * Builds a JSON object from recordSecs and the cached pre-record values; for example, with
     * isEnablePreRecord 1 and preRecordSecs 5, choosing dynamic sends recordSecs 0,
     * isEnablePreRecord 1 and preRecordSecs 5. The reply is only logged.
     */
    public void setAlarmRecordConfig(Camera camera, int recordSecs) {

        showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isEnablePreRecord", isEnablePreRecord);
        hashMap.put("preRecordSecs", preRecordSecs);
        hashMap.put("recordSecs", recordSecs);
        JSONObject json = new JSONObject(hashMap);
        String value = json.toString();
        _ellaRaMethod.queueCameraAction(camera, value, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                LogUtil.logError("", "setAlarmRecordConfig" + result.toString());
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
