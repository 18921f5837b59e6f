/*
 * Drives the gateway's screens under Robolectric and checks each change against a local cloud
 * reached through JobTestSupport.gateway. Each test builds a fresh account holding one gateway
 * with annsGateway and logs in with deviceTab. It then walks from the device tab's gateway card to
 * the detail and settings screens, acts as a user would, and reads the cloud's own reply to
 * confirm the change was kept. No screen is started by the system: each next activity is built
 * from the intent the previous tap answered, so tap, build and setup must follow the navigation
 * path in order. The helpers cloud, alarmCalls and defense swallow request errors, so a failed
 * request only makes a JobTestSupport.until condition read false.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.live.LiveJobs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/**
 * Robolectric simulates activities, views and the main looper in the JVM. Every test creates its
 * own account and gateway, and deviceTab guards against a gateway list left in AppGlobals by an
 * earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayArmingTest {

    @Test
    public void theGatewayCardOnTheDeviceTabArmsTheGatewayOnTheCloud() throws Exception {
        // The openId names the account in every later cloud request of this test.
        String openId = annsGateway();
        MainActivity main = deviceTab();
        // The card shows the name the gateway was added with in annsGateway, which shows that the
        // device tab has read the cloud's list.
        assertEquals("Hall", ((TextView) main.findViewById(R.id.gateway_name_tv)).getText().toString());

        // Running the tasks posted to the main looper lets the tab finish setting up before the
        // arming layout is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.arming_layout).performClick();
        // defense reads defenseStatus from the cloud and answers -1 on any failure, so this wait
        // ends only when the cloud reports 1 for the gateway.
        JobTestSupport.until(() -> defense(openId) == 1, 30);
    }

    @Test
    public void theGatewaysVoiceLanguageIsChosenInItsSettingsAndKeptByTheCloud() throws Exception {
        String openId = annsGateway();
        // settings walks from the device tab through the gateway card and its detail screen, and
        // answers the settings activity.
        GatewaySettingActivity settings = settings(deviceTab());
        // The language screen is built from the intent answered by tapping the language row of the
        // settings screen.
        GatewayLanguageActivity language = Robolectric.buildActivity(GatewayLanguageActivity.class,
                SettingJobs.tap(settings, R.id.rl_gateway_language)).setup().get();
        // The gateway speaks English as it leaves the factory.
        JobTestSupport.until(() -> language.findViewById(R.id.iv_host_lan_en).getVisibility() == View.VISIBLE, 20);

        // The test waits for the language screen to finish before querying, so the query runs
        // after the save.
        SettingJobs.click(language.findViewById(R.id.rl_lan_ger));
        JobTestSupport.until(language::isFinishing, 20);
        // The ivid comes from the first entry of iotGwList in the allDevices reply and is passed
        // to queryLanguage, whose data field must now read GER.
        assertEquals("GER", new JSONObject(JobTestSupport.gateway("service=queryLanguage&ivid="
                + new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId)).getJSONObject("data")
                .getJSONArray("iotGwList").getJSONObject(0).getString("ivid") + "&openId=" + openId)).getString("data"));
    }

    @Test
    public void twoTextNumbersAndACallNumberAreSavedFromTheAlarmSettingsAndKeptByTheCloud() throws Exception {
        String openId = annsGateway();
        // The ivid is read once up front because queryAlarmCalls is keyed by it.
        String ivid = ivid(openId);
        GatewayAlarmSettingActivity alarm = Robolectric.buildActivity(GatewayAlarmSettingActivity.class,
                SettingJobs.tap(settings(deviceTab()), R.id.rl_gateway_alarmsetting)).setup().get();
        // Both field pairs of the text-number row are filled, each with area code 44, so the cloud
        // lists them as 44-7700900123 and 44-7700900124.
        savePhones(alarm, R.id.tl_push_phone_number, "7700900123", "7700900124");
        // The check matches the raw reply text, so the order of the numbers and the JSON spacing
        // must match exactly.
        assertTrue(alarmCalls(ivid, openId).contains("\"alarmSMS\":[\"44-7700900123\",\"44-7700900124\"]"));
        // Only the first field pair is filled for the call row, so alarmCall holds one entry.
        savePhones(alarm, R.id.tl_gateway_alarm_phone, "7700900125");
        assertTrue(alarmCalls(ivid, openId).contains("\"alarmCall\":[\"44-7700900125\"]"));
    }

    @Test
    public void aTextNumberWithHyphensShowsWholeWhenItsListIsOpenedAgain() throws Exception {
        annsGateway();
        GatewayAlarmSettingActivity alarm = Robolectric.buildActivity(GatewayAlarmSettingActivity.class,
                SettingJobs.tap(settings(deviceTab()), R.id.rl_gateway_alarmsetting)).setup().get();
        // A number with hyphens is saved to find out whether it survives a round trip through the
        // cloud.
        savePhones(alarm, R.id.tl_push_phone_number, "770-090-0123");
        // Runs whatever the finished phone screen left on the main looper before the same row is
        // opened again.
        shadowOf(Looper.getMainLooper()).idle();
        GatewayAlarmPhoneSettingActivity phones = Robolectric.buildActivity(GatewayAlarmPhoneSettingActivity.class,
                SettingJobs.tap(alarm, R.id.tl_push_phone_number)).setup().get();
        EditText number = phones.findViewById(R.id.et_phone_number_1);
        // The field fills only once the reopened screen loads the saved numbers, so the test waits
        // for text before comparing.
        JobTestSupport.until(() -> number.getText().length() > 0, 20);
        // The whole text must come back, hyphens included, so a number cut at a hyphen fails here.
        assertEquals("770-090-0123", number.getText().toString());
    }

    /** Opens the phone list of that row, types the numbers (area code 44) and saves: the screen closes on success. */
    private static void savePhones(Activity alarm, int row, String... numbers) throws Exception {
        // Each call builds a new phone screen from the intent answered by tapping that row on the
        // alarm screen.
        GatewayAlarmPhoneSettingActivity phones = Robolectric.buildActivity(GatewayAlarmPhoneSettingActivity.class,
                SettingJobs.tap(alarm, row)).setup().get();
        // Runs the tasks posted while the screen started, before any field is typed into.
        shadowOf(Looper.getMainLooper()).idle();
        // Holds one pair of field ids (area code, then number) per slot. With only two slots, at
        // most two numbers can be passed, and a third would index past the array.
        int[][] fields = {{R.id.et_area_code_1, R.id.et_phone_number_1}, {R.id.et_area_code_2, R.id.et_phone_number_2}};
        // With two numbers, i=0 fills et_area_code_1 and et_phone_number_1, and i=1 fills the
        // second pair.
        for (int i = 0; i < numbers.length; i++) {
            ((EditText) phones.findViewById(fields[i][0])).setText("44");
            ((EditText) phones.findViewById(fields[i][1])).setText(numbers[i]);
        }
        SettingJobs.click(phones.findViewById(R.id.ly_navigate_rightsave));
        // The phone screen closes only on success, so waiting for isFinishing is the check that
        // the save succeeded.
        JobTestSupport.until(phones::isFinishing, 20);
    }

    @Test
    public void theGatewayIsRenamedOnItsVersionPageOnlyToAValidNameAndKeepsItsAlarmNumbers() throws Exception {
        String openId = annsGateway();
        String ivid = ivid(openId);
        // Seeds an alarm number directly on the cloud through add_gw_extra_info. The JSON array is
        // URL-encoded, and the test later checks that the rename leaves it in place.
        JobTestSupport.gateway("service=add_gw_extra_info&gwUid=" + ivid + "&openId=" + openId + "&deviceList="
                + URLEncoder.encode("[\"44-7700900123\"]", "UTF-8"));
        GatewayVersionNumActivity version = Robolectric.buildActivity(GatewayVersionNumActivity.class,
                SettingJobs.tap(settings(deviceTab()), R.id.rl_gateway_versionnum)).setup().get();
        JobTestSupport.show(version);
        ((EditText) version.findViewById(R.id.et_gateway_name)).setText("Hall #2");
        // "Hall #2" is refused, so the screen is still open right after the click.
        SettingJobs.click(version.findViewById(R.id.ly_navigate_rightsave));
        assertFalse(version.isFinishing());

        ((EditText) version.findViewById(R.id.et_gateway_name)).setText("Hallway");
        // "Hallway" is accepted, and the screen closes once it is saved.
        SettingJobs.click(version.findViewById(R.id.ly_navigate_rightsave));
        JobTestSupport.until(version::isFinishing, 20);
        JSONObject gateway = new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId))
                .getJSONObject("data").getJSONArray("iotGwList").getJSONObject(0);
        // The first gateway of allDevices now carries the new name as deviceName.
        assertEquals("Hallway", gateway.getString("deviceName"));
        // The number seeded above is still listed by queryAlarmCalls after the rename.
        assertTrue(alarmCalls(ivid, openId).contains("44-7700900123"));
    }

    /**
     * The qualifiers fix a small phone screen and native graphics, so the layout and the popups
     * are measured as they would be on a device.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anArmingScheduleAndDelaySetInTheArmingSettingsAreKeptByTheCloudAndTheScheduleTurnedOffAndDeleted()
            throws Exception {
        String openId = annsGateway();
        String ivid = ivid(openId);
        GatewayArmingSettingActivity arming = Robolectric.buildActivity(GatewayArmingSettingActivity.class,
                SettingJobs.tap(settings(deviceTab()), R.id.rl_gateway_arming)).setup().get();
        JobTestSupport.show(arming);
        // Opening the delay layout shows the picker. The test then drives the picker through the
        // activity's popupWindows field rather than by scrolling.
        SettingJobs.click(arming.findViewById(R.id.gw_arming_delay_time_layout));
        arming.popupWindows.setSelectedValue(10);
        SettingJobs.click(arming.popupWindows.getContentView().findViewById(R.id.tv_confirm));
        // The delay of 10 is confirmed by the text of the queryDefenseDelayTime reply.
        JobTestSupport.until(() -> cloud("queryDefenseDelayTime&ivid=" + ivid, openId).contains("\"delayTime\":10"), 20);

        // The controller is kept, not only the activity, so the schedule list can later be paused
        // and resumed to reload from the cloud.
        ActivityController<GatewayDefenseSettingActivity> schedules = Robolectric.buildActivity(
                GatewayDefenseSettingActivity.class, SettingJobs.tap(arming, R.id.detail_setting_layout)).setup();
        JobTestSupport.show(schedules.get());
        // The add tap answers an intent, which must target GatewayDefenseAddActivity.
        Intent toAdd = SettingJobs.tap(schedules.get(), R.id.bt_arming_time_add);
        assertEquals(GatewayDefenseAddActivity.class.getName(), toAdd.getComponent().getClassName());
        // A first add screen is built and left by its one Back to check that Back works. A second
        // screen is then built from the same intent for the real schedule.
        LiveJobs.leaveByItsOneBack(Robolectric.buildActivity(GatewayDefenseAddActivity.class, toAdd).setup().get());
        GatewayDefenseAddActivity add = Robolectric.buildActivity(GatewayDefenseAddActivity.class, toAdd).setup().get();
        // JobTestSupport.deadButtons must find nothing on the add screen.
        assertEquals(List.of(), JobTestSupport.deadButtons(add));
        JobTestSupport.show(add);
        ((WheelView) add.findViewById(R.id.wv_hour)).setCurrentItem(22);
        ((WheelView) add.findViewById(R.id.wv_minute)).setCurrentItem(30);
        // On Mondays and Wednesdays, in away mode (the third).
        pickRows(add, R.string.gateway_defense_repeat_navigate_title, GatewayDefenseRepeatActivity.class, R.id.lv_armimg_repeat, 1, 3);
        // Mode position 2 is picked here, and the cloud later reports it as gwModel 2.
        pickRows(add, R.string.gateway_defense_mode_navigate_title, GatewayDefenseModeActivity.class, R.id.lv_armimg_mode, 2);
        SettingJobs.click(add.findViewById(R.id.ly_navigate_rightsave));
        JobTestSupport.until(add::isFinishing, 20);
        // The first entry of the data array from queryDefenseSetting is the schedule just saved.
        JSONObject schedule = new JSONObject(cloud("queryDefenseSetting&deviceId=" + ivid, openId)).getJSONArray("data")
                .getJSONObject(0);
        // Wheel items 22 and 30 come back as runTime 22:30, so each wheel's index equals its hour
        // or minute value.
        assertEquals("22:30", schedule.getString("runTime"));
        // Repeat rows 1 and 3 come back as dupTime "1,3,", with a trailing comma.
        assertEquals("1,3,", schedule.getString("dupTime"));
        assertEquals(2, schedule.getInt("gwModel"));

        // Back on the list, the schedule is turned off, then deleted.
        ListView list = schedules.pause().resume().get().findViewById(R.id.lv_gw_arming_time);
        // The resumed list must show exactly the one saved schedule before its row buttons are
        // used.
        JobTestSupport.until(() -> list.getChildCount() == 1, 20);
        JobTestSupport.show(schedules.get());
        // btn_flag on the row turns the schedule off, which the cloud then reports as flag 0.
        SettingJobs.click(list.getChildAt(0).findViewById(R.id.btn_flag));
        JobTestSupport.until(() -> cloud("queryDefenseSetting&deviceId=" + ivid, openId).contains("\"flag\":0"), 20);
        // tv_delete removes the schedule, which leaves the cloud's data array empty.
        SettingJobs.click(list.getChildAt(0).findViewById(R.id.tv_delete));
        JobTestSupport.until(() -> cloud("queryDefenseSetting&deviceId=" + ivid, openId).contains("\"data\":[]"), 20);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void twoArmingSchedulesKeptByTheCloudBothShowWholeInTheScheduleListOnAPhone() throws Exception {
        String openId = annsGateway();
        String ivid = ivid(openId);
        // Seeds two schedules directly through setDefenseSetting. Each call passes its time in
        // sensorId, the days 1,3, in action and 2 in armTime.
        for (String time : new String[] {"07:00", "22:30"}) {
            cloud("setDefenseSetting&deviceId=" + ivid + "&sensorId=" + time + "&action=1,3,&armTime=2", openId);
        }
        GatewayArmingSettingActivity arming = Robolectric.buildActivity(GatewayArmingSettingActivity.class,
                SettingJobs.tap(settings(deviceTab()), R.id.rl_gateway_arming)).setup().get();
        GatewayDefenseSettingActivity schedules = Robolectric.buildActivity(GatewayDefenseSettingActivity.class,
                SettingJobs.tap(arming, R.id.detail_setting_layout)).setup().get();
        ListView list = schedules.findViewById(R.id.lv_gw_arming_time);
        // getCount counts the adapter's items, so this waits only for the data to load. The show
        // call then lays the rows out.
        JobTestSupport.until(() -> list.getCount() == 2, 20);
        JobTestSupport.show(schedules);
        // getChildCount counts the rows that actually received views, so 2 means both fit the
        // 360x640dp screen.
        assertEquals(2, list.getChildCount());
        // The second row's bottom lying within the list's height means it is shown whole, not cut
        // off.
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight());
    }

    @Test
    public void aWarningTurnedOnAndTheAlarmDurationPickedInTheAlarmSettingsAreShownAgainFromTheCloud() throws Exception {
        String openId = annsGateway();
        String ivid = ivid(openId);
        GatewaySettingActivity settings = settings(deviceTab());
        GatewayAlarmSettingActivity alarm = Robolectric.buildActivity(GatewayAlarmSettingActivity.class,
                SettingJobs.tap(settings, R.id.rl_gateway_alarmsetting)).setup().get();
        JobTestSupport.show(alarm);
        // Turns on the power-failure warning toggle.
        SettingJobs.click(alarm.findViewById(R.id.tb_prompt_power_failure));
        SettingJobs.click(alarm.findViewById(R.id.host_alarm_duration_layout));
        // The user turns the wheel to 30 s (its fourth row) and confirms.
        alarm.popupWindows.setSelectedIndex(3);
        // Confirming sends the picked duration to the cloud.
        SettingJobs.click(alarm.popupWindows.getContentView().findViewById(R.id.tv_confirm));
        JobTestSupport.until(() -> cloud("queryDefenseAlarmDuration&uid=" + ivid, openId).contains("\"data\":30"), 20);

        // A second alarm screen, built from the same settings screen, must read both values back
        // from the cloud.
        GatewayAlarmSettingActivity again = Robolectric.buildActivity(GatewayAlarmSettingActivity.class,
                SettingJobs.tap(settings, R.id.rl_gateway_alarmsetting)).setup().get();
        // Both must hold at once: the toggle is checked and the duration text reads "30s".
        JobTestSupport.until(() -> ((Checkable) again.findViewById(R.id.tb_prompt_power_failure)).isChecked()
                && "30s".equals(((TextView) again.findViewById(R.id.tv_host_alarm_duration)).getText().toString()), 20);
    }

    @Test
    public void theGatewayIsDeletedFromItsSettingsOnlyOnceTheDeleteIsConfirmed() throws Exception {
        String openId = annsGateway();
        GatewaySettingActivity settings = settings(deviceTab());
        // Tapping delete opens a confirmation dialog, which is dismissed here with its close icon.
        SettingJobs.click(settings.findViewById(R.id.tv_delete));
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_close));
        // The list still starts with an object, so the gateway was not deleted.
        assertTrue(cloud("allDevices", openId).contains("\"iotGwList\":[{"));

        SettingJobs.click(settings.findViewById(R.id.tv_delete));
        // Only the dialog's delete button removes the gateway, after which iotGwList is empty.
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_device_delete));
        JobTestSupport.until(() -> cloud("allDevices", openId).contains("\"iotGwList\":[]"), 20);
    }

    /** Touches the one row showing the word that opens a list screen, taps its rows at those positions, and goes back with them by its one Back, touched. */
    private static void pickRows(Activity screen, int word, Class<? extends Activity> list, int listId, int... rows)
            throws Exception {
        // shownWith collects the views showing the word, and exactly one must match so that the
        // tap is unambiguous.
        ArrayList<View> row = LiveJobs.shownWith(screen, screen.getString(word));
        assertEquals(1, row.size());
        JobTestSupport.tapOnScreen(screen, row.get(0));
        // startedForResult answers the screen's result request for that class, and its intent
        // builds the picker.
        ShadowActivity.IntentForResult opened = JobTestSupport.startedForResult(screen, list);
        Activity picker = Robolectric.buildActivity(list, opened.intent).setup().get();
        // Laying the picker out at window size gives the list child views, which getChildAt needs.
        // A position beyond the laid-out rows would give a null child.
        JobTestSupport.layOutAtWindowSize(picker);
        ListView items = picker.findViewById(listId);
        for (int position : rows) {
            // Each position is passed as the clicked child's index, the position and the id.
            items.performItemClick(items.getChildAt(position), position, position);
        }
        LiveJobs.leaveByItsOneBack(picker);
        // The picker's result code and intent are handed back to the calling screen, the delivery
        // the system would otherwise make.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Answers the ivid of the first gateway listed for the account.
     */
    private static String ivid(String openId) throws Exception {
        return new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId)).getJSONObject("data")
                .getJSONArray("iotGwList").getJSONObject(0).getString("ivid");
    }

    /** The reply of a service of the stand-in cloud ("name&params") in the account. */
    private static String cloud(String service, String openId) {
        // The service string carries the service name followed by its parameters. Any failure
        // yields an empty reply, which none of the fragments the tests look for can match.
        try {
            return JobTestSupport.gateway("service=" + service + "&openId=" + openId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the queryAlarmCalls reply as raw text, or an empty reply on failure, for contains
     * checks.
     */
    private static String alarmCalls(String ivid, String openId) {
        try {
            return JobTestSupport.gateway("service=queryAlarmCalls&ivid=" + ivid + "&openId=" + openId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Answers the first gateway's defenseStatus, or -1 when the request or parsing fails, a value
     * no test waits for.
     */
    private static int defense(String openId) {
        try {
            return new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId)).getJSONObject("data")
                    .getJSONArray("iotGwList").getJSONObject(0).getInt("defenseStatus");
        } catch (Exception e) {
            return -1;
        }
    }

    /** The cloud holds ann's account with her gateway "Hall"; answers her openId. */
    private static String annsGateway() throws Exception {
        // Readies the cloud before the account is created and the gateway added.
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // Adds one gateway named Hall to the account, so iotGwList later holds exactly that entry.
        JobTestSupport.gateway("service=add_gw_device&macAddress=00620E0A0B0C&type=1&deviceName=Hall&openId=" + openId);
        return openId;
    }

    /** From the device tab, the gateway card's detail screen opens the gateway's settings. */
    private static GatewaySettingActivity settings(MainActivity main) throws Exception {
        // The name text has no listener, so the loop climbs parents until it reaches the first one
        // that reacts to clicks, the card itself.
        View card = main.findViewById(R.id.gateway_name_tv);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The gateway detail screen is built from the activity the card started.
        GatewayDetailActivity2 detail = Robolectric.buildActivity(GatewayDetailActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(GatewaySettingActivity.class,
                SettingJobs.tap(detail, R.id.imgbtn_gateway_setting)).setup().get();
    }

    /**
     * Ann logs in and, once the home list has loaded the gateway (the cloud's, not one an earlier test left), opens
     * the device tab.
     */
    private static MainActivity deviceTab() throws Exception {
        // The ivid is read from the cloud first, so the wait below can tell the cloud's gateway
        // from one that an earlier test left in the static AppGlobals.gateways list.
        String ivid = ivid(JobTestSupport.openId("ann@mail.test", "Secret123"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // Requires exactly one gateway with this ivid and the device-tab header in place before
        // the header is clicked.
        JobTestSupport.until(() -> AppGlobals.gateways.size() == 1 && ivid.equals(AppGlobals.gateways.get(0).getIvid())
                && main.findViewById(R.id.tv_head_device) != null, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        // The device tab has rendered once the gateway card's name view exists.
        JobTestSupport.until(() -> main.findViewById(R.id.gateway_name_tv) != null, 30);
        return main;
    }
}
