/*
 * Plain holder pairing a cache's memory size with its buffered video frame count.
 */
package com.daltavia.nvr.sdk;

public class CacheInfo {
    //缓存内存大小
    public int memSize;
    //缓存视频帧数
    public  int frameCount;
}
