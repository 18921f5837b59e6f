package plugin;

import org.apache.logging.log4j.core.config.plugins.PluginVisitorStrategy;
import org.apache.logging.log4j.core.config.plugins.visitors.PluginVisitor;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.status.StatusLogger;

/**
 * Helper class to look up {@link PluginVisitor}s for plugin annotation types.
 *
 * @see PluginVisitor
 */
public abstract class PluginVisitors {
    private static final Logger logger = StatusLogger.getLogger();

    /**
     * Reads the {@link PluginVisitorStrategy} of the given annotation class and instantiates
     * the visitor class it names.
     *
     * @param clazz The Annotation class requesting a {@link PluginVisitor}.
     * @return the created visitor, or null when there is none or it cannot be created.
     */
    public static PluginVisitor loadVisitor(Class clazz) {
        // getAnnotation returns null when the strategy annotation is absent, so that case is
        // logged at debug level only.
        final PluginVisitorStrategy strategy = (PluginVisitorStrategy) clazz
                .getAnnotation(PluginVisitorStrategy.class);
        if (strategy == null) {
            logger.debug("No PluginVisitorStrategy found on annotation [{}]. Ignoring.", clazz);
            return null;
        }

        try {
            final Class visitorClass = strategy.value();
            // newInstance needs an accessible no-argument constructor. Any exception it throws is
            // caught below.
            return (PluginVisitor) visitorClass.newInstance();
        } catch (final Exception e) {
            logger.error("Error loading PluginVisitor [{}] for annotation [{}].", strategy.value(), clazz, e);
            return null;
        }
    }
}
