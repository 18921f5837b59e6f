/*
 * Result of a preset point query: a status, a point count and the point names.
 */
package com.ellara.sdk.ipc;

public class ResetPointList {
	/**
	 * 执行结果
	 */
	public int result;
	/**
	 * 预设点数目
	 */
	public int pointCnt;
	/**
	 * 预设点列表
	 */
	public String[] pointName;
}
