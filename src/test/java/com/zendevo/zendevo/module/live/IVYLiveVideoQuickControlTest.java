package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoQuickControlTest {

    @Test
    public void theMirrorItemMirrorsTheCamerasPicture() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();

        live.findViewById(R.id.tv_live_video_horizontal_flip).performClick();

        JobTestSupport.until(() -> live.findViewById(R.id.tv_live_video_horizontal_flip).isSelected(), 20);
        JobTestSupport.until(() -> camera.setting("mirrorFlip").optInt("mirror") == 1, 5);
    }
}
