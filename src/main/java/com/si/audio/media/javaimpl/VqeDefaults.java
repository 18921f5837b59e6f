/*
 * Holds one shared VqeConfig whose values a static block sets once, on class load.
 */
package com.si.audio.media.javaimpl;

public abstract class VqeDefaults {
    static VqeWrapper.VqeConfig defaults = new VqeWrapper.VqeConfig();
    static {
        defaults.aecMode = 2;
        defaults.nlpMode = 0;
        defaults.agcMode = 3;
        defaults.farendGain = 10;
        defaults.micGain = 10;
        defaults.delayFrames = 3;
        defaults.tailLength = 20;

        // VqeWrapper passes its own constructor argument instead, so it does not use this value.
        defaults.channelCount = 7;

    }
}
