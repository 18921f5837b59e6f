/*
 * Picks a notification ringtone for a doorbell reached through the hub and its ringtones screen.
 * The notification screen is then built again from the same intent and is expected to mark the
 * chosen row.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CommentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingNotificationSettingActivityTest {

    @Test
    public void theRingtoneChosenForTheDoorbellsMessagesIsMarkedWhenTheScreenOpensAgain() throws Exception {
        // a cloud doorbell ('7' at place 20 of its uid) has ringtones
        SettingJobs jobs = new SettingJobs("ZDTESTCAMERA0000000071AB");
        RingtonesActivity ringtones = Robolectric.buildActivity(RingtonesActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_ringtone)).setup().get();
        Intent open = SettingJobs.tap(ringtones, R.id.button_ringtone_notification);
        RingNotificationSettingActivity tones = Robolectric.buildActivity(RingNotificationSettingActivity.class, open)
                .setup().get();
        ListView list = tones.findViewById(R.id.listview);
        // Showing lays the list out so getChildAt(3) is a real row.
        JobTestSupport.show(tones);
        list.performItemClick(list.getChildAt(3), 3, 3);
        // The tap's effect is read from the adapter's CommentInfo items, whose isCheck flag marks
        // the chosen tone.
        JobTestSupport.until(() -> ((CommentInfo) list.getAdapter().getItem(3)).isCheck(), 20);

        RingNotificationSettingActivity again = Robolectric.buildActivity(RingNotificationSettingActivity.class, open)
                .setup().get();
        ListView shown = again.findViewById(R.id.listview);
        JobTestSupport.until(() -> ((CommentInfo) shown.getAdapter().getItem(3)).isCheck(), 20);
        // Row 0 left unmarked shows that only row 3 carries the mark, not both.
        assertFalse(((CommentInfo) shown.getAdapter().getItem(0)).isCheck());
    }
}
