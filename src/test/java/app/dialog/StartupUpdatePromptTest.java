/*
 * Checks the update prompt at app start. CloudServer.appRelease is given "1130,1131", the title
 * "Version 5.4" and the text "Faster live view". Notifications are granted and MainActivity starts
 * logged in. The test waits for a dialog holding dialog_msg and checks its title and message. It
 * then presses OK and expects a started intent whose data string contains the app's package as id.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CloudServer;

/** The update prompt of the start (StartupDialogManager, job 116); the manager checks the version once a process. */
@RunWith(RobolectricTestRunner.class)
public class StartupUpdatePromptTest {

    @Test
    public void aReleaseForThisBuildIsOfferedAtTheStartWithItsTitleAndText() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        CloudServer.appRelease("1130,1131", "Version 5.4", "Faster live view");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // dialogWith finds the prompt by its dialog_msg view, and the polling repeats the lookup
        // until that dialog exists.
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.dialog_msg) != null, 30);
        Dialog prompt = SettingJobs.dialogWith(R.id.dialog_msg);
        assertEquals("Version 5.4", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertEquals("Faster live view", ((TextView) prompt.findViewById(R.id.dialog_msg)).getText().toString());

        SettingJobs.click(prompt.findViewById(R.id.btn_ok));
        Intent store = shadowOf(main).getNextStartedActivity();
        // Intents without data are passed over, so the first started intent that has a URI is the
        // one checked for the package id.
        while (store.getData() == null) {
            store = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(store.getDataString().contains("id=" + main.getPackageName()));
    }
}
