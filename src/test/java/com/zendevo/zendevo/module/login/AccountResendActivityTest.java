/*
 * Tests resending an activation mail through the stubbed cloud. It registers bob through the
 * gateway without activating him and logs in with his details, which makes the login screen start
 * the resend screen. It then taps resend and checks both the cloud's outbox and the button. The
 * cloud must be started first, because the registration call and the login both go through it.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AccountResendActivityTest {

    @Test
    public void anUnactivatedAccountGetsItsActivationMailAgain() throws Exception {
        JobTestSupport.cloud();
        // Registering mails the first activation link, so after one resend the outbox should hold
        // two activation mails for bob.
        AccountTestSupport.gateway("service=user.regist_v2&username=bob@mail.test&password=Secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("bob@mail.test");
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The resend screen is built from the intent the login screen started, because Robolectric
        // does not launch it by itself.
        AccountResendActivity resend = Robolectric.buildActivity(AccountResendActivity.class,
                AccountTestSupport.next(login)).setup().get();

        resend.findViewById(R.id.btn_resend_verification).performClick();

        // The text of the latest toast is compared as well as the count, so an earlier, different
        // toast does not end the wait.
        JobTestSupport.until(() -> ShadowToast.shownToastCount() > 0
                && resend.getString(R.string.verification_email_sent_to_your_mailbox).equals(ShadowToast.getTextOfLatestToast()), 20);
        // The outbox holds one mail per line, and the filter below counts only lines that begin
        // with the activation text for bob.
        String[] mails = CloudServer.outbox().split("\n");
        assertEquals(2, java.util.Arrays.stream(mails).filter(m -> m.startsWith("to bob@mail.test: activate at")).count());
        // After one resend the button stays disabled.
        assertTrue(resend.findViewById(R.id.btn_resend_verification).isEnabled() == false);
    }
}
