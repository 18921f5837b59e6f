/*
 * Chooses the main coroutine dispatcher once, during class initialization, from the
 * MainDispatcherFactory implementations found by ServiceLoader. The factory with the highest
 * loadPriority creates it through MainDispatcherUtils.tryCreateDispatcher. If no factory exists or
 * creation fails, MainDispatcherUtils throws instead of returning a dispatcher, so the failure
 * surfaces when this class is first initialized.
 */
package app.dispatch;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Main dispatcher loader.
 */
public final class MainDispatcherLoader {
    /**
     * Declared before mainDispatcher so that it already exists when the static block below calls
     * loadMainDispatcher on it.
     */
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();

    public static final MainCoroutineDispatcher mainDispatcher;

    static {
        SystemPropsKt.systemProp("kotlinx.coroutines.fast.service.loader", true);
        mainDispatcher = INSTANCE.loadMainDispatcher();
    }

    private MainDispatcherLoader() {
    }

    // Picks the factory with the highest load priority
    private final MainCoroutineDispatcher loadMainDispatcher() {
        try {
            List factories = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
            MainDispatcherFactory next;
            Iterator<MainDispatcherFactory> iterator = factories.iterator();
            if (!iterator.hasNext()) {
                next = null;
            } else {
                next = iterator.next();
                if (iterator.hasNext()) {
                    int maxPriority = next.loadPriority();
                    do {
                        MainDispatcherFactory next2 = iterator.next();
                        int priority = next2.loadPriority();
                        // The strict comparison keeps the earliest factory on ties; for priorities
                        // 1, 3, 3 the first factory with 3 is chosen.
                        if (maxPriority < priority) {
                            next = next2;
                            maxPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }

            MainDispatcherFactory factory = next;
            if (factory != null) {
                MainCoroutineDispatcher dispatcher = MainDispatcherUtils.tryCreateDispatcher(factory, factories);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            // Reached only when no factory exists or creation returned null. This call throws
            // IllegalStateException, which the catch below passes on unchanged.
            return MainDispatcherUtils.missingDispatcher(null, null);
        } catch (Throwable e) {
            return MainDispatcherUtils.missingDispatcher(e, null);

        }
    }
}
