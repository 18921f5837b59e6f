/*
 * Local alarm recording switch and the recording length in seconds.
 */
package com.ellara.sdk.ipc;

public class LocalAlarmRecordConfig {
    // 是否启用
    public int isEnableLocalAlarmRecord;
    // 报警录像秒数
    public int localAlarmRecordSecs;

}
