package com.ixtevex.sdk;

/**
 * A mutable int that the SDK calls fill in as an out parameter.
 */
public class IxteVexInteger {
	public int value;

	public IxteVexInteger() {
	}

	public IxteVexInteger(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
}
