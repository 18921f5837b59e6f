/*
 * One snapshot picture: size, name, reserved text and the picture bytes.
 */
package com.ellara.sdk.ipc;

public class NewSnapPicInfo {
    public int  snapPicSize;      /* 实际图片大小.*/
    public String snapPicName;
    public String reserved;                   /*保留字*/

    public byte[] data;/*给定字节，待发送数据.*/
}
