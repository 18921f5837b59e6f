package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;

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
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("gus@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("gus@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly1_watch_video_guide).performClick();
        VideoGuideActivity guide = AddCameraManualTest.next(choice, VideoGuideActivity.class);
        guide.findViewById(R.id.btn_ipc).performClick();
        AddDeviceVideoActivity video = AddCameraManualTest.next(guide, AddDeviceVideoActivity.class);
        assertEquals(EAddCameraType.TYPE_IPC.ordinal(), video.getIntent().getIntExtra("add_camera_type", -1));
    }
}
