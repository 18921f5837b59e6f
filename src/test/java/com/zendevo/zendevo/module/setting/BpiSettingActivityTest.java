package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.util.CodeCipher;

import com.ixtevex.sdk.DevType;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import java.net.URLEncoder;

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
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice station = StandInDevice.add("ZDTESTSTATION00000089BP", "admin", "Dev1ce-pw", DevType.FOS_BPI);
        station.pair("Gate");
        // The motion detection the station holds for its camera on channel 0: on all week, middle sensitivity (1).
        station.set("motionDetect", new JSONObject("{enable:1,alarmType:0,linkage:1,snapInterval:2,triggerInterval:5,"
                + "schedule:[281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,"
                + "281474976710655,281474976710655],area:[{x:0,y:0,width:100,height:100,sensitivity:1,enable:1},"
                + "{x:0,y:0,width:0,height:0,sensitivity:1,enable:0},{x:0,y:0,width:0,height:0,sensitivity:1,enable:0}]}"));
        JobTestSupport.gateway("service=user_bpi.addBpi&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")
                + "&macAddr=" + station.mac + "&uid=" + station.uid + "&deviceName=Hall&username=admin&channelCount=4&password="
                + URLEncoder.encode(CodeCipher.encrypt(station.password), "UTF-8"));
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
