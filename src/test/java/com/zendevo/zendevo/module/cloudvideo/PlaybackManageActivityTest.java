package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;

import adapter.RecordListAdapter;
import adapter.SdPlaybackAdapter;
import app.util.FileUtil;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class PlaybackManageActivityTest {

    /** The playback screen shown, left at the end so its card stops playing (its recordings' timing is shared). */
    private static ActivityController<PlaybackManageActivity> shown;

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shown.pause();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics: the stand-in surface draws no frame under native ones
    public void aRecordingOnTheCamerasCardPlaysAndDownloads() throws Exception {
        // A uid with its soft-AP code (A) four places from the end: the camera lists its card by file.
        PlaybackManageActivity playback = sdTab(LiveJobs.camera("ZDTESTCAMERA00000000A1XY"));
        ListView records = playback.findViewById(R.id.lv_sdvideo);

        // the latest recording is listed first; a finger on its row, where the phone shows it, opens it for its
        // whole minute and plays it
        JobTestSupport.tapOnScreen(playback, records.getChildAt(0));
        SeekBar position = playback.findViewById(R.id.sb_progress);
        JobTestSupport.until(() -> position.getMax() == 60 && position.getProgress() > 0, 30);
        fullScreenAndBack(playback);
        // its frames drawn, the recording pauses where it is, and goes on again
        View pause = card(playback).findViewById(R.id.imgbtn_pause);
        JobTestSupport.tapOnScreen(playback, pause);
        playFor(1500);
        int paused = position.getProgress();
        playFor(2000);
        assertEquals(paused, position.getProgress());
        JobTestSupport.tapOnScreen(playback, pause);
        JobTestSupport.until(() -> position.getProgress() > paused, 30);

        records.getAdapter().getView(0, null, records).findViewById(R.id.download_button).performClick();
        JobTestSupport.until(() -> playback.getString(R.string.download_success_gallery)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 30);
        File[] saved = new File(FileUtil.ensureAppDirPath()).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // the title's tabs say the cloud and the card; a finger on the cloud tab brings the cloud page back
        ViewPager pages = playback.findViewById(R.id.vp_playback_manage);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("SD card", ((TextView) playback.findViewById(R.id.rb_title_right)).getText().toString());
        TextView cloud = playback.findViewById(R.id.rb_title_left);
        assertEquals(playback.getString(R.string.cloud), cloud.getText().toString());
        JobTestSupport.tapOnScreen(playback, cloud);
        assertEquals(0, pages.getCurrentItem());

        // the title's back (the screen's own, in its title bar, not a page's) says so and closes the playback
        TextView back = playback.findViewById(R.id.ly_include).findViewById(R.id.btn_navigate_left);
        assertEquals("Back", back.getText().toString());
        JobTestSupport.tapOnScreen(playback, back);
        assertTrue(playback.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics, as above
    public void aTimelineCamerasCardListsTodaysRecordingsAndPlaysTheLatest() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new org.json.JSONArray().put(0).put(0).put(1 << 15)); // ability[2] bit 15: a timeline
        PlaybackManageActivity playback = sdTab(camera);
        SeekBar position = playback.findViewById(R.id.sb_progress);
        SDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        JobTestSupport.until(() -> video.getCurrFrameCount() > 0, 10); // its picture moves at once (10 s: a busy machine's runs)
        JobTestSupport.until(() -> position.getMax() == 60000 && position.getProgress() >= 3000, 30); // in ms
        // 3 s in, the ruler shows the latest recording's start (10 past midnight) plus 3 s
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 600;
        PlayBackTimeLineView ruler = playback.findViewById(R.id.playback_timeLine);
        assertEquals(start + position.getProgress() / 1000, ruler.getValue(), 1);
        // a finger drops the seek bar at its middle: bar and ruler play on from 30 s at once
        JobTestSupport.tapOnScreen(playback, position);
        JobTestSupport.until(() -> position.getProgress() > 30000, 8); // from 3 s it would stand near 11 s
        assertEquals(start + position.getProgress() / 1000, ruler.getValue(), 1);
        // a finger on the earlier recording's row, where the phone shows it, plays that one from its start
        ListView records = playback.findViewById(R.id.lv_sdvideo);
        JobTestSupport.tapOnScreen(playback, records.getChildAt(1));
        JobTestSupport.until(() -> ((SdPlaybackAdapter) records.getAdapter()).getSelectedPosition() == 1
                && position.getProgress() > 0 && position.getProgress() < 60000, 30);
        fullScreenAndBack(playback);
        // Full screen, touched where it shows, turns the phone: the video fills the window, with Back on it
        int upright = video.getHeight();
        Rect shown = new Rect();
        JobTestSupport.tapOnScreen(playback, card(playback).findViewById(R.id.ib_sd_card_full_screen));
        JobTestSupport.turn(playback, "+land");
        video.getGlobalVisibleRect(shown);
        assertEquals(new Rect(0, 0, playback.getWindow().getDecorView().getWidth(), playback.getWindow().getDecorView().getHeight()), shown);
        assertTrue(card(playback).findViewById(R.id.iv_back_fullscreen).getGlobalVisibleRect(shown));
        JobTestSupport.tapOnScreen(playback, card(playback).findViewById(R.id.iv_back_fullscreen));
        JobTestSupport.turn(playback, "+port");
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_include).getVisibility());
        assertEquals(upright, video.getHeight());
        // under the one ruler, Next and Last go to the later and the earlier recording, Calendar opens the calendar
        assertNull(card(playback).findViewById(R.id.playback_timeline));
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_next_time));
        assertEquals(0, ((SdPlaybackAdapter) records.getAdapter()).getSelectedPosition());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_last_time));
        assertEquals(1, ((SdPlaybackAdapter) records.getAdapter()).getSelectedPosition());
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_calendar));
        assertTrue(playback.findViewById(R.id.ly_calendar_view_live).isShown());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics, as above
    public void aTimelineCardOfACameraCountingFramesShowsTheStartPlusThePlayingTime() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA00000000A1XY"); // not an IVY camera: its time is its frames'
        camera.put("ability", "ability", new org.json.JSONArray().put(0).put(0).put(1 << 15));
        PlaybackManageActivity playback = sdTab(camera);
        SDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        JobTestSupport.until(() -> video.getCurrFrameCount() > 0, 10); // its first frame is shown at once (as above)
        playFor(3000);
        // 3 s in, the seek bar (in s) and the ruler show the latest recording's start (10 past midnight) plus 3 s
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 600;
        assertEquals(3, ((SeekBar) playback.findViewById(R.id.sb_progress)).getProgress(), 1);
        assertEquals(start + 3, ((PlayBackTimeLineView) playback.findViewById(R.id.playback_timeLine)).getValue(), 1);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics, as above
    public void aTimelineCardOfACameraCountingFramesPlaysOnFromWhereItsSeekBarIsDropped() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA00000000A1XY");
        camera.put("ability", "ability", new org.json.JSONArray().put(0).put(0).put(1 << 15));
        PlaybackManageActivity playback = sdTab(camera);
        SDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        JobTestSupport.until(() -> video.getCurrFrameCount() > 0, 30);
        SeekBar position = playback.findViewById(R.id.sb_progress); // in s
        JobTestSupport.tapOnScreen(playback, position); // a finger drops the bar at its middle, 30 s
        // buffered again (as at the start), it plays on from 30 s: the bar passes it within seconds (8 s: a busy machine's
        // runs; from 0 it would stand near 8)
        JobTestSupport.until(() -> position.getProgress() > 30, 8);
        playFor(3000);
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 600;
        assertEquals(34, position.getProgress(), 1);
        assertEquals(start + 34, ((PlayBackTimeLineView) playback.findViewById(R.id.playback_timeLine)).getValue(), 1);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics, as above
    public void aRecordingOnTheListCardPlaysAtItsPaceAndOnFromWhereItsSeekBarIsDropped() throws Exception {
        PlaybackManageActivity playback = sdTab(LiveJobs.camera("ZDTESTCAMERA00000000A1XY")); // no timeline
        JobTestSupport.tapOnScreen(playback, ((ListView) playback.findViewById(R.id.lv_sdvideo)).getChildAt(0));
        SDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        JobTestSupport.until(() -> video.getCurrFrameCount() > 0, 10); // at once (10 s: a busy machine's runs)
        playFor(3000);
        SeekBar position = playback.findViewById(R.id.sb_progress); // in s
        assertEquals(3, position.getProgress(), 1);
        JobTestSupport.tapOnScreen(playback, position); // a finger drops the bar at its middle, 30 s
        JobTestSupport.until(() -> position.getProgress() > 30, 8); // buffered again, it plays on from 30 s (as above)
        playFor(3000);
        assertEquals(34, position.getProgress(), 1);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics, as above
    public void theListCardsFullScreenGoesToTheRowsBeforeAndAfterAndItsBackLeavesIt() throws Exception {
        PlaybackManageActivity playback = sdTab(LiveJobs.camera("ZDTESTCAMERA00000000A1XY")); // no timeline
        ListView records = playback.findViewById(R.id.lv_sdvideo);
        RecordListAdapter list = (RecordListAdapter) records.getAdapter();
        // the first row plays, then the second; in full screen, turned, Previous goes back to the first, Next on again
        JobTestSupport.tapOnScreen(playback, records.getChildAt(0));
        JobTestSupport.until(() -> list.getSelectedPosition() == 0, 30);
        records.setSelection(1);
        JobTestSupport.layOutAtWindowSize(playback);
        JobTestSupport.tapOnScreen(playback, records.getChildAt(1 - records.getFirstVisiblePosition()));
        JobTestSupport.until(() -> list.getSelectedPosition() == 1, 30);
        View card = card(playback);
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.ib_sd_card_full_screen));
        JobTestSupport.turn(playback, "+land");
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.ib_fullscreen_previous));
        assertEquals(0, list.getSelectedPosition());
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.ib_fullscreen_next));
        assertEquals(1, list.getSelectedPosition());
        // Back, touched where it shows, leaves full screen and turns the phone upright
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.iv_back_fullscreen));
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_include).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playback.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTimelineCamerasCardStaysAtItsEndsAndItsOpenCalendarListsTheDayUnderCalendar() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new org.json.JSONArray().put(0).put(0).put(1 << 15));
        LocalDate month = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        for (LocalDate day = month; day.isBefore(month.plusMonths(1)); day = day.plusDays(1)) { // a recording a day last month
            long noon = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            camera.addRecord(0, noon, noon + 60, 0);
        }
        PlaybackManageActivity playback = sdTab(camera);
        ListView records = playback.findViewById(R.id.lv_sdvideo);
        SdPlaybackAdapter list = (SdPlaybackAdapter) records.getAdapter();
        // the card opens on the latest recording, where Next does nothing; on the earliest, Last does nothing
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_next_time));
        assertEquals(0, list.getSelectedPosition());
        JobTestSupport.tapOnScreen(playback, records.getChildAt(1));
        JobTestSupport.until(() -> list.getSelectedPosition() == 1, 30);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_last_time));
        assertEquals(1, list.getSelectedPosition());
        // the open calendar, on last month, covers Calendar: a finger at Calendar's place lists the day under it
        View calendar = playback.findViewById(R.id.btn_calendar);
        JobTestSupport.tapOnScreen(playback, calendar);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_PreMonth));
        playFor(1000);
        View screen = playback.getWindow().getDecorView(); // drawn, as the phone draws it, the month slides in
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        JobTestSupport.tapOnScreen(playback, calendar);
        JobTestSupport.until(() -> list.getCount() == 1, 30);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTimelineCamerasOpenCalendarsCloseIsReachedWholeAndClosesIt() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new org.json.JSONArray().put(0).put(0).put(1 << 15));
        PlaybackManageActivity playback = sdTab(camera);
        View calendar = playback.findViewById(R.id.ly_calendar_view_live);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.btn_calendar));
        assertTrue(calendar.isShown());
        // as the calendar opens, its Close shows whole on the window; a finger there closes the calendar
        View close = playback.findViewById(R.id.ly_close_calendar);
        JobTestSupport.layOutAtWindowSize(playback);
        Rect shown = new Rect();
        close.getGlobalVisibleRect(shown);
        assertEquals(close.getHeight(), shown.height());
        JobTestSupport.tapOnScreen(playback, close);
        assertEquals(View.GONE, calendar.getVisibility());
    }

    /** The card's full screen hides the screen's title bar and shows the back word; back brings the bar again. */
    private static void fullScreenAndBack(PlaybackManageActivity playback) throws InterruptedException {
        View card = card(playback);
        SettingJobs.click(card.findViewById(R.id.ib_sd_card_full_screen));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_back_fullscreen).getVisibility());
        assertEquals(View.GONE, playback.findViewById(R.id.ly_include).getVisibility());
        SettingJobs.click(card.findViewById(R.id.iv_back_fullscreen));
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_include).getVisibility());
    }

    /** Lets the recording play on (or stay paused) for these milliseconds, the seek bar following it each second. */
    private static void playFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The card's page (the cloud page has a full screen and a back too). */
    private static View card(PlaybackManageActivity playback) {
        View card = playback.findViewById(R.id.ib_sd_card_full_screen);
        while (!(card.getParent() instanceof ViewPager)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** The camera with a card holding two recordings of today opens its playback from its live view, on the card's tab. */
    private static PlaybackManageActivity sdTab(StandInDevice camera) throws Exception {
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        camera.put("devState", "isExist", 1); // a card is in the camera
        camera.addRecord(0, today + 60, today + 120, 0);
        camera.addRecord(0, today + 600, today + 660, 1);
        MainActivity main = LiveJobs.home();
        JobTestSupport.untilCardOnline(main); // the user taps the camera's card, online
        ActivityController<IVYLiveVideoActivity> live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup();
        // the user waits for the live video: the card's tab opens only once the camera is connected
        JobTestSupport.until(() -> live.get().findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
        live.get().findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live.get()).getNextStartedActivity();
        live.pause();
        shown = Robolectric.buildActivity(PlaybackManageActivity.class, next).setup();
        PlaybackManageActivity playback = shown.get();
        playback.findViewById(R.id.rb_title_right).performClick();
        // the card's page is made on the main thread; its video view is on screen before the card's list comes
        // (one task at a time, for up to 30 s rather than 100 tasks: on a busy machine more tasks come first)
        long end = System.currentTimeMillis() + 30_000;
        while (playback.findViewById(R.id.sd_sfv) == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
                Thread.sleep(10); // nothing queued yet
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        LiveJobs.showOnScreen(playback.findViewById(R.id.sd_sfv), "holder");
        JobTestSupport.until(() -> {
            ListView records = playback.findViewById(R.id.lv_sdvideo);
            return records != null && records.getAdapter() != null && records.getAdapter().getCount() == 2;
        }, 30);
        return playback;
    }

    /** In a timeline card's full screen, Next goes on to the earlier recording and Previous back to the latest. */
    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics, as above
    public void aTimelineCardsFullScreenGoesToTheEarlierRecordingAndBack() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new org.json.JSONArray().put(0).put(0).put(1 << 15)); // a timeline
        PlaybackManageActivity playback = sdTab(camera);
        SdPlaybackAdapter list = (SdPlaybackAdapter) ((ListView) playback.findViewById(R.id.lv_sdvideo)).getAdapter();
        SDVideoSurfaceView video = playback.findViewById(R.id.sd_sfv);
        JobTestSupport.until(() -> video.getCurrFrameCount() > 0, 10); // the latest, the first row, plays
        assertEquals(0, list.getSelectedPosition());
        View card = card(playback);
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.ib_sd_card_full_screen));
        JobTestSupport.turn(playback, "+land");
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.ib_fullscreen_next));
        assertEquals(1, list.getSelectedPosition());
        JobTestSupport.tapOnScreen(playback, card.findViewById(R.id.ib_fullscreen_previous));
        assertEquals(0, list.getSelectedPosition());
    }
}
