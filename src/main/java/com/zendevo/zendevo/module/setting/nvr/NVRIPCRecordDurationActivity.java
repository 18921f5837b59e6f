/*
 * Shows the alarm recording duration choice for one NVR channel and saves the user's pick to the
 * NVR. create loads the current NVR from the application cache and the channel from the intent,
 * then binds the layout and calls initControl, which asks the NVR for the current setting. Its
 * callback stores the pre-record fields and checks the matching radio button. A click on a
 * duration radio button sends a new configuration that reuses those stored pre-record fields, and
 * the screen closes once the NVR answers.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.NvrAccountModifier;
import app.sdk.CommandCallback;
import app.sdk.FosNvrMethodImpl;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

public class NVRIPCRecordDurationActivity extends BaseActivity {
    private static final String TAG = "AlarmDynamicRecordDurationActivity";
    private NVR mNVR;
    private NvrAccountModifier _fosNvrMethod;
    /**
     * The default of 1 is replaced in create by the intent extra, which gives -1 when
     * "current_channel" is absent.
     */
    private int mChannel = 1;
    /**
     * These two fields are filled by the read in getAlarmRecordConfig() and sent back unchanged by
     * setAlarmRecordConfig, so a save alters only the duration.
     */
    int isEnablePreRecord = 0; //报警预录是否开启
    int preRecordSecs = 0; //报警预录时间，单位秒

    private NVRIPCInfo nvripcInfo;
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

    @Override
    public void create() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        _fosNvrMethod = new FosNvrMethodImpl();
        mChannel = getIntent().getIntExtra("current_channel", -1);
        // If this lookup gives null, both the read and the save return at once without showing
        // progress.
        nvripcInfo = mNVR.getNVRIPCInfo(mChannel);
        setContentView(R.layout.activity_amarm_dynamic_record);
        // The bind must follow setContentView, because the bound radio buttons are looked up in
        // the layout that has just been set.
        ButterKnife.bind(this);
        initControl();

    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        TextView tv_title = findViewById(R.id.tv__common_bar_title);
        tv_title.setText(R.string.alarm_alarm_dynamic_record_duration);

        // The request is asynchronous, so no radio button is checked until its callback runs.
        getAlarmRecordConfig();

        // Hiding 60 and 120 leaves the 10, 20 and 30 second choices, which are the only values the
        // reader can check; 60 and 120 still have click cases below.
        rb_secs_20.setVisibility(View.VISIBLE);
        rb_secs_60.setVisibility(View.GONE);
        rb_secs_120.setVisibility(View.GONE);
    }

    // Only 10, 20 and 30 seconds are offered; any other value selects 10 seconds.
    private void getAlarmRecordConfig(int recordSecs) {
        switch (recordSecs) {
            case 10: {
                rb_secs_10.setChecked(true);
                break;
            }
            case 20: {
                rb_secs_20.setChecked(true);
                break;
            }
            case 30: {
                rb_secs_30.setChecked(true);
                break;
            }
            default:
                rb_secs_10.setChecked(true);
                break;
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                finish();
                overridePendingTransition(R.anim.activity_umcenter_layout_enter,
                        R.anim.activity_umcenter_layout_exit);
                break;
            }
            // A click saves at once; there is no separate confirm step.
            case R.id.rb_secs_10: {
                setAlarmRecordConfig(10);
                break;
            }
            case R.id.rb_secs_20: {
                setAlarmRecordConfig(20);
                break;
            }
            case R.id.rb_secs_30: {
                setAlarmRecordConfig(30);
                break;
            }
            case R.id.rb_secs_60: {
                setAlarmRecordConfig(60);
                break;
            }
            case R.id.rb_secs_120: {
                setAlarmRecordConfig(120);
                break;
            }
        }
    }

    /**
     * For example, after a read that gave isEnablePreRecord 0 and preRecordSecs 0, choosing 20
     * seconds sends a JSON object with isEnablePreRecord 0, preRecordSecs 0 and recordSecs 20.
     */
    public void setAlarmRecordConfig(int recordSecs) {
        if (mNVR == null || nvripcInfo == null) {
            return;
        }
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("isEnablePreRecord", isEnablePreRecord);
        map.put("preRecordSecs", preRecordSecs);
        map.put("recordSecs", recordSecs);
        JSONObject json = new JSONObject(map);
        String obj = json.toString();
        _fosNvrMethod.setAlarmRecordTimeConfig(mNVR.getSDKHandler(), mChannel, obj, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                String result2 = result.toString();
                // The activity closes on any result, whatever the result string holds.
                NVRIPCRecordDurationActivity.this.finish();

                LogUtil.logError("", "setAlarmRecordConfig" + result2);
            }

            @Override
            public void onComplete() {
                hideProgress("");

            }

            @Override
            public void onProgress(Object current, int total) {
                hideProgress("");
            }
        });

    }


    public void getAlarmRecordConfig() {
        if (mNVR == null || nvripcInfo == null) {
            return;
        }
        showProgress();
        _fosNvrMethod.getAlarmRecordTimeConfig(mNVR.getSDKHandler(), mChannel, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                String result2 = result.toString();
                LogUtil.logDebug("", "getAlarmRecordConfig" + result2);
                JSONObject json = null;
                // A missing key or a failed parse leaves this at 0, which selects 10 seconds.
                int recordSecs = 0;

                try {
                    json = new JSONObject(result2);

                    // isNull skips both absent keys and JSON null values, so each field keeps its
                    // earlier value in those cases.
                    if (!json.isNull("recordSecs")) {
                        recordSecs = json.getInt("recordSecs");
                    }
                    if (!json.isNull("isEnablePreRecord")) {
                        isEnablePreRecord = json.getInt("isEnablePreRecord");
                    }
                    if (!json.isNull("preRecordSecs")) {
                        preRecordSecs = json.getInt("preRecordSecs");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This also runs after a JSONException, using whatever fields were parsed before
                // the failure.
                getAlarmRecordConfig(recordSecs);
            }

            @Override
            public void onComplete() {
                hideProgress("");

            }

            @Override
            public void onProgress(Object current, int total) {
                hideProgress("");
            }
        });

    }

}
