/*
 * Base for scheduler tasks, holding when a task was submitted and its task context; subclasses
 * supply run.
 */
package coroutines;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class Task2 implements Runnable {
    public TaskContext taskContext;
    public long submissionTime;

    public Task2(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public Task2() {
        this(0L, TasksKt.NonBlockingContext);
    }


}
