/*
 * Lets the user pick low, middle or high motion-detection sensitivity, stored as 0, 1 or 2, for
 * the cached current NVR. initLayout reads the NVR's MotionDetectConfig and checks the matching
 * row. Tapping a row checks it, writes that level into motionConfig, and sends the NVR through
 * NVRDiscoverApi, using the model variant when the config's model is positive. On success the
 * screen closes; on failure or error a failure tip shows and the screen stays open.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.f.k.NVRDiscoverApi;
import com.zendevo.zendevo.f.k.OperationCallback;
import com.ellara.sdk.nvr.MotionDetectConfig;

public class NVRSesitivityActivity extends BaseActivity {
    @BindView
    View rl_sensitivity_low;

    @BindView
    ImageView iv_sensitivity_low_check;

    @BindView
    View rl_sensitivity_middle;

    @BindView
    ImageView iv_sensitivity_middle_check;

    @BindView
    View rl_sensitivity_high;

    @BindView
    ImageView iv_sensitivity_high_check;

    /**
     * Read once in loadSensitivity; while it is null, tapping a row only moves the check mark and
     * nothing is saved.
     */
    private MotionDetectConfig motionConfig;
    private NVR nvr;

    @Override
    public void initLayout() {
        // With no cached NVR, loadSensitivity returns at once, leaving the title unset and every
        // check mark at its layout default.
        nvr = (NVR) ZendevoApplication.getInstance().getCachedObject("global_current_nvr", false);
        setContentView(R.layout.activity_nvrsesitivity);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        loadSensitivity();
    }

    @Override
    protected void releaseResources() {
        AppGlobals.messageItems.remove(this);
    }

    private void loadSensitivity() {
        if (null == nvr) {
            return;
        }
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.detection_sensitivity);
        motionConfig = nvr.getMotionDetectConfig();
        if (motionConfig != null) {
            int detectionSensitivity = 0;
            MotionDetectConfig.AreaInfo[] areaInfos = motionConfig.area_object;

            // Reads from area_object only when area_array is null. The loop picks the first
            // enabled area; if none is enabled, index 0 is used. For example, enable flags [0,1,1]
            // take area 1's sensitivity.
            if (motionConfig.area_array == null && areaInfos != null && areaInfos.length > 0) {
                // use the sensitivity of the first enabled area
                for (int i = 0; i < areaInfos.length; i++) {
                    if (areaInfos[i].enable == 1) {
                        detectionSensitivity = i;
                        break;
                    }
                }

                detectionSensitivity = areaInfos[detectionSensitivity].sensitivity;
            } else {
                // area_array takes precedence, as on save: the config-wide sensitivity is used
                // whenever area_array is present.
                if (motionConfig.area_array != null) {
                    detectionSensitivity = motionConfig.sensitivity;
                }
            }

            // A value outside 0 to 2 changes no check mark.
            showSensitivityCheck(detectionSensitivity);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_sensitivity_low:
                // The check marks move before the save, so they show the new choice even if the
                // save then fails.
                iv_sensitivity_low_check.setVisibility(View.VISIBLE);
                iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
                iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
                saveSensitivity(0);
                break;
            case R.id.rl_sensitivity_middle:
                iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
                iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
                iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
                saveSensitivity(1);
                break;
            case R.id.rl_sensitivity_high:
                iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
                iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
                iv_sensitivity_high_check.setVisibility(View.VISIBLE);
                saveSensitivity(2);
                break;
        }
    }

    private void saveSensitivity(int sensitivity) {
        if (null == nvr || null == motionConfig) {
            return;
        }
        // The indicator is not hidden on success because the activity finishes instead.
        showLoading();

        // Mirrors the load: with area_array present, only the config-wide value is written.
        // Otherwise every area gets the level, whether it is enabled or not.
        if (motionConfig.area_array != null) {
            motionConfig.sensitivity = sensitivity;
        } else if (motionConfig.area_object != null) {
            for (int i = 0; i < motionConfig.area_object.length; i++) {
                motionConfig.area_object[i].sensitivity = sensitivity;
            }
        }

        // The model check reads nvr.getMotionDetectConfig() again rather than using the
        // motionConfig field.
        if (nvr.getMotionDetectConfig().model > 0) {
            new NVRDiscoverApi().setModelMotionDetectConfig(nvr, new OperationCallback() {
                @Override
                public void onSuccess(Object arg) {
                    NVRSesitivityActivity.this.finish();
                }

                @Override
                public void onFailed(Object arg, int errCode) {
                    // Failure and error are handled the same way: the tip shows only when
                    // tipDialog exists, and the screen stays open for another choice.
                    setLoadingText("");
                    if (tipDialog != null) {
                        tipDialog.show(context, R.string.set_fail);
                    }
                }

                @Override
                public void onError(Object arg, int errCode) {
                    setLoadingText("");
                    if (tipDialog != null) {
                        tipDialog.show(context, R.string.set_fail);
                    }
                }
            });
        } else {
            // Same callbacks as the model branch; only the API call differs.
            new NVRDiscoverApi().setMotionDetectConfig(nvr, new OperationCallback() {
                @Override
                public void onSuccess(Object arg) {
                    NVRSesitivityActivity.this.finish();
                }

                @Override
                public void onFailed(Object arg, int errCode) {
                    setLoadingText("");
                    if (tipDialog != null) {
                        tipDialog.show(context, R.string.set_fail);
                    }
                }

                @Override
                public void onError(Object arg, int errCode) {
                    setLoadingText("");
                    if (tipDialog != null) {
                        tipDialog.show(context, R.string.set_fail);
                    }
                }
            });
        }
    }

    /**
     * Shows exactly one check mark for levels 0, 1 or 2 and changes nothing for any other value.
     */
    private void showSensitivityCheck(int sensitivity) {
        if (sensitivity == 0) {
            iv_sensitivity_low_check.setVisibility(View.VISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 1) {
            iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
            iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 2) {
            iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        }
    }
}
