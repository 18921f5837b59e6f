package app.dispatch;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import q2.s0_2;

/**
 * Main dispatcher loader.
 */
public final class MainDispatcherLoader {
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();

    public static final s0_2 mainDispatcher;

    static {
        // Set before loadMainDispatcher runs, so the property is already in place while
        // dispatchers load.
        ToastUtils.setSystemPropertyDefault("kotlinx.coroutines.fast.service.loader", true);
        mainDispatcher = INSTANCE.loadMainDispatcher();
    }

    private MainDispatcherLoader() {
    }

    // Picks the factory with the highest load priority
    private final s0_2 loadMainDispatcher() {
        try {
            // The full factory list is kept and later passed to the chosen factory's
            // createDispatcher.
            List factories = p2.h_2.m(p2.h_2.c(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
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
                        // Strict comparison, so on equal priority the earlier factory stays
                        // chosen.
                        if (maxPriority < priority) {
                            next = next2;
                            maxPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }

            MainDispatcherFactory factory = next;
            if (factory != null) {
                s0_2 dispatcher = MainDispatcherUtils.tryCreateDispatcher(factory, factories);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            // missingDispatcher always throws, so no factory, or a null dispatcher, fails
            // initialization of this class.
            return MainDispatcherUtils.missingDispatcher(null, null);
        } catch (Throwable e) {
            // Rethrows the same throwable unchecked instead of wrapping it.
            return MainDispatcherUtils.missingDispatcher(e, null);

        }
    }
}
