package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheCameraCardShowsItsLiveFrames() throws Exception {
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();

        Intent live = LiveJobs.tapCard(main, R.id.item_new_camera_icon_image);
        assertEquals(IVYLiveVideoActivity.class.getName(), live.getComponent().getClassName());

        IVYLiveVideoActivity screen = Robolectric.buildActivity(IVYLiveVideoActivity.class, live).setup().get();
        VideoSurfaceView video = screen.findViewById(R.id.live_surface_view);
        LiveJobs.showOnScreen(video);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false) != null, 30);
        // The stand-in camera's colour turns frame by frame: the picture moves.
        int first = video.getSoftFrameBitmap(false).getPixel(0, 0);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false).getPixel(0, 0) != first, 10);
    }
}
