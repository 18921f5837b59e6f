/*
 * Checks that the chime naming screen, built on its own after a logged-in MainActivity has been
 * set up, finishes when its back view is clicked.
 */
package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertTrue;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetingRingbellNameActivityTest {

    @Test
    public void theChimeNamingScreenClosesOnItsBackButton() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // This activity is built only so the log-in happens; the test never uses it.
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();

        SetingRingbellNameActivity name = Robolectric.buildActivity(SetingRingbellNameActivity.class).setup().get();
        name.findViewById(R.id.navigate_back).performClick();
        assertTrue(name.isFinishing());
    }
}
