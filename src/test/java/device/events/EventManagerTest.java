package device.events;

import static org.junit.Assert.assertEquals;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.CommonUtils;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @Test
    public void aChannelListTheNvrReportsReachesItsChannels() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice nvr = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVRREC000000002AAA", "Shed");
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        // Logged in, so the channel list the NVR reports after its login comes before the one sent here.
        JobTestSupport.until(() -> CommonUtils.findNvrByMac(nvr.mac) != null
                && IxteVexSdkJni.checkHandle(CommonUtils.findNvrByMac(nvr.mac).getSDKHandler()) == 2, 30);

        // One entry, for channel 0, named Gate with MAC 00AABBCCDDEE; the name is polled for below
        // and the MAC is asserted once the name holds.
        nvr.addEvent(42020, "{\"ipcListInfo\":[{\"channel\":0,\"ip\":\"192.168.1.20\",\"appVer\":\"1.0\",\"sysVer\":\"1.0\","
                + "\"macAddr\":\"00AABBCCDDEE\",\"devName\":\"Gate\",\"isOnLine\":1}]}");

        // The update is waited for rather than expected on return from addEvent; getNVRIPCInfo(0)
        // is null-checked because channel 0 may not be filled yet.
        JobTestSupport.until(() -> {
            NVR n = CommonUtils.findNvrByMac(nvr.mac);
            return n.getNVRIPCInfo(0) != null && "Gate".equals(n.getNVRIPCInfo(0).getDeviceName());
        }, 30);
        assertEquals("00AABBCCDDEE", CommonUtils.findNvrByMac(nvr.mac).getNVRIPCInfo(0).macAddr);
    }

    @Test
    public void aChannelListWithAMalformedEntryLeavesTheStoredChannelsAsTheyWere() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice nvr = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVRREC000000003AAA", "Shed");
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        // The channel list the NVR reports after its login is stored first.
        JobTestSupport.until(() -> CommonUtils.findNvrByMac(nvr.mac) != null
                && !CommonUtils.findNvrByMac(nvr.mac).getNvripcInfos().isEmpty(), 30);
        // The count and first channel name of the list stored after login are the baseline the
        // malformed list must not change.
        int stored = CommonUtils.findNvrByMac(nvr.mac).getNvripcInfos().size();
        String firstName = CommonUtils.findNvrByMac(nvr.mac).getNvripcInfos().get(0).getDeviceName();

        // The second entry lacks its ip.
        nvr.addEvent(42020, "{\"ipcListInfo\":[{\"channel\":0,\"ip\":\"192.168.1.20\",\"appVer\":\"1.0\",\"sysVer\":\"1.0\","
                + "\"macAddr\":\"00AABBCCDDEE\",\"devName\":\"Gate\",\"isOnLine\":1},"
                + "{\"channel\":1,\"appVer\":\"1.0\",\"sysVer\":\"1.0\",\"macAddr\":\"00AABBCCDDEF\",\"devName\":\"Yard\",\"isOnLine\":1}]}");
        // An empty event queue shows only that the device handed the event out, not that the app
        // has finished with it.
        JobTestSupport.until(() -> nvr.events.isEmpty(), 30);
        // A further one-second pause on the wall clock, run through until as a timed wait, gives a
        // late update time to land before the checks.
        long settled = System.currentTimeMillis() + 1000;
        JobTestSupport.until(() -> System.currentTimeMillis() > settled, 10);

        NVR n = CommonUtils.findNvrByMac(nvr.mac);
        // The same count and first name as before show that the list with the ip-less entry
        // neither added nor replaced channels.
        assertEquals(stored, n.getNvripcInfos().size());
        assertEquals(firstName, n.getNvripcInfos().get(0).getDeviceName());
    }
}
