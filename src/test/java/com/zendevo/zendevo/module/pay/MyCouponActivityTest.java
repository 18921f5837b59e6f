package com.zendevo.zendevo.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    @Test
    public void aCodeTheCloudNeverIssuedIsRefusedAsInvalid() throws Exception {
        // meTab leaves the account logged in with the Me tab shown, ready for the coupon row's
        // tap.
        MainActivity main = ThirdWebActivityTest.meTab();
        main.findViewById(R.id.ly_my_coupon).performClick();
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("NOSUCHCODE42");
        coupons.findViewById(R.id.coupon_code_redeem).performClick();

        // The toast comes only after the cloud answers, so the wait comes before its text is read.
        JobTestSupport.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertEquals(coupons.getString(R.string.coupon_redeem_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponTheCloudIssuedIsRedeemedOnceOnly() throws Exception {
        MainActivity main = ThirdWebActivityTest.meTab();
        // The cloud issues the code before the screen opens, so the first redeem can succeed.
        String code = CloudServer.coupon("S30", 30);
        main.findViewById(R.id.ly_my_coupon).performClick();
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText(code);
        coupons.findViewById(R.id.coupon_code_redeem).performClick();
        JobTestSupport.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertEquals(coupons.getString(R.string.coupon_redeem_success), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes the next wait stop on the second answer, not on the first
        // toast still recorded.
        ShadowToast.reset();
        // The same code stays in the field, so this second tap redeems it again.
        coupons.findViewById(R.id.coupon_code_redeem).performClick();
        JobTestSupport.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertEquals(coupons.getString(R.string.coupon_redeem_multiplied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCodeInputShowsOnlyOnTheCouponListNotOnAPageOpenedFromIt() throws Exception {
        MainActivity main = ThirdWebActivityTest.meTab();
        main.findViewById(R.id.ly_my_coupon).performClick();
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView page = coupons.findViewById(R.id.wv_my_coupon);
        // Reporting progress 100 through the page's chrome client plays the list page having
        // loaded.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        JobTestSupport.show(coupons);
        assertTrue(coupons.findViewById(R.id.et_coupon_code).isShown() && coupons.findViewById(R.id.coupon_code_redeem).isShown());

        // The user follows a link of the list to a coupon's page.
        shadowOf(page).pushEntryToHistory(page.getUrl());
        shadowOf(page).pushEntryToHistory("https://shop.example/coupon/detail");
        // A second full-progress report plays the coupon's page having loaded.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        JobTestSupport.show(coupons);
        // Neither the field nor the redeem button may show on a page opened from the list.
        assertFalse(coupons.findViewById(R.id.et_coupon_code).isShown() || coupons.findViewById(R.id.coupon_code_redeem).isShown());
    }
}
