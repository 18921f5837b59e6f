package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the OpenVideoArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class OpenVideoArgs implements Serializable {
	public int argsType;
}
