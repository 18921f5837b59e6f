/*
 * Runs on the main thread through mainHandler. It shows the activity's progress dialog, then
 * queues a JSON request carrying the base id and new name through VolleyUtil.
 * RenameResponseListener receives the result and hides the progress dialog in both outcomes.
 */
package com.zendevo.zendevo.module.face;

import app.request.UpdateBaseFaceLabelRequest;

import api.VolleyUtil;

class RenameRequestRunnable implements Runnable {
    final NameCheckRunnable nameCheck;

    RenameRequestRunnable(NameCheckRunnable nameCheck) {
        this.nameCheck = nameCheck;
    }

    @Override
    public void run() {
        nameCheck.editListener.activity.showProgress();
        UpdateBaseFaceLabelRequest request = new UpdateBaseFaceLabelRequest(nameCheck.editListener.baseId, nameCheck.newName);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RenameResponseListener(this), request).build());
    }
}
