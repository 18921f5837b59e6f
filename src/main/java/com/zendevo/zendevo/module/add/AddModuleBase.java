/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zendevo.zendevo.module.add;

public abstract class AddModuleBase {
}
