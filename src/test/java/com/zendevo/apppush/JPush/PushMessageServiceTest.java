package com.zendevo.apppush.JPush;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Test
    public void tappingAJPushAlarmNotificationOpensTheAppAtItsAlarms() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        // Waits until the app holds the one owned camera, whose mac the alarm below names.
        JobTestSupport.until(() -> AppGlobals.cameras.size() == 1, 30);
        // getNextStartedActivity removes each intent it returns, so draining the list here leaves
        // only what the tap starts for the check further down.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens opened so far
        }

        JSONObject alarm = new JSONObject().put("msgId", 9001).put("msgTime", System.currentTimeMillis() / 1000)
                .put("msg_type", 1).put("mac", cam.mac).put("title", "Motion").put("description", "Porch")
                .put("times", String.valueOf(System.currentTimeMillis() / 1000)).put("devType", 0);
        NotificationMessage tapped = new NotificationMessage();
        // The extras are a JSON object whose msg is the alarm JSON's UTF-8 bytes in Base64;
        // NO_WRAP keeps that text on one line.
        tapped.notificationExtras = new JSONObject().put("msg",
                Base64.encodeToString(alarm.toString().getBytes("UTF-8"), Base64.NO_WRAP)).toString();
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        service.onNotifyMessageOpened(RuntimeEnvironment.getApplication(), tapped);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either route passes: LoadActivity with the jpush flag set, or MainActivity with the
        // toAlarm flag set.
        assertTrue(opened.getComponent().getClassName().equals(LoadActivity.class.getName()) && opened.getBooleanExtra("jpush", false)
                || opened.getComponent().getClassName().equals(MainActivity.class.getName()) && opened.getBooleanExtra("toAlarm", false));
    }
}
