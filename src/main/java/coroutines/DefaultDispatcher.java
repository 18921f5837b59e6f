package coroutines;

import core.Dispatcher;
import dispatch.DispatchChecks;

/**
 * Singleton with a private constructor, so all callers share the one scheduler built in the base
 * class.
 */
public final class DefaultDispatcher extends SchedulerDispatcher {

    public static final DefaultDispatcher INSTANCE;

    static {
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        INSTANCE = defaultDispatcher;
    }

    private DefaultDispatcher() {
        super(SchedulerDefaults.CORE_POOL_SIZE, SchedulerDefaults.MAX_POOL_SIZE, SchedulerDefaults.IDLE_KEEP_ALIVE_NANOS, SchedulerDefaults.SCHEDULER_NAME);
    }

    @Override
    public void close() {
        // Closing is refused because INSTANCE is shared, and Unconfined also dispatches onto it.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public Dispatcher limitedParallelism(int parallelism) {
        DispatchChecks.checkParallelism(parallelism);
        // A limit at or above the core pool size adds no restriction, so this dispatcher itself is
        // returned.
        if (parallelism >= SchedulerDefaults.CORE_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

}
