/*
 * Names one stored snapshot by its array index and its device-side id.
 */
package com.ellara.sdk.ipc;

public class GetSnapFileNewMsg {
    public int  snapPicIdxOfArray;            /* 数组下标.*/
    public long snapPicId;                    /* 设备记录的图片ID. */
    public String reserved;                   /*保留字*/
}
