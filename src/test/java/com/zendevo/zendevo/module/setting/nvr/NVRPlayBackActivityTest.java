package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NVRPlayBackActivityTest {

    @Test
    public void anNvrsPlaybackListsTheShownDaysRecordingsOfTheChosenChannel() throws Exception {
        // An NVR with 42 at its uid's places 20-21 (not of the kinds 428H, 428F...) plays back on this screen.
        Intent next = NVRSDPlayBackTimeLineActivityTest.playbackFromLive("ZDTESTNVR0000000000142AB");
        assertEquals(NVRPlayBackActivity.class.getName(), next.getComponent().getClassName());
        NVRPlayBackActivity playback = Robolectric.buildActivity(NVRPlayBackActivity.class, next).setup().get();
        ListView records = playback.findViewById(R.id.lv_sdvideo_nvr);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);

        playback.findViewById(R.id.tv_channel_nvr).performClick();
        ListView channels = playback.findViewById(R.id.lv_sdtype_nvr);
        shadowOf(channels).performItemClick(1);
        JobTestSupport.until(() -> records.getAdapter().getCount() == 1, 30);
    }
}
