/*
 * Runs the smart tab's home mode against the cloud with one owned camera and checks what the cloud
 * and the camera end up holding. Each test starts the cloud, activates an account with a camera,
 * logs in and waits for the camera's name item before opening the smart tab. One test saves a
 * switch on the per-device mode screen and reads it back through smartSettingQuery. The other two
 * start the mode and poll the run log through log.
 */
package com.zendevo.zendevo.module.smartmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import stubs.shadows.device.StandInDevice;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesSmartModelSetingActivityTest {

    @Test
    public void theHomeModeSwitchesSetForACameraAreStoredOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ll_remove_ipc) != null, 30);
        // The started intent is checked for its target before being built, so a wrong screen fails
        // here and not later.
        main.findViewById(R.id.ll_remove_ipc).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DevicesSmartModelSetingActivity.class.getName(), next.getComponent().getClassName());

        DevicesSmartModelSetingActivity modes = Robolectric.buildActivity(DevicesSmartModelSetingActivity.class, next).setup().get();
        ListView list = modes.findViewById(R.id.listview);
        JobTestSupport.until(() -> list.findViewById(R.id.tb_messages) != null, 30);
        // The first tb_messages toggle in the list is the camera's message switch, stored on the
        // cloud as messageNoti "1".
        list.findViewById(R.id.tb_messages).performClick();
        modes.findViewById(R.id.ly_navigate_save).performClick();
        JobTestSupport.until(modes::isFinishing, 30);

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // settingJson is a string holding a JSON array, so it is parsed a second time; entry 0
        // belongs to the account's only camera.
        JSONObject stored = new JSONArray(new JSONObject(JobTestSupport.gateway(
                "service=smartSettingQuery&switchType=0&openId=" + openId)).getJSONObject("data").getString("settingJson")).getJSONObject(0);
        assertEquals("1", stored.getString("messageNoti"));
        assertTrue(stored.getString("mac").length() > 0);
    }

    @Test
    public void startingTheHomeModeAppliesItToTheCameraAndLogsTheRun() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        // The camera reports its capability words and watches for motion.
        cam.set("ability", new JSONObject().put("ability", new JSONArray().put(0).put(0).put(0)));
        // Motion detection starts on, so the run's effect shows as enable dropping to 0.
        cam.set("motionDetect", new JSONObject().put("enable", 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.iv_step_start_2) != null, 30);
        // Starting the mode gives the test nothing to wait on, so it polls the cloud's run log
        // instead.
        main.findViewById(R.id.iv_step_start_2).performClick();

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.until(() -> log(openId).length() > 0, 60);
        // Each log entry's logContentJson is a JSON array in string form; its first element names
        // the camera acted on.
        JSONObject run = new JSONArray(new JSONArray(log(openId)).getJSONObject(0).getString("logContentJson")).getJSONObject(0);
        assertEquals("Porch", run.getString("DeviceName"));
        // The run reached the camera: its motionDetect enable is now 0.
        assertEquals(0, cam.setting("motionDetect").getInt("enable"));

        // The smart tab's log lists the run under its day.
        SettingJobs.click(main.findViewById(R.id.iv_navigate_rule_logs));
        SmartExecuteLogActivity logs = Robolectric.buildActivity(SmartExecuteLogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ExpandableListView days = logs.findViewById(R.id.listview);
        JobTestSupport.until(() -> days.getExpandableListAdapter() != null, 20);
        // The child view is built straight from the adapter, with no view to reuse, so it can be
        // read without the list laying out.
        View entry = days.getExpandableListAdapter().getChildView(0, 0, true, null, days);
        assertEquals("Porch", ((TextView) entry.findViewById(R.id.tv_device_name)).getText().toString());
    }

    @Test
    public void aRunLogsACameraWhoseNameHasACommaUnderItsWholeName() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // A comma in the name checks that the log keeps it as one whole DeviceName.
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch, left");
        cam.set("ability", new JSONObject().put("ability", new JSONArray().put(0).put(0).put(0)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.iv_step_start_2) != null, 30);
        main.findViewById(R.id.iv_step_start_2).performClick();

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.until(() -> log(openId).length() > 0, 60);
        JSONObject run = new JSONArray(new JSONArray(log(openId)).getJSONObject(0).getString("logContentJson")).getJSONObject(0);
        assertEquals("Porch, left", run.getString("DeviceName"));
        // The logged mac must match the camera's own, tying the entry to this device.
        assertEquals(cam.mac, run.getString("mac"));
    }

    /**
     * Returns the account's run log as JSON text. It returns "" while the data array is empty or
     * the query or parsing throws, so until keeps polling instead of failing.
     */
    private static String log(String openId) {
        try {
            JSONArray runs = new JSONObject(JobTestSupport.gateway("service=smartExecuteLogQuery&openId=" + openId)).getJSONArray("data");
            return runs.length() == 0 ? "" : runs.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
