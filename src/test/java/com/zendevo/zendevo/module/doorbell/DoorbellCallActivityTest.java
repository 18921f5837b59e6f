package com.zendevo.zendevo.module.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.zendevo.apppush.FCMService;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.OneTouchCallActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class DoorbellCallActivityTest {

    @Test
    public void aRingingDoorbellOpensTheCallScreenAndAnsweringTakesTheCall() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice bell = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000108AB", "Front door");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);

        // Someone presses the button: the doorbell rings and the cloud pushes its call.
        answer(ring(bell, 18, DoorbellCallActivity.class), bell);
    }

    /** A camera's call button (one-touch call, msg_type 17) rings the phone on its own call screen. */
    @Test
    public void aOneTouchCallOpensItsCallScreenAndAnsweringTakesTheCall() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000108AB", "Nursery");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);

        answer(ring(cam, 17, OneTouchCallActivity.class), cam);
    }

    /** The device rings and the cloud pushes its call of that msg_type; answers the call screen it opens. */
    private static DoorbellCallActivity ring(StandInDevice device, int msgType, Class<? extends DoorbellCallActivity> screen)
            throws Exception {
        device.callState = 1;
        String call = new JSONObject().put("msg_type", msgType).put("mac", device.mac).put("msgId", System.currentTimeMillis())
                .put("msgTime", System.currentTimeMillis() / 1000).put("title", "Call").put("description", "Front door").toString();
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("msg", Base64.encodeToString(call.getBytes("UTF-8"), Base64.NO_WRAP)).build());
        Application app = RuntimeEnvironment.getApplication();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), ring.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(screen, ring).setup().get();
    }

    private static void answer(DoorbellCallActivity screen, StandInDevice device) throws InterruptedException {
        JobTestSupport.until(() -> screen.findViewById(R.id.ib_call_accept).isShown(), 30);
        assertEquals(1, device.callState);
        // Laid out at the phone's size (320x470dp), the ringing screen shows the visitor's video.
        JobTestSupport.layOutAtWindowSize(screen);
        assertTrue(screen.findViewById(R.id.live_surface_view).getGlobalVisibleRect(new Rect()));
        screen.findViewById(R.id.ib_call_accept).performClick();
        JobTestSupport.until(() -> device.callState == 2, 30);
        // Answered, the call's answer and refuse give way to the live menu.
        JobTestSupport.until(() -> !screen.findViewById(R.id.ib_call_refuse).isShown(), 30);
    }

    /** A call that opens its screen while the app has no device list yet (started by the push) leaves it instead of crashing. */
    @Test
    public void aCallOpenedBeforeAnyDeviceIsListedLeavesItsScreen() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.splash(); // the app just started: no one signed in, no device listed
        Intent call = new Intent(RuntimeEnvironment.getApplication(), DoorbellCallActivity.class)
                .putExtra(Constant.pushCurrentMacKey, "00620EA1B2C3");
        // A screen that finishes while it is created is neither started nor resumed.
        DoorbellCallActivity screen = Robolectric.buildActivity(DoorbellCallActivity.class, call).create().get();
        assertTrue(screen.isFinishing());
    }
}
