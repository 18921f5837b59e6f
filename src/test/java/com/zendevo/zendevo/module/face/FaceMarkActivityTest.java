/*
 * Marks the face in a picture alarm as an existing family face and checks that the alarm then
 * names her. The cloud holds one camera, one family face and one picture alarm for the account.
 * After the alerts tab lists the alarm, the mark button in its picture dialog opens
 * FaceMarkActivity listing the family faces. A first pick is cancelled and must leave the screen
 * open. A second pick is confirmed, and the reopened alarm dialog must show the face-detected
 * title with the chosen name.
 */
package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class FaceMarkActivityTest {

    /** Taps the alarm of the messages tab and answers its picture dialog. */
    private static Dialog openAlarm(MainActivity main) {
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();
        // The dialog is found by the alarm_type view it holds. openAlarm runs twice: once to mark
        // the face and once to read the updated title.
        return SettingJobs.dialogWith(R.id.alarm_type);
    }

    @Test
    public void aStrangersFaceMarkedAsAFamilyFaceNamesHerInTheAlarm() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.familyFace("ann@mail.test", "Grandma");
        CloudServer.pictureAlarm(cam.mac, 19, "Face", "Someone at the door"); // a face the camera did not know
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> {
            // lv_alarm can be missing until the alerts tab has inflated, so it is null-checked
            // before the card is looked up in it.
            View card = main.findViewById(R.id.lv_alarm) == null ? null : main.findViewById(R.id.lv_alarm).findViewById(R.id.warn_cardView);
            return card != null && card.getVisibility() == View.VISIBLE;
        }, 40);

        SettingJobs.click(openAlarm(main).findViewById(R.id.bt_mark));
        FaceMarkActivity mark = Robolectric.buildActivity(FaceMarkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView faces = mark.findViewById(R.id.listview);
        // One row: the single family face put on the cloud.
        JobTestSupport.until(() -> faces.getAdapter() != null && faces.getAdapter().getCount() == 1, 20);
        // The window is shown so the list lays out its rows, because getChildAt returns only views
        // that have been laid out.
        JobTestSupport.show(mark);
        View grandma = faces.getChildAt(0);
        assertEquals("Grandma", ((TextView) grandma.findViewById(R.id.facename_view)).getText().toString());

        // Not her after all: the question is cancelled, and the screen stays.
        faces.performItemClick(grandma, 0, 0);
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_cancel));
        assertFalse(mark.isFinishing());
        faces.performItemClick(grandma, 0, 0);
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));
        // Confirming must close the mark screen, unlike the cancel above.
        JobTestSupport.until(mark::isFinishing, 10);

        TextView title = openAlarm(main).findViewById(R.id.alarm_type);
        // The expected title is the face-detect string formatted with the chosen name. It is
        // polled until the reopened dialog shows it.
        JobTestSupport.until(() -> title.getText().toString().equals(
                main.getString(R.string.control_face_detect_and_label_tips, "Grandma")), 20);
    }
}
