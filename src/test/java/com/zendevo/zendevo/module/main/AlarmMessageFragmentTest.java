/*
 * Tests the Messages tab of MainActivity. The helper messagesTab starts the stubbed cloud and
 * activates ann. It gives her one camera named Porch and files the given motion alarms for it. It
 * then logs her in, opens the tab and waits until the alarm list has at least one group. The tests
 * cover how a listed alarm and its type chip look, select-all with delete (declined once, then
 * confirmed), leaving selection mode with cancel, and the upgrade banner with the calendar toggle.
 */
package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessageFragmentTest {

    /** A camera of ann's has reported these motion alarms; ann logs in and opens the Messages tab, which lists them. */
    private static MainActivity messagesTab(String... alarms) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // ownedDevice returns the camera's device object, whose mac identifies it when alarms are
        // filed.
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        for (String alarm : alarms) {
            // Each text becomes one Motion alarm of this camera on the cloud, with the 1 passed
            // through as given.
            CloudServer.alarm(cam.mac, 1, "Motion", alarm);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        // The list, its adapter and a first group are checked in that order, because the fragment
        // may not be inflated or loaded yet when polling starts; every caller therefore passes at
        // least one alarm.
        JobTestSupport.until(() -> main.findViewById(R.id.lv_alarm) != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter() != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter().getGroupCount() > 0, 30);
        return main;
    }

    @Test
    public void anAlarmTheCameraReportedShowsInTheMessagesTab() throws Exception {
        MainActivity main = messagesTab("Motion detected");
        assertTrue(main.findViewById(R.id.ly_view_havemessage).getVisibility() == View.VISIBLE);
        // isShown is false here because the picture's parent view is not visible.
        assertFalse(main.findViewById(R.id.iv_no_contacter).isShown()); // the no-message picture goes with its view

        // the type row above the list shows a chip with the count of the camera's alarms of its type
        JobTestSupport.show(main);
        RecyclerView types = main.findViewById(R.id.recyclerView);
        // Scrolling to the last item brings the alarm type chips, which come after the title
        // chips, into view.
        types.scrollToPosition(types.getAdapter().getItemCount() - 1); // the alarm types follow the title chips
        JobTestSupport.show(main);
        StringBuilder chips = new StringBuilder();
        for (int i = 0; i < types.getChildCount(); i++) {
            // Builds one "name;" entry per visible chip.
            chips.append(((TextView) types.getChildAt(i).findViewById(R.id.f_name)).getText()).append(';');
        }
        // With a single Motion alarm, the chip text should end in " 1"; the chip list is passed as
        // the message on failure.
        assertTrue(chips.toString(), chips.toString().contains(" 1;"));
        // Notifications are on and an alarm is listed: neither the tip to turn them on nor the no-message picture shows.
        assertFalse(main.findViewById(R.id.tv_go_open_notice).isShown());
        assertFalse(main.findViewById(R.id.iv_no_contacter).isShown());
        // The alarm has no AI labels: its row shows none.
        assertTrue(main.findViewById(R.id.tv_title2).isShown());
        assertFalse(main.findViewById(R.id.tv_labels).isShown() || main.findViewById(R.id.tv_custom_label).isShown());
    }

    @Test
    public void alarmsSelectedAndDeletedAfterAFirstNoLeaveTheTabEmpty() throws Exception {
        // Two alarms are filed so that select all covers more than one row.
        MainActivity main = messagesTab("Motion detected", "Motion again");
        ExpandableListView alarms = main.findViewById(R.id.lv_alarm);
        JobTestSupport.show(main);

        // Entering selection mode with nothing selected leaves delete disabled.
        SettingJobs.click(main.findViewById(R.id.img_navigate_right_select));
        assertFalse(main.findViewById(R.id.tv_message_delete).isEnabled());
        SettingJobs.click(main.findViewById(R.id.img_select)); // select all
        SettingJobs.click(main.findViewById(R.id.tv_message_delete));
        // dialogWith finds the dialog holding btn_sure; tapping its cancel button declines, so the
        // alarms must still be listed.
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_sure).findViewById(R.id.btn_cancel));
        assertTrue(alarms.getExpandableListAdapter().getGroupCount() > 0);
        SettingJobs.click(main.findViewById(R.id.tv_message_delete));
        // This time the same dialog is confirmed.
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure));
        JobTestSupport.until(() -> main.findViewById(R.id.ly_view_no_message).getVisibility() == View.VISIBLE, 20);
        // After deleting all of them, the adapter has no groups left.
        assertEquals(0, alarms.getExpandableListAdapter().getGroupCount());
        JobTestSupport.show(main);
        assertFalse(alarms.isShown()); // the list goes with the view of messages
    }

    @Test
    public void cancelLeavesTheSelectionWithTheAlarmsKeptAndTheTabsBack() throws Exception {
        MainActivity main = messagesTab("Motion detected");
        ExpandableListView alarms = main.findViewById(R.id.lv_alarm);
        JobTestSupport.show(main);

        SettingJobs.click(main.findViewById(R.id.img_navigate_right_select));
        SettingJobs.click(main.findViewById(R.id.img_select)); // select all
        // In selection mode the bottom tabs are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rg_bottombar_menu).getVisibility());
        SettingJobs.click(main.findViewById(R.id.img_cancel));
        // Cancel hides the selection bar and the message action bar and brings the tabs back.
        assertEquals(View.GONE, main.findViewById(R.id.rl_select).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ly_message).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_bottombar_menu).getVisibility());
        assertTrue(alarms.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void theUpgradeBannerOpensThePlanPageItsCrossHidesItAndTheShadeClosesTheCalendar() throws Exception {
        // No alarms are filed here, so messagesTab is not used, since its wait needs a listed
        // group.
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        // The wait is only for the banner view to exist.
        JobTestSupport.until(() -> main.findViewById(R.id.rl_upgrade_your_device) != null, 30);

        View calendar = main.findViewById(R.id.ly_calendar_view_richmedia);
        // The toggle flips the calendar, so when it starts open one tap closes it, and the next
        // tap opens it from a known closed state.
        if (calendar.getVisibility() == View.VISIBLE) {
            SettingJobs.click(main.findViewById(R.id.btn_ly_listview_toggle)); // the layout starts with it open
        }
        SettingJobs.click(main.findViewById(R.id.btn_ly_listview_toggle));
        assertEquals(View.VISIBLE, calendar.getVisibility());
        // Tapping the list area closes an open calendar.
        SettingJobs.click(main.findViewById(R.id.ly_listview));
        assertEquals(View.GONE, calendar.getVisibility());

        // Each call removes one queued intent, so draining the queue leaves only starts caused by
        // the banner tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only the pages opened by the taps below count
        }
        // The returned intent is the page the banner tap started.
        Intent plan = SettingJobs.tap(main, R.id.rl_upgrade_your_device);
        assertEquals(ThirdWebActivity.class.getName(), plan.getComponent().getClassName());
        // The plan page address must carry this comeFrom value.
        assertTrue(plan.getStringExtra("redirectUrl").contains("comeFrom=PlanPage_PV_18"));
        // The cross hides the banner.
        SettingJobs.click(main.findViewById(R.id.img_banner_close));
        assertEquals(View.GONE, main.findViewById(R.id.rl_upgrade_your_device).getVisibility());
    }
}
