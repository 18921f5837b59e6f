/*
 * Checks that adding a camera by hand is recorded as user behaviour and reported to the cloud.
 * Robolectric only records a startService call and does not run the service, so runStartedReport
 * finds the start that MainActivity recorded and runs UserBehaviorReportService itself. The camera
 * is added through the add-device choice, manual UID and naming screens. The report run that
 * follows the new start of the service must leave an AddCamera success entry with the camera's uid
 * in CloudServer's behaviour for the account.
 */
package com.zendevo.zendevo.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraManual;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.add.NewAddDeviceChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class UserBehaviorReportServiceTest {

    /** Runs the report service MainActivity started, as the system would. */
    private static void runStartedReport(Activity main) throws Exception {
        // Waits for the start to be recorded, then takes the same intent, since started() looks it
        // up afresh on each call.
        JobTestSupport.until(() -> started(main) != null, 20);
        Intent report = started(main);
        // Clearing the record makes a later call wait for a new start instead of reusing this
        // intent.
        shadowOf(main).clearStartedServices();
        // create() followed by startCommand with flags 0 and start id 1 runs the service through
        // the same lifecycle steps the system would.
        Robolectric.buildService(UserBehaviorReportService.class, report).create().startCommand(0, 1);
    }

    private static Intent started(Activity main) {
        // Returns the first recorded start whose component class is UserBehaviorReportService, or
        // null while there is none.
        return shadowOf(main).getAllStartedServices().stream().filter(
                s -> UserBehaviorReportService.class.getName().equals(s.getComponent().getClassName())).findFirst().orElse(null);
    }

    @Test
    public void anAddedCameraIsRecordedAndReportedToTheCloudOnTheNextStart() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        StandInDevice.add("ZDTESTCAMERA0000000002XY", "admin", "", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("bob@mail.test", "Secret123")).setup().get();
        // Runs the service for MainActivity's startup first and clears that start, so the run
        // after the add waits for the start the add causes.
        runStartedReport(main);

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly3_manual).performClick();
        AddCameraManual manual = AddCameraManualTest.next(choice, AddCameraManual.class);
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText("ZDTESTCAMERA0000000002XY");
        manual.findViewById(R.id.btn_manual_conn).performClick();
        AddCameraManualTest.nameAndFindAtHome(AddCameraManualTest.next(manual, AddCameraControl.class), "Garage");
        runStartedReport(main); // the home the add opens starts the service again

        // Polls the behaviour that CloudServer holds for the account; an exception while reading
        // counts as not there yet.
        JobTestSupport.until(() -> {
            try {
                String held = CloudServer.behaviour("bob@mail.test");
                // The entry must have the pipe-separated fields AddCamera, addCameraToServer and
                // success, and a uid field carrying this camera's UID followed by an addType
                // field.
                return held.contains("|AddCamera|addCameraToServer|success|") && held.contains("|uid:ZDTESTCAMERA0000000002XY|addType:");
            } catch (Exception e) {
                return false;
            }
        }, 20);
    }
}
