package com.zendevo.zendevo.module.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.live.LiveJobs;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class CruiseSettingsActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCameraCruisesTheTrackPickedAndTheScreenShowsWhatItHolds() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new JSONArray().put(0).put(0).put(1L << 31)); // ability[2] bit 31: cruise
        IVYLiveVideoActivity live = LiveJobs.live();
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                SettingJobs.tap(live, R.id.btn_navigate_right)).setup().get();
        JobTestSupport.show(settings);
        // The Intent is kept to open the cruise screen a second time below.
        Intent open = SettingJobs.tapWord(settings, R.string.setting_cruise);
        CruiseSettingsActivity cruise = Robolectric.buildActivity(CruiseSettingsActivity.class, open).setup().get();
        // Horizontal is checked once the screen has read the camera.
        JobTestSupport.until(() -> ((RadioButton) cruise.findViewById(R.id.rb_cruise_horizontal)).isChecked(), 10);

        // Cruising is switched on along the horizontal track first, then the vertical one is picked.
        SettingJobs.click(cruise.findViewById(R.id.tb_cruise_switch));
        // Switching cruising on sets the camera's ptz cruising to 1.
        JobTestSupport.until(() -> camera.setting("ptz").optInt("cruising") == 1, 10);
        SettingJobs.click(cruise.findViewById(R.id.rb_cruise_vertical));
        // Picking vertical changes the camera's cruise track to Vertical.
        JobTestSupport.until(() -> "Vertical".equals(camera.setting("ptz").optString("cruise")), 10);
        SettingJobs.click(cruise.findViewById(R.id.tb_cruise_control));
        // The control toggle turns the camera's cruise schedule on.
        JobTestSupport.until(() -> camera.setting("cruiseSchedule").optInt("enable") == 1, 10);

        // A new instance from the same Intent, which can only show the camera's state.
        CruiseSettingsActivity again = Robolectric.buildActivity(CruiseSettingsActivity.class, open).setup().get();
        // Vertical checked, horizontal not, and both toggles on.
        JobTestSupport.until(() -> ((RadioButton) again.findViewById(R.id.rb_cruise_vertical)).isChecked()
                && !((RadioButton) again.findViewById(R.id.rb_cruise_horizontal)).isChecked()
                && ((ToggleButton) again.findViewById(R.id.tb_cruise_switch)).isChecked()
                && ((ToggleButton) again.findViewById(R.id.tb_cruise_control)).isChecked(), 10);
    }
}
