/*
 * Describes, for each chip platform, three video stream presets made of resolution, bit rate,
 * frame rate, stream type and mode, and finds the preset that best matches a reported stream.
 * displayCurrDefinition first ranks presets by resolution distance through
 * EResolution.getHdAbsValue, and compares bit rates through getBitRateAbse only when ties remain.
 * The resolution argument is an EResolution ordinal, not a pixel height; getEResolution converts
 * it before the heights are compared.
 */
package com.zendevo.zendevo.entity;

public enum EDefinitionMode {
    Anba_200(new EVideoParamRule[] {EVideoParamRule.ANBA_200_FHD, EVideoParamRule.ANBA_200_HD, EVideoParamRule.ANBA_200_SD}),
    Anba_400(new EVideoParamRule[] {EVideoParamRule.ANBA_400_FHD, EVideoParamRule.ANBA_400_HD, EVideoParamRule.ANBA_400_SD}),
    HISI_3518C(new EVideoParamRule[] {EVideoParamRule.HISI_3518C_FHD, EVideoParamRule.HISI_3518C_HD, EVideoParamRule.HISI_3518C_SD}),
    HISI_3518A(new EVideoParamRule[] {EVideoParamRule.HISI_3518A_FHD, EVideoParamRule.HISI_3518A_HD, EVideoParamRule.HISI_3518C_SD}),
    HISI_3518E_200(new EVideoParamRule[] {EVideoParamRule.HISI_3518E_200_FHD, EVideoParamRule.HISI_3518E_200_HD, EVideoParamRule.HISI_3518E_200_SD}),
    HISI_3518E_200_1080(new EVideoParamRule[] {EVideoParamRule.HISI_3518E_V200_1080_FHD, EVideoParamRule.HISI_3518E_V200_1080_HD, EVideoParamRule.HISI_3518E_V200_1080_SD}),
    HISI_3518E_100(new EVideoParamRule[] {EVideoParamRule.HISI_3518E_100_FHD, EVideoParamRule.HISI_3518E_100_HD, EVideoParamRule.HISI_3518E_100_SD}),
    JZHENG(new EVideoParamRule[] {EVideoParamRule.JZHENG_FHD, EVideoParamRule.JZHENG_HD, EVideoParamRule.JZHENG_SD}),
    /**
     * OTHER_PLATFORM reuses the HISI_3518E_100 presets, and HISI_3518A takes HISI_3518C_SD as its
     * third entry, so one preset can appear under several platforms.
     */
    OTHER_PLATFORM(new EVideoParamRule[] {EVideoParamRule.HISI_3518E_100_FHD, EVideoParamRule.HISI_3518E_100_HD, EVideoParamRule.HISI_3518E_100_SD});

    /**
     * Every platform lists exactly three presets, so the indexes returned by displayCurrDefinition
     * and accepted by getVideoParamRule run from 0 to 2.
     */
    private EVideoParamRule[] _currRules;

    private EDefinitionMode(EVideoParamRule[] rules) {
        this._currRules = rules;
    }

    /**
     * Example for HISI_3518C with resolution 0 (720P) and bitRate 614400: the resolution distances
     * are 0, 0 and 240, which is a tie. The bit-rate distances are then 434176, 90112 and 352256,
     * so the method returns 1.
     */
    public int displayCurrDefinition(int resolution, int bitRate) {
        // count approximates how many presets tie on the best resolution distance; when a closer
        // preset appears, it is decremented by one rather than reset to zero.
        int retIndex = 0, min = 0, count = 0, index = 0;
        for (int i = 0; i < _currRules.length; ++i) {
            if (i == 0) {
                min = _currRules[i]._resolution.getHdAbsValue(resolution);
                index = i;
            } else {
                int tmpMin = _currRules[i]._resolution.getHdAbsValue(resolution);
                if(min == tmpMin) {
                    count++;
                }

                if(min > tmpMin) {
                    if(count > 0) {
                        count--;
                    }
                    min = tmpMin;
                    index = i;
                }
            }
        }

        // Without a tie, the closest resolution wins outright; for Anba_200 with resolution 0 the
        // distances are 360, 0 and 240, giving 1.
        if(count <= 0) {
            retIndex = index;
        } else {
            // several rules match the resolution equally well: pick by closest bit rate
            retIndex = index;
            // Scans from index to the end, so presets that are not tied on resolution also
            // compete, and <= lets a later preset win an equal distance. When index is above 0,
            // min enters the loop still holding the resolution distance.
            for (int x = index; x < _currRules.length; ++x) {
                if(x == 0) {
                    min = _currRules[x].getBitRateAbse(bitRate);
                } else {
                    int tmpMin = _currRules[x].getBitRateAbse(bitRate);
                    if(tmpMin <= min) {
                        min = tmpMin;
                        retIndex = x;
                    }
                }
            }
        }
        return retIndex;
    }

