/*
 * Tests the first registration screen and the country list before it. The first test goes from the
 * login screen to LocationActivity and picks the US entry to reach RegisterActivity_1. There it
 * checks the subscription box and its link, fills in a mail address and password and asks for
 * validation. It expects step 2 and an activation mail, and finally that back closes the screen.
 * The second test checks that the side bar's letters jump through the country list.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.RegisterCountry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiUrls;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivity_1Test {

    @Test
    public void registeringAMailAccountOpensTheActivationStep() throws Exception {
        JobTestSupport.cloud();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        // next(login) gives the intent the register tap started.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, AccountTestSupport.next(login)).setup().get();
        ExpandableListView countries = location.findViewById(R.id.country_phe_list);
        ExpandableListAdapter adapter = countries.getExpandableListAdapter();
        // Every group and child is scanned, and a match does not stop the loop, so each child
        // whose code is US gets its row clicked.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if ("US".equals(((RegisterCountry) adapter.getChild(g, c)).getCode())) {
                    // The row is built by the adapter with no recycled view and clicked directly,
                    // without needing a laid-out list.
                    adapter.getChildView(g, c, false, null, countries).performClick();
                }
            }
        }
        // The right navigation button confirms the chosen country and starts the register screen.
        location.findViewById(R.id.tv_navigate_righ).performClick();
        RegisterActivity_1 register = Robolectric.buildActivity(RegisterActivity_1.class, AccountTestSupport.next(location)).setup().get();
        // the mail subscription box ticks, and the mail link beside it opens the subscription page
        CheckedTextView subscribe = register.findViewById(R.id.chk_subscribe_email_agrrement);
        // One tap toggles the box from unticked to ticked.
        subscribe.performClick();
        assertTrue(subscribe.isChecked());
        register.findViewById(R.id.btn_zendevo_email).performClick();
        // The link's target page travels in the redirectUrl extra of the started intent.
        String page = AccountTestSupport.next(register).getStringExtra("redirectUrl");
        // Passing page as the message shows the actual address when the check fails.
        assertTrue(page, page.startsWith(ApiUrls.baseUrl + "/page/mailSubscribe?"));

        ((CommonEditText) register.findViewById(R.id.et_email)).editText.setText("cat@mail.test");
        ((CommonEditText) register.findViewById(R.id.et_pwd1)).editText.setText("Secret123");
        register.findViewById(R.id.chk_agree).performClick();
        register.findViewById(R.id.btn_validate).performClick();

        // Asking for validation starts step 2 and mails the activation link, both checked below.
        Intent step2 = AccountTestSupport.next(register);
        assertEquals(RegisterActivity_2.class.getName(), step2.getComponent().getClassName());
        // Step 2 receives the typed address in the register_email extra.
        assertEquals("cat@mail.test", step2.getStringExtra("register_email"));
        assertTrue(CloudServer.outbox().contains("to cat@mail.test: activate at"));
        // back closes the screen
        register.findViewById(R.id.btn_navigate_left).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void aLetterOfTheSideBarTappedAgainGoesBackToItsFirstCountry() throws Exception {
        JobTestSupport.cloud();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, AccountTestSupport.next(login)).setup().get();
        // Robolectric does not lay views out by itself, so this gives the side bar a real height
        // and the list real positions.
        JobTestSupport.layOutAtWindowSize(location);
        ExpandableListView countries = location.findViewById(R.id.country_phe_list);
        View sidebar = location.findViewById(R.id.sidebar);
        // the letter U of the bar's A to Z (plus #): the list jumps to the countries under U
        float u = (20 + 0.5f) * sidebar.getHeight() / 27f;
        JobTestSupport.tapAt(sidebar, sidebar.getWidth() / 2f, u);
        // The list is laid out again so that getFirstVisiblePosition reflects the jump.
        JobTestSupport.layOutAtWindowSize(location);
        int underU = countries.getFirstVisiblePosition();
        // The list starts at position 0, so a first visible position still at 0 would mean no
        // jump.
        assertNotEquals(0, underU);
        // the user scrolls on a few countries within U and taps U again
        countries.setSelection(underU + 2);
        JobTestSupport.layOutAtWindowSize(location);
        // This confirms the scroll took effect; otherwise the final check would pass without the
        // second tap doing anything.
        assertEquals(underU + 2, countries.getFirstVisiblePosition());
        JobTestSupport.tapAt(sidebar, sidebar.getWidth() / 2f, u);
        JobTestSupport.layOutAtWindowSize(location);
        // Tapping the same letter again returns to the first row under U.
        assertEquals(underU, countries.getFirstVisiblePosition());
    }
}
