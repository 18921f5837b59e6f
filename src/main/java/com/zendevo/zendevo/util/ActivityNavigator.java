package com.zendevo.zendevo.util;

import app.util.ActivityUtils;

/**
 * The name under which many screens call {@link ActivityUtils}; every method is ActivityUtils'.
 */
public abstract class ActivityNavigator extends ActivityUtils {
}
