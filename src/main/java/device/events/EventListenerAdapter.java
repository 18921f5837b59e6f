/*
 * Gives every EventListener2 callback an empty body, so a subclass overrides only the events it
 * needs and the rest are ignored.
 */
package device.events;

import java.util.List;

public abstract class EventListenerAdapter implements EventListener2 {
    @Override
    public void onHandleChanged(String macAddr) {
    }

    @Override
    public void onChannelValueChanged(int value, int channelID, String macAddr) {
    }

    @Override
    public void onEventData(String data) {
    }

    @Override
    public void onIpcListReceived(List ipcInfos, String macAddr) {
    }
}
