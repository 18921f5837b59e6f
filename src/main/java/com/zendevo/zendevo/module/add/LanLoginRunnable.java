/*
 * Executor-side body of a LAN add login: it calls camera.loginForAddInLan() and logs before and
 * after under loginTask.loginTag. It then posts LanLoginSuccessRunnable for result 0, or
 * LanLoginFailureRunnable carrying any other result, to loginTask.handler, so the callback runs on
 * the handler's thread and not on the executor's.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

import app.log.LogUtil;

import com.zendevo.zendevo.entity.Camera;

class LanLoginRunnable implements Runnable {

  final AddCameraLanLoginTask loginTask;
  final Camera camera;
  final CommandCallback callback;

  LanLoginRunnable(AddCameraLanLoginTask loginTask, Camera camera, CommandCallback callback) {
    this.loginTask = loginTask;
    this.camera = camera;
    this.callback = callback;
  }

  @Override
  public void run() {

    LogUtil.logDebug(loginTask.loginTag, "loginCamera start. handlerNO=" + camera.getHandlerNO());
    int result = camera.loginForAddInLan();
    LogUtil.logDebug(loginTask.loginTag, "loginCamera end. result=" + result);

    if (result == 0) {
      loginTask.handler.post(new LanLoginSuccessRunnable(this));
    } else {
      loginTask.handler.post(new LanLoginFailureRunnable(this, result));
    }
  }
}
