/*
 * Extends the public Logger with checks for whether a level and marker are enabled for each
 * message form, plus logMessage, which takes an already built Message to record.
 */
package org.apache.logging.log4j.spi;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.message.Message;

public interface MessageLogger extends org.apache.logging.log4j.Logger {
    boolean isEnabled(Level level, Marker marker, Object obj, Throwable th);

    boolean isEnabled(Level level, Marker marker, String str);

    boolean isEnabled(Level level, Marker marker, String str, Throwable th);

    boolean isEnabled(Level level, Marker marker, String str, Object... params);

    boolean isEnabled(Level level, Marker marker, Message message, Throwable th);

    void logMessage(String str, Level level, Marker marker, Message message, Throwable th);
}
