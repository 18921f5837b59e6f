package com.zendevo.zendevo.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zendevo.zendevo.module.setting.SettingJobs;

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
    public void aPromptWordAddedInTheCamerasSettingsIsKeptOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Creates a camera bound to the account, named Porch; its mac keys every cloud query
        // below.
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        AiNotificationActivity ai = openFromTheCameraSettings(cam);

        ai.findViewById(R.id.add_notification_prompt_words).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // a word of more than 50 characters is refused and the dialog stays
        ((CommonEditText) add.findViewById(R.id.edittext)).inputField.setText("a red car parked in front of the garage door all night");
        add.findViewById(R.id.done).performClick();
        // A refused word leaves the dialog open and puts the limit tip in its tips line.
        assertTrue(add.isShowing());
        assertEquals(ai.getString(R.string.str_add_detect_word_tips_tip2), ((TextView) add.findViewById(R.id.tv_tips)).getText().toString());
        ((CommonEditText) add.findViewById(R.id.edittext)).inputField.setText("a red car");
        add.findViewById(R.id.done).performClick();

        // The cloud is updated without blocking the UI, so the test polls until the word shows up.
        // words returns the raw gateway reply, and contains matches a substring of it.
        JobTestSupport.until(() -> words(cam.mac).contains("a red car"), 20);
        assertTrue(words(cam.mac).contains("a red car"));
    }

    @Test
    public void aPromptWordCheckedInEditModeIsDeletedFromTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // Seeds the words directly on the cloud; spaces become plus signs because the word travels
        // inside a form-style query string.
        for (String word : new String[] {"a red car", "a cat"}) {
            JobTestSupport.gateway("service=addPromptWord&babyMac=" + cam.mac + "&promptWord=" + word.replace(' ', '+') + "&openId=" + openId);
        }
        AiNotificationActivity ai = openFromTheCameraSettings(cam);
        AIFlowLayout words = ai.findViewById(R.id.fl_notofication);
        // Waits until both seeded words are drawn as children of the flow layout, so that their
        // check boxes exist.
        JobTestSupport.until(() -> words.getChildCount() == 2, 20);

        // Out of edit mode neither the select bar nor the delete shows; edit mode lays out with them, without the add.
        JobTestSupport.show(ai);
        assertFalse(ai.findViewById(R.id.img_select).isShown() || ai.findViewById(R.id.ly_delete).isShown());
        // This control switches the screen into edit mode, as the checks that follow show.
        ai.findViewById(R.id.ly_navigate_save).performClick();
        JobTestSupport.show(ai);
        assertTrue(ai.findViewById(R.id.img_select).isShown() && ai.findViewById(R.id.ly_delete).isShown());
        assertFalse(ai.findViewById(R.id.add_notification_prompt_words).isShown());
        // The check boxes are matched by their label and only the one for a red car is clicked, so
        // the test does not depend on the order of the boxes.
        for (Object box : words.checkBoxes.values()) {
            if ("a red car".equals(((CheckBox) box).getText().toString())) {
                ((CheckBox) box).performClick();
            }
        }
        ai.findViewById(R.id.ly_delete).performClick();
        // The delete asks for confirmation first; done in that dialog sends the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();

        // Waits until the checked word is gone, then checks that the unchecked word is still on
        // the cloud, so only the checked word was deleted.
        JobTestSupport.until(() -> !words(cam.mac).contains("a red car"), 20);
        assertTrue(words(cam.mac).contains("a cat"));
        JobTestSupport.show(ai);
        // After the delete the select bar and the delete control are hidden again, so the screen
        // has left edit mode.
        assertFalse(ai.findViewById(R.id.img_select).isShown() || ai.findViewById(R.id.ly_delete).isShown());
    }

    /** Logs in with the camera under a plan of AI notifications and opens its prompt words from its settings. */
    private static AiNotificationActivity openFromTheCameraSettings(StandInDevice cam) throws Exception {
        // The plan is granted before login, so the camera list loaded at login already carries it.
        CloudServer.grant(cam.mac, "PLLM", 30);
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        // Waits for three things: AI support switched on, exactly one camera, and that camera's
        // active grant listing rich media services. Opening the settings earlier could miss the AI
        // entry.
        JobTestSupport.until(() -> AppGlobals.supportLLM && AppGlobals.cameras.size() == 1
                && !AppGlobals.cameras.get(0).getActiveGrant().getRichMediaServiceList().isEmpty(), 30);

        // The device card's menu keeps the camera for its settings screen and opens it.
        Camera camera = AppGlobals.cameras.get(0);
        // The settings screen's intent carries no camera, so it must find the camera under this
        // cache key.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(ZendevoApplication.getInstance(), CameraSettingActivity.class)).setup().get();
        SettingJobs.click(settings.findViewById(R.id.ly_notification_alert));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AiNotificationActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started activity, so the screen is built from the captured
        // intent, with the extras the settings screen put in it.
        return Robolectric.buildActivity(AiNotificationActivity.class, next).setup().get();
    }

    /**
     * Asks the gateway for the camera's prompt words and returns the reply as one string.
     */
    private static String words(String mac) {
        try {
            return JobTestSupport.gateway("service=promptWord&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")
                    + "&babyMac=" + mac);
        } catch (Exception e) {
            // The gateway's checked exception is wrapped so that words can be called inside the
            // lambdas passed to until.
            throw new IllegalStateException(e);
        }
    }
}
