/*
 * Layout 3 for opening playback: a recording named only by its filePath.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType3 extends OpenPlaybackArgs {
	public String filePath;

	public OpenPlaybackArgsType3() {
		this.argsType = 3;
	}
}
