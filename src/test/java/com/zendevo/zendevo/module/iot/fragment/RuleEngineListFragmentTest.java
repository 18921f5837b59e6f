package com.zendevo.zendevo.module.iot.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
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


@RunWith(RobolectricTestRunner.class)
public class RuleEngineListFragmentTest {

    private static final String RULE = "{\"id\":\"r1\",\"name\":\"Night\",\"parallel\":false,"
            + "\"triggers\":[{\"name\":\"Motion\",\"trigger\":\"device\",\"device\":{\"productId\":\"p1\",\"deviceId\":\"d1\",\"type\":\"event\",\"modelId\":\"motion\"}}],"
            + "\"actions\":[{\"name\":\"Siren\",\"executor\":\"device-message-sender\",\"configuration\":{\"productId\":\"p1\",\"deviceId\":\"d1\","
            + "\"message\":{\"functionId\":\"Siren\",\"messageType\":\"INVOKE_FUNCTION\",\"inputs\":[]}}}]}";

    @Test
    public void aRuleOnTheCloudIsListedOnTheSmartTabAndItsSwitchStartsIt() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.gateway("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(RULE, "UTF-8"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();

        JobTestSupport.until(() -> main.findViewById(R.id.lv_automation_rule) != null
                && main.findViewById(R.id.lv_automation_rule).findViewById(R.id.rule_name_text) != null, 30);
        ListView list = main.findViewById(R.id.lv_automation_rule);
        assertEquals("Night", ((TextView) list.findViewById(R.id.rule_name_text)).getText().toString());

        list.findViewById(R.id.group_toggle).performClick();
        JobTestSupport.until(() -> "started".equals(state(openId)), 30);
    }

    private static String state(String openId) {
        try {
            JSONArray rules = new JSONObject(JobTestSupport.gateway("service=getAllRuleEngineByUser&openId=" + openId)).getJSONArray("data");
            return rules.getJSONObject(0).getJSONObject("state").getString("value");
        } catch (Exception e) {
            return e.toString();
        }
    }
}
