/*
 * Event payload carrier made of an id, a length and a raw byte buffer.
 */
package com.daltavia.nvr.sdk;

/*
 * 消息上报数据，用于消息中传入或传出结构体
 */
public class FosEvent_Data {
	public int id;
	public int len;
	public byte[] data;
}
