/*
 * Tests the login screen against the stubbed cloud, which holds one activated account for ann.
 * setUp builds a fresh LoginActivity from the splash intent before each test. Each test fills the
 * fields, ticks the agreement box and taps log in. It then polls either for a started activity or
 * for a toast, since the answer comes back asynchronously.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Checkable;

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
public class LoginActivityTest {

    /**
     * Rebuilt in setUp for every test, so no test sees another's typed text or started intents.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
    }

    /**
     * Types the user name first and then the password, ticks the agreement box and taps log in.
     */
    private void logIn(String user, String password) {
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(user);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText(password);
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theRightPasswordOpensTheMainScreen() throws Exception {
        logIn("ann@mail.test", "Secret123");

        JobTestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null, 20);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful log-in leaves the user name in the Account singleton.
        assertEquals("ann@mail.test", Account.getInstance().getUserName());
    }

    @Test
    public void aPasswordTypedBeforeTheUserNameIsKept() throws Exception {
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("ann@mail.test");
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        JobTestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null, 20);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysOnLoginWithATip() throws Exception {
        logIn("ann@mail.test", "Wrong999");

        // A wrong password produces a toast rather than a started screen, so the wait is on the
        // toast count.
        JobTestSupport.until(() -> ShadowToast.shownToastCount() > 0, 20);
        assertEquals(login.getString(R.string.login_username_or_password), ShadowToast.getTextOfLatestToast());
        // A null next intent means nothing was started and the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
