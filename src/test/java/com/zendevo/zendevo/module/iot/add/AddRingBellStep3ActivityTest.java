/*
 * Drives a ring-bell chime through the whole add flow in Robolectric and checks two notices on the
 * Wi-Fi step. Every test first prepares the cloud and an activated account through JobTestSupport,
 * then starts MainActivity with that account's log-in intent, because the add screens run on top
 * of a logged-in home. The first test walks from a scanned QR code through the guide, Wi-Fi,
 * sound-wave and end screens back to the home list. The other two open the Wi-Fi step directly
 * after setting the phone's Wi-Fi name or location state on the home screen, and read the dialog
 * it shows.
 */
package com.zendevo.zendevo.module.iot.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.add.AddCameraWifiConfigTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.shadows.ShadowMediaStoreImagesMedia;
import stubs.shadows.device.StandInChime;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImagesMedia.class)
public class AddRingBellStep3ActivityTest {

    /**
     * The small-screen qualifier and native graphics make the layout and drawing run, so "isShown"
     * and taps placed on the screen see real sizes on the end screen.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChimeScannedFromItsQrCodeHearsTheHomeWifiInTheSoundWaveAndIsListedUnderTheNameGiven() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The chime is created in pairing mode with the id and the home network that the later
        // steps must carry to it; its own Wi-Fi name and password are the ones typed below.
        StandInChime chime = StandInChime.inPairingMode("0062AA0B0C0D", "chime-v1", "HomeNet", "Wifi-pw-123");
        // Android reports a created player prepared through its handler, after create has returned.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                new Handler(Looper.getMainLooper()).post(shadow::invokePreparedListener));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        // The album QR code carries the same id as the chime, which is how the flow finds the
        // device it pairs with.
        DeviceCaptureActivity capture = DeviceCaptureActivityTest.scanFromAlbum(main, "m=0062AA0B0C0D;t=abcdef");
        AddRingBellStep1Activity guide = AddCameraManualTest.next(capture, AddRingBellStep1Activity.class);
        // The phone has to report being on HomeNet before the guide opens, so that the Wi-Fi step
        // can prefill the network name checked at 64.
        AddCameraWifiConfigTest.onWifi(guide, "HomeNet");
        guide.findViewById(R.id.chk_scannext_agree).performClick();
        // Runs whatever the checkbox tap posted to the main looper, so Next is enabled when it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btn_add_camera_guide_next).performClick();
        AddRingBellStep2Activity wifi = AddCameraManualTest.next(guide, AddRingBellStep2Activity.class);
        assertEquals("HomeNet", ((CommonEditText) wifi.findViewById(R.id.et_ssid)).getText());
        ((CommonEditText) wifi.findViewById(R.id.pwi_wifi_pwd)).editText.setText("Wifi-pw-123");
        wifi.findViewById(R.id.btn_navigate_next).performClick();

        // The screen plays its prompt, then the sound wave, which the chime hears and joins the home Wi-Fi by.
        AddRingBellStep3Activity wave = AddCameraManualTest.next(wifi, AddRingBellStep3Activity.class);
        // Online only follows from the chime decoding the played wave, which needs the prepared
        // callbacks posted above; the bound of 60 is twice the bound the other waits use.
        JobTestSupport.until(chime::isOnline, 60);
        wave.findViewById(R.id.chk_scannext_agree).performClick();
        wave.findViewById(R.id.btn_scan_generate_next).performClick();

        AddRingBellEndActivity end = AddCameraManualTest.next(wave, AddRingBellEndActivity.class);
        JobTestSupport.until(() -> end.findViewById(R.id.ll_add_gateway_success).isShown(), 30);
        // An empty list means every button on the success screen responds to a tap.
        assertEquals(List.of(), JobTestSupport.deadButtons(end));
        ((CommonEditText) end.findViewById(R.id.et_gateway_name)).editText.setText("Door chime");
        JobTestSupport.tapOnScreen(end, end.findViewById(R.id.btn_add_failed_confirm));
        MainActivity home = AddCameraManualTest.next(end, MainActivity.class);
        // Both parts are needed: the cloud list must hold exactly one chime and the home screen
        // must have drawn a device row before its name is read.
        JobTestSupport.until(() -> AppGlobals.ringbells.size() == 1 && home.findViewById(R.id.device_name_tv) != null, 30);
        assertEquals("Door chime", ((TextView) home.findViewById(R.id.device_name_tv)).getText().toString());
    }

    @Test
    public void aHomeWifiNameOf32CharactersIsTurnedDownWithANoticeThatCloses() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // A 32-character name ("Home-network-on-the-second-floor" counts 4+1+7+1+2+1+3+1+6+1+5) is
        // set before the Wi-Fi screen starts, so that screen rejects it when it opens.
        AddCameraWifiConfigTest.onWifi(main, "Home-network-on-the-second-floor");

        AddRingBellStep2Activity wifi = Robolectric.buildActivity(AddRingBellStep2Activity.class).setup().get();
        // The notice is posted rather than shown during setup, so the looper must run before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(wifi.getString(R.string.integrated_nvr_ssid_invalid_tip),
                ((TextView) notice.findViewById(R.id.dialog_btn_positive)).getText().toString());
        // The negative button must close the notice on its own, as the following assertion checks.
        notice.findViewById(R.id.dialog_btn_negative).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void withLocationOffTheGoToGpsButtonOpensTheLocationSettings() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        AddCameraWifiConfigTest.onWifi(main, "HomeNet");
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the Wi-Fi screen asks for location first instead of reading
        // the network name.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        AddRingBellStep2Activity wifi = Robolectric.buildActivity(AddRingBellStep2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gps = ShadowDialog.getLatestDialog();
        TextView goToGps = gps.findViewById(R.id.dialog_btn_positive);
        assertEquals(wifi.getString(R.string.add_ringbell_gotogps), goToGps.getText().toString());
        goToGps.performClick();
        // The positive button must launch the system location settings; the next started activity
        // is the one the tap fired.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(wifi).getNextStartedActivity().getAction());
    }
}
