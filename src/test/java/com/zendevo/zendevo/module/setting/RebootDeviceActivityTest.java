/*
 * Checks the reboot screen against a fake camera. An immediate reboot confirmed in a dialog must
 * bump the fake's reboot count. An automatic reboot schedule chosen on the repeat-time screen must
 * be read back as on when the reboot screen is built again from the same intent.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RebootDeviceActivityTest {

    @Test
    public void confirmingRebootNowRebootsTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        RebootDeviceActivity reboot = Robolectric.buildActivity(RebootDeviceActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_reboot_device)).setup().get();
        SettingJobs.click(reboot.findViewById(R.id.btn_log_camera_event_3));
        // Reboot now asks first; the dialog holding btn_confirm is found and its confirm tapped.
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));

        JobTestSupport.until(() -> jobs.device.reboots == 1, 20);
        // Exactly one reboot is expected at this point, so a repeated command seen by then fails
        // here.
        assertEquals(1, jobs.device.reboots);
    }

    @Test
    public void monthlyAutomaticRebootIsShownWhenTheScreenOpensAgain() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[1] bit 31: the camera reboots itself on a schedule
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(1L << 31).put(0).put(0));
        Intent open = SettingJobs.tap(jobs.hub(), R.id.ly_reboot_device);
        RebootDeviceActivity reboot = Robolectric.buildActivity(RebootDeviceActivity.class, open).setup().get();
        // The screen reads the schedule behind its loading dialog, which holds a user's touches until the answer came.
        JobTestSupport.until(() -> reboot.findViewById(R.id.tb_auto_reboot).isShown()
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()), 20);
        SettingJobs.click(reboot.findViewById(R.id.tb_auto_reboot));
        // Switching the toggle on is what brings up the repeat-time button.
        JobTestSupport.until(() -> reboot.findViewById(R.id.btn_open_doorbell_repeat_time).isShown(), 20);
        DoorbellRepeatTimeActivity repeat = Robolectric.buildActivity(DoorbellRepeatTimeActivity.class,
                SettingJobs.tap(reboot, R.id.btn_open_doorbell_repeat_time)).setup().get();
        ListView days = repeat.findViewById(R.id.listview);
        // Showing lays out the list so getChildAt returns a row view to click.
        JobTestSupport.show(repeat);
        days.performItemClick(days.getChildAt(1), 1, 1);
        // Picking a row closes the repeat screen, which marks the choice as made.
        JobTestSupport.until(repeat::isFinishing, 20);

        // Reusing the first intent builds a fresh screen, whose toggle and repeat text are then
        // checked.
        RebootDeviceActivity again = Robolectric.buildActivity(RebootDeviceActivity.class, open).setup().get();
        JobTestSupport.until(((Checkable) again.findViewById(R.id.tb_auto_reboot))::isChecked, 20);
        assertEquals(again.getString(R.string.reboot_device_tv_repeat), ((TextView) again.findViewById(R.id.tv_repeat)).getText().toString());
    }
}
