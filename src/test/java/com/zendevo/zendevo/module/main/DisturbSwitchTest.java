/*
 * Checks the home screen's disarm and arm buttons against the do-not-disturb state the cloud keeps
 * for the account. disturbOpen reads that state over HTTP from the gateway named by the
 * zendevo.api.url system property. It first authorizes with the mail and password to get an
 * openId, then asks for the disturb time and returns its isOpen value. The test taps disarm and
 * confirms with the dialog's cancel_dia button, then waits for isOpen to read 1; arming afterwards
 * waits for 0.
 */
package com.zendevo.zendevo.module.main;

import android.app.Dialog;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DisturbSwitchTest {

    /** The account's do-not-disturb switch as the cloud keeps it (1: push off all day). */
    static int disturbOpen(String mail, String password) {
        // Any failure, whether network or JSON, comes back unchecked, so callers such as the until
        // lambdas need not declare a checked exception.
        try {
            String url = System.getProperty("zendevo.api.url");
            String openId = new JSONObject(read(url + "/gateway?service=authorize&account=" + mail + "&password=" + password))
                    .getJSONObject("data").getString("openId");
            return new JSONObject(read(url + "/gateway?service=get_disturb_time&openId=" + openId))
                    .getJSONObject("data").getInt("isOpen");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the whole body as UTF-8; try-with-resources closes the stream even when reading
     * throws.
     */
    static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void disarmingTurnsPushOffForTheAccountAndArmingTurnsItBackOn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("cat@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("cat@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.tv_disarming) != null, 20);

        main.findViewById(R.id.tv_disarming).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog, cancel_dia is the button that goes ahead with disarming; the wait for
        // isOpen 1 below depends on it.
        dialog.findViewById(R.id.cancel_dia).performClick();
        JobTestSupport.until(() -> disturbOpen("cat@mail.test", "Secret123") == 1, 20);
        // A background set on the button is taken as the sign that the screen now shows the new
        // state.
        JobTestSupport.until(() -> main.findViewById(R.id.tv_disarming).getBackground() != null, 20);

        main.findViewById(R.id.tv_arming).performClick();
        JobTestSupport.until(() -> disturbOpen("cat@mail.test", "Secret123") == 0, 20);
        JobTestSupport.until(() -> main.findViewById(R.id.tv_arming).getBackground() != null, 20);
    }
}
