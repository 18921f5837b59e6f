/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.zendevo.zendevo.module.cloudvideo;

public abstract class CloudVideoBase {
}
