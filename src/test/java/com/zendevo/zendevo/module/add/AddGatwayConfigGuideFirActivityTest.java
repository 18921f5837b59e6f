package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import stubs.server.LanGateway;

@RunWith(RobolectricTestRunner.class)
public class AddGatwayConfigGuideFirActivityTest {

    /*
     * The guide goes on to give the gateway the home Wi-Fi by AT commands over UDP, from port 48899 of the phone to
     * port 48899 of the gateway: on one machine the app's socket and the stand-in can't both hold that port, so the
     * test ends where the gateway holds the cloud's address.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGatewayFoundOnItsSetupWifiIsGivenTheAddressWhereTheCloudTakesDevices() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("gil@mail.test", "Secret123");
        JobTestSupport.logIn("gil@mail.test", "Secret123");
        URI devices = URI.create(System.getProperty("zendevo.mqtt.url"));
        try (LanGateway gateway = LanGateway.start("ACCF23A1B2C3")) {
            // Only the IoT add screens' help links open the device-type choice, and its gateway row is hidden in this
            // build: its tap opens the guide as wired.
            AddDeviceChooseActivity choose = Robolectric.buildActivity(AddDeviceChooseActivity.class).setup().get();
            AddCameraWifiConfigTest.onWifi(choose, "HomeNet");
            choose.findViewById(R.id.rl_add_gatway).performClick();
            AddGatwayConfigGuideFirActivity guide = AddCameraManualTest.next(choose, AddGatwayConfigGuideFirActivity.class);
            guide.findViewById(R.id.tv_add_gateway_guide_next).performClick();
            AddGatewayWifiConfig wifi = AddCameraManualTest.next(guide, AddGatewayWifiConfig.class);
            assertEquals("HomeNet", ((CommonEditText) wifi.findViewById(R.id.et_ssid)).getText());
            ((CommonEditText) wifi.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("Wifi-pw-123");
            wifi.findViewById(R.id.back).performClick(); // the screen's Next

            AddGatewayConfigGuideSecActivity power = AddCameraManualTest.next(wifi, AddGatewayConfigGuideSecActivity.class);
            power.findViewById(R.id.chk_scannext_agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            power.findViewById(R.id.btn_add_camera_guide_next).performClick();
            AddGatewayConfigGuideThirActivity join = AddCameraManualTest.next(power, AddGatewayConfigGuideThirActivity.class);
            assertEquals(List.of(), JobTestSupport.deadButtons(join));
            JobTestSupport.tapOnScreen(join, join.findViewById(R.id.add_gateway_config_guide_thir_click_2)); // Next
            ShadowDialog.getLatestDialog().findViewById(R.id.add_gateway_config_guide_thir_click_4).performClick();

            // The phone joins the gateway's own open Wi-Fi.
            AddCameraWifiConfigTest.onWifi(join, "alarm-system");
            WifiManager wifiManager = (WifiManager) join.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifiManager.getConnectionInfo()).setSupplicantState(SupplicantState.COMPLETED);
            ConnectivityManager network = (ConnectivityManager) join.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(7));
            }
            AddCameraManualTest.next(join, AddGatewayWifiSettingActivity.class);
            JobTestSupport.until(() -> !gateway.cloud().isEmpty(), 30);
            assertEquals(devices.getHost() + "," + devices.getPort(), gateway.cloud());
        }
    }
}
