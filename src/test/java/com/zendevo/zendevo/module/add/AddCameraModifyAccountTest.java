/*
 * Adds a camera that has its own password through the manual uid screen. A uid that is too short
 * is refused, and the full uid opens the add screen. The add then asks for the camera's account
 * twice: the type helper answers first with a wrong password and then with the right one. Finally
 * the camera is named and found at home. The helper waits for the add to start the account screen,
 * fills it in, and hands its result back.
 */
package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddCameraModifyAccountTest {

    @Test
    public void aCameraWithItsOwnPasswordIsAddedOnceTheRightOneIsTyped() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        // Cam-pw-9 is the password the second answer types, unlike the empty password the other
        // tests give their cameras.
        StandInDevice.add("ZDTESTCAMERA0000000009XY", "admin", "Cam-pw-9", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("bob@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly3_manual).performClick();
        AddCameraManual manual = AddCameraManualTest.next(choice, AddCameraManual.class);

        // a uid typed short is refused on the screen
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText("ZDTESTCAM9");
        SettingJobs.click(manual.findViewById(R.id.btn_manual_conn));
        // No started activity shows that the short uid kept the flow on the manual screen.
        assertNull(shadowOf(manual).getNextStartedActivity());
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText("ZDTESTCAMERA0000000009XY");
        SettingJobs.click(manual.findViewById(R.id.btn_manual_conn));
        AddCameraControl control = AddCameraManualTest.next(manual, AddCameraControl.class);

        // The wrong password leads to a second account request, which the next call waits for.
        type(control, "admin", "wrong-pw");
        type(control, "admin", "Cam-pw-9");
        AddCameraManualTest.nameAndFindAtHome(control, "Den");
    }

    /** The camera refuses the password tried: the add asks for the camera's account, and the user types one. */
    static void type(Activity control, String user, String password) throws Exception {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] asked = {null};
        JobTestSupport.until(() -> {
            // Each poll takes one started activity, so any other screen started in the meantime is
            // dropped and the wait goes on.
            Intent next = shadowOf(control).getNextStartedActivity();
            asked[0] = next != null && next.getComponent().getClassName().equals(AddCameraModifyAccount.class.getName()) ? next : null;
            return asked[0] != null;
        }, 60);
        AddCameraModifyAccount screen = Robolectric.buildActivity(AddCameraModifyAccount.class, asked[0]).setup().get();
        ((CommonEditText) screen.findViewById(R.id.et_add_camera_username)).editText.setText(user);
        ((CommonEditText) screen.findViewById(R.id.et_add_camera_password)).editText.setText(password);
        JobTestSupport.layOutAtWindowSize(screen); // a phone's screen (320x470dp)
        // At phone size, Next must be laid out with a real height to be tapped.
        assertTrue(screen.findViewById(R.id.btn_next).getHeight() > 0);
        SettingJobs.click(screen.findViewById(R.id.btn_next));
        // The two activities are built separately, so the screen's result is handed to the add
        // screen here as the reply to its request.
        shadowOf(control).receiveResult(asked[0], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
