/*
 * Record type codes laid out as single bits 1, 2, 4 and 8, so they can be OR-ed together; ALL is
 * 15, with every bit set.
 */
package com.daltavia.nvr.sdk;

public class NvrRecordType {
	public static final int FOSNVRRDTYPE_NONE = 0;		//无录像
	public static final int FOSNVRRDTYPE_SCHEDULE = 1;	//定时录像
	public static final int FOSNVRRDTYPE_MANUAL = 2;	//手动录像
	public static final int FOSNVRRDTYPE_MOTION = 4;	//移动侦测录像
	public static final int FOSNVRRDTYPE_IOALARM = 8;	//IO报警录像
	public static final int FOSNVRRDTYPE_ALL = 15;		//定时录像/移动侦测录像/IO报警录像
}
