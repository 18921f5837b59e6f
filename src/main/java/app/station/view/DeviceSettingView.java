/*
 * Device settings screen callbacks: deleting a Bpi entry, pushing volume, LED and prompt-voice
 * values into controls, and signalling upgrade, stream-type, motion-config and failure states.
 */
package app.station.view;

public interface DeviceSettingView {
    void setDeleteBpiSuccess();

    void setDeleteBpiFail();

    void setVolume(int volume);

    void setLedEnable(boolean enable);

    void setPromptVoiceEnable(boolean enable);

    void showUpgradeDot();

    void onGetStreamType();

    void setFailUI();

    void onGetMotionConfigSucc();
}
