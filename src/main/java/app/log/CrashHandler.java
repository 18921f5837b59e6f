/*
 * Handles uncaught exceptions app-wide. It shows a toast from its own looper thread, logs the
 * message and hands the throwable to ExceptionLogger. It then passes the throwable to the handler
 * that was the default at construction, or kills the process if there was none.
 */
package app.log;

import app.util.ExceptionLogger;

import android.content.Context;
import android.os.Looper;

import com.zendevo.zendevo.common.userwidget.ToastHelper;

/**
 * App级的错误捕获处理类
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 程序的Context对象
    private Context context;
    // 安装本处理类之前的默认处理器
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(Context context) {
        this.context = context;
        // Must be created before being registered as the default handler, or it would capture
        // itself and recurse on every crash.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastHelper.showTextToast("uncaughtException");
                Looper.loop();
            }
        }.start();

        LogUtil.logError("uncaughtException", ex.getMessage());
        new ExceptionLogger(context, 1).logException(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
