package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.CodeCipher;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRSettingActivityTest {

    /**
     * Logs in with the NVR in the account, waits until the device list has logged in to it, and opens its settings
     * as the NVR live screen does: the NVR cached under "global_current_nvr", then the screen.
     */
    public static NVRSettingActivity openSettings(String uid) throws Exception {
        return openSettings(uid, nvr -> { });
    }

    /** The same, with this done to the NVR before the log-in (e.g. what it reports of itself). */
    public static NVRSettingActivity openSettings(String uid, SettingJobs.BeforeLogIn before) throws Exception {
        logInWith(uid, before);
        NVR nvr = AppGlobals.recordItems.get(0);
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        return Robolectric.buildActivity(NVRSettingActivity.class,
                new Intent(ZendevoApplication.getInstance(), NVRSettingActivity.class)).setup().get();
    }

    /** Logs in with the NVR in the account and waits until the device list has logged in to it. */
    private static MainActivity logInWith(String uid, SettingJobs.BeforeLogIn before) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        before.run(JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Garage NVR"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> !AppGlobals.recordItems.isEmpty() && AppGlobals.recordItems.get(0).checkHandle(), 30);
        return main;
    }

    @Test
    public void factoryResetFromTheHubClearsTheNvrsSettings() throws Exception {
        // An NVR with an SD card (a cloud uid) has its own card, whose settings button opens the hub.
        MainActivity main = logInWith("ZDTESTNVR0000001BAAJ8CGZ", nvr -> { });
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.btn_open_nvr_setting) != null, 30);
        list.findViewById(R.id.btn_open_nvr_setting).performClick();
        NVRSettingActivity hub = Robolectric.buildActivity(NVRSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000001BAAJ8CGZ", null, null, 0);
        nvr.put("cmd24031", "isEnable", 1);

        hub.findViewById(R.id.ly_reset_device).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.Button_Cancel).performClick();

        JobTestSupport.until(() -> nvr.setting("cmd24031").length() == 0, 20);
        JobTestSupport.until(() -> hub.getString(R.string.resumed_success).equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void theNvrsAccountChangesOnlyOnceItsOldPasswordIsRightAndTheCloudKeepsTheNewOne() throws Exception {
        // An NVR with an SD card (a cloud uid) has its own security settings. (Its own uid: the tests of a class
        // share the app's static state, and this one changes the NVR's account.)
        NVRSettingActivity hub = openSettings("ZDTESTNVR0000087BAAJ8CGZ");
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000087BAAJ8CGZ", null, null, 0);
        JobTestSupport.show(hub);
        NVRSecuritySettingActivity security = Robolectric.buildActivity(NVRSecuritySettingActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_user_set_security)).setup().get();
        type(security, R.id.et_camera_username, "admin");
        type(security, R.id.et_camera_password, "Wrong-pw1");
        type(security, R.id.et_camera_username_new, "keeper");
        type(security, R.id.et_camera_password_new1, "New-pw123");
        type(security, R.id.et_camera_password_new2, "New-pw123");
        SettingJobs.tapWord(security, R.string.save);
        assertEquals(security.getString(R.string.nvr_account_password_tip), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_view_message_tv)).getText().toString());
        assertEquals("Dev1ce-pw", nvr.password);

        type(security, R.id.et_camera_password, "Dev1ce-pw");
        SettingJobs.tapWord(security, R.string.save);
        JobTestSupport.until(security::isFinishing, 20);
        assertEquals("keeper", nvr.user);
        assertEquals("New-pw123", nvr.password);
        // The account's NVR list, which the next log-in reads, holds the new password as the app reads it back.
        JSONObject held = new JSONObject(JobTestSupport.gateway("service=allDevices&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getJSONObject("data").getJSONArray("nvrList").getJSONObject(0);
        assertEquals("keeper", held.getString("user"));
        assertEquals("New-pw123", CodeCipher.decrypt(held.getString("password")));
    }

    @Test
    public void aWirelessNvrsWifiTurnedOnIsHeldOnItsChannel() throws Exception {
        // The wireless NVR model, its Wi-Fi off on radio channel 6.
        NVRSettingActivity hub = openSettings(NVRChannelInfoActivityTest.UID, nvr -> {
            nvr.put("devInfo", "productName", "FN3104W");
            nvr.set("wifi", new JSONObject().put("enable", 0).put("channel", 6));
        });
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        JobTestSupport.show(hub);
        NVRWirelessActivity wireless = Robolectric.buildActivity(NVRWirelessActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_setting_wireless)).setup().get();
        JobTestSupport.show(wireless);
        assertEquals(View.VISIBLE, wireless.findViewById(R.id.rl_channel_selection).getVisibility());

        SettingJobs.click(wireless.findViewById(R.id.tb_wireless));
        JobTestSupport.until(() -> nvr.setting("wifi").optInt("enable") == 1, 20);
        assertEquals(6, nvr.setting("wifi").getInt("channel"));
        JobTestSupport.until(() -> wireless.findViewById(R.id.rl_channel_selection).getVisibility() == View.GONE, 20);
    }

    /** Types into a field of the screen, then lays the screen out at phone size. */
    private static void type(NVRSecuritySettingActivity screen, int field, String text) {
        ((CommonEditText) screen.findViewById(field)).editText.setText(text);
        JobTestSupport.show(screen);
    }
}
