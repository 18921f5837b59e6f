/*
 * Works out which of two cloud platforms an account name belongs to. queryZones sends two
 * GetZoneInfoRequest queries, one with the flag false and one with true. Each request callback
 * records its done flag, result and zone in the shared fields, then calls notifyResult.
 * notifyResult does nothing until both flags are set, then reports one verdict through
 * AccountZoneCallback. When a zone is chosen it is switched through CommonUtils, and a match on
 * one platform only is also stored on Account.
 */
package com.zendevo.zendevo.module.login;

import app.util.CommonUtils;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import app.request.GetZoneInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class AccountZoneHandler {

    private String tag = "AccountZoneHandle1";
    private AccountZoneCallback callback;
    private boolean firstDone;
    private boolean secondDone;
    /**
     * Both start at -1. A failed request stores 1, and a successful one stores the integer the
     * server returned.
     */
    private int firstResult = -1, secondResult = -1;
    /**
     * Holds the last nonzero failure code seen, so the final report can still carry it when the
     * call that completes the pair succeeded.
     */
    private int failedErrorCode;
    private EFosCloudZone firstZone;
    private EFosCloudZone secondZone;

    public AccountZoneHandler(AccountZoneCallback callback) {
        this.callback = callback;
    }

    // 两个平台的查询都返回后才汇总结果
    private synchronized void notifyResult(int errorCode) {
        // The method is synchronized so the two callbacks run the aggregation one at a time.
        // Example: the first request fails with code 7, which records result 1 and failedErrorCode
        // 7, then returns early. The second returns 5 and calls in with 0, which is swapped for 7.
        // Results 1 and 5 match no zone branch, so onError receives 7.
        if (errorCode != 0) {
            failedErrorCode = errorCode;
        }
        if (!firstDone || !secondDone) {
            return;
        }
        if (errorCode == 0) {
            errorCode = failedErrorCode;
        }
        if (callback == null) {
            return;
        }
        // Here the chosen zone is switched but not stored on Account, and the callback gets code 2
        // rather than the 0 used for a single match.
        if (firstResult == 0 && secondResult == 0) { //两个平台都返回0, 根据系统国家选择平台

            if (ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                CommonUtils.switchCloudZone(firstZone);
                callback.onZoneResult(firstZone, 2);

            } else {
                CommonUtils.switchCloudZone(secondZone);
                callback.onZoneResult(secondZone, 2);
            }
        } else if (firstResult == 0 && secondResult != 0) { //仅第一个平台返回0, 使用第一个平台

            Account.getInstance().setZone(firstZone);
            CommonUtils.switchCloudZone(firstZone);
            callback.onZoneResult(firstZone, 0);

        } else if (firstResult != 0 && secondResult == 0) { //仅第二个平台返回0, 使用第二个平台

            Account.getInstance().setZone(secondZone);
            CommonUtils.switchCloudZone(secondZone);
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

            // Both platforms returned 2131952752, so there is no zone to report and null is
            // passed.
            callback.onZoneResult(null, 2131952752);

        } else if (1 == firstResult && 1 == secondResult
                || 2131952752 == firstResult && 1 == secondResult
                || 1 == firstResult && 2131952752 == secondResult) { //无法判断平台, 返回错误码

            // errorCode is the code of a failed callback if either one failed, else 0. A failed
            // request records its result as 1.
            callback.onError(errorCode);
        } else callback.onError(errorCode);
    }

    /**
     * A null or empty name returns at once and no callback ever fires. Otherwise both requests are
     * queued together and may finish in either order, since notifyResult waits for both.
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

    public interface AccountZoneCallback {
        void onZoneResult(EFosCloudZone zone, int errorCode);

        void onError(int errorCode);
    }
}
