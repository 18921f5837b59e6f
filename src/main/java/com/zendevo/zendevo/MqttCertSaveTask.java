/*
 * Runnable that passes the certificate reply, with the callback's context and alias, to
 * saveMqttClientCert off the UI thread.
 */
package com.zendevo.zendevo;

class MqttCertSaveTask implements Runnable {
    final MqttCertCallback callback;
    final Object data;

    MqttCertSaveTask(MqttCertCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.activity.saveMqttClientCert(callback.context, callback.alias, data);
    }
}
