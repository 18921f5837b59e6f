/*
 * Static logging front end that sends app messages to log4j under the calling class's logger name,
 * plus a helper that splits long text for Android logcat. init runs once and, in order, installs a
 * crash handler and a main-thread hang watchdog, points the native SDK's log at a daily file, and
 * configures log4j to write a daily file in the same folder. Each log4j-bound method first checks
 * isLogDisabled, which rereads the click-debug preference on every call, so logging happens only
 * while that preference is on. Methods pass AppLog's class name to Logger.log so that log4j's
 * location fields resolve to the caller rather than to AppLog.
 */
package app.log;

import app.util.FileUtil;
import app.util.TimeUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import app.prefs.AppPrefs;

/**
 * 应用日志工具类
 */
public abstract class AppLog {

    /**
     * Set by the first init call, so later calls return at once; nothing here resets it.
     */
    private static boolean initialized = false;

    /**
     * Decodes the first length bytes with the platform charset and drops the last decoded
     * character, so a multibyte character cut at the byte limit is not emitted. logLong then
     * advances by the re-encoded size of what was returned. When length covers the whole array the
     * full text is returned, and a null array or a length below 1 gives null.
     */
    public static String decodeChunk(byte[] bytes, int length) {
        if (bytes != null && length >= 1) {
            if (length >= bytes.length) {
                return new String(bytes);
            }

            String text = new String(Arrays.copyOf(bytes, length));
            return text.substring(0, text.length() - 1);
        }

        return null;
    }

    public static void logDebug(String tag, String message) {
        if (!isLogDisabled()) {
            // Index 1 of a fresh stack trace is the method that called logDebug, and its class
            // name picks the logger.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Logger.getLogger(caller.getClassName()).log(AppLog.class.getName(), Level.DEBUG, message, null);
        }
    }

