package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class PlaybackManageActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSdTabListsTheRecordingsOnTheCamerasCard() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        camera.put("devState", "isExist", 1); // a card is in the camera
        camera.addRecord(0, today + 60, today + 120, 0);
        camera.addRecord(0, today + 600, today + 660, 1);
        MainActivity main = LiveJobs.home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();

        live.findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class, next).setup().get();
        playback.findViewById(R.id.rb_title_right).performClick();

        JobTestSupport.until(() -> {
            ListView records = playback.findViewById(R.id.lv_sdvideo);
            return records != null && records.getAdapter() != null && records.getAdapter().getCount() == 2;
        }, 30);

        // the cloud tab of the title brings the cloud page back
        ViewPager pages = playback.findViewById(R.id.vp_playback_manage);
        assertEquals(1, pages.getCurrentItem());
        playback.findViewById(R.id.rb_title_left).performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
