/*
 * Robolectric tests of the custom AI detection entry in alarm settings and of managing the labels
 * it lists. Each SettingJobs gets a lambda that receives the camera; it switches the label feature
 * on for the account through CloudServer and, in customLabelPlan, also grants the camera the
 * custom-label plan. Without the plan the entry opens the service page; with it,
 * CustomAIDetectionActivity starts the how-to-add screen while the camera has no label. addLabel
 * then types a label, picks a picture through a simulated gallery result, saves it and reopens the
 * list. Results are checked against the cloud's own label list through labelList.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zendevo.zendevo.entity.CustomAITag;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zendevo.zendevo.JobTestSupport;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class CustomAIDetectionTest {

    @Test
    public void withoutCustomAiTheEntryOpensTheCameraServicePage() throws Exception {
        // Only the feature rollout is set here, without the plan grant, so the camera lacks custom
        // AI.
        SettingJobs jobs = new SettingJobs(camera -> customAiLabelRolledOut());
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        JobTestSupport.show(alarms);
        Intent next = SettingJobs.tapWord(alarms, R.string.alert_setting_ai_custom_detection);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        // The service page's redirect URL must name this camera by its MAC.
        assertTrue(next.getStringExtra("redirectUrl").contains(jobs.device.mac));
    }

    @Test
    public void withACustomLabelPlanAndNoLabelYetTheEntryLeadsToHowToAddOne() throws Exception {
        Intent intro = howToAdd(customLabelPlan());
        assertEquals(CustomAIDetectionIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        // The how-to-add screen is told that a label needs to be added.
        assertTrue(intro.getBooleanExtra("is_need_add_custom_ai", false));
    }

    @Test
    public void aLabelAddedWithAPictureIsListed() throws Exception {
        ListView labels = addLabel(customLabelPlan()).findViewById(R.id.lv_custom_ai_content);
        // The saved label comes back from the cloud as the list's first item.
        assertEquals("a cat on the sofa", ((CustomAITag) labels.getAdapter().getItem(0)).getCustomLabel());
    }

    @Test
    public void anExamplePickedBecomesTheNewLabelsDescription() throws Exception {
        CustomAIDetectionIntroduceActivity intro = Robolectric.buildActivity(CustomAIDetectionIntroduceActivity.class,
                howToAdd(customLabelPlan())).setup().get();
        CustomAIManageActivity manage = Robolectric.buildActivity(CustomAIManageActivity.class,
                SettingJobs.tap(intro, R.id.btn_add_custom_ai_tag)).setup().get();
        JobTestSupport.show(manage);
        // Ticking an example copies its text into the label's description field.
        CheckBox example = manage.findViewById(R.id.cb_example_2);
        SettingJobs.click(example);
        assertEquals(example.getText().toString(), manage.et_custom_ai_content.getText().toString());
    }

    @Test
    public void aListedLabelSwitchedOffAndThenDeletedLeavesTheCamerasLabels() throws Exception {
        CustomAIDetectionActivity custom = addLabel(customLabelPlan());
        JobTestSupport.show(custom);
        ListView labels = custom.findViewById(R.id.lv_custom_ai_content);
        // Tapping the listed label's row starts its manage screen, whose intent is taken from the
        // list screen.
        SettingJobs.click(labels.getChildAt(0).findViewById(R.id.ll_container));
        CustomAIManageActivity label = Robolectric.buildActivity(CustomAIManageActivity.class,
                shadowOf(custom).getNextStartedActivity()).setup().get();
        SettingJobs.click(label.findViewById(R.id.tb_custom_ai_status));
        // Switching the label off shows in the cloud's list as status 2.
        JobTestSupport.until(() -> labelList().contains("\"status\":2"), 20);
        SettingJobs.click(label.findViewById(R.id.tv_btnRight));
        // asked first: kept when cancelled
        SettingJobs.click(SettingJobs.dialogWith(R.id.camera_dialog_btn_cancel).findViewById(R.id.camera_dialog_btn_cancel));
        assertTrue(labelList().contains("a cat on the sofa"));
        SettingJobs.click(label.findViewById(R.id.tv_btnRight));
        SettingJobs.click(SettingJobs.dialogWith(R.id.camera_dialog_btn_ok).findViewById(R.id.camera_dialog_btn_ok));

        // After OK the manage screen finishes, and only then is the label checked to be gone from
        // the cloud.
        JobTestSupport.until(label::isFinishing, 20);
        assertFalse(labelList().contains("a cat on the sofa"));
    }

    /** The custom labels the cloud lists for the camera. */
    private static String labelList() {
        // Wraps checked exceptions so this can be called inside until's lambdas; the query is
        // filtered by the first device's MAC.
        try {
            return SettingJobs.cloud("queryCustomAILabelList", "&deviceId=" + StandInDevice.all().get(0).mac).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the label "a cat on the sofa" with a picture from the album; answers the custom AI screen listing it. */
    private static CustomAIDetectionActivity addLabel(Intent list) throws Exception {
        // The list intent opens the list screen, which starts the how-to-add screen, whose add
        // button opens the manage screen.
        CustomAIDetectionIntroduceActivity intro = Robolectric.buildActivity(CustomAIDetectionIntroduceActivity.class,
                howToAdd(list)).setup().get();
        CustomAIManageActivity manage = Robolectric.buildActivity(CustomAIManageActivity.class,
                SettingJobs.tap(intro, R.id.btn_add_custom_ai_tag)).setup().get();
        manage.et_custom_ai_content.setText("a cat on the sofa");
        SettingJobs.click(manage.iv_custom_ai_image);
        SettingJobs.click(SettingJobs.dialogWith(R.id.rb_take_gallery).findViewById(R.id.rb_take_gallery));
        // The gallery intent is kept so the picked picture can be returned as its result.
        Intent gallery = shadowOf(manage).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/media/31");
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A 64x48 black JPEG is encoded with the JVM's ImageIO and served for the URI; the
        // supplier makes a new stream on each read.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        shadowOf(manage.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpg.toByteArray()));
        // Delivers RESULT_OK with the picture's URI, as if the user had chosen it in the gallery.
        shadowOf(manage).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        SettingJobs.click(manage.findViewById(R.id.btn_ai_label_save));
        // Saving is asynchronous; the success panel appears when it completes.
        JobTestSupport.until(() -> manage.findViewById(R.id.ll_custom_ai_success).getVisibility() == View.VISIBLE, 20);
        // Once saved, the save button is hidden.
        assertFalse(manage.findViewById(R.id.btn_ai_label_save).isShown());

        // A new list screen built from the same intent loads the labels from the cloud, and the
        // wait ends when exactly one is listed.
        CustomAIDetectionActivity custom = Robolectric.buildActivity(CustomAIDetectionActivity.class, list).setup().get();
        ListView labels = custom.findViewById(R.id.lv_custom_ai_content);
        JobTestSupport.until(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 1, 20);
        return custom;
    }

    /** Settings › alarms › custom AI detection of a camera with a custom-label plan: the custom AI screen's intent. */
    private static Intent customLabelPlan() throws Exception {
        SettingJobs jobs = new SettingJobs(camera -> {
            customAiLabelRolledOut();
            // Grants the camera's MAC the custom-label plan.
            CloudServer.grant(camera.mac, "A-AI-CUSTOM-LABEL", 30);
        });
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        // Waits until the camera reports custom AI enabled before tapping, since the first test
        // shows the entry opens the service page when it does not.
        JobTestSupport.until(jobs.camera::isEnableCustomAI, 30);
        JobTestSupport.show(alarms);
        Intent next = SettingJobs.tapWord(alarms, R.string.alert_setting_ai_custom_detection);
        assertEquals(CustomAIDetectionActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The account is in the custom AI label feature, as the cloud rolls it out: the app shows its rows. */
    private static void customAiLabelRolledOut() throws Exception {
        // Puts the test account in the custom_ai_label rollout.
        CloudServer.grayFeature("ann@mail.test", "custom_ai_label");
    }

    /** The custom AI screen, while the camera has no label, opens the how-to-add screen: its intent. */
    private static Intent howToAdd(Intent custom) throws Exception {
        // Waits until the screen starts an activity for result, then takes that intent off the
        // queue and returns it.
        CustomAIDetectionActivity screen = Robolectric.buildActivity(CustomAIDetectionActivity.class, custom).setup().get();
        JobTestSupport.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 20);
        return shadowOf(screen).getNextStartedActivity();
    }
}
