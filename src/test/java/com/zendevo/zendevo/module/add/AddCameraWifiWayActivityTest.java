package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertTrue;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddCameraWifiWayActivityTest {

    @Test
    public void a4gCameraThatScansTheQrCodeIsBoundAndListedAtHome() throws Exception {
        AddCameraWifiWayActivity way = fourGGuidesLastPage();
        way.findViewById(R.id.btn_add_wired).performClick();
        ScanGenerateQRActivity qr = AddCameraManualTest.next(way, ScanGenerateQRActivity.class);

        // A 4G camera needs no Wi-Fi: the code holds the bind token alone.
        String code = AddCameraWifiConfigTest.scan(qr);
        assertTrue(code, code.contains("S:P:K:"));
        AddCameraWifiConfigTest.bindAsTheCamera(code);
        AddCameraWifiConfigTest.finishAndFindAtHome(qr, "Cabin");
    }

    /** Logs a new account in and goes from home's add button, by the 4G camera row, to the last page of the camera's guide. */
    static AddCameraWifiWayActivity fourGGuidesLastPage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("sim@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("sim@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly2_4G).performClick();
        AddCameraWifiWayActivity way = AddCameraManualTest.next(choice, AddCameraWifiWayActivity.class);
        AddCameraWifiConfigTest.nextPage(way);
        return way;
    }
}
