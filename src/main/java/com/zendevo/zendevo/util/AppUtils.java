package com.zendevo.zendevo.util;

import app.util.CommonUtils;

/**
 * The name under which many screens call {@link CommonUtils}.
 */
public abstract class AppUtils extends CommonUtils {
}
