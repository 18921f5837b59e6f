package com.zendevo.zendevo.module.add.hotspot;

import static com.zendevo.zendevo.module.setting.SettingJobs.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevex.crypto.IvyCryptoJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.add.AddCameraWifiConfigTest;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class HotSpotConnectingActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraJoinedOverItsHotspotOpensLiveAndItsHomeCardReconnects() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("amy@mail.test", "Secret123");
        // A camera in hotspot mode, with the account the connecting screen logs in with by default.
        StandInDevice camera = StandInDevice.add("ZDTESTCAMERA0000000007XY", "admin", "zendevo1", 0);
        // For a MAC string ending in 3C4D this gives Cam_3C4D; the same name is checked later on
        // the home card and on the already-connected screen.
        String ssid = "Cam_" + camera.mac.substring(camera.mac.length() - 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("amy@mail.test", "Secret123")).setup().get();
        // The phone starts on the home Wi-Fi, which is the case where the first connect tap sends
        // the user to the Wi-Fi settings.
        AddCameraWifiConfigTest.onWifi(main, "HomeNet");

        // The add-device choice screen has no hotspot entry (its deal4GAddPageForward has no caller): the job
        // starts at the screen that method opens when no hotspot is saved.
        HotSpotFactoryConfig guide = Robolectric.buildActivity(HotSpotFactoryConfig.class).setup().get();
        click(guide.findViewById(R.id.chk_next_agree));
        click(guide.findViewById(R.id.btn_next));
        HotSpotReadyConnectActivity ready = AddCameraManualTest.next(guide, HotSpotReadyConnectActivity.class);
        // On the home Wi-Fi the screen sends the user to the Wi-Fi settings to join the camera's hotspot.
        click(ready.findViewById(R.id.btn_connect));
        // Only the action of the started intent is checked; Robolectric does not act on it, so
        // onWifi makes the Wi-Fi change next.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(ready).getNextStartedActivity().getAction());
        AddCameraWifiConfigTest.onWifi(ready, ssid);
        // The same button, pressed again now that the phone is on the camera's hotspot, goes on to
        // the connecting screen.
        click(ready.findViewById(R.id.btn_connect));
        HotSpotConnectingActivity connecting = AddCameraManualTest.next(ready, HotSpotConnectingActivity.class);
        assertEquals(List.of(), JobTestSupport.deadButtons(connecting));
        // peek leaves the intent in place so getNextStartedActivity can read and check it on the
        // next line.
        JobTestSupport.until(() -> shadowOf(connecting).peekNextStartedActivity() != null, 60);
        assertEquals(IVYLiveVideoActivity.class.getName(),
                shadowOf(connecting).getNextStartedActivity().getComponent().getClassName());

        // Unlike the first MainActivity, this one is built with no intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The status text is read only after the wait has found the card's add button in the list.
        JobTestSupport.until(() -> list.findViewById(R.id.hotspot_card_add_btn) != null, 30);
        assertEquals("SSID:" + ssid, ((TextView) list.findViewById(R.id.hotspot_status_text)).getText().toString());
        click(list.findViewById(R.id.hotspot_card_add_btn));
        HotSpotAlreadyConnectActivity already = AddCameraManualTest.next(home, HotSpotAlreadyConnectActivity.class);
        assertEquals(ssid, ((TextView) already.findViewById(R.id.tv_hot_spot_name)).getText().toString());
        // Still on the camera's hotspot: the confirm goes straight to the search.
        click(already.findViewById(R.id.btn_confirm));
        AddCameraManualTest.next(already, HotSpotConnectingActivity.class);
    }

    /** A camera with the default account, joined over its hotspot after one whose uid asks for a generated password, still opens live. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraJoinedOverItsHotspotAfterOneWithAGeneratedPasswordStillLogsInWithTheDefault() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("amy@mail.test", "Secret123");
        String generatedUid = "ZDTESTCAMERA0000000008AB"; // its 23rd character asks for a password made from the uid
        // The first camera's password is made from its uid by IvyCryptoJni.generatePassword, so
        // the test holds no literal value for it.
        StandInDevice first = StandInDevice.add(generatedUid, "admin", IvyCryptoJni.generatePassword(generatedUid), 0);
        StandInDevice second = StandInDevice.add("ZDTESTCAMERA0000000009XY", "admin", "zendevo1", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("amy@mail.test", "Secret123")).setup().get();
        // Both cameras go through the same path one after the other in a single run, so anything
        // left over from the generated-password camera shows up when the second camera connects.
        for (StandInDevice camera : List.of(first, second)) {
            String ssid = "Cam_" + camera.mac.substring(camera.mac.length() - 4);
            // Each pass first puts the phone back on the home Wi-Fi, since the previous pass left
            // it on the first camera's hotspot.
            AddCameraWifiConfigTest.onWifi(main, "HomeNet");
            HotSpotFactoryConfig guide = Robolectric.buildActivity(HotSpotFactoryConfig.class).setup().get();
            click(guide.findViewById(R.id.chk_next_agree));
            click(guide.findViewById(R.id.btn_next));
            HotSpotReadyConnectActivity ready = AddCameraManualTest.next(guide, HotSpotReadyConnectActivity.class);
            AddCameraWifiConfigTest.onWifi(ready, ssid);
            click(ready.findViewById(R.id.btn_connect));
            HotSpotConnectingActivity connecting = AddCameraManualTest.next(ready, HotSpotConnectingActivity.class);
            // The wait ends on either a started activity or the no-device view showing, so a
            // failed search ends the wait early and fails the next assertion instead of running
            // out the bound.
            JobTestSupport.until(() -> shadowOf(connecting).peekNextStartedActivity() != null
                    || connecting.findViewById(R.id.ly_no_device_found).getVisibility() == View.VISIBLE, 60);
            assertEquals(View.GONE, connecting.findViewById(R.id.ly_no_device_found).getVisibility());
            assertEquals(IVYLiveVideoActivity.class.getName(),
                    shadowOf(connecting).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
