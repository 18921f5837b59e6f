/*
 * Declares an abstract class with no members of its own, so it cannot be instantiated directly.
 */
package com.zendevo.zendevo.module.doorbell;

public abstract class DoorbellModuleBase {
}
