/*
 * Pushes a stranger's face into the app through its FCM service and checks the strangers list
 * reached from the face library. Both tests share strangersAfterAPushedFace, each with its own
 * message id. One checks the single thumbnail and the hidden edit actions. The other deletes the
 * face through select, select all, delete and a confirmation.
 */
package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.zendevo.apppush.FCMService;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StrangersActivityTest {

    @Test
    public void aStrangersFacePushedByTheCameraIsListedAmongTheStrangers() throws Exception {
        StrangersActivity strangers = strangersAfterAPushedFace(9019);
        View first = strangers.findViewById(R.id.first_thumb_frame);
        assertNotNull(first);
        assertEquals(View.VISIBLE, first.getVisibility());
        // Only one face was pushed, so the second frame is INVISIBLE, keeping its space but not
        // drawn.
        assertEquals(View.INVISIBLE, strangers.findViewById(R.id.second_thumb_frame).getVisibility());
        // Until select is tapped, the select-all and the delete are not shown.
        assertFalse(strangers.findViewById(R.id.tv_roll_file_delete).isShown() || strangers.findViewById(R.id.tv_roll_file_selectall).isShown());
    }

    @Test
    public void aStrangersFaceDeletedFromTheStrangersIsNoLongerListed() throws Exception {
        StrangersActivity strangers = strangersAfterAPushedFace(9020);
        assertEquals(View.VISIBLE, strangers.findViewById(R.id.first_thumb_frame).getVisibility());

        // Select, select all, delete, confirm: the face is gone from the list read back from the phone.
        SettingJobs.click(strangers.findViewById(R.id.ly_navigate_rightselect_pic));
        SettingJobs.click(strangers.findViewById(R.id.tv_roll_file_selectall));
        SettingJobs.click(strangers.findViewById(R.id.tv_roll_file_delete));
        // Delete asks first; the yes of the latest dialog is what removes the face.
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_yes));
        // The removal is not immediate, so this polls up to 10: the frame may be dropped from the
        // layout, giving null, or only hidden.
        JobTestSupport.until(() -> {
            View first = strangers.findViewById(R.id.first_thumb_frame);
            return first == null || !first.isShown();
        }, 10);
    }

    /** Logs in with a face camera, takes its push of a stranger's face, and opens the strangers from the face library. */
    private static StrangersActivity strangersAfterAPushedFace(int msgId) throws Exception {
        MainActivity main = FaceManageActivityTest.logInWithAFaceCamera();
        // msgTime and times are whole seconds, hence the division of the millisecond clock by
        // 1000.
        long now = System.currentTimeMillis() / 1000;
        String face = new JSONObject().put("msgId", msgId).put("msgTime", now).put("msg_type", 19)
                .put("mac", AppGlobals.cameras.get(0).getMacAddr()).put("title", "Face").put("description", "Porch")
                .put("times", String.valueOf(now)).put("devType", 0).toString(); // no imageBaseInfoId: nobody known
        // The service is created, not started, and handed the message directly; the payload goes
        // under msg as base64 with NO_WRAP, so no line breaks enter it.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("push@fcm.test")
                .addData("msg", Base64.encodeToString(face.getBytes("UTF-8"), Base64.NO_WRAP)).build());

        FaceManageActivity faces = FaceManageActivityTest.openFaceLibrary(main);
        // Waits up to 20 for the view-all row to show before clicking it.
        JobTestSupport.until(() -> faces.findViewById(R.id.ly_view_all).getVisibility() == View.VISIBLE, 20);
        SettingJobs.click(faces.findViewById(R.id.ly_view_all));
        // The click starts StrangersActivity; its intent is read from the shadow and the activity
        // is built with setup.
        StrangersActivity strangers = Robolectric.buildActivity(StrangersActivity.class,
                shadowOf(faces).getNextStartedActivity()).setup().get();
        JobTestSupport.show(strangers);
        return strangers;
    }
}
