package com.zendevo.zendevo.common.userwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.io.File;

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
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.pictureAlarm(cam.mac, 1, "Motion", "Motion detected");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        alarmsTab(main, cam.mac);
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();

        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof AlarmMessagePICDetailDialog);
        assertTrue(detail.isShowing());
        // A motion alarm has no face to mark.
        assertFalse(detail.findViewById(R.id.bt_mark).isShown());

        SettingJobs.click(detail.findViewById(R.id.lv_download_video));
        assertEquals(main.getString(R.string.download_finish), ShadowToast.getTextOfLatestToast());
        SettingJobs.click(detail.findViewById(R.id.lv_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        SettingJobs.click(detail.findViewById(R.id.lv_see_video));
        JobTestSupport.until(() -> shadowOf(main).peekNextStartedActivity() != null, 20);
        Intent playback = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getStringExtra("extra_cloud_play_media_id").startsWith("m"));
    }

    /** Opens the messages tab and waits until it lists the camera's alarm, its picture downloaded. */
    static void alarmsTab(MainActivity main, String mac) throws InterruptedException {
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> {
            ExpandableListView list = main.findViewById(R.id.lv_alarm);
            View card = list == null ? null : list.findViewById(R.id.warn_cardView);
            File[] pictures = FileUtil.alarmPicDir(mac).listFiles();
            return card != null && card.getVisibility() == View.VISIBLE && pictures != null && pictures.length > 0;
        }, 40);
    }
}
