/*
 * Declares the calls the doorbell call screen takes from its presenter: connection progress, login
 * failure, a credentials prompt, video start and stop, network speed, answer state, accept and
 * refuse, and the open or closed state of audio, talk, capture and recording.
 */
package app.ui;

import com.zendevo.zendevo.entity.Camera;

/**
 * The doorbell call screen, as DoorbellCallPresenter reports to it.
 */
public interface DoorbellViewCallback {
    void showConnectingView(String message);

    void onLoginDeviceFaild(Camera camera, int messageResId);

    void forwardConfirmUserOrPassword(String name);

    void onOpenVideoSucc(int handle);

    void startDrawVideoData(Camera camera);

    void stopLiveVideoView(Camera camera);

    void getCurrNetFlowSpeed();

    void QueryAnswerState(int state);

    void call_accept();

    void call_refuse();

    void audioOpenStatus();

    void audioCloseStatus();

    void talkOpenStatus();

    void talkCloseStatus();

    void onListerTalkDecibel(int decibel);

    void onCaptureSuccess(String path);

    void recordOpenStatus(String path);

    void recordOpenFail();

    void recordCloseSatus();

    void recordingStatus();
}
