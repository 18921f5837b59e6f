package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudVideoPlayFragmentTest {

    @Test
    public void withoutACloudPlanTheCardsRecordingsOpenThePurchasePage() throws Exception {
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();

        Intent next = LiveJobs.tapCard(main, R.id.item_camera_view_record);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("redirectUrl"));
    }
}
