/*
 * Converts between a slider position from 0 to 100 and a device bitrate or frame rate. Each
 * constant holds a device range (min, max) and a ResolutionType that fixes which slice of the
 * slider it owns, such as 0 to 25 for UHD 360P. The public methods pass the range and the value on
 * to that type. Mapping is linear with integer division, bitrates come back multiplied by 1024,
 * and getCurrHdsdValue turns a device value back into a slider position.
 */
package com.zendevo.zendevo.entity;

/**
 * 码率或帧率模式，可从server拿到的Resolution范围按比例匹配到对应档位的值
 */
public enum EResolutionMode {

    /**
     * The _FPS constants hold frame-rate ranges and the others hold bitrate ranges, so call
     * getCurrFrameRate or getCurrBitRate to match.
     */
    UHD_360P(100, 256, ResolutionType.UHD_360P),

    UHD_CN_720P(512, 1024, ResolutionType.UHD_720P),

    /**
     * Shares the 26 to 75 band with UHD_CN_720P but has a wider range. Slider 75 therefore gives
     * (49*31+512)*1024 here, against (49*10+512)*1024 there.
     */
    UHD_COM_720P(512, 2048, ResolutionType.UHD_720P),

    /**
     * min equals max, so the step (max-min)/24 is 0 and getCurrBitRate returns 2048*1024 for every
     * slider value.
     */
    UHD_1080P(2048, 2048, ResolutionType.UHD_1080P),

    UHD_360P_FPS(8, 15, ResolutionType.UHD_360P),

    UHD_720P_FPS(8, 20, ResolutionType.UHD_720P),

    /**
     * Uses the frame-rate type built on the 76 to 100 band: slider 76 gives 8 and slider 100 gives
     * 13.
     */
    UHD_1080P_FPS(8, 13, ResolutionType.UHD_1080P_FRAMEBIT),

    HD_CN_360P(100, 296, ResolutionType.HD_360P),

    HD_CN_720P(300, 512, ResolutionType.HD_720P),

    HD_COM_360P(100, 512, ResolutionType.HD_360P),

    HD_COM_720P(384, 2048, ResolutionType.HD_720P),

    HD_CN_360P_FPS(8, 11, ResolutionType.HD_360P),

    HD_CN_720P_FPS(11, 15, ResolutionType.HD_720P),

    HD_COM_360P_FPS(5, 15, ResolutionType.HD_360P),

    HD_COM_720P_FPS(5, 20, ResolutionType.HD_720P);

    private ResolutionType _rType;
    private int _min = 0;
    private int _max = 0;

    EResolutionMode(int min, int max, ResolutionType rType) {
        this._min = min;
        this._max = max;
        this._rType = rType;
    }

    /**
     * Converts a slider value to a bitrate; it returns 0 for UHD_1080P_FPS, whose type has no
     * bitrate mapping.
     */
    public int getCurrBitRate(int value) {
        return _rType.getResolution(_min, _max, value);
    }

    public int getCurrFrameRate(int value) {
        return _rType.getFrameRate(_min, _max, value);
    }

    /**
     * Inverse of getCurrBitRate: takes a bitrate and returns the slider value. For UHD_360P,
     * 256000 gives (250-100)/6 = 25. For a frame-rate mode it is the inverse of getCurrFrameRate.
     */
    public int getCurrHdsdValue(int value) {
        return _rType.getHdsdValue(_min, _max, value);
    }

    @Override
    public String toString() {
        // Prints the range minimum, for example "100" for UHD_360P, not the constant name.
        return String.valueOf(this._min);
    }

    /**
     * Each type pins a slider band from the arrays below and supplies the three conversions for
     * it; a type returns 0 from any conversion it does not support.
     */
    private enum ResolutionType {

        UHD_360P {//360P码率范围
            @Override
            int getFrameRate(int min, int max, int checked) {
                return getFpsResult(min, max, checked, UHD_360_VALUES);
            }

            @Override
            int getResolution(int min, int max, int checked) {
                return getResolutionResult(min, max, checked, UHD_360_VALUES);
            }

            @Override
            int getHdsdValue(int min, int max, int checked) {
                return getHDResult(min, max, checked, UHD_360_VALUES);
            }
        },

        UHD_720P {

            @Override
            int getFrameRate(int min, int max, int checked) {
                return getFpsResult(min, max, checked, UHD_720_VALUE);
            }

            @Override
            int getResolution(int min, int max, int checked) {
                return getResolutionResult(min, max, checked, UHD_720_VALUE);
            }

            @Override
            int getHdsdValue(int min, int max, int checked) {
                return getHDResult(min, max, checked, UHD_720_VALUE);
            }
        },

