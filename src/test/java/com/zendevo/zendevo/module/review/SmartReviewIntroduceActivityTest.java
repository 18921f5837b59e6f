package com.zendevo.zendevo.module.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.SmartReview;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;


import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class SmartReviewIntroduceActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheSubscriptionSmartReviewOffersTheSubscribePage() throws Exception {
        // No plan is granted here, so the same path that leads to the highlight list in the other
        // tests must lead to the intro screen instead.
        LiveJobs.camera();
        Intent next = smartReview();
        // The target class is checked before the screen is built, so a wrong route fails here with
        // the class name rather than later inside setup().
        assertEquals(SmartReviewIntroduceActivity.class.getName(), next.getComponent().getClassName());
        SmartReviewIntroduceActivity intro = Robolectric.buildActivity(SmartReviewIntroduceActivity.class, next).setup().get();

        intro.findViewById(R.id.btn_subscribe).performClick();
        // The shadow records the started intent instead of launching it, so the test only reads
        // which screen the subscribe button asked for.
        assertEquals(ThirdWebActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withARecognitionPlanSmartReviewListsTheHighlightsOfTheCamerasRecordingsByDay() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        // The grant comes before smartReview() taps its way through; compare the first test, where
        // the same taps without it reach the intro.
        CloudServer.grant(camera.mac, "P", "REKOGNITION__SEARCH", 30);
        // Worked example: start is the current time in seconds minus 172800, two days back, and
        // the second recording starts exactly 86400 seconds later. The two recordings therefore
        // fall on two different days, and the list must hold two groups.
        long start = System.currentTimeMillis() / 1000 - 2 * 86400;
        CloudServer.record(camera.mac, start, start + 20, 26);
        CloudServer.record(camera.mac, start + 86400, start + 86420, 26);
        Intent next = smartReview();
        assertEquals(SmartReviewActivity.class.getName(), next.getComponent().getClassName());
        SmartReviewActivity review = Robolectric.buildActivity(SmartReviewActivity.class, next).setup().get();
        ExpandableListView list = review.findViewById(R.id.lv_smart_review);
        // The adapter is null until the list has been filled, so the check guards against null
        // before it counts groups.
        JobTestSupport.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2, 20);
        JobTestSupport.show(review); // the rows are laid out, each highlight's picture in its click area
        // The calendar (its month, arrows, pages and today) shows only once its button opens it.
        assertFalse(review.findViewById(R.id.calendar_today).isShown());
        // Child (0, 0) is the first row of the first group, and its content type matches the 26
        // recorded above.
        SmartReview highlight = (SmartReview) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals("Porch", highlight.getDeviceName());
        assertEquals("26", highlight.getContentType());
    }

    @Test
    public void onAPhoneAheadOfUtcAnEveningHighlightIsListedUnderItsOwnDay() throws Exception {
        // The default time zone is global to the JVM, so the phone's zone is saved here and
        // restored in the finally block even if an assertion fails, keeping other tests on their
        // own clock.
        TimeZone phone = TimeZone.getDefault();
        ZoneId tokyo = ZoneId.of("Asia/Tokyo");
        TimeZone.setDefault(TimeZone.getTimeZone(tokyo));
        try {
            StandInDevice camera = LiveJobs.camera();
            CloudServer.grant(camera.mac, "P", "REKOGNITION__SEARCH", 30);
            // a highlight at 8 pm, two days ago on the phone's clock
            ZonedDateTime evening = LocalDate.now(tokyo).minusDays(2).atTime(20, 0).atZone(tokyo);
            // A twenty-second recording, in epoch seconds from that evening instant.
            CloudServer.record(camera.mac, evening.toEpochSecond(), evening.toEpochSecond() + 20, 26);
            SmartReviewActivity review = Robolectric.buildActivity(SmartReviewActivity.class, smartReview()).setup().get();
            ExpandableListView list = review.findViewById(R.id.lv_smart_review);
            // A single recording must give exactly one day group.
            JobTestSupport.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1, 20);
            JobTestSupport.show(review);
            // The expected title is that instant's date on the Tokyo clock as yyyy/MM/dd. So the
            // group must be labelled with the phone's own date for the recording, not a date taken
            // in another zone.
            assertEquals(evening.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")),
                    ((TextView) list.findViewById(R.id.id_tv_group_title)).getText().toString());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    @Test
    public void aDaysSecondHighlightOfAKindAlreadyListedLeavesTheCamerasTwoKindsOneBlock() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        CloudServer.grant(camera.mac, "P", "REKOGNITION__SEARCH", 30);
        // yesterday at noon on the phone's clock: a person, a vehicle, then a person again
        long noon = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        CloudServer.record(camera.mac, noon, noon + 20, 26);
        CloudServer.record(camera.mac, noon + 60, noon + 80, 27);
        CloudServer.record(camera.mac, noon + 120, noon + 140, 26);
        SmartReviewActivity review = Robolectric.buildActivity(SmartReviewActivity.class, smartReview()).setup().get();
        ExpandableListView list = review.findViewById(R.id.lv_smart_review);
        JobTestSupport.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1, 20);
        // Three recordings of types 26, 27 and 26 give two child rows, not three. The repeated
        // type adds no row, and the block is made of one header row and one bottom row.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("header", ((SmartReview) list.getExpandableListAdapter().getChild(0, 0)).getChildType());
        assertEquals("bottom", ((SmartReview) list.getExpandableListAdapter().getChild(0, 1)).getChildType());
    }

    @Test
    public void aHighlightPlaysPausesAndIsDownloaded() throws Exception {
        SmartReviewVideoPlayActivity player = highlightPlaying();
        FosCloudVideoView video = player.findViewById(R.id.videoView);

        // highlightPlaying() returned only once the video was playing, so after the pause tap
        // isVideoPlaying() must read false.
        SettingJobs.click(player.findViewById(R.id.imgbtn_pause_2));
        assertFalse(video.isVideoPlaying());
        // the phone's storage, mounted with 1 GB free (Robolectric's has none)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        SettingJobs.click(player.findViewById(R.id.iv_smart_download));
        // If there is no latest toast, String.valueOf turns its null text into the word null. The
        // comparison then stays false and the wait goes on instead of throwing.
        JobTestSupport.until(() -> player.getString(R.string.download_successful)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 30);
    }

    @Test
    public void onAPhoneWithANotchAHighlightGoesFullScreenAndBack() throws Exception {
        // Set before highlightPlaying() builds the player, so the screen starts on a notched
        // phone.
        JobTestSupport.notch(true);
        SmartReviewVideoPlayActivity player = highlightPlaying();

        // the full-screen word turns the phone; the back word of the full screen shows, the download goes
        SettingJobs.click(player.findViewById(R.id.ib_smart_play_full_screen));
        // After the tap the test applies the landscape configuration itself, then checks that the
        // full-screen controls replaced the upright ones.
        JobTestSupport.turn(player, "+land");
        assertTrue(player.findViewById(R.id.iv_back_fullscreen).isShown());
        assertFalse(player.findViewById(R.id.rl_download).isShown());

        // back turns it upright again, with its full-screen word and download
        SettingJobs.click(player.findViewById(R.id.iv_back_fullscreen));
        // Back in portrait, the upright controls must return and the full-screen back control must
        // hide.
        JobTestSupport.turn(player, "+port");
        assertFalse(player.findViewById(R.id.iv_back_fullscreen).isShown());
        assertTrue(player.findViewById(R.id.ib_smart_play_full_screen).isShown());
        assertTrue(player.findViewById(R.id.rl_download).isShown());
        // Turned off again so later tests start without a notch.
        JobTestSupport.notch(false);
    }

    /** A camera with a recognition plan and yesterday's highlight: smart review lists it, and the tapped one plays. */
    private static SmartReviewVideoPlayActivity highlightPlaying() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        CloudServer.grant(camera.mac, "P", "REKOGNITION__SEARCH", 30);
        // One day back, so the single recording forms one day group.
        long start = System.currentTimeMillis() / 1000 - 86400;
        CloudServer.record(camera.mac, start, start + 20, 26);
        SmartReviewActivity review = Robolectric.buildActivity(SmartReviewActivity.class, smartReview()).setup().get();
        ExpandableListView list = review.findViewById(R.id.lv_smart_review);
        JobTestSupport.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1, 20);
        JobTestSupport.show(review);
        // The first click area found in the laid-out rows belongs to the single highlight; show()
        // above is what gives the rows views to search.
        list.findViewById(R.id.id_rl_clickarea).performClick();
        SmartReviewVideoPlayActivity player = Robolectric.buildActivity(SmartReviewVideoPlayActivity.class,
                shadowOf(review).getNextStartedActivity()).setup().get();
        FosCloudVideoView video = player.findViewById(R.id.videoView);
        // Returns only after the video view reports playing, so callers start from a running
        // highlight.
        JobTestSupport.until(video::isVideoPlaying, 30);
        return player;
    }

    /** Live view › playback › the smart review button; answers the screen it opens. */
    private static Intent smartReview() throws Exception {
        // Callers create the camera, and any grant, before calling this, because the live view
        // opens on the camera already set up.
        IVYLiveVideoActivity live = LiveJobs.live();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        // The right-hand navigation button of the playback screen is the smart review entry. Its
        // intent is returned unlaunched so the caller can check the target and build it.
        playback.findViewById(R.id.btn_navigate_right).performClick();
        Intent next = shadowOf(playback).getNextStartedActivity();
        return next;
    }
}
