/*
 * An empty abstract base type with no members or behavior.
 */
package com.zendevo.zendevo.module.main;

public abstract class MainListBase {
}
