package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.TextureView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.LiveJobs;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class PrivacyOcclusionSettingActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp", shadows = LiveJobs.DrawableTextureView.class)
    public void savingAMaskAreaSwitchesTheMaskOnAndShowsItWhenTheScreenOpensAgain() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("devInfo", "val11", 1);
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(jobs.main).setHardDecodeOpen(false);
        Intent open = SettingJobs.tap(jobs.hub(), R.id.ly_privacy_mask);
        PrivacyOcclusionSettingActivity mask = Robolectric.buildActivity(PrivacyOcclusionSettingActivity.class, open)
                .setup().visible().get();
        // the hint on marking the area shows on the first opening; a touch closes it
        AlarmAreaSettingActivityTest.touchHint();
        assertNull(AlarmAreaSettingActivityTest.hint());
        SettingJobs.click(mask.findViewById(R.id.add_area));
        SettingJobs.click(mask.findViewById(R.id.save_area));
        JobTestSupport.until(mask::isFinishing, 20);
        assertEquals(1, jobs.device.setting("PrivacyEnable").optInt("isEnable"));

        PrivacyOcclusionSettingActivity again = Robolectric.buildActivity(PrivacyOcclusionSettingActivity.class, open)
                .setup().visible().get();
        // the mask is read once the first frame of the camera's video is drawn
        LiveJobs.showOnScreen((TextureView) again.findViewById(R.id.live_surface));
        JobTestSupport.until(() -> !again.findViewById(R.id.add_area).isEnabled(), 30);
        assertTrue(again.findViewById(R.id.delete_area).isEnabled());
        // none on the next opening; the help corner shows it again
        assertNull(AlarmAreaSettingActivityTest.hint());
        // no word shows that nothing listens on ("Navigate right" was the help corner under another name)
        assertEquals(Collections.emptyList(), JobTestSupport.deadButtons(again));
        JobTestSupport.tapOnScreen(again, again.findViewById(R.id.ly_comment_right));
        AlarmAreaSettingActivityTest.touchHint();

        // the one Back shown, touched at its place, closes the screen
        LiveJobs.leaveByItsOneBack(again);
    }
}
