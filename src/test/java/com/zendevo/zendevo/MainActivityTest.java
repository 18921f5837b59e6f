package com.zendevo.zendevo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void afterLogInTheAppConnectsToTheCloudsMqttBrokerWithTheClientIdTheCloudHandsOut() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String clientId = new JSONObject(JobTestSupport.gateway("service=mqttAppClientId&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getString("data");

        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        JobTestSupport.until(() -> connected(clientId), 30);
    }

    private static boolean connected(String clientId) {
        try {
            return CloudServer.mqttClients().contains(clientId + "\n");
        } catch (Exception e) {
            return false;
        }
    }
}
