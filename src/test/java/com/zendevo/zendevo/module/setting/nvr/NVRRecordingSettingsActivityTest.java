package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
        // Pausing before handing back the result and resuming after it follows the order of a real
        // return from the picker: onActivityResult comes before onResume.
        screen.pause();
        shadowOf(recording).receiveResult(pick, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        screen.resume();
        TextView pre = recording.findViewById(R.id.tv_pre_recording);
        // The 5s can only come from the second channel's seeded preSec of 5, so seeing it proves
        // the picked channel was loaded.
        JobTestSupport.until(() -> "5s".equals(pre.getText().toString()), 20);

        SettingJobs.click(recording.findViewById(R.id.tb_recording_sound));
        // The toggle must write audio 1 to the NVR, and preSec staying 5 shows the write keeps the
        // setting's other fields.
        JobTestSupport.until(() -> nvr.setting("cmd28059@1").optInt("audio") == 1, 20);
        assertEquals(5, nvr.setting("cmd28059@1").getInt("preSec"));
    }

    @Test
    public void anHourMarkedInTheScheduleEditorIsHeldByTheNvrOnlyWhenSaved() throws Exception {
        // The first channel's recording, on no hour of the week.
        String uid = "ZDTESTNVR00000000085428H";
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(uid, nvr -> {
            nvr.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0).put(1 << 15));
            nvr.set("cmd28059", new JSONObject().put("channel", 0).put("preSec", 5).put("timeLapseSec", 10)
                    .put("audio", 0).put("schedule", new JSONArray("[0,0,0,0,0,0,0]")));
        });
        StandInDevice nvr = StandInDevice.find(uid, null, null, 0);
        JobTestSupport.show(hub);
        NVRRecordingSettingsActivity recording = Robolectric.buildActivity(NVRRecordingSettingsActivity.class,
                SettingJobs.tapWord(hub, R.string.recording_settings)).setup().get();
        // Waiting for the loaded 5s ensures the NVR's setting is in before the schedule editor is
        // opened from it.
        JobTestSupport.until(() -> "5s".equals(((TextView) recording.findViewById(R.id.tv_pre_recording)).getText().toString()), 20);
        // The same intent builds both editors below, so each starts from the setting as loaded
        // here.
        Intent edit = SettingJobs.tap(recording, R.id.timetableview);

        // Tuesday 08:00 marked for events, then back: asked to save, cancelled, the NVR's week stays empty.
        NVRRecordingScheduleActivity editor = markTuesdayEight(edit);
        SettingJobs.click(editor.findViewById(R.id.navigate_back));
        SettingJobs.click(SettingJobs.dialogWith(R.id.dialog_notice_cancel).findViewById(R.id.dialog_notice_cancel));
        assertTrue(editor.isFinishing());
        // Index 1 of the seven-entry week is Tuesday; it staying 0 after cancel shows the mark was
        // never sent.
        assertEquals(0, nvr.setting("cmd28059").getJSONArray("schedule").getLong(1));

        NVRRecordingScheduleActivity again = markTuesdayEight(edit);
        SettingJobs.tapWord(again, R.string.save);
        JobTestSupport.until(again::isFinishing, 20);
        // Two bits an hour, event 10: hour 8 of Tuesday (the grid's second day).
        assertEquals(2L << 16, nvr.setting("cmd28059").getJSONArray("schedule").getLong(1));
    }

    /** Opens the schedule editor and taps Tuesday's 08:00 in it with event picked. */
    private static NVRRecordingScheduleActivity markTuesdayEight(Intent edit) throws Exception {
        NVRRecordingScheduleActivity editor = Robolectric.buildActivity(NVRRecordingScheduleActivity.class, edit).setup().get();
        JobTestSupport.show(editor);
        // The event option must be picked before the tap, because it decides the mark the cell
        // takes.
        SettingJobs.click(editor.findViewById(R.id.rb_event));
        // The grid: a 44dp label band left and top, 7 day columns and 24 hour rows above a 10dp foot.
        View grid = editor.findViewById(R.id.timetableview);
        // The band and foot are in dp and are multiplied by the density to give pixels for the
        // tap.
        float band = 44 * grid.getResources().getDisplayMetrics().density;
        float foot = 10 * grid.getResources().getDisplayMetrics().density;
        // 1.5 column widths past the band is the middle of the second day column. For example, at
        // density 1 and a 324 px grid, each column is (324 − 44) / 7 = 40 px, so x = 44 + 60 =
        // 104, the middle of the 84–124 column.
        float x = band + (grid.getWidth() - band) / 7 * 1.5f;
        // 8.5 row heights below the band is the middle of the 08:00 row, away from its edges.
        float y = band + (grid.getHeight() - band - foot) / 24 * 8.5f;
        JobTestSupport.tapAt(grid, x, y);
        return editor;
    }
}
