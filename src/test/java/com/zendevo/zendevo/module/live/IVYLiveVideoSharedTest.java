package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoSharedTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLiveViewsShareEntryOpensTheSharingOfItsCameraWithItsMembers() throws Exception {
        sharedWithBob("{\"pushMsg\":true,\"controlDev\":true,\"viewVideo\":true}");
        IVYLiveVideoActivity live = LiveJobs.live();
        JobTestSupport.show(live);
        View entry = live.findViewById(R.id.tv_live_video_share_device);
        // The entry has to show before it is tapped, since a hidden entry would not stand for what
        // the user sees.
        assertTrue(entry.isShown());
        IvyShareIpcActivity share = Robolectric.buildActivity(IvyShareIpcActivity.class,
                SettingJobs.tap(live, R.id.tv_live_video_share_device)).setup().get();

        ListView members = share.findViewById(R.id.lv_share_member_list);
        // One member, Bob, is expected once the share list has loaded.
        JobTestSupport.until(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1, 20);
    }

    @Test
    public void aCameraSharedToWatchOnlyShowsNeitherItsPtzNorItsPlaybackToTheMember() throws Exception {
        sharedWithBob("{\"pushMsg\":true,\"controlDev\":false,\"viewVideo\":false}");
        IVYLiveVideoActivity live = bobsLiveView();

        // The test waits on Playback because the rights arrive after the view opens. PTZ is
        // checked right after, once the rights are in.
        JobTestSupport.until(() -> live.findViewById(R.id.tv_live_video_playback).getVisibility() == View.GONE, 20);
        assertEquals(View.GONE, live.findViewById(R.id.ly_menu_ptz).getVisibility());
    }

    /** On a phone, a member who may watch but not control sees no PTZ to touch. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAMemberWithoutControlSeesNoPtz() throws Exception {
        sharedWithBob("{\"pushMsg\":true,\"controlDev\":false,\"viewVideo\":true}");
        IVYLiveVideoActivity live = bobsLiveView();
        JobTestSupport.until(() -> live.findViewById(R.id.ly_menu_ptz).getVisibility() == View.GONE, 20);

        // The view is laid out at the phone's window size before counting, so the count reflects
        // what a phone screen shows.
        JobTestSupport.layOutAtWindowSize(live);
        assertEquals(0, LiveJobs.shownWith(live, "PTZ").size());
    }

    /** Bob logs in and taps the shared camera's card. */
    private static IVYLiveVideoActivity bobsLiveView() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("bob@mail.test", "Secret456")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The test waits for the shared card to appear in Bob's list before it is tapped.
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_icon_image) != null, 30);
        return Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
    }

    /** Ann's camera "Porch", shared by her with Bob with these rights, as her share screen asks the cloud to. */
    private static void sharedWithBob(String rights) throws Exception {
        StandInDevice camera = LiveJobs.camera();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret456");
        // The rights JSON travels URL-encoded as sharedBy. Bob's email has its @ already written
        // as %40.
        JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + JobTestSupport.openId("ann@mail.test",
                "Secret123") + "&mac=" + camera.mac + "&userEmail=bob%40mail.test&userName=Bob&role=0&sharedBy="
                + URLEncoder.encode(rights, "UTF-8"));
    }
}
