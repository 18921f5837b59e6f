/*
 * Layout 1 for opening live video: streamType plus videoMode, qcMode, chMode and reDecChs.
 */
package com.ixtevex.sdk;

public class OpenVideoArgsType1 extends OpenVideoArgs {
	public int streamType;
	public int videoMode;
	public int qcMode;
	public int chMode;
	public int reDecChs;

	public OpenVideoArgsType1() {
		this.argsType = 1;
	}
}
