package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.live.NVRLiveVideoActivity3;
import com.zendevo.zendevo.module.setting.SettingJobs;
import com.zendevo.zendevo.module.setting.view.NVRSDVideoSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import app.presenter2.PlaybackAudioPlayer;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRSDPlayBackTimeLineActivityTest {

    @Test
    public void theNvrLiveViewsPlaybackListsAChannelsRecordingsAndPlaysThem() throws Exception {
        NVRSDPlayBackTimeLineActivity playback = playback("ZDTESTNVR00000000000001A");

        // The first channel's recordings of today are listed and the latest plays: its frames arrive from the
        // NVR and the seek bar, as long as the recording, follows them. Then the earlier one is tapped and plays.
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        JobTestSupport.until(() -> progress.getMax() == 90 && progress.getProgress() > 0, 30);
        shadowOf(records).performItemClick(1);
        JobTestSupport.until(() -> progress.getMax() == 60 && progress.getProgress() > 0, 30);
    }

    @Test
    public void anNvrWhoseFramesCarryTheTimeOfDayPlaysWithTheSeekBarFollowingThem() throws Exception {
        // An NVR of the kind 428H (its uid's last four) times the frames it plays back since 1970.
        SeekBar progress = playback(NVRChannelInfoActivityTest.UID).findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> progress.getMax() == 90 && progress.getProgress() > 0, 30);
    }

    @Test(timeout = 180000) // its interrupt frees a hung stop, which the round below then fails
    public void aBaseStationsPlaybackOnAPhoneSwitchesBetweenItsDiskAndCloudTabsAndPlaysFromTheDisk() throws Exception {
        // A base station (its channels' cameras listed by the cloud) plays a channel back in the two-tab screen.
        String uid = "ZDTESTNVR0000001BAAJ8CGZ";
        Intent next = playbackFromLive(uid, nvr -> CloudServer.nvrChannel(uid, 0, "00620EAABBCC", "Gate"));
        assertEquals(NVRPlaybackManageActivity.class.getName(), next.getComponent().getClassName());
        NVRPlaybackManageActivity playback = Robolectric.buildActivity(NVRPlaybackManageActivity.class, next).setup().get();
        ViewPager pages = playback.findViewById(R.id.vp_playback_manage);

        // At the phone's size (320x470dp) the disk tab is on the screen and opens the disk's page; the cloud tab
        // then brings the cloud page back.
        JobTestSupport.layOutAtWindowSize(playback);
        View disk = playback.findViewById(R.id.rb_title_right);
        assertTrue(disk.getHeight() > 0 && JobTestSupport.broughtOnScreen(disk));
        SettingJobs.click(disk);
        assertEquals(1, pages.getCurrentItem());
        JobTestSupport.layOutAtWindowSize(playback);
        View cloud = playback.findViewById(R.id.rb_title_left);
        assertTrue(cloud.getHeight() > 0 && JobTestSupport.broughtOnScreen(cloud));
        SettingJobs.click(cloud);
        assertEquals(0, pages.getCurrentItem());

        // Back on the disk page, its shown date opens the calendar, which was hidden, on the screen; and the earlier
        // recording, scrolled to in the list, is tapped and plays, the seek bar as long as it following its frames;
        // its pause, on the screen, holds the seek bar where it is.
        SettingJobs.click(disk);
        LiveJobs.showOnScreen(playback.findViewById(R.id.sd_sfv), "surfaceHolder");
        JobTestSupport.layOutAtWindowSize(playback);
        View date = playback.findViewById(R.id.tv_date_nvr);
        View calendar = playback.findViewById(R.id.vp_calendar);
        assertTrue(!calendar.isShown() && date.getHeight() > 0 && JobTestSupport.broughtOnScreen(date));
        SettingJobs.click(date);
        JobTestSupport.layOutAtWindowSize(playback);
        assertTrue(calendar.getHeight() > 0 && JobTestSupport.broughtOnScreen(calendar));
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        records.setSelection(1);
        JobTestSupport.layOutAtWindowSize(playback);
        View earlier = records.getChildAt(1 - records.getFirstVisiblePosition());
        assertTrue(earlier != null && earlier.getHeight() > 0 && JobTestSupport.broughtOnScreen(earlier));
        shadowOf(records).performItemClick(1);
        JobTestSupport.until(() -> progress.getMax() == 60 && progress.getProgress() >= 3, 30);
        // 3 s in, the ruler shows the recording's start plus 3 s
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 7200;
        assertEquals(start + progress.getProgress(), ((NVRPlayBackTimeLineView) playback.findViewById(R.id.playback_timeline)).getValue(), 1);
        View pause = playback.findViewById(R.id.imgbtn_pause);
        assertTrue(pause.getHeight() > 0 && JobTestSupport.broughtOnScreen(pause));
        JobTestSupport.tapAt(pause, pause.getWidth() / 2f, pause.getHeight() / 2f);
        long settled = System.currentTimeMillis() + 1500;
        JobTestSupport.until(() -> System.currentTimeMillis() > settled, 5);
        int paused = progress.getProgress();
        JobTestSupport.until(() -> System.currentTimeMillis() > settled + 2000, 5);
        assertEquals(paused, progress.getProgress());
        // stopping the paused recording for the other one, and pausing that, again and again, never hangs
        for (int round = 0; round < 4; round++) {
            long began = System.currentTimeMillis();
            shadowOf(records).performItemClick(round % 2);
            assertTrue(System.currentTimeMillis() - began < 10000);
            JobTestSupport.until(() -> progress.getProgress() > 0, 30);
            JobTestSupport.tapAt(pause, pause.getWidth() / 2f, pause.getHeight() / 2f);
            long held = System.currentTimeMillis() + 1500;
            JobTestSupport.until(() -> System.currentTimeMillis() > held, 5);
        }
    }

    @Test
    public void aFingerDroppingTheStationDisksSeekBarSeesItPlayOnFromThere() throws Exception {
        String uid = "ZDTESTNVR0000001BAAJ8CGZ";
        NVRPlaybackManageActivity playback = Robolectric.buildActivity(NVRPlaybackManageActivity.class,
                playbackFromLive(uid, nvr -> CloudServer.nvrChannel(uid, 0, "00620EAABBCC", "Gate"))).setup().get();
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.rb_title_right));
        NVRSDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        LiveJobs.showOnScreen(video, "surfaceHolder");
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        records.setSelection(1);
        JobTestSupport.tapOnScreen(playback, records.getChildAt(1 - records.getFirstVisiblePosition()));
        // the earlier recording (60 s from 2:00) plays; a finger drops its seek bar at the middle, 30 s
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 7200;
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        NVRPlayBackTimeLineView ruler = playback.findViewById(R.id.playback_timeline);
        JobTestSupport.until(() -> video.getPTS() / 1000 > start, 5);
        JobTestSupport.tapOnScreen(playback, progress);
        // within a few seconds picture, bar and ruler play on from there
        JobTestSupport.until(() -> progress.getProgress() > 30 && video.getPTS() / 1000 > start + 30, 4);
        assertEquals(start + progress.getProgress(), ruler.getValue(), 1);
        // dropped back a few seconds, they play on past where they were
        int was = progress.getProgress();
        JobTestSupport.tapAt(progress, progress.getPaddingLeft() + (was - 4) / 60f
                * (progress.getWidth() - progress.getPaddingLeft() - progress.getPaddingRight()), progress.getHeight() / 2f);
        JobTestSupport.until(() -> progress.getProgress() > was + 2, 10);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneA428hNvrsEarlierRecordingTouchedWhereItsRowShowsPlays() throws Exception {
        // its rows show Download, which must leave the row to the finger
        NVRSDPlayBackTimeLineActivity playback = playback(NVRChannelInfoActivityTest.UID);
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        JobTestSupport.until(() -> progress.getMax() == 90 && progress.getProgress() > 0, 30);
        records.setSelection(1);
        JobTestSupport.layOutAtWindowSize(playback);
        JobTestSupport.tapOnScreen(playback, records.getChildAt(1 - records.getFirstVisiblePosition()));
        JobTestSupport.until(() -> progress.getMax() == 60, 20);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics: the stand-in surface draws no frame under native ones
    public void theStationDisksFullScreenShowsTheWholeVideoWithItsBackThatBringsTheListAgain() throws Exception {
        String uid = "ZDTESTNVR0000001BAAJ8CGZ";
        NVRPlaybackManageActivity playback = Robolectric.buildActivity(NVRPlaybackManageActivity.class,
                playbackFromLive(uid, nvr -> CloudServer.nvrChannel(uid, 0, "00620EAABBCC", "Gate"))).setup().get();
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.rb_title_right));
        NVRSDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        LiveJobs.showOnScreen(video, "surfaceHolder");
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        // Full screen, touched where it shows, turns the phone: the video fills the window, with Back on it
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.ib_sd_card_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+land");
        View screen = playback.getWindow().getDecorView();
        Rect shown = new Rect();
        video.getGlobalVisibleRect(shown);
        assertEquals(new Rect(0, 0, screen.getWidth(), screen.getHeight()), shown);
        View back = ((View) video.getParent()).findViewById(R.id.iv_back_fullscreen); // the cloud page has one too
        assertTrue(back.getGlobalVisibleRect(shown));
        // Back, touched there, turns the phone upright, with the list of recordings under the video again
        JobTestSupport.tapOnScreen(playback, back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+port");
        assertTrue(records.getChildCount() > 0 && JobTestSupport.broughtOnScreen(records.getChildAt(0)));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics: the stand-in surface draws no frame under native ones
    public void onAPhoneEachControlOfA428hNvrsPlaybackIsReachedWhereItShowsAndActs() throws Exception {
        NVRSDPlayBackTimeLineActivity playback = playback(NVRChannelInfoActivityTest.UID);
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        SeekBar progress = playback.findViewById(R.id.sb_progress_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        JobTestSupport.until(() -> progress.getMax() == 90 && progress.getProgress() > 0, 30);
        // a finger on the video brings its seek bar; dropped at its middle, the recording plays on from there
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.sd_video_frame));
        JobTestSupport.tapOnScreen(playback, progress);
        JobTestSupport.until(() -> progress.getProgress() >= 40, 10);
        // Sound mutes the recording; Pause holds it where it is
        boolean muted = PlaybackAudioPlayer.muted;
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.imgbtn_audio_nvr));
        assertEquals(!muted, PlaybackAudioPlayer.muted);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.imgbtn_pause));
        long settled = System.currentTimeMillis() + 1500;
        JobTestSupport.until(() -> System.currentTimeMillis() > settled, 5);
        int paused = progress.getProgress();
        JobTestSupport.until(() -> System.currentTimeMillis() > settled + 1500, 5);
        assertEquals(paused, progress.getProgress());
        // Date opens the calendar, whose month arrows turn its month and whose Close closes it
        View calendar = playback.findViewById(R.id.ly_calendar_view_live_nvr);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.tv_date_nvr));
        assertTrue(calendar.isShown());
        TextView month = playback.findViewById(R.id.tvCurrentMonth);
        String shown = month.getText().toString();
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_PreMonth));
        assertNotEquals(shown, month.getText().toString());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_NextMonth));
        assertEquals(shown, month.getText().toString());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.ly_close_calendar));
        assertFalse(calendar.isShown());
        // Search lists the day's recordings again and plays the latest from its start
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_search_nvr));
        JobTestSupport.until(() -> records.getAdapter().getCount() == 2 && progress.getProgress() > 0
                && progress.getProgress() < paused - 20, 10);
        // Full screen turns the phone: the whole video fills the window, with its Back, which turns it upright
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.ib_sd_card_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+land");
        View screen = playback.getWindow().getDecorView();
        Rect whole = new Rect();
        playback.findViewById(R.id.sd_sfv).getGlobalVisibleRect(whole);
        assertEquals(new Rect(0, 0, screen.getWidth(), screen.getHeight()), whole);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_back_fullscreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playback.getRequestedOrientation());
        JobTestSupport.turn(playback, "+port");
        // the title's Back closes the screen
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_navigate_left));
        assertTrue(playback.isFinishing());
    }

    /** The NVR of this uid, with recordings of today, opens its live view, and from there its disk playback. */
    private static NVRSDPlayBackTimeLineActivity playback(String uid) throws Exception {
        Intent next = playbackFromLive(uid);
        assertEquals(NVRSDPlayBackTimeLineActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NVRSDPlayBackTimeLineActivity> screen =
                Robolectric.buildActivity(NVRSDPlayBackTimeLineActivity.class, next).create();
        NVRSDPlayBackTimeLineActivity playback = screen.get();
        LiveJobs.showOnScreen(playback.findViewById(R.id.sd_sfv), "surfaceHolder");
        screen.start().postCreate(null).resume().visible();
        return playback;
    }

    /**
     * The NVR of this uid, with two recordings of today on its first channel and one on its second, opens its live
     * view; answers the playback screen that its playback button opens.
     */
    static Intent playbackFromLive(String uid) throws Exception {
        return playbackFromLive(uid, nvr -> { });
    }

    /** The same, with this done to the NVR on the cloud before the log-in (e.g. a channel's camera listed). */
    static Intent playbackFromLive(String uid, SettingJobs.BeforeLogIn before) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice nvr = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Garage");
        before.run(nvr);
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        nvr.addRecord(0, today + 7200, today + 7260, 0);
        nvr.addRecord(0, today + 9000, today + 9090, 1);
        nvr.addRecord(1, today + 9600, today + 9660, 0); // the second channel's
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The card may first show the NVR of an earlier test's database: the cloud's list, once answered, has replaced it.
        JobTestSupport.until(() -> list.findViewById(R.id.nvr_overlay_view) != null && JobTestSupport.answered(), 30);
        list.findViewById(R.id.nvr_overlay_view).performClick();
        NVRLiveVideoActivity3 live = Robolectric.buildActivity(NVRLiveVideoActivity3.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        NVR garage = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        JobTestSupport.until(garage::checkHandle, 30);

        live.findViewById(R.id.ib_playback).performClick();
        return shadowOf(live).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBaseStationsPlaybackShowsOneBackThatClosesItAndItsDiskPageNoBackOverTheVideo() throws Exception {
        String uid = "ZDTESTNVR0000001BAAJ8CGZ";
        NVRPlaybackManageActivity playback = Robolectric.buildActivity(NVRPlaybackManageActivity.class,
                playbackFromLive(uid, nvr -> CloudServer.nvrChannel(uid, 0, "00620EAABBCC", "Gate"))).setup().get();
        SettingJobs.click(playback.findViewById(R.id.rb_title_right));
        // the cloud page has a Back of that id too: the disk page's is the one over its video
        assertFalse(((View) playback.findViewById(R.id.sd_sfv).getParent()).findViewById(R.id.iv_back_fullscreen).isShown());
        assertEquals(List.of(), JobTestSupport.deadButtons(playback));
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.navigate_back_txt));
        assertTrue(playback.isFinishing());
    }
}
