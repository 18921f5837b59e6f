/*
 * Last step of the preview chain started in DoorbellCallActivity.create(). On success, if the
 * account now has a rich-media URL and a subsign, it starts BitmapLoadTask for the alarm and
 * stores it in bitmapWorkerTask so the activity can cancel it. On failure, no preview loads.
 */
package com.zendevo.zendevo.module.doorbell;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import api.Response2;
import api.RequestCallback;

class RichMediaAccountCallback implements RequestCallback {
    final RichMediaCallback richMediaCallback;

    RichMediaAccountCallback(RichMediaCallback richMediaCallbackParam) {
        richMediaCallback = richMediaCallbackParam;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object data) {
        if (!TextUtils.isEmpty(Account.getInstance().getRichMediaUrl()) && !TextUtils.isEmpty(Account.getInstance().getSubsign())) {
            richMediaCallback.activity.bitmapWorkerTask = richMediaCallback.activity.new BitmapLoadTask(richMediaCallback.alarm);
            richMediaCallback.activity.bitmapWorkerTask.execute(new String[0]);
        }
    }

    @Override
    public void onResponseFailed(Response2 response, int error_code, String message) {

    }
}
