/*
 * Codes for product stream type: H.264 (0) or MJPEG (1).
 */
package com.ellara.sdk.ipc;

public class ProductType {
    public final static int PRODUCTTYPE_H264 = 0;
    public final static int PRODUCTTYPE_MJPEG = 1;
}
