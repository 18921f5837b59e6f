/*
 * Receives the reply to the MQTT certificate application sent by prepareMqttClientCert. A success
 * hands the reply to MqttCertSaveTask on AppGlobals.cachedExecutor. A failure is logged, and the
 * client id request runs anyway.
 */
package com.zendevo.zendevo;

import android.content.Context;

import api.RequestCallback;
import api.Response2;

import app.log.LogUtil;

class MqttCertCallback implements RequestCallback {
    final MainActivity activity;
    final Context context;
    final String alias;

    MqttCertCallback(MainActivity activity, Context context, String alias) {
        this.activity = activity;
        this.context = context;
        this.alias = alias;
    }

    @Override
    public void onResponseSucceed(Response2 response2, Object o) {
        // 在后台线程校验并保存证书
        AppGlobals.cachedExecutor.submit(new MqttCertSaveTask(this, o));
    }

    @Override
    public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
        LogUtil.logError("MainActivity", "mqtt cert: apply failed, errorCode=" + errorCode);
        activity.queryMqttClientIdAndConnect();
    }
}
