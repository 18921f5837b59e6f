package com.zendevo.zendevo.module.add.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.add.AddCameraWifiConfig;
import com.zendevo.zendevo.module.add.AddCameraWifiConfigTest;
import com.zendevo.zendevo.module.add.AddCameraWifiWayActivity;
import com.zendevo.zendevo.module.add.AddIotCameraActivity;
import com.zendevo.zendevo.module.add.AddIotDeviceWifiConfig;
import com.zendevo.zendevo.module.add.IotDeviceScanQRCodeActivity;
import com.zendevo.zendevo.module.add.ScanGenerateQRActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.ShadowMediaStoreImagesMedia;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImagesMedia.class)
public class EZLinkServiceTest {

    /** A Wi-Fi camera (21st character 5: the MTK smart link) whose QR code is scanned is put on the Wi-Fi and added. */
    @Test
    public void aWifiCameraJoinsTheWifiTheAppProvisionsAndIsAdded() throws Exception {
        String uid = "ZDTESTCAMERA000000305KXY";
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice camera = StandInDevice.add(uid, "admin", "", 0);
        camera.online = false; // not on the home Wi-Fi yet
        // The login intent from JobTestSupport starts the main screen, and setup() takes it
        // through create, start and resume before the flow begins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("eve@mail.test", "Secret123")).setup().get();
        // The phone's current Wi-Fi is set to HomeNet before the config screen opens, so the name
        // asserted in the code later comes from here and not from typing.
        AddCameraWifiConfigTest.onWifi(main, "HomeNet");

        // The album scan delivers uid as the decoded code, which picks the Wi-Fi way screen as the
        // next step.
        DeviceCaptureActivity capture = DeviceCaptureActivityTest.scanFromAlbum(main, uid);
        AddCameraWifiWayActivity way = AddCameraManualTest.next(capture, AddCameraWifiWayActivity.class);
        assertEquals(View.GONE, way.findViewById(R.id.add_4g_view_pager).getVisibility()); // a 4G or IoT camera's guide pages
        // In this flow this button leads to AddCameraWifiConfig, as the next step checks.
        way.findViewById(R.id.btn_add_wired).performClick();
        AddCameraWifiConfig config = AddCameraManualTest.next(way, AddCameraWifiConfig.class);
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("Wifi-pw-123");
        config.findViewById(R.id.back).performClick(); // the screen's Next
        ScanGenerateQRActivity qr = AddCameraManualTest.next(config, ScanGenerateQRActivity.class);

        // the screen starts the provisioning service with the camera and the Wi-Fi; the system runs it
        Intent start;
        // Takes recorded service starts off the queue until one names EZLinkService, skipping any
        // other services the screens started. If none matches, start ends as null and the next
        // assertion fails with a NullPointerException.
        do {
            start = shadowOf(qr).getNextStartedService();
        } while (start != null && !EZLinkService.class.getName().equals(start.getComponent().getClassName()));
        // The service gets the camera and the password only as these two string extras, so the key
        // names are part of what is tested.
        assertEquals(uid, start.getStringExtra("add_device_uid"));
        assertEquals("Wifi-pw-123", start.getStringExtra("add_wifi_pwd"));
        // startCommand(0, 1) passes no flags and start id 1, running the service as the system
        // would for its first start.
        ServiceController<EZLinkService> service = Robolectric.buildService(EZLinkService.class, start).create()
                .startCommand(0, 1);

        // the camera reads the Wi-Fi name and password the screen shows and joins that Wi-Fi
        Matcher wifi = Pattern.compile("^<S>(.*)</S><P>(.*)</P><T>").matcher(AddCameraWifiConfigTest.scan(qr));
        assertTrue(wifi.find());
        assertEquals("HomeNet", wifi.group(1));
        assertEquals("Wifi-pw-123", wifi.group(2));
        // Marks the camera as online, standing for it having joined HomeNet, so the app's LAN
        // search can now find it.
        camera.online = true;

        // found on the LAN: the provisioning stops and the add goes on
        AddCameraControl control = AddCameraManualTest.next(qr, AddCameraControl.class);
        // Polls, with a limit of 10, until the service has called stopSelf, proving that discovery
        // ends the provisioning.
        JobTestSupport.until(() -> shadowOf(service.get()).isStoppedBySelf(), 10);
        // Names the camera Porch and finishes the add as a camera found at home.
        AddCameraManualTest.nameAndFindAtHome(control, "Porch");
    }

