/*
 * Follows a camera whose model supports cloud storage and face recognition, from the home screen
 * through the Me tab's intelligent AI row to the hub screen that row opens. The hub must show the
 * camera's name and a visible face management row. Tapping that row starts the face service
 * introduction. The test waits for the camera to appear on the home tab before switching tabs, and
 * for the AI row to become visible before tapping it.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class MineIntelligentAIActivityTest {

    @Test
    public void theAiHubShowsTheCameraAndSendsAnUnpaidOneToTheFaceServiceIntroduction() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The returned device's mac names the camera in the settings update on the next line.
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        // The cloud knows the model takes cloud storage and face recognition.
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + cam.mac + "&supportStore=1&supportAi=1&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The camera's name on the home tab shows the device list has loaded before the Me tab is
        // opened.
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        // Idling runs the tab switch's queued work before the row is polled for.
        shadowOf(Looper.getMainLooper()).idle();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_intelligent_ai) != null
                && main.findViewById(R.id.ly_intelligent_ai).getVisibility() == View.VISIBLE, 30);
        // The Me tab takes taps half a second apart (CommonUtils.isDebounced, by the wall clock).
        Thread.sleep(600);
        main.findViewById(R.id.ly_intelligent_ai).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The checked intent is then reused to build the hub, so the hub receives whatever extras
        // the Me tab put in it.
        assertEquals(MineIntelligentAIActivity.class.getName(), next.getComponent().getClassName());

        MineIntelligentAIActivity hub = Robolectric.buildActivity(MineIntelligentAIActivity.class, next).setup().get();
        assertEquals("Porch", ((TextView) hub.findViewById(R.id.tv_live_video_switch_devices)).getText().toString());
        View faces = hub.findViewById(R.id.ly_face_management);
        assertEquals(View.VISIBLE, faces.getVisibility());
        faces.performClick();
        // Nothing in the setup buys a service for the camera, and the tap leads to the
        // introduction screen rather than to face management itself.
        assertEquals(FaceIntroduceActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
