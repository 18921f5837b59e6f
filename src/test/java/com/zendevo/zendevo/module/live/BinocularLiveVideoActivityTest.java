package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.SettingJobs;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveJobs.DrawableTextureView.class)
public class BinocularLiveVideoActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFreeTrialTakenButNotActivatedIsOfferedInTheLiveViewAndActivatedFromThere() throws Exception {
        // A binocular camera (BA after the first 18 characters of its uid) that stores to the cloud: its free trial
        // was taken with the offer's code after the home list had set the camera up (its card shows it online), so it
        // is not activated on the camera.
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA000000BAFREE");
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + camera.mac + "&supportStore=1&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));
        MainActivity main = LiveJobs.home();
        JobTestSupport.untilCardOnline(main);
        SettingJobs.cloud("permission.active_free", "&macAddr=" + camera.mac + "&cameraToken=FREE_CLOUD_TRIAL");

        // On mobile data Play starts the video; once it shows, the waiting trial is offered, and its button activates it.
        playing(main);
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.new_camera_activate) != null, 30);
        Dialog offer = SettingJobs.dialogWith(R.id.new_camera_activate);
        SettingJobs.click(offer.findViewById(R.id.new_camera_activate));
        JobTestSupport.until(() -> grants(camera.mac).contains("\"grantStatus\":\"3\""), 30);
    }

    /** Job 46: the live view shows a running RTMP push, and stops it once its question is answered. */
    @Test
    public void aRunningRtmpPushIsStoppedFromTheLiveViewOnceItsQuestionIsAnswered() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA000000BARTMP");
        MainActivity main = LiveJobs.home();
        BinocularLiveVideoActivity live = playing(main);
        // The camera tells that it pushes its stream to an RTMP server.
        Camera porch = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        camera.addEvent(42067, "{\"pushing\":1}");
        JobTestSupport.until(() -> porch.getRTMPSTARTED() == 1, 30);

        SettingJobs.click(live.findViewById(R.id.rl_rtmp));
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(live.getString(R.string.close_rtmp_confirm),
                ((TextView) question.findViewById(R.id.tvContent)).getText().toString());
        SettingJobs.click(question.findViewById(R.id.btn_sure));
        assertFalse(question.isShowing());
    }

    /** Job 38: a phone with a notch, turned, shows the dual-lens video full screen with its way back; turned back, the live menu. */
    @Test
    public void aPhoneTurnedShowsTheVideoFullScreenAndTurnedBackTheMenu() throws Exception {
        LiveJobs.camera("ZDTESTCAMERA000000BATURN");
        MainActivity main = LiveJobs.home();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        SettingJobs.click(live.findViewById(R.id.btn_play));
        JobTestSupport.notch(true);
        try {
            JobTestSupport.turn(live, "+land");
            assertTrue(live.findViewById(R.id.ib_full_screen_return).isShown());
            JobTestSupport.turn(live, "+port");
            assertTrue(JobTestSupport.broughtOnScreen(live.findViewById(R.id.ib_menu_capture)));
        } finally {
            JobTestSupport.notch(false);
        }
    }

    /** On a phone, Full screen turns it and the lenses' video fills the window with Exit over it; Exit turns it upright as before. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneFullScreenFillsTheWindowWithTheVideoAndExitTurnsItUpright() throws Exception {
        LiveJobs.camera("ZDTESTCAMERA000000BAFULL");
        BinocularLiveVideoActivity live = playing(LiveJobs.home());
        JobTestSupport.until(() -> !live.findViewById(R.id.imgv_loading).isShown(), 30);
        View video = live.findViewById(R.id.live_video_window);
        View exit = live.findViewById(R.id.ib_full_screen_return);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        Rect upright = new Rect(video.getLeft(), video.getTop(), video.getRight(), video.getBottom());
        JobTestSupport.turn(live, "+land");
        // the rows over the video leave 0.1 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobTestSupport.layOutAtWindowSize(live);
        Rect shown = new Rect();
        video.getGlobalVisibleRect(shown);
        assertEquals(new Rect(0, 0, live.getWindow().getDecorView().getWidth(), live.getWindow().getDecorView().getHeight()), shown);
        View lenses = live.findViewById(R.id.live_video_frame_parent);
        assertTrue(lenses.getGlobalVisibleRect(shown) && shown.height() == lenses.getHeight());
        assertTrue(exit.isShown() && exit.getGlobalVisibleRect(new Rect()));
        JobTestSupport.tapOnScreen(live, exit);
        JobTestSupport.turn(live, "+port");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobTestSupport.layOutAtWindowSize(live);
        assertEquals(upright, new Rect(video.getLeft(), video.getTop(), video.getRight(), video.getBottom()));
        assertFalse(exit.isShown());
        assertTrue(JobTestSupport.broughtOnScreen(live.findViewById(R.id.ib_audio)));
    }

    /**
     * Job 38: a recording from the live menu reaches the camera roll: the view hands the gallery scan one video a lens,
     * both written.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aRecordingHandsTheGalleryOneWrittenVideoALens() throws Exception {
        LiveJobs.camera("ZDTESTCAMERA000000BARECD");
        MainActivity main = LiveJobs.home();
        BinocularLiveVideoActivity live = playing(main);
        JobTestSupport.until(() -> !live.findViewById(R.id.imgv_loading).isShown(), 30);
        View record = live.findViewById(R.id.cb_menu_record);
        JobTestSupport.tapOnScreen(live, record);
        Thread.sleep(1500);
        JobTestSupport.tapOnScreen(live, record);
        JobTestSupport.until(() -> scanned().size() == 2, 20);
        for (File video : scanned()) {
            assertTrue(video + " written", video.length() > 0);
        }
    }

    /** Job 38: a battery camera's Continue and Leave show only with its sleep countdown, and act there. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aBatteryCamerasCountdownAloneShowsContinueAndLeave() throws Exception {
        LiveJobs.camera("ZDTESTCAMERA000000BAQCNT");
        BinocularLiveVideoActivity live = playing(LiveJobs.home());
        View countdown = live.findViewById(R.id.rl_lowPower_countdown);
        View goOn = live.findViewById(R.id.btn_stop_with_continue_flag);
        View leave = live.findViewById(R.id.btn_back_2);
        assertFalse(goOn.isShown() || leave.isShown());
        NVRLiveVideoActivity3Test.lastSeconds(countdown);
        JobTestSupport.tapOnScreen(live, goOn);
        assertFalse(live.isFinishing() || countdown.isShown());
        NVRLiveVideoActivity3Test.lastSeconds(countdown);
        JobTestSupport.tapOnScreen(live, leave);
        assertTrue(live.isFinishing());
    }

    /**
     * Jobs 38, 42: a dual-lens camera with talk and zoom. Talk held at its place sends the phone's sound, upright and in
     * full screen; Zoom in and out show only in full screen, where Zoom in held zooms and let go stops.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void talkHeldAtItsPlaceSendsThePhonesSoundUprightAndInFullScreenWhereZoomActs() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA000000BATALK");
        camera.put("ability", "val0", 1 << 10 | 1 << 3); // talk and zoom
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BinocularLiveVideoActivity live = playing(LiveJobs.home());
        JobTestSupport.until(() -> !live.findViewById(R.id.imgv_loading).isShown(), 30);
        View zoomIn = live.findViewById(R.id.imgbtn_ptz_zoomadd);
        assertFalse(zoomIn.isShown() || live.findViewById(R.id.imgbtn_ptz_zoomreduce).isShown());
        holdAt(live, live.findViewById(R.id.ib_menu_talk), () -> camera.talkBytes > 0);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land");
        long sent = camera.talkBytes;
        holdAt(live, live.findViewById(R.id.ib_full_screen_talk), () -> camera.talkBytes > sent);
        holdAt(live, zoomIn, () -> camera.setting("ptz").optInt("move") == 11);
        JobTestSupport.until(() -> camera.setting("ptz").optInt("move") == 0, 20);
    }

    /** Jobs 38, 42: on a phone, a zoom camera's Zoom out and in stand over its video in full screen and act there, the video on screen. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneZoomActsOverTheVideoInFullScreen() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA000000BAZOOM");
        camera.put("ability", "val0", 1 << 3); // zoom
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                LiveJobs.tapCard(LiveJobs.home(), R.id.item_new_camera_icon_image)).setup().get();
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.btn_play));
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land");
        holdAt(live, live.findViewById(R.id.imgbtn_ptz_zoomreduce), () -> camera.setting("ptz").optInt("move") == 12);
        holdAt(live, live.findViewById(R.id.imgbtn_ptz_zoomadd), () -> camera.setting("ptz").optInt("move") == 11);
        // the video fills the window once full screen has hidden the views above it (100 ms after it is entered)
        Rect whole = new Rect(0, 0, live.getWindow().getDecorView().getWidth(), live.getWindow().getDecorView().getHeight());
        Rect shown = new Rect();
        JobTestSupport.until(() -> {
            JobTestSupport.layOutAtWindowSize(live);
            return live.findViewById(R.id.live_video_window).getGlobalVisibleRect(shown) && whole.equals(shown);
        }, 5);
    }

    /** Jobs 38, 42: on a phone in full screen, a finger dragged up the video leaves it filling the window, its Zoom on it. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneInFullScreenADragOnTheVideoLeavesItFillingTheWindow() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA000000BADRAG");
        camera.put("ability", "val0", 1 << 3); // zoom
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                LiveJobs.tapCard(LiveJobs.home(), R.id.item_new_camera_icon_image)).setup().get();
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.btn_play));
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land");
        View window = live.getWindow().getDecorView();
        View video = live.findViewById(R.id.live_video_window);
        Rect whole = new Rect(0, 0, window.getWidth(), window.getHeight());
        Rect shown = new Rect();
        // full screen hides the views above the video 100 ms after it is entered
        JobTestSupport.until(() -> {
            JobTestSupport.layOutAtWindowSize(live);
            return video.getGlobalVisibleRect(shown) && whole.equals(shown);
        }, 5);
        float x = shown.exactCenterX();
        float y = shown.top + shown.height() * 0.75f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, MotionEvent.ACTION_MOVE, x, y - 25 * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 140, MotionEvent.ACTION_UP, x, y - 150, 0));
        JobTestSupport.layOutAtWindowSize(live);
        assertTrue(video.getGlobalVisibleRect(shown) && whole.equals(shown));
        View zoomIn = live.findViewById(R.id.imgbtn_ptz_zoomadd);
        assertTrue(zoomIn.isShown() && zoomIn.getGlobalVisibleRect(shown) && whole.contains(shown)
                && shown.height() == zoomIn.getHeight());
    }

    /** A finger held on the control at its place, past the half second that makes a touch a hold, until taken; then lifted. */
    private static void holdAt(BinocularLiveVideoActivity live, View control, BooleanSupplier taken) throws Exception {
        JobTestSupport.layOutAtWindowSize(live);
        assertTrue(JobTestSupport.broughtOnScreen(control));
        Rect shown = new Rect();
        control.getGlobalVisibleRect(shown);
        View window = live.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        JobTestSupport.until(taken, 20);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the live view from the camera's card and touches Play: the video of both lenses shows. */
    private static BinocularLiveVideoActivity playing(MainActivity main) throws Exception {
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        LiveJobs.showOnScreen((TextureView) live.findViewById(R.id.live_surface_view_top));
        LiveJobs.showOnScreen((TextureView) live.findViewById(R.id.live_surface_view_bottom));
        SettingJobs.click(live.findViewById(R.id.btn_play));
        return live;
    }

    /** The files the app has handed the gallery scan. */
    private static List<File> scanned() {
        return shadowOf(ZendevoApplication.getInstance()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()))
                .map(i -> new File(i.getData().getPath())).collect(Collectors.toList());
    }

    private static String grants(String mac) {
        try {
            return SettingJobs.cloud("permission.query_ipc", "&macAddr=" + mac).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
