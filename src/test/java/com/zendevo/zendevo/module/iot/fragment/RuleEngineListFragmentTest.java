package com.zendevo.zendevo.module.iot.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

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
        String openId = openId("ann@mail.test", "Secret123");
        cloud("service=saveRuleEngine&openId=" + openId + "&jsonParam=" + URLEncoder.encode(RULE, "UTF-8"));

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

    static String state(String openId) {
        try {
            JSONArray rules = new JSONObject(cloud("service=getAllRuleEngineByUser&openId=" + openId)).getJSONArray("data");
            return rules.getJSONObject(0).getJSONObject("state").getString("value");
        } catch (Exception e) {
            return e.toString();
        }
    }

    static String openId(String mail, String password) throws Exception {
        return new JSONObject(cloud("service=authorize&account=" + URLEncoder.encode(mail, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"))).getJSONObject("data").getString("openId");
    }

    static String cloud(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.start() + "/gateway?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
