package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

import core.ExecutorDispatcher;

public abstract class SchedulerDispatcher extends ExecutorDispatcher {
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
        // Built once from the fields above, so they must be assigned before this call.
        this.scheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleKeepAliveNanos, this.schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // Kotlin default-argument bridge. Mask 6 defaults both the task context and the yield
        // flag, so the false passed here is not used.
        CoroutineScheduler.dispatch$default(this.scheduler, runnable, null, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        // Mask 2 defaults only the task context. The true yield flag is passed through.
        CoroutineScheduler.dispatch$default(this.scheduler, runnable, null, true, 2, null);
    }

    /**
     * Lets the caller pick the task context, as Unconfined does.
     */
    public final void dispatchTask(Runnable runnable, TaskContext taskContext, boolean yielding) {
        this.scheduler.dispatch(runnable, taskContext, yielding);
    }


}
