package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeveloperDebugActivityTest {

    @Test
    public void twentyTapsOnTheVersionShowTheDeveloperRowThatListsTheCameras() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        assertEquals(View.GONE, main.findViewById(R.id.ly_develop_debug).getVisibility());

        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_about_us).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AccountTestSupport.next(main)).setup().get();
        Thread.sleep(600);
        about.findViewById(R.id.rl_version_upadate).performClick();
        AboutVersionActivity version = Robolectric.buildActivity(AboutVersionActivity.class,
                AccountTestSupport.next(about)).setup().get();
        for (int i = 0; i < AboutVersionActivity.COUNTS; i++) {
            version.findViewById(R.id.tv_version).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        home.pause().resume(); // back on the Me tab

        View developer = main.findViewById(R.id.ly_develop_debug);
        assertEquals(View.VISIBLE, developer.getVisibility());
        Thread.sleep(600);
        developer.performClick();
        DeveloperDebugActivity debug = Robolectric.buildActivity(DeveloperDebugActivity.class,
                AccountTestSupport.next(main)).setup().get();
        assertTrue(((TextView) debug.findViewById(R.id.tv_debug_info)).getText().toString().contains("Porch"));
    }
}
