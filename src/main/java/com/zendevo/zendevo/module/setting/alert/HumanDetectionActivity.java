/*
 * Shows and edits the camera's human detection settings: the detection switch, people counting,
 * bounding boxes, trigger interval and schedule. Each resume resets currState and asks
 * HumanDetectPresenter to load the config, which returns through onGetHumanConfigSucc or
 * onGetHumanConfigFail and is drawn by showSettingUI. A toggle tap records in currState which
 * switch changed and hands a config built from all three switches to saveHumanConfig. The save
 * callbacks read currState to write that one field into the camera's cached config, or to flip the
 * switch back. Interval and schedule taps open their own screens with alertCode5.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.HumanDetectConfig;

import app.presenter2.HumanDetectPresenter;

import app.station.view.HumanDetectConfigView;

/**
 * 人体检测设置，高级设置
 */
public class HumanDetectionActivity extends BaseActivity implements View.OnClickListener, HumanDetectConfigView {
    private final String TAG = "HumanDetectionActivity";
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.tv_triggered_interval)
    TextView tv_triggered_interval;

    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;

    @BindView(R.id.ly_advanced_setting)
    View ly_advanced_setting;

    @BindView(R.id.tv_people_count)
    TextView tv_people_count;//统计的人数
    @BindView(R.id.tb_people_counting)
    ToggleButton tb_people_counting;//当日人数统计开关
    @BindView(R.id.ll_daily_people_count)
    View ll_daily_people_count;//当日人数统计设置

    @BindView(R.id.tb_bounding_box)
    ToggleButton tb_bounding_box;//画框

    private HumanDetectPresenter detectPresenter;

    private Camera currCam;

    /**
     * Names the last toggle changed, so the save callbacks know which one to keep or undo. Only
     * the latest tap is remembered, so a second tap before the first save answers overwrites it.
     * STATE_INIT makes both callbacks leave the toggles alone.
     */
    private int STATE_INIT = 0;
    private final int STATE_HUMAN_DETECT_ENABLE = 1;
    private final int STATE_PEOPLE_COUNT = 2;//人数统计
    private final int STATE_BOXING_ENABLE = 10;
    private int currState = STATE_INIT;

    /**
     * The presenter takes this activity as its view and answers through the HumanDetectConfigView
     * methods below. The camera is read from the cache key that HumanDetectIntroduceActivity also
     * reads.
     */
    private void initControl(){
        detectPresenter = new HumanDetectPresenter(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        TextView tv = findViewById(R.id.title_txt);
        tv.setText(getResources().getString(R.string.alert_header_human_detection));
    }
    @Override
    public void create() {
        setContentView(R.layout.activity_human_detect);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    @OnClick({R.id.back_to_left,R.id.ly_advanced_setting
    ,R.id.tv_triggered_interval,R.id.tb_detection
    ,R.id.tb_people_counting,R.id.tb_bounding_box,R.id.tv_schedule_time})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_to_left:
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.ly_advanced_setting:
                // Stores the camera under the shared key again before opening the advanced screen.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

                ActivityUtils.startActivityWithAnim(this, HumanDetecionAdvanceActivity.class,false,true);
                break;
            case R.id.tv_triggered_interval:
            {
                Intent intent = new Intent(this, TriggerIntervalActivity.class);
                intent.putExtra("alertType", AlertCodes.alertCode5);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
                break;
            case R.id.tv_schedule_time:
            {
                Intent intent = new Intent(this, AlertCycleActivity2.class);
                intent.putExtra("alertType", AlertCodes.alertCode5);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
                break;
            // The ToggleButton has already changed its checked state when this runs, so
            // setDetectConfig reads the new value.
            case R.id.tb_people_counting:
                {
                    currState = STATE_PEOPLE_COUNT;
                    setDetectConfig();
                }
                break;
            case R.id.tb_bounding_box:
            {
                currState = STATE_BOXING_ENABLE;
                setDetectConfig();
            }
            break;
            case R.id.tb_detection:
            {
                currState = STATE_HUMAN_DETECT_ENABLE;
                setDetectConfig();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts each visit with no pending toggle and reloads the config through the presenter.
        // Returning from the interval or schedule screen therefore shows the saved values.
        currState = STATE_INIT;
        showProgress();
        detectPresenter.loadHumanConfig(currCam);
    }

    /**
     * Does nothing for a null config. The alert settings appear only when detection is enabled,
     * and the daily count row also needs people counting on.
     */
    private void showSettingUI(HumanDetectConfig humanDetectConfig){
        if(humanDetectConfig != null){
            tb_detection.setChecked(humanDetectConfig.enable == 1);
            ll_alert_setting.setVisibility(humanDetectConfig.enable == 1 ? View.VISIBLE : View.GONE);
            //只支持以下触发间隔，否则默认15
            if((humanDetectConfig.triggerInterval != 5) && (humanDetectConfig.triggerInterval != 10)&& (humanDetectConfig.triggerInterval != 15)&& (humanDetectConfig.triggerInterval != 30)&& (humanDetectConfig.triggerInterval != 60)){
                humanDetectConfig.triggerInterval = 15;
            }
            tv_triggered_interval.setText(humanDetectConfig.triggerInterval + getResources().getString(R.string.alert_notification_minute));
            tv_schedule_time.setText(CommonUtils.getDurationDescription(this, humanDetectConfig.schedule));
            tv_people_count.setText(humanDetectConfig.humanNumber+"");
            tb_people_counting.setChecked(humanDetectConfig.humanCountEnable == 1);
            if(humanDetectConfig.enable == 1){
                ll_daily_people_count.setVisibility(humanDetectConfig.humanCountEnable == 1 ? View.VISIBLE : View.GONE);
            }else{
                ll_daily_people_count.setVisibility(View.GONE);
            }
            tb_bounding_box.setChecked(humanDetectConfig.isHumanBoxingEnable == 1);
        }
    }


    /**
     * Edits the camera's cached human config in place when there is one, and a fresh config
     * otherwise. It fills enable, people counting and boxing from the current switches, so one
     * save carries all three.
     */
    private void setDetectConfig(){
        if(currCam == null){
            return  ;
        }
        showProgress();
        HumanDetectConfig config = currCam.getDetectConfig().getHumanDetectConfig() != null ? currCam.getDetectConfig().getHumanDetectConfig() : new HumanDetectConfig();
        config.enable = tb_detection.isChecked() ? 1 : 0;

        /*for protect */
        int linkage = config.linkage;
        // Below 136 (128 + 8), bits 3 and 7 of linkage are set if they are clear. For example, 5
        // has neither bit, becomes 13 and then 141. Values of 136 or more are kept as they are.
        if(linkage < 136){
            //将Bit-3置为1
            if(CommonUtils.getBit(linkage,3) == 0){
                linkage += 8;
            }
            if(CommonUtils.getBit(linkage,7)==0){
                linkage +=  128;
            }
            config.linkage = linkage;
        }


        config.humanCountEnable = tb_people_counting.isChecked() ? 1 : 0;
        config.isHumanBoxingEnable = tb_bounding_box.isChecked() ? 1 : 0;
        detectPresenter.saveHumanConfig(currCam, config);
    }

    /**
     * Undoes the switch named by currState, since the tap already flipped it, and updates the row
     * that depends on it.
     */
    private void showSetFailUI(){
        switch (currState){
            case STATE_HUMAN_DETECT_ENABLE:
                tb_detection.setChecked(!tb_detection.isChecked());
                ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case STATE_BOXING_ENABLE:
                tb_bounding_box.setChecked(!tb_bounding_box.isChecked());
                break;
            case STATE_PEOPLE_COUNT:
                tb_people_counting.setChecked(!tb_people_counting.isChecked());
                ll_daily_people_count.setVisibility(tb_people_counting.isChecked() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetHumanConfigSucc(HumanDetectConfig detectConfig) {
        hideProgress("");
        showSettingUI(detectConfig);
    }

    @Override
    public void onGetHumanConfigFail() {
        // On a load failure, the detection switch is shown off and the alert settings are hidden.
        // The message appears only when popwindow exists.
        hideProgress("");
        if(null != popwindow) {
            popwindow.showMessage(ly_include, R.string.get_human_detection_config_fail);
        }
        ll_alert_setting.setVisibility(View.GONE);
        tb_detection.setChecked(false);
    }

    @Override
    public void onSetHumanConfigSucc() {
        hideProgress("");
        // Copies only the saved switch into the camera's cached config. After a detection change,
        // the whole UI is redrawn from that config so the dependent rows follow.
        switch (currState){
            case STATE_HUMAN_DETECT_ENABLE:
                ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
                currCam.getDetectConfig().getHumanDetectConfig().enable = tb_detection.isChecked() ? 1 : 0;
                showSettingUI(currCam.getDetectConfig().getHumanDetectConfig());
                break;
            case STATE_BOXING_ENABLE:
                currCam.getDetectConfig().getHumanDetectConfig().isHumanBoxingEnable = tb_bounding_box.isChecked() ? 1 : 0;
                break;
            case STATE_PEOPLE_COUNT:
                ll_daily_people_count.setVisibility(tb_people_counting.isChecked() ? View.VISIBLE : View.GONE);
                currCam.getDetectConfig().getHumanDetectConfig().humanCountEnable = tb_people_counting.isChecked() ? 1 : 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetHumanConfigFail() {
        hideProgress("");
        showSetFailUI();
    }
}
