package app.compensation;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceCompensationTest {

    @Test
    public void afterLogInTheCloudLearnsTheCamerasFirmwareAndSdCard() throws Exception {
        String cloud = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        cam.firmware = "2.1.7";

        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();

        // The app fills these fields some time after launch, so the test polls the cloud record
        // instead of asserting at once.
        JobTestSupport.until(() -> camera(cloud).has("sdState") && camera(cloud).has("appVersion"), 40);
        assertEquals("2.1.7", camera(cloud).getString("appVersion"));
        assertEquals("0", camera(cloud).getString("sdState"));
    }

    private static JSONObject camera(String cloud) {
        try {
            // Each call authorizes again for an openId, lists all devices and takes the first, the
            // only one this account owns here.
            String openId = new JSONObject(read(cloud + "/gateway?service=authorize&account=ann%40mail.test&password=Secret123"))
                    .getJSONObject("data").getString("openId");
            return new JSONObject(read(cloud + "/gateway?service=allDevices&openId=" + openId))
                    .getJSONObject("data").getJSONArray("ipcList").getJSONObject(0);
        } catch (Exception e) {
            // Checked exceptions are wrapped so that camera can be called inside the polling
            // lambda.
            throw new IllegalStateException(e);
        }
    }

    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
