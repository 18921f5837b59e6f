/*
 * Declares an empty abstract class that has no members and no behavior.
 */
package com.zendevo.zendevo.module.roll;

public abstract class RollModuleB {}
