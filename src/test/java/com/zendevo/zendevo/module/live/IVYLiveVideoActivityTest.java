package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.CodeCipher;
import app.util.CommonUtils;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBatteryCameraAsleepIsWokenThroughTheCloudAndShowsItsLiveFrames() throws Exception {
        // A battery camera (Q at index 20) answers no login until the cloud wakes it, as the app asks before it logs in.
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA00000000Q1AB");
        camera.asleep = true;
        IVYLiveVideoActivity screen = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(LiveJobs.home(), R.id.item_new_camera_icon_image)).setup().get();
        VideoSurfaceView video = screen.findViewById(R.id.live_surface_view);
        LiveJobs.showOnScreen(video);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false) != null, 30);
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
        // Upright, with nothing recorded, neither the full-screen talk, record, PTZ and return nor the recording time show,
        // nor, the camera awake, the wake-up panel.
        JobTestSupport.show(screen);
        for (int id : new int[] {R.id.ib_full_screen_talk, R.id.cb_full_screen_record, R.id.ib_full_screen_ptz,
                R.id.ib_full_screen_return, R.id.iv_recording_time, R.id.ll_alexa_wake_up}) {
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
    }

    /** On a phone, Record and PTZ show their words and take a finger where they show, Record also with the PTZ pad open. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneRecordAndPtzAreTouchedWhereTheirWordsShow() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        JobTestSupport.tapOnScreen(live, shownWord(live, "Record"));
        assertTrue(live.findViewById(R.id.iv_recording_time).isShown());
        JobTestSupport.tapOnScreen(live, shownWord(live, "PTZ"));
        assertTrue(live.findViewById(R.id.live_video_ptz_view).findViewById(R.id.leftturBtn).isShown());
        // with the pad open, Record is reached too: a touch stops the recording
        JobTestSupport.tapOnScreen(live, shownWord(live, "Record"));
        assertFalse(live.findViewById(R.id.iv_recording_time).isShown());
    }

    /** On a phone, Full screen turns it and the video fills the window; Exit turns it upright with the video as before. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneFullScreenFillsTheWindowWithTheVideoAndExitTurnsItUpright() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        View video = live.findViewById(R.id.live_surface_view);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        int upright = video.getHeight();
        JobTestSupport.turn(live, "+land"); // the window 470 x 320dp
        assertEquals(live.getWindow().getDecorView().getHeight(), video.getHeight());
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen_return));
        JobTestSupport.turn(live, "+port");
        assertEquals(upright, video.getHeight());
    }

    /**
     * On a phone, with two cameras on the account, Switch camera lists them and the one picked plays in the live view
     * (graphics as the frame tests draw them: the native ones give a stand-in surface no valid window).
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneSwitchCameraPlaysTheCameraPicked() throws Exception {
        StandInDevice porch = LiveJobs.camera();
        porch.width = 640; // its frames tell it from the yard's
        porch.height = 360;
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000002AB", "Yard");
        ActivityController<IVYLiveVideoActivity> screen = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(LiveJobs.home(), R.id.item_new_camera_icon_image)).setup();
        IVYLiveVideoActivity live = screen.get(); // the newer camera's card comes first
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
        TextView title = live.findViewById(R.id.navigate_title);
        assertEquals("Yard", title.getText().toString());

        JobTestSupport.tapOnScreen(live, shownWord(live, live.getString(R.string.switch_camera)));
        tapRow(ShadowDialog.getLatestDialog(), "Porch");
        assertEquals("Porch", title.getText().toString());
        VideoSurfaceView video = live.findViewById(R.id.live_surface_view);
        LiveJobs.showOnScreen(video);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false) != null && video.getSoftFrameBitmap(false).getWidth() == 640, 30);
        // left, the view stops drawing the porch, whose frames would go on being taken after the test
        screen.pause().stop().destroy();
    }

    /** On a phone, a 4G camera that stores to the cloud: Cloud service opens its plans page, the traffic row its data plan. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneCloudServiceAndTrafficOpenTheCamerasPages() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA0000A000L1AB");
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + camera.mac + "&supportStore=1&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));
        IVYLiveVideoActivity live = LiveJobs.live();

        JobTestSupport.tapOnScreen(live, shownWord(live, live.getString(R.string.cloud_service)));
        Intent page = shadowOf(live).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("redirectUrl").contains("/cloud_service/"));
        JobTestSupport.tapOnScreen(live, shownWord(live, live.getString(R.string.traffic_detail)));
        page = shadowOf(live).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("redirectUrl").contains("/page/dataPlan?"));
    }

    /** On a phone, the speed of a camera with a video source lists the speeds; the one picked reaches the camera and shows. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheSpeedPickedReachesTheCameraAndShows() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new JSONArray("[-1,-1,-1,-1,512]")); // its video source (speed) can be set
        IVYLiveVideoActivity live = LiveJobs.live();

        JobTestSupport.tapOnScreen(live, shownWord(live, "Speed"));
        tapRow(ShadowDialog.getLatestDialog(), "2x");
        JobTestSupport.until(() -> camera.setting("VideoSpeed").optInt("speed", -1) == 1, 10);
        assertEquals(1, LiveJobs.shownWith(live, "2x").size());
    }

    /** A finger on the row of the dialog that shows this word, at its place. */
    private static void tapRow(Dialog dialog, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        ArrayList<View> rows = new ArrayList<>();
        decor.findViewsWithText(rows, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, rows.size());
        int[] at = new int[2];
        rows.get(0).getLocationInWindow(at);
        JobTestSupport.tapAt(decor, at[0] + rows.get(0).getWidth() / 2f, at[1] + rows.get(0).getHeight() / 2f);
        // a list takes the tap once its row has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The one view that shows this word on the screen. */
    private static View shownWord(IVYLiveVideoActivity live, String word) {
        ArrayList<View> found = LiveJobs.shownWith(live, word);
        found.removeIf(v -> !word.contentEquals(((TextView) v).getText()));
        assertEquals(word, 1, found.size());
        return found.get(0);
    }

    @Test
    public void theSnapshotOfSoftwareDecodedVideoIsSavedToTheCameraRoll() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        File roll = new File(CommonUtils.getImageDir(camera));

        SettingJobs.click(live.findViewById(R.id.ib_menu_capture));

        JobTestSupport.until(() -> roll.listFiles() != null && roll.listFiles().length == 1, 20);
        assertNotNull(BitmapFactory.decodeFile(roll.listFiles()[0].getPath()));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedCameraPasswordIsTypedAgainAndTheLiveViewOpens() throws Exception {
        StandInDevice device = LiveJobs.camera();
        // The camera's password was changed on the camera since it was added.
        device.password = "N3w-pass";
        MainActivity main = LiveJobs.home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();

        LiveAccountConfirmActivity confirm = AddCameraManualTest.next(live, LiveAccountConfirmActivity.class);
        assertEquals(List.of(), JobTestSupport.deadButtons(confirm));
        ((CommonEditText) confirm.findViewById(R.id.et_add_camera_username)).editText.setText("admin");
        CommonEditText password = confirm.findViewById(R.id.et_add_camera_password);
        password.editText.setText("Wr0ng-pass");
        JobTestSupport.tapOnScreen(confirm, confirm.findViewById(R.id.btn_add_camera_done));
        // The camera refuses it: the wait shows why, and the screen stays for another try.
        TextView shown = (TextView) ((ViewGroup) ((ViewGroup) confirm.connectionProgress
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        JobTestSupport.until(() -> confirm.connectionProgress.isShowing()
                && confirm.getString(R.string.login_on_error_3).contentEquals(shown.getText()), 30);
        assertFalse(confirm.isFinishing());
        password.editText.setText("N3w-pass");
        SettingJobs.click(confirm.findViewById(R.id.btn_add_camera_done));
        JobTestSupport.until(confirm::isFinishing, 30);
        assertEquals("N3w-pass", CodeCipher.decrypt(SettingJobs.cloudCameras().getJSONObject(0).getString("password")));

        SettingJobs.click(live.findViewById(R.id.imgv_conn_fail));
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
    }
}
