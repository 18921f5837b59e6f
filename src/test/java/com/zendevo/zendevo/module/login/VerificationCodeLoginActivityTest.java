/*
 * Tests logging in by phone with a texted code. @Before opens VerificationCodeLoginActivity from
 * the login screen's link, types the phone number, asks for a code and runs the main looper until
 * idle. Each test then types either the code the stubbed cloud sent to that number or a different
 * six-digit one. It checks for the start of MainActivity or for the error toast with nothing
 * started.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeLoginActivityTest {

    /**
     * Built in openTheScreen with the number typed and a code already requested.
     */
    private VerificationCodeLoginActivity screen;

    @Before
    public void openTheScreen() throws Exception {
        JobTestSupport.cloud();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        login.findViewById(R.id.ly_verification_code_login).performClick();
        // getNextStartedActivity takes the intent the link's tap started from the login screen's
        // queue.
        screen = Robolectric.buildActivity(VerificationCodeLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((CommonEditText) screen.findViewById(R.id.ei_username)).editText.setText("13800001111");
        screen.findViewById(R.id.get_verification_code).performClick();
        // The main thread finishes what the tap posted (the click debounce re-arms there).
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextedCodeLogsThePhoneIn() throws Exception {
        ((EditText) screen.findViewById(R.id.login_verification_code)).setText(AccountTestSupport.code("13800001111"));
        screen.findViewById(R.id.btn_login).performClick();

        assertEquals(MainActivity.class.getName(), AccountTestSupport.next(screen).getComponent().getClassName());
        // A successful code log-in leaves the phone number as the user name in Account.
        assertEquals("13800001111", Account.getInstance().getUserName());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String code = AccountTestSupport.code("13800001111");
        ((EditText) screen.findViewById(R.id.login_verification_code)).setText(code.equals("111111") ? "222222" : "111111");
        screen.findViewById(R.id.btn_login).performClick();

        // The refusal comes back asynchronously as a toast, so the test polls for it.
        JobTestSupport.until(() -> ShadowToast.shownToastCount() > 0, 20);
        assertEquals(screen.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        // No started intent means the screen stays open after the refusal.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