        UHD_1080P {

            @Override
            int getFrameRate(int min, int max, int checked) {
                return 0;
            }

            @Override
            int getResolution(int min, int max, int checked) {
                return getResolutionResult(min, max, checked, UHD_1080_VALUE);
            }

            @Override
            int getHdsdValue(int min, int max, int checked) {
                return 0;
            }
        },

        HD_360P {

            @Override
            int getFrameRate(int min, int max, int checked) {
                return getFpsResult(min, max, checked, HD_360_VALUES);
            }

            @Override
            int getResolution(int min, int max, int checked) {
                return getResolutionResult(min, max, checked, HD_360_VALUES);
            }

            @Override
            int getHdsdValue(int min, int max, int checked) {
                return getHDResult(min, max, checked, HD_360_VALUES);
            }
        },

        HD_720P {

            @Override
            int getFrameRate(int min, int max, int checked) {
                return getFpsResult(min, max, checked, HD_720_VALUE);
            }

            @Override
            int getResolution(int min, int max, int checked) {
                return getResolutionResult(min, max, checked, HD_720_VALUE);
            }

            @Override
            int getHdsdValue(int min, int max, int checked) {
                return getHDResult(min, max, checked, HD_720_VALUE);
            }
        },

        UHD_1080P_FRAMEBIT {
            @Override
            int getFrameRate(int min, int max, int checked) {
                return getFpsResult(min, max, checked, UHD_1080_VALUE);
            }

            @Override
            int getResolution(int min, int max, int checked) {
                return 0;
            }

            @Override
            int getHdsdValue(int min, int max, int checked) {
                // Applies the same linear inverse as the first branch of getHDResult, but with no
                // bitrate branch. Frame rate 10 on 8..13 gives 2*24/5+76 = 85.
                return (checked - min) * (UHD_1080_VALUE[1] - UHD_1080_VALUE[0]) / (max - min) + UHD_1080_VALUE[0];
            }
        };

        /**
         * Slider bands, inclusive at both ends; the three UHD bands cover 0 to 100 without gaps,
         * and so do the two HD bands.
         */
        private static final int[] UHD_360_VALUES = {0, 25};  //360P码率范围
        private static final int[] UHD_720_VALUE = {26, 75};  // 720P码率范围
        private static final int[] UHD_1080_VALUE = {76, 100};  //1080P码率范围

        private static final int[] HD_360_VALUES = {0, 49};  //360P HD范围
        private static final int[] HD_720_VALUE = {50, 100}; //720P HD范围

        private static int getFpsResult(int min, int max, int checked, int[] values) {
            // Multiplies before dividing, so truncation costs little. UHD_360P_FPS (8..15) at
            // slider 10 gives 10*7/25+8 = 10.
            return (checked - values[0]) * (max - min) / (values[1] - values[0]) + min;//standard帧率计算公式
        }

        private static int getHDResult(int min, int max, int checked, int[] values) {
            // A frame-rate mode passes a frame rate within min..max, which maps back as the inverse
            // of getFpsResult. For HD_CN_360P_FPS (8..11), frame rate 11 gives 3*49/3 + 0 = 49.
            // A bitrate comes multiplied by 1024, so it always lies above max.
            if (checked <= max) {
                return (checked - min) * (values[1] - values[0]) / (max - min) + values[0];
            }
            // The step is truncated. It falls back to 1 when the device range is narrower than the
            // band, avoiding division by zero.
            int third = 1;
            if ((max - min) / (values[1] - values[0]) != 0) {
                third = (max - min) / (values[1] - values[0]);
            }
            // Undoes getResolutionResult with the band start folded in. UHD_COM_720P at 2031*1024
            // gives (2031-(512-26*31))/31 = 2325/31 = 75.
            return (checked / 1024 - (min - (values[0] * third))) / (third);
        }

        private static int getResolutionResult(int min, int max, int checked, int[] values) {
            // Divides the range by the band width before multiplying, so the step truncates.
            // UHD_360P steps by 156/25 = 6, and slider 25 reaches 250*1024 rather than 256*1024.
            return ((checked - values[0]) * ((max - min) / (values[1] - values[0])) + min) * 1024;
        }

        abstract int getFrameRate(int min, int max, int checked);

        abstract int getResolution(int min, int max, int checked);

        abstract int getHdsdValue(int min, int max, int checked);
    }

}
