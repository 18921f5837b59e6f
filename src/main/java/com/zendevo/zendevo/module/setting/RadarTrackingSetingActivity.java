/*
 * Runs the radar detection and humanoid tracking settings screen for the camera cached under
 * "global_current_camera". create loads that camera, picks the sensitivity labels, binds the views
 * and then builds the presenter in initControl. onResume asks the presenter for each setting the
 * camera supports. The presenter answers through the RadarDetectView callbacks, which set the
 * toggles, rows and labels, and most of them end in TrackingPeriodUI, which decides whether the
 * schedule row shows. Clicks send set requests, and the failure callbacks put a toggle back when a
 * request fails.
 */
package com.zendevo.zendevo.module.setting;

import app.presenter2.RadarPresenter;
import app.station.view.RadarDetectView;
import app.ui.dialog.AddCameraTypeDialog;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.setting.alert.AlertCodes;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;

import org.json.JSONObject;

public class RadarTrackingSetingActivity extends BaseActivity implements RadarDetectView {

    @BindView(R.id.rl_radar)
    View rl_radar;
    @BindView(R.id.rl_humanoid_tracking)
    View rl_humanoid_tracking;
    @BindView(R.id.tb_radar)
    ToggleButton tb_radar;
    @BindView(R.id.tb_humanoid_tracking)
    ToggleButton tb_humanoid_tracking;
    @BindView(R.id.ll_radar_detection_sensitive)
    View ll_radar_detection_sensitive;
    @BindView(R.id.tv_radar_detection_sensitive)
    TextView tv_radar_detection_sensitive;
    @BindView(R.id.rl_tracking_period)
    View rl_tracking_period;
    @BindView(R.id.tv_tracking_period)
    TextView tv_tracking_period;

    @BindView(R.id.tv_common_nav_name)
    TextView navigateTitle;
    @BindView(R.id.view_common_how_to_use)
    View ly_how_to_use;
    @BindView(R.id.ll_radar_detection_direction)
    View ll_radar_detection_direction;
    @BindView(R.id.tv_radar_detection_direction)
    TextView tv_radar_detection_direction;

