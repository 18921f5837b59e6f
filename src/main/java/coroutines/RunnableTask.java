package coroutines;

import core.ObjectNames;

public final class RunnableTask extends Task2 {
    public final Runnable runnable;
    public RunnableTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            // Runs in finally, so afterTask is called even when the wrapped runnable throws.
            this.taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        // Format: Task[ClassName@hexaddress, submissionTime, context].
        return "Task[" + ObjectNames.className(this.runnable) + '@' + ObjectNames.hexAddress(this.runnable) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }

}
