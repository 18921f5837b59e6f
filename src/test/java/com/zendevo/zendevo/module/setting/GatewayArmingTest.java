package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
        String openId = annsGateway();
        MainActivity main = deviceTab();
        assertEquals("Hall", ((TextView) main.findViewById(R.id.gateway_name_tv)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.arming_layout).performClick();
        JobTestSupport.until(() -> defense(openId) == 1, 30);
    }

    @Test
    public void theGatewaysVoiceLanguageIsChosenInItsSettingsAndKeptByTheCloud() throws Exception {
        String openId = annsGateway();
        GatewaySettingActivity settings = settings(deviceTab());
        GatewayLanguageActivity language = Robolectric.buildActivity(GatewayLanguageActivity.class,
                SettingJobs.tap(settings, R.id.rl_gateway_language)).setup().get();
        // The gateway speaks English as it leaves the factory.
        JobTestSupport.until(() -> language.findViewById(R.id.iv_host_lan_en).getVisibility() == View.VISIBLE, 20);

        SettingJobs.click(language.findViewById(R.id.rl_lan_ger));
        JobTestSupport.until(language::isFinishing, 20);
        assertEquals("GER", new JSONObject(JobTestSupport.gateway("service=queryLanguage&ivid="
                + new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId)).getJSONObject("data")
                .getJSONArray("iotGwList").getJSONObject(0).getString("ivid") + "&openId=" + openId)).getString("data"));
    }

    @Test
    public void theAlarmSettingsPhoneRowsOpenTheCallAndTextListsAndACallNumberIsKeptByTheCloud() throws Exception {
        String openId = annsGateway();
        GatewayAlarmSettingActivity alarm = Robolectric.buildActivity(GatewayAlarmSettingActivity.class,
                SettingJobs.tap(settings(deviceTab()), R.id.rl_gateway_alarmsetting)).setup().get();
        Intent texts = SettingJobs.tap(alarm, R.id.tl_push_phone_number);
        assertEquals(GatewayAlarmPhoneSettingActivity.class.getName(), texts.getComponent().getClassName());
        assertFalse(texts.getBooleanExtra("alarmPhoneSetting", false));

        GatewayAlarmPhoneSettingActivity calls = Robolectric.buildActivity(GatewayAlarmPhoneSettingActivity.class,
                SettingJobs.tap(alarm, R.id.tl_gateway_alarm_phone)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) calls.findViewById(R.id.et_area_code_1)).setText("44");
        ((EditText) calls.findViewById(R.id.et_phone_number_1)).setText("7700900123");
        SettingJobs.click(calls.findViewById(R.id.ly_navigate_rightsave));
        String ivid = new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + openId)).getJSONObject("data")
                .getJSONArray("iotGwList").getJSONObject(0).getString("ivid");
        JobTestSupport.until(() -> alarmCalls(ivid, openId).contains("44-7700900123"), 20);
    }

    private static String alarmCalls(String ivid, String openId) {
        try {
            return JobTestSupport.gateway("service=queryAlarmCalls&ivid=" + ivid + "&openId=" + openId);
        } catch (Exception e) {
            return "";
        }
    }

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
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.gateway("service=add_gw_device&macAddress=00620E0A0B0C&type=1&deviceName=Hall&openId=" + openId);
        return openId;
    }

    /** From the device tab, the gateway card's detail screen opens the gateway's settings. */
    private static GatewaySettingActivity settings(MainActivity main) throws Exception {
        View card = main.findViewById(R.id.gateway_name_tv);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        GatewayDetailActivity2 detail = Robolectric.buildActivity(GatewayDetailActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(GatewaySettingActivity.class,
                SettingJobs.tap(detail, R.id.imgbtn_gateway_setting)).setup().get();
    }

    /** Ann logs in and, once the home list has loaded the gateway, opens the device tab. */
    private static MainActivity deviceTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> AppGlobals.eventItems.size() == 1 && main.findViewById(R.id.tv_head_device) != null, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.gateway_name_tv) != null, 30);
        return main;
    }
}
