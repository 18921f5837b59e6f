package org.apache.logging.log4j.spi;

/**
 * Single-method callback that is handed one c_2 value.
 */
public interface d_2 {
    void a(c_2 contextData);
}
