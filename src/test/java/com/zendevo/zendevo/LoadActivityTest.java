package com.zendevo.zendevo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.cloud();
    }

    @Test
    public void nobodyLoggedInGoesFromTheSplashToLogin() throws Exception {
        Intent next = JobTestSupport.splash();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
