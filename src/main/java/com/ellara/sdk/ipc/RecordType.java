/*
 * Recording type codes 0 to 3, where the comment on 0 marks it as all recordings.
 */
package com.ellara.sdk.ipc;

public class RecordType {
	/**
	 * 手动录像
	 */
	public static final int FOSCNTYPE_MP4 = 0x01;
	/**
	 * 计划录像
	 */
	public static final int FOSCNTYPE_TS = 0x02;
	/**
	 * 报警录像
	 */
	public static final int FOSCNTYPE_PS = 0x03;
	/**
	 * 所有录像
	 */
	public static final int FOSRDTYPE_AVI = 0x00;
}
