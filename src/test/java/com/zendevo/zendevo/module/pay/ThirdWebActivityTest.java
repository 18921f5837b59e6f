package com.zendevo.zendevo.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdWebActivityTest {

    /** Logs in and opens the Me tab, as a user does. */
    static MainActivity meTab() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_account_cloud_storage) != null, 20);
        // A user looks before the next tap; the Me tab drops taps that follow another within half a second.
        long shown = System.currentTimeMillis();
        JobTestSupport.until(() -> System.currentTimeMillis() - shown > 600, 5);
        return main;
    }

    @Test
    public void cloudStorageOpensThePlanPageForTheAccountUnpaid() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.ly_account_cloud_storage).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("redirectUrl");
        assertTrue(url, url.contains("/cloud_service/v2/index?") && url.contains("openId=" + Account.getInstance().getOpenID()));
        ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class, page).setup().get();
        assertTrue(!web.isFinishing());
    }
}
