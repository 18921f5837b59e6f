/*
 * Posted on AddCameraLoginTask's handler when login returns nonzero; forwards the camera and that
 * code to callback.onProgress when a callback exists.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

class LoginFailureRunnable implements Runnable {
  final LoginRunnable loginRunnable;
  final int errorCode;

  LoginFailureRunnable(LoginRunnable loginRunnable, int errorCode) {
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
