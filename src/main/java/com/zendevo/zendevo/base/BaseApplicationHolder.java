package com.zendevo.zendevo.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the handler of the main thread, so that SDK callbacks and worker threads can hand their
 * view work to it.
 */
public class BaseApplicationHolder {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
