/*
 * Callbacks that NvrEventHandler calls on each registered listener for handle, raw event, IPC list
 * and channel-value messages.
 */
package device.events;

import java.util.List;

public interface EventListener2 {
    void onChannelValueChanged(int value, int channelID, String macAddr);

    void onEventData(String data);

    void onHandleChanged(String macAddr);

    void onIpcListReceived(List ipcInfos, String macAddr);
}
