package com.zendevo.zendevo.module.roll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RollActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordingOfTheLiveViewShowsInTheCameraRoll() throws Exception {
        LiveJobs.camera();
        MainActivity main = LiveJobs.home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == android.view.View.GONE, 30);
        live.findViewById(R.id.cb_menu_record).performClick();
        long stop = System.currentTimeMillis() + 1500;
        JobTestSupport.until(() -> System.currentTimeMillis() > stop, 5);
        live.findViewById(R.id.cb_menu_record).performClick();

        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_camera_roll) != null, 10);
        main.findViewById(R.id.ly_camera_roll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RollActivity.class.getName(), next.getComponent().getClassName());
        RollActivity roll = Robolectric.buildActivity(RollActivity.class, next).setup().get();

        JobTestSupport.until(() -> {
            ExpandableListView list = findList(roll.getWindow().getDecorView());
            return list != null && list.getCount() >= 2; // the day's header and the snapshot
        }, 20);
    }

    private static ExpandableListView findList(android.view.View v) {
        if (v instanceof ExpandableListView) {
            return (ExpandableListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ExpandableListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
