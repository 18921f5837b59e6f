/*
 * Tests the base-station settings reached from the station card on the home tab: restart, time
 * sync, the weekly scheduled restart, firmware upgrade and the station's account.
 * openStationSettings, which BaseStationMyPlanActivityTest also calls, sets up the cloud, an
 * activated account and the station's binding, then logs in and opens the settings screen. Each
 * test then acts on the screens and polls the StandInDevice or the gateway until the change
 * arrives.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import java.net.URLEncoder;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.CodeCipher;
import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class BaseStationSettingActivityTest {

    /** Logs in with a base station in the account and opens its settings from the base-station card. */
    static BaseStationSettingActivity openStationSettings(StandInDevice station) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Binds the station to the account through the gateway's addBpi service, with its MAC, UID
        // and login. The password is encrypted with CodeCipher and then URL-encoded, so the cipher
        // text survives as a query value.
        JobTestSupport.gateway("service=user_bpi.addBpi&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123") + "&macAddr=" + station.mac + "&uid=" + station.uid
                + "&deviceName=Hall&username=admin&channelCount=4&password="
                + URLEncoder.encode(CodeCipher.encrypt(station.password), "UTF-8"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The app first lists the stations of its database, which an earlier test of this class may have left: the one
        // of this account shows once the cloud's list has come in.
        JobTestSupport.until(() -> !AppGlobals.baseStations.isEmpty() && station.uid.equals(AppGlobals.baseStations.get(0).getUid())
                && AppGlobals.baseStations.get(0).checkHandle(), 30);

        // The settings button of the base-station card on the home tab.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The card's settings button is looked up only once the list has rendered the station row.
        // It is clicked, and the screen it started is built.
        JobTestSupport.until(() -> list.findViewById(R.id.btn_open_base_station_setting) != null, 30);
        list.findViewById(R.id.btn_open_base_station_setting).performClick();
        return Robolectric.buildActivity(BaseStationSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void restartingTheBaseStationRestartsIt() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = openStationSettings(station);
        settings.findViewById(R.id.ly_base_station_restart).performClick();
        // The restart word in the confirmation dialog confirms the restart.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_restart).performClick();

        JobTestSupport.until(() -> station.reboots == 1, 20);
    }

    @Test
    public void syncingTheTimeSetsTheStationsClockToThePhones() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = openStationSettings(station);
        // The station's clock is set -400 × 86400 off. After the sync, the check below accepts any
        // offset under 86400 either way, so the clocks need not match to the second.
        station.put("clock", "offset", -400L * 86400);

        JobTestSupport.show(settings);
        SettingJobs.tapWord(settings, R.string.base_station_setting_sync_time);

        JobTestSupport.until(() -> Math.abs(station.setting("clock").optLong("offset")) < 86400, 20);
    }

    @Test
    public void aWeeklyRestartTurnedOnIsHeldByTheStationAndShownOnAgain() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = openStationSettings(station);
        JobTestSupport.show(settings);
        // tapWord returns the intent the tap started, which is reused below to open the same
        // screen a second time.
        Intent maintain = SettingJobs.tapWord(settings, R.string.device_setting_reboot);
        MaintainActivity screen = Robolectric.buildActivity(MaintainActivity.class, maintain).setup().get();
        ToggleButton restart = screen.findViewById(R.id.tb_schedule_restart);
        assertFalse(restart.isChecked());

        SettingJobs.click(restart);
        // The toggle is held on the station as cmd26049 with date MaintainActivity.MONDAY, and a
        // second screen must read it back as checked.
        JobTestSupport.until(() -> station.setting("cmd26049").optInt("date") == MaintainActivity.MONDAY, 20);
        MaintainActivity again = Robolectric.buildActivity(MaintainActivity.class, maintain).setup().get();
        ToggleButton shown = again.findViewById(R.id.tb_schedule_restart);
        JobTestSupport.until(shown::isChecked, 20);
    }

    @Test
    public void theStationsFirmwareIsOfferedOnceTheCloudHasANewerOneAndHandedToTheStation() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000088AB", "admin", "Dev1ce-pw", 1001);
        station.firmware = "2.1.2.5";
        BaseStationSettingActivity settings = openStationSettings(station);
        JobTestSupport.show(settings);
        // It runs the newest firmware: nothing to upgrade.
        BSFirmwareUpgradeActivity latest = Robolectric.buildActivity(BSFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(settings, R.string.bpi_firmware_upgrade_set_text)).setup().get();
        // With no newer firmware in the cloud, the upgrade button hides and the up-to-date tip
        // shows.
        JobTestSupport.until(() -> latest.findViewById(R.id.btn_upgrade).getVisibility() == View.GONE, 20);
        assertEquals(View.VISIBLE, latest.findViewById(R.id.tv_up_to_date_tip).getVisibility());

        CloudServer.firmware("StandIn", "2.1.3.7", "http://127.0.0.1/fw/standin-2.1.3.7.bin");
        BSFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(BSFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(settings, R.string.bpi_firmware_upgrade_set_text)).setup().get();
        TextView offered = upgrade.findViewById(R.id.tv_upgrade_firware_ver);
        JobTestSupport.until(() -> "2.1.3.7".contentEquals(offered.getText()), 20);
        JobTestSupport.show(upgrade);
        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        JobTestSupport.until(() -> station.setting("cmd26035").has("url"), 20);
        assertEquals("http://127.0.0.1/fw/standin-2.1.3.7.bin", station.setting("cmd26035").getString("url"));
        // The station restarts on it; the app goes back to the device list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After 6 s of looper time, the upgrade screen has started MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(upgrade).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStationsAccountChangesOnlyOnceItsOldPasswordIsRight() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = openStationSettings(station);
        JobTestSupport.show(settings);
        BaseStationSecurityActivity security = Robolectric.buildActivity(BaseStationSecurityActivity.class,
                SettingJobs.tapWord(settings, R.string.security_title)).setup().get();
        // The right user name, a wrong old password, a new name and matching new passwords.
        SettingJobs.type(security, R.id.et_station_username, "admin");
        SettingJobs.type(security, R.id.et_station_password, "Wrong-pw1");
        SettingJobs.type(security, R.id.et_station_username_new, "keeper");
        SettingJobs.type(security, R.id.et_station_password_new1, "New-pw123");
        SettingJobs.type(security, R.id.et_station_password_new2, "New-pw123");
        // Each word the screen shows past its title and fields answers a tap (save and back).
        ViewGroup root = (ViewGroup) security.findViewById(R.id.navigate_title).getParent();
        // Every direct child of the title's parent must be the title, something other than a
        // TextView, or have a click listener.
        for (int i = 0; i < root.getChildCount(); i++) {
            View word = root.getChildAt(i);
            assertTrue(word.getId() == R.id.navigate_title || !(word instanceof TextView) || word.hasOnClickListeners());
        }
        SettingJobs.tapWord(security, R.string.save);
        // The wrong old password gives station_security_error in the custom toast and leaves the
        // station's password as it was.
        assertEquals(security.getString(R.string.station_security_error), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_view_message_tv)).getText().toString());
        assertEquals("Dev1ce-pw", station.password);

        // Only the old password is corrected; the other fields keep what was typed.
        SettingJobs.type(security, R.id.et_station_password, "Dev1ce-pw");
        SettingJobs.tapWord(security, R.string.save);
        JobTestSupport.until(security::isFinishing, 20);
        assertEquals("keeper", station.user);
        assertEquals("New-pw123", station.password);
        // The gateway's device list must hold the new name and, once decrypted with CodeCipher,
        // the new password for the account's first station.
        JSONObject held = new JSONObject(JobTestSupport.gateway("service=allDevices&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getJSONObject("data").getJSONArray("bpiBaseList").getJSONObject(0);
        assertEquals("keeper", held.getString("username"));
        assertEquals("New-pw123", CodeCipher.decrypt(held.getString("password")));
    }
}
