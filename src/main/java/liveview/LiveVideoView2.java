package liveview;

/**
 * What the PTZ and preset panels of a live view call back on the screen that hosts them.
 */
public interface LiveVideoView2 {
    /** Closes the open panel and shows the live view's menu again. */
    void resetLiveVideoMenuView();

    /** Captures the current frame and asks for a name to save it as a favourite position. */
    void shwoAddFavoritePlacesDialog();
}
