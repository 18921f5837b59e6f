package com.ellara.sdk.nvr;

/**
 * The product and ability information of an NVR or base station: the camera's fields plus the
 * raw reserve words (val1 to val4) and reserve flags (val5 to val8) of its ability reply.
 */
public class ProductAllInfo extends com.ellara.sdk.ipc.ProductAllInfo {
    public int[] reserve;
    public int[] reserveFlag;
    public int isEnableZendevoCloudPush;
}
