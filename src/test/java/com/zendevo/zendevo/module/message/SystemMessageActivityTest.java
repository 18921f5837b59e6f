package com.zendevo.zendevo.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void aSystemMessageTheCloudSentShowsUnderMe() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        CloudServer.notice("ann@mail.test", "Service notice", "Maintenance tonight");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        Intent next = systemMessagesUnderMe(main);
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();

        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_sys_msglist)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.tv_system_message_title) != null, 20);
        assertEquals("Service notice", ((TextView) list.findViewById(R.id.tv_system_message_title)).getText().toString());
        // With a message listed, the no-message icon and tip do not show.
        JobTestSupport.show(messages);
        assertFalse(messages.findViewById(R.id.tv_no_contact_tip).isShown());
        assertFalse(messages.findViewById(R.id.iv_no_contacter).isShown());
    }

    @Test
    public void retryingWhileTheCloudIsUnreachableEndsTheLoadingDialog() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        Intent next = systemMessagesUnderMe(main);
        // the phone loses its connection: the list fails to load and the failure view shows in its place
        CloudServer.stop();
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();
        View failed = messages.findViewById(R.id.rl_requst_faild);
        JobTestSupport.until(failed::isShown, 20);

        JobTestSupport.tapOnScreen(messages, failed);
        // the retry shows the loading dialog; it fails as well, and the dialog goes away with the answer
        assertNotNull(messages.connectionProgress);
        JobTestSupport.until(() -> !messages.connectionProgress.isShowing(), 20);
    }

    /** The screen that the app starts when the user taps system messages on the Me tab. */
    private static Intent systemMessagesUnderMe(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_system_message) != null, 10);
        long later = System.currentTimeMillis() + 600; // the Me tab takes a second tap only after half a second
        JobTestSupport.until(() -> System.currentTimeMillis() > later, 5);
        main.findViewById(R.id.ly_system_message).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
