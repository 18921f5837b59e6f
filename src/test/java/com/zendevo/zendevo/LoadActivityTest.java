package com.zendevo.zendevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.zendevo.zendevo.module.login.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.cloud();
    }

    @Test
    public void nobodyLoggedInGoesFromTheSplashToTheLoginScreenAndItsViews() throws Exception {
        Intent next = JobTestSupport.splash();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        for (int id : new int[]{R.id.ei_username, R.id.pi_pwd, R.id.chk_agree, R.id.btn_login}) {
            assertTrue(login.findViewById(id).isShown());
        }
    }

    /**
     * A snapshot the app kept in the shared folder under an older Android is moved into the app's own folder at the
     * start after the phone's upgrade, where the Me tab's camera roll finds it.
     */
    @Test
    public void aSnapshotFromBeforeThePhonesUpgradeShowsInTheCameraRoll() throws Exception {
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        File old = new File(Environment.getExternalStorageDirectory(), "ZendevoApp/Image/00620E43BDA8/snap.jpg");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> !old.exists(), 20); // the move ends by removing the old folder
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_camera_roll) != null, 20);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_camera_roll).getVisibility());
    }
}
