package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddRingBellTypeActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDoorbellJustAddedGoesOnToTheChimeInstallVideoOnceItsChimeTypeIsPicked() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        // A typed uid with a 7 at place 20 is added as a doorbell.
        StandInDevice.add("ZDTESTCAMERA000000007DXY", "admin", "", 0);
        // The name is typed only after the title has changed to the Camera_Setting text, with a
        // bound of 60 for that wait, the longest in this file.
        AddCameraControl control = AddCameraManualTest.addByTypedUid("ZDTESTCAMERA000000007DXY");
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Front bell");
        control.findViewById(R.id.btn_finish_saving_name).performClick();

        InstallDoorbellVideoActivity install = AddCameraManualTest.next(control, InstallDoorbellVideoActivity.class);
        // on a phone, under the install video, its Next is touched where it shows
        JobTestSupport.tapOnScreen(install, install.findViewById(R.id.confirm));
        AddRingBellTip1Activity tip = AddCameraManualTest.next(install, AddRingBellTip1Activity.class);
        tip.findViewById(R.id.id_btn_next).performClick();
        AddRingbellTipVideoActivity video = AddCameraManualTest.next(tip, AddRingbellTipVideoActivity.class);
        video.findViewById(R.id.confirm).performClick();

        // The type list reads the doorbell's current setting first; the pick follows its reply.
        AddRingBellTypeActivity type = AddCameraManualTest.next(video, AddRingBellTypeActivity.class);
        // A null latest dialog also ends the wait, so the pick goes ahead whether the screen
        // showed no progress dialog or showed one and closed it.
        JobTestSupport.until(() -> {
            Dialog progress = ShadowDialog.getLatestDialog();
            return progress == null || !progress.isShowing();
        }, 30);
        ListView list = type.findViewById(R.id.listview);
        // The chime type is picked by its visible localized text rather than by position, so the
        // order of the types in the list does not matter.
        shadowOf(list).clickFirstItemContainingText(type.getString(R.string.add_ring_bell_espeaker));
        type.findViewById(R.id.id_btn_next).performClick();
        AddCameraManualTest.next(type, InstallRingbellVideoActivity.class);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheDoorbellsInstallVideoFillsFullScreenWithItsExitThere() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        StandInDevice.add("ZDTESTCAMERA000000007DXY", "admin", "", 0);
        AddCameraControl control = AddCameraManualTest.addByTypedUid("ZDTESTCAMERA000000007DXY");
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Front bell");
        control.findViewById(R.id.btn_finish_saving_name).performClick();
        InstallDoorbellVideoActivity install = AddCameraManualTest.next(control, InstallDoorbellVideoActivity.class);

        // upright: no Exit full screen, and every button that shows acts
        JobTestSupport.layOutAtWindowSize(install);
        assertEquals(Collections.emptyList(), buttonsThatDoNothing(install.getWindow().getDecorView()));
        View exit = install.findViewById(R.id.iv_back_fullscreen);
        assertFalse(exit.isShown());
        // The full screen tap only requests landscape; the turn below applies the configuration
        // change that the layout then follows.
        JobTestSupport.tapOnScreen(install, install.findViewById(R.id.ib_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, install.getRequestedOrientation());
        JobTestSupport.turn(install, "+land");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the title bar goes 100 ms later
        JobTestSupport.layOutAtWindowSize(install);

        // full screen: the video is the whole window, its Exit on it
        View window = install.getWindow().getDecorView();
        Rect video = new Rect();
        install.findViewById(R.id.videoplayer).getGlobalVisibleRect(video);
        // The video's visible rect must equal the whole decor view, from 0,0 to the window's width
        // and height; any title bar or margin left showing would make it smaller.
        assertEquals(new Rect(0, 0, window.getWidth(), window.getHeight()), video);
        JobTestSupport.tapOnScreen(install, exit);
        // Exit asks for portrait, the opposite of the landscape request made on entering full
        // screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, install.getRequestedOrientation());
        JobTestSupport.turn(install, "+port");
        assertFalse(exit.isShown());
        // Back in portrait, the install video's Next still leads to the first ring bell tip.
        JobTestSupport.tapOnScreen(install, install.findViewById(R.id.confirm));
        AddCameraManualTest.next(install, AddRingBellTip1Activity.class);
    }

    /** The doorbell's install video closes on the phone's Back key. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDoorbellsInstallVideoClosesOnTheBackKey() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        StandInDevice.add("ZDTESTCAMERA000000007DXY", "admin", "", 0);
        AddCameraControl control = AddCameraManualTest.addByTypedUid("ZDTESTCAMERA000000007DXY");
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Front bell");
        control.findViewById(R.id.btn_finish_saving_name).performClick();
        InstallDoorbellVideoActivity install = AddCameraManualTest.next(control, InstallDoorbellVideoActivity.class);

        // Both down and up are sent because Android's default handling acts on Back when the key
        // is released; idling the main looper then runs anything the activity posted before
        // isFinishing is read.
        install.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        install.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(install.isFinishing());
    }

    /** The image buttons shown (with their words, or none) that nothing listens on. */
    private static List<String> buttonsThatDoNothing(View view) {
        List<String> idle = new ArrayList<>();
        // Only ImageButtons that show and have a nonzero width count; the content description is
        // added even when null, as the text "null".
        if (view instanceof ImageButton && view.isShown() && view.getWidth() > 0 && !view.hasOnClickListeners()) {
            idle.add(String.valueOf(view.getContentDescription()));
        }
        // The ViewGroup check is part of the loop condition, so a leaf view ends the loop at once
        // and the recursion stops there.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            idle.addAll(buttonsThatDoNothing(((ViewGroup) view).getChildAt(i)));
        }
        return idle;
    }
}
