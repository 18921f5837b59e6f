package com.zendevo.zendevo.common.userwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class DevicePopupDialogTest {

    @Test
    public void theMoreMenuOfACameraCardOpensItsSettings() throws Exception {
        // The cloud, the account and the owned camera are set up before MainActivity is built, so
        // the first home list already has the camera.
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("dan@mail.test", "Secret123");
        JobTestSupport.ownedDevice("dan@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000003XY", "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("dan@mail.test", "Secret123")).setup().get();
        // The pull-to-refresh wrapper holds the real ListView, and the card's views are looked up
        // inside it.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The card's more icon exists only once the cloud's device list has arrived and the row is
        // laid out, so the test waits for it.
        JobTestSupport.until(() -> list.findViewById(R.id.item_camera_more_image) != null, 30);

        list.findViewById(R.id.item_camera_more_image).performClick();
        // The dialog opened by the click is taken as the newest one Robolectric has recorded.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof DevicePopupDialog);
        assertEquals("Porch", ((TextView) menu.findViewById(R.id.tv_device_name)).getText().toString());
        AdapterView<?> grid = menu.findViewById(R.id.gv_menu);
        // The test takes the grid's last entry to be the one that opens the camera's settings.
        // With four entries, last is 3, and it is passed as both position and id.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);

        // getNextStartedActivity takes the first intent the main activity has started and not yet
        // consumed, here the one the grid tap fired.
        assertEquals(CameraSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takingTheOfferedFreeTrialInTheMoreMenuGetsTheCameraItsGrant() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        // The camera stores to the cloud and has had no service: the cloud offers it the free trial.
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + camera.mac + "&supportStore=1&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));
        // LiveJobs.home is called after the gateway update, so the home it brings up can offer the
        // trial.
        MainActivity main = LiveJobs.home();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        list.findViewById(R.id.item_camera_more_image).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView banner = menu.findViewById(R.id.tv_service_name);
        // The banner starts with other text and shows the free-service offer only after the
        // cloud's answer arrives.
        JobTestSupport.until(() -> main.getString(R.string.can_acquire_free_service).equals(banner.getText().toString()), 20);

        SettingJobs.click(menu.findViewById(R.id.ll_cloud));
        // The grant is written in the cloud after the tap, so the test waits until exactly one
        // grant is listed and then checks its name.
        JobTestSupport.until(() -> grants(camera.mac).length() == 1, 20);
        assertEquals("Free cloud trial", grants(camera.mac).getJSONObject(0).getString("permissionName"));
    }

    @Test
    public void theMoreMenuOfACameraWithAPlanInForceShowsWhenThePlanEnds() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        // The plan is granted before the home is built, so the menu's query finds it in force.
        CloudServer.grant(camera.mac, "S30", 30);
        MainActivity main = LiveJobs.home();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        list.findViewById(R.id.item_camera_more_image).performClick();
        TextView ends = ShadowDialog.getLatestDialog().findViewById(R.id.tv_expire);

        // tv_expire stays hidden until the plan's end date comes back. Its text must then start
        // with the expire-at label.
        JobTestSupport.until(() -> ends.getVisibility() == View.VISIBLE, 20);
        assertTrue(ends.getText().toString().startsWith(main.getString(R.string.cloud_service_expire_at)));
    }

    /** The camera's valid grants as the cloud lists them. */
    private static JSONArray grants(String mac) {
        // The query's JSON answer holds the grants under "data".
        try {
            return SettingJobs.cloud("permission.query_ipc", "&macAddr=" + mac).getJSONArray("data");
        } catch (Exception e) {
            // A failed query, or a missing array, surfaces as an unchecked exception, so callers
            // need no throws clause for it.
            throw new IllegalStateException(e);
        }
    }
}
