/*
 * Tests an address registered in two zones, which makes the login open AccountsActivity listing
 * the address twice. The test deletes the second entry through the confirm dialog and waits for
 * the screen to finish. It then taps log in again on the same login screen, with the fields still
 * filled, and expects MainActivity. Each started intent is taken off Robolectric's queue once
 * read, so the second wait sees only the second start.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Checkable;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {

    @Test
    public void anAccountInBothZonesKeepsOneAndTheDuplicateIsDeletedBeforeTheLogInGoesOn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The same address is now also known in the CN zone, so the cloud reports two accounts for
        // one name.
        CloudServer.registeredInCnToo("ann@mail.test");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("ann@mail.test");
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        // peekNextStartedActivity leaves the intent queued, and the next line's
        // getNextStartedActivity removes it, so the later wait cannot see this start again.
        JobTestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null, 20);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities, so the accounts screen is built from the
        // intent the login produced.
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class, next).setup().get();
        assertEquals("ann@mail.test", ((TextView) accounts.findViewById(R.id.tv_account1)).getText().toString());
        assertEquals("ann@mail.test", ((TextView) accounts.findViewById(R.id.tv_account2)).getText().toString());

        // The first account is kept (selected); deleting removes the other one, in the CN zone.
        accounts.findViewById(R.id.btn_delete_account).performClick();
        // The latest dialog is the confirmation opened by the delete tap just before.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        // The accounts screen finishing is taken as the sign that the deletion is done.
        JobTestSupport.until(accounts::isFinishing, 20);

        // With only one account left, the same log-in now goes straight on to MainActivity.
        login.findViewById(R.id.btn_login).performClick();
        JobTestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null, 20);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
