/*
 * Checks which rows the support screen shows and what its mail row does. The first test reaches
 * SupportActivity from MainActivity's mine tab and expects the mail row to start an ACTION_SENDTO
 * intent whose data is mailto: plus the row's own text. The second test logs in an account of
 * Spain (ES), builds SupportActivity directly, and expects the mail and website rows to be shown
 * while the hotline, tip, ticket, Facebook, YouTube and cloud-service rows stay hidden.
 */
package com.zendevo.zendevo.module.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void theSupportMailRowOpensAMailToItsAddress() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        // The mine tab fills in after the click, so the test waits until ly_support can be found
        // before tapping it.
        JobTestSupport.until(() -> main.findViewById(R.id.ly_support) != null, 20);
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_support).performClick();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, AccountTestSupport.next(main)).setup().get();
        assertFalse(support.findViewById(R.id.tv_support_cloud_service).isShown()); // its row is only for the Netherlands

        support.findViewById(R.id.tv_send_support_email).performClick();

        // The intent the mail row started is the next one recorded for the support screen; both
        // its action and its data are checked against what the row shows.
        Intent mail = AccountTestSupport.next(support);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The expected data is built from the row's displayed text, so the test holds for whatever
        // address the layout shows.
        assertEquals("mailto:" + ((TextView) support.findViewById(R.id.tv_send_support_email)).getText(),
                mail.getData().toString());
    }

    @Test
    public void anAccountOfSpainIsOfferedTheMailButNoHotlineAndNoneOfTheUsRows() throws Exception {
        JobTestSupport.cloud();
        // The third argument gives the account the country code ES, which the assertions below tie
        // to the set of rows shown.
        JobTestSupport.activatedAccount("ana@mail.test", "Secret123", "ES");
        AccountTestSupport.logIn("ana@mail.test", "Secret123");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                new Intent(ZendevoApplication.getInstance(), SupportActivity.class)).setup().get();

        // isShown also needs every parent to be visible, so a row inside a hidden group counts as
        // not shown.
        assertTrue(support.findViewById(R.id.tv_send_support_email).isShown());
        assertTrue(support.findViewById(R.id.tv_support_service_website).isShown());
        for (int row : new int[]{R.id.tv_support_service_number1, R.id.tv_support_service_tip, R.id.ly_create_ticket,
                R.id.ll_facebook, R.id.ll_youtube, R.id.tv_support_cloud_service}) {
            // The row's resource entry name is the failure message, so a failing assert names the
            // row that was wrongly shown.
            assertFalse(support.getResources().getResourceEntryName(row), support.findViewById(row).isShown());
        }
    }
}
