package app.dispatch;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Factory for the main dispatcher, found through {@link java.util.ServiceLoader}.
 */
public interface MainDispatcherFactory {
    /**
     * Returns a hint that is passed along when creating the dispatcher fails.
     */
    String hintOnError();

    /**
     * Returns the load priority of this factory.
     * If several implementations are found, the one with the highest priority is chosen.
     */
    int loadPriority();
    /**
     * Creates the main dispatcher.
     */
    MainCoroutineDispatcher createDispatcher(List dispatchers) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
