package com.zendevo.zendevo.common.userwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessageVideoDetailDialogTest {

    /**
     * The small-phone qualifiers and native graphics give the dialog real sizes, so the touch
     * lands where the cancel word is actually drawn.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheClipsCancelIsTouchedUnderItsDetailsAndClosesIt() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.grant(cam.mac, "S", 30);
        CloudServer.grayFeature("ann@mail.test", "free-richmedia");
        CloudServer.clipAlarm(cam.mac, 1, "Motion", "Motion detected", 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        AlarmMessagePICDetailDialogTest.alarmsTab(main, cam.mac);
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();

        // tv_user_badge_self is the dialog's cancel word.
        View cancel = detail.findViewById(R.id.tv_user_badge_self);
        detail.getWindow().getDecorView().requestLayout(); // laid out at its window's size
        // Idling the main looper runs the layout pass that the request scheduled, before any
        // bounds are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JobTestSupport.broughtOnScreen(cancel));
        Rect shown = new Rect();
        cancel.getGlobalVisibleRect(shown);
        // The tap goes through the decor view's touch dispatch at the word's centre. A view drawn
        // over the word would take it, and the dialog would stay open.
        JobTestSupport.tapAt(detail.getWindow().getDecorView(), shown.exactCenterX(), shown.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isShowing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAMotionClipsDialogShowsNoFaceMarkingWords() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.grant(cam.mac, "S", 30);
        CloudServer.grayFeature("ann@mail.test", "free-richmedia");
        CloudServer.clipAlarm(cam.mac, 1, "Motion", "Motion detected", 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        AlarmMessagePICDetailDialogTest.alarmsTab(main, cam.mac);
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // These checks use isShown, so the dialog is laid out at its window's size first.
        detail.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        // Mark and Misidentification act only on a face alarm's face (they show for face alarms alone)
        assertFalse(detail.findViewById(R.id.bt_mark).isShown());
        assertFalse(detail.findViewById(R.id.tv_misidentification).isShown());
    }

    @Test
    public void aClipThatFailedToLoadPlaysOnRetryWithSoundOffIsDownloadedAndOpensInPlayback() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.grant(cam.mac, "S", 30);
        CloudServer.grayFeature("ann@mail.test", "free-richmedia");
        CloudServer.clipAlarm(cam.mac, 1, "Motion", "Motion detected", 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        AlarmMessagePICDetailDialogTest.alarmsTab(main, cam.mac);

        CloudServer.grant(cam.mac, "S", 0); // the plan runs out while the app is open: the cloud refuses the clip
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof AlarmMessageVideoDetailDialog);
        View loadFailed = detail.findViewById(R.id.rl_alarm_video_load_fail);
        // The failure view starts hidden and shows only after the cloud refuses the clip.
        assertEquals(View.GONE, loadFailed.getVisibility());
        JobTestSupport.until(loadFailed::isShown, 20);
        // The plan is renewed before the retry icon is tapped, so the retry can load the clip.
        CloudServer.grant(cam.mac, "S", 30); // renewed
        SettingJobs.click(detail.findViewById(R.id.iv_alarm_video_load_fail));

        Player player = ((FosCloudVideoView) detail.findViewById(R.id.videoView)).getPlayer();
        // The player is ready when its item is an HLS .m3u8 stream, it has a video track, and its
        // duration is 20000 ms, the clip's 20 set up above.
        JobTestSupport.until(() -> player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(".m3u8")
                && player.getDuration() == 20000 && player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO), 30);
        // Playback starts at full volume, and the audio button drops it to 0.
        assertEquals(1f, player.getVolume(), 0);
        SettingJobs.click(detail.findViewById(R.id.imgbtn_audio));
        assertEquals(0f, player.getVolume(), 0);

        // the phone's storage, mounted with 1 GB free (Robolectric's has none)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are block count, free blocks and available blocks. With Robolectric's
        // 4096-byte blocks, 262144 of them make 1 GiB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        SettingJobs.click(detail.findViewById(R.id.lv_download_video));
        // on this Android the clip goes into the phone's gallery (MediaStore), whole
        JobTestSupport.until(() -> main.getString(R.string.alarm_message_video_detail_on_complete)
                .equals(ShadowToast.getTextOfLatestToast()), 30);
        // The last insert the resolver recorded is the clip's gallery entry.
        ContentValues clip = shadowOf(main.getContentResolver()).getInsertStatements().stream()
                .reduce((a, b) -> b).get().getContentValues();
        // The clip keeps the .ts name of its stream segments.
        assertTrue(clip.getAsString(MediaStore.Video.Media.DISPLAY_NAME).endsWith(".ts"));

        SettingJobs.click(detail.findViewById(R.id.lv_see_video));
        // The cloud is asked for the recording first, so the test waits until the playback intent
        // has been started.
        JobTestSupport.until(() -> shadowOf(main).peekNextStartedActivity() != null, 20);
        Intent playback = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), playback.getComponent().getClassName());
        // the dialog's cancel word closes it
        SettingJobs.click(detail.findViewById(R.id.tv_user_badge_self));
        assertFalse(detail.isShowing());
        // it opens on the alarm's day and plays the alarm's recording, its 20 s
        PlaybackManageActivity cloud = Robolectric.buildActivity(PlaybackManageActivity.class, playback).setup().get();
        Player recording = ((FosCloudVideoView) cloud.findViewById(R.id.videoView)).getPlayer();
        // The loaded recording's 20000 ms duration matches the alarm's clip.
        JobTestSupport.until(() -> recording.getCurrentMediaItem() != null && recording.getDuration() == 20000, 30);
    }
}
