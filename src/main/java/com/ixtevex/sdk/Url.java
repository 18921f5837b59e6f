package com.ixtevex.sdk;

/**
 * Address of a device reached by host and port instead of P2P; empty host by default.
 */
public class Url {
	public String url = "";
	public int port;
}
