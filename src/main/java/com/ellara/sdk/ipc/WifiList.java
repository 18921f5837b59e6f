/*
 * Result of a WiFi scan: the total count, the count found so far, and the access points.
 */
package com.ellara.sdk.ipc;

public class WifiList {
    /**
     * 总共WiFi数
     */
    public int totalCnt;
    /**
     * 此次结束时，实际扫描到的接入点数
     */
    public int curCnt;
    /**
     * wifi列表
     */
    public String[] ap;
}
