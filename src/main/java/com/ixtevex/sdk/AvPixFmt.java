/*
 * Integer pixel-format ids: YUV420P stores three separate planes, and NV12 interleaves its chroma.
 */
package com.ixtevex.sdk;

public class AvPixFmt {
    public static final int YUV420P = 11; //planar
    public static final int NV12 = 26;  // semi-planar
}
