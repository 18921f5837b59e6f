/*
 * Device type codes from 0 to 5: three video formats, an NVR, a BPI camera, and 5 for an unknown
 * device.
 */
package com.daltavia.nvr.sdk;

public class DevType {
	public static final int FOS_DEV_H264 = 0x00;  				//H.264
	public static final int FOS_DEV_H265 = 0x01;  				//H.265
	public static final int FOS_DEV_MJ 	= 0x02;  				//MJ
	public static final int FOS_DEV_NVR = 0x03; 				//NVR
	public static final int FOS_DEV_BPI = 0x04;  				//BPI摄像机
	public static final int FOSIPC_UNKNOW = 0x05;  				//未知设备
}
