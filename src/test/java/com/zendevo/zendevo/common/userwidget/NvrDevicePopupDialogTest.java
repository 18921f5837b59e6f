/*
 * Checks that the more menu of an NVR's channel on its card speaks for that channel's camera. An
 * NVR is registered with one channel, named Gate. After login, its card's more icon opens
 * NvrDevicePopupDialog, and the grid's last entry starts the channel camera's settings for that
 * channel.
 */
package com.zendevo.zendevo.common.userwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.setting.NVRIPCSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class NvrDevicePopupDialogTest {

    @Test
    public void theMoreMenuOfAnNvrChannelOnItsCardOpensTheChannelCamerasSettings() throws Exception {
        String uid = "ZDTESTNVR0000001BAAJ8CGZ"; // an NVR whose channels the cloud lists
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Garage NVR");
        // Channel 1 is given its own name, distinct from the NVR's "Garage NVR". That way, the
        // dialog title checked below proves that the menu is about the channel.
        CloudServer.nvrChannel(uid, 1, "00620EAABBCD", "Gate");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The more icon appears only after the cloud's device and channel lists have reached the
        // home list.
        JobTestSupport.until(() -> list.findViewById(R.id.iv_bpi_more_setting) != null, 30);

        list.findViewById(R.id.iv_bpi_more_setting).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof NvrDevicePopupDialog);
        // The title is the channel's name, not the NVR's.
        assertEquals("Gate", ((TextView) menu.findViewById(R.id.more_setting_drop_device_name)).getText().toString());
        AdapterView<?> grid = menu.findViewById(R.id.more_setting_grid);
        int last = grid.getAdapter().getCount() - 1;
        // The last entry of the grid is tapped as position and id, as in the camera menu's test.
        grid.performItemClick(null, last, last);

        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(NVRIPCSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The extra must carry channel 1, as registered above. The default of 0 makes a missing
        // extra fail the check.
        assertEquals(1, settings.getIntExtra("current_channel", 0));
    }
}
