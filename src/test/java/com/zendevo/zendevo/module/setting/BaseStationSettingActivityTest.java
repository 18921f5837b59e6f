package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.CodeCipher;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class BaseStationSettingActivityTest {

    /** Logs in with a base station in the account and opens its settings from the base-station card. */
    static BaseStationSettingActivity openStationSettings(StandInDevice station) throws Exception {
        String url = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=ann%40mail.test&password=Secret123"))
                .getJSONObject("data").getString("openId");
        read(url + "/gateway?service=user_bpi.addBpi&openId=" + openId + "&macAddr=" + station.mac + "&uid=" + station.uid
                + "&deviceName=Hall&username=admin&channelCount=4&password="
                + URLEncoder.encode(CodeCipher.encrypt(station.password), "UTF-8"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> !AppGlobals.favoriteItems.isEmpty() && AppGlobals.favoriteItems.get(0).checkHandle(), 30);

        // The settings button of the base-station card on the home tab.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.btn_open_base_station_setting) != null, 30);
        list.findViewById(R.id.btn_open_base_station_setting).performClick();
        return Robolectric.buildActivity(BaseStationSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void restartingTheBaseStationRestartsIt() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = openStationSettings(station);
        settings.findViewById(R.id.ly_base_station_restart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_restart).performClick();

        JobTestSupport.until(() -> station.reboots == 1, 20);
    }

    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
