/*
 * Integer codes for how a P2P channel is set up: UDP, TCP or automatic choice.
 */
package com.ellara.sdk.ipc;

public class FosP2PMode {
    /*UDP建立通道*/
    public final static int FOS_P2P_MODE_UDP = 0; 
    /*TCP建立通道*/
    public final static int FOS_P2P_MODE_TCP = 1; 
    /*自动选择*/
    public final static int FOS_P2P_MODE_AUTO = 2; 
}
