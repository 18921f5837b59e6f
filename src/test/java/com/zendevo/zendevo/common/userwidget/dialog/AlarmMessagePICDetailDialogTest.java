package com.zendevo.zendevo.common.userwidget.dialog;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
    public void tappingAnAlarmWithAPictureOpensThePictureDetail() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.pictureAlarm(cam.mac, 1, "Motion", "Motion detected");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> {
            ExpandableListView list = main.findViewById(R.id.lv_alarm);
            View card = list == null ? null : list.findViewById(R.id.warn_cardView);
            return card != null && card.getVisibility() == View.VISIBLE;
        }, 40);
        ((ExpandableListView) main.findViewById(R.id.lv_alarm)).findViewById(R.id.rl_warning).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlarmMessagePICDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
