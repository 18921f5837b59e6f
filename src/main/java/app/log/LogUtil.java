package app.log;

/**
 * The name under which most of the app calls {@link AppLog}; every method is AppLog's.
 */
public abstract class LogUtil extends AppLog {
}
