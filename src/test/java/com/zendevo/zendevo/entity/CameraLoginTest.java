package com.zendevo.zendevo.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class CameraLoginTest {

    private static final String UID = "ZDTESTCAMERA0000000001AB";

    /**
     * A camera entity filled in as the app fills one before logging in, with user "admin" and the
     * given password.
     */
    private Camera camera(String password) {
        Camera camera = new Camera();
        camera.setIpcUid(UID);
        camera.setUsername("admin");
        camera.setPassword(password);
        return camera;
    }

    @Test
    public void theDevicesOwnPasswordLogsIn() {
        StandInDevice.add(UID, "admin", "s3cret", 0);

        assertEquals(0, camera("s3cret").login());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        StandInDevice.add(UID, "admin", "s3cret", 0);

        // A wrong password yields any non-zero result, not one specific code.
        assertNotEquals(0, camera("guess").login());
    }
}
