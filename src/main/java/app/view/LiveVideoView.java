/*
 * Callbacks through which a live-video presenter drives a camera screen: connecting and video
 * drawing, the result of opening video, forwarding to credential and wizard screens, network
 * speed, the on and off states of audio, talk and recording, and the talk decibel level.
 */
package app.view;

import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * The live view of a base-station camera, as BpiLiveVideoPresenter drives it.
 */
public interface LiveVideoView {
    void showConnectingView(String macAddr);

    void startDrawVideoData(BaseStation baseStation);

    void stopLiveVideoView(BaseStation baseStation);

    void onOpenVideoSucc(int channelNo);

    void onOpenVideoFaild(int errorResId);

    void forwardChangeUserOrPassword(String macAddr);

    void forwardConfirmUserOrPassword(String macAddr);

    void forwardSettingWizard();

    void getCurrNetFlowSpeed();

    void audioOpenStatus();

    void audioCloseStatus();

    void talkOpenStatus();

    void talkCloseStatus();

    void onListerTalkDecibel(int decibel);

    void recordOpenStatus();

    void recordCloseSatus();

    void recordingStatus();
}
