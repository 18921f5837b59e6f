/*
 * Lets the user tune a camera's human-detection sensitivity and installation angle, and sends each
 * change to the device through HumanDetectPresenter. initControl reads the current Camera from the
 * application cache. On each resume, showSettingUI copies that camera's cached HumanDetectConfig
 * into the slider and radio buttons. Each sensitivity or angle change first sets currState to name
 * what changed, then setDetectConfig builds the config and calls saveHumanConfig. The presenter
 * answers through onSetHumanConfigSucc or onSetHumanConfigFail, which branch on currState to
 * either commit the change to the cache or roll the controls back.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.CommonUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ellara.sdk.ipc.HumanDetectConfig;

import app.presenter2.HumanDetectPresenter;

import app.station.view.HumanDetectConfigView;

public class HumanDetecionAdvanceActivity extends BaseActivity implements View.OnClickListener, HumanDetectConfigView {

    private final String TAG = "HumanDetecionAdvanceActivity";

    //main control

    @BindView(R.id.iv_plus)
    ImageView iv_plus;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.sb_sensitivity)
    SeekBar sb_sensitivity;

    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;

    @BindView(R.id.rb_install_tilt)
    RadioButton rb_install_tilt;

    @BindView(R.id.rb_install_horizontal)
    RadioButton rb_install_horizontal;

    /**
     * Camera read from the application cache; when it is null, showSettingUI does nothing and
     * setDetectConfig goes straight to showSetFailUI.
     */
    private Camera currCam;

    private HumanDetectPresenter detectPresenter;

    /**
     * Step applied by each tap on iv_plus (down) or iv_add (up), and reversed by the same amount
     * in showSetFailUI.
     */
    private final int PROGRESS_TAP = 1;

    private int STATE_INIT = 0;

    private final int STATE_SENSI_ADD = 3;

    private final int STATE_SENSI_PLUS = 4;

    private final int STATE_SENSI_STOP = 5;

    private final int STATE_INSTALL_ANGLE_TILT = 6;

    private final int STATE_INSTALL_ANGLE_HORI = 7;

    /**
     * Records which control started the pending save so both callbacks know what to commit or
     * undo; STATE_INIT matches no case in either callback's switch.
     */
    private int currState = STATE_INIT;

    /**
     * Last sensitivity known to be saved, set by showSettingUI or a successful save; showSetFailUI
     * returns the slider to it after a failed drag.
     */
    private int lastSensitivity;

    /**
     * Cached values from before the pending save, put back into the cache when it fails.
     */
    private int prevLinkage;

    private int prevSensitivity;

    private int prevCameraAngle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_humandetection_advance);
        // Views must be bound before initControl runs, because it uses sb_sensitivity and
        // tvlayout_seekbar_value.
        ButterKnife.bind(this);
        // Added here and removed in destroy, so the two calls must stay paired.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the controls from the cache each time the screen returns, starting with no
        // pending change.
        currState = STATE_INIT;
        showSettingUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        detectPresenter = new HumanDetectPresenter(this);
        TextView login_title = (TextView) findViewById(R.id.tv_header_title);
        login_title.setText(getResources().getString(R.string.human_detection_advanced));

        // Seeds the value label at 100 but hides it; onProgressChanged makes it visible while the
        // slider moves.
        tvlayout_seekbar_value.setProgressText(100, "100");
        tvlayout_seekbar_value.setVisibility(View.INVISIBLE);

        sb_sensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvlayout_seekbar_value.setVisibility(View.GONE);
                // Disabling the slider blocks further drags until a save callback, or
                // showSetFailUI, enables it again.
                sb_sensitivity.setEnabled(false);
                currState = STATE_SENSI_STOP;
                setDetectConfig();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(progress, "" + progress);
            }
        });
    }

    /**
     * Takes the cached config, or a fresh HumanDetectConfig when none is cached, overwrites it
     * with the current control values and hands it to the presenter; the showProgress here is
     * matched by hideProgress in both callbacks.
     */
    private void setDetectConfig() {
        if (currCam != null) {
            showProgress();
            HumanDetectConfig humanDetectConfig;
            if (currCam.getDetectConfig().getHumanDetectConfig() != null)
                humanDetectConfig = currCam.getDetectConfig().getHumanDetectConfig();
            else
                humanDetectConfig = new HumanDetectConfig();
            int linkage = humanDetectConfig.linkage;
            // make sure linkage bit3 and bit7 are set
            if (CommonUtils.getBit(linkage, 3) == 0 || CommonUtils.getBit(linkage, 7) == 0) {
                if (CommonUtils.getBit(linkage, 3) == 0) {
                    linkage += 8;
                }
                if (CommonUtils.getBit(linkage, 7) == 0) {
                    linkage += 128;
                }
            }

            // Captured before the assignments below, because the config may be the cached object
            // itself and those assignments change it in place.
            prevLinkage = humanDetectConfig.linkage;
            prevSensitivity = humanDetectConfig.sensitivity;
            prevCameraAngle = humanDetectConfig.cameraAngle;
            humanDetectConfig.linkage = linkage;
            humanDetectConfig.sensitivity = sb_sensitivity.getProgress();
            // Tilt is sent as 0 and horizontal as 1, the same codes showSettingUI reads back.
            humanDetectConfig.cameraAngle = rb_install_tilt.isChecked() ? 0 : 1;
            detectPresenter.saveHumanConfig(currCam, humanDetectConfig);
        } else {
            showSetFailUI();
        }
    }

    /**
     * A sensitivity outside 0..100 is ignored and the slider keeps its value; an angle code other
     * than 0 or 1 leaves both radio buttons as they are.
     */
    private void showSettingUI() {
        if (currCam == null) return;
        HumanDetectConfig humanDetectConfig = currCam.getDetectConfig().getHumanDetectConfig();
        if (humanDetectConfig != null) {
            int sensi = humanDetectConfig.sensitivity;
            if (sensi >= 0 && sensi <= 100) {
                tvlayout_seekbar_value.setProgressText(sensi, "" + humanDetectConfig.sensitivity);
                lastSensitivity = humanDetectConfig.sensitivity;
                sb_sensitivity.setProgress(lastSensitivity);
                tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
            }
            if(humanDetectConfig.cameraAngle == 0){
                rb_install_tilt.setChecked(true);
            }else if (humanDetectConfig.cameraAngle == 1){
                rb_install_horizontal.setChecked(true);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.iv_plus, R.id.iv_add, R.id.rb_install_tilt, R.id.rb_install_horizontal})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each guard stops at its limit, so a tap at 0 or 100 sends nothing; otherwise e.g.
            // progress 50 becomes 49 on iv_plus and 51 on iv_add before the save.
            case R.id.iv_plus:
                if (sb_sensitivity.getProgress() > 0) {
                    int newProgress = sb_sensitivity.getProgress() - PROGRESS_TAP;
                    sb_sensitivity.setProgress(newProgress);
                    tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                    currState = STATE_SENSI_PLUS;
                    sb_sensitivity.setEnabled(false);
                    setDetectConfig();
                }
                break;
            case R.id.iv_add:
                if (sb_sensitivity.getProgress() < 100) {
                    int newProgress = sb_sensitivity.getProgress() + PROGRESS_TAP;
                    sb_sensitivity.setProgress(newProgress);
                    tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                    currState = STATE_SENSI_ADD;
                    sb_sensitivity.setEnabled(false);
                    setDetectConfig();
                }
                break;
            // Radio clicks save at once; setDetectConfig reads rb_install_tilt's new checked state
            // to choose the angle code.
            case R.id.rb_install_horizontal:
                currState = STATE_INSTALL_ANGLE_HORI;
                setDetectConfig();
                break;
            case R.id.rb_install_tilt:
                currState = STATE_INSTALL_ANGLE_TILT;
                setDetectConfig();
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
                break;
        }
    }

    private void hideProgress() {
        hideProgress("");
    }

    @Override
    public void onSetHumanConfigSucc() {
        hideProgress();
        if (currCam == null) return;
        // Commits to the cache only the value the pending change touched; the sensitivity states
        // also enable the slider that was disabled before the save.
        switch (currState) {
            case STATE_SENSI_STOP:
            case STATE_SENSI_ADD:
            case STATE_SENSI_PLUS:
                sb_sensitivity.setEnabled(true);
                currCam.getDetectConfig().getHumanDetectConfig().sensitivity = sb_sensitivity.getProgress();
                lastSensitivity = sb_sensitivity.getProgress();
                break;
            case STATE_INSTALL_ANGLE_TILT:
                currCam.getDetectConfig().getHumanDetectConfig().cameraAngle = 0;
                break;
            case STATE_INSTALL_ANGLE_HORI:
                currCam.getDetectConfig().getHumanDetectConfig().cameraAngle = 1;
                break;
        }
    }

    @Override
    public void onSetHumanConfigFail() {
        hideProgress();
        if (currCam != null && currCam.getDetectConfig().getHumanDetectConfig() != null) {
            HumanDetectConfig cached = currCam.getDetectConfig().getHumanDetectConfig();
            cached.linkage = prevLinkage;
            cached.sensitivity = prevSensitivity;
            cached.cameraAngle = prevCameraAngle;
        }
        // The cache is restored first, then the controls are moved back to match it.
        showSetFailUI();
    }

    /**
     * Undoes the change named by currState: a failed drag returns to lastSensitivity, a failed tap
     * reverses its step (e.g. 49 back to 50 after iv_plus), and a failed angle choice checks the
     * other radio button. Also reached when there is no camera.
     */
    private void showSetFailUI() {
        switch (currState) {
            case STATE_SENSI_STOP:
                sb_sensitivity.setEnabled(true);
                sb_sensitivity.setProgress(lastSensitivity);
                tvlayout_seekbar_value.setProgressText(lastSensitivity, "" + lastSensitivity);
                break;
            case STATE_SENSI_ADD:
                sb_sensitivity.setEnabled(true);
                int addProgress = sb_sensitivity.getProgress() - PROGRESS_TAP;
                sb_sensitivity.setProgress(addProgress);
                tvlayout_seekbar_value.setProgressText(addProgress, "" + addProgress);
                break;
            case STATE_SENSI_PLUS:
                sb_sensitivity.setEnabled(true);
                int plusProgress = sb_sensitivity.getProgress() + PROGRESS_TAP;
                sb_sensitivity.setProgress(plusProgress);
                tvlayout_seekbar_value.setProgressText(plusProgress, "" + plusProgress);
                break;
            case STATE_INSTALL_ANGLE_TILT:
                rb_install_horizontal.setChecked(true);
                break;
            case STATE_INSTALL_ANGLE_HORI:
                rb_install_tilt.setChecked(true);
                break;
        }
    }

    /**
     * Left empty: this screen only saves, and reads its starting values from the cached camera.
     */
    @Override
    public void onGetHumanConfigSucc(HumanDetectConfig humanDetectConfig) {

    }


    @Override
    public void onGetHumanConfigFail() {

    }

}
