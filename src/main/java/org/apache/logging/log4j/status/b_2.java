package org.apache.logging.log4j.status;

import java.io.Closeable;
import java.util.EventListener;

import org.apache.logging.log4j.Level;

/**
 * Receives status data through U, and O reports its level. It is Closeable so its stream can be
 * released.
 */
public interface b_2 extends Closeable, EventListener {
    Level O();

    void U(StatusData statusData);
}
