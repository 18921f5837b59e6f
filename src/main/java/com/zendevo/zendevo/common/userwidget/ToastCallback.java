/*
 * Final step of the activation chain: shows a success toast when the rich media grant succeeds,
 * and shows nothing on failure.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.R;

import api.ResultCallback;

class ToastCallback implements ResultCallback {
    final ServiceStatusCallback serviceStatusCallback;

    ToastCallback(ServiceStatusCallback serviceStatusCallback2) {
        this.serviceStatusCallback = serviceStatusCallback2;
    }

    @Override
    public void onSuccess() {
        ToastHelper.showToast(R.string.tips_view_cloud_detection_success);
    }

    @Override
    public void onFailure() {

    }
}
