/*
 * Screen split settings; ch_bit is a channel mask with the lowest bit as channel 1, so 5 (binary
 * 101) turns on channels 1 and 3.
 */
package com.daltavia.nvr.sdk;

/**
 * 画面分割信息结构体
 */


public class ScreenSplitInfo {
	public int version;			/**< 版本信息               */
	public int ch_bit;			/**< 通道开启标志,最低位表示通道1|通道2|通道3|通道4     */
	public int liveORpb;		/**< 预览分割模式标志0-预览,非0-回放 */
	public int screen_type;		/**< 画面类型(FOSNVRVIDEOMODE_1CH,FOSNVRVIDEOMODE_4CH,FOSNVRVIDEOMODE_9CH,) */
	public int resolution;		/**< 分辨率(0:1280*720,1:1920*1080,2:2304*1296)*/			
	public int pqmode;			/**< 画质模式FOSNVRPQ_LOW,FOSNVRPQ_MID,FOSNVRPQ_HIGH*/
	public int[] reserve;      /**< 预留数据      */

}
