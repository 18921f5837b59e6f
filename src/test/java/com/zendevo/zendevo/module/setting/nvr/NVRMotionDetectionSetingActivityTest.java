/*
 * Tests the NVR's motion detection screen and the area, sensitivity and schedule screens it opens,
 * each against the StandInDevice of NVRChannelInfoActivityTest.UID. openMotionDetection seeds the
 * NVR's motionDetect values and abilities before tapping the hub's row. It then waits until
 * AppGlobals.nvrs holds the config that was read, so each test starts from the NVR's own values.
 * Changes are made by taps, clicks and drags, then read back from the NVR's motionDetect setting.
 * A schedule holds one 48-bit word per day, Monday first, with bit n standing for the nth half
 * hour. Some tests run at a phone size with native graphics, so that touches land where views are
 * drawn.
 */
package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRMotionDetectionSetingActivityTest {

    /** Opens the NVR's motion detection from its settings hub, once the NVR has answered its config. */
    private static NVRMotionDetectionSetingActivity openMotionDetection() throws Exception {
        // An empty object seeds no values; the tests below treat it as the NVR's factory settings.
        return openMotionDetection(new JSONObject());
    }

    /** The same, the NVR holding these values of its motion detection (e.g. its schedule, Monday first) when asked. */
    private static NVRMotionDetectionSetingActivity openMotionDetection(JSONObject held) throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // The values are set before the row is tapped, so the screen reads them when it opens.
        nvr.set("motionDetect", held);
        // No light bits here; the helper only makes the NVR read its cameras' abilities.
        NVRNightVisionSettingActivityTest.abilities(nvr, 0);
        hub.findViewById(R.id.ly_nvr_motion_detection_hh).performClick();
        NVRMotionDetectionSetingActivity motion = Robolectric.buildActivity(NVRMotionDetectionSetingActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The screen is returned only once the NVR's answer is in the app's NVR, so callers can
        // change that config straight away.
        JobTestSupport.until(() -> AppGlobals.nvrs.get(0).getMotionDetectConfig() != null, 20);
        return motion;
    }

    @Test
    public void turningMotionDetectionOnIsHeldByTheNvr() throws Exception {
        NVRMotionDetectionSetingActivity motion = openMotionDetection();
        assertEquals("[]", JobTestSupport.deadButtons(motion).toString());
        // no switch that the screen neither finds nor sends (deadButtons passes switches over)
        for (int loose : new int[] {R.id.tb_voice_wake_up, R.id.tb_arming_enable, R.id.tb_drop_box_switch,
                R.id.tb_alarm_messages, R.id.tb_time_dst, R.id.tb_device_audio_collection}) {
            assertNull(motion.findViewById(loose));
        }
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        ToggleButton detection = motion.findViewById(R.id.tb_detection);
        detection.performClick();

        JobTestSupport.until(() -> nvr.setting("motionDetect").optInt("enable") == 1, 20);
        // The screen reads the setting back from the NVR and keeps the switch on.
        NVR shown = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        JobTestSupport.until(() -> shown.getMotionDetectConfig() != null && shown.getMotionDetectConfig().enable == 1, 20);
        // The switch is checked after the read-back, not just after the click.
        assertTrue(detection.isChecked());
    }

    @Test
    public void theAreaSensitivityAndScheduleRowsOpenTheirScreens() throws Exception {
        NVRMotionDetectionSetingActivity motion = openMotionDetection();

        // tap returns the Intent the row started, so its target is checked by class name before
        // the screen is built from it.
        Intent toArea = SettingJobs.tap(motion, R.id.ly_specify_detect_area);
        assertEquals(NVRAlarmAreaSettingActivity.class.getName(), toArea.getComponent().getClassName());
        NVRAlarmAreaSettingActivity area = Robolectric.buildActivity(NVRAlarmAreaSettingActivity.class, toArea).setup().get();
        // the area is saved on leaving; no Save shows that nothing handles
        assertFalse(area.findViewById(R.id.save).isShown());
        // nor does its hint, shown on entry, tell of one
        TextView hint = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The hint's text serves as the failure message, so a failing run shows what it said.
        assertFalse(hint.getText().toString(), hint.getText().toString().toLowerCase().contains("save"));
        // Idling the main looper runs whatever the screens have posted before the next row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        motion.findViewById(R.id.item_sensitivity).performClick();
        // getNextStartedActivity also takes the Intent off the queue, so the next Intent to be
        // read is the schedule's.
        assertEquals(NVRSesitivityActivity.class.getName(), shadowOf(motion).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // An NVR with its factory settings reports a schedule (an empty week), which the schedule screen shows.
        NVRScheduleDetectionActivity plan = Robolectric.buildActivity(NVRScheduleDetectionActivity.class,
                SettingJobs.tap(motion, R.id.rl_schedule)).setup().get();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.schedule_tabs).getVisibility());
    }

    @Test
    public void aDayTickedInTheRepeatDialogIsThatDayInTheNvrsSchedule() throws Exception {
        // Equal to (1L << 48) - 1, with the low 48 bits set.
        long allDay = 281474976710655L; // all 48 half hours
        // The string form is kept so that the wait below can tell when the NVR's schedule has
        // changed from it.
        String mondayOnly = new JSONArray().put(allDay).put(0).put(0).put(0).put(0).put(0).put(0).toString();
        NVRMotionDetectionSetingActivity motion = openMotionDetection(new JSONObject().put("schedule", new JSONArray(mondayOnly)));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        NVRScheduleDetectionActivity plan = Robolectric.buildActivity(NVRScheduleDetectionActivity.class,
                SettingJobs.tap(motion, R.id.rl_schedule)).setup().get();

        // The editor opens closed; a tap on Monday's column of the table (the week starts on Sunday on the
        // screen) opens it on Monday, whose repeat row opens the days to copy it to.
        assertEquals(View.GONE, plan.findViewById(R.id.schedule_select).getVisibility());
        SettingJobs.tapTableDay(plan.findViewById(R.id.schedule_tabs), 1);
        assertTrue(((RadioButton) plan.findViewById(R.id.cb_mon)).isChecked());
        SettingJobs.tapWord(plan, R.string.schedule_repeat);
        // dialogWith finds the open dialog that holds the Wednesday row.
        Dialog days = SettingJobs.dialogWith(R.id.repeat_wed);
        assertEquals(plan.getString(R.string.wednesday), ((TextView) days.findViewById(R.id.repeat_wed)).getText().toString());
        SettingJobs.click(days.findViewById(R.id.repeat_wed));
        SettingJobs.click(days.findViewById(R.id.dialog_btn_strong));
        SettingJobs.click(plan.findViewById(R.id.confirm));

        // The wait holds once the schedule differs from the seeded one in any way; the loop then
        // checks every day.
        JobTestSupport.until(() -> !mondayOnly.equals(nvr.setting("motionDetect").optJSONArray("schedule").toString()), 20);
        JSONArray sent = nvr.setting("motionDetect").optJSONArray("schedule");
        // With Monday at 0, Wednesday is index 2, so copying Monday's whole day to Wednesday gives
        // allDay at 0 and 2.
        long[] week = { allDay, 0, allDay, 0, 0, 0, 0 }; // Monday first, as the NVR keeps it
        for (int day = 0; day < 7; day++) {
            assertEquals(week[day], sent.optLong(day));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneEveryDayAddAndAPeriodsTimesAndDeleteAreTouchedAndTheChangedPeriodReadsBackFromTheNvr() throws Exception {
        long allDay = (1L << 48) - 1;
        // Monday first, as the NVR keeps it: Monday all day, the other days nothing.
        NVRMotionDetectionSetingActivity motion = openMotionDetection(new JSONObject().put("schedule",
                new JSONArray().put(allDay).put(0).put(0).put(0).put(0).put(0).put(0)));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        NVRScheduleDetectionActivity plan = schedule(motion);
        SettingJobs.tapTableDay(plan.findViewById(R.id.schedule_tabs), 1);
        // Sunday through Saturday are each touched where they are drawn; the last one, Saturday,
        // stays chosen for the edits that follow.
        for (int day : new int[] {R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat}) {
            RadioButton radio = plan.findViewById(day);
            JobTestSupport.tapOnScreen(plan, radio);
            assertTrue(radio.getText() + " is not chosen", radio.isChecked());
        }

        // Saturday, empty: Add gives a whole day, whose start is moved to 08:00; a second one added is deleted.
        ViewGroup rows = plan.findViewById(R.id.ll_schedule_time);
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_schedule_time_add));
        JobTestSupport.tapOnScreen(plan, rows.getChildAt(0).findViewById(R.id.tv_start_time));
        // 16 half hours from midnight is 08:00, which is picked as the new start.
        SettingJobs.chooseTime(16);
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_schedule_time_add));
        // The second period's delete is touched, and the next assertion checks that its row no
        // longer has a start time.
        JobTestSupport.tapOnScreen(plan, rows.getChildAt(1).findViewById(R.id.iv_schecule_time_delete));
        assertNull(rows.getChildAt(1).findViewById(R.id.tv_start_time));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.confirm));
        // Clearing the low 16 bits of allDay, the half hours from 00:00 to 08:00, leaves 08:00 to
        // 24:00.
        long morningOn = allDay & ~((1L << 16) - 1); // 08:00 to 24:00
        // With Monday first, index 5 is Saturday; Monday at index 0 must stay whole.
        JobTestSupport.until(() -> nvr.setting("motionDetect").optJSONArray("schedule").optLong(5) == morningOn, 10);
        assertEquals(allDay, nvr.setting("motionDetect").optJSONArray("schedule").optLong(0));

        // Opened again, the schedule is read back from the NVR.
        motion = Robolectric.buildActivity(NVRMotionDetectionSetingActivity.class, motion.getIntent()).setup().get();
        JobTestSupport.until(() -> AppGlobals.nvrs.get(0).getMotionDetectConfig() != null, 10);
        NVRScheduleDetectionActivity again = schedule(motion);
        // Column 6 is Saturday, since the table starts on Sunday.
        SettingJobs.tapTableDay(again.findViewById(R.id.schedule_tabs), 6);
        ViewGroup shown = again.findViewById(R.id.ll_schedule_time);
        assertEquals("08:00", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_start_time)).getText().toString());
        // textView2 shows the period's end.
        assertEquals("24:00", ((TextView) shown.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void aScheduleLeftWithoutConfirmingShowsTheSameDaysWhenOpenedAgain() throws Exception {
        long allDay = (1L << 48) - 1;
        // Monday first, as the NVR keeps it: Monday all day, the other days nothing.
        NVRMotionDetectionSetingActivity motion = openMotionDetection(new JSONObject().put("schedule",
                new JSONArray().put(allDay).put(0).put(0).put(0).put(0).put(0).put(0)));
        // The schedule screen is finished without Confirm, and the looper is idled so that its
        // leaving runs.
        schedule(motion).finish();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened a second time from the same motion screen, Monday must still show its one period
        // from 00:00 to 24:00.
        NVRScheduleDetectionActivity again = schedule(motion);
        SettingJobs.tapTableDay(again.findViewById(R.id.schedule_tabs), 1);
        ViewGroup shown = again.findViewById(R.id.ll_schedule_time);
        // The row count and the start view are checked first, so a missing period fails here
        // rather than as a null pointer below.
        assertTrue(shown.getChildCount() > 0 && shown.getChildAt(0).findViewById(R.id.tv_start_time) != null);
        assertEquals("00:00", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("24:00", ((TextView) shown.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
    }

    /** The motion detection's schedule row touched, its schedule laid out at the window's size. */
    private static NVRScheduleDetectionActivity schedule(NVRMotionDetectionSetingActivity motion) throws Exception {
        // The row is touched at its place on the screen rather than clicked, so it must be where
        // it is drawn.
        JobTestSupport.tapOnScreen(motion, motion.findViewById(R.id.rl_schedule));
        NVRScheduleDetectionActivity plan = Robolectric.buildActivity(NVRScheduleDetectionActivity.class,
                shadowOf(motion).getNextStartedActivity()).setup().get();
        JobTestSupport.layOutAtWindowSize(plan);
        return plan;
    }

    @Test
    public void aFactorySetNvrKeepsAHighSensitivityInItsAreas() throws Exception {
        NVRMotionDetectionSetingActivity motion = openMotionDetection();
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // Each screen is shown before a row or word on it is tapped.
        JobTestSupport.show(motion);
        NVRSesitivityActivity sensitivity = Robolectric.buildActivity(NVRSesitivityActivity.class,
                SettingJobs.tap(motion, R.id.item_sensitivity)).setup().get();
        JobTestSupport.show(sensitivity);
        SettingJobs.tapWord(sensitivity, R.string.lbl_high);
        // Picking a level closes the screen; the NVR is read only after that.
        JobTestSupport.until(sensitivity::isFinishing, 20);

        // The NVR holds its whole picture, the factory's area, at high sensitivity (2).
        assertEquals(2, nvr.setting("motionDetect").getInt("sensitivity"));
        // An area of 10 rows, the whole picture as the factory holds it, is sent along with the
        // level.
        assertEquals(10, nvr.setting("motionDetect").getJSONArray("area").length());
        // Reopened, the screen must mark High from the level now held.
        sensitivity = Robolectric.buildActivity(NVRSesitivityActivity.class,
                SettingJobs.tap(motion, R.id.item_sensitivity)).setup().get();
        assertEquals(View.VISIBLE, sensitivity.findViewById(R.id.iv_sensitivity_high_check).getVisibility());
    }

    @Test
    public void backingOutOfTheSensitivityKeepsItAndALowOneIsThenHeldByTheNvr() throws Exception {
        // The NVR detects in its whole picture (an area of 10 rows of bits) at high sensitivity (2).
        JSONArray area = new JSONArray();
        for (int row = 0; row < 10; row++) {
            // 1023 sets bits 0 to 9, which are all ten columns of a row.
            area.put(1023);
        }
        NVRMotionDetectionSetingActivity motion = openMotionDetection(new JSONObject().put("sensitivity", 2).put("area", area));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        JobTestSupport.show(motion);
        NVRSesitivityActivity sensitivity = Robolectric.buildActivity(NVRSesitivityActivity.class,
                SettingJobs.tap(motion, R.id.item_sensitivity)).setup().get();
        assertEquals(View.VISIBLE, sensitivity.findViewById(R.id.iv_sensitivity_high_check).getVisibility());
        JobTestSupport.show(sensitivity);
        SettingJobs.tapWord(sensitivity, R.string.btn_return);
        // Return closes the screen at once, and the NVR's level stays at 2.
        assertTrue(sensitivity.isFinishing());
        assertEquals(2, nvr.setting("motionDetect").getInt("sensitivity"));

        sensitivity = Robolectric.buildActivity(NVRSesitivityActivity.class,
                SettingJobs.tap(motion, R.id.item_sensitivity)).setup().get();
        JobTestSupport.show(sensitivity);
        SettingJobs.tapWord(sensitivity, R.string.lbl_low);
        JobTestSupport.until(sensitivity::isFinishing, 20);
        // The low level, 0, reaches the NVR once the screen has closed.
        assertEquals(0, nvr.setting("motionDetect").getInt("sensitivity"));
    }

    @Test
    public void aConfigHoldingAreasInBothFormsShowsTheLevelThatSaveWrites() throws Exception {
        // Only sensitivity 2 is seeded; the NVR's other values stay its own.
        NVRMotionDetectionSetingActivity motion = openMotionDetection(new JSONObject().put("sensitivity", 2));
        // A config read earlier in the other form still holds an enabled area at low (0).
        com.ellara.sdk.ipc.MotionDetectConfig.AreaInfo earlier = new com.ellara.sdk.ipc.MotionDetectConfig.AreaInfo();
        earlier.enable = 1;
        // The config's area_object is replaced after it has been read, so both forms are present
        // when the sensitivity screen opens.
        AppGlobals.nvrs.get(0).getMotionDetectConfig().area_object = new com.ellara.sdk.ipc.MotionDetectConfig.AreaInfo[] {earlier};
        NVRSesitivityActivity sensitivity = Robolectric.buildActivity(NVRSesitivityActivity.class,
                SettingJobs.tap(motion, R.id.item_sensitivity)).setup().get();
        // High must show, the level of the seeded sensitivity, not the earlier area's low.
        assertEquals(View.VISIBLE, sensitivity.findViewById(R.id.iv_sensitivity_high_check).getVisibility());
    }

    @Test
    public void anAreaMovedOneCellRightKeepsItsSizeInTheNvr() throws Exception {
        // The NVR detects in rows 3 to 5, columns 2 to 4 (bits 2, 3 and 4) of its grid of 10 by 10 cells.
        JSONArray area = new JSONArray(new int[] {0, 0, 0, 28, 28, 28, 0, 0, 0, 0});
        NVRMotionDetectionSetingActivity motion = openMotionDetection(new JSONObject().put("rowNumber", 10)
                .put("colNumber", 10).put("area", area));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        NVRAlarmAreaSettingActivity screen = Robolectric.buildActivity(NVRAlarmAreaSettingActivity.class,
                SettingJobs.tap(motion, R.id.ly_specify_detect_area)).setup().get();
        JobTestSupport.show(screen);
        CropImageView grid = screen.findViewById(R.id.cropImageView);
        // The wait holds until the grid has a frame, so its size is known before the drag.
        JobTestSupport.until(() -> !grid.getFrameRect().isEmpty(), 20);

        // The user drags the area by its middle one cell to the right, and leaves.
        float cellW = grid.getWidth() / 10f;
        float cellH = grid.getHeight() / 10f;
        // 3.5 cells across and 4.5 down is the middle of the area's centre cell (column 3, row 4);
        // the move is exactly one cell width to the right.
        touch(grid, MotionEvent.ACTION_DOWN, 3.5f * cellW, 4.5f * cellH);
        touch(grid, MotionEvent.ACTION_MOVE, 4.5f * cellW, 4.5f * cellH);
        touch(grid, MotionEvent.ACTION_UP, 4.5f * cellW, 4.5f * cellH);
        // Going back saves the area, because the screen has no Save.
        screen.getOnBackPressedDispatcher().onBackPressed();

        // Rows 3 to 5 now hold columns 3 to 5: still three cells wide and three high.
        JobTestSupport.until(screen::isFinishing, 20);
        // 56 is 8 + 16 + 32, that is bits 3 to 5: the same three columns moved one to the right.
        assertEquals(new JSONArray(new int[] {0, 0, 0, 56, 56, 56, 0, 0, 0, 0}).toString(),
                nvr.setting("motionDetect").getJSONArray("area").toString());
    }

    /**
     * Sends one touch at view coordinates straight to the view, with metaState 0, then recycles
     * the event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
