package com.zendevo.zendevo.module.smartmodel;

import api.RequestCallback;
import api.Response2;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;

/**
 * Callback for the smart-setting query. It forwards `type` to the run, and on failure it clears
 * `running` so a later startExecution is not refused.
 */
class QueryResponseListener implements RequestCallback {
    final SmartSettingExecutor executor;
    final int type;

    QueryResponseListener(SmartSettingExecutor executor, int type) {
        this.executor = executor;
        this.type = type;
    }

    @Override
    public void onResponseSucceed(Response2 response2, Object entity) {
        // The response entity is not used; the run is handed to AppGlobals.cachedExecutor instead of
        // running on the callback.
        AppGlobals.cachedExecutor.submit(new QuerySucceedTask(this));
    }

    @Override
    public void onResponseFailed(Response2 response2, int requestId, String errorMsg) {
        LogUtil.logError("", "SmartSettingQueryEntity fail");
        this.executor.running = false;
    }
}
