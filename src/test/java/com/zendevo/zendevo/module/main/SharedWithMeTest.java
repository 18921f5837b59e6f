package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.live.NVRLiveVideoActivity3Test;
import com.zendevo.zendevo.module.live.ShareNVRLiveVideoActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class SharedWithMeTest {

    /** Ann's NVR shared by her with Bob (the share's params, as her share screen sends them); Bob logged in, its card listed. */
    private static MainActivity sharedWithBob(String share) throws Exception {
        String url = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice nvr = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVR00000000001428H", "Garage NVR");
        read(url + "/gateway?service=user.regist_v2&username=bob%40mail.test&password=Secret456");
        String[] mails = CloudServer.outbox().split("\n");
        Matcher link = Pattern.compile("(http\\S+/page/activate\\S+)").matcher(mails[mails.length - 1]);
        assertTrue(link.find());
        read(link.group(1));
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=ann%40mail.test&password=Secret123"))
                .getJSONObject("data").getString("openId");
        read(url + "/gateway?service=share-device.add-shareuser&openId=" + openId + "&mac=" + nvr.mac
                + "&userEmail=bob%40mail.test&userName=Bob" + share);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("bob@mail.test", "Secret456")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.nvr_address_text) != null, 30);
        return main;
    }

    @Test
    public void anNvrSharedWithMeIsListedAsSharedWithItsValidity() throws Exception {
        // Ann shares the NVR with Bob for 7 days, as her share screen asks the cloud to.
        MainActivity main = sharedWithBob("&role=7");

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        assertEquals("Garage NVR", ((TextView) list.findViewById(R.id.nvr_address_text)).getText().toString());
        TextView validity = list.findViewById(R.id.nvr_icon_text_message);
        assertEquals(main.getString(R.string.shared_left_days_validity, "7", main.getString(R.string.days)),
                validity.getText().toString());
    }

    @Test
    public void anNvrSharedToWatchOnlyShowsItsPlaybackButNoControlsInItsLiveView() throws Exception {
        // Ann lets Bob watch the recordings but not control the NVR (the rights go as sharedBy).
        MainActivity main = sharedWithBob("&role=0&sharedBy="
                + URLEncoder.encode("{\"pushMsg\":true,\"controlDev\":false,\"viewVideo\":true}", "UTF-8"));
        ShareNVRLiveVideoActivity live = playing(main);
        JobTestSupport.until(() -> live.findViewById(R.id.ib_menu_capture_nvr).getVisibility() == View.GONE, 20);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ib_playback).getVisibility());

        // The playback under the playing channel, on a phone's screen, opens the NVR's recordings.
        JobTestSupport.layOutAtWindowSize(live);
        assertTrue(JobTestSupport.broughtOnScreen(live.findViewById(R.id.ib_playback)));
        SettingJobs.click(live.findViewById(R.id.ib_playback));
        assertEquals(NVRSDPlayBackTimeLineActivity.class.getName(),
                shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    /** In the default graphics mode: with native graphics the channel's video gets no valid surface to play on. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aSnapshotOfASharedNvrsChannelIsSavedOnThePhone() throws Exception {
        // Ann lets Bob control the NVR too.
        ShareNVRLiveVideoActivity live = playing(sharedWithBob("&role=0&sharedBy="
                + URLEncoder.encode("{\"pushMsg\":true,\"controlDev\":true,\"viewVideo\":true}", "UTF-8")));

        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_menu_capture_nvr));
        JobTestSupport.until(() -> NVRLiveVideoActivity3Test.snapshots().length == 1, 20);
    }

    /** On a phone, Full screen turns the shared NVR's live view and the channel's picture fills the window; Exit turns it upright. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneASharedNvrsChannelFillsTheWindowInFullScreen() throws Exception {
        ShareNVRLiveVideoActivity live = playing(sharedWithBob("&role=0&sharedBy="
                + URLEncoder.encode("{\"pushMsg\":true,\"controlDev\":true,\"viewVideo\":true}", "UTF-8")));
        View picture = ((QuaterViewPager) ((ViewGroup) live.findViewById(R.id.live_video_window)).getChildAt(0)).getPage(0).getNVRVideoView();
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        int upright = picture.getHeight();
        JobTestSupport.turn(live, "+land"); // the window 470 x 320dp
        assertEquals(live.getWindow().getDecorView().getHeight(), picture.getHeight());
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.full_screen_return));
        JobTestSupport.turn(live, "+port");
        assertEquals(upright, picture.getHeight());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void recordOnASharedNvrsLiveViewRecordsItsChannel() throws Exception {
        ShareNVRLiveVideoActivity live = playing(sharedWithBob("&role=0&sharedBy="
                + URLEncoder.encode("{\"pushMsg\":true,\"controlDev\":true,\"viewVideo\":true}", "UTF-8")));
        // the phone's storage, mounted with 1 GB free (Robolectric's has none)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        JobTestSupport.tapOnScreen(live, LiveJobs.shownWith(live, "Record").get(0));
        JobTestSupport.until(() -> live.findViewById(R.id.iv_recording_time).isShown(), 20);
    }

    /** On a phone in full screen, the controls of a shared NVR that Bob may control and play back don't show over its picture. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneInFullScreenASharedNvrsControlsDoNotShowOverItsPicture() throws Exception {
        ShareNVRLiveVideoActivity live = playing(sharedWithBob("&role=0&sharedBy="
                + URLEncoder.encode("{\"pushMsg\":true,\"controlDev\":true,\"viewVideo\":true}", "UTF-8")));
        View capture = live.findViewById(R.id.ib_menu_capture_nvr);
        JobTestSupport.until(capture::isShown, 20);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        JobTestSupport.turn(live, "+land"); // the window 470 x 320dp
        assertFalse(capture.isShown());
    }

    /** The shared NVR's live view that its card on Bob's main screen opens, once its first channel shows its picture. */
    private static ShareNVRLiveVideoActivity playing(MainActivity main) throws Exception {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        list.findViewById(R.id.nvr_overlay_view).performClick();
        ShareNVRLiveVideoActivity live = Robolectric.buildActivity(ShareNVRLiveVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // When the NVR's channel count changes, the page puts a new pager (with no id) first in its video window.
        ViewGroup window = live.findViewById(R.id.live_video_window);
        JobTestSupport.until(() -> ((QuaterViewPager) window.getChildAt(0)).getChildCount() > 0, 30);
        NVRChannelView first = ((QuaterViewPager) window.getChildAt(0)).getPage(0);
        LiveJobs.showOnScreen(first.getNVRVideoView());
        JobTestSupport.until(() -> !first.getNVRVideoView().firstFrame
                && first.findViewById(R.id.imageview_loading).getVisibility() == View.GONE, 30);
        return live;
    }

    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
