package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NVRNightVisionSettingActivityTest {

    @Test
    public void theHubsLightRowOpensTheNvrsNightVisionSettings() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings("ZDTESTNVR0000001BAAJ8CGZ");
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tap(hub, R.id.ly_light_settings)).setup().get();
        assertEquals(night.getString(R.string.light_vision_set), ((TextView) night.findViewById(R.id.tv_title)).getText().toString());
    }
}
