/*
 * Tests the Google Assistant linking screen. When Google Home is missing, Link opens its store
 * listing; once Google Home is present, Link opens its googlehome deep link. The screen's activity
 * is exported, and an App Flip request from another app shows no confirm buttons. installs()
 * registers an app in Robolectric's ShadowPackageManager with a VIEW filter for a URI scheme, so
 * that intent resolution can find it. With activity checking on, a launch that no registered app
 * resolves fails, which is what makes the install order decide where Link goes.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class GoogleAssistantAccountLinkActivityTest {

    /** Installs an app whose activity takes ACTION_VIEW links of the scheme. */
    private static void installs(String pkg, String scheme) throws Exception {
        // The shadow of the application's package manager holds the set of apps that intent
        // resolution consults.
        ShadowPackageManager apps = shadowOf(ZendevoApplication.getInstance().getPackageManager());
        // The component name is built from the package plus ".Main"; only the package and the
        // filter matter for resolution.
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        apps.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // startActivity adds CATEGORY_DEFAULT to implicit intents, so a filter without it would
        // not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // The filter ties the fake activity to ACTION_VIEW URIs of the given scheme, such as
        // "market" or "googlehome".
        apps.addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void linkingSendsTheUserToGoogleHomeOrFirstToItsStorePage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_menu_google_assistant) != null, 20);
        JobTestSupport.show(main);
        SettingJobs.click(main.findViewById(R.id.ly_menu_google_assistant));
        GoogleAssistantAccountLinkActivity page = Robolectric.buildActivity(GoogleAssistantAccountLinkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        JobTestSupport.show(page);

        // Without Google Home on the phone, Link opens its page in the store.
        shadowOf(ZendevoApplication.getInstance()).checkActivities(true);
        // Only the store is installed at this point, so a market: intent resolves but a
        // googlehome: intent would not.
        installs("com.android.vending", "market");
        SettingJobs.click(page.findViewById(R.id.bt_link));
        assertEquals("market://details?id=com.google.android.apps.chromecast.app",
                shadowOf(page).getNextStartedActivity().getDataString());

        // Once an app answers googlehome: links, Link goes to Google Home instead of the store.
        installs("com.google.android.apps.chromecast.app", "googlehome");
        SettingJobs.click(page.findViewById(R.id.bt_link));
        Uri link = shadowOf(page).getNextStartedActivity().getData();
        // Only the scheme, host and path are compared, so query parameters on the deep link may
        // vary.
        assertEquals("googlehome://setup/ha_linking", link.getScheme() + "://" + link.getHost() + link.getPath());
    }

    @Test
    public void googleHomeCanOpenTheScreenForAnAppFlipRequest() throws Exception {
        // Google Home starts it from its own process, with the request's client id, scopes and redirect address.
        assertTrue(ZendevoApplication.getInstance().getPackageManager().getActivityInfo(
                new ComponentName(ZendevoApplication.getInstance(), GoogleAssistantAccountLinkActivity.class), 0).exported);
    }

    @Test
    public void anAppFlipRequestFromAnotherAppShowsNoConfirm() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        // Another app than Google Home starts the screen for a result with an App Flip request's extras.
        Intent request = new Intent(ZendevoApplication.getInstance(), GoogleAssistantAccountLinkActivity.class)
                .putExtra("CLIENT_ID", "client-1").putExtra("SCOPE", new String[] {"devices"})
                .putExtra("REDIRECT_URI", "https://other.example/back");
        // The activity is built without setup so that the calling activity can be set before
        // onCreate runs.
        ActivityController<GoogleAssistantAccountLinkActivity> screen =
                Robolectric.buildActivity(GoogleAssistantAccountLinkActivity.class, request);
        // setCallingActivity fixes what getCallingActivity returns, here a package other than
        // Google Home's.
        shadowOf(screen.get()).setCallingActivity(new ComponentName("com.other.app", "com.other.app.Main"));
        // setup runs the lifecycle with the foreign caller already in place.
        GoogleAssistantAccountLinkActivity page = screen.setup().get();
        JobTestSupport.show(page);

        // It is refused: the screen offers linking in Google Home, and no confirm that would hand it a grant code.
        assertTrue(page.findViewById(R.id.bt_link).isShown());
        // The confirm and cancel buttons stay hidden for the foreign caller.
        assertFalse(page.findViewById(R.id.device_confirm).isShown());
        assertFalse(page.findViewById(R.id.device_cancel).isShown());
    }
}
