package org.apache.logging.log4j.spi;

/**
 * Type with no members; ContextDataConsumer receives values of this type.
 */
public interface ContextData {
}
