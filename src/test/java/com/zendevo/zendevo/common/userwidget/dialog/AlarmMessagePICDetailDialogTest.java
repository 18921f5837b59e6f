/*
 * Drives the detail dialog that a picture alarm opens from the messages tab. One test saves,
 * shares and opens in playback. Two tests send a downvote whose feedback gives a custom AI label
 * the alarm's picture. The last checks what the save writes into MediaStore. Setup runs in a fixed
 * order: cloud, account, device, grants and alarm; then login; then labels; then the tab, which
 * must have downloaded the picture before a row is tapped. The fields cam and alarm are shared
 * between alarmOfACameraWithLabels and the tests and label queries that follow it.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.FileUtil;
import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

/**
 * The picture download logs the alarm through Gson, which reads android.graphics.Bitmap's fields; on a JVM that
 * needs java.lang.ref opened (the pom's argLine does; with the fast runner set
 * JAVA_TOOL_OPTIONS=--add-opens=java.base/java.lang.ref=ALL-UNNAMED).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessagePICDetailDialogTest {

    @Test
    public void anAlarmsPictureIsSavedSharedAndItsMomentOpenedInPlayback() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // "0" is passed as the device kind, the same as for the cameras of the other tests.
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.pictureAlarm(cam.mac, 1, "Motion", "Motion detected");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        // The row must not be tapped before the tab lists the alarm and its picture file exists,
        // or the dialog would have nothing to save or share.
        alarmsTab(main, cam.mac);
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();

        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof AlarmMessagePICDetailDialog);
        assertTrue(detail.isShowing());
        // A motion alarm has no face to mark.
        assertFalse(detail.findViewById(R.id.bt_mark).isShown());

        // The save runs at once, so the toast is already there when the next line reads it.
        SettingJobs.click(detail.findViewById(R.id.lv_download_video));
        assertEquals(main.getString(R.string.download_finish), ShadowToast.getTextOfLatestToast());
        SettingJobs.click(detail.findViewById(R.id.lv_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, as a chooser does, so
        // the check reads the inner one.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        SettingJobs.click(detail.findViewById(R.id.lv_see_video));
        // Playback starts only after the cloud answers with the recording at the alarm's time, so
        // the test waits for an intent before taking it.
        JobTestSupport.until(() -> shadowOf(main).peekNextStartedActivity() != null, 20);
        Intent playback = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), playback.getComponent().getClassName());
        // The media id handed to playback is the cloud's, starting with "m".
        assertTrue(playback.getStringExtra("extra_cloud_play_media_id").startsWith("m"));
    }

    @Test
    public void aFalseAlarmDownvotedGivesTheLabelPickedForItThePictureAndIsNotAskedAboutAgain() throws Exception {
        // Two labels are created, so the downvote opens the label picker rather than the one-label
        // offer of the next test.
        Dialog detail = alarmOfACameraWithLabels("a cat on the sofa", "the postman");
        SettingJobs.click(detail.findViewById(R.id.rich_media_downvote));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof AiTagSelectDialog);
        SettingJobs.click(picker.findViewById(R.id.btn_confirm)); // none picked yet: nothing is sent
        // The detail dialog stays open after the empty confirm, which shows that nothing was sent.
        assertTrue(detail.isShowing());
        // The rows follow the order in which the labels were created, so row 1 is "the postman".
        View postman = ((ListView) picker.findViewById(R.id.lv_tags)).getChildAt(1);
        assertEquals("the postman", ((TextView) postman.findViewById(R.id.name_tv)).getText().toString());
        SettingJobs.click(postman);
        SettingJobs.click(picker.findViewById(R.id.btn_confirm));
        // The detail closes only once the cloud has accepted the picture for the label.
        JobTestSupport.until(() -> !detail.isShowing(), 20);
        assertEquals(detail.getContext().getString(R.string.zendevo_label_setting_success), ShadowToast.getTextOfLatestToast());
        // The second label, index 1, now has a sample picture kept under the cloud's rich-media
        // path.
        assertTrue(labelSample(1).contains("richMediaSecurity"));

        // The alarm row kept by alarmOfACameraWithLabels is tapped again, and a new dialog must
        // open.
        SettingJobs.click(alarm);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AlarmMessagePICDetailDialog && again != detail && again.isShowing());
        // The recognition feedback is no longer offered for an alarm already answered.
        assertFalse(again.findViewById(R.id.ly_recognition_effect).isShown());
    }

    @Test
    public void withOneLabelTheDownvoteOffersToAddThePictureToIt() throws Exception {
        // With a single label, the downvote shows an inline tip offering to add the picture, not a
        // picker.
        Dialog detail = alarmOfACameraWithLabels("a cat on the sofa");
        View tip = detail.findViewById(R.id.ly_ai_customized_tip);
        assertFalse(tip.isShown());
        SettingJobs.click(detail.findViewById(R.id.rich_media_downvote));
        TextView add = detail.findViewById(R.id.tv_replace_now);
        assertTrue(add.isShown());
        assertEquals(detail.getContext().getString(R.string.zendevo_label_setting_add), add.getText().toString());
        // The tip is dismissed first, then opened again with a second downvote, which shows that
        // cancelling sends nothing and leaves the offer available.
        SettingJobs.click(detail.findViewById(R.id.iv_cancel)); // not now
        assertFalse(tip.isShown());
        SettingJobs.click(detail.findViewById(R.id.rich_media_downvote));
        SettingJobs.click(add);
        JobTestSupport.until(() -> !detail.isShowing(), 20);
        // Label 0, the only one, received the picture.
        assertTrue(labelSample(0).contains("richMediaSecurity"));
    }

    /**
     * Set by alarmOfACameraWithLabels and read by labelSample and by the re-tap of the alarm row,
     * so that helper must run first in a test.
     */
    private StandInDevice cam;
    /**
     * The alarm's row in the messages list, kept so that a test can open the alarm again after the
     * first dialog closes.
     */
    private View alarm;

    /**
     * A camera under a custom-label plan with these custom AI labels and a picture alarm: logs in and opens the alarm;
     * answers its picture once it offers the feedback on its recognition.
     */
    private Dialog alarmOfACameraWithLabels(String... labels) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        // The custom-label plan must be in force for the dialog to offer the recognition feedback.
        CloudServer.grant(cam.mac, "A-AI-CUSTOM-LABEL", 30);
        CloudServer.pictureAlarm(cam.mac, 1, "Motion", "Motion detected");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // Labels are sent after MainActivity is built, because customLabel reads the account's
        // user tag from Account.getInstance(), which login fills in.
        for (String label : labels) {
            customLabel(cam.mac, label);
        }
        alarmsTab(main, cam.mac);
        // Kept in the field so that a test can tap the same alarm again.
        alarm = ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning);
        SettingJobs.click(alarm);
        Dialog detail = ShadowDialog.getLatestDialog();
        // The feedback row appears only after the cloud says the picture can be answered, so the
        // helper returns only then.
        JobTestSupport.until(detail.findViewById(R.id.ly_recognition_effect)::isShown, 20);
        return detail;
    }

    /** The sample picture of the camera's label (by its place in the list) as the cloud keeps it, "" for none. */
    private String labelSample(int label) throws Exception {
        // optString yields "" when the record has no imgUrl, so a label without a sample reads as
        // empty. An index past the list's end throws instead.
        return SettingJobs.cloud("queryCustomAILabelList", "&deviceId=" + cam.mac).getJSONObject("data")
                .getJSONArray("userCustomLabelRecords").getJSONObject(label).optString("imgUrl");
    }

    /** A custom AI label of the camera, sent to the cloud as the app's label screen sends it (CustomAIManageActivity). */
    private static void customLabel(String mac, String text) throws Exception {
        // The recognition service's base address comes from the zendevo.rekognition.url system
        // property, and the label path is appended to it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zendevo.rekognition.url")
                + "/rekognition/smart_service/submit_custom_label_v2").openConnection();
        c.setDoOutput(true);
        // setDoOutput makes the connection a POST, and the body is written as form fields.
        try (OutputStream out = c.getOutputStream()) {
            // The label text is form-encoded, so "a cat on the sofa" goes as "a+cat+on+the+sofa".
            out.write(("userTag=" + Account.getInstance().getUserTag() + "&mac=" + mac + "&customLabel="
                    + URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Opening the response makes the request complete before the test goes on, and an error
        // status throws an IOException there.
        c.getInputStream().close();
    }

    /** Opens the messages tab and waits until it lists the camera's alarm, its picture downloaded. */
    static void alarmsTab(MainActivity main, String mac) throws InterruptedException {
        // The alert tab is tapped before polling, since the list view exists only once that tab is
        // shown.
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> {
            ExpandableListView list = main.findViewById(R.id.lv_alarm);
            // The list is null until the tab is inflated, so the condition checks it before
            // looking for a card.
            View card = list == null ? null : list.findViewById(R.id.warn_cardView);
            // listFiles gives null when the camera's picture directory does not exist yet, which
            // counts as not downloaded.
            File[] pictures = FileUtil.alarmPicDir(mac).listFiles();
            return card != null && card.getVisibility() == View.VISIBLE && pictures != null && pictures.length > 0;
        }, 40);
    }

    @Test
    public void aSavedAlarmPictureGoesIntoTheGalleryAsTheJpegItIs() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.pictureAlarm(cam.mac, 1, "Motion", "Motion detected");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The picture must be on disk before the save is tapped, since the save copies that file
        // into the gallery.
        alarmsTab(main, cam.mac);
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();

        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.lv_download_video));
        assertEquals(main.getString(R.string.download_finish), ShadowToast.getTextOfLatestToast());
        // reduce((a, b) -> b) keeps the last insert statement the resolver recorded, the one made
        // by this save.
        ContentValues picture = shadowOf(main.getContentResolver()).getInsertStatements().stream()
                .reduce((a, b) -> b).get().getContentValues();
        assertEquals("image/jpeg", picture.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The display name must end in ".jpg" and the MIME type must be image/jpeg, so the gallery
        // sees a JPEG.
        assertTrue(picture.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
    }
}
