package com.zendevo.zendevo.entity.basestation;

/**
 * These are option codes 0 to 3, not hertz: FREQUENCY_50 is 0 and FREQUENCY_60 is 1.
 */
public interface PowerFrequency {

    /**
     * frequency conversion 50
     * <p/>
     * 频率转换50
     */

    int FREQUENCY_50 = 0;
    /**
     * frequency transform 60
     * <p/>
     * 频率转换60
     */
    int FREQUENCY_60 = 1;
    /**
     * Outdoor
     * <p/>
     * 户外
     */
    int FREQUENCY_OUTDOOR = 2;
    /**
     * Night
     * <p/>
     * 夜间
     */

    int FREQUENCY_NIGHT = 3;


}
