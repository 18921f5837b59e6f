/*
 * Public-field entry for one found recording: index, channel, record type, start and end times,
 * and file size.
 */
package com.daltavia.nvr.sdk;

/**
 * 查询录像文件结构体
 */
public class RecordNode {
	public int indexNO;      	/**< 录像上机制索引值		*/
	public int channel;			/**< 通道号                 */
	public int recordType;		/**< 录像机制,只有用于查询所有通道录像文件时需要填充，其他情况由于无区分，始终为FOSNVRRDTYPE_NONE     */
	public int tmStart;    		/**< 开始录像时间           */
	public int tmEnd;    		/**< 结束录像时间           */
	public int fileSize;		/**< 录像文件大小(MB)       */
}
