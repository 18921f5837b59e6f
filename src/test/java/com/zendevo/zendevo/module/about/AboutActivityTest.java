package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theMailSubscriptionSwitchIsStoredOnTheAccount() throws Exception {
        AboutActivity about = about();

        Checkable mail = about.findViewById(R.id.mTb_mail_subs);
        boolean wanted = !mail.isChecked();
        Thread.sleep(600);
        about.findViewById(R.id.mTb_mail_subs).performClick();

        JobTestSupport.until(() -> Account.getInstance().isSubscribeEdm() == wanted, 20);
        assertEquals(wanted ? 1 : 0, AccountTestSupport.gateway("service=user.get_user_info&openId="
                + Account.getInstance().getOpenID()).getJSONObject("data").getInt("subscribeEdm"));
    }

    @Test
    public void aThemeColourTappedIsTheOneMarked() throws Exception {
        AboutActivity about = about();
        Thread.sleep(600);
        about.findViewById(R.id.rl_theme_setting).performClick();
        AppThemeActivity theme = Robolectric.buildActivity(AppThemeActivity.class, AccountTestSupport.next(about)).setup().get();

        int[] blocks = {R.id.fl_block_1, R.id.fl_block_2, R.id.fl_block_3};
        int was = AppGlobals.appSetting.essentialColorMode;
        int pick = (was + 1) % 3;
        Thread.sleep(600);
        theme.findViewById(blocks[pick]).performClick();
        assertEquals(pick, AppGlobals.appSetting.essentialColorMode);
        assertEquals(View.VISIBLE, ((ViewGroup) theme.findViewById(blocks[pick])).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) theme.findViewById(blocks[was])).getChildAt(0).getVisibility());
    }

    /** Logs in and opens About from the Mine tab. */
    private static AboutActivity about() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_about_us).performClick();
        return Robolectric.buildActivity(AboutActivity.class, AccountTestSupport.next(main)).setup().get();
    }
}
