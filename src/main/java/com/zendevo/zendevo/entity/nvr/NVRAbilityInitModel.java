/*
 * Public String holder for NVR ability settings, with no behaviour. Flags such as isEnableP2P are
 * kept as strings, not booleans.
 */
package com.zendevo.zendevo.entity.nvr;

public class NVRAbilityInitModel {
    public String res0;
    public String res1;
    public String res2;
    public String res3;

    public String playbackMode;
    public String playbackColour;
    public String P2PMode;
    public String downloadMode;
    public String isEnableP2P;
}
