/*
 * Offers one static helper that wraps any given executor in a WrappedExecutor.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public abstract class ExecutorUtils
{
    public static Executor wrap(final Executor executor)
    {
        return new WrappedExecutor(executor);
    }
}
