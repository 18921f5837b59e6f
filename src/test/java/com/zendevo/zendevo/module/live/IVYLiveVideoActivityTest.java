package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    /** The one view that shows this word on the screen. */
    static View shownWord(IVYLiveVideoActivity live, String word) {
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
