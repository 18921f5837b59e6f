/*
 * Moves each state report onto a Handler's thread by copying its arguments into a NotifyTask and
 * posting it, so listeners run there rather than on download threads. Each NotifyTask makes at
 * most one listener call and ends the task on finish, failure or cancel.
 */
package app.sdk.manager;

import android.os.Handler;

import java.util.concurrent.Executor;

class MainThreadCallback implements DownloadCallback {
    private final Executor mainExecutor;
     MainThreadCallback(final Handler handler){
        mainExecutor = new Executor(){
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public void notifyState(DownloadTask task, boolean start, boolean finish, boolean failed, float progress, int errorCode) {
        mainExecutor.execute(new NotifyTask(task,start,finish,failed,progress,errorCode));
    }

    private class NotifyTask implements Runnable
    {
        private final DownloadTask task;
        private final boolean started;
        private final boolean finished;
        private final int errorCode;
        private final boolean failed;
        private final float progress;
       NotifyTask(DownloadTask task, boolean start, boolean finish, boolean failed, float progress, int errorCode){
            this.task = task;
            started = start;
            finished = finish;
            this.errorCode = errorCode;
            this.failed = failed;
            this.progress = progress;
        }
        @Override
        public void run() {
            // A cancel overrides any reported state: the first report after cancelling fires
            // onCancel and finish, and later ones are dropped.
            if (task.isCanceled()) {
                if (!task.cancelNotified){
                    task.cancelNotified = true;
                    task.notifyCancel();
                    task.finish();
                }
                return;
            }
            float virtualProgress = progress;
            // The worker sends fractions up to 1, so any positive progress lands here; start,
            // finish and failure reports all carry 0.
            if (virtualProgress > 0 && virtualProgress <= 100) {
                task.notifyProgress(virtualProgress);
            } else if (started) {
                task.notifySuccess();
            } else if (finished) {
                task.notifyStart();
                task.finish();
            } else if (failed) {
                task.notifyError(errorCode);
                task.finish();
            }
        }
    }
}
