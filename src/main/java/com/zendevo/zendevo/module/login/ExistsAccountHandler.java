/*
 * Sends the same pair of GetZoneInfoRequest queries for a name, one per flag value, and reports
 * through ExistsAccountCallback which platform the name exists on. Each callback records its done
 * flag, result and zone, then calls notifyResult, which acts only once both flags are set. Unlike
 * AccountZoneHandler it only reports: it never switches the cloud zone or writes to Account. A
 * match on both platforms goes to the first zone with code 2, whatever the locale.
 */
package com.zendevo.zendevo.module.login;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.EFosCloudZone;

import app.request.GetZoneInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ExistsAccountHandler {

    private String tag = "ExistsAccountHandle";
    private ExistsAccountCallback callback;
    private boolean firstDone;
    private boolean secondDone;
    /**
     * Each stays -1 until its request completes. It becomes 1 after a failure, otherwise the
     * integer the server returned.
     */
    private int firstResult = -1, secondResult = -1;
    private EFosCloudZone firstZone;
    private EFosCloudZone secondZone;

    public ExistsAccountHandler(ExistsAccountCallback callback) {
        this.callback = callback;
    }

    // 两个平台的查询都返回后才汇总结果
    private synchronized void notifyResult(int errorCode) {
        // No failure code is kept between calls, so onError receives whatever the completing
        // callback passed. Example: the first request fails with code 7 and returns early, then
        // the second returns 5, which matches no branch, so onError gets 0. If both fail, the code
        // from the later failure is reported.
        if (!firstDone || !secondDone) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (firstResult == 0 && secondResult == 0) { //两个平台都返回0, 使用第一个平台

            callback.onZoneResult(firstZone, 2);

        } else if (firstResult == 0 && secondResult != 0) { //仅第一个平台返回0, 使用第一个平台

            callback.onZoneResult(firstZone, 0);

        } else if (firstResult != 0 && secondResult == 0) { //仅第二个平台返回0, 使用第二个平台

            callback.onZoneResult(secondZone, 0);

        } else if (2131953925 == firstResult && 2131953925 == secondResult) { //两个平台返回相同结果, 根据系统国家选择平台

            if (ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                callback.onZoneResult(firstZone, 2131953925);
            } else {
                callback.onZoneResult(secondZone, 2131953925);
            }

        } else if (2131953925 == firstResult) {

            callback.onZoneResult(firstZone, 2131953925);

        } else if (2131953925 == secondResult) {

            callback.onZoneResult(secondZone, 2131953925);

        } else if (2131952752 == firstResult && 2131952752 == secondResult) {

            callback.onZoneResult(null, 2131952752);

        } else if (1 == firstResult && 1 == secondResult
                || 2131952752 == firstResult && 1 == secondResult
                || 1 == firstResult && 2131952752 == secondResult) { //无法判断平台, 返回错误码

            callback.onError(errorCode);
        } else callback.onError(errorCode);
    }

    /**
     * An empty or null name returns at once and no callback is invoked. Otherwise both requests
     * are queued together and may finish in either order.
     */
    public void queryZones(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        final GetZoneInfoRequest getZoneInfoRequest0 = new GetZoneInfoRequest(name, false);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 r, int errorCode, String errorMsg) {
                firstDone = true;
                firstResult = 1;

                notifyResult(errorCode);
            }

            @Override
            public void onResponseSucceed(Response2 r, Object data) {
                firstDone = true;
                firstResult = (int) data;
                firstZone = getZoneInfoRequest0.getZone();

                notifyResult(0);
            }
        }, getZoneInfoRequest0).build());


        final GetZoneInfoRequest getZoneInfoRequest1 = new GetZoneInfoRequest(name, true);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 r, int errorCode, String errorMsg) {
                secondDone = true;
                secondResult = 1;

                notifyResult(errorCode);
            }

            @Override
            public void onResponseSucceed(Response2 r, Object data) {
                secondDone = true;
                secondResult = (int) data;
                secondZone = getZoneInfoRequest1.getZone();

                notifyResult(0);
            }
        }, getZoneInfoRequest1).build());
    }

    public interface ExistsAccountCallback {
        void onZoneResult(EFosCloudZone zone, int errorCode);

        void onError(int errorCode);
    }
}
