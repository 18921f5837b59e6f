/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.zendevo.zendevo;

public abstract class AbstractPlaceholder {}