    /** An IoT camera's code screen shows the Wi-Fi's code across the phone's width; agreed, its Next adds by hand. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anIotCamerasWifiCodeFillsThePhonesWidthAndItsNextStaysOnScreen() throws Exception {
        // No cloud or device is set up here; the screen gets everything it needs from its intent
        // extras.
        JobTestSupport.splash(); // the app started
        IotDeviceScanQRCodeActivity qr = Robolectric.buildActivity(IotDeviceScanQRCodeActivity.class,
                new Intent().putExtra("add_wifi_ssid", "HomeNet").putExtra("add_wifi_pwd", "Wifi-pw-123")).setup().get();
        // Only the start of the decoded text is checked, the Wi-Fi name and password sections, and
        // whatever follows them is left unchecked.
        assertTrue(AddCameraWifiConfigTest.scan(qr).startsWith("<S>HomeNet</S><P>Wifi-pw-123</P>"));
        // This width check relies on the NATIVE graphics mode set on this test, which lets the
        // layout and the code bitmap be measured.
        AddCameraWifiConfigTest.codeFillsTheWidth(qr);
        // The agree box is tapped at its place on the screen before Next. Taps go by position, so
        // they check that each view can be reached where it shows, not just that it has a click
        // handler.
        JobTestSupport.tapOnScreen(qr, qr.findViewById(R.id.chk_scannext_agree));
        JobTestSupport.tapOnScreen(qr, qr.findViewById(R.id.btn_scan_generate_next));
        // getNextStartedActivity returns null if Next started nothing, and the test then fails on
        // getComponent.
        assertEquals(AddIotCameraActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }

    /** A volume key pressed while the Wi-Fi code shows leaves the provisioning running. */
    @Test
    public void aVolumeKeyOnTheWifiCodeLeavesTheProvisioningRunning() throws Exception {
        // The steps up to the service start are the same as in the first test, so the service runs
        // in the state it has while the Wi-Fi code is shown.
        String uid = "ZDTESTCAMERA000000305KXY";
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice camera = StandInDevice.add(uid, "admin", "", 0);
        camera.online = false; // not on the home Wi-Fi yet
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("eve@mail.test", "Secret123")).setup().get();
        AddCameraWifiConfigTest.onWifi(main, "HomeNet");
        DeviceCaptureActivity capture = DeviceCaptureActivityTest.scanFromAlbum(main, uid);
        AddCameraWifiWayActivity way = AddCameraManualTest.next(capture, AddCameraWifiWayActivity.class);
        way.findViewById(R.id.btn_add_wired).performClick();
        AddCameraWifiConfig config = AddCameraManualTest.next(way, AddCameraWifiConfig.class);
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("Wifi-pw-123");
        config.findViewById(R.id.back).performClick(); // the screen's Next
        ScanGenerateQRActivity qr = AddCameraManualTest.next(config, ScanGenerateQRActivity.class);
        Intent start;
        do {
            start = shadowOf(qr).getNextStartedService();
        } while (start != null && !EZLinkService.class.getName().equals(start.getComponent().getClassName()));
        ServiceController<EZLinkService> service = Robolectric.buildService(EZLinkService.class, start).create()
                .startCommand(0, 1);

        // A DOWN followed by an UP makes one full press, as the hardware key delivers it.
        qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // Runs whatever the key handling posted to the main thread, so a stop posted there would
        // already have taken effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    /** An IoT camera can't join a Wi-Fi whose name is longer than 31 characters: its Wi-Fi screen says so, with one OK. */
    @Test
    public void aWifiNameTooLongForAnIotCameraIsRefusedWithANote() throws Exception {
        JobTestSupport.splash(); // the app started
        // The activity is built but not yet created, so the phone's Wi-Fi can be set before the
        // screen reads it during setup.
        ActivityController<AddIotDeviceWifiConfig> screen = Robolectric.buildActivity(AddIotDeviceWifiConfig.class,
                new Intent().putExtra("iot_device_uid", "ZDTESTCAMERA000000305KXY"));
        // The name is 32 characters long, one more than the 31 an IoT camera accepts, so it is the
        // shortest name that must be refused.
        AddCameraWifiConfigTest.onWifi(screen.get(), "A-home-network-name-of-32-chars.");
        // setup() creates the screen now, with the long Wi-Fi name in place, and the screen shows
        // the note while it starts.
        screen.setup();
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals(screen.get().getString(R.string.iot_provision_ssid_invalid),
                ((TextView) note.findViewById(R.id.dialog_content)).getText().toString());
        // The cancel button is hidden, which leaves OK as the only choice.
        assertEquals(View.GONE, note.findViewById(R.id.dialog_btn_cancle).getVisibility());
        note.findViewById(R.id.dialog_btn_ok).performClick();
        // OK alone is enough to dismiss the note.
        assertFalse(note.isShowing());
    }
}
