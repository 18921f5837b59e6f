/*
 * Implements a Log4j 2 appender plugin, registered under the name "Logcat", that writes each log
 * event to Android's Log. The layout renders the event to bytes, and the logger name becomes the
 * logcat tag. Log4j builds the appender through createAppender when it reads the configuration,
 * and then calls append once per event.
 */
package com.zendevo.zendevo.common.log;

import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;

import android.util.Log;

import java.nio.charset.Charset;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;

@SuppressWarnings("WeakerAccess")
@Plugin(name = "Logcat", category = "Core", elementType = "appender", printObject = true)
public final class LogcatAppender extends AbstractAppender {

  /**
   * The layout's bytes are decoded with this charset, so the layout must encode as UTF-8 or
   * non-ASCII text will be garbled.
   */
  private final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  private LogcatAppender(String name, Layout layout, Filter filter, boolean ignoreExceptions) {
    super(name, filter, layout);
  }

  /**
   * A missing name logs an error through the inherited status logger and returns null, so no
   * appender is created. A missing layout falls back to PatternLayout's default pattern.
   */
  @PluginFactory
  public static LogcatAppender createAppender(
          @PluginAttribute("name") String name,
          @PluginAttribute("ignoreExceptions") boolean ignoreExceptions,
          @PluginElement("Layout") Layout layout,
          @PluginElement("Filter") Filter filter) {

    if (name == null) {
      LOGGER.error("No name provided for LogcatAppender");
      return null;
    }

    if (layout == null) layout = PatternLayout.createDefaultLayout();
    return new LogcatAppender(name, layout, filter, ignoreExceptions);
  }

  @Override
  public void append(LogEvent event) {
    byte[] bs = getLayout().toByteArray(event);
    String string = new String(bs, UTF8_CHARSET);

    // DEBUG maps to Log.d, ERROR and FATAL map to Log.e, INFO to Log.i and WARN to Log.w. Every
    // other level, such as TRACE or a custom level, falls through to Log.d.
    if (event.getLevel() == Level.DEBUG) {
      Log.d(event.getLoggerName(), string);
    } else if (event.getLevel() == Level.ERROR || event.getLevel() == Level.FATAL) {
      Log.e(event.getLoggerName(), string);
    } else if (event.getLevel() == Level.INFO) {
      Log.i(event.getLoggerName(), string);
    } else if (event.getLevel() == Level.WARN) {
      Log.w(event.getLoggerName(), string);
    } else {
      Log.d(event.getLoggerName(), string);
    }
  }
}
