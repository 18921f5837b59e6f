package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;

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
        addAndFindAtHome(AddCameraManualTest.next(wired, AddCameraControl.class), "Hall");
    }

    @Test
    public void anOutdoorWiredCameraIsAddedThroughTheOutdoorGuides() throws Exception {
        // the outdoor mark: 6 at 22 (a mark that brings no uid-made factory password)
        StandInDevice camera = StandInDevice.add("ZDTESTOUTDRCAM00A000256Y", "admin", "", 0);
        AddOutdoorGuide1 first = scan(camera, AddOutdoorGuide1.class);
        SettingJobs.click(first.findViewById(R.id.chk_scannext_agree));
        SettingJobs.click(first.findViewById(R.id.btn_add_camera_guide_next));
        AddOutdoorGuide3 last = AddCameraManualTest.next(first, AddOutdoorGuide3.class);
        SettingJobs.click(last.findViewById(R.id.chk_scannext_agree));
        SettingJobs.click(last.findViewById(R.id.btn_add_camera_guide_next));
        camera.online = true;
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        addAndFindAtHome(AddCameraManualTest.next(last, AddCameraControl.class), "Yard");
    }

    /** Logs in and scans the camera's QR code from the album while it is not yet on the network. */
    private static <T extends Activity> T scan(StandInDevice camera, Class<T> guide) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("wes@mail.test", "Secret123");
        camera.online = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("wes@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly1_capture).performClick();
        DeviceCaptureActivity capture = AddCameraManualTest.next(choice, DeviceCaptureActivity.class);
        capture.findViewById(R.id.btn_ntent).performClick();
        Intent picker = shadowOf(capture).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/media/8");
        byte[] png = DeviceCaptureActivityTest.qrPicture(camera.uid);
        shadowOf(capture.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png));
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        return AddCameraManualTest.next(capture, guide);
    }

    private static void addAndFindAtHome(AddCameraControl control, String name) throws Exception {
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText(name);
        control.findViewById(R.id.btn_finish_saving_name).performClick();
        MainActivity home = AddCameraManualTest.next(control, MainActivity.class);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals(name, ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
    }
}
