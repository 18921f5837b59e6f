package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessageFragmentTest {

    @Test
    public void anAlarmTheCameraReportedShowsInTheMessagesTab() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        CloudServer.alarm(cam.mac, 1, "Motion", "Motion detected");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();

        JobTestSupport.until(() -> main.findViewById(R.id.lv_alarm) != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter() != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter().getGroupCount() > 0, 30);
        assertTrue(main.findViewById(R.id.ly_view_havemessage).getVisibility() == View.VISIBLE);

        // the type row above the list shows a chip with the count of the camera's alarms of its type
        JobTestSupport.show(main);
        RecyclerView types = main.findViewById(R.id.recyclerView);
        types.scrollToPosition(types.getAdapter().getItemCount() - 1); // the alarm types follow the title chips
        JobTestSupport.show(main);
        StringBuilder chips = new StringBuilder();
        for (int i = 0; i < types.getChildCount(); i++) {
            chips.append(((TextView) types.getChildAt(i).findViewById(R.id.f_name)).getText()).append(';');
        }
        assertTrue(chips.toString(), chips.toString().contains(" 1;"));
    }
}
