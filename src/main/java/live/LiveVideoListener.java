package live;

import android.graphics.Bitmap;

import com.ixtevex.sdk.FrameData;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * The view of a live stream, as the live-video presenters report to it: an NVR channel view
 * (LiveVideoFramePresenter) or a camera tile (MultiLiveVideoPresenter). A view overrides the
 * reports of the stream it shows; the others do nothing.
 */
public interface LiveVideoListener {
    default void showConnectingView(String message) {
    }

    default void setConnectState(int state) {
    }

    default void onOpenVideoSucc(int value) {
    }

    default void onOpenVideoFaild(int errorResId) {
    }

    default void startDrawVideoData(NVR nvr) {
    }

    default void stopLiveVideoView(NVR nvr) {
    }

    default void startDrawVideoData(Camera camera) {
    }

    default void stopLiveVideoView(Camera camera) {
    }

    default void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
    }

    default void forwardChangeUserOrPassword(String macAddr) {
    }

    default void forwardConfirmUserOrPassword(String macAddr) {
    }

    default void getCurrNetFlowSpeed() {
    }

    default void loadFlipView(int value) {
    }

    default void loadMirroView(int value) {
    }

    default void openAudioSuccess() {
    }

    default void openAudioFaild() {
    }

    default void closeAudioSuccess() {
    }

    default void closeAudioFaild() {
    }

    default void audioOpenStatus() {
    }

    default void audioCloseStatus() {
    }

    default void talkOpenStatus() {
    }

    default void talkCloseStatus() {
    }

    default void ResetVolume() {
    }

    default void recordOpenStatus() {
    }

    default void recordCloseSatus() {
    }

    default void recordingStatus() {
    }

    default void loadAlexaWakeupView(Camera camera) {
    }

    default void resetSleepTimerSuccess() {
    }

    default void resetSleepTimerFail() {
    }

    /** The first frame drawn: the decoded picture (soft decode) or the key frame (hard decode). */
    default void liveVideoFirstFramePlay(Bitmap bitmap) {
    }

    default void liveVideoFirstFramePlay(FrameData frame) {
    }

    /** A snapshot taken from the drawn picture, under the name that the snapshot was asked with. */
    default void snapBySoftdecodeCallBack(String fileName, Bitmap bitmap) {
    }
}
