/*
 * Offers one static method with an empty body, so calling it has no effect.
 */
package com.zendevo.zendevo.module.setting.alert;

public abstract class NoOpUtils {
    public static void doNothing() {
    }
}
