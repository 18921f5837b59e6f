package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraInfoActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renamingTheCameraUpdatesTheCloudAndTheDevice() throws Exception {
        SettingJobs jobs = new SettingJobs();
        CameraInfoActivity info = Robolectric.buildActivity(CameraInfoActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_cameraInfo)).setup().get();
        // a name of blanks is refused on the screen
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("   ");
        SettingJobs.click(info.findViewById(R.id.modify_camera));
        assertEquals(info.getString(R.string.register_add_device_nickname_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("Front Door");
        JobTestSupport.tapOnScreen(info, info.findViewById(R.id.modify_camera)); // on a phone, scrolled to

        // The screen closes after the save; both stores are read only after that.
        JobTestSupport.until(info::isFinishing, 20);
        // The first camera in the cloud's list carries the new name as deviceName.
        assertEquals("Front Door", SettingJobs.cloudCameras().getJSONObject(0).getString("deviceName"));
        assertEquals("Front Door", jobs.device.name);
    }
}
