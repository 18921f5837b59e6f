package org.apache.logging.log4j.spi;

/**
 * Type with no members; d_2 receives values of this type.
 */
public interface c_2 {
}
