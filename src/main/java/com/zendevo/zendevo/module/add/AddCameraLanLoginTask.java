package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;

import contract.AddStrategy;

import android.os.Handler;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;

/**
 * Follows the same executor and handler flow as AddCameraLoginTask, but calls loginForAddInLan and
 * allows 4 retries.
 */
public class AddCameraLanLoginTask implements AddStrategy {
  public final int maxRetry = 4;

  Handler handler = new Handler();

  String loginTag = "AddCameraLoginCameraInLan";

  @Override
  public void execute(Camera camera, CommandCallback callback) {
    AppGlobals.cachedExecutor.submit(new LanLoginRunnable(this, camera, callback));
  }

  @Override
  public int getMaxRetry() {
    return maxRetry;
  }
}
