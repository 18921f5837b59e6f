package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;

import app.prefs.AppPrefs;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRPlayBackActivityTest {

    /** An NVR with 42 at its uid's places 20-21 (not of the kinds 428H, 428F...) plays back on this screen. */
    private static final String UID = "ZDTESTNVR0000000000142AB";

    @Test
    public void anNvrsPlaybackListsTheShownDaysRecordingsOfTheChosenChannel() throws Exception {
        Intent next = NVRSDPlayBackTimeLineActivityTest.playbackFromLive(UID);
        // This UID must route the live view's playback button to this activity rather than to the
        // timeline or two-tab screen, so the intent's target is checked before the activity is
        // built.
        assertEquals(NVRPlayBackActivity.class.getName(), next.getComponent().getClassName());
        NVRPlayBackActivity playback = Robolectric.buildActivity(NVRPlayBackActivity.class, next).setup().get();
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        // Two rows are the first channel's two recordings of today; the null check is needed
        // because the adapter is set only after the device answers.
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);

        playback.findViewById(R.id.tv_channel_nvr).performClick();
        ListView channels = playback.findViewById(R.id.lv_sdtype_nvr);
        // Row 1 is the second channel, which holds exactly one recording, so the list must shrink
        // from 2 to 1.
        shadowOf(channels).performItemClick(1);
        JobTestSupport.until(() -> records.getAdapter().getCount() == 1, 30);
    }

    @Test
    public void theShownDateOpensTheCalendarAndTheDayChosenThereIsListed() throws Exception {
        Intent next = NVRSDPlayBackTimeLineActivityTest.playbackFromLive(UID);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Midnight of yesterday plus 3600 s is 01:00 yesterday, and the recording lasts 60 s; it
        // is added on channel 0 before the activity is built, so the device already holds it when
        // the day is searched.
        long start = yesterday.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 3600;
        StandInDevice.find(UID, null, null, 0).addRecord(0, start, start + 60, 0);
        NVRPlayBackActivity playback = Robolectric.buildActivity(NVRPlayBackActivity.class, next).setup().get();
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);

        SettingJobs.click(playback.findViewById(R.id.tv_date_nvr));
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_calendar_view_live_nvr).getVisibility());
        // yesterday is tapped on the month the calendar shows
        ViewPager pages = playback.findViewById(R.id.vp_calendar);
        // The adapter's item array is read at the current page number modulo 3, so the month on
        // screen is found without knowing its absolute page number.
        CalendarView month = (CalendarView) ((CalendarViewAdapter) pages.getAdapter()).getAllItems()[pages.getCurrentItem() % 3];
        CustomDateCalendar day = new CustomDateCalendar(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        month.dispatchDateClick(day);
        // After yesterday is picked, only the one recording added above matches, so the count
        // drops from today's 2 to 1.
        JobTestSupport.until(() -> records.getAdapter().getCount() == 1, 30);
        // The label must read exactly what CalendarUtils formats for the picked day, and the
        // calendar must close once a day is chosen.
        assertEquals(CalendarUtils.formatCalendarDate(day), ((TextView) playback.findViewById(R.id.tv_date_nvr)).getText().toString());
        assertEquals(View.GONE, playback.findViewById(R.id.ly_calendar_view_live_nvr).getVisibility());
    }

    @Test
    public void aTappedRecordingPlaysWithTheSeekBarFollowingIt() throws Exception {
        Intent next = NVRSDPlayBackTimeLineActivityTest.playbackFromLive(UID);
        // Only create() runs here, so the decode preference and the surface can be set up before
        // start and resume, which setup() would run at once.
        ActivityController<NVRPlayBackActivity> screen = Robolectric.buildActivity(NVRPlayBackActivity.class, next).create();
        NVRPlayBackActivity playback = screen.get();
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(playback).setHardDecodeOpen(false);
        LiveJobs.showOnScreen(playback.findViewById(R.id.sd_sfv), "surfaceHolder");
        screen.start().postCreate(null).resume().visible();
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);

        // Row 1 is the earlier of today's recordings, 7200 to 7260 s after midnight, so a seek bar
        // max of 60 confirms that this recording, and not the 90 s one, is playing.
        shadowOf(records).performItemClick(1);
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> progress.getMax() == 60 && progress.getProgress() > 0, 30);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics: the stand-in surface draws no frame under native ones
    public void onAPhoneTheVideoItsSeekBarAndFullScreenAreReachedWhereTheyShow() throws Exception {
        Intent next = NVRSDPlayBackTimeLineActivityTest.playbackFromLive(UID);
        ActivityController<NVRPlayBackActivity> screen = Robolectric.buildActivity(NVRPlayBackActivity.class, next).create();
        NVRPlayBackActivity playback = screen.get();
        new AppPrefs(playback).setHardDecodeOpen(false);
        LiveJobs.showOnScreen(playback.findViewById(R.id.sd_sfv), "surfaceHolder");
        screen.start().postCreate(null).resume().visible();
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);

        // the earlier recording, touched where its row shows, plays
        JobTestSupport.tapOnScreen(playback, records.getChildAt(1));
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> progress.getMax() == 60 && progress.getProgress() > 0, 30);
        // a finger on the video brings its controls; on the seek bar's middle it plays on from there
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.sd_video_frame));
        JobTestSupport.tapOnScreen(playback, progress);
        // A tap at the bar's middle lands near 30 of 60; checking for at least 28 leaves room for
        // rounding in where the tap falls.
        JobTestSupport.until(() -> progress.getProgress() >= 28, 10);
        // Full screen turns the phone; the video fills the window, and Back on it turns it back
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.ib_sd_card_full_screen));
        // The button only requests landscape; turn then applies the landscape configuration, so
        // the height comparison is made on a real landscape layout.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+land");
        // The video container matching the decor view's height shows that it fills the window.
        assertEquals(playback.getWindow().getDecorView().getHeight(), playback.findViewById(R.id.fl_sdcard_video_view).getHeight());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_back_fullscreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+port");
        // Back from full screen must bring the full-screen button back into view in portrait.
        assertTrue(playback.findViewById(R.id.ib_sd_card_full_screen).isShown());
        // the title's Back, touched, closes the screen
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_navigate_left));
        assertTrue(playback.isFinishing());
    }
}
