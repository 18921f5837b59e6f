package com.ellara.sdk.ipc;

public class OSDMaskArea {
    /**
     * Entries at the same index across x1, y1, x2 and y2 describe one rectangle; width is x2 - x1,
     * for example 100 - 20 = 80.
     */
    public int[] x1;       //左上角x坐标
    public int[] y1;       //左上角y坐标
    public int[] x2;       //右下角x坐标
    public int[] y2;       //右下角y坐标
}
