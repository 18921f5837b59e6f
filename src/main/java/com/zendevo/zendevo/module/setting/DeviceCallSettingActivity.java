/*
 * Shows a camera's call-notification switch, which lives on a server, and lets the user change it.
 * On create, the activity binds its views, reads the current camera from the app cache, fetches
 * the switch state and sets the toggle from the result; an R8M-type camera also gets a different
 * picture. Turning the toggle on sets it back to off, then runs a chain: the notification
 * permission (Android 13 and up only), then the microphone permission, then the open request,
 * whose success finally checks the toggle. Turning it off sends the close request. The three
 * request methods return early when no camera is cached.
 */
package com.zendevo.zendevo.module.setting;

import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.request.CloseViopSwitchEntity;
import app.request.GetViopSwitchRequest;
import app.request.OpenViopSwitchRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;

import java.util.List;

public class DeviceCallSettingActivity extends BaseActivity {
    /**
     * Camera read from the app cache in initControl; it stays null if nothing is cached, and the
     * request methods and the toggle click check for that.
     */
    private Camera currCam;
    @BindView(R.id.tb_call_notification)
    ToggleButton tb_call_notification;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.mNavigateTitle)
    TextView mNavigateTitle;

    /**
     * Must run after ButterKnife.bind, because it writes to bound views; getViopSwitch is safe to
     * call first because it returns on a null camera itself.
     */
    private void initControl(){
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mNavigateTitle.setText(R.string.sub_call);
        getViopSwitch(currCam);
        // The null test comes first, so a missing camera keeps the layout's default picture.
        if ((currCam != null) && (CommonUtils.getCameraType(currCam.getIpcUid()) == EAddCameraType.TYPE_R8M_IPC)) {
            image.setImageResource(R.drawable.phone_image02);
        }

    }

    /**
     * First step of the enable chain; both branches end in recordAudioPermission. TIRAMISU is API
     * 33, so on older versions this step goes straight to the microphone check.
     */
    private void notificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !PermissionRequest.getInstance().hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            PermissionRequest permissionRequest = PermissionRequest.getInstance();
            // Uses the same shared PermissionRequest instance and request code 1 as the microphone
            // step; the rationale text is the app name in curly quotes followed by the
            // notification message.
            permissionRequest
                    .setRequestCode(1)
                    .setRationale(new PermissionRationale(
                            ZendevoApplication.getInstance().getString(R.string.authorization_required),
                            "“" +
                                    ZendevoApplication.getInstance()
                                            .getString(R.string.app_name) +
                                    "”" +
                                    ZendevoApplication.getInstance().getString(R.string.mo_per_notification)
                    ))
                    .setShowRationale(true)
                    .setPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List deniedPermissions) {
                            return true;
                        }

                        @Override
                        public void onComplete(int type) {
                            // Moving on from onComplete is what links this step to the microphone
                            // step.
                            super.onComplete(type);
                            recordAudioPermission();
                        }
                    });
            permissionRequest.request();
        } else {
            recordAudioPermission();
        }
    }

    /**
     * Second step of the enable chain; both branches end in cpenViopSwitch, so the open request is
     * sent only after this step has finished.
     */
    private void recordAudioPermission() {
        if (!PermissionRequest.getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
            PermissionRequest permissionRequest = PermissionRequest.getInstance();
            permissionRequest
                    .setRequestCode(1)
                    .setRationale(new PermissionRationale(
                            ZendevoApplication.getInstance().getString(R.string.authorization_required),
                            "“" +
                                    ZendevoApplication.getInstance()
                                            .getString(R.string.app_name) +
                                    "”" +
                                    ZendevoApplication.getInstance().getString(R.string.mo_per_mic)
                    ))
                    .setShowRationale(true)
                    .setPermission(android.Manifest.permission.RECORD_AUDIO)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List deniedPermissions) {
                            return true;
                        }

                        @Override
                        public void onComplete(int type) {
                            super.onComplete(type);
                            // Only this path and the already-granted branch reach the open
                            // request.
                            cpenViopSwitch();
                        }
                    });
            permissionRequest.request();
        } else {
            cpenViopSwitch();
        }
    }

    /**
     * 关闭
     */
    public void closeViopSwitch(){
        // The field is copied into a final local so that the null check and the request see the
        // same camera.
        final Camera currCam = this.currCam;
        if (currCam == null) {
            return;
        }
        // The close request is keyed only by the camera's MAC address.
        final CloseViopSwitchEntity entity = new CloseViopSwitchEntity(currCam.getMacAddr());
        // The toggle was already unchecked by the click. A failed close turns it back on, since
        // the switch is still open on the server.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {

            }

            @Override
            public void onResponseFailed(Response2 response2, int code, String message) {
                // unbind in the view binding sets this field to null, so a response that arrives
                // after the screen is gone must not touch it.
                if (tb_call_notification != null) {
                    tb_call_notification.setChecked(true);
                }
            }
        }, entity).build());
    }

    /**
     * 开启
     */
    public void cpenViopSwitch(){
        // Counterpart of closeViopSwitch, reached only at the end of the permission chain.
        final Camera currCam = this.currCam;
        if (currCam == null) {
            return;
        }
        // Unlike close and get, the open request also carries the camera's OEM code.
        OpenViopSwitchRequest entity = new OpenViopSwitchRequest(currCam.getMacAddr(),currCam.getOemCode());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                // This success is the only place where the enable path checks the toggle; on
                // failure the toggle stays off, as the click left it.
                tb_call_notification.setChecked(true);
            }


            @Override
            public void onResponseFailed(Response2 response2, int code, String message) {

            }
        }, entity).build());
    }

    @Override
    public void create() {
        // The order matters: the layout is inflated, then bound, and only then can initControl use
        // the views.
        setContentView(R.layout.activity_setting_device_call);
        ButterKnife.bind(this);
        initControl();

    }

    /**
     * Takes the camera as a parameter instead of reading the field. The success data is unboxed
     * from a Boolean, so the response must carry a non-null Boolean.
     */
    public void getViopSwitch(Camera currCam){
        if (currCam == null) {
            return;
        }
        GetViopSwitchRequest entity = new GetViopSwitchRequest(currCam.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                if (tb_call_notification != null){
                    tb_call_notification.setChecked((Boolean) data);
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int code, String message) {

            }
        }, entity).build());
    }

    @Override
    public void destroy() {

    }

    @OnClick({R.id.imgNavigateBack,R.id.tb_call_notification})
    public void onViewClicked(View view) {
        // Both ids come from the binding's debounced listeners, so rapid repeat taps are filtered
        // before they reach here.
        switch (view.getId()) {
            case R.id.imgNavigateBack:
                finish();
                break;
            case R.id.tb_call_notification:
                if (currCam != null) {
                    // isChecked already shows the state after this tap, so checked means the user
                    // is asking to turn the switch on.
                    if (tb_call_notification.isChecked()){
                        // Stays off until the switch has been opened on the server
                        tb_call_notification.setChecked(false);
                        notificationsPermission();
                    } else {
                        // The toggle stays off now; the close callback checks it again only if the
                        // request fails.
                        closeViopSwitch();
                    }
                }
                break;
        }
    }
}
