/*
 * Coroutine dispatcher that owns one CoroutineScheduler, built from the pool sizes, keep-alive and
 * name passed in, and routes all work to it. dispatch and dispatchYield differ only in the yield
 * flag and both use the non-blocking context. dispatchTask lets the caller choose the context, as
 * Unconfined does with the blocking one, and getExecutor exposes the same scheduler.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

import java.util.concurrent.Executor;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    private final int corePoolSize;
    private final long idleKeepAliveNanos;
    private final int maxPoolSize;
    private CoroutineScheduler scheduler;
    private final String schedulerName;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleKeepAliveNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleKeepAliveNanos = idleKeepAliveNanos;
        this.schedulerName = schedulerName;
        // Must follow the field assignments, because createScheduler reads them.
        this.scheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleKeepAliveNanos, this.schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // The default task context and no yield.
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        // The default task context; the true yield flag is passed through.
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, true);
    }

    @Override
    public Executor getExecutor() {
        return this.scheduler;
    }

    public final void dispatchTask(Runnable runnable, TaskContext taskContext, boolean yielding) {
        this.scheduler.dispatch(runnable, taskContext, yielding);
    }


}
