package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubs.shadows.ShadowMediaStoreImagesMedia;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddNvrAndStationTest {

    /** The account's NVRs as the cloud lists them. */
    static JSONArray cloudNvrs(String mail, String password) throws Exception {
        String url = System.getProperty("zendevo.api.url");
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=" + mail + "&password=" + password))
                .getJSONObject("data").getString("openId");
        return new JSONObject(read(url + "/gateway?service=allDevices&openId=" + openId))
                .getJSONObject("data").getJSONArray("nvrList");
    }

    static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }


    /** The account's base stations as the cloud lists them. */
    static JSONArray cloudStations(String mail, String password) throws Exception {
        String url = System.getProperty("zendevo.api.url");
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=" + mail + "&password=" + password))
                .getJSONObject("data").getString("openId");
        return new JSONObject(read(url + "/gateway?service=allDevices&openId=" + openId))
                .getJSONObject("data").getJSONArray("bpiBaseList");
    }

    /** The station's cameras that its card at home shows online. */
    static int onlineCameras(MainActivity main) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        ArrayList<View> online = new ArrayList<>();
        list.findViewsWithText(online, main.getString(R.string.online), View.FIND_VIEWS_WITH_TEXT);
        return online.size();
    }

    @Test
    public void aBaseStationAddedByItsTypedUidKeepsItsCamerasOnlineAfterARefreshAndANewLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("fay@mail.test", "Secret123");
        StandInDevice station = StandInDevice.add("DTESTSTATION0000000082XY", "admin", "Hall-pw-33", 1002);
        station.pair("Gate");
        station.pair("Yard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("fay@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly3_manual).performClick();
        AddCameraManual manual = AddCameraManualTest.next(choice, AddCameraManual.class);
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText("DTESTSTATION0000000082XY");
        manual.findViewById(R.id.btn_manual_conn).performClick();
        AddStationControl control = AddCameraManualTest.next(manual, AddStationControl.class);
        AddCameraModifyAccountTest.type(control, "admin", "wrong-pw");
        AddCameraModifyAccountTest.type(control, "admin", "Hall-pw-33");
        MainActivity home = AddCameraManualTest.next(control, MainActivity.class);

        JSONArray stations = cloudStations("fay@mail.test", "Secret123");
        assertEquals(1, stations.length());
        assertEquals(station.mac, stations.getJSONObject(0).getString("macAddr"));
        // The home refresh and a new log-in take the station's uid, user and password from the cloud's record.
        JobTestSupport.until(() -> onlineCameras(home) == 2, 30);
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("fay@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> onlineCameras(again) == 2, 30);
    }

    @Test
    public void anNvrAddedByItsTypedUidIsOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice.add("ZDTESTNVR0000000000042XY", "admin", "", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("eve@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly3_manual).performClick();
        AddCameraManual manual = AddCameraManualTest.next(choice, AddCameraManual.class);
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText("ZDTESTNVR0000000000042XY");
        manual.findViewById(R.id.btn_manual_conn).performClick();
        AddNVRControl control = AddCameraManualTest.next(manual, AddNVRControl.class);
        AddCameraManualTest.next(control, MainActivity.class);

        JSONArray nvrs = cloudNvrs("eve@mail.test", "Secret123");
        assertEquals(1, nvrs.length());
        assertEquals("ZDTESTNVR0000000000042XY", nvrs.getJSONObject(0).getString("uid"));
    }

    @Test
    public void anNvrWithItsOwnPasswordIsAddedOnceTheRightOneIsTyped() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice.add("ZDTESTNVR0000000001042XY", "admin", "Nvr-pw-44", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("eve@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly3_manual).performClick();
        AddCameraManual manual = AddCameraManualTest.next(choice, AddCameraManual.class);
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText("ZDTESTNVR0000000001042XY");
        manual.findViewById(R.id.btn_manual_conn).performClick();
        AddNVRControl control = AddCameraManualTest.next(manual, AddNVRControl.class);
        AddCameraModifyAccountTest.type(control, "admin", "wrong-pw");
        AddCameraModifyAccountTest.type(control, "admin", "Nvr-pw-44");
        AddCameraManualTest.next(control, MainActivity.class);
        assertEquals("ZDTESTNVR0000000001042XY", cloudNvrs("eve@mail.test", "Secret123").getJSONObject(0).getString("uid"));
    }

    @Test
    @Config(shadows = ShadowMediaStoreImagesMedia.class)
    public void aScannedNvrGoesPastThePowerTipIntoAddingIt() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice.add("ZDTESTNVR0000000000043XY", "admin", "", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("eve@mail.test", "Secret123")).setup().get();

        DeviceCaptureActivity capture = DeviceCaptureActivityTest.scanFromAlbum(main, "ZDTESTNVR0000000000043XY");
        AddNVRpowerTipActivity tip = AddCameraManualTest.next(capture, AddNVRpowerTipActivity.class);
        // The tip shows no back word that nothing listens on; its title bar's back is the way back.
        assertNull(tip.findViewById(R.id.btn_power_tip_back));
        tip.findViewById(R.id.btn_power_added_nvr).performClick();
        AddFosNVRControl control = AddCameraManualTest.next(tip, AddFosNVRControl.class);
        // The NVR logs in with its empty factory password, so adding goes on to giving it one.
        AddCameraManualTest.next(control, AddNVRModifyAccountActivity.class);
    }
}
