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
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class LiveAccountConfirmActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anNvrThatRefusesThePasswordAsksForItAndTakesTheNewOne() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice device = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVR00000000000001A", "Garage");
        device.password = "Changed-1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.nvr_overlay_view) != null, 30);
        list.findViewById(R.id.nvr_overlay_view).performClick();
        NVRLiveVideoActivity3 live = Robolectric.buildActivity(NVRLiveVideoActivity3.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        JobTestSupport.until(() -> shadowOf(live).peekNextStartedActivity() != null, 30);
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveAccountConfirmActivity.class.getName(), next.getComponent().getClassName());
        LiveAccountConfirmActivity confirm = Robolectric.buildActivity(LiveAccountConfirmActivity.class, next).setup().get();
        ((CommonEditText) confirm.findViewById(R.id.et_add_camera_username)).editText.setText("admin");
        ((CommonEditText) confirm.findViewById(R.id.et_add_camera_password)).editText.setText("Changed-1");
        confirm.findViewById(R.id.btn_add_camera_done).performClick();

        JobTestSupport.until(confirm::isFinishing, 30);
        assertEquals(2, IxteVexSdkJni.checkHandle(live.mNvr.getSDKHandler()));
    }
}
