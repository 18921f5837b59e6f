package com.zendevo.zendevo.util;

import app.util.CommonUtils;

/**
 * The name under which the camera screens call {@link CommonUtils}.
 */
public abstract class CameraUtils extends CommonUtils {
}
