package com.zendevo.zendevo.module.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoQuickControlTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMirrorItemMirrorsTheCamerasPicture() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();

        live.findViewById(R.id.tv_live_video_horizontal_flip).performClick();

        JobTestSupport.until(() -> live.findViewById(R.id.tv_live_video_horizontal_flip).isSelected(), 20);
        JobTestSupport.until(() -> camera.setting("mirrorFlip").optInt("mirror") == 1, 5);
    }
}
