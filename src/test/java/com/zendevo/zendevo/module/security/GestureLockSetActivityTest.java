/*
 * Drives the gesture lock end to end: About's gesture switch leads to the set screen, a pattern is
 * drawn there with simulated touches, and later starts or recreations must land on
 * GestureUnlockActivity. The draw helper turns row and column pairs into touch points on a 3 by 3
 * grid. backAfterTwoMinutesAndRecreated fakes an absence of 121 seconds through
 * ZendevoApplication's foreground flag and the main looper's clock.
 */
package com.zendevo.zendevo.module.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.about.AboutActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GestureLockSetActivityTest {

    /** Drags a finger over the dots (row, column pairs) of a 3 x 3 pattern view. */
    private static void draw(View pattern, int... rowColumn) {
        // Each dot is touched at the centre of its third of the view's width, and y uses the same
        // cell size as x. For a view 300 px wide the cell is 100, so (row 1, column 2) is touched
        // at x 250, y 150.
        float cell = pattern.getWidth() / 3f;
        long down = SystemClock.uptimeMillis();
        // Steps by two over row, column pairs, so the arguments must come in pairs; an odd count
        // would read past the end. The first pair is the DOWN and the rest are MOVEs, with event
        // times down + i rising by 2 ms per dot.
        for (int i = 0; i < rowColumn.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action,
                    cell * rowColumn[i + 1] + cell / 2, cell * rowColumn[i] + cell / 2, 0));
        }
        // The UP closes the stroke at (0, 0), timed just after the last MOVE.
        pattern.dispatchTouchEvent(MotionEvent.obtain(down, down + rowColumn.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The app leaves on the screen, stays away over two minutes, and a rotation recreates the screen on the return. */
    private static Intent backAfterTwoMinutesAndRecreated(ActivityController<?> screen) {
        // Cleared before pause and stop, so the app counts as away while the screen goes into the
        // background.
        ZendevoApplication.isAppFrontGround = false;
        screen.pause().stop();
        // 121 s of main-looper time is just over two minutes; delayed work due within that time
        // runs.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        // Set back before recreate, so the rebuilt screen sees the app in front again; its next
        // started activity is what the caller checks.
        ZendevoApplication.isAppFrontGround = true;
        return shadowOf(screen.recreate().get()).getNextStartedActivity();
    }

    @Test
    public void aScreenRecreatedOnTheReturnAfterTwoMinutesAwayStillAsksForTheGesture() throws Exception {
        AboutActivity about = AboutActivityTest.about();
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        about.findViewById(R.id.tb_gesture_switch).performClick();
        GestureLockSetActivity set = Robolectric.buildActivity(GestureLockSetActivity.class,
                AccountTestSupport.next(about)).setup().get();
        // Four dots, the whole top row and then the middle of the right column; the same stroke is
        // drawn twice before the test waits for the set screen to finish.
        draw(set.findViewById(R.id.gesture_set_view), 0, 0, 0, 1, 0, 2, 1, 2);
        draw(set.findViewById(R.id.gesture_set_view), 0, 0, 0, 1, 0, 2, 1, 2);
        JobTestSupport.until(set::isFinishing, 5);

        // Both About and Main, rebuilt after the absence, must send the user to
        // GestureUnlockActivity.
        assertEquals(GestureUnlockActivity.class.getName(), backAfterTwoMinutesAndRecreated(Robolectric.buildActivity(
                AboutActivity.class, new Intent(about, AboutActivity.class)).setup()).getComponent().getClassName());
        assertEquals(GestureUnlockActivity.class.getName(), backAfterTwoMinutesAndRecreated(Robolectric.buildActivity(
                MainActivity.class, new Intent(about, MainActivity.class)).setup()).getComponent().getClassName());
    }

    @Test
    public void aGestureSetInSettingsLocksTheNextStartUntilItIsDrawn() throws Exception {
        AboutActivity about = AboutActivityTest.about();
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        about.findViewById(R.id.tb_gesture_switch).performClick();
        GestureLockSetActivity set = Robolectric.buildActivity(GestureLockSetActivity.class,
                AccountTestSupport.next(about)).setup().get();

        View pattern = set.findViewById(R.id.gesture_set_view);
        draw(pattern, 0, 0, 0, 1, 0, 2, 1, 2);
        draw(pattern, 0, 0, 0, 1, 0, 2, 1, 2);

        JobTestSupport.until(set::isFinishing, 5);
        Intent lock = JobTestSupport.splash();
        assertEquals(GestureUnlockActivity.class.getName(), lock.getComponent().getClassName());

        // At the next start a wrong pattern is refused; the one set opens the main screen.
        GestureUnlockActivity unlock = Robolectric.buildActivity(GestureUnlockActivity.class, lock).setup().get();
        JobTestSupport.show(unlock);
        View unlockPattern = unlock.findViewById(R.id.gesture_unlock_view);
        // Three dots along the bottom row, a pattern other than the one set.
        draw(unlockPattern, 2, 0, 2, 1, 2, 2);
        assertEquals(unlock.getString(R.string.hand_unlock_error),
                ((TextView) unlock.findViewById(R.id.tv_gesture_tip)).getText().toString());
        assertNull(shadowOf(unlock).getNextStartedActivity());
        draw(unlockPattern, 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
