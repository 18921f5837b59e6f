/*
 * Singleton dispatcher that runs nothing itself and forwards each runnable to DefaultDispatcher's
 * scheduler, tagged with the blocking context and keeping the yield flag as given.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.TasksKt;

final class Unconfined extends CoroutineDispatcher {

    public static final Unconfined INSTANCE;

    static {
        Unconfined unconfined = new Unconfined();
        INSTANCE = unconfined;
    }

    private Unconfined() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatchTask(runnable, TasksKt.BlockingContext, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatchTask(runnable, TasksKt.BlockingContext, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // Limits at or above the maximum pool size return this dispatcher; lower ones go to the
        // superclass after checkParallelism validates the value.
        if (parallelism >= TasksKt.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

}
