/*
 * Holds one mutable string in a public field, with no behaviour.
 */
package com.daltavia.crypt;

public class StrDesData {
	public String str;
}
