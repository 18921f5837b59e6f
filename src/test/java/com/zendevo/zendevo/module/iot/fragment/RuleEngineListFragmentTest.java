/*
 * Checks the smart tab's automation-rule list against rules saved on the cloud through the
 * gateway. Each test saves one or more copies of RULE, logs in, opens the smart tab and waits
 * until the list holds the expected count, then taps a rule's switch. The helpers count rules
 * without header and footer rows, find a row by its shown name among the laid-out children only,
 * and read a rule's state back from the cloud. The last three tests share smartTabWithOneRule and
 * differ only in the rule they save, or what they delete from the cloud before the tap.
 */
package com.zendevo.zendevo.module.iot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class RuleEngineListFragmentTest {

    /**
     * One rule, id r1 named Night, with a single device trigger and a single device action; "r1"
     * and "Night" each occur once, so the replace calls below yield a distinct second rule.
     */
    private static final String RULE = "{\"id\":\"r1\",\"name\":\"Night\",\"parallel\":false,"
            + "\"triggers\":[{\"name\":\"Motion\",\"trigger\":\"device\",\"device\":{\"productId\":\"p1\",\"deviceId\":\"d1\",\"type\":\"event\",\"modelId\":\"motion\"}}],"
            + "\"actions\":[{\"name\":\"Siren\",\"executor\":\"device-message-sender\",\"configuration\":{\"productId\":\"p1\",\"deviceId\":\"d1\","
            + "\"message\":{\"functionId\":\"Siren\",\"messageType\":\"INVOKE_FUNCTION\",\"inputs\":[]}}}]}";

    @Test
    public void twoRulesOnTheCloudShowUnderTheSmartGuideWithoutScrollingAndASwitchStartsItsRule() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // A camera of her own brings the smart guide above the rules.
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(RULE, "UTF-8"));
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam="
                + URLEncoder.encode(RULE.replace("r1", "r2").replace("Night", "Day"), "UTF-8"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        // Waiting on the guide row as well as the count makes sure the guide sits above the rules
        // before positions are measured.
        JobTestSupport.until(() -> main.findViewById(R.id.ll_add_home_devices) != null && rules(main) == 2, 30);
        ListView list = main.findViewById(R.id.lv_automation_rule);
        JobTestSupport.show(main);
        for (String name : new String[] {"Night", "Day"}) {
            View row = row(list, name);
            // row only sees laid-out children, so a non-null row that lies between 0 and the
            // list's height is fully visible without scrolling.
            assertTrue(name, row != null && row.getTop() >= 0 && row.getBottom() <= list.getHeight());
        }
        assertFalse(main.findViewById(R.id.tv_no_rule).isShown());

        row(list, "Night").findViewById(R.id.group_toggle).performClick();
        // The state is read from the cloud rather than the switch, so the wait passes only once
        // the start actually reached the server.
        JobTestSupport.until(() -> "started".equals(state(openId)), 30);
    }

    /** ann's home after her log-in, on the smart tab, with a camera of her own and this one rule saved on the cloud. */
    private static MainActivity smartTabWithOneRule(String openId, String rule) throws Exception {
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(rule, "UTF-8"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        // The count must be exactly 1 before the tests tap; a list still loading would leave row
        // returning null.
        JobTestSupport.until(() -> main.findViewById(R.id.ll_add_home_devices) != null && rules(main) == 1, 30);
        // Lays the activity out on screen so the rows exist as children when the tests look them
        // up.
        JobTestSupport.show(main);
        return main;
    }

    /** How many rules the smart tab's list holds. */
    private static int rules(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_automation_rule);
        // The adapter count includes headers and footers; for example one header, one rule and no
        // footer give getCount 2 and a result of 1.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's row that shows this rule's name, null while none does. */
    private static View row(ListView list, String name) {
        // Only the rows currently laid out are children, so a rule scrolled off screen gives null
        // here.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.rule_name_text);
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The state value of the first rule the cloud lists for this user.
     */
    private static String state(String openId) {
        try {
            JSONArray rules = new JSONObject(JobTestSupport.gateway("service=getAllRuleEngineByUser&openId=" + openId)).getJSONArray("data");
            return rules.getJSONObject(0).getJSONObject("state").getString("value");
        } catch (Exception e) {
            // Returning the exception text keeps a polling wait going instead of failing it; it
            // can never equal "started".
            return e.toString();
        }
    }

    @Test
    public void aSwitchTurnedOnForARuleDeletedMeanwhileOnAnotherPhoneGoesBackOff() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        MainActivity main = smartTabWithOneRule(openId, RULE);
        ListView list = main.findViewById(R.id.lv_automation_rule);
        // The rule is deleted from another phone; the cloud then turns down starting it.
        JobTestSupport.gateway("service=deleteRuleEngine&openId=" + openId + "&ruleEngineId=r1");

        row(list, "Night").findViewById(R.id.group_toggle).performClick();
        // The row is looked up again each poll, in case the list redraws it after the refused
        // start.
        JobTestSupport.until(() -> !((CompoundButton) row(list, "Night").findViewById(R.id.group_toggle)).isChecked(), 30);
    }

    @Test
    public void aSwitchOfARuleWithoutAnActionAsksToCompleteItFirst() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // JSONObject.put replaces the existing actions key, leaving the trigger but no action.
        MainActivity main = smartTabWithOneRule(openId, new JSONObject(RULE).put("actions", new JSONArray()).toString());
        ListView list = main.findViewById(R.id.lv_automation_rule);

        row(list, "Night").findViewById(R.id.group_toggle).performClick();
        // The tip must be the dialog's title text.
        assertEquals(main.getString(R.string.complete_dev_ruletip), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.common_dialog_body_center_text_title)).getText().toString());
    }

    @Test
    public void theTipForARuleWithoutATriggerSaysToCompleteItNotThatADeleteFailed() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // Here the triggers are emptied while the action stays, so the other tip is expected.
        MainActivity main = smartTabWithOneRule(openId, new JSONObject(RULE).put("triggers", new JSONArray()).toString());
        ListView list = main.findViewById(R.id.lv_automation_rule);

        row(list, "Night").findViewById(R.id.group_toggle).performClick();
        // Unlike the no-action case, this tip is read from the dialog's content text, not its
        // title.
        assertEquals(main.getString(R.string.completion_smart_rules_tip), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.common_dialog_body_center_text_content)).getText().toString());
    }
}
