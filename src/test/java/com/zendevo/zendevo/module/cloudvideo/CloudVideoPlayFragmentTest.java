package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.CommonUtils;
import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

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

    @Test
    public void withACloudPlanTheCloudTabListsTheCamerasRecordingsAndPlaysThePickedOne() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        CloudServer.grant(camera.mac, "S", 30);
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        String first = CloudServer.record(camera.mac, today + 60, today + 120, 0);
        CloudServer.record(camera.mac, today + 600, today + 660, 1);
        MainActivity main = LiveJobs.home();
        JobTestSupport.until(() -> CommonUtils.findDeviceByMac(camera.mac).getUsingCloudService() != null, 30);

        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class,
                LiveJobs.tapCard(main, R.id.item_camera_view_record)).setup().get();
        ListView records = playback.findViewById(R.id.lv_cloud_video_list);
        JobTestSupport.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 30);
        int pick = ((FosVideo) records.getAdapter().getItem(0)).getStartTime() == today + 60 ? 0 : 1;
        records.performItemClick(records.getChildAt(pick), pick, pick);

        // The player reads the picked recording from the cloud: its minute, and the camera's H.264 video
        // (no decoder plays it here).
        Player player = ((FosCloudVideoView) playback.findViewById(R.id.videoView)).getPlayer();
        JobTestSupport.until(() -> player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/record/" + first + ".m3u8")
                && player.getDuration() == 60000 && player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO), 30);
    }
}
