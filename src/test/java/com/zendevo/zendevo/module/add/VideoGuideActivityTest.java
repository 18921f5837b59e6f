/*
 * Covers the add screen's video guide and its installation videos: each entry opens the right
 * video screen, and both the add screen's own video and the installation video enter and leave
 * full screen on a phone with a notch. choice() sets up the cloud, an account and a logged-in home
 * screen, then taps its add button; guide() goes on from there into VideoGuideActivity. Tests
 * switch the notch on through JobTestSupport.notch, and noNotch switches it off after each one so
 * it does not carry over.
 */
package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class VideoGuideActivityTest {

    /** The next test's phone has no notch. */
    @After
    public void noNotch() {
        JobTestSupport.notch(false);
    }

    @Test
    public void theAddScreensVideoGuideOpensTheCameraInstallationVideo() throws Exception {
        VideoGuideActivity guide = guide();
        guide.findViewById(R.id.btn_ipc).performClick();
        AddDeviceVideoActivity video = AddCameraManualTest.next(guide, AddDeviceVideoActivity.class);
        // The camera type travels as an enum ordinal in the intent; the default of -1 fails the
        // comparison if the extra is missing.
        assertEquals(EAddCameraType.TYPE_IPC.ordinal(), video.getIntent().getIntExtra("add_camera_type", -1));
    }

    @Test
    public void theDoorbellInstallationVideoOpensInItsPlayer() throws Exception {
        VideoGuideActivity guide = guide();
        guide.findViewById(R.id.btn_doorbell).performClick();
        DoorbellVideosActivity videos = AddCameraManualTest.next(guide, DoorbellVideosActivity.class);
        videos.findViewById(R.id.tv_ipc_guide).performClick();
        VideoGuidePlayActivity play = AddCameraManualTest.next(videos, VideoGuidePlayActivity.class);
        JobTestSupport.show(play);
        assertEquals(play.getString(R.string.BH_video_play), ((TextView) play.findViewById(R.id.tvTitle)).getText().toString());
        // Only the file name at the end of the URL is checked, so the part before it is free to
        // differ.
        assertTrue(play.getIntent().getStringExtra("VideoGuidePlayURL").endsWith("/how_to_install_the_doorbell_to_the_door.mp4"));
    }

    @Test
    public void theAddScreensVideoGoesFullScreenAndBackOnAPhoneWithANotch() throws Exception {
        NewAddDeviceChoiceActivity choice = choice();
        // The notch is switched on only after the add screen is open, so it applies from the full
        // screen tap onward.
        JobTestSupport.notch(true);
        SettingJobs.click(choice.findViewById(R.id.ib_full_screen));
        // After each switch the window is laid out at its size before checking which of the exit,
        // full screen and title bar views show.
        JobTestSupport.layOutAtWindowSize(choice);
        assertTrue(choice.findViewById(R.id.ly1_iv_back_fullscreen).isShown());
        assertFalse(choice.findViewById(R.id.ll_title_bar).isShown());

        SettingJobs.click(choice.findViewById(R.id.ly1_iv_back_fullscreen));
        JobTestSupport.layOutAtWindowSize(choice);
        assertFalse(choice.findViewById(R.id.ly1_iv_back_fullscreen).isShown());
        assertTrue(choice.findViewById(R.id.ib_full_screen).isShown());
        assertTrue(choice.findViewById(R.id.ll_title_bar).isShown());
    }

    @Test
    public void theInstallationVideoGoesFullScreenWhenTheNotchedPhoneIsTurnedAndBack() throws Exception {
        VideoGuideActivity guide = guide();
        guide.findViewById(R.id.btn_ipc).performClick();
        AddDeviceVideoActivity video = AddCameraManualTest.next(guide, AddDeviceVideoActivity.class);
        JobTestSupport.notch(true);
        JobTestSupport.turn(video, "+land");
        assertTrue(video.findViewById(R.id.iv_back_fullscreen).isShown());
        // A positive height shows that the exit was laid out with room, not only marked visible.
        assertTrue(video.findViewById(R.id.iv_back_fullscreen).getHeight() > 0);
        // The page dots are checked for GONE by visibility, since isShown alone would not tell
        // GONE from INVISIBLE.
        assertEquals(View.GONE, video.findViewById(R.id.ly_dot).getVisibility());

        SettingJobs.click(video.findViewById(R.id.iv_back_fullscreen));
        JobTestSupport.turn(video, "+port");
        assertFalse(video.findViewById(R.id.iv_back_fullscreen).isShown());
        assertTrue(video.findViewById(R.id.ib_full_screen).isShown());
        assertTrue(video.findViewById(R.id.ly_dot).isShown());
        // broughtOnScreen is checked last, once the full screen button shows again in portrait.
        assertTrue(JobTestSupport.broughtOnScreen(video.findViewById(R.id.ib_full_screen)));
    }

    /** Logs in and opens the video guide from the add screen. */
    private static VideoGuideActivity guide() throws Exception {
        NewAddDeviceChoiceActivity choice = choice();
        choice.findViewById(R.id.ly1_watch_video_guide).performClick();
        return AddCameraManualTest.next(choice, VideoGuideActivity.class);
    }

    /** Logs in and opens the add screen. */
    private static NewAddDeviceChoiceActivity choice() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("gus@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("gus@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        return AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
    }
}
