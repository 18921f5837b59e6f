/*
 * Describes where recordings are stored, with that storage's total and free capacity.
 */
package com.ellara.sdk.ipc;

public class RecordPath {
    /**
     * 录像路径 0:SD卡,1:NAS,2:FTP
     */
    public int path;
    /**
     * 总容量
     */
    public int totalCapacity;
    /**
     * 剩余容量
     */
    public int freeCapacity;
}
