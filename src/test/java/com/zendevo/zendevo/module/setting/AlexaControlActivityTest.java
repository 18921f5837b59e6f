/*
 * Gives the camera a voice-control name in the cloud first, then switches Alexa on in its screen
 * and checks both sides. The cloud's Alexa/Google status for the MAC must turn 1, and the camera's
 * SmartSpeaker setting must have enable 1.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlexaControlActivityTest {

    @Test
    public void switchingAlexaOnForANamedCameraEnablesItOnTheCameraAndTheCloud() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // The name the camera was given for voice control earlier (its name screen is not in the app).
        SettingJobs.cloud("user_ipc_setting_v2_0.update_smart_device_name_and_region",
                "&macAddr=" + jobs.device.mac + "&name=Porch&regionCode=US");
        AlexaControlActivity alexa = Robolectric.buildActivity(AlexaControlActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_switch_alexa)).setup().get();
        // The test waits until the rename row shows before it clicks the toggle.
        JobTestSupport.until(() -> alexa.findViewById(R.id.ll_change_alexa_name).isShown(), 20);
        SettingJobs.click(alexa.findViewById(R.id.tb_switch_alexa));

        JobTestSupport.until(() -> status(jobs.device.mac) == 1, 20);
        assertEquals(1, jobs.device.setting("SmartSpeaker").optInt("enable"));
    }

    private static int status(String mac) {
        try {
            JSONObject reply = SettingJobs.cloud("user_ipc_setting_v2_0.get_alexa_google_status", "&deviceId=" + mac);
            return reply.getJSONArray("data").getJSONObject(0).getInt("status");
        } catch (Exception e) {
            // Any failure of the cloud call or of reading data[0].status becomes an unchecked
            // exception, so status needs no throws clause and fits the polling lambda.
            throw new IllegalStateException(e);
        }
    }
}
