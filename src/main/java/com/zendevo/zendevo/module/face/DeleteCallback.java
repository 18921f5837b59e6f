/*
 * Handles the server reply to one face delete request in the one-at-a-time delete chain. On
 * success it hands itself to a background task that removes the face from the local database. A
 * failure does nothing, which ends the chain.
 */
package com.zendevo.zendevo.module.face;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.List;

import api.Response2;
import api.RequestCallback;

class DeleteCallback implements RequestCallback {

    final FamilyMemberDeleteActivity activity;
    final BaseFaceInfo info;
    final List list;

    DeleteCallback(FamilyMemberDeleteActivity activity, BaseFaceInfo info, List list) {
        this.activity = activity;
        this.info = info;
        this.list = list;
    }

    @Override
    public void onResponseFailed(Response2 response2, int retCode, String msg) {

    }

    @Override
    public void onResponseSucceed(Response2 response2, Object object) {
        AppGlobals.cachedExecutor.submit(new DeleteFaceRunnable(this));
    }
}
