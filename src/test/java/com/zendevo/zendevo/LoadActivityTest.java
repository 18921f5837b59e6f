package com.zendevo.zendevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zendevo.zendevo.module.login.LoginActivity;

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
}
