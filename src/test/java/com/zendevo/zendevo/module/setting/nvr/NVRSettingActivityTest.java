package com.zendevo.zendevo.module.setting.nvr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRSettingActivityTest {

    /**
     * Logs in with the NVR in the account, waits until the device list has logged in to it, and opens its settings
     * as the NVR live screen does: the NVR cached under "global_current_nvr", then the screen.
     */
    public static NVRSettingActivity openSettings(String uid) throws Exception {
        logInWith(uid);
        NVR nvr = AppGlobals.recordItems.get(0);
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        return Robolectric.buildActivity(NVRSettingActivity.class,
                new Intent(ZendevoApplication.getInstance(), NVRSettingActivity.class)).setup().get();
    }

    /** Logs in with the NVR in the account and waits until the device list has logged in to it. */
    private static MainActivity logInWith(String uid) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Garage NVR");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> !AppGlobals.recordItems.isEmpty() && AppGlobals.recordItems.get(0).checkHandle(), 30);
        return main;
    }

    @Test
    public void factoryResetFromTheHubClearsTheNvrsSettings() throws Exception {
        // An NVR with an SD card (a cloud uid) has its own card, whose settings button opens the hub.
        MainActivity main = logInWith("ZDTESTNVR0000001BAAJ8CGZ");
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.btn_open_nvr_setting) != null, 30);
        list.findViewById(R.id.btn_open_nvr_setting).performClick();
        NVRSettingActivity hub = Robolectric.buildActivity(NVRSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000001BAAJ8CGZ", null, null, 0);
        nvr.put("cmd24031", "isEnable", 1);

        hub.findViewById(R.id.ly_reset_device).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.Button_Cancel).performClick();

        JobTestSupport.until(() -> nvr.setting("cmd24031").length() == 0, 20);
        JobTestSupport.until(() -> hub.getString(R.string.resumed_success).equals(ShadowToast.getTextOfLatestToast()), 20);
    }
}