    public static void logError(String tag, String message) {
        if (!isLogDisabled()) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Logger.getLogger(caller.getClassName()).log(AppLog.class.getName(), Level.ERROR, message, null);
        }
    }

    public static void logException(String tag, String message, Exception e) {
        if (!isLogDisabled()) {
            // Line number and message come from the exception's top frame; with a null exception
            // they stay 0 and empty.
            int lineNumber = 0;
            String exceptionMessage = "";
            if (e != null) {
                StackTraceElement[] stackTrace = e.getStackTrace();
                if (stackTrace != null) {
                    StackTraceElement element = stackTrace[0];
                    if (element != null) {
                        lineNumber = element.getLineNumber();
                    }
                }
                exceptionMessage = e.getMessage();
            }

            // Skips AppLog's own frames so that wrappers such as error() report their caller.
            StackTraceElement[] frames = new Throwable().getStackTrace();
            // Stops one short of the last frame so the index stays in range even if every frame
            // belongs to AppLog.
            int index = 1;
            while (index < frames.length - 1 && AppLog.class.getName().equals(frames[index].getClassName())) {
                index++;
            }
            StackTraceElement caller = frames[index];
            Logger logger = Logger.getLogger(caller.getClassName());
            // The message is written twice at FATAL: once through Logger.log with AppLog's name
            // for caller location, then again with the exception's line number and message
            // appended.
            logger.log(AppLog.class.getName(), Level.FATAL, message, null);
            logger.fatal(message + "\n行号：" + lineNumber + "\n异常信息：" + exceptionMessage);
        }
    }

    public static void logInfo(String tag, String message) {
        if (!isLogDisabled()) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Logger.getLogger(caller.getClassName()).log(AppLog.class.getName(), Level.INFO, message, null);
        }
    }

    public static void installCrashHandler(Context context) {
        if (isLogDisabled()) {
            return;
        }

        // Only the thread running this call gets the handler, which during init is whichever
        // thread called init.
        Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler(context));

        // The watchdog watches only the main thread and ignores pauses while a debugger is
        // attached; its listener does nothing, so a detected hang leads to no action here.
        new ANRWatchDog().setReportMainThreadOnly().setIgnoreDebugger(true).setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(final ANRError error) {
                // no-op
            }
        }).start();
    }

    public static void setupSdkLog(Context context) {
        if (isLogDisabled()) {
            return;
        }

        // The name carries the current date as yyyyMMdd, so each day gets a new file in the same
        // folder as the log4j file.
        File logFile = new File(AppGlobals.appFolderPath + File.separator + "ZendevoApp_Log" + File.separator
                + "zendevo_sdk_" + TimeUtils.formatCurrentDate("yyyyMMdd") + ".log");

        if (!logFile.exists()) {
            try {
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
                // ask the media scanner to index the new file
                Uri uri = Uri.fromFile(logFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                // If the file cannot be created, the error is logged and the SDK is still pointed
                // at the same path below.
                AppLog.logError("Logs", e.getMessage());
            }
        }

        AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());

        // Level argument 3 is passed while the click-debug preference is on and 0 otherwise; the
        // path is the same either way.
        if (prefs.isClickDebugEnabled()) {
            EllaRaJNI.SetLog(logFile.getAbsolutePath(), 3, 0);
        } else {
            EllaRaJNI.SetLog(logFile.getAbsolutePath(), 0, 0);
        }
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }

        // The flag is set before the steps run, so a step that fails is not retried by a later
        // init.
        initialized = true;

        AppLog.installCrashHandler(context);
        AppLog.setupSdkLog(context);
        // log4j is configured last, so anything logged during the two earlier steps goes out
        // before the file appender is set up.
        AppLog.configureLog4j();
    }

    public static void configureLog4j() {
        if (isLogDisabled()) {
            return;
        }

        LogConfigurator log4jConfigurator = new LogConfigurator();
        String fileName = "zendevo_" + TimeUtils.formatCurrentDate("yyyyMMdd") + ".log";
        String filePath = AppGlobals.appFolderPath + File.separator + "ZendevoApp_Log" + File.separator;

        FileUtil.makeDirs(filePath);
        log4jConfigurator.setFileName(filePath + fileName);
        log4jConfigurator.setFilePattern("[%d{yyyy-MM-dd HH:mm:ss.SSS}] [%p] [%c.%M(%L)] [%t] - %m%n");
        // 20 MiB per file, that is 20 × 1,048,576 = 20,971,520 bytes.
        log4jConfigurator.setMaxFileSize(1024L * 1024L * 20);
        log4jConfigurator.setRootLevel(Level.DEBUG);
        // Everything logs from DEBUG up, except loggers under org.apache, which log only ERROR and
        // above.
        log4jConfigurator.setLevel("org.apache", Level.ERROR);
        log4jConfigurator.configure();

        // The marker is written after configure so it lands in the new file and shows where each
        // start begins.
        logDebug("APPStart", "APPStart------------------------------------------------------------------------------------------");
    }

    private static boolean isLogDisabled() {
        // A new preferences object is built on every call, so a change to the preference takes
        // effect on the next log call.
        AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
        return !prefs.isClickDebugEnabled();
    }

    /**
     * Writes straight to logcat and is not gated by the preference. For example, a 9000-byte ASCII
     * message is logged as two 3999-byte chunks, leaving 1002 bytes, which the loop no longer
     * splits and the last call logs.
     */
    public static void logLong(String tag, String message) {
        if (message.length() < 1000) {
            Log.d(tag, message);
            return;
        }

        // Splitting is by encoded bytes rather than characters; the 1000-character check only
        // skips the byte work for short text.
        byte[] utf8Bytes = message.getBytes();
        int maxBytes = 4000;
        if (maxBytes >= utf8Bytes.length) {
            Log.d(tag, message);
            return;
        }

        int chunkCount = 1;
        while (maxBytes < utf8Bytes.length) {
            String chunk = decodeChunk(utf8Bytes, maxBytes);
            Log.d(tag, chunk);
            // Drops exactly the bytes that the emitted chunk re-encodes to, so the character
            // decodeChunk dropped starts the next chunk.
            utf8Bytes = Arrays.copyOfRange(utf8Bytes, chunk.getBytes().length, utf8Bytes.length);
        }

        String.format("分段打印(%s):%s", chunkCount, new String(utf8Bytes));

        Log.d(tag, new String(utf8Bytes));
    }

    public static void logInfoTagged(String tag, String message) {
        if (!isLogDisabled()) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Logger.getLogger(caller.getClassName()).log(AppLog.class.getName(), Level.INFO, message, null);
        }
    }

    public static void logWarn(String tag, String message) {
        if (!isLogDisabled()) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Logger.getLogger(caller.getClassName()).log(AppLog.class.getName(), Level.WARN, message, null);
        }
    }

    // Short names that callers use for the levels above: d/debug/logD/print/verbose and log write DEBUG,
    // warn WARN,
    // i/info INFO, e/error ERROR, error with an exception goes the logException way.
    public static void d(String tag, String message) {
        write(Level.DEBUG, message);
    }

    public static void debug(String tag, String message) {
        write(Level.DEBUG, message);
    }

    public static void logD(String tag, String message) {
        write(Level.DEBUG, message);
    }

    public static void print(String tag, String message) {
        write(Level.DEBUG, message);
    }

    public static void log(String tag, String message) {
        write(Level.DEBUG, message);
    }

    public static void i(String tag, String message) {
        write(Level.INFO, message);
    }

    public static void info(String tag, String message) {
        write(Level.INFO, message);
    }

    public static void verbose(String tag, String message) {
        write(Level.DEBUG, message);
    }

    public static void warn(String tag, String message) {
        write(Level.WARN, message);
    }

    public static void e(String tag, String message) {
        write(Level.ERROR, message);
    }

    public static void error(String tag, String message) {
        write(Level.ERROR, message);
    }

    public static void error(String tag, String message, Exception e) {
        logException(tag, message, e);
    }

    public static void logError(String tag, String message, Exception e) {
        logException(tag, message, e);
    }

    /** Frame 2 is the caller of the public method that called this one. */
    private static void write(Level level, String message) {
        if (!isLogDisabled()) {
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            Logger.getLogger(caller.getClassName()).log(AppLog.class.getName(), level, message, null);
        }
    }
}
