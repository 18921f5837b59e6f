package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlexaAccountLinkActivityTest {

    @Test
    public void theAlexaAppLinkIsAnsweredWithAGrantCode() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        AppGlobals.isSyncing = false; // the app is not running when the link comes in
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cloud.example/app_link/alexa/App"
                + "?state=s1&redirect_uri=https%3A%2F%2Fskill.example%2Flink"));
        AlexaAccountLinkActivity first = Robolectric.buildActivity(AlexaAccountLinkActivity.class, link).setup().get();
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class, AccountTestSupport.next(first)).setup().get();
        AlexaAccountLinkActivity screen = Robolectric.buildActivity(AlexaAccountLinkActivity.class,
                AccountTestSupport.next(splash)).setup().get();

        screen.findViewById(R.id.btn_link).performClick();

        Uri back = AccountTestSupport.next(screen).getData();
        assertEquals("https://skill.example/link", back.getScheme() + "://" + back.getHost() + back.getPath());
        assertTrue(back.getQueryParameter("code").startsWith("alexa-"));
        assertEquals("s1", back.getQueryParameter("state"));
    }
}
