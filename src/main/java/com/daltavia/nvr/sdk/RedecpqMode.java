/*
 * Picture quality codes ordered low 0, mid 1, high 2.
 */
package com.daltavia.nvr.sdk;

public class RedecpqMode {
	public static final int FOSNVRPQ_LOW = 0;	//画质模式为：低
	public static final int FOSNVRPQ_MID = 1;	//画质模式为：中
	public static final int FOSNVRPQ_HIGH = 2;	//画质模式为：高
}
