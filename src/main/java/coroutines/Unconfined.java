package coroutines;

import kotlin.coroutines.CoroutineContext;

import core.Dispatcher;
import dispatch.DispatchChecks;

final class Unconfined extends Dispatcher {

    public static final Unconfined INSTANCE;

    static {
        Unconfined unconfined = new Unconfined();
        INSTANCE = unconfined;
    }

    private Unconfined() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // Work goes to the shared default scheduler under the UNCONFINED context. The yield flag
        // is false here and true in dispatchYield.
        DefaultDispatcher.INSTANCE.dispatchTask(runnable, SchedulerDefaults.UNCONFINED, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatchTask(runnable, SchedulerDefaults.UNCONFINED, true);
    }

    @Override
    public Dispatcher limitedParallelism(int parallelism) {
        DispatchChecks.checkParallelism(parallelism);
        // Unlike DefaultDispatcher, this compares against MAX_POOL_SIZE. A limit at or above it
        // returns this dispatcher.
        if (parallelism >= SchedulerDefaults.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

}
