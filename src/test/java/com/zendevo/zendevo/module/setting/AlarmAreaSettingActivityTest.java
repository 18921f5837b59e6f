package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IntelligentDetectionActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp", shadows = LiveJobs.DrawableTextureView.class)
public class AlarmAreaSettingActivityTest {

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawingAnAreaOverTheLivePictureSavesItInTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[3] bit 17 clear: the camera takes a motion area, on a grid of 10 by 10 cells; none is marked yet.
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0));
        jobs.device.set("motionDetect", new JSONObject().put("enable", 1).put("rowNumber", 10).put("colNumber", 10)
                .put("area", new JSONArray(new int[10])));
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(jobs.main).setHardDecodeOpen(false);
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentDetectionActivity motion = Robolectric.buildActivity(IntelligentDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_motion_detect_area)).setup().get();
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        Intent open = SettingJobs.tap(motion, R.id.ly_specify_detect_area);
        AlarmAreaSettingActivity area = Robolectric.buildActivity(AlarmAreaSettingActivity.class, open).setup().get();
        // The first opening shows the hint on marking the area; a touch on it closes it.
        assertNotNull(hint());
        touchHint();
        assertNull(hint());
        LiveJobs.showOnScreen(area.findViewById(R.id.live_surface_view));

        // After the first live frame the camera's area loads: it has none, so the user is asked to draw one.
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.dialog_msg_describe) != null, 30);
        SettingJobs.click(SettingJobs.dialogWith(R.id.dialog_msg_describe).findViewById(R.id.dialog_msg_btn));
        // The finger goes down in cell (row 2, column 3) and is lifted in cell (row 6, column 5).
        CropImageView grid = area.findViewById(R.id.cropImageView);
        float cellW = grid.getWidth() / 10f;
        float cellH = grid.getHeight() / 10f;
        touch(grid, MotionEvent.ACTION_DOWN, 3.4f * cellW, 2.4f * cellH);
        touch(grid, MotionEvent.ACTION_MOVE, 4.5f * cellW, 4.5f * cellH);
        touch(grid, MotionEvent.ACTION_MOVE, 5.6f * cellW, 6.6f * cellH);
        touch(grid, MotionEvent.ACTION_UP, 5.6f * cellW, 6.6f * cellH);
        SettingJobs.click(area.findViewById(R.id.btn_navigate_left));

        // Rows 2 to 6 hold columns 3 to 5 (bits 3, 4 and 5 of each row).
        JobTestSupport.until(area::isFinishing, 20);
        assertEquals(new JSONArray(new int[]{0, 0, 56, 56, 56, 56, 56, 0, 0, 0}).toString(),
                jobs.device.setting("motionDetect").getJSONArray("area").toString());

        // The next opening shows no hint; the help corner shows it again.
        AlarmAreaSettingActivity again = Robolectric.buildActivity(AlarmAreaSettingActivity.class, open).setup().get();
        assertNull(hint());
        JobTestSupport.tapOnScreen(again, again.findViewById(R.id.ly_comment_right));
        assertNotNull(hint());
    }

    /** The hint of the area screens (a WaitingDialog) that shows, null when none does. */
    static Dialog hint() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof WaitingDialog && d.isShowing())
                .findFirst().orElse(null);
    }

    /** A finger on the middle of the hint. */
    static void touchHint() {
        View hint = hint().getWindow().getDecorView();
        JobTestSupport.tapAt(hint, hint.getWidth() / 2f, hint.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
