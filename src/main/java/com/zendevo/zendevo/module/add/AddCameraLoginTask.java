/*
 * Login strategy: execute() runs camera.login() on AppGlobals.cachedExecutor through
 * LoginRunnable, which posts the outcome to handler, bound to the thread that built this task;
 * getMaxRetry reports 2.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

import contract.AddStrategy;

import android.os.Handler;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;

/**
 * 设备登录任务
 */
public class AddCameraLoginTask implements AddStrategy {

  String loginTag = "AddCameraLoginCamera";

  Handler handler = new Handler();

  @Override
  public void execute(Camera camera, CommandCallback callback) {
    AppGlobals.cachedExecutor.submit(new LoginRunnable(this, camera, callback));
  }

  @Override
  public int getMaxRetry() {
    return 2;
  }
}
