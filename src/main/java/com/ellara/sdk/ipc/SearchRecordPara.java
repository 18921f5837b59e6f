package com.ellara.sdk.ipc;

/**
 * Description: 该结构变量用于边存边传提取参数时所需
 */
public class SearchRecordPara {
    /**
     * 开始时间
     */
    public int startTime;
    /**
     * 结束时间
     */
    public int endTime;
    /**
     * 开始的录像编号
     */
    public int startNo;
    /**
     * 录像类型
     */
    public int recordType;
    /**
     * 录像路径 0-SD卡 1-NAS 2-FTP
     */
    public String recordPath;
}
