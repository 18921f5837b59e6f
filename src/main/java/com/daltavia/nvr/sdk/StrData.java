package com.daltavia.nvr.sdk;

/**
 * A holder whose single String field can be replaced after the object is handed on.
 */
public class StrData {
	public String str;
}
