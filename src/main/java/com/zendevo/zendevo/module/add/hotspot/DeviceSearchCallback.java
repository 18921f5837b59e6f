/*
 * Reacts to the outcome of an ability query for a camera found during hotspot discovery. A result
 * passes the camera and the SSID it was found on to the connecting screen's success step. Progress
 * value 3 with a qualifying IPC UID releases the camera with a retry callback that continues to
 * that same step. Any other progress, and completion, release the camera and switch the screen to
 * its "no device found" state.
 */
package com.zendevo.zendevo.module.add.hotspot;

import app.sdk.CommandCallback;

import android.text.TextUtils;
import android.view.View;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;

class DeviceSearchCallback implements CommandCallback {
    /**
     * Package-visible so the retry callback can read the activity, camera and SSID from this
     * instance.
     */
    final HotSpotConnectingActivity activity;
    final Camera camera;
    final String ssid;

    DeviceSearchCallback(HotSpotConnectingActivity activity,
                         Camera camera,
                         String ssid) {
        this.activity = activity;
        this.camera = camera;
        this.ssid = ssid;
    }

    @Override
    public void onResult(final Object result) {
        activity.connectHotSpotSuccessProcess(camera, ssid);
    }

    @Override
    public void onProgress(final Object result,
                           int progress) {
        // Every progress value other than 3 is handled as a failure: the camera is released with
        // no follow-up and the no-device view is shown.
        if (progress != 3) {
            activity.sdkMethod.releaseCamera(camera,null);
            activity.showRadarView(false);
            activity.ly_no_device_found.setVisibility(View.VISIBLE);
            activity.navigate_title.setText(R.string.hotspot_config_connect_hint3);
        } else {
            // The UID must have 22 letters or digits, then one of 8, 9, A, B, G or H in either
            // case, then at least one more letter or digit; any other UID ends in the no-device
            // view.
            if (!TextUtils.isEmpty(camera.getIpcUid()) &&
                    camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                // The retry callback calls connectHotSpotSuccessProcess when releaseCamera reports
                // a result.
                activity.sdkMethod.releaseCamera(camera, new ConnectRetryCallback(this));
            } else {
                activity.showRadarView(false);
                activity.ly_no_device_found.setVisibility(View.VISIBLE);
                activity.navigate_title.setText(R.string.hotspot_config_connect_hint3);
            }
        }
    }

    @Override
    public void onComplete() {
        activity.showRadarView(false);
        activity.ly_no_device_found.setVisibility(View.VISIBLE);
        activity.sdkMethod.releaseCamera(camera,null);
        activity.navigate_title.setText(R.string.hotspot_config_connect_hint3);
    }
}
