/*
 * Builds a camera roll from a real snapshot and recording made in the live view, then browses,
 * plays, shares and deletes them. rollWithSnapshotAndRecording points external storage at the
 * PHONE temp directory and gives the app a fresh folder under it. It then captures and records,
 * and opens the roll from the Me tab once its list shows the day header and the row of two files.
 * tapFile taps a file in that row, files() counts what is on disk, and findList searches the view
 * tree for the list.
 */
package com.zendevo.zendevo.module.roll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RollActivityTest {
    /** The phone's storage, whose path holds an underscore, as camera folders and picture names often do. */
    private static final Path PHONE = phone();

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordingOfTheLiveViewIsBrowsedByItsDateAndPlayedFromTheCameraRoll() throws Exception {
        RollActivity roll = rollWithSnapshotAndRecording();
        ExpandableListView list = findList(roll.getWindow().getDecorView());

        // the newest first: the recording, then the snapshot
        RollBrowserActivity browser = Robolectric.buildActivity(RollBrowserActivity.class,
                tapFile(roll, list, 0)).setup().get();
        JobTestSupport.show(browser);
        // Page 0 is the recording that was tapped, the newest file.
        assertEquals(0, ((ViewPager) browser.findViewById(R.id.vp_photo_album)).getCurrentItem());
        // Both files were made today, so the title is today's ISO date with '-' replaced by '/':
        // yyyy-MM-dd becomes yyyy/MM/dd.
        assertEquals(LocalDate.now().toString().replace('-', '/'), ((TextView) browser.findViewById(R.id.navigate_title)).getText().toString());
        // A non-zero height shows the delete control was laid out, not merely present.
        assertTrue(browser.findViewById(R.id.roll_file_delete).getHeight() > 0);

        RollVideoPlayerActivity player = Robolectric.buildActivity(RollVideoPlayerActivity.class,
                SettingJobs.tap(browser, R.id.iv_roll_video_play)).setup().get();
        JobTestSupport.show(player);
        // The URI path of the media item the player was given.
        String played = ((PlayerView) player.findViewById(R.id.pv_video_player)).getPlayer().getCurrentMediaItem()
                .localConfiguration.uri.getPath();
        // It must be an .mp4 that exists on disk, which is the recording made in the live view.
        assertTrue(played.endsWith(".mp4") && new File(played).exists());
    }

    @Test
    public void aCheckedSnapshotIsSharedAndDeletedOnceTheDeleteIsConfirmed() throws Exception {
        RollActivity roll = rollWithSnapshotAndRecording();
        ExpandableListView list = findList(roll.getWindow().getDecorView());
        // Select mode comes first, so the tap below checks the file instead of opening it.
        SettingJobs.tapWord(roll, R.string.Rule_Select);
        tapFile(roll, list, 1);
        // Row 1 holds the files, and its second checkbox belongs to the snapshot at place 1.
        assertTrue(list.getChildAt(1).findViewById(R.id.roll_iv_cb2).isShown());

        SettingJobs.click(roll.findViewById(R.id.iv_roll_file_share));
        // Share starts a chooser, and the send intent itself travels in its EXTRA_INTENT.
        Intent share = shadowOf(roll).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());

        // Cancelled, the delete keeps both files; confirmed, the snapshot goes.
        SettingJobs.click(roll.findViewById(R.id.iv_roll_file_delete));
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // After the cancel both folders still hold their file, one image and one video.
        assertEquals(2, files("Image").length + files("Video").length);
        SettingJobs.click(roll.findViewById(R.id.iv_roll_file_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tv_text is the confirming control of the delete dialog; tv_cancel above was the
        // cancelling one.
        SettingJobs.click(confirm.findViewById(R.id.tv_text));
        assertEquals(0, files("Image").length);
        assertEquals(1, files("Video").length);
        // The row redraws later than the delete, so the test waits for the snapshot's item to
        // hide.
        JobTestSupport.until(() -> !list.getChildAt(1).findViewById(R.id.roll_item2).isShown(), 10);
        // With nothing left checked, the share and delete bar is hidden.
        assertFalse(roll.findViewById(R.id.rl_roll_file_func).isShown());
    }

    /** A snapshot and then a short recording taken in the camera's live view; answers the roll opened from Me. */
    private static RollActivity rollWithSnapshotAndRecording() throws Exception {
        LiveJobs.camera();
        ShadowEnvironment.setExternalStorageDirectory(PHONE);
        MainActivity main = LiveJobs.home();
        // A new app folder under PHONE on each call, so files() counts only this test's snapshot
        // and recording.
        AppGlobals.appFolderPath = Files.createTempDirectory(PHONE, "app") + "/ZendevoApp/";
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        // The capture and record controls are used only once the loading view is gone.
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
        SettingJobs.click(live.findViewById(R.id.ib_menu_capture));
        JobTestSupport.until(() -> files("Image").length == 1, 20);
        live.findViewById(R.id.cb_menu_record).performClick();
        // The clock wait keeps the recording running for about 1.5 seconds before it is stopped.
        long stop = System.currentTimeMillis() + 1500;
        JobTestSupport.until(() -> System.currentTimeMillis() > stop, 5);
        live.findViewById(R.id.cb_menu_record).performClick();
        // A non-empty file shows the recording was written, not just created.
        JobTestSupport.until(() -> files("Video").length == 1 && files("Video")[0].length() > 0, 20);

        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_camera_roll) != null, 10);
        main.findViewById(R.id.ly_camera_roll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RollActivity.class.getName(), next.getComponent().getClassName());
        RollActivity roll = Robolectric.buildActivity(RollActivity.class, next).setup().get();
        JobTestSupport.until(() -> {
            ExpandableListView list = findList(roll.getWindow().getDecorView());
            return list != null && list.getCount() == 2; // the day's header and the row of its two files
        }, 20);
        return roll;
    }

    /** The files of the camera's folder of this kind (Image, Video). */
    private static File[] files(String kind) {
        // Lists the folder of that kind; its first entry is taken as the camera's folder and
        // listed in turn.
        File[] owners = new File(AppGlobals.appFolderPath + kind).listFiles();
        // A missing kind folder (listFiles gives null), an empty one, or a camera folder that
        // cannot be listed all end as an empty array, so callers can read length while they wait.
        File[] found = owners == null || owners.length == 0 ? null : owners[0].listFiles();
        return found == null ? new File[0] : found;
    }

    /** Taps the picture of the day's file at this place in its row; answers the screen it opens. */
    private static Intent tapFile(RollActivity roll, ExpandableListView list, int place) throws InterruptedException {
        // Child 1 of the list is the files row, after the day header at child 0. place picks the
        // cell inside its root_wrap, and the cell's first child, the picture, is what gets tapped.
        ViewGroup cell = (ViewGroup) ((ViewGroup) list.getChildAt(1).findViewById(R.id.root_wrap)).getChildAt(place);
        SettingJobs.click(cell.getChildAt(0));
        // Returns the intent the tap started, or null when it started nothing, as in select mode.
        return shadowOf(roll).getNextStartedActivity();
    }

    private static Path phone() {
        try {
            return Files.createTempDirectory("phone_");
        } catch (java.io.IOException e) {
            // A static field initializer cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first in child order, checking the view itself first: returns the first
     * ExpandableListView found, or null when the tree has none.
     */
    static ExpandableListView findList(View v) {
        if (v instanceof ExpandableListView) {
            return (ExpandableListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ExpandableListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
