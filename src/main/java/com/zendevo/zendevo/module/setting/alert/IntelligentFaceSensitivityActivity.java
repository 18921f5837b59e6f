/*
 * Lets the user pick one of three face-detection sensitivity levels for the current camera and
 * sends the choice to the server. create() takes the camera from the application cache and binds
 * the views, and onResume() marks the level stored in the DeviceFaceSetting passed with the
 * intent. A row tap first moves the check mark through showMotion, which also records the level in
 * _sensitivity. setDeviceFaceSwitch then sends that level with command 1 and closes the screen
 * once the request succeeds.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DeviceFaceSetting;

import app.request.UpdateDeviceFaceSettingRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class IntelligentFaceSensitivityActivity extends BaseActivity {


    private final String TAG = "MotionDetectionActivity";
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.rl_sensitivity_low)
    View rl_sensitivity_low;
    @BindView(R.id.iv_sensitivity_low_check)
    ImageView iv_sensitivity_low_check;
    @BindView(R.id.rl_sensitivity_middle)
    View rl_sensitivity_middle;
    @BindView(R.id.iv_sensitivity_middle_check)
    ImageView iv_sensitivity_middle_check;
    @BindView(R.id.rl_sensitivity_high)
    View rl_sensitivity_high;
    @BindView(R.id.iv_sensitivity_high_check)
    ImageView iv_sensitivity_high_check;
    private DeviceFaceSetting _deviceFaceSetting;
    // 1 高, 2 中, 3 低
    private int _sensitivity = 1;

    private Camera currCam;
    CameraCommands ellaRaMethod;

    @Override
    public void destroy() {

    }

    private void initControl() {
        ellaRaMethod = new EllaRaMethodImpl();
        navigateTitle.setText(getString(R.string.sensitivity));
    }

    /**
     * Records the level and shows exactly one check mark: 3 marks low, 2 middle and 1 high. Any
     * other value is still stored in _sensitivity but leaves all three marks as they were, so a
     * level of 0 from the intent changes nothing on screen.
     */
    private void showMotion(int sensitivity) {
        _sensitivity = sensitivity;
        if (sensitivity == 3) {
            iv_sensitivity_low_check.setVisibility(View.VISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 2) {
            iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
            iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 1) {
            iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void create() {
        // Every sensitivity row passes currCam to setDeviceFaceSwitch. If the cache has no entry,
        // currCam stays null and a tap only moves the check mark.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",false);
        setContentView(R.layout.activity_intelligent_face_sensitivity);
        // Binding comes after setContentView so the lookups find the inflated views, and before
        // initControl, which writes to navigateTitle.
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen resets the check mark to the
        // intent's level rather than one tapped earlier whose request did not succeed.
        _deviceFaceSetting = (DeviceFaceSetting) getIntent().getSerializableExtra("deviceFaceSetting");
        if (_deviceFaceSetting != null) {
            showMotion(_deviceFaceSetting.getLevel());
        }

    }

    @OnClick({R.id.navigate_back_image, R.id.rl_sensitivity_low, R.id.rl_sensitivity_middle, R.id.rl_sensitivity_high})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigate_back_image:
                finish();
                overridePendingTransition(R.anim.activity_left_to_center, R.anim.activity_center_to_right_out);

                break;
            case R.id.rl_sensitivity_high:
                // showMotion runs before the request, so _sensitivity already holds the tapped
                // level (1 high, 2 middle, 3 low) when it is passed as value. The mark moves even
                // if the request later fails.
                showMotion(1);
                setDeviceFaceSwitch(currCam,1,_sensitivity);
                break;
            case R.id.rl_sensitivity_middle:
                showMotion(2);
                setDeviceFaceSwitch(currCam,1,_sensitivity);
                break;
            case R.id.rl_sensitivity_low:
                showMotion(3);
                setDeviceFaceSwitch(currCam,1,_sensitivity);
                break;
            default:
                break;
        }
    }

    /**
     * Sends cmd and value for the camera's MAC address as an UpdateDeviceFaceSettingRequest
     * through VolleyUtil. Nothing is sent and no progress is shown when the camera or its MAC
     * address is missing.
     */
    public void setDeviceFaceSwitch(Camera currCam, int cmd, int value) {
        if (currCam == null)
            return;

        if (TextUtils.isEmpty(currCam.getMacAddr())) {
            return;
        }

        showProgress();
        UpdateDeviceFaceSettingRequest request = new UpdateDeviceFaceSettingRequest(currCam.getMacAddr(),cmd,value);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response2, Object obj) {
                hideProgress("");
                // On success the level is marked again and the screen closes with the back
                // button's slide-out animation. On failure only the progress indicator is hidden,
                // so the screen stays open with the tapped level checked.
                showMotion(value);
                finish();
                overridePendingTransition(R.anim.activity_left_to_center, R.anim.activity_center_to_right_out);

            }

            @Override
            public void onResponseFailed(Response2 response2, int code, String message) {
                hideProgress("");
            }
        }, request).build());
    }
}
