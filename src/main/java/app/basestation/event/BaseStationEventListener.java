/*
 * No-op adapter for BaseStationEventListener2: every callback has an empty body, so a subclass
 * overrides only the events it needs and can be passed to BaseStationEventManager.addListener.
 */
package app.basestation.event;

import com.zendevo.zendevo.entity.basestation.EventAbilityModel;
import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;

public abstract class BaseStationEventListener implements BaseStationEventListener2 {

    public void onRecordEvent(final byte[] data, final String mac) {

    }

    public void onStateChannelChanged(final int state, final int channel, final String mac){

    }

    /**
     * data is the raw JSON payload that state was parsed from, passed alongside the parsed model.
     */
    public void onVideoStateChanged(final EventVideoStateCHG state, final byte[] data, final String mac) {

    }

    public void onStateChanged(final int state,final int channel ,final byte[] data, final String mac) {

    }

    public void onMotionEvent(byte[] data, String mac) {

    }

    public void onHandleChanged(byte[] data, String mac) {

    }

    public void onAlarmEvent(byte[] data, String mac) {

    }

    public void onPushEvent(byte[] data, String mac) {

    }

    public void onTalkEvent(byte[] data, String mac) {

    }

    public void onAbilityChanged(EventAbilityModel model, byte[] data, String mac) {

    }

    public void onChannelChanged(int channel, String mac) {

    }

    public void onBpiStatusChanged(EventBpiStatusChg status, String mac) {

    }

}
