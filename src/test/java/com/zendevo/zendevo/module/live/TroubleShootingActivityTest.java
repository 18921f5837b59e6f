/*
 * Checks that a camera whose password was changed on the device, so that it rejects the one the
 * account holds, shows a connection failure on its live view. Tapping the error description then
 * starts the troubleshooting screen, which must build without throwing.
 */
package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class TroubleShootingActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCameraThatRefusesThePasswordShowsTheConnectErrorThatLeadsToHelp() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.password = "Changed-on-device";
        MainActivity main = LiveJobs.home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();

        // The connection attempt is asynchronous, so the test waits for the failure icon before it
        // taps.
        JobTestSupport.until(() -> live.findViewById(R.id.imgv_conn_fail).getVisibility() == View.VISIBLE, 30);
        live.findViewById(R.id.tv_connect_error_describe).performClick();

        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(TroubleShootingActivity.class.getName(), next.getComponent().getClassName());
        // Building the troubleshooting screen with the live view's intent is the last check: it
        // fails only if its setup throws.
        Robolectric.buildActivity(TroubleShootingActivity.class, next).setup();
    }
}
