package com.zendevo.zendevo.module.main;

import static org.junit.Assert.assertEquals;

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

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class ShareInviteCardTest {

    @Test
    public void anInvitationAcceptedOnItsHomeCardIsUsedUpAndTheCameraListed() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.activatedAccount("bob@mail.test", "Secret456");
        StandInDevice camera = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0,
                "ZDTESTCAMERA0000000007XY", "Hall");
        // Ann shares the camera with Bob, as her share screen asks the cloud to
        JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + JobTestSupport.openId("ann@mail.test",
                "Secret123") + "&mac=" + camera.mac + "&userEmail=bob%40mail.test&userName=Bob&role=0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("bob@mail.test", "Secret456")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();

        // The list fills only after the cloud answers, so the invite card is waited for before its
        // title is read.
        JobTestSupport.until(() -> list.findViewById(R.id.share_invite_mark_one) != null, 30);
        assertEquals("Hall", ((TextView) list.findViewById(R.id.share_title_text)).getText().toString());
        list.findViewById(R.id.share_invite_mark_one).performClick();

        // the cloud takes the invitation: Bob's system messages hold it no more
        String openId = JobTestSupport.openId("bob@mail.test", "Secret456");
        // The invitation leaving Bob's system messages shows that the cloud took it, and the list
        // is checked only after that.
        JobTestSupport.until(() -> !sysMessages(openId).contains("PG-USER-INVITATION"), 30);
        // Both conditions must hold together: the invite card is gone and a camera row is in its
        // place.
        JobTestSupport.until(() -> list.findViewById(R.id.share_invite_mark_one) == null
                && list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals("Hall", ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
    }

    /**
     * Turns the gateway's checked exception into an unchecked one, so the call can sit inside the
     * lambdas passed to until.
     */
    private static String sysMessages(String openId) {
        try {
            return JobTestSupport.gateway("service=systemMessage&openId=" + openId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
