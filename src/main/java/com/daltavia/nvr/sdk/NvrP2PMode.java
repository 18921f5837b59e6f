/*
 * Three P2P connection mode codes: UDP is 0, TCP is 1, and 2 picks automatically.
 */
package com.daltavia.nvr.sdk;

public class NvrP2PMode {
	public static final int FOS_P2P_MODE_UDP = 0x00;	//P2P连接模式：UDP模式
	public static final int FOS_P2P_MODE_TCP = 0x01;	//P2P连接模式：TCP模式
	public static final int FOS_P2P_MODE_AUTO = 0x02;	//P2P连接模式：自动，优先UDP则选择UDP,否则选择TCP
}
