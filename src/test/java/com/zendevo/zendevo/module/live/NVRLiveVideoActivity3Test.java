package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.AppPrefs;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;


@RunWith(RobolectricTestRunner.class)
public class NVRLiveVideoActivity3Test {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheNvrCardOpensItsLiveViewLoggedInShowingTheFirstChannelsVideo() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice nvr = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVR00000000000001A", "Garage");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.nvr_overlay_view) != null, 30);
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(main).setHardDecodeOpen(false);

        list.findViewById(R.id.nvr_overlay_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NVRLiveVideoActivity3.class.getName(), next.getComponent().getClassName());
        NVRLiveVideoActivity3 live = Robolectric.buildActivity(NVRLiveVideoActivity3.class, next).setup().get();
        // The live screen logs in to the NVR with the user and password the account holds for it.
        JobTestSupport.until(() -> IxteVexSdkJni.checkHandle(live.mNvr.getSDKHandler()) == 2, 30);

        // The NVR's channel list gives the live view a page per channel; the first shows channel 1's live picture.
        JobTestSupport.until(() -> live.mNvrViewPager.getChildCount() == nvr.channels, 30);
        NVRChannelView first = live.mNvrViewPager.getPage(0);
        LiveJobs.showOnScreen(first.getNVRVideoView());
        JobTestSupport.until(() -> !first.getNVRVideoView().firstFrame
                && first.findViewById(R.id.imageview_loading).getVisibility() == View.GONE, 30);
        assertEquals("CH1 (" + nvr.channelName(0) + ")", ((TextView) first.findViewById(R.id.tvChannelLabel)).getText().toString());
    }
}
