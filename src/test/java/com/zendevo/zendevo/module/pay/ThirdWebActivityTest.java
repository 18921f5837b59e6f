package com.zendevo.zendevo.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.CommonUtils;
import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class ThirdWebActivityTest {

    /** Logs in and opens the Me tab, as a user does. */
    public static MainActivity meTab() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        // The Me tab's rows appear after the tab is tapped, so the wait is on the cloud storage
        // row that the tests tap next.
        JobTestSupport.until(() -> main.findViewById(R.id.ly_account_cloud_storage) != null, 20);
        // A user looks before the next tap; the Me tab drops taps that follow another within half a second.
        long shown = System.currentTimeMillis();
        // Counts from when the row showed; 600 is a little over the half second the tab needs
        // between taps.
        JobTestSupport.until(() -> System.currentTimeMillis() - shown > 600, 5);
        return main;
    }

    @Test
    public void cloudStorageOpensThePlanPageForTheAccountUnpaid() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.ly_account_cloud_storage).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        // The redirectUrl extra carries the page's address, so the test checks it without loading
        // the page.
        String url = page.getStringExtra("redirectUrl");
        // The address must carry the logged-in account's openId; the assertion message shows the
        // address when it does not.
        assertTrue(url, url.contains("/cloud_service/v2/index?") && url.contains("openId=" + Account.getInstance().getOpenID()));
        ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class, page).setup().get();
        // The screen must stay open after setup with this Intent.
        assertTrue(!web.isFinishing());
        // The plan page's own links (exit, support, contact us) show only once the page asks for them.
        JobTestSupport.show(web);
        assertFalse(web.findViewById(R.id.cloud_service_exit).isShown());
        WebView view = web.findViewById(R.id.web_view);
        // Called directly on the web view's client, as the web view would call it for a script's
        // request to this address.
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request("https://shop.example/cloud_service_v2.show"));
        JobTestSupport.show(web);
        assertTrue(web.findViewById(R.id.cloud_service_exit).isShown());
    }

    @Test
    public void leavingThePlanPageKeepsTheWebSessionsCookies() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.ly_account_cloud_storage).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // The Intent does not ask for the cookies to be removed.
        assertFalse(page.getBooleanExtra("removeAllCookie", false));
        CookieManager.getInstance().setCookie("https://shop.example", "session=abc");
        // Runs the screen's whole lifecycle through destroy, the way leaving the page would.
        Robolectric.buildActivity(ThirdWebActivity.class, page).setup().pause().stop().destroy();
        String cookie = CookieManager.getInstance().getCookie("https://shop.example");
        // The assertion message shows the cookie string found, null included.
        assertTrue(cookie, cookie != null && cookie.contains("session=abc"));
    }

    @Test
    public void serviceManagementTheShopAndSharedVideosOpenTheirPagesForAUsAccount() throws Exception {
        MainActivity main = meTab();
        // The shop and shared-video rows show once the account info names the US as the account's country.
        JobTestSupport.until(() -> main.findViewById(R.id.ly_share_politely).isShown(), 20);
        // Each page call taps the row, checks that ThirdWebActivity opens and returns the address
        // it was given.
        String orders = page(main, R.id.ly_service_management);
        assertTrue(orders, orders.contains("goto=order_service&") && orders.contains("openId=" + Account.getInstance().getOpenID()));
        assertTrue(page(main, R.id.ly_share_politely).contains("&operationCode=PG-SHARE-VIDEO&"));
        // The shop row opens the mall address from CommonUtils unchanged.
        assertEquals(CommonUtils.getZendevoMallUrl(), page(main, R.id.ly_foscammall));

        // The family tab's shop icon must open the same mall address.
        main.findViewById(R.id.rb_mainbar_menu_family).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.img_navigate_fosmall).isShown(), 20);
        assertEquals(CommonUtils.getZendevoMallUrl(), page(main, R.id.img_navigate_fosmall));
    }

    @Test
    public void aPlanBoughtOnTheCamerasPlanPageIsActivatedOnTheCameraWhenThePageSaysSo() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class,
                LiveJobs.tapCard(LiveJobs.home(), R.id.item_camera_view_record)).setup().get();
        // Before the purchase, the cloud lists no grants for the camera.
        assertEquals(0, grants(camera).length());

        // The user pays on the shop's page, which then asks the app to activate the plan on the camera.
        CloudServer.bought(camera.mac, "S30", 30);
        WebView page = web.findViewById(R.id.web_view);
        // The activateDevice request plays the page's message that the plan should now be
        // activated.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("https://shop.example/activateDevice"));
        // Waits until one of the camera's grants lists grantStatus 3, and then for the screen to
        // finish.
        JobTestSupport.until(() -> grants(camera).toString().contains("\"grantStatus\":\"3\""), 30);
        JobTestSupport.until(web::isFinishing, 10);
    }

    /** The camera's grants as the cloud lists them. */
    private static JSONArray grants(StandInDevice camera) {
        // Wraps checked exceptions so grants can be called inside the lambdas passed to until.
        try {
            return SettingJobs.cloud("permission.query_ipc", "&macAddr=" + camera.mac).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request of a page's script for the address, as the web view hands it to its client. */
    private static WebResourceRequest request(String address) {
        // Only the address is chosen by the caller; the other methods return fixed values, a GET
        // request not for the main frame, with no redirect, no gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(address);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /** Taps the view, which opens the web screen, and answers the page it loads for the account. */
    private static String page(MainActivity main, int view) throws Exception {
        main.findViewById(view).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class, page).setup().get();
        assertTrue(!web.isFinishing());
        // Waits past the Me tab's half-second gap, so the next call can tap another view of main
        // without the tap being dropped.
        long shown = System.currentTimeMillis();
        JobTestSupport.until(() -> System.currentTimeMillis() - shown > 600, 5);
        return page.getStringExtra("redirectUrl");
    }
}
