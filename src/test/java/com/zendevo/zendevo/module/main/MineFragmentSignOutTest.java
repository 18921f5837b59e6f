package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentSignOutTest {

    @Test
    public void signingOutFromTheMeTabReturnsToLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_sign_out) != null, 20);

        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_sign_out).performClick();
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.btn_confirm) != null)
                .findFirst().get().findViewById(R.id.btn_confirm).performClick();

        JobTestSupport.until(() -> shadowOf(ZendevoApplication.getInstance()).peekNextStartedActivity() != null, 20);
        Intent signedOut = shadowOf(ZendevoApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginManagerActivity.class.getName(), ZendevoApplication.getInstance().getPackageManager()
                .resolveActivity(signedOut, 0).activityInfo.name);
        assertFalse(Account.getInstance().getIsLogin());
        assertEquals("", Account.getInstance().getOpenID());
    }
}
