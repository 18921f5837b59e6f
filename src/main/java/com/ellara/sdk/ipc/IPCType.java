/*
 * Integer codes 0 to 3 for a camera's encoding kind, with 3 meaning unknown.
 */
package com.ellara.sdk.ipc;

public class IPCType {
    public final static int FOSIPC_H264 = 0; 
    public final static int FOSIPC_H265 = 1; 
    public final static int FOSIPC_MJ = 2; 
    public final static int FOSIPC_UNKNOW = 3; 
}
