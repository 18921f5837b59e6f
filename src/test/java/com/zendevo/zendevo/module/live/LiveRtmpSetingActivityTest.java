package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class LiveRtmpSetingActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoRtmpTargetsAddedFromTheLiveViewAreStoredOnTheCameraAndListed() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        // Laid out at the phone's size (320x470dp), the RTMP entry can be brought on screen under the video.
        View rtmp = live.findViewById(R.id.tv_live_video_rtmp_seting);
        JobTestSupport.layOutAtWindowSize(live);
        assertTrue(JobTestSupport.broughtOnScreen(rtmp));
        rtmp.performClick();
        ActivityController<LiveRtmpSetingActivity> list = Robolectric.buildActivity(LiveRtmpSetingActivity.class,
                shadowOf(live).getNextStartedActivity()).setup();
        ListView rows = list.get().findViewById(R.id.listview);

        add(list, "Stream", "rtmp://live.example.test/app");
        JobTestSupport.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 20);
        // the second target takes the next slot and the first one stays
        add(list, "Backup", "rtmp://backup.example.test/app");
        JobTestSupport.until(() -> rows.getAdapter().getCount() == 2, 20);
        // with targets listed, the empty list's picture is not shown under them
        assertFalse(list.get().findViewById(R.id.iv_no_data).isShown());
        assertEquals("rtmp://live.example.test/app",
                camera.setting("RtmpConfig").getJSONArray("list").getJSONObject(0).getString("url"));
        assertEquals("rtmp://backup.example.test/app",
                camera.setting("RtmpConfig").getJSONArray("list").getJSONObject(1).getString("url"));
    }

    /** Taps the list's add button, fills the target's name and address, saves, and comes back to the list. */
    private static void add(ActivityController<LiveRtmpSetingActivity> list, String name, String url) throws Exception {
        SettingJobs.click(list.get().findViewById(R.id.ly_navigate_rightselect_pic));
        LiveRtmpDetailsActivity details = Robolectric.buildActivity(LiveRtmpDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) details.findViewById(R.id.et_rtmp_name)).setText(name);
        ((EditText) details.findViewById(R.id.et_rtmp_url)).setText(url);
        SettingJobs.click(details.findViewById(R.id.ly_navigate_save));
        JobTestSupport.until(details::isFinishing, 20);
        list.pause().resume();
    }
}
