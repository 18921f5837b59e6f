package com.ixtevex.sdk;

/**
 * One event reported by a device: its id and the JSON text that goes with it.
 */
public class Event {
	public int id;
	public String data;
}
