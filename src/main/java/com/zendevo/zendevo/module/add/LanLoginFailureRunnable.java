/*
 * Runs on the LAN task's handler after a nonzero loginForAddInLan result and passes the camera and
 * that error code to callback.onProgress, skipping a null callback.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

class LanLoginFailureRunnable implements Runnable {

  final LanLoginRunnable loginRunnable;
  final int errorCode;

  LanLoginFailureRunnable(LanLoginRunnable loginRunnable, int errorCode) {
    this.loginRunnable = loginRunnable;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    CommandCallback callback = loginRunnable.callback;
    if (callback != null) {
      callback.onProgress(loginRunnable.camera, errorCode);
    }
  }
}
