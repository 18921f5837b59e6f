/*
 * Tests the do-not-disturb editor that the alerts tab's settings open for a result. The first test
 * turns the schedule on, sets it from 22 to 7 and confirms. It hands the result back to the
 * settings screen, then reads the saved schedule straight from the cloud gateway. The second test
 * checks that the hour wheels stay hidden until the schedule is turned on, that the doorbell
 * exception never shows for this account, and that back leaves at once. The third test builds the
 * editor directly and checks that equal start and end hours bring up a toast and leave the cloud
 * unset. openId() and read() query the cloud over HTTP on their own, apart from the app.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.main.MessagePushSettingsActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReportDisturbTimeActivityTest {

    @Test
    public void aDoNotDisturbScheduleIsSavedOnTheCloud() throws Exception {
        // cloud() returns the cloud's base address, which read() uses to build gateway URLs.
        String cloud = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.img_alerts_setting) != null, 10);
        main.findViewById(R.id.img_alerts_setting).performClick();
        MessagePushSettingsActivity settings = Robolectric.buildActivity(MessagePushSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView status = settings.findViewById(R.id.tv_disturb_status);
        // The status shows closed once the settings screen has loaded the initial schedule, so the
        // editor opens on a known state.
        JobTestSupport.until(() -> settings.getString(R.string.text_disturb_close).equals(status.getText().toString()), 20);

        settings.findViewById(R.id.rl_disturb_time).performClick();
        // The editor is started for a result; its intent is kept so the result can be matched to
        // it below.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        ActivityController<ReportDisturbTimeActivity> edit = Robolectric.buildActivity(ReportDisturbTimeActivity.class, open).setup();
        // The schedule is turned on before the wheels are set.
        edit.get().findViewById(R.id.tb_report_disturb_enable).performClick();
        ((WheelView) edit.get().findViewById(R.id.wv_from)).setCurrentItem(22);
        ((WheelView) edit.get().findViewById(R.id.wv_to)).setCurrentItem(7);
        // Confirm becomes enabled only after the editor is ready, hence the poll before tapping
        // it.
        JobTestSupport.until(() -> edit.get().findViewById(R.id.bt_report_disturb_confirm).isEnabled(), 20);
        edit.get().findViewById(R.id.bt_report_disturb_confirm).performClick();
        // The editor finishes once the save completes, so its result intent is set by then.
        JobTestSupport.until(() -> edit.get().isFinishing(), 20);
        // Separately built activities do not pass results to each other, so the editor's result
        // intent is delivered to settings by hand, with result code 1.
        shadowOf(settings).receiveResult(open, 1, shadowOf(edit.get()).getResultIntent());

        // The settings status reads open only after the result above has been received.
        assertEquals(settings.getString(R.string.text_disturb_open), status.getText().toString());
        JSONObject saved = new JSONObject(read(cloud + "/gateway?service=get_disturb_time&openId=" + openId(cloud)))
                .getJSONObject("data");
        assertEquals(1, saved.getInt("isOpen"));
        // Wheel items 22 and 7 come back as whole hours in HH:mm:ss, so 22 gives "22:00:00" and 7
        // gives "07:00:00".
        assertEquals("22:00:00", saved.getString("startTime"));
        assertEquals("07:00:00", saved.getString("endTime"));
    }

    @Test
    public void withTheScheduleOffNoHoursShowUntilItIsTurnedOnAndTheTitlesBackLeaves() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.img_alerts_setting) != null, 10);
        main.findViewById(R.id.img_alerts_setting).performClick();
        MessagePushSettingsActivity settings = Robolectric.buildActivity(MessagePushSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView status = settings.findViewById(R.id.tv_disturb_status);
        JobTestSupport.until(() -> settings.getString(R.string.text_disturb_close).equals(status.getText().toString()), 20);
        settings.findViewById(R.id.rl_disturb_time).performClick();
        ReportDisturbTimeActivity edit = Robolectric.buildActivity(ReportDisturbTimeActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        JobTestSupport.show(edit);
        // Her account has no doorbell: its exception never shows.
        assertFalse(edit.findViewById(R.id.wv_from).isShown());
        assertFalse(edit.findViewById(R.id.tb_except_for_doorbell_calls).isShown());

        edit.findViewById(R.id.tb_report_disturb_enable).performClick();
        JobTestSupport.show(edit);
        // Turning the schedule on shows both wheels, while the doorbell exception stays hidden.
        assertTrue(edit.findViewById(R.id.wv_from).isShown() && edit.findViewById(R.id.wv_to).isShown());
        assertFalse(edit.findViewById(R.id.tb_except_for_doorbell_calls).isShown());

        edit.findViewById(R.id.btn_navigate_left).performClick();
        // The title's back button finishes the editor right away, without any save.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aScheduleThatStartsWhenItEndsIsRefused() throws Exception {
        String cloud = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        Intent main = JobTestSupport.logIn("ann@mail.test", "Secret123");
        // The editor is built from the login intent with its class swapped, keeping its extras and
        // skipping the settings screen.
        ReportDisturbTimeActivity edit = Robolectric.buildActivity(ReportDisturbTimeActivity.class,
                new Intent(main).setClass(RuntimeEnvironment.getApplication(), ReportDisturbTimeActivity.class)).setup().get();
        // Confirm is enabled once the editor has loaded, so the wheels are set only after that.
        JobTestSupport.until(() -> edit.findViewById(R.id.bt_report_disturb_confirm).isEnabled(), 20);
        ((WheelView) edit.findViewById(R.id.wv_from)).setCurrentItem(8);
        ((WheelView) edit.findViewById(R.id.wv_to)).setCurrentItem(8);

        // From 8 to 8 gives a schedule that starts when it ends.
        edit.findViewById(R.id.bt_report_disturb_confirm).performClick();

        assertEquals(edit.getString(R.string.text_disturb_time_invalid), ShadowToast.getTextOfLatestToast());
        // optString returns "" when startTime is absent, so this checks that nothing was saved.
        assertEquals("", new JSONObject(read(cloud + "/gateway?service=get_disturb_time&openId=" + openId(cloud)))
                .getJSONObject("data").optString("startTime"));
    }

    private static String openId(String cloud) throws Exception {
        // The gateway authorizes with the account's credentials, with @ URL-encoded as %40, and
        // data.openId is returned.
        return new JSONObject(read(cloud + "/gateway?service=authorize&account=ann%40mail.test&password=Secret123"))
                .getJSONObject("data").getString("openId");
    }

    private static String read(String address) throws Exception {
        // try-with-resources closes the stream even when reading fails, and the whole body is
        // decoded as UTF-8.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
