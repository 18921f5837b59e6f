/*
 * Drives the NVR link toggle, reached by tapping its row on the camera settings hub, in both
 * directions against the camera's NvrAssociation setting. Each test seeds enable, opens the link
 * screen, clicks the toggle and polls the camera until it holds the opposite value. Turning the
 * link off takes one click, while turning it on also needs the confirm button of the dialog that
 * the click raises.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NVRAssociationActivityTest {

    @Test
    public void unlinkingFromTheNvrSwitchesTheCamerasNvrLinkOff() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("NvrAssociation", "enable", 1);
        NVRAssociationActivity link = Robolectric.buildActivity(NVRAssociationActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_nvr_association)).setup().get();
        Checkable toggle = link.findViewById(R.id.tb_nvr);
        // The click comes only once the toggle shows the seeded enabled state, so it turns the
        // link off instead of acting on a toggle not yet loaded.
        JobTestSupport.until(toggle::isChecked, 20);
        SettingJobs.click(link.findViewById(R.id.tb_nvr));

        JobTestSupport.until(() -> jobs.device.setting("NvrAssociation").optInt("enable") == 0, 20);
        assertEquals(0, jobs.device.setting("NvrAssociation").optInt("enable"));
    }

    @Test
    public void linkingToTheNvrAndAnsweringYesSwitchesTheCamerasNvrLinkOn() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("NvrAssociation", "enable", 0);
        NVRAssociationActivity link = Robolectric.buildActivity(NVRAssociationActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_nvr_association)).setup().get();
        SettingJobs.click(link.findViewById(R.id.tb_nvr));
        // dialogWith finds the dialog holding the confirm button; without this tap enable stays 0
        // and the wait below runs out.
        SettingJobs.click(SettingJobs.dialogWith(R.id.bt_dialog_confirm).findViewById(R.id.bt_dialog_confirm));

        JobTestSupport.until(() -> jobs.device.setting("NvrAssociation").optInt("enable") == 1, 20);
        assertEquals(1, jobs.device.setting("NvrAssociation").optInt("enable"));
    }
}
