/*
 * Declares an empty abstract base type with no members.
 */
package com.zendevo.zendevo.module.live;

public abstract class LiveConfigBase {
}
