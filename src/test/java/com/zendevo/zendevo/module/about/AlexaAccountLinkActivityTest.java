package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AlexaAccountLinkActivityTest {

    /** Logs in, and the Alexa app's link comes in and is answered with a grant code on its redirect address. */
    private static Uri linkFromTheAlexaApp() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        AppGlobals.isMainActivityAlive = false; // the app is not running when the link comes in
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cloud.example/app_link/alexa/App"
                + "?state=s1&redirect_uri=https%3A%2F%2Fskill.example%2Flink"));
        AlexaAccountLinkActivity first = Robolectric.buildActivity(AlexaAccountLinkActivity.class, link).setup().get();
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class, AccountTestSupport.next(first)).setup().get();
        AlexaAccountLinkActivity screen = Robolectric.buildActivity(AlexaAccountLinkActivity.class,
                AccountTestSupport.next(splash)).setup().get();

        screen.findViewById(R.id.btn_link).performClick();
        return AccountTestSupport.next(screen).getData();
    }

    @Test
    public void theAlexaAppLinkIsAnsweredWithAGrantCode() throws Exception {
        Uri back = linkFromTheAlexaApp();

        assertEquals("https://skill.example/link", back.getScheme() + "://" + back.getHost() + back.getPath());
        assertTrue(back.getQueryParameter("code").startsWith("alexa-"));
        assertEquals("s1", back.getQueryParameter("state"));
    }

    @Test
    public void onceTheSkillHasRedeemedTheCodeTheAlexaPageShowsTheAccountLinked() throws Exception {
        Uri back = linkFromTheAlexaApp();
        assertEquals("ok", CloudServer.skillRedeems("alexa", back.getQueryParameter("code")));

        // The page as the Me tab's Alexa entry opens it (ActivityUtils.startActivity, no extras), the app running.
        AppGlobals.isMainActivityAlive = true;
        AlexaAccountLinkActivity page = Robolectric.buildActivity(AlexaAccountLinkActivity.class,
                new Intent(ZendevoApplication.getInstance(), AlexaAccountLinkActivity.class)).setup().get();
        // The page first shows the state last known (not linked); once the cloud has told whether the skill is linked,
        // the page shows that.
        JobTestSupport.until(JobTestSupport::answered, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_Link_succ).getVisibility());
    }

    @Test
    public void closingTheLinkedPageHandsTheAlexaAppACodeItCanRedeem() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        AppGlobals.isMainActivityAlive = true; // the app is running when the link comes in
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cloud.example/app_link/alexa/App"
                + "?state=s1&redirect_uri=https%3A%2F%2Fskill.example%2Flink"));
        ActivityController<AlexaAccountLinkActivity> page = Robolectric.buildActivity(AlexaAccountLinkActivity.class, link).setup();
        AlexaAccountLinkActivity screen = page.get();
        screen.findViewById(R.id.btn_link).performClick();
        Uri first = AccountTestSupport.next(screen).getData();
        assertEquals("ok", CloudServer.skillRedeems("alexa", first.getQueryParameter("code")));

        // Back from the Alexa app, the page shows the account linked; its close button returns to the Alexa app.
        page.pause().resume();
        JobTestSupport.until(() -> screen.findViewById(R.id.rl_Link_succ).getVisibility() == View.VISIBLE, 20);
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        screen.findViewById(R.id.btn_close_success).performClick();
        Uri back = AccountTestSupport.next(screen).getData();

        assertEquals("https://skill.example/link", back.getScheme() + "://" + back.getHost() + back.getPath());
        assertEquals("s1", back.getQueryParameter("state"));
        assertEquals("ok", CloudServer.skillRedeems("alexa", back.getQueryParameter("code")));
    }
}
