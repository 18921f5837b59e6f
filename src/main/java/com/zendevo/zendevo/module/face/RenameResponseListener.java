/*
 * Finishes the rename chain when the request result arrives, hiding the progress dialog in both
 * outcomes. Success writes the new name into the header label. Failure shows a toast and leaves
 * the label alone, though the local database already holds the new name saved by
 * NameCheckRunnable.
 */
package com.zendevo.zendevo.module.face;

import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import api.RequestCallback;
import api.Response2;

class RenameResponseListener implements RequestCallback {

    final RenameRequestRunnable requestRunnable;

    RenameResponseListener(RenameRequestRunnable requestRunnable) {
        this.requestRunnable = requestRunnable;
    }

    @Override
    public void onResponseSucceed(Response2 response2, Object o) {
        requestRunnable.nameCheck.editListener.activity.hideProgress("");
        TextView view = requestRunnable.nameCheck.editListener.activity.tv_family_base_face_name;
        if (view != null) view.setText(requestRunnable.nameCheck.newName);
    }

    @Override
    public void onResponseFailed(Response2 response2, int i2, String s) {
        requestRunnable.nameCheck.editListener.activity.hideProgress("");
        // Error code 10018 gets the face_rename_error message; any other code gets the general
        // Z0051 message.
        if (i2 != 10018)
            ToastHelper.showToast(R.string.Z0051);
        else
            ToastHelper.showToast(R.string.face_rename_error);
    }
}
