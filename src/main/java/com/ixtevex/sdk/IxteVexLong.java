package com.ixtevex.sdk;

/**
 * A mutable long that the SDK calls fill in as an out parameter.
 */
public class IxteVexLong {
	public long value;

	public IxteVexLong() {
	}

	public IxteVexLong(long value) {
		this.value = value;
	}

	public long longValue() {
		return value;
	}
}
