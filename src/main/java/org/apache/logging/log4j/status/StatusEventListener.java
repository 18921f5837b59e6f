package org.apache.logging.log4j.status;

import java.io.Closeable;
import java.util.EventListener;

import org.apache.logging.log4j.Level;

/**
 * Receives status data through log, and getStatusLevel reports its level. It is Closeable so its stream can be
 * released.
 */
public interface StatusEventListener extends Closeable, EventListener {
    Level getStatusLevel();

    void log(StatusData statusData);
}
