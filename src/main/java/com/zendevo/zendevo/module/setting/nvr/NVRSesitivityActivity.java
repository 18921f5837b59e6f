/*
 * Shows and changes the motion-detection sensitivity of the current NVR as one of three levels: 0
 * low, 1 middle and 2 high. create() takes the NVR from the application cache, binds the views and
 * calls initControl, which reads the stored level and marks it with one of three check icons.
 * Tapping a row marks that level at once and calls setMotionDetectConfig, which writes the level
 * into the held config and then calls one of two FosNvrMethodImpl setters with mNVR. Success
 * closes the screen, and failure shows a message while the screen stays open.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.nvr.MotionDetectConfig;

public class NVRSesitivityActivity extends BaseActivity {
    @BindView
    ImageView iv_sensitivity_high_check;
    @BindView
    ImageView iv_sensitivity_low_check;
    @BindView
    ImageView iv_sensitivity_middle_check;
    private NVR mNVR;
    /**
     * Set from mNVR in initControl. setMotionDetectConfig does nothing while it is null.
     */
    private MotionDetectConfig motionDetectConfig;
    @BindView
    View rl_sensitivity_high;
    @BindView
    View rl_sensitivity_low;
    @BindView
    View rl_sensitivity_middle;

    private void initControl() {
        // Without a cached NVR, the title and check icons stay as the layout defines them.
        if (this.mNVR == null) {
            return;
        }
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.common_Sensitivity_setting);
        this.motionDetectConfig = this.mNVR.getMotionDetectConfig();
        MotionDetectConfig motionDetectConfig = this.motionDetectConfig;
        if (motionDetectConfig != null) {
            MotionDetectConfig.AreaInfo[] areaInfos = motionDetectConfig.area_object;
            // motion first holds an area index and then the chosen sensitivity. If both area forms
            // are null it stays 0, so low is shown.
            int motion = 0;
            // area_array takes precedence, as on save.
            if (motionDetectConfig.area_array == null && areaInfos != null) {
                // Finds the first area with enable == 1; for enable values [0, 1, 1] the loop
                // stops at index 1. If no area is enabled the index stays 0, so area 0's
                // sensitivity is used.
                int i = 0;
                while (true) {
                    if (i >= areaInfos.length) {
                        break;
                    } else if (areaInfos[i].enable == 1) {
                        motion = i;
                        break;
                    } else {
                        i++;
                    }
                }
                // An empty area_object keeps motion at 0 instead of indexing into an empty array.
                if (areaInfos.length > 0) {
                    motion = areaInfos[motion].sensitivity;
                }
            } else if (motionDetectConfig.area_array != null) {
                motion = motionDetectConfig.sensitivity;
            }
            showMotion(motion);
        }
    }

    private void setMotionDetectConfig(final int sensitivity) {
        if (this.mNVR == null || this.motionDetectConfig == null) {
            return;
        }
        showProgress();
        MotionDetectConfig motionDetectConfig = this.motionDetectConfig;
        // The level goes to the top-level sensitivity when area_array exists, and otherwise to
        // every entry of area_object, matching how initControl reads it. With neither present
        // nothing is written, but progress is still shown and the call is still made.
        if (motionDetectConfig.area_array != null) {
            motionDetectConfig.sensitivity = sensitivity;
        } else if (motionDetectConfig.area_object != null) {
            for (int i = 0; i < this.motionDetectConfig.area_object.length; i++) {
                MotionDetectConfig.AreaInfo areaInfo = this.motionDetectConfig.area_object[i];
                areaInfo.sensitivity = sensitivity;
            }
        }
        // model is read again through mNVR.getMotionDetectConfig(). A value above 0 selects
        // setMotionDetectConfigNew; otherwise setNVRMotionDetectConfig is called with 0 as its
        // second argument.
        if (this.mNVR.getMotionDetectConfig().model > 0) {
            new FosNvrMethodImpl().setMotionDetectConfigNew(this.mNVR, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    // On success the screen closes without hiding the progress indicator first.
                    // Failure and error hide it and show the set-fail message only when popwindow
                    // exists.
                    NVRSesitivityActivity.this.finish();
                }

                @Override
                public void onFailure(Object o, int errorCode) {
                    NVRSesitivityActivity.this.hideProgress("");
                    if (NVRSesitivityActivity.this.popwindow != null) {
                        NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.nvr_set_fail);
                    }
                }

                @Override
                public void onError(Object o, int errorCode) {
                    NVRSesitivityActivity.this.hideProgress("");
                    if (NVRSesitivityActivity.this.popwindow != null) {
                        NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.nvr_set_fail);
                    }
                }
            });
        } else {
            new FosNvrMethodImpl().setNVRMotionDetectConfig(this.mNVR, 0, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    NVRSesitivityActivity.this.finish();
                }

                @Override
                public void onFailure(Object o, int errorCode) {
                    NVRSesitivityActivity.this.hideProgress("");
                    if (NVRSesitivityActivity.this.popwindow != null) {
                        NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.nvr_set_fail);
                    }
                }

                @Override
                public void onError(Object o, int errorCode) {
                    NVRSesitivityActivity.this.hideProgress("");
                    if (NVRSesitivityActivity.this.popwindow != null) {
                        NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.nvr_set_fail);
                    }
                }
            });
        }
    }

    private void showMotion(int sensitivity) {
        // Values other than 0, 1 or 2 change no icon, leaving whatever was visible before.
        if (sensitivity == 0) {
            this.iv_sensitivity_low_check.setVisibility(View.VISIBLE);
            this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 1) {
            this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
            this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 2) {
            this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void create() {
        // mNVR is read before binding so that initControl, which runs after the bind and the
        // flowActivities registration, can use it together with the bound icons.
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(2131558584);
        ButterKnife.bind(this);
        // Registration in AppGlobals.flowActivities is paired with the removal in destroy. Both must
        // stay in place, or the activity stays listed after it is gone.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_back closes the screen with the slide_left_in and slide_right_out transition.
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                return;
            // Each row updates the icons itself first, so the choice shows before the device
            // answers, and then passes its level: high 2, low 0, middle 1.
            case R.id.rl_sensitivity_high /* 2131364665 */:
                this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_high_check.setVisibility(View.VISIBLE);
                setMotionDetectConfig(2);
                return;
            case R.id.rl_sensitivity_low /* 2131364666 */:
                this.iv_sensitivity_low_check.setVisibility(View.VISIBLE);
                this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
                setMotionDetectConfig(0);
                return;
            case R.id.rl_sensitivity_middle /* 2131364668 */:
                this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
                this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
                setMotionDetectConfig(1);
                return;
            // Any other id is ignored.
            default:
                return;
        }
    }
}
