/*
 * Abstract base class with no state and only a no-argument constructor.
 */
package com.zendevo.zendevo.module.support;

public abstract class SupportBase {

    public SupportBase() {
    }

}
