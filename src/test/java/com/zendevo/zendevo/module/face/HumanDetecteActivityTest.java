package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;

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

@RunWith(RobolectricTestRunner.class)
public class HumanDetecteActivityTest {

    @Test
    public void aPersonSeenByTheCameraIsListedInTheFaceLibrarysPeople() throws Exception {
        MainActivity main = FaceManageActivityTest.logInWithAFaceCamera();
        long now = System.currentTimeMillis() / 1000;
        String person = new JSONObject().put("msgId", 9022).put("msgTime", now).put("msg_type", 22)
                .put("mac", AppGlobals.deviceItems.get(0).getMacAddr()).put("title", "Person").put("description", "Porch")
                .put("times", String.valueOf(now)).put("devType", 0).toString();
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("push@fcm.test")
                .addData("msg", Base64.encodeToString(person.getBytes("UTF-8"), Base64.NO_WRAP)).build());

        FaceManageActivity faces = FaceManageActivityTest.openFaceLibrary(main);
        SettingJobs.click(faces.findViewById(R.id.ly_human));
        HumanDetecteActivity people = Robolectric.buildActivity(HumanDetecteActivity.class,
                shadowOf(faces).getNextStartedActivity()).setup().get();
        ExpandableListView days = people.findViewById(R.id.lv_pinned_section_stranger);
        JobTestSupport.until(() -> days.getExpandableListAdapter() != null
                && days.getExpandableListAdapter().getGroupCount() == 1, 20);
        JobTestSupport.show(people);
        // the day's row holds the person in its first cell and leaves the other three empty
        assertEquals(View.VISIBLE, people.findViewById(R.id.fl0).getVisibility());
        assertEquals(View.INVISIBLE, people.findViewById(R.id.fl1).getVisibility());
    }
}
