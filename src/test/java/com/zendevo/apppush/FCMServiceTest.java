/*
 * Checks that a motion alarm pushed through FCMService, for a camera the logged-in account owns,
 * is posted as a notification titled with the push's title. The message is JSON encoded to Base64
 * under the "msg" key of the RemoteMessage data, and the test waits for the notification on the
 * NotificationManager shadow.
 */
package com.zendevo.apppush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void aPushedAlarmBecomesANotification() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        // The notification permission is granted before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        PullToRefreshListView list = main.findViewById(R.id.lv_mycameras);
        // Waits for a camera card on home before the push is sent.
        JobTestSupport.until(() -> list.getRefreshableView().findViewById(R.id.item_new_camera_name_my) != null, 30);

        // msgTime and times both hold the current epoch second, one as a number and one as a
        // string; mac ties the alarm to the Porch camera.
        JSONObject msg = new JSONObject().put("msgId", 9001).put("msgTime", System.currentTimeMillis() / 1000)
                .put("msg_type", 1).put("mac", cam.mac).put("title", "Motion").put("description", "Porch")
                .put("times", String.valueOf(System.currentTimeMillis() / 1000)).put("devType", 0);
        // The service is built by Robolectric, and the test calls onMessageReceived itself.
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.test")
                .addData("msg", Base64.encodeToString(msg.toString().getBytes("UTF-8"), Base64.NO_WRAP)).build());

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until the manager holds at least one notification, in case it is posted after
        // onMessageReceived returns.
        JobTestSupport.until(() -> shadowOf(nm).size() > 0, 20);
        // Takes the first notification, whose title must be the push's title field.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Motion", shadowOf(n).getContentTitle().toString());
    }
}
