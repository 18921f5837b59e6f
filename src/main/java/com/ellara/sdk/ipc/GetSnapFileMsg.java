/*
 * Locates one snapshot file by path code, name, id and position.
 */
package com.ellara.sdk.ipc;

public class GetSnapFileMsg {
    public int  filepath;
    public String filename;
    public long fileid;
    public long filepos;
    public String reserve;   /*保留字*/
}
