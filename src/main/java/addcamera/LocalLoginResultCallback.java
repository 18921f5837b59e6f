/*
 * After the LAN reconnect with the real uid, resets the camera to admin, sets its uid to the real
 * uid without the "@" suffix and re-derives the password for the derived-password patterns, then
 * restarts addCamera after three seconds through RetryRunnable. If the connect completes without a
 * result, the add fails with -103.
 */
package addcamera;

import app.log.LogUtil;
import app.sdk.CommandCallback;

import android.text.TextUtils;

import com.ixtevex.crypto.IvyCryptoJni;

class LocalLoginResultCallback implements CommandCallback {
    final LocalLoginCallback loginCallback;

    LocalLoginResultCallback(LocalLoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onResult(Object object) {
        if (this.loginCallback.devInfoCallback.camera != null) {
            // For example "ABC1@x" becomes "ABC1"; an empty result leaves the uid unchanged and
            // the password empty.
            String uid = this.loginCallback.realUid.split("@")[0];
            this.loginCallback.devInfoCallback.camera.setUsername("admin");
            // The password is "" until it is re-derived below.
            AddCameraPresenter.devicePassword = "";
            this.loginCallback.devInfoCallback.camera.setPassword(AddCameraPresenter.devicePassword);
            if (!TextUtils.isEmpty(uid)) {
                this.loginCallback.devInfoCallback.camera.setIpcUid(uid);
                if (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                        || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    AddCameraPresenter.devicePassword = IvyCryptoJni.generatePassword(uid);
                    LogUtil.logDebug("", "有感无感设备");
                    this.loginCallback.devInfoCallback.camera.setPassword(AddCameraPresenter.devicePassword);
                }
            }
            // The 3000 ms delay runs on the presenter's handler; a null camera skips the retry
            // entirely.
            this.loginCallback.devInfoCallback.presenter.handler.postDelayed(new RetryRunnable(this), 3000L);
        }
    }

    @Override
    public void onComplete() {
        this.loginCallback.devInfoCallback.presenter.onAddFailedWithMessage(this.loginCallback.devInfoCallback.camera, 2131951862, -103);
    }

    @Override
    public void onProgress(Object object, int num) {

    }
}
