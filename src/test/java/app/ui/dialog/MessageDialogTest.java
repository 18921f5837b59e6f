/*
 * Pushes campaign messages to FCMService while MainActivity shows the device list, and checks the
 * MessageDialog each one raises. push wraps a JSON message as Base64 under the "msg" data key,
 * stamping a fresh msgTime first; campaign waits until the newest dialog is a showing
 * MessageDialog. The test first dismisses one campaign with cancel and checks that no activity
 * starts. It then accepts a second campaign and checks that its URL opens in an ACTION_VIEW
 * intent.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zendevo.apppush.FCMService;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /** Campaigns (push msg_type 101, 102) pushed while the device tab is open ask there; their button opens their page. */
    @Test
    public void aPushedCampaignAsksOnTheDeviceTabAndItsButtonOpensItsPage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // Waits for the device list view, so the pushes arrive while the device tab is open.
        JobTestSupport.until(() -> main.findViewById(R.id.lv_mycameras) != null, 30);
        FCMService service = Robolectric.buildService(FCMService.class).create().get();

        push(service, new JSONObject().put("msgId", 9101).put("msg_type", 101).put("title", "Spring sale")
                .put("description", "Plans at half price").put("jumpType", "h5")
                .put("params", new JSONObject().put("url", "https://shop.test/spring")));
        Dialog sale = campaign();
        assertEquals("Spring sale", ((TextView) sale.findViewById(R.id.tv_title)).getText().toString());
        // Cancel must close the dialog without starting anything; a null result from
        // getNextStartedActivity shows that no page opened.
        SettingJobs.click(sale.findViewById(R.id.tv_cancel));
        assertFalse(sale.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        push(service, new JSONObject().put("msgId", 9102).put("msg_type", 102).put("title", "New plan")
                .put("description", "A year of cloud").put("jumpType", "store")
                .put("params", new JSONObject().put("url", "https://store.test/plan")));
        // Pressing ok on the msg_type 102 campaign, whose jumpType is "store", must open its
        // params.url through ACTION_VIEW, as the asserts below expect.
        SettingJobs.click(campaign().findViewById(R.id.tv_ok));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://store.test/plan", page.getDataString());
    }

    private static void push(FCMService service, JSONObject msg) throws Exception {
        // msgTime is stamped with the current epoch second on each call, and put also changes the
        // caller's JSONObject. NO_WRAP keeps the Base64 text on one line, with no newline
        // characters.
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.test")
                .addData("msg", Base64.encodeToString(msg.put("msgTime", System.currentTimeMillis() / 1000)
                        .toString().getBytes("UTF-8"), Base64.NO_WRAP)).build());
    }

    /** The campaign dialog once it shows. */
    private static Dialog campaign() throws InterruptedException {
        // The instanceof check keeps a dialog of any other kind from ending the wait.
        JobTestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20);
        return ShadowDialog.getLatestDialog();
    }
}
