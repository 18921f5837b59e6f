package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.widget.ListView;

import com.ixtevex.sdk.DiscoveryNode;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceWlanSearchActivityTest {

    @Test
    public void aCameraPickedFromTheLanSearchIsAddedAndListedAtHome() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("hal@mail.test", "Secret123");
        StandInDevice.add("ZDTESTCAMERA0000000004XY", "admin", "", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("hal@mail.test", "Secret123")).setup().get();

        // The phone is on the Wi-Fi the camera is on.
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi entry is registered as connected and available; the no-Wi-Fi button tied to
        // the opposite state is asserted hidden below.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly1_wlan_search).performClick();
        AddDeviceWlanSearchActivity search = AddCameraManualTest.next(choice, AddDeviceWlanSearchActivity.class);
        ListView found = search.findViewById(R.id.lvCameraSearch);
        // The search fills the list later, so the test polls row() instead of reading the list
        // once, and each poll lays the list out again so new rows become children.
        JobTestSupport.until(() -> row(found, "ZDTESTCAMERA0000000004XY") >= 0, 30);
        // the list shows without the no-Wi-Fi and no-camera-found buttons
        assertTrue(found.isShown());
        assertFalse(search.findViewById(R.id.btn_wlan_setting).isShown());
        assertFalse(search.findViewById(R.id.btn_scan_again).isShown());
        // The row is looked up again after the wait; performItemClick gets the child view, its
        // index, and the same number as the id.
        int row = row(found, "ZDTESTCAMERA0000000004XY");
        found.performItemClick(found.getChildAt(row), row, row);

        // From here the shared naming step in AddCameraManualTest takes over with the name Hall.
        AddCameraManualTest.nameAndFindAtHome(AddCameraManualTest.next(search, AddCameraControl.class), "Hall");
    }

    /** Searched again from the other ways to add, with the camera gone from the LAN, the list shows it no more. */
    @Test
    public void aSearchAgainThatFindsNoCameraEmptiesTheList() throws Exception {
        JobTestSupport.cloud();
        StandInDevice camera = StandInDevice.add("ZDTESTCAMERA0000000005XY", "admin", "", 0);
        JobTestSupport.splash(); // the app started
        AddDeviceWlanSearchActivity search = Robolectric.buildActivity(AddDeviceWlanSearchActivity.class,
                new Intent().putExtra("from", "AddCameraOtherWay")).setup().get();
        ListView found = search.findViewById(R.id.lvCameraSearch);
        JobTestSupport.until(() -> row(found, "ZDTESTCAMERA0000000005XY") >= 0, 30);

        camera.online = false;
        search.findViewById(R.id.btn_navigate_refresh).performClick();
        JobTestSupport.until(() -> row(found, "ZDTESTCAMERA0000000005XY") < 0, 30);
    }

    /** The shown row whose device has this uid, or -1. */
    private static int row(ListView list, String uid) {
        // Robolectric does no layout by itself, so measuring and laying out at a fixed 1080 by
        // 1920 makes the ListView create child views for its rows; without it getChildCount would
        // stay 0 and every lookup would return -1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // Children whose tag is null or not a DiscoveryNode are skipped rather than failing
            // the cast.
            if (tag instanceof DiscoveryNode && uid.equals(((DiscoveryNode) tag).uid)) {
                return i;
            }
        }
        return -1;
    }
}
