package com.ixtevex.sdk;

/**
 * The raw JSON reply of a command; resp stays null until the SDK fills it.
 */
public class Response {
	public String resp;
}
