package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;

import android.widget.Checkable;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theMailSubscriptionSwitchIsStoredOnTheAccount() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_about_us).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AccountTestSupport.next(main)).setup().get();

        Checkable mail = about.findViewById(R.id.mTb_mail_subs);
        boolean wanted = !mail.isChecked();
        Thread.sleep(600);
        about.findViewById(R.id.mTb_mail_subs).performClick();

        JobTestSupport.until(() -> Account.getInstance().isSubscribeEdm() == wanted, 20);
        assertEquals(wanted ? 1 : 0, AccountTestSupport.gateway("service=user.get_user_info&openId="
                + Account.getInstance().getOpenID()).getJSONObject("data").getInt("subscribeEdm"));
    }
}
