package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginManagerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountNameActivityTest {

    @Test
    public void theEditedNamesAreStoredOnTheAccount() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        // The click only asks for the name screen, and Robolectric starts nothing, so the next
        // line builds it from the Intent that AccountTestSupport.next yields for info.
        info.findViewById(R.id.ly_name).performClick();
        ModifyAccountNameActivity name = Robolectric.buildActivity(ModifyAccountNameActivity.class,
                AccountTestSupport.next(info)).setup().get();

        ((EditText) name.findViewById(R.id.mdify_first_name)).setText("Annie");
        ((EditText) name.findViewById(R.id.mdify_last_name)).setText("Ann Smith");
        name.findViewById(R.id.rb_female).performClick();
        name.findViewById(R.id.submit).performClick();

        // The user is read from the cloud only after the screen is finishing, with 20 as the
        // wait's limit.
        JobTestSupport.until(name::isFinishing, 20);
        JSONObject user = AccountTestSupport.gateway("service=user.get_user_info&openId="
                + Account.getInstance().getOpenID()).getJSONObject("data");
        assertEquals("Annie", user.getString("nickname"));
        assertEquals("Ann Smith", user.getString("name"));
        // The test expects the rb_female choice to be stored as gender 2.
        assertEquals(2, user.getInt("gender"));
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        ModifyAccountNameActivity name = Robolectric.buildActivity(ModifyAccountNameActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountNameActivity.class)).setup().get();
        // The password is changed on another phone, which ends this phone's session on the cloud.
        String openId = Account.getInstance().getOpenID();
        // Done through the gateway with the current openId, so the session the name screen holds
        // no longer holds when submit is pressed.
        AccountTestSupport.gateway("service=user.modify_password&openId=" + openId + "&oldPwd=Secret123&newPwd=Other456");

        ((EditText) name.findViewById(R.id.mdify_first_name)).setText("Annie");
        name.findViewById(R.id.submit).performClick();

        // Peeking leaves the Intent queued, so the next line can still take it with
        // getNextStartedActivity.
        JobTestSupport.until(() -> shadowOf(ZendevoApplication.getInstance()).peekNextStartedActivity() != null, 20);
        Intent signedOut = shadowOf(ZendevoApplication.getInstance()).getNextStartedActivity();
        // Resolving through the package manager finds the started activity whether the Intent
        // names its class or only describes it.
        assertEquals(LoginManagerActivity.class.getName(), ZendevoApplication.getInstance().getPackageManager()
                .resolveActivity(signedOut, 0).activityInfo.name);
        // After the logout, getOpenID is expected to return an empty string.
        assertEquals("", Account.getInstance().getOpenID());
    }
}
