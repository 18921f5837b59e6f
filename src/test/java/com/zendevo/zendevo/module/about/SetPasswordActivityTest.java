/*
 * Robolectric tests that an account created by logging in with an SMS code, and so with no
 * password, can set one from its account info screen. A shared helper logs a new phone number in
 * by SMS code and then opens the account info screen. Each test goes from the password row to the
 * set-password screen, types the same password twice and presses the confirm button. One test
 * checks that the app goes back to login and that the gateway now authorizes the number with the
 * new password. The other checks that a password of symbols only is refused on the screen.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.login.VerificationCodeLoginActivity;
import com.zendevo.zendevo.module.main.ModifyAccountInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void anSmsOnlyAccountSetsAPasswordItCanLogInWith() throws Exception {
        // Each test uses its own number, so each logs in as a separate new account that has never
        // had a password.
        ModifyAccountInfoActivity info = smsOnlyAccountInfo("13800003333");
        // An account with no password: the row offers to set one, and opens the screen that sets it.
        assertEquals(info.getString(R.string.set_your_password),
                ((TextView) info.findViewById(R.id.tv_change_password)).getText().toString());
        // In Robolectric the click only records the intent; AccountTestSupport.next takes it, so
        // the set-password screen is built from that intent with any extras it carries.
        info.findViewById(R.id.change_password).performClick();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, AccountTestSupport.next(info)).setup().get();
        ((CommonEditText) set.findViewById(R.id.et_account_new_password)).editText.setText("NewSecret456");
        ((CommonEditText) set.findViewById(R.id.et_account_reenter_new_password)).editText.setText("NewSecret456");
        set.findViewById(R.id.btn_log_camera_event).performClick();

        // Success is checked from outside the screen: the next screen must be the login one, and a
        // direct authorize call to the gateway with the new password must return an empty
        // errorCode.
        assertEquals(LoginActivity.class.getName(), AccountTestSupport.next(set).getComponent().getClassName());
        assertTrue(AccountTestSupport.gateway("service=authorize&account=13800003333&password=NewSecret456")
                .getString("errorCode").isEmpty());
    }

    @Test
    public void aPasswordOfSymbolsOnlyIsRefused() throws Exception {
        ModifyAccountInfoActivity info = smsOnlyAccountInfo("13800004444");
        info.findViewById(R.id.change_password).performClick();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, AccountTestSupport.next(info)).setup().get();
        // Only symbols, among them the dollar and equals signs.
        CommonEditText password = set.findViewById(R.id.et_account_new_password);
        password.editText.setText("$=$=$=");
        ((CommonEditText) set.findViewById(R.id.et_account_reenter_new_password)).editText.setText("$=$=$=");
        set.findViewById(R.id.btn_log_camera_event).performClick();
        // Waits for JobTestSupport.answered, bounded by 20, so any request the click started has
        // its answer before the screen is checked.
        JobTestSupport.until(JobTestSupport::answered, 20);

        // The rule's error shows on the new password, and nothing is sent.
        assertEquals(View.VISIBLE, password.findViewById(R.id.tv_alarm).getVisibility());
        // peek leaves any started intent queued; null means the refused click opened no screen.
        assertNull(shadowOf(set).peekNextStartedActivity());
    }

    /** Logs in by an SMS code as a new account of the number, which has no password, and opens its account info. */
    private static ModifyAccountInfoActivity smsOnlyAccountInfo(String phone) throws Exception {
        // Starts from JobTestSupport.cloud() and builds the login screen from the splash intent.
        JobTestSupport.cloud();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        // The SMS login screen is built from the intent this tap records.
        login.findViewById(R.id.ly_verification_code_login).performClick();
        VerificationCodeLoginActivity sms = Robolectric.buildActivity(VerificationCodeLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((CommonEditText) sms.findViewById(R.id.ei_username)).editText.setText(phone);
        // The code is requested first, and the code typed is the one AccountTestSupport.code gives
        // for the same number.
        sms.findViewById(R.id.get_verification_code).performClick();
        ((EditText) sms.findViewById(R.id.login_verification_code)).setText(AccountTestSupport.code(phone));
        sms.findViewById(R.id.btn_login).performClick();
        // Takes the intent the login started so it does not stay queued; the account info screen
        // is then built from its own explicit intent, not from that one.
        AccountTestSupport.next(sms);
        return Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
    }
}
