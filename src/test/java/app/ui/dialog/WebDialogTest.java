/*
 * Checks the home popup campaign that the cloud holds for an account. After log-in it must show in
 * a WebDialog and load the campaign page carrying its id. It must then be reported as shown, and
 * it must close from its back layout. offered asks the cloud gateway whether a popup is still on
 * offer, and the test polls it until the answer is no.
 */
package app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    @Test
    public void theAccountsHomePopupCampaignShowsAfterLogInOnceAndCloses() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Keeps the id the cloud gives the campaign; the loaded URL must carry it as the campaign
        // query value.
        String id = CloudServer.homePopup("ann@mail.test", "Winter sale", "winter-sale");
        // The notification permission is granted before MainActivity is built, so it is already
        // held when the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        Robolectric.buildActivity(MainActivity.class, AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        JobTestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof WebDialog
                && ShadowDialog.getLatestDialog().isShowing(), 30);
        WebDialog popup = (WebDialog) ShadowDialog.getLatestDialog();
        WebView page = popup.findViewById(R.id.wv_home);
        // The trailing "&" ends the match at the end of the id, so a different id that merely
        // begins with this one fails the check.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/page/winter-sale?campaign=" + id + "&"));
        // The app reports the popup shown, and the cloud pops it up no more.
        JobTestSupport.until(() -> !offered(), 10);

        popup.findViewById(R.id.layout_back).performClick();
        assertFalse(popup.isShowing());
    }

    /** Whether the cloud still offers the account a popup on its home screen. */
    private static boolean offered() {
        try {
            // The answer has a "data" member while a popup is offered at position 1 for this
            // openId.
            return AccountTestSupport.gateway("service=h5Activity&position=1&openId=" + Account.getInstance().getOpenID())
                    .has("data");
        } catch (Exception e) {
            // Any failure counts as still offered, so the wait keeps polling instead of passing on
            // an error.
            return true;
        }
    }
}
