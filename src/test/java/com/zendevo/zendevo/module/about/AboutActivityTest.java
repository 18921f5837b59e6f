/*
 * Exercises the About screen reached from the Mine tab: the mail subscription switch, stored on
 * the account and in the cloud; the promotion switch that the cloud can hide; the theme colour
 * picker; and the date format, which then shows in a camera's more menu. about() logs in and opens
 * About. Taps wait more than 0.5 s, because CommonUtils.isDebounced drops quicker ones.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theMailSubscriptionSwitchIsStoredOnTheAccountAndThePromotionSwitchHidesWithItsRow() throws Exception {
        AboutActivity about = about();

        Checkable mail = about.findViewById(R.id.mTb_mail_subs);
        // The target is the opposite of the current state, so the test passes whichever way the
        // account starts.
        boolean wanted = !mail.isChecked();
        // The 600 ms wait makes the tap outlast the 0.5 s debounce that follows About's opening.
        Thread.sleep(600);
        about.findViewById(R.id.mTb_mail_subs).performClick();

        // The switch is sent to the cloud asynchronously, so the test waits for the account to
        // hold the new value. It then reads the user's info from the cloud, where true is stored
        // as 1 and false as 0.
        JobTestSupport.until(() -> Account.getInstance().isSubscribeEdm() == wanted, 20);
        assertEquals(wanted ? 1 : 0, AccountTestSupport.gateway("service=user.get_user_info&openId="
                + Account.getInstance().getOpenID()).getJSONObject("data").getInt("subscribeEdm"));

        // The promotional-push switch goes with its row once the cloud hides that from the account.
        assertTrue(about.findViewById(R.id.tb_push_promotion).isShown());
        CloudServer.hidePromotionSwitch("ann@mail.test");
        // About is built again from the same intent, so it asks the cloud afresh and sees the
        // hidden switch.
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class, about.getIntent()).setup().get();
        JobTestSupport.until(() -> !again.findViewById(R.id.rl_push_promotion).isShown(), 20);
        assertFalse(again.findViewById(R.id.tb_push_promotion).isShown());
    }

    @Test
    public void aThemeColourTappedIsTheOneMarked() throws Exception {
        AboutActivity about = about();
        Thread.sleep(600);
        about.findViewById(R.id.rl_theme_setting).performClick();
        // AppThemeActivity is built from the intent that About's theme row started.
        AppThemeActivity theme = Robolectric.buildActivity(AppThemeActivity.class, AccountTestSupport.next(about)).setup().get();

        int[] blocks = {R.id.fl_block_1, R.id.fl_block_2, R.id.fl_block_3};
        int was = AppGlobals.appSetting.essentialColorMode;
        // (was + 1) % 3 always gives a different one of the three blocks. For example, 2 becomes
        // 0.
        int pick = (was + 1) % 3;
        Thread.sleep(600);
        theme.findViewById(blocks[pick]).performClick();
        assertEquals(pick, AppGlobals.appSetting.essentialColorMode);
        // Each block's first child is its mark, shown only on the chosen colour.
        assertEquals(View.VISIBLE, ((ViewGroup) theme.findViewById(blocks[pick])).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) theme.findViewById(blocks[was])).getChildAt(0).getVisibility());
    }

    /** The date format picked in About is the one the camera's more menu gives its plan's end date in. */
    @Test
    public void aDateFormatPickedInAboutDatesTheCamerasPlanInItsMenu() throws Exception {
        // The camera gets a CLOUD_30D plan, so its more menu shows a plan end date to format.
        SettingJobs jobs = new SettingJobs(cam -> CloudServer.grant(cam.mac, "CLOUD_30D", 30));
        MainActivity main = jobs.main;
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        JobTestSupport.show(main);
        // The About row is tapped by its word, and the intent it starts builds AboutActivity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, SettingJobs.tapWord(main, R.string.About)).setup().get();
        JobTestSupport.show(about);
        SettingJobs.tapWord(about, R.string.DATE_FORMAT);
        // The date format picker is a popup window, not a dialog, so it is taken from the
        // application's latest popup.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.wheel)).setCurrentItem(1); // DD/MM/YYYY
        SettingJobs.click(picker.findViewById(R.id.public_confirm_bt));

        // Back on the family tab, the camera list must be laid out again before its more icon can
        // be tapped.
        main.findViewById(R.id.rb_mainbar_menu_family).performClick();
        ListView cameras = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> cameras.findViewById(R.id.item_camera_more_image) != null, 20);
        cameras.findViewById(R.id.item_camera_more_image).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ArrayList<View> ends = new ArrayList<>();
        // findViewsWithText adds every view whose text contains the expire-at label. The condition
        // holds once the first of them is shown.
        JobTestSupport.until(() -> {
            menu.getWindow().getDecorView().findViewsWithText(ends, main.getString(R.string.cloud_service_expire_at),
                    View.FIND_VIEWS_WITH_TEXT);
            return !ends.isEmpty() && ends.get(0).isShown();
        }, 20);
        // The date must end in two digits, a slash, two digits, a slash and four digits, the slash
        // form picked above.
        assertTrue(((TextView) ends.get(0)).getText().toString().matches(".*\\d\\d/\\d\\d/\\d{4}"));
    }

    /** Logs in and opens About from the Mine tab. */
    public static AboutActivity about() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        // This 600 ms pause, like the others in this file, exceeds the debounce window.
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_about_us).performClick();
        // AccountTestSupport.next gives the intent that the About row started, and About is built
        // from it.
        return Robolectric.buildActivity(AboutActivity.class, AccountTestSupport.next(main)).setup().get();
    }
}
