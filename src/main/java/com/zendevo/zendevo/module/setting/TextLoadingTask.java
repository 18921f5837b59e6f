/*
 * Repeating timer step for the upgrade dots. Each run posts a LoadingTextUpdater to the UI thread,
 * so dotIndex and the TextView change only there.
 */
package com.zendevo.zendevo.module.setting;

import android.widget.TextView;

import java.util.TimerTask;

class TextLoadingTask extends TimerTask
{
  final BpiFirmwareUpgradeActivity activity;
  int dotIndex = 0;
  final String[] frames;
  final TextView view;

  TextLoadingTask(BpiFirmwareUpgradeActivity paramBpiFirmwareUpgradeActivity, TextView paramTextView, String[] paramArrayOfString)
  {
    this.activity = paramBpiFirmwareUpgradeActivity;
    this.view = paramTextView;
    this.frames = paramArrayOfString;
  }

  @Override
  public void run()
  {
    this.activity.runOnUiThread(new LoadingTextUpdater(this));
  }
}
