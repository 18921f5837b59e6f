package com.zendevo.zendevo.module.iot;

import static org.junit.Assert.assertEquals;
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

    /** A chime's TSL model: its name and MAC, and its night-light schedule, an object with a switch and an object in it. */
    private static final String CHIME_TSL = "{\"properties\":["
            + "{\"id\":\"deviceName\",\"name\":\"Name\",\"valueType\":{\"type\":\"string\",\"expands\":{\"readOnly\":false}},"
            + "\"expands\":{\"readOnly\":false}},"
            + "{\"id\":\"macAddr\",\"name\":\"MAC address\",\"valueType\":{\"type\":\"string\"}},"
            + "{\"id\":\"nlSchedule\",\"name\":\"Night light schedule\",\"valueType\":{\"type\":\"object\",\"properties\":["
            + "{\"id\":\"enable\",\"name\":\"On schedule\",\"valueType\":{\"type\":\"boolean\"}},"
            + "{\"id\":\"time\",\"name\":\"Time\",\"valueType\":{\"type\":\"object\",\"properties\":["
            + "{\"id\":\"on\",\"name\":\"At a set time\",\"valueType\":{\"type\":\"boolean\"}}]}}]},"
            + "\"expands\":{\"readOnly\":false}}],\"functions\":[]}";

    @Test
    public void aSwitchInTheChimesNightLightScheduleIsSavedOnTheCloud() throws Exception {
        IOTRingBellActivity settings = chimeSettings();

        // Its night-light schedule opens as a list of its own properties; its time, an object too, as a list of its own.
        ListView rows = settings.findViewById(R.id.lv_iot_function_list);
        shadowOf(Looper.getMainLooper()).idle();
        int row = row(rows, "nlSchedule");
        rows.performItemClick(rows.getChildAt(row), row, row);
        IOTTslDisplayActivity schedule = Robolectric.buildActivity(IOTTslDisplayActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        ListView switches = schedule.findViewById(R.id.lv_iot_function_list);
        shadowOf(Looper.getMainLooper()).idle();
        row = row(switches, "time");
        switches.performItemClick(switches.getChildAt(row), row, row);
        IOTTslDisplayActivity time = Robolectric.buildActivity(IOTTslDisplayActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        assertEquals(0, row(time.findViewById(R.id.lv_iot_function_list), "on"));

        // The user turns the schedule's switch on and saves the schedule.
        ((BooleanViewHolder) switches.getChildAt(row(switches, "enable")).getTag()).toggle.performClick();
        schedule.findViewById(R.id.ly_navigate_save).performClick();

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.until(() -> "{\"enable\":true,\"time\":{\"on\":false}}".equals(reported(openId, "nlSchedule")), 30);
        JobTestSupport.until(schedule::isFinishing, 10);
    }

    /**
     * Binds a chime (its night-light schedule off) to a new account, logs in and opens the chime's settings
     * from its card on the device tab.
     */
    static IOTRingBellActivity chimeSettings() throws Exception {
        return chimeSettings("chime-v2", "0062AA0B0C0D", CHIME_TSL, "{\"nlSchedule\":{\"enable\":false,\"time\":{\"on\":false}}}");
    }

    /** The same, for a chime of the product and MAC given, with its TSL model and its first report. */
    private static IOTRingBellActivity chimeSettings(String product, String mac, String tsl, String report) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String chime = CloudServer.iotDevice("ann@mail.test", "-41-42-168-", product, mac, "Door chime", tsl);
        CloudServer.iotReport(chime, report);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> AppGlobals.ringbells.size() == 1 && main.findViewById(R.id.tv_head_device) != null, 30);
        // Home has loaded: its last answers (each reloads the list and takes the MQTT listener) are in.
        JobTestSupport.until(JobTestSupport::answered, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.device_name_tv) != null, 30);
        ((View) main.findViewById(R.id.device_name_tv).getParent()).performClick();
        return Robolectric.buildActivity(IOTRingBellActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The row of the property in the list of a TSL screen. */
    private static int row(ListView list, String property) {
        int row = 0;
        while (!property.equals(((PropertyValue) list.getAdapter().getItem(row)).getProperty())) {
            row++;
        }
        return row;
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

    @Test
    public void aNightLightScheduleThatHoldsItsStartInMillisecondsIsSavedOnTheCloud() throws Exception {
        // The schedule also holds the time it was set up, in milliseconds, beyond the range of an int.
        IOTRingBellActivity settings = chimeSettings("chime-v3", "0062AA0B0C1E",
                CHIME_TSL.replace("{\"id\":\"enable\"", "{\"id\":\"start\",\"name\":\"Since\",\"valueType\":{\"type\":\"int\"}},{\"id\":\"enable\""),
                "{\"nlSchedule\":{\"enable\":false,\"time\":{\"on\":false},\"start\":1766300000000}}");
        ListView rows = settings.findViewById(R.id.lv_iot_function_list);
        shadowOf(Looper.getMainLooper()).idle();
        int row = row(rows, "nlSchedule");
        rows.performItemClick(rows.getChildAt(row), row, row);
        IOTTslDisplayActivity schedule = Robolectric.buildActivity(IOTTslDisplayActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        ListView switches = schedule.findViewById(R.id.lv_iot_function_list);
        shadowOf(Looper.getMainLooper()).idle();

        // The user turns the schedule's switch on and saves the schedule; its start goes back unchanged.
        ((BooleanViewHolder) switches.getChildAt(row(switches, "enable")).getTag()).toggle.performClick();
        schedule.findViewById(R.id.ly_navigate_save).performClick();

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.until(() -> "{\"enable\":true,\"time\":{\"on\":false},\"start\":1766300000000}".equals(reported(openId, "nlSchedule")), 30);
        JobTestSupport.until(schedule::isFinishing, 10);
    }
}
