/*
 * Callback contract for base-station events. BaseStationEventDispatcher calls one method per event
 * code, always passing the station MAC taken from the message (empty when none came with it),
 * along with the raw payload bytes, values parsed from its JSON, or both.
 */
package app.basestation.event;

import com.zendevo.zendevo.entity.basestation.EventAbilityModel;
import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;

public interface BaseStationEventListener2 {

    void onRecordEvent(byte[] data, String mac);

    void onBpiStatusChanged(EventBpiStatusChg status, String mac);

    void onMotionEvent(byte[] data, String mac);

    void onAbilityChanged(EventAbilityModel model,byte[] data, String mac);

    void onStateChanged(int state, int channel,byte[] data, String mac);

    void onHandleChanged(byte[] data, String mac);

    void onVideoStateChanged(EventVideoStateCHG state, byte[] data, String mac);

    void onAlarmEvent(byte[] data, String mac);

    void onTalkEvent(byte[] data, String mac);

    void onStateChannelChanged(int state, int channel, String mac);

    void onPushEvent(byte[] data, String mac);

    void onChannelChanged(int channel, String mac);
}
