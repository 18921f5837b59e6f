package com.zendevo.zendevo.module.smartmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.iot.IotCloud;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesSmartModelSetingActivityTest {

    @Test
    public void theHomeModeSwitchesSetForACameraAreStoredOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        main.findViewById(R.id.rb_mainbar_menu_smart).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ll_remove_ipc) != null, 30);
        main.findViewById(R.id.ll_remove_ipc).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DevicesSmartModelSetingActivity.class.getName(), next.getComponent().getClassName());

        DevicesSmartModelSetingActivity modes = Robolectric.buildActivity(DevicesSmartModelSetingActivity.class, next).setup().get();
        ListView list = modes.findViewById(R.id.listview);
        JobTestSupport.until(() -> list.findViewById(R.id.tb_messages) != null, 30);
        list.findViewById(R.id.tb_messages).performClick();
        modes.findViewById(R.id.ly_navigate_save).performClick();
        JobTestSupport.until(modes::isFinishing, 30);

        String openId = IotCloud.openId("ann@mail.test", "Secret123");
        JSONObject stored = new JSONArray(new JSONObject(IotCloud.call(
                "service=smartSettingQuery&switchType=0&openId=" + openId)).getJSONObject("data").getString("settingJson")).getJSONObject(0);
        assertEquals("1", stored.getString("messageNoti"));
        assertTrue(stored.getString("mac").length() > 0);
    }
}
