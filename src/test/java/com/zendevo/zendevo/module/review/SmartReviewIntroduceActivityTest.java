package com.zendevo.zendevo.module.review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartReviewIntroduceActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheSubscriptionSmartReviewOffersTheSubscribePage() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();

        playback.findViewById(R.id.btn_navigate_right).performClick();
        Intent next = shadowOf(playback).getNextStartedActivity();
        assertEquals(SmartReviewIntroduceActivity.class.getName(), next.getComponent().getClassName());
        SmartReviewIntroduceActivity intro = Robolectric.buildActivity(SmartReviewIntroduceActivity.class, next).setup().get();

        intro.findViewById(R.id.btn_subscribe).performClick();
        assertEquals(ThirdWebActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
