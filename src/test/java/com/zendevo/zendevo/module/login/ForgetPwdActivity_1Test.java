/*
 * Walks the three forgot-password screens for an activated account. It starts on the login screen
 * with the address typed, asks for a code on step 1, and types the code the stubbed cloud mailed
 * on step 2. On step 3 it enters the new password twice. Each step is built from the intent the
 * previous screen started, and the test ends by asking the gateway to authorize with the new
 * password.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivity_1Test {

    @Test
    public void aMailedCodeResetsTheForgottenPassword() throws Exception {
        JobTestSupport.cloud();
        // The account must exist and be active for a reset code to be mailed to it.
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("ann@mail.test");
        login.findViewById(R.id.btn_forget).performClick();
        // The forget link takes the typed address along to step 1.
        ForgetPwdActivity_1 step1 = Robolectric.buildActivity(ForgetPwdActivity_1.class, AccountTestSupport.next(login)).setup().get();

        step1.findViewById(R.id.btn_validatecode).performClick();
        ForgetPwdActivity_2 step2 = Robolectric.buildActivity(ForgetPwdActivity_2.class, AccountTestSupport.next(step1)).setup().get();
        // code reads the code the cloud mailed to ann, and typeBoxes spreads its characters over
        // the code boxes.
        AccountTestSupport.typeBoxes(step2.findViewById(R.id.et_validcode), AccountTestSupport.code("ann@mail.test"));
        ForgetPwdActivity_3 step3 = Robolectric.buildActivity(ForgetPwdActivity_3.class, AccountTestSupport.next(step2)).setup().get();
        ((CommonEditText) step3.findViewById(R.id.et_pwd1)).editText.setText("NewSecret456");
        ((CommonEditText) step3.findViewById(R.id.et_pwd2)).editText.setText("NewSecret456");
        step3.findViewById(R.id.btn_chgpwd).performClick();

        // After the change the flow returns to the login screen.
        assertEquals(LoginActivity.class.getName(), AccountTestSupport.next(step3).getComponent().getClassName());
        // An empty errorCode in the authorize answer means the cloud accepts the new password.
        assertTrue(AccountTestSupport.gateway("service=authorize&account=ann@mail.test&password=NewSecret456")
                .getString("errorCode").isEmpty());
    }
}
