/*
 * Drives the version screen that the About screen opens. The first test reads the version label
 * and checks that tapping check-for-updates starts an ACTION_VIEW intent naming the app's package.
 * The second test registers a release with CloudServer and logs a phone account in by SMS code. It
 * then waits for the update red dot, opens the update screen and checks which buttons show before
 * and after the download fails. Each screen is built from the intent the previous tap started,
 * taken with AccountTestSupport.next, so the steps must run in the order shown.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.login.VerificationCodeLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AboutVersionActivityTest {

    @Test
    public void checkingForUpdatesOpensTheAppsStorePage() throws Exception {
        // AboutActivityTest.about() supplies a built About screen, whose started intents feed the
        // next build below.
        AboutActivity about = AboutActivityTest.about();
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        about.findViewById(R.id.rl_version_upadate).performClick();
        // The version screen is built from the intent that the row click above started, so the
        // click must come first.
        AboutVersionActivity version = Robolectric.buildActivity(AboutVersionActivity.class,
                AccountTestSupport.next(about)).setup().get();
        assertEquals("V5.3.27_1131", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
        // isShown is false when the view or any ancestor is not visible, so a hidden row makes the
        // switch count as not shown.
        assertFalse(version.findViewById(R.id.tb_personal_ad_switch).isShown()); // its row is hidden

        version.findViewById(R.id.ly_version_check_updates).performClick();

        Intent store = AccountTestSupport.next(version);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the package id is checked in the data string, so the scheme and host of the store
        // link may vary.
        assertTrue(store.getDataString().contains("id=com.zendevo.zendevo"));
    }

    @Test
    public void aPhoneAccountDownloadsTheReleaseItselfAndIsOfferedReloadAndIgnoreOnlyOnceTheDownloadFails() throws Exception {
        // The test cloud must be in place before CloudServer.appRelease registers the release that
        // the version screen later finds.
        JobTestSupport.cloud();
        CloudServer.appRelease("1130,1131", "Version 5.4", "Faster live view");
        // a phone account logs in in the CN zone, where the app downloads its update itself
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        login.findViewById(R.id.ly_verification_code_login).performClick();
        VerificationCodeLoginActivity sms = Robolectric.buildActivity(VerificationCodeLoginActivity.class,
                AccountTestSupport.next(login)).setup().get();
        ((CommonEditText) sms.findViewById(R.id.ei_username)).editText.setText("13800001111");
        sms.findViewById(R.id.get_verification_code).performClick();
        // Running the main looper's queued work lets the get-code tap finish before the code is
        // read back with AccountTestSupport.code.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sms.findViewById(R.id.login_verification_code)).setText(AccountTestSupport.code("13800001111"));
        sms.findViewById(R.id.btn_login).performClick();
        // This takes the intent the login started; the version screen is then built from a fresh
        // intent, not from that one.
        AccountTestSupport.next(sms);
        AboutVersionActivity version = Robolectric.buildActivity(AboutVersionActivity.class,
                new Intent(ZendevoApplication.getInstance(), AboutVersionActivity.class)).setup().get();
        // The red dot appears only after the release check answers, so the test polls for it with
        // a bound of 20 instead of asserting at once.
        JobTestSupport.until(() -> version.findViewById(R.id.img_updates_reddot).isShown(), 20);
        version.findViewById(R.id.ly_version_check_updates).performClick();
        // The update screen is built from the intent that the check-for-updates tap started.
        APPUPDataActivity update = Robolectric.buildActivity(APPUPDataActivity.class, AccountTestSupport.next(version)).setup().get();
        assertEquals("Faster live view", ((TextView) update.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(update.findViewById(R.id.btn_upadata).isShown());
        // Before any download only the update button shows; reload and ignore stay hidden.
        assertFalse(update.findViewById(R.id.btn_reload).isShown());
        assertFalse(update.findViewById(R.id.btn_ignore).isShown());

        // this release names no file, so its download fails
        update.findViewById(R.id.btn_upadata).performClick();

        // The failure arrives asynchronously, so the test polls until reload shows; ignore and the
        // hidden progress bar are then checked at once.
        JobTestSupport.until(() -> update.findViewById(R.id.btn_reload).isShown(), 20);
        assertTrue(update.findViewById(R.id.btn_ignore).isShown());
        assertFalse(update.findViewById(R.id.progressbar).isShown());
    }
}
