package com.zendevo.zendevo.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AiNotificationActivityTest {

    @Test
    public void aPromptWordAddedInTheCamerasSettingsIsKeptOnTheCloudUntilDeleted() throws Exception {
        String cloud = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.grant(cam.mac, "PLLM", 30);
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        JobTestSupport.until(() -> AppGlobals.isLocked && AppGlobals.deviceItems.size() == 1
                && !AppGlobals.deviceItems.get(0).getActiveGrant().getRichMediaServiceList().isEmpty(), 30);

        // The device card's menu keeps the camera for its settings screen and opens it.
        Camera camera = AppGlobals.deviceItems.get(0);
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(ZendevoApplication.getInstance(), CameraSettingActivity.class)).setup().get();
        settings.findViewById(R.id.ly_notification_alert).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AiNotificationActivity.class.getName(), next.getComponent().getClassName());
        AiNotificationActivity ai = Robolectric.buildActivity(AiNotificationActivity.class, next).setup().get();

        ai.findViewById(R.id.add_notification_prompt_words).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // a word of more than 50 characters is refused and the dialog stays
        ((CommonEditText) add.findViewById(R.id.edittext)).inputField.setText("a red car parked in front of the garage door all night");
        add.findViewById(R.id.done).performClick();
        assertTrue(add.isShowing());
        assertEquals(ai.getString(R.string.str_add_detect_word_tips_tip2), ((TextView) add.findViewById(R.id.tv_tips)).getText().toString());
        ((CommonEditText) add.findViewById(R.id.edittext)).inputField.setText("a red car");
        add.findViewById(R.id.done).performClick();

        JobTestSupport.until(() -> words(cloud, cam.mac).contains("a red car"), 20);
        assertTrue(words(cloud, cam.mac).contains("a red car"));

        // Save turns the words into a selection; the word checked there is deleted from the cloud and the screen.
        ai.findViewById(R.id.ly_navigate_save).performClick();
        AIFlowLayout flow = ai.findViewById(R.id.fl_notofication);
        JobTestSupport.until(() -> flow.checkBoxes.size() == 1, 20);
        ((CheckBox) flow.checkBoxes.values().iterator().next()).performClick();
        ai.findViewById(R.id.ly_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        JobTestSupport.until(() -> !words(cloud, cam.mac).contains("a red car") && flow.checkBoxes.isEmpty(), 20);
    }

    private static String words(String cloud, String mac) {
        try {
            String openId = new JSONObject(read(cloud + "/gateway?service=authorize&account=ann%40mail.test&password=Secret123"))
                    .getJSONObject("data").getString("openId");
            return read(cloud + "/gateway?service=promptWord&openId=" + openId + "&babyMac=" + mac);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
