package video;

/**
 * What the PTZ, preset, detection, mirror and more-function panels of a live view call back on
 * the screen that hosts them.
 */
public interface LiveVideoView3 {
    /** Saves the current frame as the picture of the preset just added under presetName. */
    void collectPresetPic(String presetName);
}
