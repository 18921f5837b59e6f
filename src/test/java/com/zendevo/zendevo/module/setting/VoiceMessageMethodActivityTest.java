package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageMethodActivityTest {

    @Test
    public void theImmediatelyRowBecomesTheChosenMethod() throws Exception {
        SettingJobs jobs = new SettingJobs();
        VoiceLeaveMessageActivity messages = Robolectric.buildActivity(VoiceLeaveMessageActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_leave_message)).setup().get();
        VoiceMessageMethodActivity method = Robolectric.buildActivity(VoiceMessageMethodActivity.class,
                SettingJobs.tap(messages, R.id.ll_message_method)).setup().get();

        SettingJobs.click(method.findViewById(R.id.ly_message_immediately));

        assertEquals(View.VISIBLE, method.findViewById(R.id.iv_message_immediately_check).getVisibility());
        assertEquals(View.INVISIBLE, method.findViewById(R.id.iv_message_missed_check).getVisibility());
    }
}
