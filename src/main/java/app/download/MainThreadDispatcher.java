/*
 * Default DownloadCallback that moves every state notice onto the thread of the given Handler, the
 * main looper when built by DownloadQueue. Each call is wrapped in a StateUpdateTask and posted,
 * so notices reach the task's listener in posting order, and the one that ends the task also calls
 * finish.
 */
package app.download;

import android.os.Handler;

import java.util.concurrent.Executor;

class MainThreadDispatcher implements DownloadCallback {

    private final Executor executor;

    MainThreadDispatcher(Handler handler) {
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Handler.post queues the runnable on the handler's looper thread.
                handler.post(command);
            }
        };
    }

    @Override
    public void notifyState(DownloadTask task,
                            boolean isStart,
                            boolean isComplete,
                            boolean isFailed,
                            float process,
                            int errorCode) {
        executor.execute(new StateUpdateTask(task, isStart, isComplete, isFailed, process, errorCode));
    }


    private class StateUpdateTask implements Runnable {
        private final DownloadTask task;
        private final boolean isStart;
        private final boolean isComplete;
        private final boolean isFailed;
        private final float process;
        private final int errorCode;

        StateUpdateTask(DownloadTask task,
                        boolean isStart,
                        boolean isComplete,
                        boolean isFailed,
                        float process, int errorCode) {
            this.task = task;
            this.isStart = isStart;
            this.isComplete = isComplete;
            this.errorCode = errorCode;
            this.isFailed = isFailed;
            this.process = process;
        }

        @Override
        public void run() {
            // 已取消的任务只回调一次
            if(task.isCancelled()){
                // The finished flag, touched only on the main thread, makes onStop and finish run
                // once although a cancelled task can produce several posts, e.g. progress and then
                // the 106 failure.
                if(!task.finished){
                    task.finished = true;
                    task.onStop();
                    task.finish();
                }
                return;
            }

            // Progress is checked first, so start, completion and failure notices pass 0 to reach
            // their branches; fetch sends a fraction from 0 to 1, which falls in this range.
            if (process > 0 && process <= 100) {
                task.onProgress(process);

            } else if(isStart) {
                task.onStart();

            } else if(isComplete) {
                task.onComplete();
                task.finish();

            } else if(isFailed){
                // Errors, including 101 for an existing file, end the task just as completion
                // does.
                task.onError(errorCode);
                task.finish();
            }

        }
    }
}