    /**
     * Wheel labels for radar sensitivity, shown as levels 2 to 6 by default. The presenter gets
     * the wheel index, not the level in the label, so picking the label for level 4 sends 2. For
     * PD8 cameras create swaps in six labels for levels 3 to 8, where index 2 reads as level 5.
     */
    private String[] RadarDetectionSensitive = new String[] {
            ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"2"),
            ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"3"),
            ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"4"),
            ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"5"),
            ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"6")};

    /**
     * Read once in create and used by every request and capability check, so create must run
     * before onResume or any callback.
     */
    private Camera currCam;
    /**
     * Created in initControl and set as this view's presenter, so its callbacks reach the methods
     * below; destroy detaches it with clearView.
     */
    private RadarPresenter mPresenter;

    //雷达检测左右开关的状态
    int right = 0,left = 0;

    @Override
    public void create() {
        this.setContentView(R.layout.setting_humanoid_tracking);

        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera",false);
        // The label array is replaced before the views are bound, so the popup and
        // getRadarDetectionSensitiveSucc index into the PD8 list from the start.
        if(CommonUtils.getCameraType(currCam.getIpcUid()) == EAddCameraType.TYPE_PD8_IPC){
            RadarDetectionSensitive = new String[] {
                    ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"3"),
                    ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"4"),
                    ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"5"),
                    ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"6"),
                    ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"7"),
                    ZendevoApplication.getInstance().getString(R.string.radar_detection_sensitive_x,"8"),};
        }
        // Binding has to happen before initControl, which writes to navigateTitle and sets the
        // visibility of the bound rows.
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);

        initControl();

    }


    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        mPresenter.clearView();
    }

    /**
     * Shows the radar row and the how-to-use view only when the camera supports radar detection,
     * and the humanoid row only when it supports humanoid tracking.
     */
    private void initControl() {
        mPresenter = new RadarPresenter();
        mPresenter.setView(this);
        navigateTitle.setText(R.string.human_detection_tracking);
        rl_radar.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam)? View.VISIBLE : View.GONE);
        ly_how_to_use.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam)? View.VISIBLE : View.GONE);
        rl_humanoid_tracking.setVisibility(CommonUtils.isHumanoidTrackingEnabled(currCam)?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onResume() {
        // The reads run on every resume, so returning from the schedule or direction screen
        // fetches fresh values. Sensitivity is only asked for when radar detection is supported as
        // well.
        super.onResume();
        if (CommonUtils.isHumanoidTrackingEnabled(currCam)){
            mPresenter.requestSmartTrackingConfig(currCam);
        }

        if (CommonUtils.isHumanoidScheduleEnabled(currCam)){
            mPresenter.requestHumanTrackingRadarSchedule(currCam);
        }

        if (CommonUtils.isRadarDetectionEnabled(currCam)){
            mPresenter.requestRadarDetection(currCam);
            if (CommonUtils.isRadarDetectionSensitiveEnabled(currCam))
                mPresenter.requestRadarDetectionSensitive(currCam);
        }
    }

    @OnClick({R.id.tb_radar, R.id.tb_humanoid_tracking, R.id.ll_radar_detection_sensitive, R.id.rl_tracking_period,
            R.id.ll_radar_detection_direction, R.id.iv_common_nav_back, R.id.alert_type_action_text})
    public void onViewClicked(View v) {
        // For the two toggles, isChecked already holds the new state when this runs, so that state
        // is what gets sent. If the request fails, the matching failure callback flips the toggle
        // back.
        int i = v.getId();
        if (i == R.id.iv_common_nav_back) {
            onBackPressedCompat();

        } else if (i == R.id.tb_humanoid_tracking) {
            mPresenter.setSmartTrackingConfig(currCam,tb_humanoid_tracking.isChecked()? 1 : 0);

        } else if (i == R.id.ll_radar_detection_sensitive) {
            showRadarDetectionSensitivePopupwin(tv_radar_detection_sensitive);

        } else if (i == R.id.rl_tracking_period) {
            // Opens the schedule screen with alertCode12. The label is refreshed in onResume once
            // the user comes back.
            Intent humanoidAlert = new Intent(this, AlertCycleActivity2.class);
            humanoidAlert.putExtra("alertType", AlertCodes.alertCode12);
            startActivity(humanoidAlert);
            overridePendingTransition(R.anim.zoomin, R.anim.scroll_to_left);

        } else if (i == R.id.ll_radar_detection_direction) {
            ActivityUtils.startActivityWithAnim(this, RadarDetectionDirectionActivity.class, false, true);

        } else if (i == R.id.alert_type_action_text) {
            // Option one means radar on and option two means radar off. The dialog opens on the
            // option that matches tb_radar.
            AddCameraTypeDialog dialog = new AddCameraTypeDialog(RadarTrackingSetingActivity.this, R.style.dialog_style, currCam);
            dialog.show();
            if(tb_radar.isChecked()){
                dialog.selectOptionOne();
            }else {
                dialog.selectOptionTwo();
            }
            dialog.optionTwoLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the option that is already selected sends nothing. Otherwise the
                    // toggle is set first, so the result callbacks read the intended state. The
                    // stored left and right values are sent along so the direction stays as it
                    // was.
                    if (!dialog.optionTwoLabel.isSelected()){
                        dialog.selectOptionTwo();
                        tb_radar.setChecked(false);
                        mPresenter.setRadarDetection(currCam,0,left, right);
                    }
                }
            });
            dialog.optionOneLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dialog.optionOneLabel.isSelected()){
                        dialog.selectOptionOne();
                        tb_radar.setChecked(true);
                        mPresenter.setRadarDetection(currCam,1,left, right);
                    }
                }
            });

        }else if (i == R.id.tb_radar) {
            // Resends the last read direction flags, so switching radar on or off keeps the
            // current direction.
            mPresenter.setRadarDetection(currCam,tb_radar.isChecked()? 1 : 0,left, right);

        }
    }

    /**
     * 雷达检测灵敏度弹窗
     */
    private void showRadarDetectionSensitivePopupwin(final TextView textView) {
        // Opens the wheel at the bottom of ll_tracking_setting and dims the window to half alpha
        // while it shows.
        WheelPickerPopup sensitiveWheelPickerPopup = new WheelPickerPopup(this, RadarDetectionSensitive,getString(R.string.Sensitivity));
        sensitiveWheelPickerPopup.showAtLocation((View) findViewById(R.id.ll_tracking_setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sensitiveWheelPickerPopup.setBackgroundAlpha(this,0.5f);
        sensitiveWheelPickerPopup.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int which) {
                // Sends the index and updates the label right away, without waiting for the
                // result, since the sensitivity set callbacks are empty.
                mPresenter.setRadarDetectionSensitive(currCam,which);
                textView.setText(RadarDetectionSensitive[which]);
            }
        });
        // Preselects the wheel by matching the shown label against the array. If the label is
        // empty or matches nothing, the popup keeps its own default position.
        String sensitive = textView.getText().toString();
        if(!TextUtils.isEmpty(sensitive)) {
            for (int i = 0; i < RadarDetectionSensitive.length; i++) {
                if (sensitive.equals(RadarDetectionSensitive[i])) {
                    sensitiveWheelPickerPopup.setSelectedIndex(i);
                }
            }
        }
    }

    @Override
    public void onGetSmartTrackingConfigSucc(int type) {
        // The null check covers a callback that arrives after the bindings are cleared.
        // TrackingPeriodUI still runs in that case.
        if (tb_humanoid_tracking != null){
            tb_humanoid_tracking.setChecked(type == 1);
        }TrackingPeriodUI();
    }

    @Override
    public void getHumanTrackingRadarScheduleSucc(long[] infos) {
        // The schedule is also stored on the camera object, so other screens that read the cached
        // camera see it.
        if (tv_tracking_period == null || infos == null){
            return;
        }
        currCam.setHumanTrackingRadarSchedule(infos);
        String days = CommonUtils.getDurationDescription(this,infos);
        tv_tracking_period.setText(days);
    }

    @Override
    public void getRadarDetectionSucc(JSONObject obj) {
        if (obj == null)
            return;
        // If there is no "enable" key, nothing changes and TrackingPeriodUI is not called.
        if (!(obj.isNull("enable"))){
            try {
                int enable = obj.getInt("enable");
                if(tb_radar != null){
                    // When enabled, the sensitivity and direction rows show only if the camera
                    // supports them. When disabled, both rows are hidden.
                    if(enable == 1){
                        ll_radar_detection_sensitive.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam) && CommonUtils.isRadarDetectionSensitiveEnabled(currCam)?View.VISIBLE:View.GONE);
                        tb_radar.setChecked(true);
                        ll_radar_detection_direction.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam) && CommonUtils.isRadarDirectionEnabled(currCam)?View.VISIBLE:View.GONE);
                    }else {
                        ll_radar_detection_sensitive.setVisibility(View.GONE);
                        tb_radar.setChecked(false);
                        ll_radar_detection_direction.setVisibility(View.GONE);
                    }
                    // Builds the direction label from the flags. For example, left 1 and right 1
                    // give the left arrow text, a comma, then the right arrow text. Left 0 and
                    // right 1 give only the right text. A missing "left" key resets left to 0,
                    // while a missing "right" key keeps the previous value of right.
                    String text = "";
                    if (!(obj.isNull("left"))){
                        left = obj.getInt("left");
                        if (left == 1){
                            text += getString(R.string.move_left_arrow);
                        }
                    } else {
                        left = 0;
                    }
                    if (!(obj.isNull("right"))){
                        right = obj.getInt("right");
                        if (right == 1){
                            // The comma is added only when the left label is already in the text.
                            if (!text.isEmpty())
                                text += ",";
                            text += getString(R.string.move_right_arrow);
                        }
                    }
                    tv_radar_detection_direction.setText(text);
                }
                TrackingPeriodUI();
            } catch (Exception e) {
                // Any JSON read error, including a non-integer value, is rethrown unchecked.
                throw new RuntimeException(e);
            }

        }

    }

    @Override
    public void getRadarDetectionSensitiveSucc(int value) {
        if (tv_radar_detection_sensitive != null){
            // value is used directly as an index into RadarDetectionSensitive.
            tv_radar_detection_sensitive.setText(RadarDetectionSensitive[value]);
        }
    }

    @Override
    public void getRadarDetectionFaild() {
        // If the read fails, radar shows as off, and the schedule row visibility is worked out
        // again from that state.
        if(tb_radar != null){
            tb_radar.setChecked(false);
        }
        TrackingPeriodUI();
    }

    @Override
    public void setRadarDetectionSucc() {
        // Turning radar on also checks the humanoid toggle on screen without sending a request, so
        // radar on always shows humanoid tracking as on.
        if(tb_radar != null && tb_radar.isChecked()){
            if (!tb_humanoid_tracking.isChecked()){
                tb_humanoid_tracking.setChecked(true);
            }
            ll_radar_detection_direction.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam) && CommonUtils.isRadarDirectionEnabled(currCam)?View.VISIBLE:View.GONE);
            ll_radar_detection_sensitive.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam) && CommonUtils.isRadarDetectionSensitiveEnabled(currCam)?View.VISIBLE:View.GONE);
        }else if (tb_radar != null && !tb_radar.isChecked()) {
            ll_radar_detection_sensitive.setVisibility(View.GONE);
            ll_radar_detection_direction.setVisibility(View.GONE);
        }

        TrackingPeriodUI();
    }

    @Override
    public void setRadarDetectionFaild() {
        // The click already flipped tb_radar, so this inverts it back to the state before the
        // failed request and restores the matching rows.
        if(tb_radar != null && tb_radar.isChecked()){
            tb_radar.setChecked(false);
            ll_radar_detection_sensitive.setVisibility(View.GONE);
            ll_radar_detection_direction.setVisibility(View.GONE);
        }else  if (tb_radar != null && !tb_radar.isChecked()){
            tb_radar.setChecked(true);
            ll_radar_detection_sensitive.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam) && CommonUtils.isRadarDetectionSensitiveEnabled(currCam)?View.VISIBLE:View.GONE);
            ll_radar_detection_direction.setVisibility(CommonUtils.isRadarDetectionEnabled(currCam) && CommonUtils.isRadarDirectionEnabled(currCam)?View.VISIBLE:View.GONE);
        }

        TrackingPeriodUI();
    }

    /**
     * Shows the schedule row only if the camera supports schedules and at least one supported
     * feature is on. For example, if both features are supported, humanoid is off, radar is on and
     * schedules are supported, the row shows. If neither feature is supported, its visibility is
     * left as it was.
     */
    private void TrackingPeriodUI() {
        if (CommonUtils.isHumanoidTrackingEnabled(currCam) && CommonUtils.isRadarDetectionEnabled(currCam)){
            if (!tb_humanoid_tracking.isChecked() && !tb_radar.isChecked()){
                rl_tracking_period.setVisibility(View.GONE);
            }else if (CommonUtils.isHumanoidScheduleEnabled(currCam)){
                rl_tracking_period.setVisibility(View.VISIBLE);
            }else {
                rl_tracking_period.setVisibility(View.GONE);
            }
        }else if (CommonUtils.isHumanoidTrackingEnabled(currCam) && !CommonUtils.isRadarDetectionEnabled(currCam)){
            if (tb_humanoid_tracking.isChecked()){
                rl_tracking_period.setVisibility(CommonUtils.isHumanoidScheduleEnabled(currCam) ? View.VISIBLE : View.GONE);
            }else {
                rl_tracking_period.setVisibility(View.GONE);
            }
        }else if (!CommonUtils.isHumanoidTrackingEnabled(currCam) && CommonUtils.isRadarDetectionEnabled(currCam)){
            if (tb_radar.isChecked()){
                rl_tracking_period.setVisibility(CommonUtils.isHumanoidScheduleEnabled(currCam) ? View.VISIBLE : View.GONE);
            }else {
                rl_tracking_period.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onSetSmartTrackingConfigSucc() {
        // Turning humanoid tracking off also clears the radar toggle and hides its rows on screen,
        // without sending a radar request. This mirrors how setRadarDetectionSucc turns humanoid
        // on.
        if(tb_radar != null && !tb_humanoid_tracking.isChecked()){
            tb_radar.setChecked(false);
            ll_radar_detection_sensitive.setVisibility(View.GONE);
            ll_radar_detection_direction.setVisibility(View.GONE);
        }
        TrackingPeriodUI();
    }

    @Override
    public void onSetSmartTrackingConfigFail() {
        if (tb_humanoid_tracking != null){
            // Flips the toggle back, since the click had already changed it before the request
            // failed.
            tb_humanoid_tracking.setChecked(!tb_humanoid_tracking.isChecked());
        }
        TrackingPeriodUI();
    }

    /**
     * The remaining failure and success callbacks leave the screen as it is.
     */
    @Override
    public void getHumanTrackingRadarScheduleFaild() {

    }

    @Override
    public void getRadarDetectionSensitiveFaild() {

    }

    @Override
    public void setRadarDetectionSensitiveSucc() {

    }

    @Override
    public void setRadarDetectionSensitiveFaild() {

    }

    @Override
    public void onGetSmartTrackingConfigFail() {

    }
}
