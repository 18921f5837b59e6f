/*
 * Abstract class with no members, so it holds no state or behavior.
 */
package com.zendevo.apppush;

public abstract class PushSupport {

}
