/*
 * Checks under Robolectric that, on a phone with a fingerprint sensor, the About screen offers the
 * fingerprint lock instead of the gesture lock. Once that lock is switched on, the next start goes
 * to FingerprintUnlockActivity, which opens the main screen only after a successful read.
 */
package com.zendevo.zendevo.module.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.about.AboutActivityTest;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class FingerprintUnlockActivityTest {

    @Test
    public void onAPhoneWithAFingerTheFingerprintLockOpensTheNextStartOnlyForThatFinger() throws Exception {
        // The shadow of the app's FingerprintManager lets the test decide whether sensor hardware
        // exists, how many fingerprints are enrolled and how each authentication ends; it is set
        // up before About is built and shown.
        ShadowFingerprintManager sensor = Shadow.extract(ZendevoApplication.getInstance().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One enrolled fingerprint.
        sensor.setDefaultFingerprints(1);
        AboutActivity about = AboutActivityTest.about();
        JobTestSupport.show(about);
        // The phone has a fingerprint sensor: About offers the fingerprint lock in place of the gesture.
        assertTrue(about.findViewById(R.id.tb_fingerprint_switch).isShown());
        assertFalse(about.findViewById(R.id.tb_gesture_switch).isShown());
        SettingJobs.click(about.findViewById(R.id.tb_fingerprint_switch));

        Intent lock = JobTestSupport.splash();
        assertEquals(FingerprintUnlockActivity.class.getName(), lock.getComponent().getClassName());
        FingerprintUnlockActivity unlock = Robolectric.buildActivity(FingerprintUnlockActivity.class, lock).setup().get();
        // A failed read starts nothing, so the lock stays on screen; only the success below starts
        // MainActivity.
        sensor.authenticationFails();
        assertNull(shadowOf(unlock).getNextStartedActivity());
        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
