package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PTZReLocateActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRelocateSettingRunsThePanTiltSelfTestOnTheCamera() throws Exception {
        PTZReLocateActivity relocate = openRelocate();
        relocate.findViewById(R.id.ly_re_locate).performClick();

        // The camera accepts the self-test and the screen says so.
        String started = relocate.getString(R.string.ptz_re_locate_on_result);
        JobTestSupport.until(() -> started.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20);
    }

    @Test
    public void theLastMinuteOfTheWheelSetsTheSelfTestTime() throws Exception {
        PTZReLocateActivity relocate = openRelocate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, relocate.findViewById(R.id.ll_automatic_calibration).getVisibility());

        // the user turns on the daily self-test, opens its time and picks 00:59
        if (relocate.findViewById(R.id.rl_set_time).getVisibility() != View.VISIBLE) {
            SettingJobs.click(relocate.findViewById(R.id.tb_automatic_calibration));
        }
        SettingJobs.click(relocate.findViewById(R.id.rl_set_time));
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(0);
        ((WheelView) wheels.findViewById(R.id.minute)).setCurrentItem(59);
        SettingJobs.click(wheels.findViewById(R.id.confirmButton));

        assertEquals("00:59", ((TextView) relocate.findViewById(R.id.tv_set_time)).getText().toString());
    }

    /** From the camera's live view: its settings, then Relocate. */
    private static PTZReLocateActivity openRelocate() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        live.findViewById(R.id.btn_navigate_right).performClick();
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();

        // at a user's pace: the live view's tap just before this one would drop it (CommonUtils.isDebounced)
        Intent next = SettingJobs.tap(settings, R.id.ly_re_locate);
        assertEquals(PTZReLocateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PTZReLocateActivity.class, next).setup().get();
    }
}
