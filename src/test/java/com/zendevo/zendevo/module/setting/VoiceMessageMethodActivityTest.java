/*
 * Opens the screen for choosing how voice messages are played, through the hub and the voice
 * message screen. It checks that no button on the screen is dead. Tapping the one row that shows
 * "immediately" must move the check mark to that row.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.LiveJobs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageMethodActivityTest {

    /**
     * A fixed phone size and native graphics give the views real sizes, which the on-screen tap
     * needs.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theImmediatelyRowBecomesTheChosenMethod() throws Exception {
        SettingJobs jobs = new SettingJobs();
        VoiceLeaveMessageActivity messages = Robolectric.buildActivity(VoiceLeaveMessageActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_leave_message)).setup().get();
        VoiceMessageMethodActivity method = Robolectric.buildActivity(VoiceMessageMethodActivity.class,
                SettingJobs.tap(messages, R.id.ll_message_method)).setup().get();

        // JobTestSupport.deadButtons must find none on the method screen.
        assertEquals(List.of(), JobTestSupport.deadButtons(method));
        ArrayList<View> immediately = LiveJobs.shownWith(method, method.getString(R.string.voice_message_method_immediately));
        // Exactly one view may show the text, so the tap below cannot hit a different one.
        assertEquals(1, immediately.size());
        JobTestSupport.tapOnScreen(method, immediately.get(0));

        // Only the chosen row's check mark is visible; the missed row's mark is invisible, not
        // gone.
        assertEquals(View.VISIBLE, method.findViewById(R.id.iv_message_immediately_check).getVisibility());
        assertEquals(View.INVISIBLE, method.findViewById(R.id.iv_message_missed_check).getVisibility());
    }
}
