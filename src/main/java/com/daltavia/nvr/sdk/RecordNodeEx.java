/*
 * Recording entry identified by its full file path and camera MAC, with record type and start and
 * end times.
 */
package com.daltavia.nvr.sdk;

/**
 * 查询录像文件结构体
 */
public class RecordNodeEx {
    public String fileFullPath;      /**< 录像文件保存路径            */
    public int recordType;          /**< 录像机制                    */
    public int tmStart;             /**< 开始录像时间                */
    public int tmEnd;               /**< 结束录像时间                */
    public String mac;				/**< 网络摄像机MAC地址           */
}
