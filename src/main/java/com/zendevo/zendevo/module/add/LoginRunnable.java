/*
 * Executor-side body of the standard add login: it calls camera.login(), logs the result and
 * records it as a behaviour event. It then posts LoginSuccessRunnable for 0, or
 * LoginFailureRunnable with the code otherwise, to loginTask.handler.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.util.CommonUtils;

import com.zendevo.zendevo.entity.Camera;

class LoginRunnable implements Runnable {

  final AddCameraLoginTask loginTask;
  final Camera camera;
  final CommandCallback callback;

  LoginRunnable(AddCameraLoginTask loginTask, Camera camera, CommandCallback callback) {
    this.loginTask = loginTask;
    this.camera = camera;
    this.callback = callback;
  }

  @Override
  public void run() {

    LogUtil.logDebug(loginTask.loginTag, "loginCamera start.\nuid=" + camera.getIpcUid() + "\nhandlerNO=" + camera.getHandlerNO());
    int result = camera.login();
    LogUtil.logDebug(loginTask.loginTag, "loginCamera end. result=" + result);

    /** 埋点，记录登录结果 ***/
    {
      // The event is logged for every result, success included: a result of -3 gives key
      // "Login_-3", filed under the MAC address, a colon and the uid prefixed by
      // generateRandomString(2).
      String behaviorKey = "Login_" + result;
      String uid = camera.getIpcUid();
      String randomStr = CommonUtils.generateRandomString(2);
      uid = randomStr + uid;
      BehaviorLogs.logEvent(camera.getMacAddr() + ":" + uid, "logAddDeviceFailedConfig", behaviorKey);
    }

    if (result == 0) {
      loginTask.handler.post(new LoginSuccessRunnable(this));
    } else {
      loginTask.handler.post(new LoginFailureRunnable(this, result));
    }
  }
}
