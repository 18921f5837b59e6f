package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.util.CommonUtils;
import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class CloudVideoPlayFragmentTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutACloudPlanTheCardsRecordingsOpenThePurchasePage() throws Exception {
        // Only a camera is set up here, with no plan granted, so the card's recordings button must
        // lead to the purchase page.
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();

        // tapCard gives back the Intent that the tap started, which the assertions below read.
        Intent next = LiveJobs.tapCard(main, R.id.item_camera_view_record);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("redirectUrl"));
    }

    @Test
    public void withACloudPlanTheCloudTabListsTheCamerasRecordingsAndPlaysThePickedOne() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        String first = recordTwo(camera);
        PlaybackManageActivity playback = cloudTab(camera);
        ListView records = playback.findViewById(R.id.lv_cloud_video_list);
        // The list order is not fixed, so the row whose start is one minute past midnight is
        // chosen. That is the recording whose media id recordTwo returned. If row 0 starts at
        // today()+60, pick is 0; otherwise it is 1.
        int pick = ((FosVideo) records.getAdapter().getItem(0)).getStartTime() == today() + 60 ? 0 : 1;
        records.performItemClick(records.getChildAt(pick), pick, pick);

        // The player reads the picked recording from the cloud: its minute, and the camera's H.264 video
        // (no decoder plays it here).
        Player player = ((FosCloudVideoView) playback.findViewById(R.id.videoView)).getPlayer();
        // The recording runs from today()+60 to today()+120, so 60 s long, and the player reports
        // this as 60000 ms once the HLS playlist is read.
        JobTestSupport.until(() -> player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/record/" + first + ".m3u8")
                && player.getDuration() == 60000 && player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO), 30);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneARecordingOfTheListIsTappedAndPlaysAndTheDaysAreReached() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        recordTwo(camera);
        // Day boundaries are in epoch seconds, so one day back is 86400 s. The extra recording
        // runs from one to two minutes past that start.
        long yesterday = today() - 86400;
        String before = CloudServer.record(camera.mac, yesterday + 60, yesterday + 120, 0);
        PlaybackManageActivity playback = cloudTab(camera);
        ListView records = playback.findViewById(R.id.lv_cloud_video_list);
        Player player = ((FosCloudVideoView) playback.findViewById(R.id.videoView)).getPlayer();
        JobTestSupport.until(() -> player.getCurrentMediaItem() != null, 30);
        // The screen starts playing a recording on its own, so the test picks the other row. If
        // row 0 is the one playing, pick is 1; otherwise it is 0.
        int pick = player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(
                "/record/" + ((FosVideo) records.getAdapter().getItem(0)).getMediaId() + ".m3u8") ? 1 : 0;
        records.setSelection(pick);
        JobTestSupport.layOutAtWindowSize(playback);
        // ListView children hold only the visible rows, so the adapter position is turned into a
        // child index by subtracting the first visible position.
        View row = records.getChildAt(pick - records.getFirstVisiblePosition());
        assertTrue(JobTestSupport.broughtOnScreen(row));

        // A tap on the row, where the window shows it, reaches the list and plays that recording, not the one playing.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The tap point is the row's centre. Its height is capped by the list's height so the
        // point stays inside the list when the row is taller than the visible list.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + Math.min(row.getHeight(), records.getHeight()) / 2f;
        JobTestSupport.tapAt(playback.getWindow().getDecorView(), x, y);
        // One second of main-looper time lets the tap's posted work and the click debounce run
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String picked = ((FosVideo) records.getAdapter().getItem(pick)).getMediaId();
        JobTestSupport.until(() -> player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/record/" + picked + ".m3u8"), 30);
        assertTrue(JobTestSupport.broughtOnScreen(playback.findViewById(R.id.dl_history_data)));

        // A tap on yesterday in the day line lists that day's recording.
        ViewGroup days = (ViewGroup) ((ViewGroup) playback.findViewById(R.id.dl_history_data)).getChildAt(0);
        // The test takes the day line's second-to-last entry as yesterday.
        View day = days.getChildAt(days.getChildCount() - 2);
        JobTestSupport.tapOnScreen(playback, day);
        // Only the recording stored for yesterday should remain, so the list must shrink to that
        // one row.
        JobTestSupport.until(() -> records.getAdapter().getCount() == 1
                && before.equals(((FosVideo) records.getAdapter().getItem(0)).getMediaId()), 30);
        JobTestSupport.layOutAtWindowSize(playback);
        assertTrue(JobTestSupport.broughtOnScreen(records.getChildAt(0)));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCheckedRecordingIsDeletedFromTheCloudOnceTheDeleteIsConfirmed() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        recordTwo(camera);
        PlaybackManageActivity playback = cloudTab(camera);
        ListView records = playback.findViewById(R.id.lv_cloud_video_list);

        // On a phone a finger on the bar's download, where it shows, downloads the recording playing
        // (to the phone's storage, mounted with 1 GB free: Robolectric's has none).
        FosCloudVideoView video = playback.findViewById(R.id.videoView);
        JobTestSupport.until(() -> video.isVideoPlaying() && !playback.findViewById(R.id.loading_progress).isShown(), 30);
        // The download needs mounted external storage with free space, and neither is set up by
        // default here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.download_button));
        JobTestSupport.until(() -> shadowOf(playback.getApplication()).getLatestPopupWindow() != null && playback
                .getString(R.string.cloud_record_download_success).equals(((TextView) shadowOf(playback.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.tips)).getText().toString()), 30);

        // The edit button shows the check boxes and the delete beside the download; the row's box checks its recording.
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.iv_more));
        assertTrue(playback.findViewById(R.id.tv_cloud_video_delete).isShown());
        View box = records.getChildAt(0).findViewById(R.id.llContainer);
        assertTrue(box.isShown() && box.getHeight() > 0);
        FosVideo checked = (FosVideo) records.getAdapter().getItem(0);
        // Clicking the row's container, not the box itself, must check the recording.
        SettingJobs.click(box);
        assertTrue(((CheckBox) records.getChildAt(0).findViewById(R.id.cbCheck)).isChecked());

        // Cancelled, the delete keeps both; confirmed, the checked one goes from the cloud and the list.
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.tv_cloud_video_delete));
        // The cancel is tried first, so the count of 2 proves that cancelling leaves the cloud
        // untouched before the real delete.
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_tv));
        assertEquals(2, recordingsOnTheCloud(camera));
        JobTestSupport.tapOnScreen(playback, playback.findViewById(R.id.tv_cloud_video_delete));
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_tv));
        JobTestSupport.until(() -> records.getAdapter().getCount() == 1, 30);
        assertEquals(1, recordingsOnTheCloud(camera));
        // The rows are compared by start time rather than object identity, because the adapter
        // holds reloaded FosVideo objects after the delete.
        assertTrue(((FosVideo) records.getAdapter().getItem(0)).getStartTime() != checked.getStartTime());
    }

    @Test
    public void aPlayingRecordingGoesFullScreenAndBack() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        recordTwo(camera);
        PlaybackManageActivity playback = cloudTab(camera);
        ListView records = playback.findViewById(R.id.lv_cloud_video_list);
        // Playback is started by an explicit item click, and full screen is only tried once the
        // view reports it is playing.
        records.performItemClick(records.getChildAt(0), 0, 0);
        FosCloudVideoView video = playback.findViewById(R.id.videoView);
        JobTestSupport.until(video::isVideoPlaying, 30);

        // Full screen hides the screen's title bar and shows the back word; back brings the bar again.
        SettingJobs.click(playback.findViewById(R.id.ib_cloud_play_full_screen));
        assertEquals(View.VISIBLE, playback.findViewById(R.id.iv_back_fullscreen).getVisibility());
        assertEquals(View.GONE, playback.findViewById(R.id.ly_include).getVisibility());
        SettingJobs.click(playback.findViewById(R.id.iv_back_fullscreen));
        assertEquals(View.GONE, playback.findViewById(R.id.iv_back_fullscreen).getVisibility());
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_include).getVisibility());
    }

    @Test
    public void withoutAPlanTheCloudTabOfTheLiveViewsPlaybackOpensThePlanPage() throws Exception {
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();
        ActivityController<IVYLiveVideoActivity> live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup();
        // The playback button on the live screen starts the playback screen, and its Intent is
        // captured to build that screen here.
        live.get().findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live.get()).getNextStartedActivity();
        // The live screen is paused before the playback screen is built, as happens when the app
        // moves from one screen to the next.
        live.pause();
        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class, next).setup().get();
        // The left title tab switches to the cloud page, where the camera without a plan shows the
        // free-playback tip.
        playback.findViewById(R.id.rb_title_left).performClick();
        TextView tip = playback.findViewById(R.id.cloud_video_tip);
        JobTestSupport.until(() -> playback.getString(R.string.free_cloud_playback_guidelines_tip)
                .equals(tip.getText().toString()), 30);

        SettingJobs.click(playback.findViewById(R.id.go_to_buy));
        Intent page = shadowOf(playback).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertNotNull(page.getStringExtra("redirectUrl"));
    }

    /** How many of today's recordings of the camera the cloud lists. */
    private static int recordingsOnTheCloud(StandInDevice camera) throws Exception {
        LocalDate day = LocalDate.now();
        // The query takes a zero-based month, so getMonthValue() - 1 turns March (3) into 2.
        return SettingJobs.cloud("record.query", "&deviceId=" + camera.mac + "&year=" + day.getYear()
                + "&month=" + (day.getMonthValue() - 1) + "&day=" + day.getDayOfMonth()).getJSONArray("recordList").length();
    }

    private static long today() {
        // This is midnight in the system zone as epoch seconds. Every recording time in these
        // tests is an offset from it.
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A plan for the camera and two of its recordings of today on the cloud; answers the first one's media id. */
    private static String recordTwo(StandInDevice camera) throws Exception {
        // Without this plan, the card's recordings open the purchase page instead, as the first
        // test shows.
        CloudServer.grant(camera.mac, "S", 30);
        String first = CloudServer.record(camera.mac, today() + 60, today() + 120, 0);
        // The second recording starts ten minutes past midnight, nine minutes after the first, so
        // their start times tell the two rows apart.
        CloudServer.record(camera.mac, today() + 600, today() + 660, 1);
        return first;
    }

    /** Logs in and opens the camera card's recordings: the cloud tab, once it lists both. */
    private static PlaybackManageActivity cloudTab(StandInDevice camera) throws Exception {
        MainActivity main = LiveJobs.home();
        // The playback screen is opened only after the app's device entry carries a cloud-service
        // value, so it opens with the plan in place.
        JobTestSupport.until(() -> CommonUtils.findDeviceByMac(camera.mac).getUsingCloudService() != null, 30);
        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class,
                LiveJobs.tapCard(main, R.id.item_camera_view_record)).setup().get();
        ListView records = playback.findViewById(R.id.lv_cloud_video_list);
        // The adapter is null until the cloud list loads, so both conditions are checked before
        // the count.
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        return playback;
    }
}
