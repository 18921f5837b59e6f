package org.apache.logging.log4j.spi;

/**
 * Single-method callback that is handed one ContextData value.
 */
public interface ContextDataConsumer {
    void accept(ContextData contextData);
}
