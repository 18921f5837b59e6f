package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EAddCameraType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoGuideActivityTest {

    @Test
    public void theAddScreensVideoGuideOpensTheCameraInstallationVideo() throws Exception {
        VideoGuideActivity guide = guide();
        guide.findViewById(R.id.btn_ipc).performClick();
        AddDeviceVideoActivity video = AddCameraManualTest.next(guide, AddDeviceVideoActivity.class);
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
        assertTrue(play.getIntent().getStringExtra("VideoGuidePlayURL").endsWith("/how_to_install_the_doorbell_to_the_door.mp4"));
    }

    /** Logs in and opens the video guide from the add screen. */
    private static VideoGuideActivity guide() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("gus@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("gus@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly1_watch_video_guide).performClick();
        return AddCameraManualTest.next(choice, VideoGuideActivity.class);
    }
}
