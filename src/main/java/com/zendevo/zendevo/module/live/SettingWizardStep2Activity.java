/*
 * Second setting-wizard screen, where the user chooses between two alarm types after picking image
 * quality. It takes the quality from the launching intent, keeps it in a shared parameter map, and
 * marks the current choice with showAlarmType. Next adds the alarm type to the same map and starts
 * SettingWizardStep3Activity with it. During setup it also hands the current base station from
 * AppGlobals to a static field of BSCloudVideoPlayActivity.
 */
package com.zendevo.zendevo.module.live;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 设置向导第二页
 *
 */
public class SettingWizardStep2Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tvNavigateTitle)
    TextView mNavigateTitle;      //标题


    @BindView(R.id.iv_human_detect)
    ImageView mIvHumanDetect;

    @BindView(R.id.iv_activity_detect)
    ImageView mIvActivityDetect;


    /**
     * Only 0 and 5 are ever assigned, by the two row clicks. goahead sends this value as the alarm
     * type.
     */
    private int alarmType = 0;                                      //默认活动侦测
    /**
     * Built once in initControl holding the quality. goahead adds the alarm type with put, so
     * pressing Next again replaces that entry rather than adding another.
     */
    private HashMap<String, Serializable> mParams;                        //共用参数



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_setting_wizard_step2);
        ButterKnife.bind(this);
        initControl();
    }


    /**
     * 初始化
     */
    private void initControl() {
        mNavigateTitle.setText(getString(R.string.string_title_setting_wizard));           //标题
        // Copies the global into a static field at setup time. A later change to
        // AppGlobals.currentBaseStation is not reflected there.
        BSCloudVideoPlayActivity.mBaseStation = AppGlobals.currentBaseStation;
        // If the intent carries nothing under this key, the value is null, and null is stored and
        // forwarded because HashMap accepts null values.
        ImageQuality imageQuality = (ImageQuality) getIntent().getSerializableExtra(Constant.imageQualityKey);
        mParams = new HashMap<>();
        mParams.put(Constant.imageQualityKey, imageQuality);
        showAlarmType(alarmType);
    }


    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId())
        {

            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.pull_out_in, R.anim.push_out_right);
                break;
            case R.id.btnSettingWizardNext:             //点击下一步
                goahead();
                break;
            // The row with id setting_wizard_step2_click selects activity detection, type 0;
            // rl_human_detect below selects type 5.
            case R.id.setting_wizard_step2_click:
                alarmType = 0;
                showAlarmType(alarmType);
                break;
            case R.id.rl_human_detect:
                alarmType = 5;
                showAlarmType(alarmType);
                break;
        }
    }


    @Override
    public void destroy() {

    }

    /**
     * 显示选中的类型（0 活动侦测，5 人体侦测）
     */
    private void showAlarmType(int type) {
        // With alarmType limited to 0 and 5, exactly one of the two check images is visible at a
        // time.
        mIvHumanDetect.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        mIvActivityDetect.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 前进
     */
    private void goahead() {
        // The int is boxed to Integer, which is Serializable and so fits the map's value type.
        mParams.put(Constant.alarmTypeKey, alarmType);
        ActivityUtils.startActivityWithExtrasAndAnim(this, SettingWizardStep3Activity.class, false, mParams, true);

    }


}
