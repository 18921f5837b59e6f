/*
 * Integer command results: 0 is success, 1 is a refusal while smart AI is on, and negative values
 * are kinds of failure.
 */
package com.ixtevex.sdk;

public class CmdReturnCode {
    public static final int SUCCESS = 0;
    public static final int FAIL_BECAUSE_SMART_AI_ENABLED = 1;
    public static final int FAIL = -1;
    public static final int ERR_ARGS = -2;
    public static final int UNSUPPORT = -9;
    public static final int FORMAT_UNSUPPORT = -15;
}
