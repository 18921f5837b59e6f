/*
 * Drives the automation rule page against the stub cloud. Tests store a rule through the gateway's
 * saveRuleEngine service and log in to the smart tab with smartTab. They open the rule from its
 * edit icon, or a new one from the add row, then delete, rename, trim or build it. Each then reads
 * getAllRuleEngineByUser back to see what the cloud holds. Every test resets the cloud and
 * activates the account first. New conditions and actions come from a device list and an entry
 * list, whose results pickFromChime hands back by hand.
 */
package com.zendevo.zendevo.module.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RuleEngineManageActivityTest {

    /**
     * One device trigger and one device action on the same device, named Night; some tests append
     * a copy of the trigger or action to get two.
     */
    private static final String RULE = "{\"id\":\"r1\",\"name\":\"Night\",\"parallel\":false,"
            + "\"triggers\":[{\"name\":\"Motion\",\"trigger\":\"device\",\"device\":{\"productId\":\"p1\",\"deviceId\":\"d1\",\"type\":\"event\",\"modelId\":\"motion\"}}],"
            + "\"actions\":[{\"name\":\"Siren\",\"executor\":\"device-message-sender\",\"configuration\":{\"productId\":\"p1\",\"deviceId\":\"d1\","
            + "\"message\":{\"functionId\":\"Siren\",\"messageType\":\"INVOKE_FUNCTION\",\"inputs\":[]}}}]}";

    /**
     * Needs the cloud and account set up first; waits up to 30 for the rule list to exist before
     * returning.
     */
    private static MainActivity smartTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.lv_automation_rule) != null, 30);
        return main;
    }

    @Test
    public void aRuleOpenedFromTheSmartTabIsDeletedFromTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // Stored before login so the smart tab's first load can list it; the JSON is URL-encoded
        // because it carries quotes, braces and colons.
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(RULE, "UTF-8"));

        MainActivity main = smartTab();
        // The edit icon appears only with a rule card, so this waits for the stored rule to load.
        JobTestSupport.until(() -> main.findViewById(R.id.ic_edit) != null, 30);
        main.findViewById(R.id.ic_edit).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class, next).setup().get();
        // The stored name on the page shows the intent carried that rule.
        assertEquals("Night", ((TextView) rule.findViewById(R.id.tv_rule_name)).getText().toString());

        rule.findViewById(R.id.ll_delete_rule).performClick();
        // The dialog's second bottom button confirms; the page then has up to 30 to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_bottom_btn2).performClick();
        JobTestSupport.until(rule::isFinishing, 30);
        // An empty data array shows the rule is gone from the cloud, not only from the screen.
        assertEquals(0, new JSONObject(JobTestSupport.gateway("service=getAllRuleEngineByUser&openId=" + openId)).getJSONArray("data").length());
    }

    /**
     * A 320 by 470 dp screen with native graphics gives real layout, so with two conditions and
     * two actions the delete word's place depends on the lists above it.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneARuleOfTwoConditionsAndTwoActionsIsDeletedByItsWordUnderThem() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JSONObject twice = new JSONObject(RULE);
        // Puts the same trigger object in again; toString writes it out twice, giving two equal
        // conditions.
        twice.getJSONArray("triggers").put(twice.getJSONArray("triggers").getJSONObject(0));
        twice.getJSONArray("actions").put(twice.getJSONArray("actions").getJSONObject(0));
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(twice.toString(), "UTF-8"));

        MainActivity main = smartTab();
        JobTestSupport.until(() -> {
            // Laid out on each poll, so the card's edit icon can be found once the rule arrives.
            JobTestSupport.show(main); // the rule's card is laid out
            return main.findViewById(R.id.ic_edit) != null;
        }, 30);
        main.findViewById(R.id.ic_edit).performClick();
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Tapped where the view is drawn rather than with performClick, which would fire wherever
        // the view lay.
        JobTestSupport.tapOnScreen(rule, rule.findViewById(R.id.ll_delete_rule));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_bottom_btn2).performClick();
        JobTestSupport.until(rule::isFinishing, 30);
        assertEquals(0, new JSONObject(JobTestSupport.gateway("service=getAllRuleEngineByUser&openId=" + openId)).getJSONArray("data").length());
    }

    @Test
    public void aConditionsDeleteButtonTakesItOffTheRule() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Two conditions and one action.
        JSONObject twice = new JSONObject(RULE);
        twice.getJSONArray("triggers").put(twice.getJSONArray("triggers").getJSONObject(0));
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")
                + "&jsonParam=" + URLEncoder.encode(twice.toString(), "UTF-8"));

        MainActivity main = smartTab();
        JobTestSupport.until(() -> main.findViewById(R.id.ic_edit) != null, 30);
        main.findViewById(R.id.ic_edit).performClick();
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView conditions = rule.findViewById(R.id.lv_rule_condition_list);
        // getView builds a fresh row for position 0, with no recycled view; its delete takes the
        // first condition off, leaving 1 of 2.
        conditions.getAdapter().getView(0, null, conditions).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, conditions.getAdapter().getCount());
    }

    @Test
    public void aRuleRenamedOnItsPageIsSavedOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(RULE, "UTF-8"));

        MainActivity main = smartTab();
        JobTestSupport.until(() -> main.findViewById(R.id.ic_edit) != null, 30);
        main.findViewById(R.id.ic_edit).performClick();
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The name row opens a dialog with an edit field; the new name reaches the cloud only
        // after save.
        rule.findViewById(R.id.ll_rule_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.et_dialog_name)).setText("Away lights");
        name.findViewById(R.id.common_dialog_ok_btn).performClick();
        // Runs whatever the OK click posted to the main looper before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        rule.findViewById(R.id.ly_navigate_save).performClick();

        JobTestSupport.until(rule::isFinishing, 30);
        // The only stored rule carries the new name.
        assertEquals("Away lights", new JSONObject(JobTestSupport.gateway("service=getAllRuleEngineByUser&openId=" + openId))
                .getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    public void aNewRuleWithoutAConditionIsNotSavedAndAsksForOne() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");

        MainActivity main = smartTab();
        // The add row starts a new, empty rule.
        JobTestSupport.until(() -> main.findViewById(R.id.ll_add_ipc) != null, 30);
        main.findViewById(R.id.ll_add_ipc).performClick();
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Saving with no condition shows a tip instead of saving.
        rule.findViewById(R.id.ly_navigate_save).performClick();

        // The latest dialog is the tip; its message must be the request for a condition.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(rule.getString(R.string.iot_please_add_condition),
                ((TextView) tip.findViewById(R.id.common_dialog_message_txt)).getText().toString());
        assertTrue(!rule.isFinishing());
    }

    @Test
    public void aNewRulesConditionIsPickedFromTheAccountsDevicesListedByName() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // A chime whose only event has ruleCondition set and which has no functions.
        CloudServer.iotDevice("ann@mail.test", "-41-42-168-", "chime-v2", "0062AA0B0C0D", "Door chime",
                "{\"properties\":[{\"id\":\"deviceName\",\"name\":\"Name\",\"valueType\":{\"type\":\"string\"}},"
                + "{\"id\":\"macAddr\",\"name\":\"MAC address\",\"valueType\":{\"type\":\"string\"}}],"
                + "\"events\":[{\"id\":\"ring\",\"name\":\"Ring\",\"expands\":{\"ruleCondition\":true}}],\"functions\":[]}");

        MainActivity main = smartTab();
        // Waits until the app lists the chime, so the device list below has it.
        JobTestSupport.until(() -> AppGlobals.ringbells.size() == 1 && main.findViewById(R.id.ll_add_ipc) != null, 30);
        main.findViewById(R.id.ll_add_ipc).performClick();
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        rule.findViewById(R.id.tv_add_rule_condition).performClick();
        // The add condition row starts the device list for a result.
        RuleEngineDeviceListActivity devices = Robolectric.buildActivity(RuleEngineDeviceListActivity.class,
                shadowOf(rule).getNextStartedActivityForResult().intent).setup().get();

        ListView rows = devices.findViewById(R.id.lv_iot_device_list);
        // Only the chime is listed, under the name it was registered with.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Door chime", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_device_name))
                .getText().toString());

        // the title's back leaves the list
        SettingJobs.click(devices.findViewById(R.id.btn_navigate_left));
        assertTrue(devices.isFinishing());
    }
    @Test
    public void aNewRuleIsSavedOnceItHasAConditionAnActionAndAName() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // (another MAC than the other tests' chime: the app takes a chime it still lists under a MAC for the same one)
        CloudServer.iotDevice("ann@mail.test", "-41-42-168-", "chime-v2", "0062AA0B0C1D", "Door chime",
                "{\"properties\":[],\"events\":[{\"id\":\"ring\",\"name\":\"Ring\",\"expands\":{\"ruleCondition\":true}}],"
                + "\"functions\":[{\"id\":\"Chime\",\"name\":\"Play chime\",\"inputs\":[],\"expands\":{\"ruleExec\":true}}]}");
        MainActivity main = smartTab();
        JobTestSupport.until(() -> AppGlobals.ringbells.size() == 1 && main.findViewById(R.id.ll_add_ipc) != null, 30);
        SettingJobs.click(main.findViewById(R.id.ll_add_ipc));
        RuleEngineManageActivity rule = Robolectric.buildActivity(RuleEngineManageActivity.class,
                JobTestSupport.startedForResult(main, RuleEngineManageActivity.class).intent).setup().get();

        // When the chime rings ...
        pickFromChime(rule, R.id.tv_add_rule_condition, DeviceTriggerListActivity.class);
        // With a condition but no action, save shows a tip asking for an action.
        SettingJobs.click(rule.findViewById(R.id.ly_navigate_save));
        assertEquals(rule.getString(R.string.iot_please_add_execute), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.common_dialog_message_txt)).getText().toString());
        // Dismissed so it no longer stands over the page for the next pick.
        ShadowDialog.getLatestDialog().dismiss();
        // ... it plays its chime.
        pickFromChime(rule, R.id.tv_add_rule_execute, DeviceActionListActivity.class);
        SettingJobs.click(rule.findViewById(R.id.ly_navigate_save));
        Dialog name = ShadowDialog.getLatestDialog();
        // OK with the name left empty leaves the dialog showing, so nothing is saved yet.
        SettingJobs.click(name.findViewById(R.id.common_dialog_ok_btn));
        assertTrue(name.isShowing());
        ((TextView) name.findViewById(R.id.et_dialog_name)).setText("Door ring");
        SettingJobs.click(name.findViewById(R.id.common_dialog_ok_btn));

        // The second OK saves the rule; the page has up to 30 to finish.
        JobTestSupport.until(rule::isFinishing, 30);
        JSONObject saved = new JSONObject(JobTestSupport.gateway("service=getAllRuleEngineByUser&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getJSONArray("data").getJSONObject(0);
        assertEquals("Door ring", saved.getString("name"));
        // The trigger keeps the event id ring and the action keeps the function id Chime, both
        // from the chime's TSL.
        assertEquals("ring", saved.getJSONArray("triggers").getJSONObject(0).getJSONObject("device").getString("modelId"));
        assertEquals("Chime", saved.getJSONArray("actions").getJSONObject(0).getJSONObject("configuration")
                .getJSONObject("message").getString("functionId"));
    }

    /** Taps the add row of the rule, picks the chime in the device list and the first entry it offers. */
    private static void pickFromChime(RuleEngineManageActivity rule, int add, Class<? extends Activity> offers)
            throws Exception {
        // Taps the add row, which starts the device list for a result.
        SettingJobs.click(rule.findViewById(add));
        ShadowActivity.IntentForResult toDevices = JobTestSupport.startedForResult(rule, RuleEngineDeviceListActivity.class);
        RuleEngineDeviceListActivity devices = Robolectric.buildActivity(RuleEngineDeviceListActivity.class,
                toDevices.intent).setup().get();
        ListView rows = devices.findViewById(R.id.lv_iot_device_list);
        // Row 0 is the chime, the account's only device; the click starts the list of what it
        // offers.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ShadowActivity.IntentForResult toEntries = JobTestSupport.startedForResult(devices, offers);
        // The entries page is the class given: the trigger list for a condition or the action list
        // for an execute.
        Activity entries = Robolectric.buildActivity(offers, toEntries.intent).setup().get();
        ListView list = entries.findViewById(R.id.lv_function_list);
        // Picking the first entry sets the entries page's result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric passes no results between activities built apart, so they are fed back by
        // hand, innermost first. The entry goes to the device list, then the device list's result
        // goes to the rule, so the device list's result is read only after it has received the
        // entry.
        shadowOf(devices).receiveResult(toEntries.intent, shadowOf(entries).getResultCode(), shadowOf(entries).getResultIntent());
        shadowOf(rule).receiveResult(toDevices.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
    }
}
