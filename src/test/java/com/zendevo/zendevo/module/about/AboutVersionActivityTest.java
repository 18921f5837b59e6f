package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutVersionActivityTest {

    @Test
    public void checkingForUpdatesOpensTheAppsStorePage() throws Exception {
        AboutActivity about = AboutActivityTest.about();
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        about.findViewById(R.id.rl_version_upadate).performClick();
        AboutVersionActivity version = Robolectric.buildActivity(AboutVersionActivity.class,
                AccountTestSupport.next(about)).setup().get();
        assertEquals("V5.3.27_1131", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
        assertFalse(version.findViewById(R.id.tb_personal_ad_switch).isShown()); // its row is hidden

        version.findViewById(R.id.ly_version_check_updates).performClick();

        Intent store = AccountTestSupport.next(version);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.zendevo.zendevo"));
    }
}
