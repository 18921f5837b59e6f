package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LiveVideoCallActivityTest.ShownSurfaceView.class, LiveJobs.DrawableTextureView.class})
public class LiveVideoCallActivityTest {
    /** A binocular camera: its uid has BA after the first 18 characters. */
    private static final String UID = "ZDTESTCAMERA000000BACALL";

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callingFromTheLiveViewSendsThePhoneCameraToTheDevice() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice device = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, UID, "Hall");
        // A device with a screen: its product name is of the kinds the live view offers a video call to.
        device.put("devInfo", "productName", "WAD1");
        // Its abilities: the live view's controls wait for them.
        device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The phone: a front camera and an H.264 encoder (this one passes each frame through).
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(115200, 115200, (in, out) -> out.put(in)));

        MainActivity main = LiveJobs.home();
        Intent liveIntent = LiveJobs.tapCard(main, R.id.item_new_camera_icon_image);
        assertEquals(BinocularLiveVideoActivity.class.getName(), liveIntent.getComponent().getClassName());
        // The home list's login read the device's product name and abilities (the live view reads them from the same
        // camera).
        com.zendevo.zendevo.entity.Camera hall = (com.zendevo.zendevo.entity.Camera)
                ZendevoApplication.getInstance().getCache("global_current_camera", false);
        JobTestSupport.until(() -> "WAD1".equals(hall.getProductName()) && hall.getProductAllInfo() != null, 30);
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class, liveIntent).setup().get();
        JobTestSupport.until(() -> live.findViewById(R.id.ly_menu_video_call).getVisibility() == View.VISIBLE, 30);
        // The test phone is on mobile data: Play on the Wi-Fi-only notice starts the video, and once it shows, the
        // definition picked from the live view's menu is the one shown.
        LiveJobs.showOnScreen((TextureView) live.findViewById(R.id.live_surface_view_top));
        LiveJobs.showOnScreen((TextureView) live.findViewById(R.id.live_surface_view_bottom));
        SettingJobs.click(live.findViewById(R.id.btn_play));
        TextView definition = live.findViewById(R.id.tv_hdsd);
        JobTestSupport.until(definition::isEnabled, 30);
        SettingJobs.click(definition);
        RadioButton second = ShadowDialog.getLatestDialog().findViewById(R.id.rb_MD);
        SettingJobs.click(second);
        JobTestSupport.until(() -> second.getText().toString().equals(definition.getText().toString()), 20);
        live.findViewById(R.id.ib_menu_video_call).performClick();
        Intent callIntent = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveVideoCallActivity.class.getName(), callIntent.getComponent().getClassName());

        ActivityController<LiveVideoCallActivity> controller = Robolectric.buildActivity(LiveVideoCallActivity.class, callIntent).setup();
        LiveVideoCallActivity call = controller.get();
        JobTestSupport.until(() -> call.findViewById(R.id.fl_camera_preview).getVisibility() == View.VISIBLE, 30);
        // A phone camera hands each preview frame (NV21, 320x240) to its callback; here the test does, on the camera
        // the screen opened.
        Camera phoneCamera = ReflectionHelpers.getField(call, "phoneCamera");
        JobTestSupport.until(() -> {
            shadowOf(phoneCamera).invokePreviewCallback(new byte[115200]);
            return device.videoFramesIn > 0;
        }, 20);
        assertTrue(device.sendLive);

        // Laid out at the phone's size (320x470dp), Hang up can be brought on screen.
        View hangUp = call.findViewById(R.id.ib_hangoff);
        JobTestSupport.layOutAtWindowSize(call);
        assertTrue(JobTestSupport.broughtOnScreen(hangUp));
        hangUp.performClick();
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(phoneCamera).isReleased());
        JobTestSupport.until(() -> !device.sendLive, 20);
    }

    /** What the platform gives a SurfaceView on screen and Robolectric leaves out: a surface to draw on. */
    @Implements(SurfaceView.class)
    public static class ShownSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private Surface surface;

            @Override
            public Surface getSurface() {
                if (surface == null) {
                    surface = new Surface(new SurfaceTexture(0));
                }
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }
}
