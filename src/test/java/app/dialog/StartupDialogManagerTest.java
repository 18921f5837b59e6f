package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPrefs;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogManagerTest {

    @Test
    public void theRatingPromptShowsWhenTheCloudSaysTheAccountIsDueAndTheAnswerIsStored() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        CloudServer.praiseDue("ann@mail.test");
        // The user allowed notifications, and an earlier start of the app found the account due
        // (the prompt shows from the next start on).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new AppPrefs(app).setPraiseGuide(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_rating) != null, 30);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The cloud holds 1 once the prompt has been shown and 3 after the rating button is
        // pressed; the test asserts both.
        JobTestSupport.until(() -> praise().optInt("userOperation") == 1, 10);

        prompt.findViewById(R.id.tv_rating).performClick();
        JobTestSupport.until(() -> praise().optInt("userOperation") == 3, 10);
        Intent store = shadowOf(main).getNextStartedActivity();
        // Started intents without a data URI are skipped, and the first one that has a URI is
        // taken as the store link.
        while (store.getData() == null) {
            store = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(main.getPackageName(), store.getData().getQueryParameter("id"));
    }

    /** What the cloud holds of the account's rating prompt. */
    private static JSONObject praise() {
        try {
            return AccountTestSupport.gateway("service=adver.getPraise&openId=" + Account.getInstance().getOpenID())
                    .getJSONObject("data");
        } catch (Exception e) {
            // A failed read returns an empty object, so optInt gives 0 and the polling keeps
            // waiting instead of throwing.
            return new JSONObject();
        }
    }
}
