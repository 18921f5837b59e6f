/*
 * Tests changing an NVR's factory account from its live view, and that the new account is used at
 * the next start. The NVR is added to the account on the cloud with admin and an empty password,
 * and its live view leads to the account screen. setPassword types one value into both password
 * fields and saves. A digits-only password is refused with the strength reminder, and a mixed one
 * is set on the NVR. The app is then started again from the splash intent, and the live view must
 * log in without opening any other screen.
 */
package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.CodeCipher;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class ModifyNVRAccountActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anNvrsFactoryAccountIsChangedOnceAndTheNextStartLogsInWithTheNewOne() throws Exception {
        // An NVR as it comes: its factory account (admin, no password).
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice nvr = StandInDevice.add("ZDTESTNVR00000000000001A", "admin", "", 2);
        // Registers the NVR on the account through the gateway, with the CodeCipher-encrypted
        // empty password URL-encoded so that it can travel as a query parameter.
        JobTestSupport.gateway("service=user_nvr.add&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")
                + "&macAddr=" + nvr.mac + "&uid=" + nvr.uid + "&deviceName=Garage&user=admin&password="
                + URLEncoder.encode(CodeCipher.encrypt(""), "UTF-8"));
        ModifyNVRAccountActivity account = AddCameraManualTest.next(NVRLiveVideoActivity3Test.openLiveView(),
                ModifyNVRAccountActivity.class);

        // A password of digits alone is refused, a mixed one is set on the NVR.
        ((CommonEditText) account.findViewById(R.id.et_username)).editText.setText("ann_nvr");
        // Digits only: the refusal is shown as the strength-reminder toast.
        setPassword(account, "123456");
        assertEquals(account.getString(R.string.password_strength_reminder), ShadowToast.getTextOfLatestToast());
        // The NVR's password is still empty, so the refused save changed nothing on it.
        assertEquals("", nvr.password);
        setPassword(account, "Garage2024");
        JobTestSupport.until(account::isFinishing, 30);
        assertEquals("ann_nvr", nvr.user);
        assertEquals("Garage2024", nvr.password);

        // Started again, the app logs in to the NVR with the account the cloud now holds, asking nothing.
        NVRLiveVideoActivity3 live = NVRLiveVideoActivity3Test.openLiveView(
                Robolectric.buildActivity(MainActivity.class, JobTestSupport.splash()).setup().get());
        // Waits for IxteVexSdkJni.checkHandle on the live view's NVR handle to give 2, the state
        // this test waits for once the login is done.
        JobTestSupport.until(() -> IxteVexSdkJni.checkHandle(live.mNvr.getSDKHandler()) == 2, 30);
        // No activity was started, so the live view asked for no account.
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    /**
     * Both fields get the same value, so a mismatch between them is never the cause of a refusal;
     * the navigation bar's right text button saves the form.
     */
    private static void setPassword(ModifyNVRAccountActivity account, String password) throws InterruptedException {
        ((CommonEditText) account.findViewById(R.id.et_password1)).editText.setText(password);
        ((CommonEditText) account.findViewById(R.id.et_password2)).editText.setText(password);
        SettingJobs.click(account.findViewById(R.id.btn_navigate_right_tv));
    }
}
