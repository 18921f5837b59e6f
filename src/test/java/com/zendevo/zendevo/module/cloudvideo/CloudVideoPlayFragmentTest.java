package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudVideoPlayFragmentTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutACloudPlanTheCardsRecordingsOpenThePurchasePage() throws Exception {
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();

        Intent next = LiveJobs.tapCard(main, R.id.item_camera_view_record);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("redirectUrl"));
    }
}
