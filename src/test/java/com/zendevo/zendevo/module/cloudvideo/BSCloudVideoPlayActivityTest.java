package com.zendevo.zendevo.module.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BSCloudVideoPlayActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStationCamerasCloudPlaybackOpensFromItsCardAndGoesFullScreenAndBack() throws Exception {
        LiveJobs.station("ZDTESTSTATION00000039BP", "Dev1ce-pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.iv_BpiListCloudIcon) != null, 30);

        list.findViewById(R.id.iv_BpiListCloudIcon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BSCloudVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        BSCloudVideoPlayActivity playback = Robolectric.buildActivity(BSCloudVideoPlayActivity.class, next).setup().get();
        JobTestSupport.show(playback);

        // Full screen hides the title bar and shows the back word; back brings the bar again.
        SettingJobs.click(playback.findViewById(R.id.iv_fullscreen));
        JobTestSupport.show(playback);
        assertEquals(View.VISIBLE, playback.findViewById(R.id.iv_back_fullscreen).getVisibility());
        assertEquals(View.GONE, playback.findViewById(R.id.ly_navigate_bar).getVisibility());
        SettingJobs.click(playback.findViewById(R.id.iv_back_fullscreen));
        JobTestSupport.show(playback);
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ly_navigate_bar).getVisibility());
    }
}
