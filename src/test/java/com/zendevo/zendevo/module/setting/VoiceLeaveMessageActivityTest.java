/*
 * Tests the voice message screens of a camera that takes voice messages. The hub row is found by
 * its title text through tapWord. The first test switches messages on and reopens the screen from
 * the same intent to see the switch read back. The second opens the message setting screen, grants
 * the recording permission and taps Save. It then checks the buttons of the record sheet that Save
 * shows.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceLeaveMessageActivityTest {

    @Test
    public void voiceMessagesSwitchedOnStayOnWhenTheScreenOpensAgain() throws Exception {
        // a cloud doorbell ('7' at place 20 of its uid) takes voice messages
        SettingJobs jobs = new SettingJobs("ZDTESTCAMERA0000000071AB");
        // Messages start switched off, so the switch must change them.
        jobs.device.put("LeaveMsgInfo", "enable", 0);
        // The row is tapped where it is laid out on the screen, and the tap answers the screen it
        // starts.
        Intent open = SettingJobs.tapWord(jobs.hub(), R.string.voice_leave_message_title);
        VoiceLeaveMessageActivity messages = Robolectric.buildActivity(VoiceLeaveMessageActivity.class, open).setup().get();
        JobTestSupport.until(() -> messages.findViewById(R.id.tb_voice_message).isShown(), 20);
        SettingJobs.click(messages.findViewById(R.id.tb_voice_message));
        // The settings part shows only once messages are on.
        JobTestSupport.until(() -> messages.findViewById(R.id.ll_voice_message_set).isShown(), 20);

        // A new screen from the same intent has no state of the first one, so the checked switch
        // must come from the camera.
        VoiceLeaveMessageActivity again = Robolectric.buildActivity(VoiceLeaveMessageActivity.class, open).setup().get();
        JobTestSupport.until(((Checkable) again.findViewById(R.id.tb_voice_message))::isChecked, 20);
    }

    @Test
    public void theRecordSheetShowsOnlyWhatItsCodeHandles() throws Exception {
        SettingJobs jobs = new SettingJobs("ZDTESTCAMERA0000000071AB");
        // With messages on, the setting row shows at once.
        jobs.device.put("LeaveMsgInfo", "enable", 1);
        VoiceLeaveMessageActivity messages = Robolectric.buildActivity(VoiceLeaveMessageActivity.class,
                SettingJobs.tapWord(jobs.hub(), R.string.voice_leave_message_title)).setup().get();
        JobTestSupport.until(() -> messages.findViewById(R.id.ll_voice_setting).isShown(), 20);
        VoiceMessageSettingActivity setting = Robolectric.buildActivity(VoiceMessageSettingActivity.class,
                SettingJobs.tap(messages, R.id.ll_voice_setting)).setup().get();
        // The recording permission is granted before the tap that opens the sheet.
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SettingJobs.click(setting.findViewById(R.id.btn_save));
        // the sheet records by its one button; no Cancel or Confirm that nothing handles
        Dialog sheet = SettingJobs.dialogWith(R.id.iv_record);
        assertNull(sheet.findViewById(R.id.bt_cancel));
        assertNull(sheet.findViewById(R.id.bt_confirm));
        // its recording mark shows once Record is touched, not before
        assertFalse(sheet.findViewById(R.id.iv_recording).isShown());
        // The recording mark must show after this one tap.
        SettingJobs.click(sheet.findViewById(R.id.iv_record));
        assertTrue(sheet.findViewById(R.id.iv_recording).isShown());
    }
}
