/*
 * Tests the 4G data recharge screen, run with the ShadowMediaStoreImagesMedia shadow installed. It
 * starts from the Me tab and tells the stubbed cloud which SIM card one camera ID holds. A query
 * with a different ID first gives a toast and opens no page. The scan screen then reads the right
 * ID from an album image, and its result is handed back by hand. A second query must open
 * ThirdWebActivity on the recharge page for that SIM's ICCID.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.DeviceCaptureActivityTest;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import api.ApiUrls;

import stubs.server.CloudServer;
import stubs.shadows.ShadowMediaStoreImagesMedia;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImagesMedia.class)
public class DataRechargeActivityTest {

    @Test
    public void theScannedIdOfA4gCameraOpensTheRechargePageOfItsSimCard() throws Exception {
        MainActivity main = ThirdWebActivityTest.meTab();
        // Ties the ICCID to this camera ID on the cloud, so only this exact ID finds a SIM card.
        CloudServer.simCard("ZDTEST4GCAMERA000000Z07H", "89860000000000000042");
        // The row is hidden in this build (MineFragment.onResume); its tap opens the screen as wired.
        main.findViewById(R.id.ly_4g_recharge).performClick();
        // next(main, DataRechargeActivity.class) builds the screen that main started.
        DataRechargeActivity recharge = AddCameraManualTest.next(main, DataRechargeActivity.class);

        // A camera ID typed wrong: no SIM card is known in it, and no page opens.
        ((EditText) recharge.findViewById(R.id.et_data)).setText("ZDTEST4GCAMERA000000Z07X");
        recharge.findViewById(R.id.btn_query).performClick();
        // Any toast ends the wait; its text is not checked.
        JobTestSupport.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // the scan screen loads its beep from the app's raw resources
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        recharge.findViewById(R.id.img_coupon_capture).performClick();
        Intent scan = shadowOf(recharge).getNextStartedActivity();
        // pickFromAlbum makes the capture screen read the given ID as if it came from an album
        // image.
        DeviceCaptureActivity capture = DeviceCaptureActivityTest.pickFromAlbum(
                Robolectric.buildActivity(DeviceCaptureActivity.class, scan).setup().get(), "ZDTEST4GCAMERA000000Z07H");
        JobTestSupport.until(capture::isFinishing, 30);
        // Robolectric does not deliver activity results itself, so the capture screen's result
        // code and intent are passed back to the recharge screen here.
        shadowOf(recharge).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        recharge.findViewById(R.id.btn_query).performClick();
        JobTestSupport.until(() -> shadowOf(recharge).peekNextStartedActivity() != null, 20);
        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("redirectUrl");
        // The address must start with the recharge page and name the ICCID tied to the scanned ID;
        // it is passed as the message on failure.
        assertTrue(url, url.startsWith(ApiUrls.baseUrl + "/page/recharge?") && url.contains("iccid=89860000000000000042"));
        // Building the page with this intent checks that ThirdWebActivity sets up from it without
        // throwing.
        Robolectric.buildActivity(ThirdWebActivity.class, page).setup();
    }
}
