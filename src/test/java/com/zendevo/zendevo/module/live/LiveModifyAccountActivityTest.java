/*
 * Tests the screen that replaces a camera's factory account (admin, empty password), which the
 * live view leads to. In the first test, a save is refused while the user name is still admin. A
 * save with another name then sets the new user and password on the camera and on the cloud's
 * record, and a tap on the live view's failed-connection image then brings the video. In the
 * second test, a password of digits only is refused with a long toast, and the camera keeps its
 * factory user.
 */
package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.util.CodeCipher;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class LiveModifyAccountActivityTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCamerasFactoryAccountIsChangedFromItsLiveViewThenTheVideoOpens() throws Exception {
        StandInDevice camera = LiveJobs.factoryCamera();
        MainActivity main = LiveJobs.home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        // The test taps nothing between building the live view and this: the account screen is
        // reached from the live view of a camera still on its factory account.
        LiveModifyAccountActivity account = AddCameraManualTest.next(live, LiveModifyAccountActivity.class);

        // The user name admin is refused; another is set on the camera and on the cloud.
        CommonEditText user = account.findViewById(R.id.et_username);
        // The two passwords match and mix letters with digits, so the user name is the only thing
        // left to refuse.
        user.editText.setText("admin");
        ((CommonEditText) account.findViewById(R.id.et_password1)).editText.setText("Porch2024");
        ((CommonEditText) account.findViewById(R.id.et_password2)).editText.setText("Porch2024");
        SettingJobs.click(account.findViewById(R.id.btn_save));
        // This is checked right after the click, without waiting: the refused save has left the
        // camera's user as it was.
        assertEquals("admin", camera.user);
        user.editText.setText("ann_porch");
        SettingJobs.click(account.findViewById(R.id.btn_save));
        // The camera and the cloud are only checked once the screen is closing.
        JobTestSupport.until(account::isFinishing, 30);
        assertEquals("ann_porch", camera.user);
        assertEquals("Porch2024", camera.password);
        // The account owns one camera, so the first entry of the cloud's list is Porch.
        JSONObject held = SettingJobs.cloudCameras().getJSONObject(0);
        assertEquals("ann_porch", held.getString("username"));
        // The cloud keeps the password encrypted with CodeCipher; it is decrypted here to compare
        // it with the plain text that was typed.
        assertEquals("Porch2024", CodeCipher.decrypt(held.getString("password")));

        // The failed-connection image retries the connection; the hidden loading overlay shows
        // that the video came.
        SettingJobs.click(live.findViewById(R.id.imgv_conn_fail));
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
    }

    @Test
    public void aPasswordOfDigitsOnlyIsRefusedWithATipThatStaysLong() throws Exception {
        StandInDevice camera = LiveJobs.factoryCamera();
        MainActivity main = LiveJobs.home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        LiveModifyAccountActivity account = AddCameraManualTest.next(live, LiveModifyAccountActivity.class);

        ((CommonEditText) account.findViewById(R.id.et_username)).editText.setText("ann_porch");
        ((CommonEditText) account.findViewById(R.id.et_password1)).editText.setText("20242024");
        ((CommonEditText) account.findViewById(R.id.et_password2)).editText.setText("20242024");
        SettingJobs.click(account.findViewById(R.id.btn_save));
        // Only the toast's duration is checked, not its text.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The refused save left the camera on its factory user.
        assertEquals("admin", camera.user);
    }
}
