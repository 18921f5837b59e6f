package com.zendevo.zendevo.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class SearchAiMessagesActivityTest {

    /**
     * No plan is granted here, which is the case that leads to the purchase page instead of the
     * search.
     */
    @Test
    public void withoutAnAiPlanTheSearchOpensThePurchasePage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // Waits until login has loaded AI support and the one camera, because the tab's search
        // icon depends on both.
        JobTestSupport.until(() -> AppGlobals.supportLLM && AppGlobals.cameras.size() == 1, 30);

        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        // The tab's views are created only after the switch, so the test waits for the icon to
        // exist and be visible before tapping it.
        JobTestSupport.until(() -> main.findViewById(R.id.img_alerts_ai_search) != null
                && main.findViewById(R.id.img_alerts_ai_search).getVisibility() == View.VISIBLE, 10);
        main.findViewById(R.id.img_alerts_ai_search).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withAnAiPlanTheSearchListsTheAlarmsItsWordsDescribe() throws Exception {
        // Only the Person alarm is found, in one group. The Vehicle alarm seeded next to it does
        // not match the words, so it is left out of the list.
        SearchAiMessagesActivity search = searchedForSomeoneAtTheDoor();
        ExpandableListAdapter found = ((ExpandableListView) search.findViewById(R.id.lv_alarm)).getExpandableListAdapter();
        assertEquals(1, found.getGroupCount());
        assertEquals(1, found.getChildrenCount(0));
        assertEquals("Person", ((MessageAlarm) found.getChild(0, 0)).getTitle());
        // The no-results tip stays hidden while there are results.
        assertFalse(search.findViewById(R.id.tv_no_search_tip).isShown());
    }

    @Test
    public void theFoundAlarmsCalendarPagesByMonthClosesOnTodayOrTheListAndTheBackWordClosesTheSearch() throws Exception {
        SearchAiMessagesActivity search = searchedForSomeoneAtTheDoor();
        // The date button opens the calendar that is hidden over the results.
        SettingJobs.click(search.findViewById(R.id.btn_date));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ly_calendar_view_richmedia).getVisibility());
        TextView month = search.findViewById(R.id.tv_current_month_rich);
        String shown = month.getText().toString();
        // Paging back a month and then forward restores the first text, so the two arrows move by
        // the same step in opposite directions.
        SettingJobs.click(search.findViewById(R.id.iv_pre_month_rich));
        assertNotEquals(shown, month.getText().toString());
        SettingJobs.click(search.findViewById(R.id.iv_next_month_rich));
        assertEquals(shown, month.getText().toString());

        // Today's alarms close the calendar, as the list around it does.
        SettingJobs.click(search.findViewById(R.id.calendar_today));
        assertEquals(View.GONE, search.findViewById(R.id.ly_calendar_view_richmedia).getVisibility());
        SettingJobs.click(search.findViewById(R.id.btn_date));
        // A tap on the list behind the calendar also closes it.
        SettingJobs.click(search.findViewById(R.id.ly_listview));
        assertEquals(View.GONE, search.findViewById(R.id.ly_calendar_view_richmedia).getVisibility());

        SettingJobs.click(search.findViewById(R.id.back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theHistorysDeleteWordConfirmedEmptiesTheSearchHistory() throws Exception {
        SearchAiMessagesActivity searched = searchedForSomeoneAtTheDoor();
        // She opens the search again: it lists what she searched, with the word Delete.
        SearchAiMessagesActivity search = Robolectric.buildActivity(SearchAiMessagesActivity.class, searched.getIntent()).setup().get();
        assertTrue(search.findViewById(R.id.fl_history).isShown());

        // tapWord taps the view that shows the Delete string.
        SettingJobs.tapWord(search, R.string.delete);
        // The delete asks for confirmation; dialogWith finds the dialog that holds the confirm
        // button.
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));
        // Confirming empties the stored history and also hides the history and its delete control.
        assertTrue(Account.getInstance().getSearchHistoryList().isEmpty());
        assertFalse(search.findViewById(R.id.fl_history).isShown());
        assertFalse(search.findViewById(R.id.ly_delete).isShown());
    }

    @Test
    public void afterTodayTheCalendarsAllWordListsTheFoundAlarmsOfEveryDayAgain() throws Exception {
        // A back-door alarm from yesterday is added; results are grouped by day, so today's
        // front-door alarm and this one give two groups.
        SearchAiMessagesActivity search = searchedForSomeoneAtTheDoor("A person at the back door");
        ExpandableListView found = search.findViewById(R.id.lv_alarm);
        assertEquals(2, found.getExpandableListAdapter().getGroupCount());
        SettingJobs.click(search.findViewById(R.id.btn_date));
        SettingJobs.click(search.findViewById(R.id.calendar_today));
        // Today narrows the results to one group; the reload is asynchronous, hence the polling.
        JobTestSupport.until(() -> found.getExpandableListAdapter().getGroupCount() == 1, 10);

        SettingJobs.click(search.findViewById(R.id.btn_date));
        // All closes the calendar and lists every day's matches again, so the group count goes
        // back to two.
        SettingJobs.tapWord(search, R.string.All);
        assertEquals(View.GONE, search.findViewById(R.id.ly_calendar_view_richmedia).getVisibility());
        JobTestSupport.until(() -> found.getExpandableListAdapter().getGroupCount() == 2, 10);
    }

    /**
     * With an AI-search plan, ann opens the Messages tab's AI search and searches her camera's pictured alarms, among
     * them those of yesterday (their descriptions).
     */
    private static SearchAiMessagesActivity searchedForSomeoneAtTheDoor(String... yesterdays) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        // Granting the plan before login makes the AI search available rather than the purchase
        // page.
        CloudServer.grant(cam.mac, "PLLM", 30);
        CloudServer.pictureAlarm(cam.mac, 60, "Person", "A person at the front door");
        CloudServer.pictureAlarm(cam.mac, 60, "Vehicle", "A car in the driveway");
        // The extra argument 1 places these alarms on yesterday; the earlier calls leave theirs on
        // today.
        for (String yesterday : yesterdays) {
            CloudServer.pictureAlarm(cam.mac, 60, "Person", yesterday, 1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> AppGlobals.supportLLM && AppGlobals.cameras.size() == 1
                && !AppGlobals.cameras.get(0).getActiveGrant().getRichMediaServiceList().isEmpty(), 30);

        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        // Waits until the alarm list has loaded at least one group and the search icon is visible,
        // so that the search opens with the alarms in place.
        JobTestSupport.until(() -> main.findViewById(R.id.lv_alarm) != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter() != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter().getGroupCount() > 0
                && main.findViewById(R.id.img_alerts_ai_search).getVisibility() == View.VISIBLE, 30);
        main.findViewById(R.id.img_alerts_ai_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAiMessagesActivity.class.getName(), next.getComponent().getClassName());
        // She gets there by taps, so the phone is in touch mode: a view hidden with the focus doesn't hand it on.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Built from the intent the tab started, after touch mode is set, so the search screen is
        // created in touch mode.
        SearchAiMessagesActivity search = Robolectric.buildActivity(SearchAiMessagesActivity.class, next).setup().get();

        ((EditText) search.findViewById(R.id.nav_etsearch)).setText("was someone at the door");
        search.findViewById(R.id.btn_dd_search_history_list).performClick();

        // Results arrive asynchronously, so the helper returns only once the results view is
        // visible.
        JobTestSupport.until(() -> search.findViewById(R.id.ly_view_havemessage).getVisibility() == View.VISIBLE, 20);
        return search;
    }
}
