package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.log.LogUtil;
import app.request.GetDevDebugListRequest;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;

/**
 * Started by the device list when one of the user's own cameras is in offline debugging (debug
 * status other than AUTHORIZED 2 and FEEDBACK 9). While it runs it asks the cloud for the debug
 * list again every POLL_MS, which updates the cameras' debug status, and it stops itself once no
 * such camera is left. The device list stops it when it closes.
 */
public class DeviceDebugService extends Service {

    private static final String TAG = "DeviceDebugService";

    private static final long POLL_MS = 30 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int generation;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            final int gen = generation;
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    if (gen != generation) return;
                    if (hasPendingDebugDevice()) {
                        handler.postDelayed(pollTask, POLL_MS);
                    } else {
                        LogUtil.logDebug(TAG, "no offline debug device left");
                        stopSelf();
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                    if (gen != generation) return;
                    handler.postDelayed(pollTask, POLL_MS);
                }
            }, new GetDevDebugListRequest()).buildRequest());
        }
    };

    private static boolean hasPendingDebugDevice() {
        for (Camera camera : AppGlobals.cameras) {
            if (camera.getShareType() != ESharedType.SHARED && camera.isDebug()
                    && camera.getDebugStatus() != 2 && camera.getDebugStatus() != 9) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while polling restarts the wait instead of adding a second poll.
        generation++;
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, POLL_MS);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        generation++;
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
