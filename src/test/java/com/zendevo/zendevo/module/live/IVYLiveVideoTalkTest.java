/*
 * Checks push-to-talk on the live view: while the talk button is held down, microphone audio
 * reaches the camera and the talk indicator shows, and letting go hides the indicator. The
 * microphone permission is granted before the live view is built.
 */
package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoTalkTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdingTalkSendsTheMicrophoneToTheCamera() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IVYLiveVideoActivity live = LiveJobs.live();
        View talk = live.findViewById(R.id.ib_menu_talk);

        // A raw ACTION_DOWN inside the button at (5,5), with down and event times both now, starts
        // the hold; no ACTION_UP follows until the checks below are done.
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Waits until the camera has counted at least one byte of talk audio, with 20 as the limit
        // given to until.
        JobTestSupport.until(() -> camera.talkBytes > 0, 20);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_talk_indicator).getVisibility());

        // ACTION_UP ends the hold, and the indicator is checked at once, with no wait.
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, live.findViewById(R.id.ll_talk_indicator).getVisibility());
    }
}
