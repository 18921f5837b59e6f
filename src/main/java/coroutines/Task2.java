package coroutines;

public abstract class Task2 implements Runnable {
    public TaskContext taskContext;
    public long submissionTime;

    public Task2(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public Task2() {
        // Defaults to submission time 0 and the non-blocking context.
        this(0L, SchedulerDefaults.NON_BLOCKING);
    }


}
