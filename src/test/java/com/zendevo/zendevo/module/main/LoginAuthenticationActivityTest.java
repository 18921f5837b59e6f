/*
 * Covers the login check that asks for a mailed code. The first test switches the check on from
 * account info. Its toggle opens a confirm dialog that leads to the code screen, and once the
 * mailed code is accepted and that screen finishes, the cloud reports authentication state 2. The
 * second test sets state 2 at the cloud first, then logs in with mail and password and confirms
 * the dialog. The code screen then rejects a wrong code by showing its error tip and starting
 * nothing, and accepts the mailed code by opening MainActivity.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginAuthenticationActivityTest {

    @Test
    public void aMailedCodeSwitchesTheLoginCheckOn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        info.findViewById(R.id.ly_login_authentication).performClick();
        LoginAuthenticationActivity auth = Robolectric.buildActivity(LoginAuthenticationActivity.class,
                AccountTestSupport.next(info)).setup().get();

        // The toggle does not switch by itself; the confirm dialog that follows is what starts the
        // code screen.
        auth.findViewById(R.id.tb_login_authentication).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        LoginAuthenticationCodeActivity code = Robolectric.buildActivity(LoginAuthenticationCodeActivity.class,
                AccountTestSupport.next(auth)).setup().get();
        AccountTestSupport.typeCode(code.findViewById(R.id.et_validcode), AccountTestSupport.code("ann@mail.test"));
        code.findViewById(R.id.btn_verify_auth_code).performClick();

        // The code screen finishing is the sign the code was accepted, so the cloud state is read
        // only after it.
        JobTestSupport.until(code::isFinishing, 20);
        // 2 is the same value the second test writes with update_authentication_state to put the
        // check on.
        assertEquals(2, AccountTestSupport.gateway("service=get_authentication_state&openId="
                + com.zendevo.zendevo.entity.Account.getInstance().getOpenID()).getInt("data"));
    }

    @Test
    public void withTheCheckOnTheLogInTakesTheMailedCodeAndRefusesAnother() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The check is put on at the cloud before any screen exists, so the log-in below meets it.
        JobTestSupport.gateway("service=update_authentication_state&account=2&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("ann@mail.test");
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.tv_confirm) != null, 20);
        SettingJobs.click(SettingJobs.dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        LoginAuthenticationCodeActivity check = Robolectric.buildActivity(LoginAuthenticationCodeActivity.class,
                AccountTestSupport.next(login)).setup().get();
        String mailed = AccountTestSupport.code("ann@mail.test");

        // The wrong code is chosen to differ from the mailed one: 222222 when the mail holds
        // 111111, otherwise 111111, so the rejection can never be an accidental match.
        AccountTestSupport.typeCode(check.findViewById(R.id.et_validcode), mailed.equals("111111") ? "222222" : "111111");
        SettingJobs.click(check.findViewById(R.id.btn_verify_auth_code));
        JobTestSupport.until(() -> check.findViewById(R.id.tv_error_tip).getVisibility() == View.VISIBLE, 20);
        // A rejected code must start no activity at all.
        assertNull(shadowOf(check).getNextStartedActivity());
        AccountTestSupport.typeCode(check.findViewById(R.id.et_validcode), mailed);
        SettingJobs.click(check.findViewById(R.id.btn_verify_auth_code));
        // Retyping replaces the wrong code, and the same screen then accepts the mailed one and
        // starts MainActivity.
        assertEquals(MainActivity.class.getName(), AccountTestSupport.next(check).getComponent().getClassName());
    }
}
