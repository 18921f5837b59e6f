package com.zendevo.zendevo.module.iot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.iot.ui.BooleanViewHolder;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class IOTTslDisplayActivityTest {

    /** A chime's TSL model: its name and MAC, and its night-light schedule, an object with a switch in it. */
    private static final String CHIME_TSL = "{\"properties\":["
            + "{\"id\":\"deviceName\",\"name\":\"Name\",\"valueType\":{\"type\":\"string\",\"expands\":{\"readOnly\":false}},"
            + "\"expands\":{\"readOnly\":false}},"
            + "{\"id\":\"macAddr\",\"name\":\"MAC address\",\"valueType\":{\"type\":\"string\"}},"
            + "{\"id\":\"nlSchedule\",\"name\":\"Night light schedule\",\"valueType\":{\"type\":\"object\",\"properties\":["
            + "{\"id\":\"enable\",\"name\":\"On schedule\",\"valueType\":{\"type\":\"boolean\"}}]},"
            + "\"expands\":{\"readOnly\":false}}],\"functions\":[]}";

    @Test
    public void aSwitchInTheChimesNightLightScheduleIsSavedOnTheCloud() throws Exception {
        IOTRingBellActivity settings = chimeSettings();

        // Its night-light schedule opens as a list of its own properties; the user turns the switch on and saves.
        ListView rows = settings.findViewById(R.id.lv_iot_function_list);
        shadowOf(Looper.getMainLooper()).idle();
        int row = 0;
        while (!"nlSchedule".equals(((PropertyValue) rows.getAdapter().getItem(row)).getProperty())) {
            row++;
        }
        rows.performItemClick(rows.getChildAt(row), row, row);
        IOTTslDisplayActivity schedule = Robolectric.buildActivity(IOTTslDisplayActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        ListView switches = schedule.findViewById(R.id.lv_iot_function_list);
        shadowOf(Looper.getMainLooper()).idle();
        ((BooleanViewHolder) switches.getChildAt(0).getTag()).toggle.performClick();
        schedule.findViewById(R.id.ly_navigate_save).performClick();

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.until(() -> "{\"enable\":true}".equals(reported(openId, "nlSchedule")), 30);
        JobTestSupport.until(schedule::isFinishing, 10);
    }

    /**
     * Binds a chime (its night-light schedule off) to a new account, logs in and opens the chime's settings
     * from its card on the device tab.
     */
    static IOTRingBellActivity chimeSettings() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String chime = CloudServer.iotDevice("ann@mail.test", "-41-42-168-", "chime-v2", "0062AA0B0C0D", "Door chime", CHIME_TSL);
        CloudServer.iotReport(chime, "{\"nlSchedule\":{\"enable\":false}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> AppGlobals.groupItems.size() == 1 && main.findViewById(R.id.tv_head_device) != null, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.device_name_tv) != null, 30);
        ((View) main.findViewById(R.id.device_name_tv).getParent()).performClick();
        return Robolectric.buildActivity(IOTRingBellActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The value the cloud holds for the chime's property. */
    private static String reported(String openId, String property) {
        try {
            JSONArray properties = new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId))
                    .getJSONObject("data").getJSONArray("ilksList").getJSONObject(0).getJSONArray("properties");
            for (int i = 0; i < properties.length(); i++) {
                if (properties.getJSONObject(i).getString("property").equals(property)) {
                    return properties.getJSONObject(i).getString("value");
                }
            }
        } catch (Exception e) {
            // not yet
        }
        return null;
    }
}
