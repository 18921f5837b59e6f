/*
 * Checks that the home screen's quad button opens the multi-device live screen and that a camera's
 * video is drawn there. find walks the window's view tree for a VideoSurfaceView. The test waits
 * until one is found, gives it a surface through LiveJobs.showOnScreen, and then waits until it
 * holds a frame bitmap.
 */
package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
public class MultiDeviceLiveVideoActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theQuadButtonShowsTheCamerasLiveSideBySide() throws Exception {
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();

        // The account owns one camera, and the quad button is on the home screen itself, not on a
        // camera's card.
        main.findViewById(R.id.img_navigate_quad).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiDeviceLiveVideoActivity.class.getName(), next.getComponent().getClassName());
        MultiDeviceLiveVideoActivity multi = Robolectric.buildActivity(MultiDeviceLiveVideoActivity.class, next).setup().get();

        // The whole decor view is searched again on each try until a video view turns up.
        JobTestSupport.until(() -> find(multi.getWindow().getDecorView()) != null, 20);
        VideoSurfaceView video = find(multi.getWindow().getDecorView());
        LiveJobs.showOnScreen(video);
        // A non-null result from getSoftFrameBitmap(false) is taken as a frame having been drawn
        // on the surface that was just provided.
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false) != null, 30);
    }

    /**
     * Depth-first, with children in index order; it returns the first VideoSurfaceView found, or
     * null for a leaf view of another kind or a group that holds none.
     */
    private static VideoSurfaceView find(View v) {
        if (v instanceof VideoSurfaceView) {
            return (VideoSurfaceView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoSurfaceView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
