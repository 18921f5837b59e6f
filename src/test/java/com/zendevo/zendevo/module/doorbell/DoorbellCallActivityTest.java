package com.zendevo.zendevo.module.doorbell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.zendevo.apppush.FCMService;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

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
        bell.callState = 1;
        String call = new JSONObject().put("msg_type", 18).put("mac", bell.mac).put("msgId", 7)
                .put("msgTime", System.currentTimeMillis() / 1000).put("title", "Doorbell").put("description", "Front door").toString();
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("msg", Base64.encodeToString(call.getBytes("UTF-8"), Base64.NO_WRAP)).build());
        Application app = RuntimeEnvironment.getApplication();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(DoorbellCallActivity.class.getName(), ring.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DoorbellCallActivity screen = Robolectric.buildActivity(DoorbellCallActivity.class, ring).setup().get();
        JobTestSupport.until(() -> screen.findViewById(R.id.ib_call_accept).isShown(), 30);
        assertEquals(1, bell.callState);
        screen.findViewById(R.id.ib_call_accept).performClick();
        JobTestSupport.until(() -> bell.callState == 2, 30);
    }
}
