/*
 * Posted on AddCameraLoginTask's handler when login returns 0; gives the camera to
 * callback.onResult if a callback was supplied.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

class LoginSuccessRunnable implements Runnable {
  final LoginRunnable loginRunnable;

  LoginSuccessRunnable(LoginRunnable loginRunnable) {
    this.loginRunnable = loginRunnable;
  }

  @Override
  public void run() {
    CommandCallback callback = loginRunnable.callback;
    if (callback != null) {
      callback.onResult(loginRunnable.camera);
    }
  }
}
