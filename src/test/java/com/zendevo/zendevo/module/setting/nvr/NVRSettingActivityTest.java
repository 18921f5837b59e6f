package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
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

import stubs.server.CloudServer;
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
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvrOf(uid));
        NVRSettingActivity hub = Robolectric.buildActivity(NVRSettingActivity.class,
                new Intent(ZendevoApplication.getInstance(), NVRSettingActivity.class)).setup().get();
        // The hub asks the NVR for its device info; the answer lands in this test, not in the next one of the class.
        JobTestSupport.until(() -> nvrOf(uid).getDevInfo() != null, 20);
        return hub;
    }

    /** Logs in with the NVR in the account and waits until the device list has logged in to it. */
    private static MainActivity logInWith(String uid, SettingJobs.BeforeLogIn before) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        before.run(JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Garage NVR"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> nvrOf(uid) != null && nvrOf(uid).checkHandle(), 30);
        // The home screen asks for the device list twice; a later answer drops the NVR's device info that a
        // screen opened before it may be reading.
        JobTestSupport.until(JobTestSupport::answered, 20);
        return main;
    }

    /** The NVR of this uid among the app's NVRs (the tests of a class share them), null when none. */
    private static NVR nvrOf(String uid) {
        for (NVR nvr : AppGlobals.nvrs) {
            if (uid.equals(nvr.getUid())) {
                return nvr;
            }
        }
        return null;
    }

    /** The NVR's settings, opened once the NVR has listed the cameras on its channels (the hub offers their firmware). */
    private static NVRSettingActivity openSettingsWithCameras(String uid) throws Exception {
        logInWith(uid, nvr -> { });
        JobTestSupport.until(() -> !nvrOf(uid).getNvripcInfos().isEmpty(), 20);
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvrOf(uid));
        NVRSettingActivity hub = Robolectric.buildActivity(NVRSettingActivity.class,
                new Intent(ZendevoApplication.getInstance(), NVRSettingActivity.class)).setup().get();
        JobTestSupport.show(hub);
        return hub;
    }

    @Test
    public void theNvrsFirmwareIsOfferedOnceTheCloudHasANewerOneAndHandedToTheNvr() throws Exception {
        String uid = "ZDTESTNVR00000000087428H";
        NVRSettingActivity hub = openSettingsWithCameras(uid);
        StandInDevice nvr = StandInDevice.find(uid, null, null, 0);
        // The NVR runs the newest firmware: nothing to upgrade.
        NVRFirmwareUpgradeActivity latest = Robolectric.buildActivity(NVRFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_firmware_upgrade)).setup().get();
        JobTestSupport.until(() -> ((TextView) latest.findViewById(R.id.tv_latest_current_version)).getText().toString().endsWith("1.0.0_1.0.0"), 20);
        JobTestSupport.show(latest);
        assertTrue(latest.findViewById(R.id.ll_latestfirmware).isShown());
        assertFalse(latest.findViewById(R.id.btn_upgrade).isShown());

        CloudServer.firmware("StandIn", "2.1.3.7", "http://127.0.0.1/fw/standin-2.1.3.7.bin");
        NVRFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(NVRFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_firmware_upgrade)).setup().get();
        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_getfirmwaresucc).getVisibility() == View.VISIBLE, 20);
        assertTrue(((TextView) upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version)).getText().toString().endsWith("2.1.3.7"));
        JobTestSupport.show(upgrade);
        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        JobTestSupport.until(() -> nvr.setting("cmd26035").has("url"), 20);
        assertEquals(0, nvr.setting("cmd26035").getInt("bitCh"));
        assertEquals("http://127.0.0.1/fw/standin-2.1.3.7.bin", new String(Base64.decode(nvr.setting("cmd26035").getString("url"), 0)));
    }

    @Test
    public void theCamerasFirmwareIsHandedToTheNvrForTheChannelsThatRunTheSameVersion() throws Exception {
        // An NVR whose camera firmware upgrade reads its cameras (not an HH, LT or SD-card model).
        String uid = "ZDTESTNVR00000000087428M";
        NVRSettingActivity hub = openSettingsWithCameras(uid);
        StandInDevice nvr = StandInDevice.find(uid, null, null, 0);
        CloudServer.firmware("StandIn", "2.1.3.7", "http://127.0.0.1/fw/standin-2.1.3.7.bin");
        NVRIPCFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(NVRIPCFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_ipc_firmware)).setup().get();
        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_getfirmwaresucc).getVisibility() == View.VISIBLE, 20);
        JobTestSupport.show(upgrade);
        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        // Its four cameras, channels 0 to 3, run the same version.
        JobTestSupport.until(() -> nvr.setting("cmd26035").optInt("bitCh") == 15, 20);
        assertEquals("http://127.0.0.1/fw/standin-2.1.3.7.bin", new String(Base64.decode(nvr.setting("cmd26035").getString("url"), 0)));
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
    public void aWirelessNvrsWifiTurnedOnIsHeldOnItsChannelAndBackLeaves() throws Exception {
        // The wireless NVR model, its Wi-Fi off on radio channel 6.
        NVRSettingActivity hub = openSettings("ZDTESTNVR0000084BAAJ8CGZ", nvr -> {
            nvr.put("devInfo", "productName", "FN3104W");
            nvr.set("wifi", new JSONObject().put("enable", 0).put("channel", 6));
        });
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000084BAAJ8CGZ", null, null, 0);
        JobTestSupport.show(hub);
        NVRWirelessActivity wireless = Robolectric.buildActivity(NVRWirelessActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_setting_wireless)).setup().get();
        JobTestSupport.show(wireless);
        assertEquals(View.VISIBLE, wireless.findViewById(R.id.rl_channel_selection).getVisibility());

        SettingJobs.click(wireless.findViewById(R.id.tb_wireless));
        JobTestSupport.until(() -> nvr.setting("wifi").optInt("enable") == 1, 20);
        assertEquals(6, nvr.setting("wifi").getInt("channel"));
        JobTestSupport.until(() -> wireless.findViewById(R.id.rl_channel_selection).getVisibility() == View.GONE, 20);
        SettingJobs.tapWord(wireless, R.string.btn_return);
        assertTrue(wireless.isFinishing());
        // The hub's own Back word leaves it too.
        SettingJobs.click(hub.findViewById(R.id.back));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theWheelsDisabledEntryKeepsTheNvrsWifiOffOnItsChannel() throws Exception {
        // The wireless NVR model, its Wi-Fi off on radio channel 6.
        NVRSettingActivity hub = openSettings("ZDTESTNVR0000085BAAJ8CGZ", nvr -> {
            nvr.put("devInfo", "productName", "FN3104W");
            nvr.set("wifi", new JSONObject().put("enable", 0).put("channel", 6));
        });
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000085BAAJ8CGZ", null, null, 0);
        JobTestSupport.show(hub);
        NVRWirelessActivity wireless = Robolectric.buildActivity(NVRWirelessActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_setting_wireless)).setup().get();
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);

        // The wheel's last entry, after channels 1 to 13, is the disabled one.
        SettingJobs.click(wireless.findViewById(R.id.rl_channel_selection));
        View wheel = shadowOf(wireless.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wheel)).setCurrentItem(13);
        SettingJobs.click(wheel.findViewById(R.id.public_confirm_bt));
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        assertEquals(0, nvr.setting("wifi").getInt("enable"));
        assertEquals(6, nvr.setting("wifi").getInt("channel"));
    }

    @Test
    public void theNvrsCardIsFormattedOnlyWhenTheFormatIsConfirmed() throws Exception {
        // An NVR with an SD card (a cloud uid), its 8 GB card with 1 GB free.
        NVRSettingActivity hub = openSettings("ZDTESTNVR0000087BAAJ8CGZ", nvr -> {
            nvr.set("devState", new JSONObject().put("isExist", 1).put("totalSpace", "8589934592").put("freeSpace", "1073741824"));
            nvr.addRecord(0, 1_700_000_000L, 1_700_000_060L, 0);
        });
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000087BAAJ8CGZ", null, null, 0);
        JobTestSupport.show(hub);
        NVRSDCardInfoActivity card = Robolectric.buildActivity(NVRSDCardInfoActivity.class,
                SettingJobs.tapWord(hub, R.string.nvrsd_card_info_navigate_title)).setup().get();
        TextView free = card.findViewById(R.id.tv_sdcard_storage_available);
        JobTestSupport.until(() -> free.getText().toString().endsWith("1.0G"), 20);
        JobTestSupport.show(card);

        SettingJobs.tapWord(card, R.string.str_sd_card_format);
        Dialog confirm = SettingJobs.dialogWith(R.id.button_ok);
        SettingJobs.click(confirm.findViewById(R.id.button_cancel));
        assertEquals(1, nvr.records.size());

        SettingJobs.tapWord(card, R.string.str_sd_card_format);
        SettingJobs.click(SettingJobs.dialogWith(R.id.button_ok).findViewById(R.id.button_ok));
        JobTestSupport.until(() -> free.getText().toString().endsWith("8.0G"), 30);
        assertEquals(0, nvr.records.size());
    }
}
