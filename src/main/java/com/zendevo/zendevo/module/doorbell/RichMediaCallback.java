/*
 * Middle step of the preview chain. Once the cloud sign request from DoorbellCallActivity.create()
 * succeeds, it sends a rich-media server request for the alarm's mac and hands the reply to
 * RichMediaAccountCallback. A failed sign request ends the chain, so no preview loads.
 */
package com.zendevo.zendevo.module.doorbell;

import com.zendevo.zendevo.entity.MessageAlarm;

import app.request.RichMediaServerRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

class RichMediaCallback implements RequestCallback {
    final DoorbellCallActivity activity;
    final MessageAlarm alarm;

    RichMediaCallback(DoorbellCallActivity activityParam, MessageAlarm alarmParam) {
        activity = activityParam;
        alarm = alarmParam;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object data) {
        RichMediaServerRequest camRequest = new RichMediaServerRequest(alarm.getMac());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RichMediaAccountCallback(this), camRequest).getRequest());
    }

    @Override
    public void onResponseFailed(Response2 response, int error_code, String message) {

    }
}
