package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.zendevo.zendevo.module.support.SupportWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddCameraManualTest {

    /** Opens the screen the activity started last, as the system does. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        JobTestSupport.until(() -> shadowOf(from).peekNextStartedActivity() != null, 20);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The add ends: the camera is named, and home lists it under that name. */
    public static void nameAndFindAtHome(AddCameraControl control, String name) throws Exception {
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        assertFalse(control.findViewById(R.id.btn_try_again).isShown()); // the failure's retry goes with its panel
        ((EditText) control.findViewById(R.id.et_camera_name)).setText(name);
        control.findViewById(R.id.btn_finish_saving_name).performClick();
        MainActivity home = AddCameraManualTest.next(control, MainActivity.class);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals(name, ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
    }

    /** Logs in as bob and types the camera's uid on the manual add screen; answers the add screen it opens. */
    static AddCameraControl addByTypedUid(String uid) throws Exception {
        return addByTypedUid("bob@mail.test", uid, AddCameraControl.class);
    }

    /** Logs in (password Secret123) and types a device's uid on the manual add screen; answers the add screen it opens. */
    static <T extends Activity> T addByTypedUid(String mail, String uid, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn(mail, "Secret123")).setup().get();

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly3_manual).performClick();
        AddCameraManual manual = next(choice, AddCameraManual.class);
        ((CommonEditText) manual.findViewById(R.id.et_add_camera_manual_uid)).editText.setText(uid);
        manual.findViewById(R.id.btn_manual_conn).performClick();
        return next(manual, screen);
    }

    @Test
    public void aCameraAddedByItsTypedUidIsBoundOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        StandInDevice.add("ZDTESTCAMERA0000000002XY", "admin", "", 0);
        AddCameraControl control = addByTypedUid("ZDTESTCAMERA0000000002XY");
        // the how-to video stays closed while the camera is added, its player's buttons with it
        assertFalse(control.findViewById(R.id.ib_full_screen).isShown());
        // while it is added, neither the failure's try again nor the name step shows; once added, only the name step
        assertFalse(control.findViewById(R.id.btn_try_again).isShown());
        assertFalse(control.findViewById(R.id.btn_finish_saving_name).isShown());
        JobTestSupport.until(() -> control.findViewById(R.id.et_camera_name).isShown(), 60);
        assertFalse(control.findViewById(R.id.btn_try_again).isShown());
        assertFalse(control.findViewById(R.id.pb_add_camera).isShown());
        // The cloud offers no free trial to a camera that does not store to it: home opens.
        nameAndFindAtHome(control, "Garage");
    }

    @Test
    public void aCameraTheCloudOffersTheFreeTrialShowsTheOfferOnceAddedAndTakesItOnTheCamera() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        StandInDevice.add("ZDTESTCAMERA0000000002XY", "admin", "", 0);
        AddCameraControl control = addByTypedUid("ZDTESTCAMERA0000000002XY");
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        // The camera stores to the cloud and has had no service: the cloud offers it the free trial.
        // (The cloud keys the camera by the device id it reports, its uid.)
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=ZDTESTCAMERA0000000002XY&supportStore=1&openId="
                + JobTestSupport.openId("bob@mail.test", "Secret123"));

        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Garage");
        control.findViewById(R.id.btn_finish_saving_name).performClick();
        FreeCloudServiceDetailActivity offer = next(control, FreeCloudServiceDetailActivity.class);

        // The box to skip it left clear, the offer's button takes the trial, which the app activates on the camera.
        JobTestSupport.show(offer);
        SettingJobs.click(offer.findViewById(R.id.tv_skip));
        String openId = JobTestSupport.openId("bob@mail.test", "Secret123");
        JobTestSupport.until(() -> grants(openId).contains("\"grantStatus\":\"3\""), 30);
        assertTrue(offer.isFinishing());
    }

    @Test
    public void aCameraThatNeverAnswersEndsOnTheFailurePanelWhoseContactWordsOpenSupport() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        AddCameraControl control = addByTypedUid("ZDTESTCAMERA0000000066XY"); // no such camera is on line
        JobTestSupport.until(() -> control.getString(R.string.navagation_add_camera_add_fail).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 120);
        JobTestSupport.show(control);
        assertTrue(control.findViewById(R.id.btn_try_again).isShown());
        assertFalse(control.findViewById(R.id.et_camera_name).isShown());

        // the online service (shown in the US) opens the support chat, the other contacts the support screen
        Intent chat = SettingJobs.tapWord(control, R.string.com_support);
        assertEquals(SupportWebActivity.class.getName(), chat.getComponent().getClassName());
        SettingJobs.click(control.findViewById(R.id.tv_other_contact_information));
        assertEquals(SupportActivity.class.getName(), shadowOf(control).getNextStartedActivity().getComponent().getClassName());
    }

    private static String grants(String openId) {
        try {
            return JobTestSupport.gateway("service=permission.query_ipc&macAddr=ZDTESTCAMERA0000000002XY&openId=" + openId);
        } catch (Exception e) {
            return "";
        }
    }
}
