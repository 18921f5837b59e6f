/*
 * Gives each hardware profile an ordered list of selectable recording resolutions and turns that
 * list into localized labels through string resources. getResolutionItem builds the labels in the
 * same order as the list that getResolution reads, so a label's position in the returned array is
 * the index to pass back to getResolution.
 */
package com.zendevo.zendevo.entity;

import android.app.Activity;

import com.zendevo.zendevo.R;

public enum EDefinitionItem {
    NORMAL(new EResolutionMode[] {EResolutionMode.FHD, EResolutionMode.HD, EResolutionMode.SD}),
    MSTAR_400W(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    MSTAR_313E(new EResolutionMode[] {EResolutionMode.FHD, EResolutionMode.HD}),
    LOWEST (new EResolutionMode[] {EResolutionMode.FHD, EResolutionMode.SD}),
    IVY_R3_1(new EResolutionMode[] {EResolutionMode.FHD, EResolutionMode.HD}),
    IVY_R3_2(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD}),
    B8K_STATION(new EResolutionMode[] {EResolutionMode.UHD, EResolutionMode.HD}),
    LOWPOWER(new EResolutionMode[]{EResolutionMode.QHD, EResolutionMode.FHD}),
    Mstar_337DE_400W(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_337DE_300W(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_337DE_500W(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    R5(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    R4(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_30KD_500W(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    SSC338Q_800W(new EResolutionMode[] {EResolutionMode.UHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_337DE_400W_NEW(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_337DE_300W_NEW(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_337DE_500W_NEW(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_377D_500W_NEW(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_378DE_800W(new EResolutionMode[] {EResolutionMode.UHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_378DE_800W_NEW(new EResolutionMode[] {EResolutionMode.UHD, EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD}),
    Mstar_375DE_500W(new EResolutionMode[] {EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD});

    /**
     * Each list follows EResolutionMode declaration order, UHD first and SD last, and holds
     * between two and four entries; for example MSTAR_313E holds FHD then HD.
     */
    private EResolutionMode[] _currRules;

    private EDefinitionItem(EResolutionMode[] rules) {
        this._currRules = rules;
    }

    /**
     * There is no bounds check: for MSTAR_313E only 0 and 1 are valid, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public EResolutionMode getResolution(int index) {
        return _currRules[index];
    }

    /**
     * Returns null, not an empty array, when activity is null, so callers must check the result
     * before using it.
     */
    public String[] getResolutionItem(Activity activity) {
        String[] ret = null;
        if(activity != null) {
            ret = new String[_currRules.length];
            for(int index = 0; index < _currRules.length; index++) {
                ret[index] = activity.getString(getResolution(index).getResId());
            }
        }

        return ret;
    }

    /**
     * Each mode holds the resource id that Activity.getString turns into its display label.
     */
    public enum EResolutionMode {
        UHD(R.string.uhd_recording_definition), //3840 x 2160
        QHD(2131953366), //2560 x 1440
        FHD(R.string.fhd_recording_definition),
        HD(R.string.hd_recording_definition),
        SD(R.string.normal_recording_definition);

        private int _resId;

        private EResolutionMode(int resId) {
            this._resId = resId;
        }

        public int getResId() {
            return _resId;
        }
    }
}
