/*
 * Lets the user choose which sides, left and right, a camera's radar detection covers. create
 * reads the current camera from the application cache, derives its device type from the camera UID
 * and binds the views. Every onResume queries the device, then shows the returned left and right
 * flags in the two checkboxes and in the diagram image. A checkbox click flips that box locally
 * and sends both flags with open set to 1; the diagram is redrawn when the device answers. The
 * activity joins AppGlobals.flowActivities in create and leaves it in destroy.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.CommonUtils;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;

import org.json.JSONObject;

public class RadarDetectionDirectionActivity extends BaseActivity {
    /**
     * Camera being configured, read from the application cache in create; its handler number
     * addresses both radar commands.
     */
    private Camera currCam;
    @BindView(R.id.tv_navigate_left)
    TextView navigateTitle;
    @BindView(R.id.radar_image)
    ImageView image;
    @BindView(R.id.chk_radar_left)
    CheckedTextView chk_radar_left;
    @BindView(R.id.chk_radar_right)
    CheckedTextView chk_radar_right;
    @BindView(R.id.tv_radar_tip)
    TextView tv_radar_tip;
    /**
     * Chooses between two drawable sets: TYPE_R8M_IPC uses the detection_icon_* images, and every
     * other type uses the radar_* images.
     */
    EAddCameraType device_type;


    /**
     * Uses the same string for the title and the tip label; the tip adds a trailing colon.
     */
    private void initControl() {
        navigateTitle.setText(R.string.robotzoom_radarAlarmDetect);
        tv_radar_tip.setText(getString(R.string.robotzoom_radarAlarmDetect) + ":");
    }
    @Override
    public void create() {
        setContentView(R.layout.radardetection);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Computed once here and read by both command callbacks.
        device_type = CommonUtils.getCameraType(currCam.getIpcUid());

        // Must run before initControl, which writes to the bound TextViews.
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Returns without showing progress when mCam is null. Otherwise it shows progress, and each of
     * the three callbacks hides it again.
     */
    public void getRadarDetection(Camera mCam) {
        if (mCam == null)
            return;
        showProgress();
        new EllaRaMethodImpl().getRadarDetection(
                mCam.getHandlerNO(),
                new CommandCallback() {
                    //成功
                    @Override
                    public void onResult(Object data) {
                        hideProgress("");
                        // A null result leaves the checkboxes and the image as they were.
                        JSONObject json = (JSONObject) data;
                        if (json != null) {
                            try {
                                // A missing or null key counts as 0 (off). For example, {"left":1}
                                // gives left=1 and right=0, so only the left box is checked and
                                // the left image is shown.
                                int left = json.isNull("left") ? 0 : json.getInt("left");
                                int right = json.isNull("right") ? 0 : json.getInt("right");
                                chk_radar_right.setChecked(right == 1);
                                chk_radar_left.setChecked(left == 1);
                                // When both flags are 0 none of these branches runs, so the image
                                // keeps its previous drawable.
                                if (right == 1 && left == 1){
                                    image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC? R.drawable.detection_icon_all:R.drawable.radar_all);
                                }else if (right == 1){
                                    image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC? R.drawable.detection_icon_right:R.drawable.radar_right);
                                }else if (left == 1){
                                    image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC? R.drawable.detection_icon_left:R.drawable.radar_left);
                                }
                            } catch (Exception e1) {
                                // A parse error, such as a non-integer value, is rethrown as an
                                // unchecked exception.
                                throw new RuntimeException(e1);
                            }
                        }

                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                        hideProgress("");
                    }

                    @Override
                    public void onComplete() {
                        hideProgress("");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once in create, so the boxes are read back from the
        // device each time the screen returns.
        getRadarDetection(currCam);
    }

    @OnClick({R.id.ly_navigate_back, R.id.chk_radar_left,R.id.chk_radar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_navigate_back:
                onBackPressedCompat();
                break;
            case R.id.chk_radar_left:
                // at least one side must stay enabled
                if (chk_radar_left.isChecked() && !chk_radar_right.isChecked()){
                    ToastHelper.showTextToast(getString(R.string.at_least_one));
                } else {
                    // The box is flipped here by code, then both current states are sent. For
                    // example, with left off and right on, clicking left checks it and sends
                    // open=1, left=1, right=1.
                    chk_radar_left.setChecked(!chk_radar_left.isChecked());
                    setRadarDetection(currCam, 1, chk_radar_left.isChecked() ? 1 : 0, chk_radar_right.isChecked() ? 1 : 0);

                }
                break;
            case R.id.chk_radar_right:
                // Same rule for the right side, with the two boxes swapped.
                if (chk_radar_right.isChecked() && !chk_radar_left.isChecked()){
                    ToastHelper.showTextToast(getString(R.string.at_least_one));
                } else {
                    chk_radar_right.setChecked(!chk_radar_right.isChecked());
                    setRadarDetection(currCam, 1, chk_radar_left.isChecked() ? 1 : 0, chk_radar_right.isChecked() ? 1 : 0);
                }
                break;
        }

    }

    /**
     * Does nothing when mCam is null, and unlike getRadarDetection it shows no progress.
     */
    public void setRadarDetection(Camera mCam, int open, int left, int right) {
        if (mCam == null)
            return;
        new EllaRaMethodImpl().setRadarDetection(
                mCam.getHandlerNO(),
                open,
                left,
                right,
                new CommandCallback() {

                    //成功
                    @Override
                    public void onResult(Object data) {
                        // Redraws from the checkbox states rather than from data, so the image
                        // follows the values just sent, using the same three-way choice as
                        // getRadarDetection.
                        if (chk_radar_right.isChecked() && chk_radar_left.isChecked()){
                            image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC? R.drawable.detection_icon_all:R.drawable.radar_all);
                        }else if (chk_radar_right.isChecked()){
                            image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC? R.drawable.detection_icon_right:R.drawable.radar_right);
                        }else if (chk_radar_left.isChecked()){
                            image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC? R.drawable.detection_icon_left:R.drawable.radar_left);
                        }
                    }

                    // Neither progress nor completion changes the UI for this command.
                    @Override
                    public void onProgress(Object data, int progress) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
