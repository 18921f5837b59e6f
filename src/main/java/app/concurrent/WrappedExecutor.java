package app.concurrent;

import java.util.concurrent.Executor;

/**
 * An Executor that hands every task to the executor it wraps.
 */
final class WrappedExecutor implements Executor {
    private final Executor delegate;

    WrappedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
