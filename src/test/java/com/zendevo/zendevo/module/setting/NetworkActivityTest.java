/*
 * Drives the Wi-Fi screen as a user would. A fake camera is seeded with one encrypted network, and
 * the screen is opened from the settings hub's Wi-Fi row. The network is then picked, its password
 * typed and confirmed, and the test reads what the fake camera stored. Each step waits on the
 * shown list or the camera's settings rather than on a fixed delay.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {

    @Test
    public void choosingANetworkAndItsPasswordMovesTheCameraToIt() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("devInfo", "wifiType", 1);
        jobs.device.put("WifiList", "list", new JSONArray()
                .put(new JSONObject().put("ssid", "Garden").put("isEncrypt", 1).put("encrypType", 4).put("quality", 80)));
        NetworkActivity wifi = Robolectric.buildActivity(NetworkActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ll_wifi_view_root)).setup().get();
        ListView list = wifi.findViewById(R.id.lv_wifisetting);
        // The fake lists only Garden, yet the wait asks for more than one row; row 0 is the one
        // clicked below and taken as Garden.
        JobTestSupport.until(() -> list.getAdapter().getCount() > 1, 20);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = SettingJobs.dialogWith(R.id.edt_wifi_pwd);
        ((EditText) dialog.findViewById(R.id.edt_wifi_pwd)).setText("garden-pw1");
        SettingJobs.click(dialog.findViewById(R.id.btn_wifi_goon));

        JobTestSupport.until(() -> "Garden".equals(jobs.device.setting("WifiConfig").optString("ssid")), 20);
        assertEquals("garden-pw1", jobs.device.setting("WifiConfig").optString("psk"));
    }
}
