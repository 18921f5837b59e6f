/*
 * Checks that the activity centre lists a campaign registered on the test cloud and that tapping
 * it opens the in-app web page at that campaign's path. The test logs in, opens the Me tab, waits
 * out the tab's tap window and taps the activity centre row. It builds the centre from the started
 * intent and waits until the list's adapter holds one entry. It then clicks that entry and
 * inspects the web page intent's redirectUrl extra.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityCenterActivityTest {

    @Test
    public void aCampaignOfTheActivityCentreOpensItsPage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        CloudServer.campaign("Winter sale", "winter-sale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        // The row exists only once the Me tab's view has been inflated, so the test polls for it
        // before tapping.
        JobTestSupport.until(() -> main.findViewById(R.id.ly_activity_center) != null, 10);
        long later = System.currentTimeMillis() + 600; // the Me tab takes a second tap only after half a second
        // Polling the clock with a bound of 5 lets the next tap land past the half-second window.
        JobTestSupport.until(() -> System.currentTimeMillis() > later, 5);
        main.findViewById(R.id.ly_activity_center).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue of started intents,
        // so each started intent can be taken only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCenterActivity.class.getName(), next.getComponent().getClassName());
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class, next).setup().get();

        ListView list = centre.findViewById(R.id.lv_activity_center);
        // The adapter stays null until the list is filled, so it is null-checked before its count
        // is read.
        JobTestSupport.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20);
        // With a campaign listed, the no-activity picture does not show.
        JobTestSupport.show(centre);
        assertFalse(centre.findViewById(R.id.iv_no_contacter).isShown());
        // Clicking position 0 picks the single campaign in the list.
        shadowOf(list).performItemClick(0);
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        // The redirect path carries the slug "winter-sale" given to CloudServer.campaign above.
        assertTrue(page.getStringExtra("redirectUrl").contains("/page/winter-sale"));
    }
}
