/*
 * Integer codes naming the two video compression formats, H.264 and HEVC.
 */
package com.ellara.sdk.ipc;

public class FosCompressionFormat {
    public final static int FosCompressionFormat_H264 = 0; 
    public final static int FosCompressionFormat_HEVC = 1; 
}
