package com.zendevo.zendevo.module.setting;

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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class BpiSettingActivityTest {

    /** Lets the main thread finish what the last tap posted. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingALowSensitivityInABatteryCamerasSettingsSetsItOnTheStation() throws Exception {
        StandInDevice station = LiveJobs.station("ZDTESTSTATION00000089BP", "Dev1ce-pw");
        // The motion detection the station holds for its camera on channel 0: on all week, middle sensitivity (1).
        station.set("motionDetect", new JSONObject(LiveJobs.MOTION_ALL_WEEK));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        // The camera's row on the station's card: its more button offers the camera's settings.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.iv_BpiMoreSetting) != null, 30);
        SettingJobs.click(list.findViewById(R.id.iv_BpiMoreSetting));
        SettingJobs.click(SettingJobs.dialogWith(R.id.id_open_more_settings).findViewById(R.id.id_open_more_settings));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BpiSettingActivity.class.getName(), next.getComponent().getClassName());

        BpiSettingActivity settings = Robolectric.buildActivity(BpiSettingActivity.class, next).setup().get();
        BpiAlarmSettingActivity alarm = Robolectric.buildActivity(BpiAlarmSettingActivity.class,
                SettingJobs.tap(settings, R.id.btn_alarm_setting)).setup().get();
        BpiSensitivityActivity sensitivity = Robolectric.buildActivity(BpiSensitivityActivity.class,
                SettingJobs.tap(alarm, R.id.tv_alarm_sensitivity)).setup().get();
        // Once the camera's motion detection is read from the station, only its level (middle) is marked.
        JobTestSupport.until(() -> sensitivity.findViewById(R.id.iv_bpi_sensitivity_high).getVisibility() == View.GONE, 20);
        assertEquals(View.VISIBLE, sensitivity.findViewById(R.id.iv_bpi_sensitivity_mid).getVisibility());
        SettingJobs.click(sensitivity.findViewById(R.id.sensitivity_low));

        JobTestSupport.until(sensitivity::isFinishing, 20);
        JSONObject held = station.setting("motionDetect");
        assertEquals(BpiSensitivityActivity.SENSITIVE_LOW, held.getJSONArray("area").getJSONObject(0).getInt("sensitivity"));
        assertEquals(1, held.getInt("enable"));
    }
}
