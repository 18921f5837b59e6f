/*
 * Holds a recording search result: the total count, the count found so far, and the entries.
 */
package com.ellara.sdk.ipc;

public class RecordList {
    /**
     * 返回录像总数:FFFFFFFF为无录像，0为未开始，1.2.3.4为已搜索到。
     */
    public int totalCnt;
    /**
     * 本次结束时，实际共搜索到的录像数
     */
    public int curCnt;
    /**
     * 录像列表,录像信息格式：
     * 文件名,起始时间,持续时间（起始0时刻以来的秒数）＃文件名,起始时间,持续时间......
     */
    public String[] recordInfo;
    /**
     * Starts with zero counts and a null list, so readers must check recordInfo for null.
     */
    public RecordList(){
        totalCnt = 0;
        curCnt = 0;
        recordInfo = null;
    }
}
