package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.shadows.ShadowMediaStoreImagesMedia;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddNvrAndStationTest {

    /** The account's devices of one list (nvrList, bpiBaseList...) as the cloud lists them. */
    static JSONArray cloudDevices(String mail, String list) throws Exception {
        // The query needs the account's openId, fetched with the password every test here uses;
        // the array is taken from the reply's data object, and org.json's getJSONArray throws
        // JSONException for an absent list name rather than returning empty.
        return new JSONObject(JobTestSupport.gateway("service=allDevices&openId=" + JobTestSupport.openId(mail, "Secret123")))
                .getJSONObject("data").getJSONArray(list);
    }

    /** The station's cameras that its card at home shows online. */
    static int onlineCameras(MainActivity main) {
        // PullToRefreshListView wraps the real ListView, so the search runs on the inner list that
        // holds the device cards.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        ArrayList<View> online = new ArrayList<>();
        // findViewsWithText collects views whose text contains the online string, ignoring case;
        // with both paired cameras shown online the count is 2.
        list.findViewsWithText(online, main.getString(R.string.online), View.FIND_VIEWS_WITH_TEXT);
        return online.size();
    }

    @Test
    public void aBaseStationAddedByItsTypedUidKeepsItsCamerasOnlineAfterARefreshAndANewLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("fay@mail.test", "Secret123");
        // The station gets its own password and two paired cameras, and those two cameras are what
        // the waits below count as online.
        StandInDevice station = StandInDevice.add("DTESTSTATION0000000082XY", "admin", "Hall-pw-33", 1002);
        station.pair("Gate");
        station.pair("Yard");
        AddStationControl control = AddCameraManualTest.addByTypedUid("fay@mail.test", "DTESTSTATION0000000082XY", AddStationControl.class);
        // while it is added, the progress shows without the failure's try again
        assertTrue(control.findViewById(R.id.pb_add_station).isShown());
        assertFalse(control.findViewById(R.id.btn_add_station_try_again).isShown());
        // A wrong password is typed first so the add goes through the refused path before the
        // right one is accepted.
        AddCameraModifyAccountTest.type(control, "admin", "wrong-pw");
        AddCameraModifyAccountTest.type(control, "admin", "Hall-pw-33");
        MainActivity home = AddCameraManualTest.next(control, MainActivity.class);

        JSONArray stations = cloudDevices("fay@mail.test", "bpiBaseList");
        assertEquals(1, stations.length());
        assertEquals(station.mac, stations.getJSONObject(0).getString("macAddr"));
        // The home refresh and a new log-in take the station's uid, user and password from the cloud's record.
        JobTestSupport.until(() -> onlineCameras(home) == 2, 30);
        // A fresh MainActivity built with a new log-in intent starts without any state from the
        // add screens.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("fay@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> onlineCameras(again) == 2, 30);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anNvrAddedByItsTypedUidIsOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice.add("ZDTESTNVR0000000000042XY", "admin", "", 2);
        AddNVRControl control = AddCameraManualTest.addByTypedUid("eve@mail.test", "ZDTESTNVR0000000000042XY", AddNVRControl.class);
        // while it is added, the progress shows without the failure's retry
        assertTrue(control.findViewById(R.id.pb_add_NVR).isShown());
        assertFalse(control.findViewById(R.id.btn_add_nvr_retry).isShown());
        // deadButtons must come back as an empty list for the add screen.
        assertEquals(List.of(), JobTestSupport.deadButtons(control));
        AddCameraManualTest.next(control, MainActivity.class);

        JSONArray nvrs = cloudDevices("eve@mail.test", "nvrList");
        assertEquals(1, nvrs.length());
        assertEquals("ZDTESTNVR0000000000042XY", nvrs.getJSONObject(0).getString("uid"));
    }

    @Test
    public void anNvrWithItsOwnPasswordIsAddedOnceTheRightOneIsTyped() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice.add("ZDTESTNVR0000000001042XY", "admin", "Nvr-pw-44", 2);
        AddNVRControl control = AddCameraManualTest.addByTypedUid("eve@mail.test", "ZDTESTNVR0000000001042XY", AddNVRControl.class);
        AddCameraModifyAccountTest.type(control, "admin", "wrong-pw");
        // the refused password shows the failure's retry, without a manual add that nothing handles
        JobTestSupport.until(() -> control.findViewById(R.id.btn_add_nvr_retry).isShown(), 20);
        assertFalse(control.findViewById(R.id.btn_add_nvr_manual).isShown());
        // Once the retry shows, typing the right password lets the add go on to home.
        AddCameraModifyAccountTest.type(control, "admin", "Nvr-pw-44");
        AddCameraManualTest.next(control, MainActivity.class);
        // Only the first entry of nvrList is read here; its length is not rechecked.
        assertEquals("ZDTESTNVR0000000001042XY", cloudDevices("eve@mail.test", "nvrList").getJSONObject(0).getString("uid"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp", shadows = ShadowMediaStoreImagesMedia.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedNvrGoesPastThePowerTipIntoAddingIt() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("eve@mail.test", "Secret123");
        StandInDevice.add("ZDTESTNVR0000000000043XY", "admin", "", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("eve@mail.test", "Secret123")).setup().get();

        // The scan helper feeds the uid in through an album image, which is why this test's Config
        // adds the media store shadow.
        DeviceCaptureActivity capture = DeviceCaptureActivityTest.scanFromAlbum(main, "ZDTESTNVR0000000000043XY");
        AddNVRpowerTipActivity tip = AddCameraManualTest.next(capture, AddNVRpowerTipActivity.class);
        // The tip shows no back word that nothing listens on; its title bar's back is the way back.
        assertNull(tip.findViewById(R.id.btn_power_tip_back));
        // The added-NVR button leads to AddFosNVRControl here, not to the AddNVRControl that typed
        // uids reach.
        tip.findViewById(R.id.btn_power_added_nvr).performClick();
        AddFosNVRControl control = AddCameraManualTest.next(tip, AddFosNVRControl.class);
        // while it is added, neither the failure's finish nor its home shows
        assertFalse(control.findViewById(R.id.finish_btn).isShown());
        assertFalse(control.findViewById(R.id.home_btn).isShown());
        assertEquals(List.of(), JobTestSupport.deadButtons(control));
        // The NVR logs in with its empty factory password, so adding goes on to giving it one.
        AddCameraManualTest.next(control, AddNVRModifyAccountActivity.class);
    }
}
