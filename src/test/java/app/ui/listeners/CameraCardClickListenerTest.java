/*
 * Sets up two 4G cameras on the cloud with one TSL model and a SIM report for each. It waits until
 * the app subscribes to each camera's traffic-switch topic and both named cards show on home, and
 * then runs out the second SIM's data. Only that card must then show the recharge word, and
 * tapping it opens ThirdWebActivity on the recharge page for that ICCID. card searches the list
 * rows by name on every call, so cards are looked up again after each change rather than kept.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiUrls;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class CameraCardClickListenerTest {
    /** The TSL model of a 4G camera: its name, MAC and the SIM card it reports. */
    private static final String CAMERA_4G_TSL = "{\"properties\":["
            + "{\"id\":\"deviceName\",\"name\":\"Name\",\"valueType\":{\"type\":\"string\"}},"
            + "{\"id\":\"macAddr\",\"name\":\"MAC address\",\"valueType\":{\"type\":\"string\"}},"
            + "{\"id\":\"dataCardInfo\",\"name\":\"SIM card\",\"valueType\":{\"type\":\"object\"}}],\"functions\":[]}";

    @Test
    public void twoNamed4gCamerasShowOnHomeAndTheOneWhoseDataRanOutOffersTheRechargePageOnItsCard() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The returned id is used to build the MQTT topics awaited below.
        String field = CloudServer.iotDevice("ann@mail.test", "-12-11-", "cam-4g-v1", "0062AA0B0C11", "Field", CAMERA_4G_TSL);
        String barn = CloudServer.iotDevice("ann@mail.test", "-12-11-", "cam-4g-v1", "0062AA0B0C12", "Barn", CAMERA_4G_TSL);
        CloudServer.iotReport(field, "{\"dataCardInfo\":{\"ICCIDNumber\":\"89860000000000000041\",\"rssi\":20}}");
        CloudServer.iotReport(barn, "{\"dataCardInfo\":{\"ICCIDNumber\":\"89860000000000000042\",\"rssi\":20}}");
        MainActivity main = LiveJobs.home();
        // Both subscriptions must exist before simRunOut is called, so the app is already
        // listening on each camera's topic.
        JobTestSupport.until(() -> subscribed("/device/cam-4g-v1/" + field + "/business/traffic-switch")
                && subscribed("/device/cam-4g-v1/" + barn + "/business/traffic-switch"), 30);
        JobTestSupport.until(() -> card(main, "Field") != null && card(main, "Barn") != null, 20);

        // simRunOut answers "ok" for the ICCID it accepts; that ICCID belongs to the Barn camera's
        // SIM.
        assertEquals("ok", CloudServer.simRunOut("89860000000000000042"));
        // card is called again for the visibility check because the list may be rebuilt between
        // the two calls.
        JobTestSupport.until(() -> card(main, "Barn") != null
                && card(main, "Barn").findViewById(R.id.tv_recharge).getVisibility() == View.VISIBLE, 20);
        // The Field card keeps its recharge word GONE: only the camera whose SIM ran out offers
        // it.
        assertEquals(View.GONE, card(main, "Field").findViewById(R.id.tv_recharge).getVisibility());
        assertEquals(main.getString(R.string.app_4g_tip10),
                ((TextView) card(main, "Barn").findViewById(R.id.tv_recharge)).getText().toString());

        card(main, "Barn").findViewById(R.id.tv_recharge).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("redirectUrl");
        // The url is passed as the assertion message, so a failed check shows the URL that was
        // received.
        assertTrue(url, url.startsWith(ApiUrls.baseUrl + "/page/recharge?") && url.contains("iccid=89860000000000000042"));
    }

    /** The home card that shows this camera name at phone size, null while none does. */
    private static View card(MainActivity main, String name) {
        // Runs before every lookup. Only child views now present in the ListView are searched, so
        // a row that is not among them gives null.
        JobTestSupport.show(main);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.item_new_camera_name_my);
            // contentEquals compares characters with any CharSequence, so a text that is not a
            // String still matches.
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean subscribed(String topic) {
        try {
            return !CloudServer.mqttSubscribers(topic).isEmpty();
        } catch (Exception e) {
            // Wraps the checked exception so the method fits the boolean predicate that until
            // takes; a failed query ends the test instead of counting as not subscribed.
            throw new IllegalStateException(e);
        }
    }
}
