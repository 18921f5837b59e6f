package com.zendevo.zendevo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A TSL model with the two properties the device list reads. */
    private static final String NAME_AND_MAC_TSL = "{\"properties\":["
            + "{\"id\":\"deviceName\",\"name\":\"Name\",\"valueType\":{\"type\":\"string\"}},"
            + "{\"id\":\"macAddr\",\"name\":\"MAC address\",\"valueType\":{\"type\":\"string\"}}],\"functions\":[]}";

    @Test
    public void afterLogInTheAppsMqttConnectionBringsAChimesGoingOfflineToTheDeviceTab() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The client id is the data field of the mqttAppClientId reply; subscribed looks for it
        // among the broker's subscribers further down.
        String clientId = new JSONObject(JobTestSupport.gateway("service=mqttAppClientId&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getString("data");
        // A photo doorbell and the chime that rings for it.
        CloudServer.iotDevice("ann@mail.test", "-12-16-", "photo-bell-v1", "0062AA0B0C0E", "Front door", NAME_AND_MAC_TSL);
        // iotDevice answers the chime's id on the cloud, which becomes part of the offline topic
        // checked below.
        String chime = CloudServer.iotDevice("ann@mail.test", "-41-42-168-", "chime-v2", "0062AA0B0C0D", "Door chime", NAME_AND_MAC_TSL);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // Waits until the app's ringbell list has one entry and the device tab's header is in the
        // layout, ready to be tapped.
        JobTestSupport.until(() -> AppGlobals.ringbells.size() == 1 && main.findViewById(R.id.tv_head_device) != null, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.tv_ringbell_offline_tip) != null, 30);
        assertEquals("Door chime", ((TextView) main.findViewById(R.id.device_name_tv)).getText().toString());
        // Before the power change the tip shows the online text, so the wait after the power-off
        // sees a real switch.
        assertEquals(main.getString(R.string.snapshot_device_detail_online_el),
                ((TextView) main.findViewById(R.id.tv_ringbell_offline_tip)).getText().toString());

        // The app listens on the broker, under the client id the cloud gave it, for the chime going away.
        JobTestSupport.until(() -> subscribed("/device/chime-v2/" + chime + "/offline", clientId), 30);
        // The chime is powered off only once the app has subscribed, so the offline message has a
        // listener.
        CloudServer.iotPower(chime, false);
        JobTestSupport.until(() -> main.getString(R.string.snapshot_device_detail_offline_el).equals(
                ((TextView) main.findViewById(R.id.tv_ringbell_offline_tip)).getText().toString()), 30);
    }

    /**
     * Wraps the newline-separated subscriber list in newlines so only a whole line matches: with
     * subscribers abc and xy, client id xy matches but ab does not. A failed lookup answers false,
     * so until keeps polling.
     */
    private static boolean subscribed(String topic, String clientId) {
        try {
            return ("\n" + CloudServer.mqttSubscribers(topic) + "\n").contains("\n" + clientId + "\n");
        } catch (Exception e) {
            return false;
        }
    }
}
