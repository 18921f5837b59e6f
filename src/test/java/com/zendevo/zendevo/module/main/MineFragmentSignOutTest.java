/*
 * Exercises two rows of the Me tab on MainActivity after a mail log-in. Confirming sign-out in its
 * dialog makes the application start the login manager, clears the logged-in flag and empties the
 * openId. The About test lays out at a phone size and finds the shown view whose text is exactly
 * the About word. It scrolls that view into place and taps its centre through the decor view,
 * expecting About to start. Both tests sleep in real time before tapping, because the tab drops
 * taps that come within half a second of each other.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.login.LoginManagerActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentSignOutTest {

    @Test
    public void signingOutFromTheMeTabReturnsToLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_sign_out) != null, 20);

        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_sign_out).performClick();
        // The sign-out dialog is taken as the first showing dialog that has a confirm button,
        // since other dialogs may be recorded as well.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.btn_confirm) != null)
                .findFirst().get().findViewById(R.id.btn_confirm).performClick();

        JobTestSupport.until(() -> shadowOf(ZendevoApplication.getInstance()).peekNextStartedActivity() != null, 20);
        Intent signedOut = shadowOf(ZendevoApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginManagerActivity.class.getName(), ZendevoApplication.getInstance().getPackageManager()
                .resolveActivity(signedOut, 0).activityInfo.name);
        assertFalse(Account.getInstance().getIsLogin());
        // Sign-out empties the openId as well as the flag; an empty string, not null, is what is
        // expected.
        assertEquals("", Account.getInstance().getOpenID());
    }

    /** On a phone-sized screen the Me tab's About row shows its word, and a tap on that word opens About. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAboutRowShowsItsWordAndATapOnItOpensAbout() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        View decor = main.getWindow().getDecorView();
        ArrayList<View> words = new ArrayList<>();
        // The list is cleared on each pass because findViewsWithText appends to it rather than
        // replacing it.
        JobTestSupport.until(() -> {
            words.clear();
            decor.findViewsWithText(words, main.getString(R.string.About), View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches text that contains the word, ignoring case, so hidden
            // views and views holding more than the exact word are dropped; the cast assumes every
            // match is a TextView.
            words.removeIf(w -> !w.isShown() || !main.getString(R.string.About).equals(((TextView) w).getText().toString()));
            return !words.isEmpty();
        }, 20);
        View word = words.get(0);
        // Both the word and its row must have a height, so a collapsed row fails here instead of
        // at the tap.
        assertTrue(((View) word.getParent()).getHeight() > 0 && word.getHeight() > 0);

        // The user scrolls the tab until the row is on the screen and taps its word.
        word.requestRectangleOnScreen(new Rect(0, 0, word.getWidth(), word.getHeight()), true);
        // Idling for 600 ms of looper time lets the scroll settle; the sleep after it is still
        // needed for the debounce, which looper time does not advance.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // The tap lands on the word's centre in window coordinates: a word at (40, 900) that is
        // 100 wide and 50 high is tapped at (90, 925).
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        // A centre outside the decor view's height means the scroll did not bring the row onto the
        // screen.
        assertTrue(y > 0 && y < decor.getHeight());
        JobTestSupport.tapAt(decor, x, y);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
    }
}
