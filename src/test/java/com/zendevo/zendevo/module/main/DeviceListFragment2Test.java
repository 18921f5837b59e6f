package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.live.BpiLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.BpiAlarmSettingActivity;
import com.zendevo.zendevo.module.setting.BpiScheduleActivity;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceListFragment2Test {

    /** The home that a test opened with a base station, closed at the test's end. */
    private ActivityController<MainActivity> home;

    /**
     * Closes the home as the app does when it leaves it: its device list lets go of the stations' event manager, which
     * lives as long as the process, so the next test's home starts a manager of its own, as a new log-in on a phone does.
     */
    @After
    public void closeHome() {
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void theHomeTabListsTheAccountsCamerasAfterLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals("Porch", ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
        JobTestSupport.untilCardOnline(main);
    }

    /**
     * A base station and an alarm hub: home lists both kinds, the hub's card at once, and the station's camera once the
     * station, logged in, reports it (before that the station has no camera to show).
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeWithABaseStationAndAHubShowsTheHubAndThenTheStationsCamera() throws Exception {
        MainActivity main = homeWithABaseStationAndAHub("ZDTESTSTATION00000039BP");

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras_2)).getRefreshableView();
        // the hub's row lies below the card pager: scrolled to and laid out at the window's size, as a user sees it
        JobTestSupport.until(() -> {
            list.setSelection(list.getCount() - 1);
            JobTestSupport.layOutAtWindowSize(main);
            return list.findViewById(R.id.gateway_name_tv) != null;
        }, 20);
        TextView hub = list.findViewById(R.id.gateway_name_tv);
        assertEquals("Hub", hub.getText().toString());
        assertTrue(JobTestSupport.broughtOnScreen(hub));

        JobTestSupport.until(() -> {
            list.setSelection(0);
            JobTestSupport.layOutAtWindowSize(main);
            return list.findViewById(R.id.tv_bpiname) != null;
        }, 20);
        TextView camera = list.findViewById(R.id.tv_bpiname);
        assertEquals("Gate", camera.getText().toString());
        assertTrue(JobTestSupport.broughtOnScreen(camera));
    }

    /**
     * On the same home, the station camera's page in the card pager: its picture and Play, touched where they show,
     * open its live view, Playback its cloud recordings, More its options.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeWithABaseStationAndAHubReachesTheStationCamerasPictureAndButtons() throws Exception {
        MainActivity main = homeWithABaseStationAndAHub("ZDTESTSTATION00000016BP");
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras_2)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.ib_bpiPlay) != null && list.findViewById(R.id.ib_bpiPlay).isShown(), 20);

        for (int id : new int[] {R.id.imgv_bpiframe, R.id.ib_bpiPlay}) {
            JobTestSupport.tapOnScreen(main, list.findViewById(id));
            assertEquals(BpiLiveVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        JobTestSupport.tapOnScreen(main, list.findViewById(R.id.iv_BpiListCloudIcon));
        assertEquals(BSCloudVideoPlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // More: the camera's name and four rows, nothing else; each row, touched where it shows, opens its screen
        Object[][] rows = {{R.id.id_open_roll, RollActivity.class}, {R.id.id_open_alarm, BpiAlarmSettingActivity.class},
                {R.id.id_open_playback, BSCloudVideoPlayActivity.class}, {R.id.id_open_more_settings, BpiSettingActivity.class}};
        Intent next = null;
        for (Object[] row : rows) {
            JobTestSupport.tapOnScreen(main, list.findViewById(R.id.iv_BpiMoreSetting));
            Dialog more = ShadowDialog.getLatestDialog();
            assertTrue(more.isShowing());
            assertEquals(Arrays.asList("Gate", main.getString(R.string.rolling_file), main.getString(R.string.alert_detection),
                    main.getString(R.string.play_back), main.getString(R.string.Setup)), JobTestSupport.shownWords(more));
            assertEquals(Collections.emptyList(), JobTestSupport.deadButtons(more));
            JobTestSupport.tapOnScreen(more, more.findViewById((Integer) row[0]));
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // more settings: the camera's settings, and from there its schedule; closed, so that no later test gets its events
        ActivityController<BpiSettingActivity> settings = Robolectric.buildActivity(BpiSettingActivity.class, next).setup();
        JobTestSupport.tapOnScreen(settings.get(), settings.get().findViewById(R.id.btn_schedule_bpi));
        assertEquals(BpiScheduleActivity.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
        settings.pause().stop().destroy();
    }

    /**
     * The same home after List, the device tab, the camera tab and back to all devices: the card pager is made anew
     * and still shows the station camera's picture, Play and Playback whole, which open its live view and recordings.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeBackFromTheTabsStillReachesTheStationCamerasPictureAndButtons() throws Exception {
        MainActivity main = homeWithABaseStationAndAHub("ZDTESTSTATION00000017BP");
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras_2)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.ib_bpiPlay) != null && list.findViewById(R.id.ib_bpiPlay).isShown(), 20);

        for (int id : new int[] {R.id.img_navigate_switch, R.id.tv_head_device, R.id.tv_head_camera, R.id.img_navigate_switch}) {
            JobTestSupport.tapOnScreen(main, main.findViewById(id));
        }
        JobTestSupport.until(() -> list.isShown() && list.findViewById(R.id.ib_bpiPlay) != null && list.findViewById(R.id.ib_bpiPlay).isShown(), 5);
        for (int id : new int[] {R.id.imgv_bpiframe, R.id.ib_bpiPlay}) {
            JobTestSupport.tapOnScreen(main, list.findViewById(id));
            assertEquals(BpiLiveVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        JobTestSupport.tapOnScreen(main, list.findViewById(R.id.iv_BpiListCloudIcon));
        assertEquals(BSCloudVideoPlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * On the same home, the station's only camera leaves it (its camera states list none): the camera's page leaves the
     * card pager.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void homeDropsTheStationCamerasPageWhenTheCameraLeavesTheStation() throws Exception {
        MainActivity main = homeWithABaseStationAndAHub("ZDTESTSTATION00000018BP");
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras_2)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.tv_bpiname) != null, 20);

        StandInDevice station = StandInDevice.find("ZDTESTSTATION00000018BP", null, null, 0);
        synchronized (station) {
            station.cameras.clear();
        }
        station.addEvent(42020, "{\"rows\":[]}");
        JobTestSupport.until(() -> {
            JobTestSupport.layOutAtWindowSize(main);
            return list.findViewById(R.id.tv_bpiname) == null;
        }, 20);
    }

    /** A base station, whose camera is Gate, and an alarm hub, Hub, on ann's account: the home after her log-in. */
    private MainActivity homeWithABaseStationAndAHub(String station) throws Exception {
        LiveJobs.station(station, "Dev1ce-pw");
        JobTestSupport.gateway("service=add_gw_device&macAddress=00620E0A0B0C&type=1&deviceName=Hub&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));

        home = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        return home.get();
    }
}
