/*
 * Opens the privacy notice from account info through the legal screen, then checks that the web
 * screen loaded a privacy policy page. findWebView walks the view tree depth-first from the
 * window's decor view and returns the first WebView it meets, or null.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest {

    @Test
    public void thePrivacyNoticeOpensItsPage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class,
                new Intent(ZendevoApplication.getInstance(), ModifyAccountInfoActivity.class)).setup().get();
        info.findViewById(R.id.ly_legal).performClick();
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, AccountTestSupport.next(info)).setup().get();

        legal.findViewById(R.id.rl_privacy_notices_tittle).performClick();
        ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class, AccountTestSupport.next(legal)).setup().get();

        // The WebView is found by type rather than by id, so the check does not depend on the web
        // screen's layout ids.
        WebView view = findWebView(web.getWindow().getDecorView());
        // The shadow records the last URL handed to the WebView; only the path is checked, so the
        // host can differ.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/page/privacyPolicy"));
    }

    /**
     * Children are tried in order and the first match down any branch wins; a leaf that is not a
     * WebView yields null.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
