/*
 * Robolectric test of adding a 4G camera that made no sound: from the guide's last page it goes
 * through the no-sound screen to the APN form, fills it in and gets a QR code for the camera. The
 * test then acts as the camera. It scans that code, takes the bind token from its end and binds
 * through CloudServer, then finishes the add and finds the camera on the home screen. Helpers from
 * the other add-camera tests build the guide, move between screens and scan the code.
 */
package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class Add4GAPNSettingActivityTest {

    /**
     * Laid out at a small phone size with native graphics, so on-screen taps, the drawn QR code
     * and bringing views into view follow the real layout at that size.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void a4gCameraThatMadeNoSoundIsGivenItsApnByQrCodeAndBound() throws Exception {
        AddCameraWifiWayActivity way = AddCameraWifiWayActivityTest.fourGGuidesLastPage();

        // The guide's last page asks whether the camera made its sound: it did not.
        JobTestSupport.show(way);
        assertTrue(way.findViewById(R.id.no_hear).isShown());
        way.findViewById(R.id.no_hear).performClick();
        Add4GDeviceNoSoundActivity noSound = AddCameraManualTest.next(way, Add4GDeviceNoSoundActivity.class);
        noSound.findViewById(R.id.tv_add_4g_next_to_setting).performClick();
        Add4GAPNSettingActivity apn = AddCameraManualTest.next(noSound, Add4GAPNSettingActivity.class);

        // Next, touched where it shows, with no APN name stays on the screen.
        JobTestSupport.tapOnScreen(apn, apn.findViewById(R.id.tv_navigate_right));
        // An empty APN gives only the prompt toast, and getNextStartedActivity returning null
        // shows that no screen was opened.
        assertEquals("请输入APN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apn).getNextStartedActivity());
        ((CommonEditText) apn.findViewById(R.id.et_add_4g_apn)).editText.setText("internet");
        ((CommonEditText) apn.findViewById(R.id.et_add_4g_username)).editText.setText("web");
        ((CommonEditText) apn.findViewById(R.id.et_add_4g_password)).editText.setText("web-pw");
        // The authorize mode is picked from a wheel in a popup window: item 2 is set and
        // confirmed, and the row must then show that mode's label.
        SettingJobs.click(apn.findViewById(R.id.ll_authorize_mode));
        PopupWindow modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) modes.getContentView().findViewById(R.id.wheel)).setCurrentItem(2);
        SettingJobs.click(modes.getContentView().findViewById(R.id.public_confirm_bt));
        assertEquals(apn.getString(R.string.add_4g_apn_setting_authorize_mode_2),
                ((TextView) apn.findViewById(R.id.tv_authorize_mode)).getText().toString());
        JobTestSupport.tapOnScreen(apn, apn.findViewById(R.id.tv_navigate_right));
        AddGenerateAPNQRActivity qr = AddCameraManualTest.next(apn, AddGenerateAPNQRActivity.class);

        // The camera reads its APN and the bind token from the screen and binds itself.
        String code = AddCameraWifiConfigTest.scan(qr);
        // The code joins its fields with '$': APN, user name, password, the mode index 2 set on
        // the wheel, then the token, so this input must give a code that begins
        // "$internet$web$web-pw$2$". The code itself is the assertion message.
        assertTrue(code, code.startsWith("$internet$web$web-pw$2$"));
        AddCameraWifiConfigTest.codeFillsTheWidth(qr);
        // At this short size the next button must still be reachable by scrolling it into view.
        assertTrue(JobTestSupport.broughtOnScreen(qr.findViewById(R.id.btn_add_device_next_step)));
        // the APN code has no sound-wave add: its words for one don't show
        assertFalse(qr.findViewById(R.id.tv_add_through_sound_waves).isShown());
        // Everything after the last '$' is the token: for "$internet$web$web-pw$2$abc" it is
        // "abc".
        String token = code.substring(code.lastIndexOf('$') + 1);
        // A bind that CloudServer accepts returns a string of digits.
        assertTrue(CloudServer.bindByToken(token, "00620EA1B2C4", "ZDCWIQ0GIQLYOJ615303S41G").matches("\\d+"));
        // Finishes from the QR screen and expects the camera at home under the name Field.
        AddCameraWifiConfigTest.finishAndFindAtHome(qr, "Field");
    }
}
