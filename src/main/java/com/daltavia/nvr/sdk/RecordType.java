/*
 * Recording file container codes 0 to 3: AVI, MP4, TS and PS.
 */
package com.daltavia.nvr.sdk;

public class RecordType {
	public static final int	FOSRDTYPE_AVI = 0;	//录像文件格式：AVI
	public static final int FOSCNTYPE_MP4 = 1;	//录像文件格式：MP4
	public static final int FOSCNTYPE_TS = 2;	//录像文件格式：TS
	public static final int FOSCNTYPE_PS = 3;	//录像文件格式：PS
}
