package com.zendevo.zendevo.module.ringbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ZendevoRingBellActivityTest {

    @Test
    public void aChimeOnlyAccountOpensItsChimeFromTheDeviceTabAndSetsItsRingDurationOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // The account has a chime and nothing else.
        String ivid = CloudServer.ringbell("ann@mail.test", "0062AA0B0C0D", "chime-b1", "Door chime",
                "{\"ring_setting\":{\"volume\":60,\"time\":5},\"nightlight_switch\":0,\"promptlight_enable\":1}");

        ActivityController<ZendevoRingBellActivity> chime = openChime();
        TextView duration = chime.get().findViewById(R.id.tvRingtoneDuration);
        JobTestSupport.until(() -> "5s".equals(duration.getText().toString()), 30);
        chime.get().findViewById(R.id.ly_rings_duration).performClick();

        RingBellDurationActivity times = Robolectric.buildActivity(RingBellDurationActivity.class,
                shadowOf(chime.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list runs 3s, 4s, 5s, ...: the chime's 5 seconds are marked, and the user picks 4 seconds.
        ListView list = times.findViewById(R.id.listview);
        assertTrue(list.getChildAt(2).findViewById(R.id.tv_type_name).isSelected());
        shadowOf(list).performItemClick(1);
        JobTestSupport.until(times::isFinishing, 30);

        JSONObject ring = new JSONObject(JobTestSupport.gateway("service=iot_app.get_dev_properties&ivid=" + ivid
                + "&openId=" + openId)).getJSONObject("data").getJSONObject("ring_setting");
        assertEquals(4, ring.getInt("time"));
        assertEquals(60, ring.getInt("volume"));
        chime.pause().resume();
        assertEquals("4s", duration.getText().toString());
    }

    /** Logs ann in and opens her one chime, "Door chime", from the device tab. */
    static ActivityController<ZendevoRingBellActivity> openChime() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> AppGlobals.groupItems.size() == 1 && main.findViewById(R.id.tv_head_device) != null, 30);
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.device_name_tv) != null, 30);
        TextView name = main.findViewById(R.id.device_name_tv);
        assertEquals("Door chime", name.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ((View) name.getParent()).performClick();
        return Robolectric.buildActivity(ZendevoRingBellActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }
}
