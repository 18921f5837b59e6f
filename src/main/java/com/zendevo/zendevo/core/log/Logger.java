package com.zendevo.zendevo.core.log;

import app.log.AppLog;

/**
 * The name under which the live, playback and account screens call {@link AppLog}.
 */
public abstract class Logger extends AppLog {
}
