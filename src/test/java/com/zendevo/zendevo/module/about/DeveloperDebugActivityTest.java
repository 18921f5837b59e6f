/*
 * Checks that the Me tab's developer row opens the debug screen and that its info text names the
 * owned camera. The camera is registered for the account before login, so the logged-in main
 * screen and the debug page can both see it. The debug screen is built from the intent the row tap
 * started.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeveloperDebugActivityTest {

    @Test
    public void theDeveloperRowOpensTheDebugPageThatListsTheCameras() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        // The row is looked up only after the Me tab has inflated it; findViewById returns null
        // until then, hence the poll with a bound of 20.
        JobTestSupport.until(() -> main.findViewById(R.id.ly_develop_debug) != null, 20);

        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        // The row is hidden in this build (MineFragment.onResume); its tap opens the screen as wired.
        main.findViewById(R.id.ly_develop_debug).performClick();
        DeveloperDebugActivity debug = Robolectric.buildActivity(DeveloperDebugActivity.class,
                AccountTestSupport.next(main)).setup().get();
        // A contains check is used because the info text holds more than the camera name.
        assertTrue(((TextView) debug.findViewById(R.id.tv_debug_info)).getText().toString().contains("Porch"));
    }
}
