package com.ixtevex.sdk;

/**
 * How the current connection to a device was made, for the connection log.
 */
public class ConnectionInfo {
	public int P2PType;
	public int P2PMode;
	public int countOfErrCodeArray;
	public int[] errCodeArray = new int[0];
	public long startTime;
	public long endTime;
	public int localAddrType;
	public int remoteAddrType;
	public String localInternetAddr;
	public String remoteInternetAddr;
}