    /**
     * There is no bounds check; an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public EVideoParamRule getVideoParamRule(int index) {
        return _currRules[index];
    }

    public enum EVideoParamRule {
        ANBA_200_FHD(EResolution.VIDEO_RESOLUTION_1080P, 1024 * 1024, 15, 0, 0),
        ANBA_200_HD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 1),
        ANBA_200_SD(EResolution.VIDEO_RESOLUTION_VGA, 256 * 1024, 15, 0, 2),

        ANBA_400_FHD(EResolution.VIDEO_RESOLUTION_QHD, 2 * 1024 * 1024, 15, 0, 0),
        ANBA_400_HD(EResolution.VIDEO_RESOLUTION_1080P, 1024 * 1024, 15, 0, 1),
        ANBA_400_SD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 2),

        HISI_3518C_FHD(EResolution.VIDEO_RESOLUTION_720P, 1024 * 1024, 15, 0, 1),
        HISI_3518C_HD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 2),
        HISI_3518C_SD(EResolution.VIDEO_RESOLUTION_VGA, 256 * 1024, 15, 1, 1),

        HISI_3518A_FHD(EResolution.VIDEO_RESOLUTION_960P, 1024 * 1024, 15, 0, 0),
        HISI_3518A_HD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 1),

        HISI_3518E_200_FHD(EResolution.VIDEO_RESOLUTION_720P, 1024 * 1024, 15, 0, 1),
        HISI_3518E_200_HD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 2),
        HISI_3518E_200_SD(EResolution.VIDEO_RESOLUTION_VGA, 256 * 1024, 10, 1, 1),

        HISI_3518E_100_FHD(EResolution.VIDEO_RESOLUTION_720P, 1024 * 1024, 15, 0, 1),
        HISI_3518E_100_HD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 2),
        HISI_3518E_100_SD(EResolution.VIDEO_RESOLUTION_QVGA, 100 * 1024, 10, 1, 1),

        HISI_3518E_V200_1080_FHD(EResolution.VIDEO_RESOLUTION_1080P, 1024 * 1024, 20, 0, 0),
        HISI_3518E_V200_1080_HD(EResolution.VIDEO_RESOLUTION_720P, 512 * 1024, 15, 0, 1),
        HISI_3518E_V200_1080_SD(EResolution.VIDEO_RESOLUTION_VGA, 256 * 1024, 15, 0, 2),

        /**
         * Integer arithmetic here gives exactly 1572864.
         */
        JZHENG_FHD(EResolution.VIDEO_RESOLUTION_1080P, 1024 * 1024 * 3 / 2, 25, 0, 0),
        JZHENG_HD(EResolution.VIDEO_RESOLUTION_720P, 1024 * 1024, 15, 0, 1),
        JZHENG_SD(EResolution.VIDEO_RESOLUTION_VGA, 512 * 1024, 15, 0, 2);

        private int _bitRate;
        private int _frameRate;
        private EResolution _resolution;
        private int _isMain;
        private int _mode;

        private EVideoParamRule(EResolution resolution, int bitRate, int frameRate, int isMain, int mode) {
            this._bitRate = bitRate;
            this._frameRate = frameRate;
            this._resolution = resolution;
            this._isMain = isMain;
            this._mode = mode;
        }

        public int getBitRate() {
            return _bitRate;
        }

        /**
         * Absolute difference between this preset's bit rate and the reported one; a smaller value
         * means a closer match.
         */
        int getBitRateAbse(int bitRate) {
            return Math.abs(_bitRate-bitRate);
        }

        public int getFrameRate() {
            return _frameRate;
        }

        public int getModeType() {
            return _mode;
        }

        public EResolution getResolution() {
            return _resolution;
        }

        public int getStreamType() {
            return _isMain;
        }
    }

    /**
     * Declaration order defines the ordinals that callers pass as resolution, and it is not sorted
     * by height: ordinal 0 is 720 and ordinal 6 is 960.
     */
    public enum EResolution {
        VIDEO_RESOLUTION_720P(720),
        VIDEO_RESOLUTION_VGA(480),
        VIDEO_RESOLUTION_QVGA(240),
        VIDEO_RESOLUTION_VGA_640_360(360),
        VIDEO_RESOLUTION_QVGA_320_180(180),
        VIDEO_RESOLUTION_QCIF(144),
        VIDEO_RESOLUTION_960P(960),
        VIDEO_RESOLUTION_1080P(1080),
        VIDEO_RESOLUTION_3M(1296),
        VIDEO_RESOLUTION_QHD(1440);

        private int _resolution;

        private EResolution(int resolution) {
            this._resolution = resolution;
        }

        /**
         * Does not use this constant's own value: it searches values() for the constant whose
         * ordinal equals the argument and returns null for negative arguments or arguments above
         * 9.
         */
        public EResolution getEResolution(int resolution) {
            EResolution[] resolutions;
            int j = (resolutions = values()).length;
            for (int i = 0; i < j; i++) {
                EResolution res = resolutions[i];
                if (res.ordinal() == resolution) {
                    return res;
                }
            }
            return null;
        }

        /**
         * Height difference between this constant and the one at the given ordinal; for example,
         * 1080P with argument 0 (720P) gives 360. An unknown ordinal yields 0, which makes every
         * preset look like an exact match and leaves the choice to bit rate.
         */
        int getHdAbsValue(int resolution) {
            int value = 0;
            EResolution tmpRes = getEResolution(resolution);
            if (tmpRes != null) {
                value = Math.abs(_resolution - tmpRes._resolution);
            }
            return value;
        }
    }
}
