/*
 * Checks, in Robolectric, that a face camera's picture alarms reach the human detection screen.
 * Four alarms go to the stub cloud and the messages tab stores them. The face library then opens
 * the screen from its human detection row, and the pictures on that screen must show.
 */
package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseQueries;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class HumanDetecteActivityTest {

    @Test
    public void thePeopleTheCameraSawAreListedFromTheFaceLibrary() throws Exception {
        MainActivity main = FaceManageActivityTest.logInWithAFaceCamera();
        String mac = AppGlobals.cameras.get(0).getMacAddr();
        // Four alarms, the count the database wait below looks for.
        for (int i = 0; i < 4; i++) {
            CloudServer.pictureAlarm(mac, 22, "Person", "A person at the door");
        }
        // The messages tab takes the camera's alarms in.
        SettingJobs.click(main.findViewById(R.id.rb_mainbar_menu_alert));
        // Polls up to 30 until all four are stored under the filter of types 22 and 50; the face
        // library opened sooner could find fewer.
        JobTestSupport.until(() -> DatabaseQueries.queryFilteredAlarms(mac, Arrays.asList(22, 50)).size() == 4, 30);

        FaceManageActivity faces = FaceManageActivityTest.openFaceLibrary(main);
        JobTestSupport.until(() -> faces.findViewById(R.id.ly_human_detect).getVisibility() == View.VISIBLE, 20);
        JobTestSupport.show(faces);
        // The tap returns the intent it started, which is checked to target HumanDetecteActivity
        // before the screen is built from it.
        Intent next = SettingJobs.tapWord(faces, R.string.human_detection);
        assertEquals(HumanDetecteActivity.class.getName(), next.getComponent().getClassName());
        HumanDetecteActivity people = Robolectric.buildActivity(HumanDetecteActivity.class, next).setup().get();
        JobTestSupport.show(people);
        // One day, its four pictures in one row.
        assertTrue(people.findViewById(R.id.fl3).isShown());
    }
}
