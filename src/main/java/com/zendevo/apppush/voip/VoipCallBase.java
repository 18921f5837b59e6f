/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.zendevo.apppush.voip;

public abstract class VoipCallBase {
}
