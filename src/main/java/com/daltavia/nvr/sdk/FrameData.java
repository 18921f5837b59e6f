/*
 * Mutable record for one media frame: payload bytes and length, plus channel, media type, timing,
 * video size and rates, audio parameters and a key-frame flag.
 */
package com.daltavia.nvr.sdk;

/*
 * 帧数据
 */
public class FrameData {
	public int index;              /**< 通道号                     */
	public int mediatype;          /**< 媒体类型*/
	public int frameRate;          //视频帧率
	public int picWidth;           //视频分辨率
	public int picHeight;
	public int len;
	public byte[] data;
	public long time;              //全局时间
	public int frameTag;
	public int audiochannel;
	public int sampale;
	public int audiobitRate;
	public int videobitRate;
	public long pts;
	public int channel;
	public int decfmt;
	public int isKey;
}
