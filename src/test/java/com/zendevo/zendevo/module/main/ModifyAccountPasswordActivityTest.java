package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountPasswordActivityTest {

    @Test
    public void aChangedPasswordSendsTheUserBackToLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        info.findViewById(R.id.change_password).performClick();
        ModifyAccountPasswordActivity screen = Robolectric.buildActivity(ModifyAccountPasswordActivity.class,
                AccountTestSupport.next(info)).setup().get();

        ((CommonEditText) screen.findViewById(R.id.et_account_old_password)).editText.setText("Secret123");
        ((CommonEditText) screen.findViewById(R.id.et_account_new_password)).editText.setText("NewSecret456");
        ((CommonEditText) screen.findViewById(R.id.et_account_reenter_new_password)).editText.setText("NewSecret456");
        screen.findViewById(R.id.btn_log_camera_event).performClick();

        assertEquals(LoginActivity.class.getName(), AccountTestSupport.next(screen).getComponent().getClassName());
        assertTrue(AccountTestSupport.gateway("service=authorize&account=ann@mail.test&password=NewSecret456")
                .getString("errorCode").isEmpty());
    }
}
