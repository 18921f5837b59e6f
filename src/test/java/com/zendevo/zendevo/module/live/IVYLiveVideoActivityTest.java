package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.ListView;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoActivityTest {

    @Test
    public void tappingTheCameraCardShowsItsLiveFrames() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_icon_image) != null, 30);

        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(main).setHardDecodeOpen(false);
        list.findViewById(R.id.item_new_camera_icon_image).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(IVYLiveVideoActivity.class.getName(), live.getComponent().getClassName());

        IVYLiveVideoActivity screen = Robolectric.buildActivity(IVYLiveVideoActivity.class, live).setup().get();
        VideoSurfaceView video = screen.findViewById(R.id.live_surface_view);
        showOnScreen(video);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false) != null, 30);
        // The stand-in camera's colour turns frame by frame: the picture moves.
        int first = video.getSoftFrameBitmap(false).getPixel(0, 0);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false).getPixel(0, 0) != first, 10);
    }

    /** What the platform does once a TextureView is drawn: it gets its SurfaceTexture and tells its listener. */
    static void showOnScreen(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
    }
}
