package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountPasswordActivityTest {

    /**
     * Set anew by openTheScreen before each test.
     */
    private ModifyAccountPasswordActivity screen;

    @Before
    public void openTheScreen() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        info.findViewById(R.id.change_password).performClick();
        screen = Robolectric.buildActivity(ModifyAccountPasswordActivity.class, AccountTestSupport.next(info)).setup().get();
    }

    /**
     * Types the new password into both the new and the re-enter fields, so the two always match
     * and only the old password decides the outcome.
     */
    private void change(String oldPassword, String newPassword) {
        ((CommonEditText) screen.findViewById(R.id.et_account_old_password)).editText.setText(oldPassword);
        ((CommonEditText) screen.findViewById(R.id.et_account_new_password)).editText.setText(newPassword);
        ((CommonEditText) screen.findViewById(R.id.et_account_reenter_new_password)).editText.setText(newPassword);
        JobTestSupport.layOutAtWindowSize(screen); // a phone's screen (320x470dp)
        // The button must have a real height after the layout, or the click would reach a view a
        // user could not see or tap.
        assertTrue(screen.findViewById(R.id.btn_log_camera_event).getHeight() > 0);
        screen.findViewById(R.id.btn_log_camera_event).performClick();
    }

    @Test
    public void aChangedPasswordSendsTheUserBackToLogIn() throws Exception {
        change("Secret123", "NewSecret456");

        // A success sends the user to LoginActivity, read from the Intent that
        // AccountTestSupport.next yields for the screen.
        assertEquals(LoginActivity.class.getName(), AccountTestSupport.next(screen).getComponent().getClassName());
        // An empty errorCode from authorize means the cloud accepts the new password.
        assertTrue(AccountTestSupport.gateway("service=authorize&account=ann@mail.test&password=NewSecret456")
                .getString("errorCode").isEmpty());
    }

    @Test
    public void aWrongOldPasswordIsToldAndChangesNothing() throws Exception {
        change("Wrong999", "NewSecret456");

        // The refusal is told by a toast, waited for with 20 as the limit.
        JobTestSupport.until(() -> ShadowToast.shownToastCount() > 0, 20);
        assertEquals(screen.getString(R.string.modify_account_password_on_response_succeed), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_view_message_tv)).getText().toString());
        // No screen is started, so the user stays on the password screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The old password still authorizes, so the failed attempt changed nothing on the cloud.
        assertTrue(AccountTestSupport.gateway("service=authorize&account=ann@mail.test&password=Secret123")
                .getString("errorCode").isEmpty());
    }
}
