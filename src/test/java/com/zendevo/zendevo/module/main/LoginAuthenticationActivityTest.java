package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;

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

        auth.findViewById(R.id.tb_login_authentication).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        LoginAuthenticationCodeActivity code = Robolectric.buildActivity(LoginAuthenticationCodeActivity.class,
                AccountTestSupport.next(auth)).setup().get();
        AccountTestSupport.typeCode(code.findViewById(R.id.et_validcode), AccountTestSupport.code("ann@mail.test"));
        code.findViewById(R.id.btn_verify_auth_code).performClick();

        JobTestSupport.until(code::isFinishing, 20);
        assertEquals(2, AccountTestSupport.gateway("service=get_authentication_state&openId="
                + com.zendevo.zendevo.entity.Account.getInstance().getOpenID()).getInt("data"));
    }
}
