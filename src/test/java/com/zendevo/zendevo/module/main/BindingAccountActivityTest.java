/*
 * Tests binding a mail address to a phone account. It registers and logs in a phone-number account
 * through the stubbed gateway and opens ModifyAccountInfoActivity directly. Tapping the mail row
 * starts BindingAccountActivity, where the address is typed, and that leads to the code screen.
 * There the code mailed to the address is entered and verified. Once the code screen finishes, the
 * gateway's bind relation for the logged-in openId must show the address.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingAccountActivityTest {

    @Test
    public void aPhoneAccountBindsAMailAddressWithTheMailedCode() throws Exception {
        JobTestSupport.cloud();
        AccountTestSupport.gateway("service=user.regist_v2&username=13800002222&password=Secret123");
        // The session this leaves in Account supplies the openId read at the end.
        AccountTestSupport.logIn("13800002222", "Secret123");
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        info.findViewById(R.id.ly_email).performClick();
        BindingAccountActivity bind = Robolectric.buildActivity(BindingAccountActivity.class,
                AccountTestSupport.next(info)).setup().get();

        ((CommonEditText) bind.findViewById(R.id.et_email_phone)).editText.setText("ann@mail.test");
        bind.findViewById(R.id.btn_binding_account).performClick();
        AccountValidCodeActivity code = Robolectric.buildActivity(AccountValidCodeActivity.class,
                AccountTestSupport.next(bind)).setup().get();
        // code reads the code the cloud mailed to the address, and typeCode enters it into the
        // code field.
        AccountTestSupport.typeCode(code.findViewById(R.id.et_validcode), AccountTestSupport.code("ann@mail.test"));
        code.findViewById(R.id.btn_verify_authcode).performClick();

        // The code screen finishing is taken as the sign that the binding is done.
        JobTestSupport.until(code::isFinishing, 20);
        // The bound address is read from data.email of the gateway's answer.
        assertEquals("ann@mail.test", AccountTestSupport.gateway("service=user.get_bind_relation&openId="
                + Account.getInstance().getOpenID()).getJSONObject("data").getString("email"));
    }
}
