package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRChannelInfoActivityTest {

    public static final String UID = "ZDTESTNVR00000000001428H";

    /** Opens the channel-info screen of the NVR's first channel, which holds the camera "Porch". */
    static NVRChannelInfoActivity openFirstChannel(StandInDevice[] out) throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(UID);
        StandInDevice nvr = StandInDevice.find(UID, null, null, 0);
        out[0] = nvr;
        // The NVR reports the camera on its first channel, as it does when one joins it (after the list it
        // reports on its login).
        JobTestSupport.until(() -> !AppGlobals.recordItems.get(0).getNvripcInfos().isEmpty(), 20);
        nvr.addEvent(42020, "{\"ipcListInfo\":[{\"channel\":0,\"ip\":\"127.0.0.2\",\"appVer\":\"1.0\","
                + "\"sysVer\":\"1.0\",\"macAddr\":\"00620EAABBCC\",\"devName\":\"Porch\",\"isOnLine\":1}]}");
        JobTestSupport.until(() -> AppGlobals.recordItems.get(0).getNVRIPCInfo(0) != null
                && "00620EAABBCC".equals(AppGlobals.recordItems.get(0).getNVRIPCInfo(0).macAddr), 20);

        hub.findViewById(R.id.ly_channel_management).performClick();
        NVRChannelManagementActivity channels = Robolectric.buildActivity(NVRChannelManagementActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = channels.findViewById(R.id.listview);
        shadowOf(list).performItemClick(0);
        return Robolectric.buildActivity(NVRChannelInfoActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
    }

    @Test
    public void renamingTheCameraOfAChannelRenamesItOnTheNvr() throws Exception {
        StandInDevice[] nvr = new StandInDevice[1];
        NVRChannelInfoActivity info = openFirstChannel(nvr);
        EditText name = info.findViewById(R.id.et_camera_name);
        assertEquals("Porch", name.getText().toString());
        name.setText("Back yard");
        info.findViewById(R.id.btn_save_name).performClick();

        JobTestSupport.until(info::isFinishing, 20);
        assertEquals("Back_yard", new String(Base64.decode(nvr[0].setting("cmd22027").optString("devName"), 0)));
    }

    @Test
    public void aNameWithOtherSignsIsRefusedAndNotSent() throws Exception {
        StandInDevice[] nvr = new StandInDevice[1];
        NVRChannelInfoActivity info = openFirstChannel(nvr);
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("Porch!");
        info.findViewById(R.id.btn_save_name).performClick();

        assertEquals(info.getString(R.string.camera_setting_devname_limittip), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals(0, nvr[0].setting("cmd22027").length());
    }
}
