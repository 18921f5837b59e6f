package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

import stubs.shadows.device.StandInDevice;

/**
 * The NVR live view's full-screen controls with its channel playing in native graphics (a class of its own: the
 * surface stand-in below must shadow every Surface of its JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class NVRFullScreenControlsTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Jobs 40: on a phone in full screen, Stretch widens the channel's picture and stays in full screen; Exit, clear of it, turns it upright. */
    @Test
    @Config(qualifiers = "w320dp-h470dp", shadows = {NVRFullScreenControlsTest.BitmapTextureView.class, NVRFullScreenControlsTest.ShownSurface.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneInFullScreenStretchAndExitEachActWhereTheyShow() throws Exception {
        StandInDevice nvr = NVRLiveVideoActivity3Test.ownedNvr();
        NVRLiveVideoActivity3 live = NVRLiveVideoActivity3Test.openLiveView();
        JobTestSupport.until(() -> live.mNvrViewPager.getChildCount() == nvr.channels, 30);
        NVRChannelView first = live.mNvrViewPager.getPage(0);
        LiveJobs.showOnScreen(first.getNVRVideoView());
        JobTestSupport.until(() -> !first.getNVRVideoView().firstFrame
                && first.findViewById(R.id.imageview_loading).getVisibility() == View.GONE, 30);
        View picture = live.mNvrViewPager.getPage(0).getNVRVideoView();
        View exit = live.findViewById(R.id.full_screen_return);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land"); // the window 470 x 320dp
        JobTestSupport.tapOnScreen(live, live.mNvrViewPager.getPage(0).findViewById(R.id.ib_icon_audio));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        assertEquals(live.getWindow().getDecorView().getWidth(), picture.getWidth());
        JobTestSupport.tapOnScreen(live, exit);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, live.getRequestedOrientation());
    }

    /** The surface of a TextureView on screen, valid as a phone's is (native graphics give it no window); other surfaces as they are. */
    @Implements(Surface.class)
    public static class ShownSurface extends ShadowNativeSurface {
        @RealObject
        private Surface surface;
        private boolean ofTexture;

        @Implementation
        protected void __constructor__(SurfaceTexture texture) {
            ofTexture = true;
            Shadow.invokeConstructor(Surface.class, surface, ReflectionHelpers.ClassParameter.from(SurfaceTexture.class, texture));
        }

        @Implementation
        protected boolean isValid() {
            long made = ReflectionHelpers.getField(surface, "mNativeObject");
            return ofTexture || (made != 0 && nativeIsValid(made));
        }
    }

    /** A TextureView on screen that native graphics can draw a frame on: a canvas on a bitmap of its size. */
    @Implements(TextureView.class)
    public static class BitmapTextureView extends ShadowTextureView {
        @RealObject
        private TextureView view;

        @Implementation
        protected Canvas lockCanvas() {
            return view.isAvailable() ? new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) : null;
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
        }
    }
}
