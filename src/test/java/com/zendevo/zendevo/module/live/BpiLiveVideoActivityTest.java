package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BpiLiveVideoActivityTest {

    /** Lets the main thread finish what the last tap posted. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingABaseStationsCameraOnItsCardShowsTheCamerasLiveVideo() throws Exception {
        BpiLiveVideoActivity live = playing();

        // Upright, with nothing recorded, the full-screen controls, the recording time, the calendar and the
        // Wi-Fi-only play do not show; the shown date, under the video, scrolls on a phone's screen and opens the
        // calendar.
        JobTestSupport.show(live);
        for (int id : new int[] {R.id.ib_full_screen_capture, R.id.cb_full_screen_record, R.id.iv_recording_time,
                R.id.iv_NextMonth, R.id.ly_close_calendar, R.id.btn_play}) {
            assertFalse(live.getResources().getResourceEntryName(id), live.findViewById(id).isShown());
        }
        JobTestSupport.layOutAtWindowSize(live);
        assertEquals(List.of(), JobTestSupport.deadButtons(live));
        assertTrue(JobTestSupport.broughtOnScreen(live.findViewById(R.id.tv_calendar_date_out)));
        SettingJobs.click(live.findViewById(R.id.tv_calendar_date_out));
        JobTestSupport.show(live);
        assertTrue(live.findViewById(R.id.iv_NextMonth).isShown());
    }

    /** The live view that the card of a base station's camera opens, once it shows the camera's video. */
    private static BpiLiveVideoActivity playing() throws Exception {
        LiveJobs.station("ZDTESTSTATION00000039BP", "Dev1ce-pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(main).setHardDecodeOpen(false);

        // Once logged in, the station tells its cameras and the station's card lists the one paired with it.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.ib_bpiPlay) != null, 30);
        assertEquals("Gate", ((TextView) list.findViewById(R.id.tv_bpiname)).getText().toString());
        list.findViewById(R.id.ib_bpiPlay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BpiLiveVideoActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<BpiLiveVideoActivity> screen = Robolectric.buildActivity(BpiLiveVideoActivity.class, next).create();
        VideoSurfaceView_Bpi video = screen.get().findViewById(R.id.live_surface_view);
        LiveJobs.showOnScreen(video, "holder");
        screen.start().postCreate(null).resume().visible();
        JobTestSupport.until(() -> !video.firstFrame
                && screen.get().findViewById(R.id.imgv_loading).getVisibility() == View.GONE, 30);
        return screen.get();
    }

    @Test
    public void onAPhoneWithANotchTheVideoGoesFullScreenAndBack() throws Exception {
        BpiLiveVideoActivity live = playing();
        JobTestSupport.notch(true);
        JobTestSupport.layOutAtWindowSize(live);
        View video = live.findViewById(R.id.live_surface_view);
        int upright = video.getHeight();

        // Full screen turns the phone: the exit word shows over the video, the upright menu goes, and the video fills
        // the window, with Playback and the shown date off it.
        SettingJobs.click(live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land");
        JobTestSupport.until(() -> live.findViewById(R.id.ib_full_screen_return).isShown(), 10);
        assertFalse(live.findViewById(R.id.ib_menu_capture).isShown());
        assertEquals(live.getWindow().getDecorView().getHeight(), video.getHeight());
        assertFalse(JobTestSupport.broughtOnScreen(live.findViewById(R.id.iv_hasvideo)));
        assertFalse(JobTestSupport.broughtOnScreen(live.findViewById(R.id.tv_calendar_date_out)));

        // Its exit turns it upright again, with the menu back and the video at its upright height.
        SettingJobs.click(live.findViewById(R.id.ib_full_screen_return));
        JobTestSupport.turn(live, "+port");
        assertFalse(live.findViewById(R.id.ib_full_screen_return).isShown());
        assertTrue(JobTestSupport.broughtOnScreen(live.findViewById(R.id.ib_menu_capture)));
        assertEquals(upright, video.getHeight());
        JobTestSupport.notch(false);
    }

    @Test // legacy graphics: the stand-in surface draws no frame under native ones
    public void inFullScreenAFingerOnRecordRecordsAndOneOnExitTurnsItUpright() throws Exception {
        BpiLiveVideoActivity live = playing();
        SettingJobs.click(live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land");
        View exit = live.findViewById(R.id.ib_full_screen_return);
        JobTestSupport.until(exit::isShown, 10);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.cb_full_screen_record));
        JobTestSupport.until(() -> live.findViewById(R.id.iv_recording_status).getVisibility() == View.VISIBLE, 10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        JobTestSupport.tapOnScreen(live, exit);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, live.getRequestedOrientation());
    }
}
