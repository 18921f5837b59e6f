package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.ShadowMediaStoreImagesMedia;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImagesMedia.class)
public class AddCameraWiredWayActivityTest {

    @Test
    public void anIndoorWiredCameraWhoseCodeIsScannedIsAddedOnceItsCableIsIn() throws Exception {
        // an indoor wired camera's uid: A at 16 (a camera), 2 at 20 (wired), no outdoor mark at 22
        StandInDevice camera = StandInDevice.add("ZDTESTWIREDCAM00A00025XY", "admin", "", 0);
        AddCameraWiredWayActivity wired = scan(camera, AddCameraWiredWayActivity.class);
        SettingJobs.click(wired.findViewById(R.id.btn_add_wired));
        camera.online = true; // the cable is in the router now
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wire_confirm));
        AddCameraManualTest.nameAndFindAtHome(AddCameraManualTest.next(wired, AddCameraControl.class), "Hall");
    }

    @Test
    public void anOutdoorWiredCameraIsAddedThroughTheOutdoorGuides() throws Exception {
        // the outdoor mark: 6 at 22 (a mark that brings no uid-made factory password)
        StandInDevice camera = StandInDevice.add("ZDTESTOUTDRCAM00A000256Y", "admin", "", 0);
        AddOutdoorGuide1 first = scan(camera, AddOutdoorGuide1.class);
        // Next waits for the agree box on each guide
        assertFalse(first.findViewById(R.id.btn_add_camera_guide_next).isEnabled());
        SettingJobs.click(first.findViewById(R.id.chk_scannext_agree));
        SettingJobs.click(first.findViewById(R.id.btn_add_camera_guide_next));
        AddOutdoorGuide3 last = AddCameraManualTest.next(first, AddOutdoorGuide3.class);
        assertFalse(last.findViewById(R.id.btn_add_camera_guide_next).isEnabled());
        SettingJobs.click(last.findViewById(R.id.chk_scannext_agree));
        SettingJobs.click(last.findViewById(R.id.btn_add_camera_guide_next));
        camera.online = true;
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AddCameraManualTest.nameAndFindAtHome(AddCameraManualTest.next(last, AddCameraControl.class), "Yard");
    }

    /** Logs in and scans the camera's QR code from the album while it is not yet on the network. */
    private static <T extends Activity> T scan(StandInDevice camera, Class<T> guide) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("wes@mail.test", "Secret123");
        camera.online = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("wes@mail.test", "Secret123")).setup().get();
        return AddCameraManualTest.next(DeviceCaptureActivityTest.scanFromAlbum(main, camera.uid), guide);
    }
}
