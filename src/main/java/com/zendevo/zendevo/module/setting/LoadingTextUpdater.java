/*
 * Performs one animation tick on the UI thread: shows the task's current frame, then advances its
 * index.
 */
package com.zendevo.zendevo.module.setting;

class LoadingTextUpdater
  implements Runnable
{
  final TextLoadingTask task;

  LoadingTextUpdater(TextLoadingTask paramTextLoadingTask)
  {
    this.task = paramTextLoadingTask;
  }

  @Override
  public void run()
  {
    this.task.view.setText(this.task.frames[this.task.dotIndex]);
    TextLoadingTask localTextLoadingTask = this.task;
    localTextLoadingTask.dotIndex = (1 + localTextLoadingTask.dotIndex);
    // With three frames the index runs 0, 1, 2, 0, so frames[dotIndex] stays in range.
    if (this.task.dotIndex > -1 + this.task.frames.length)
      this.task.dotIndex = 0;
  }
}
