/*
 * Helpers for MainDispatcherLoader. missingDispatcher never returns: it rethrows a given cause or
 * throws IllegalStateException. As a result, tryCreateDispatcher either returns the created
 * dispatcher or throws.
 */
package app.dispatch;

import java.util.List;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcherUtils {
    static final MissingMainDispatcher missingDispatcher(Throwable cause, String hintOnError) {
        if (cause != null) throw sneakyThrow(cause);
        throwMissingMainDispatcher();
        // Never reached, since the call above always throws; the method ends with a throw because
        // Java cannot tell that the call above never returns.
        throw new KotlinNothingValueException();
    }

    public static final boolean isMissingDispatcher(MainCoroutineDispatcher dispatcher) {
        return dispatcher.getImmediate() instanceof MissingMainDispatcher;
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    /**
     * Any throwable from createDispatcher, checked or not, is rethrown unchanged by way of
     * missingDispatcher.
     */
    public static final MainCoroutineDispatcher tryCreateDispatcher(MainDispatcherFactory factory, List factories) {
        MainCoroutineDispatcher dispatcher;
        try {
            dispatcher = factory.createDispatcher(factories);
        } catch (Throwable e) {
            dispatcher = missingDispatcher(e, factory.hintOnError());
        }

        return dispatcher;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
