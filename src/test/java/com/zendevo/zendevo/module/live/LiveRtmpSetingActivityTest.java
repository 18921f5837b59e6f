package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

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
    public void anRtmpTargetAddedFromTheLiveViewIsStoredOnTheCameraAndListed() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        live.findViewById(R.id.tv_live_video_rtmp_seting).performClick();
        ActivityController<LiveRtmpSetingActivity> list = Robolectric.buildActivity(LiveRtmpSetingActivity.class,
                shadowOf(live).getNextStartedActivity()).setup();

        list.get().findViewById(R.id.ly_navigate_rightselect_pic).performClick();
        LiveRtmpDetailsActivity details = Robolectric.buildActivity(LiveRtmpDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) details.findViewById(R.id.et_rtmp_name)).setText("Stream");
        ((EditText) details.findViewById(R.id.et_rtmp_url)).setText("rtmp://live.example.test/app");
        details.findViewById(R.id.ly_navigate_save).performClick();
        JobTestSupport.until(details::isFinishing, 20);
        assertEquals("rtmp://live.example.test/app",
                camera.setting("RtmpConfig").getJSONArray("list").getJSONObject(0).getString("url"));

        list.pause().resume();
        ListView rows = list.get().findViewById(R.id.listview);
        JobTestSupport.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 20);
    }
}
