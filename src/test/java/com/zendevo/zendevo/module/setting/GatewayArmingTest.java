package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GatewayArmingTest {

    @Test
    public void theGatewayCardOnTheDeviceTabArmsTheGatewayOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.gateway("service=add_gw_device&macAddress=00620E0A0B0C&type=1&deviceName=Hall&openId=" + openId);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // Once the home list has loaded the gateway, the user opens the device tab.
        JobTestSupport.until(() -> AppGlobals.eventItems.size() == 1 && main.findViewById(R.id.tv_head_device) != null, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.gateway_name_tv) != null, 30);
        assertEquals("Hall", ((TextView) main.findViewById(R.id.gateway_name_tv)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.arming_layout).performClick();
        JobTestSupport.until(() -> defense(openId) == 1, 30);
    }

    private static int defense(String openId) {
        try {
            return new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId)).getJSONObject("data")
                    .getJSONArray("iotGwList").getJSONObject(0).getInt("defenseStatus");
        } catch (Exception e) {
            return -1;
        }
    }
}
