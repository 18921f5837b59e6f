package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BSCloudVideoPlayActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStationCamerasCloudPlaybackOpensFromItsCardAndGoesFullScreenAndBack() throws Exception {
        LiveJobs.station("ZDTESTSTATION00000039BP", "Dev1ce-pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The pull-to-refresh widget wraps the real list, and the card's views live in the inner
        // ListView.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The list fills asynchronously after login, so the test polls until a card with the cloud
        // icon exists.
        JobTestSupport.until(() -> list.findViewById(R.id.iv_BpiListCloudIcon) != null, 30);

        list.findViewById(R.id.iv_BpiListCloudIcon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BSCloudVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start, so the playback screen is built from the captured
        // intent.
        BSCloudVideoPlayActivity playback = Robolectric.buildActivity(BSCloudVideoPlayActivity.class, next).setup().get();
        JobTestSupport.show(playback);

        // Full screen hides the title bar and shows the back word; back brings the bar again.
        SettingJobs.click(playback.findViewById(R.id.iv_fullscreen));
        JobTestSupport.show(playback);
        assertEquals(View.VISIBLE, playback.findViewById(R.id.iv_back_fullscreen).getVisibility());
        assertEquals(View.GONE, playback.findViewById(R.id.ly_navigate_bar).getVisibility());
        SettingJobs.click(playback.findViewById(R.id.iv_back_fullscreen));
        JobTestSupport.show(playback);
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_navigate_bar).getVisibility());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneEachControlOfAStationCamerasCloudVideoIsReachedWhereItShows() throws Exception {
        LiveJobs.station("ZDTESTSTATION00000039BP", "Dev1ce-pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.iv_BpiListCloudIcon) != null, 30);
        // A tap on the screen at the icon's place, rather than performClick, also checks that the
        // icon can be reached there.
        JobTestSupport.tapOnScreen(main, list.findViewById(R.id.iv_BpiListCloudIcon));
        BSCloudVideoPlayActivity playback = Robolectric.buildActivity(BSCloudVideoPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // Snapshot and Download, touched where they show, are theirs: the screen stays open, and Download finds
        // no storage mounted on the test phone
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_capture));
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.download_button));
        // Neither tap may close the screen.
        assertFalse(playback.isFinishing());
        // Compares the latest toast with the string resource whose id is given as a number.
        assertEquals(playback.getString(2131953381), ShadowToast.getTextOfLatestToast());
        // with a recording playing (the stand-in cloud lists none for a station), Speed offers its speeds
        ReflectionHelpers.setField(playback, "currUrl", new CloudVideoURL("http://cloud.test/a.m3u8", null));
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_double_speed_2));
        // The speed dialog shows its 2x option, which proves Speed opened its choices.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fullscreen_play_speed_2x).isShown());
        // The dialog is dismissed so that it does not cover the controls tapped next.
        ShadowDialog.getLatestDialog().dismiss();
        // the shown day opens the calendar, its days shown, whose month arrows turn its month
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.tv_calendar_date_out));
        // broughtOnScreen checks that the calendar's days are actually on screen, not just visible
        // by flag.
        assertTrue(JobTestSupport.broughtOnScreen(playback.findViewById(R.id.vp_calendar)));
        TextView month = playback.findViewById(R.id.tvCurrentMonth);
        String shown = month.getText().toString();
        // Back a month and then forward restores the first month text, as in the alarm search's
        // calendar.
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_PreMonth));
        assertNotEquals(shown, month.getText().toString());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_NextMonth));
        assertEquals(shown, month.getText().toString());
        // The calendar is closed before full screen so that the full screen control is not
        // covered.
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.ly_close_calendar));
        // Full screen turns the phone; the video fills the window, and Back on it turns it back
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_fullscreen));
        // Full screen only requests landscape; Robolectric does not rotate by itself, so the next
        // step applies the turn.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+land");
        // In landscape the video view is as tall as the window's decor view, which means it fills
        // the window.
        assertEquals(playback.getWindow().getDecorView().getHeight(), playback.findViewById(R.id.ly_videoview).getHeight());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_back_fullscreen));
        // Back in full screen requests portrait again, and turn applies it before the title bar is
        // checked.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+port");
        assertTrue(playback.findViewById(R.id.ly_navigate_bar).isShown());
        assertFalse(playback.isFinishing());
    }
}
