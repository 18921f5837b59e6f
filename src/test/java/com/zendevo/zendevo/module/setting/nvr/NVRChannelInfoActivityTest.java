/*
 * Exercises an NVR's channel screens against the StandInDevice found by UID. openFirstChannel
 * opens the settings hub, has the NVR report a camera named Porch on channel 0, and walks through
 * channel management to that channel's info screen. The tests add a LAN camera to an emptied
 * second channel through the find, protocol, reset-state and name screens, rename a channel's
 * camera and check what the NVR stores, and refuse a name with other signs. Progress is read both
 * from AppGlobals.nvrs and from what the NVR holds.
 */
package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRChannelInfoActivityTest {

    /**
     * The NVR's UID, which the motion detection tests of this package also open.
     */
    public static final String UID = "ZDTESTNVR00000000001428H";

    /** Opens the channel-info screen of the NVR's first channel, which holds the camera "Porch". */
    static NVRChannelInfoActivity openFirstChannel(StandInDevice[] out) throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(UID);
        StandInDevice nvr = StandInDevice.find(UID, null, null, 0);
        out[0] = nvr;
        // The NVR reports the camera on its first channel, as it does when one joins it (after the list it
        // reports on its login).
        JobTestSupport.until(() -> !AppGlobals.nvrs.get(0).getNvripcInfos().isEmpty(), 20);
        nvr.addEvent(42020, "{\"ipcListInfo\":[{\"channel\":0,\"ip\":\"127.0.0.2\",\"appVer\":\"1.0\","
                + "\"sysVer\":\"1.0\",\"macAddr\":\"00620EAABBCC\",\"devName\":\"Porch\",\"isOnLine\":1}]}");
        // The wait checks the MAC and not just a non-null channel 0, because channel 0 is already
        // filled from the login's list by this point.
        JobTestSupport.until(() -> AppGlobals.nvrs.get(0).getNVRIPCInfo(0) != null
                && "00620EAABBCC".equals(AppGlobals.nvrs.get(0).getNVRIPCInfo(0).macAddr), 20);

        hub.findViewById(R.id.ly_channel_management).performClick();
        // Each step of the walk starts the next screen by Intent; getNextStartedActivity takes
        // that Intent, and buildActivity(...).setup() builds the screen from it.
        NVRChannelManagementActivity channels = Robolectric.buildActivity(NVRChannelManagementActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = channels.findViewById(R.id.listview);
        // Row 0 of the list is channel 0, the channel Porch was reported on.
        shadowOf(list).performItemClick(0);
        return Robolectric.buildActivity(NVRChannelInfoActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCameraBesideTheNvrIsFoundAddedToAnEmptyChannelAndListed() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(UID);
        StandInDevice nvr = StandInDevice.find(UID, null, null, 0);
        NVR app = AppGlobals.nvrs.get(0);
        // Waits for channel 1 to be filled first, so that the free below shows up in the app as a
        // change to null.
        JobTestSupport.until(() -> app.getNVRIPCInfo(1) != null, 20);
        // A camera with its factory account on the NVR's LAN, and the NVR's second channel empty.
        StandInDevice camera = StandInDevice.add("ZDTESTLANCAM01", "admin", "", 0);
        camera.name = "Porch";
        nvr.place(camera);
        // The wait after free(1) holds until the app has taken in the emptied channel, so the list
        // shows it empty.
        nvr.free(1);
        JobTestSupport.until(() -> app.getNVRIPCInfo(1) == null, 20);

        hub.findViewById(R.id.ly_channel_management).performClick();
        NVRChannelManagementActivity channels = Robolectric.buildActivity(NVRChannelManagementActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        shadowOf((ListView) channels.findViewById(R.id.listview)).performItemClick(1);
        NVRChannelInfoActivity info = Robolectric.buildActivity(NVRChannelInfoActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.btn_find_device).performClick();
        NVRFindDeviceActivity find = Robolectric.buildActivity(NVRFindDeviceActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ListView found = find.findViewById(R.id.lv_camerasearch);
        // The search must list exactly the one camera placed beside the NVR.
        JobTestSupport.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, 20);
        shadowOf(found).performItemClick(0);
        NVRAddDeviceSelectProtocolActivity type = Robolectric.buildActivity(NVRAddDeviceSelectProtocolActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        type.findViewById(R.id.next_step).performClick();
        NVRAddDeviceResetStateActivity state = Robolectric.buildActivity(NVRAddDeviceResetStateActivity.class,
                shadowOf(type).getNextStartedActivity()).setup().get();
        // The reset-state screen must have no buttons that JobTestSupport.deadButtons reports.
        assertEquals("[]", JobTestSupport.deadButtons(state).toString());
        state.findViewById(R.id.next_step).performClick();
        NVRAddDeviceModifyNameActivity name = Robolectric.buildActivity(NVRAddDeviceModifyNameActivity.class,
                shadowOf(state).getNextStartedActivity()).setup().get();
        name.findViewById(R.id.btn_add).performClick();

        // The name screen finishing marks the add as done; the NVR's channels and the app's list
        // are checked only after that.
        JobTestSupport.until(name::isFinishing, 20);
        assertEquals(1, nvr.channelOf(camera.mac));
        // The NVR holds the user name in Base64; decoded, it is the camera's factory account,
        // admin.
        assertEquals("admin", new String(Base64.decode(nvr.ipcs.get(1).optString("usrName"), 0)));
        // The app's channel 1 must carry the new camera's MAC before the list is opened again.
        JobTestSupport.until(() -> app.getNVRIPCInfo(1) != null && camera.mac.equals(app.getNVRIPCInfo(1).macAddr), 20);
        hub.findViewById(R.id.ly_channel_management).performClick();
        NVRChannelManagementActivity again = Robolectric.buildActivity(NVRChannelManagementActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView rows = again.findViewById(R.id.listview);
        // Row 1 is drawn from the adapter to read the name the list shows for channel 1.
        android.view.View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Porch", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals(1, app.getNVRIPCInfo(1).isOnline);
    }

    @Test
    public void renamingTheCameraOfAChannelRenamesItOnTheNvr() throws Exception {
        StandInDevice[] nvr = new StandInDevice[1];
        NVRChannelInfoActivity info = openFirstChannel(nvr);
        EditText name = info.findViewById(R.id.et_camera_name);
        // The info screen opens with the name the NVR reported for the channel.
        assertEquals("Porch", name.getText().toString());
        name.setText("Back yard");
        info.findViewById(R.id.btn_save_name).performClick();

        JobTestSupport.until(info::isFinishing, 20);
        // The NVR holds the name sent with cmd22027 in Base64, and the space has become an
        // underscore, so Back yard arrives as Back_yard.
        assertEquals("Back_yard", new String(Base64.decode(nvr[0].setting("cmd22027").optString("devName"), 0)));
        // The NVR's next channel report (its second channel emptied, its others listed) keeps the new name.
        NVR app = AppGlobals.nvrs.get(0);
        nvr[0].free(1);
        // Waiting on channel 2 tells that the new report has been taken in before channel 0's name
        // is read.
        JobTestSupport.until(() -> app.getNVRIPCInfo(2) != null, 20);
        assertEquals("Back_yard", app.getNVRIPCInfo(0).getDeviceName());
    }

    @Test
    public void aNameWithOtherSignsIsRefusedAndNotSent() throws Exception {
        StandInDevice[] nvr = new StandInDevice[1];
        NVRChannelInfoActivity info = openFirstChannel(nvr);
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("Porch!");
        info.findViewById(R.id.btn_save_name).performClick();

        // The refusal shows the name-limit toast at once, and the screen stays open.
        assertEquals(info.getString(R.string.camera_setting_devname_limittip), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // A length of 0 shows that the NVR never received a cmd22027 setting.
        assertEquals(0, nvr[0].setting("cmd22027").length());
    }
}
