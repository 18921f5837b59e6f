package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class NVRLiveVideoActivity3Test {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheNvrCardOpensItsLiveViewLoggedIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVR00000000000001A", "Garage");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.nvr_overlay_view) != null, 30);

        list.findViewById(R.id.nvr_overlay_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NVRLiveVideoActivity3.class.getName(), next.getComponent().getClassName());
        NVRLiveVideoActivity3 live = Robolectric.buildActivity(NVRLiveVideoActivity3.class, next).setup().get();
        // The live screen logs in to the NVR with the user and password the account holds for it.
        JobTestSupport.until(() -> IxteVexSdkJni.checkHandle(live.mNvr.getSDKHandler()) == 2, 30);
    }
}
