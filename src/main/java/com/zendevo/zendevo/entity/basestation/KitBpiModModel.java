package com.zendevo.zendevo.entity.basestation;

/**
 * Base station information collection
 * <p/>
 * 基站信息集合
 */
public class KitBpiModModel {

    /**
     * Model S
     * <p/>
     * 型号S
     */
    public int[] KitIPCMod = new int[10];//型号数组

}
