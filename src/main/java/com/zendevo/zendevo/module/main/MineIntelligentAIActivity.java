/*
 * Shows intelligent-recognition entry points for one owned camera at a time and lets the user pick
 * another. create fills the shared AppGlobals.alarmItems with non-shared cameras and selects the
 * first as currCam. initControl then sets the device name and shows or hides the custom detection,
 * cloud detection and face management rows for that camera. onViewClicked opens the matching
 * screen, and most branches first store currCam in the application cache under
 * "global_current_camera". The device picker swaps currCam and reruns initControl, and
 * tv_new_label_bj_show decides the label on the custom detection row and runs again on every
 * resume.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.ui.dialog.CameraPickerDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;

import java.util.Collections;

/**
 * 智能识别设置
 */
public class MineIntelligentAIActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in create; tv_new_label_bj_show still checks tv_new_label_bj for
     * null before using it.
     */
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;
    @BindView(R.id.ll_ai_custom_detection)
    View ll_ai_custom_detection;
    @BindView(R.id.item_cloud_intelligent_detection)
    View item_cloud_intelligent_detection;
    @BindView(R.id.tv_live_video_switch_devices)
    TextView tv_live_video_switch_devices;
    @BindView(R.id.ly_face_management)
    View ly_face_management;
    /**
     * Camera whose settings are shown; null while no non-shared camera exists, and replaced
     * whenever the picker reports a selection.
     */
    private Camera currCam;

    /**
     * Rebuilds the shared AppGlobals.alarmItems from cameras on every create. Only cameras
     * whose share type is not SHARED are kept, sorted by Camera's natural order. The first one
     * becomes currCam. If the list is empty, currCam stays null and initControl changes only the
     * title.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_intelligent_ai);
        ButterKnife.bind(this);
        // The picker dialog below is handed this same global list, so it offers exactly the
        // cameras kept here.
        AppGlobals.alarmItems.clear();
        for (Camera item : AppGlobals.cameras) {
            if (item.getShareType() != ESharedType.SHARED) {
                AppGlobals.alarmItems.add(item);
            }
        }
        // Sorting uses Camera's own ordering, so which camera becomes the default depends on
        // Camera's compareTo.
        Collections.sort(AppGlobals.alarmItems);

        if (!AppGlobals.alarmItems.isEmpty()) {
            currCam = AppGlobals.alarmItems.get(0);
            // With exactly one camera there is nothing to switch to, so all four compound
            // drawables are cleared. With two or more, a triangle icon is drawn to the left of the
            // device name.
            if (AppGlobals.alarmItems.size() == 1) {
                tv_live_video_switch_devices.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tv_live_video_switch_devices.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_triangle, 0, 0, 0);
            }
        }

        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerun on every resume, so the label picks up the flag that a tap on the custom detection
        // row stores before it leaves this screen.
        tv_new_label_bj_show();
    }

    @OnClick({2131362069, R.id.ll_ai_custom_detection, R.id.item_cloud_intelligent_detection, R.id.ly_face_management, R.id.tv_live_video_switch_devices})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // This raw id is the view the binding class keeps as backView; tapping it closes the
            // screen.
            case 2131362069:
                finish();
                break;
            case R.id.ll_ai_custom_detection:
                // The flag is saved before the null check, so it is set even when no camera is
                // selected; tv_new_label_bj_show reads the same key.
                new AppPrefs(ZendevoApplication.getInstance()).putBooleanByName("sp_is_custom_ai_label", true);

                if (currCam != null) {
                    // Cameras with custom AI enabled log an analytics event, cache currCam and
                    // open the in-app settings. Other cameras open a web page built from the
                    // camera's MAC address, passed to ThirdWebActivity as redirectUrl.
                    if (currCam.isEnableCustomAI()) {
                        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, currCam);

                        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

                        ActivityUtils.startActivity(this, CustomAIDetectionActivity.class, false);
                    } else {
                        String url = CommonUtils.getCloudServiceUrlWithMac(currCam.getMacAddr());
                        Intent intent = new Intent();
                        intent.setClass(this, ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", url);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.item_cloud_intelligent_detection:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(this, IntelligentRecognitionActivity.class, false, true);
                break;
            case R.id.ly_face_management:
                // Scans the active grant's rich media services and stops at the first one with
                // intelligent recognition; the result is written onto currCam before caching. For
                // example, if the second entry has recognition, the flag becomes true and face
                // management opens. An empty list leaves it false and opens the face introduction.
                boolean isIntelligentCloudService = false;
                Iterable<CloudRecordService> serviceList = currCam.getActiveGrant().getRichMediaServiceList();
                for (CloudRecordService item : serviceList) {
                    if (item.isIntelligentRecognition()) {
                        isIntelligentCloudService = true;
                        break;
                    }
                }
                currCam.setIntelligentCloudService(isIntelligentCloudService);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                if (isIntelligentCloudService) {
                    Intent it = new Intent(this, FaceManageActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } else {
                    Intent it1 = new Intent();
                    it1.setClass(this, FaceIntroduceActivity.class);
                    startActivity(it1);
                }
                break;
            case R.id.tv_live_video_switch_devices:
                CameraPickerDialog cameraDialog = new CameraPickerDialog(this, R.style.customDialog, AppGlobals.alarmItems, false);
                cameraDialog.show();
                cameraDialog.setSelectionListener(new CameraPickerDialog.OnCameraSelectedListener() {
                    @Override
                    public void onCameraSelected(Camera camera) {
                        MineIntelligentAIActivity.this.currCam = camera;
                        initControl();
                    }
                });
                break;
        }
    }

    /**
     * Sets the title, then, only when currCam is non-null, the device name and row visibility.
     * Custom detection shows while AppGlobals.hasCustomAiLabel is true. Cloud detection shows for
     * non-hotspot cameras with getSupportStore() == 1. Face management shows when
     * getSupportFaceAi() == 1.
     */
    private void initControl() {
        ((TextView) findViewById(2131364186)).setText(R.string.intelligent_recognition_uppercase);

        if (currCam != null) {
            tv_live_video_switch_devices.setText(currCam.getDeviceName());
            // This visibility depends on a global flag, not on currCam, so switching cameras never
            // changes it.
            ll_ai_custom_detection.setVisibility(AppGlobals.hasCustomAiLabel ? View.VISIBLE : View.GONE);
            tv_new_label_bj_show();

            // Hotspot cameras always hide cloud detection. Other cameras show it only when
            // getSupportStore() returns exactly 1; 0, 2 or any other value hides it.
            if (!currCam.isHotSpotDevice()) {
                item_cloud_intelligent_detection.setVisibility((1 == currCam.getSupportStore()) ? View.VISIBLE : View.GONE);
            } else {
                item_cloud_intelligent_detection.setVisibility(View.GONE);
            }
            ly_face_management.setVisibility(currCam.getSupportFaceAi() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Beta shows only when currCam has custom AI enabled, the account's IP country is "US" and the
     * custom-AI flag has been set by a tap on that row. For example, a US user sees Beta after
     * tapping custom detection once and returning. Otherwise visibility follows
     * CommonUtils.isCustomAiLabelNeeded() and the text is left unchanged. Nothing happens while
     * currCam or the label view is null.
     */
    private void tv_new_label_bj_show() {
        if (currCam != null) {
            if (null != tv_new_label_bj) {
                if (currCam.isEnableCustomAI() && "US".equals(Account.getInstance().getIpCountry()) && (new AppPrefs(ZendevoApplication.getInstance()).isFlagSet("sp_is_custom_ai_label"))) {
                    tv_new_label_bj.setVisibility(View.VISIBLE);
                    tv_new_label_bj.setText("Beta");
                } else {
                    tv_new_label_bj.setVisibility(CommonUtils.isCustomAiLabelNeeded() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
