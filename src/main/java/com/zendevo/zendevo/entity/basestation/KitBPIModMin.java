/*
 * Serializable holder for a base station's model, model name, channel list, upgrade links and
 * minimum versions. minSysVer and minAppVer start null and nothing in the class assigns them, so
 * their getters return null.
 */
package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base station infomation
 * <p>
 * 基站的信息
 */
public class KitBPIModMin implements Serializable {
    private static final String TAG = "KitIPCModMin";

    /**
     * Fixed serial version so serialized instances stay readable across compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -7663913572281209927L;


    public int model = 0;// type
    public String modelName = ""; // model name

    public ArrayList<Integer> mChannel = new ArrayList<Integer>(); // channel
    private ArrayList<Integer> mUpgradeChannel = new ArrayList<>();

    public UpgradeLink[] ulinkArr = null;
    private String minSysVer = null;
    private String minAppVer = null;

    public String getMinAppVer() {
        return minAppVer;
    }

    public String getMinSysVer() {
        return minSysVer;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this object.
     */
    public ArrayList<Integer> getUpgradeChannel() {
        return mUpgradeChannel;
    }

    /**
     * Calls the system-version, app-version and upgrade steps in that order; the String results of
     * the first two are discarded.
     */
    public void setIsEffect() {
        setMinSysVerEffect();
        setMinAppVerEffect();
        setUpgradeEffect();
    }

    public String setMinSysVerEffect() {
        return null;
    }


    public String setMinAppVerEffect() {
        return null;
    }

    private void setUpgradeEffect() {

    }


}
