package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRRecordingSettingsActivityTest {

    @Test
    public void theSecondChannelPickedFromTheListShowsItsRecordingAndTakesItsSound() throws Exception {
        // The NVR can set its channels' recording (ability word 4, bit 15), and holds 5 s of pre-recording for the
        // camera on its second channel, without sound.
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID, nvr -> {
            nvr.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0).put(1 << 15));
            nvr.set("cmd28059@1", new JSONObject().put("channel", 1).put("preSec", 5).put("timeLapseSec", 10)
                    .put("audio", 0).put("schedule", new JSONArray().put(0).put(0).put(0).put(0).put(0).put(0).put(0)));
        });
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        JobTestSupport.show(hub);
        ActivityController<NVRRecordingSettingsActivity> screen = Robolectric.buildActivity(
                NVRRecordingSettingsActivity.class, SettingJobs.tapWord(hub, R.string.recording_settings)).setup();
        NVRRecordingSettingsActivity recording = screen.get();
        JobTestSupport.show(recording);

        Intent pick = SettingJobs.tapWord(recording, R.string.s_channel);
        NVRChannelActivity channels = Robolectric.buildActivity(NVRChannelActivity.class, pick).setup().get();
        ListView list = channels.findViewById(R.id.listview);
        assertEquals(nvr.channels, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        screen.pause();
        shadowOf(recording).receiveResult(pick, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        screen.resume();
        TextView pre = recording.findViewById(R.id.tv_pre_recording);
        JobTestSupport.until(() -> "5s".equals(pre.getText().toString()), 20);

        SettingJobs.click(recording.findViewById(R.id.tb_recording_sound));
        JobTestSupport.until(() -> nvr.setting("cmd28059@1").optInt("audio") == 1, 20);
        assertEquals(5, nvr.setting("cmd28059@1").getInt("preSec"));
    }
}
