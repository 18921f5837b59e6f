/*
 * Drives account deletion through Robolectric screens for a mail account and a phone account. The
 * mail test logs in and walks account info, the confirm screen and the delete screen through
 * deleteScreen. It then expects three things: the application starts the login manager, the
 * logged-in flag is cleared, and the cloud's outbox holds a deletion link for ann. The phone test
 * logs in by SMS code, and the delete screen leads to a code screen. Every button on that code
 * screen has a listener, and after the code is accepted the phone confirm screen opens.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.login.LoginManagerActivity;
import com.zendevo.zendevo.module.login.VerificationCodeLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void deletingAMailAccountMailsTheLinkAndSignsOut() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        DeleteAccountActivity delete = deleteScreen();

        delete.findViewById(R.id.btn_delete_account_confirm).performClick();

        // The next screen is started from the application, not from the delete activity, so the
        // check polls the application's shadow; peek leaves the intent queued for the get on the
        // next line.
        JobTestSupport.until(() -> shadowOf(ZendevoApplication.getInstance()).peekNextStartedActivity() != null, 20);
        Intent signedOut = shadowOf(ZendevoApplication.getInstance()).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read from its component,
        // so an intent that names its target indirectly still maps to LoginManagerActivity.
        assertEquals(LoginManagerActivity.class.getName(), ZendevoApplication.getInstance().getPackageManager()
                .resolveActivity(signedOut, 0).activityInfo.name);
        assertFalse(Account.getInstance().getIsLogin());
        // A substring match on the outbox proves a mail addressed to ann carried a deletion link,
        // whatever the link itself is.
        assertTrue(CloudServer.outbox().contains("to ann@mail.test: delete the account at"));
    }

    @Test
    public void deletingAPhoneAccountTakesTheTextedCode() throws Exception {
        JobTestSupport.cloud();
        // Unlike the mail test, no activatedAccount call comes first; the account is the one the
        // SMS code log-in below signs in with.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        login.findViewById(R.id.ly_verification_code_login).performClick();
        VerificationCodeLoginActivity sms = Robolectric.buildActivity(VerificationCodeLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((CommonEditText) sms.findViewById(R.id.ei_username)).editText.setText("13800001111");
        sms.findViewById(R.id.get_verification_code).performClick();
        // Idling the main looper runs the queued work of the code request before the code is read
        // back through AccountTestSupport.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sms.findViewById(R.id.login_verification_code)).setText(AccountTestSupport.code("13800001111"));
        sms.findViewById(R.id.btn_login).performClick();
        AccountTestSupport.next(sms);
        DeleteAccountActivity delete = deleteScreen();
        delete.findViewById(R.id.btn_delete_account_confirm).performClick();
        DeleteAccountValidCodeActivity code = Robolectric.buildActivity(DeleteAccountValidCodeActivity.class,
                AccountTestSupport.next(delete)).setup().get();
        // Each button the screen shows does something when tapped.
        ViewGroup shown = (ViewGroup) ((ViewGroup) code.findViewById(android.R.id.content)).getChildAt(0);
        // Only direct children of the layout's root are checked, so a button nested inside another
        // group is not covered by this loop.
        for (int i = 0; i < shown.getChildCount(); i++) {
            View view = shown.getChildAt(i);
            if (view instanceof Button) {
                assertTrue(((Button) view).getText().toString(), view.hasOnClickListeners());
            }
        }

        AccountTestSupport.typeCode(code.findViewById(R.id.et_validcode), AccountTestSupport.smsCode("13800001111"));
        code.findViewById(R.id.btn_verify_auth_code).performClick();

        // The phone flow stops at the confirm screen; unlike the mail test, nothing here checks a
        // sign-out.
        assertEquals(DeletePhoneAccountConfirmActivity.class.getName(),
                AccountTestSupport.next(code).getComponent().getClassName());
    }

    /** Account info › delete account › confirm; answers the delete screen. */
    private static DeleteAccountActivity deleteScreen() throws Exception {
        // Each step builds the next activity from the intent the previous click started, as handed
        // back by AccountTestSupport.next, so each click must start the screen the following
        // buildActivity expects.
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        info.findViewById(R.id.tv_delete_account).performClick();
        DeleteAccountConfirmActivity confirm = Robolectric.buildActivity(DeleteAccountConfirmActivity.class,
                AccountTestSupport.next(info)).setup().get();
        confirm.findViewById(R.id.btn_confirm_delete).performClick();
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class,
                AccountTestSupport.next(confirm)).setup().get();
        return delete;
    }
}
