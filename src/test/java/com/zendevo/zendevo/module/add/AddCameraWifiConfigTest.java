package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import dialog.InfoDialog;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AddCameraWifiConfigTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraThatScansTheWifiQrCodeIsBoundAndListedAtHome() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("wes@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("wes@mail.test", "Secret123")).setup().get();
        onWifi(main, "HomeNet");

        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly2_wifi).performClick();
        AddCameraWifiWayActivity way = AddCameraManualTest.next(choice, AddCameraWifiWayActivity.class);
        nextPage(way);
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        way.findViewById(R.id.btn_add_wired).performClick();
        AddCameraWifiConfig config = AddCameraManualTest.next(way, AddCameraWifiConfig.class);
        assertEquals("HomeNet", ((CommonEditText) config.findViewById(R.id.et_ssid)).getText());
        // with location off the screen asks to turn it on, with only its two buttons to touch; its cancel closes it
        Dialog gps = ShadowDialog.getLatestDialog();
        assertEquals(List.of(), JobTestSupport.deadButtons(gps));
        tapIn(gps, R.id.btn_logdialog_selectcancle);
        assertFalse(gps.isShowing());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the screen's support row opens the help pages
        SettingJobs.click(config.findViewById(R.id.ly_navigate_right_livechat));
        assertTrue(ShadowLog.getLogsForTag("Freshchat").stream().anyMatch(log -> log.msg.startsWith("showFAQs")));
        // the about-Wi-Fi link tells what the camera asks of the network
        SettingJobs.click(config.findViewById(R.id.tv_add_device_about_wifi));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // a Wi-Fi password shorter than 8 is refused on the screen
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("pw-12");
        SettingJobs.click(config.findViewById(R.id.back)); // the screen's Next
        assertEquals(config.getString(R.string.o148Toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());
        // an empty Wi-Fi password is asked about first: its cancel stays on the screen, its confirm goes on without one
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("");
        SettingJobs.click(config.findViewById(R.id.back));
        Dialog noPassword = ShadowDialog.getLatestDialog();
        assertEquals(List.of(), JobTestSupport.deadButtons(noPassword));
        tapIn(noPassword, R.id.btn_cancel);
        assertFalse(noPassword.isShowing());
        assertNull(shadowOf(config).getNextStartedActivity());
        SettingJobs.click(config.findViewById(R.id.back));
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        Intent withoutPassword = shadowOf(config).getNextStartedActivity();
        assertEquals(ScanGenerateQRActivity.class.getName(), withoutPassword.getComponent().getClassName());
        assertEquals("", withoutPassword.getStringExtra("add_wifi_pwd"));
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("Wifi-pw-123");
        // a 5 GHz network brings the 2.4 GHz tip, which shows only its two buttons to touch; its cancel closes it
        ((CommonEditText) config.findViewById(R.id.et_ssid)).editText.setText("HomeNet-5G");
        SettingJobs.click(config.findViewById(R.id.back));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(List.of(), JobTestSupport.deadButtons(tip));
        assertNull(tip.findViewById(R.id.btn_cancel)); // the no-password dialog's words are not the tip's
        assertNull(tip.findViewById(R.id.btn_ok));
        Rect cancel = new Rect();
        tip.findViewById(R.id.btn_logdialog_selectcancle).getGlobalVisibleRect(cancel);
        JobTestSupport.tapAt(tip.getWindow().getDecorView(), cancel.exactCenterX(), cancel.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        ((CommonEditText) config.findViewById(R.id.et_ssid)).editText.setText("HomeNet");
        SettingJobs.click(config.findViewById(R.id.back));
        ScanGenerateQRActivity qr = AddCameraManualTest.next(config, ScanGenerateQRActivity.class);

        String code = scan(qr);
        assertTrue(code, code.contains("S:HomeNetP:Wifi-pw-123K:"));
        codeFillsTheWidth(qr);
        bindAsTheCamera(code);
        finishAndFindAtHome(qr, "Porch");
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheWifiPagesNextGoesOnToTheCode() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("wes@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("wes@mail.test", "Secret123")).setup().get();
        onWifi(main, "HomeNet");
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly2_wifi).performClick();
        AddCameraWifiWayActivity way = AddCameraManualTest.next(choice, AddCameraWifiWayActivity.class);
        nextPage(way);
        way.findViewById(R.id.btn_add_wired).performClick();
        AddCameraWifiConfig config = AddCameraManualTest.next(way, AddCameraWifiConfig.class);
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("Wifi-pw-123");
        // the first visit's how-to video is closed by its Close, where it shows over the page
        JobTestSupport.tapOnScreen(config, config.findViewById(R.id.rl_close_add_camera_video));

        TextView next = config.findViewById(R.id.back);
        assertEquals(config.getString(R.string.next), next.getText().toString());
        JobTestSupport.tapOnScreen(config, next);
        assertEquals(ScanGenerateQRActivity.class.getName(),
                shadowOf(config).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoDoorbellBoundByTheQrCodeIsNamedByItsOkAndListedAtHome() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("pia@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("pia@mail.test", "Secret123")).setup().get();
        // the Wi-Fi screen hands a photo doorbell of the IoT platform on to the code screen so
        Intent toQr = new Intent(main, ScanGenerateQRActivity.class)
                .putExtra("add_camera_type", EAddCameraType.TYPE_PHOTODOOEBELL.ordinal())
                .putExtra("is_new_iot_platform", true)
                .putExtra("add_wifi_ssid", "HomeNet").putExtra("add_wifi_pwd", "Wifi-pw-123");
        ScanGenerateQRActivity qr = Robolectric.buildActivity(ScanGenerateQRActivity.class, toQr).setup().get();

        bindAsTheCamera(scan(qr));
        AddPhotoDoorbellControlActivity control = AddCameraManualTest.next(qr, AddPhotoDoorbellControlActivity.class);
        JobTestSupport.until(() -> control.findViewById(R.id.ll_add_gateway_success).isShown(), 30);
        ((CommonEditText) control.findViewById(R.id.et_gateway_name)).editText.setText("Gate");
        SettingJobs.click(control.findViewById(R.id.btn_add_camera_done)); // the name step's OK
        MainActivity home = AddCameraManualTest.next(control, MainActivity.class);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals("Gate", ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
    }

    /** Touches a dialog's control at its place. */
    private static void tapIn(Dialog dialog, int id) {
        Rect place = new Rect();
        dialog.findViewById(id).getGlobalVisibleRect(place);
        JobTestSupport.tapAt(dialog.getWindow().getDecorView(), place.exactCenterX(), place.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Next on the guide's first page turns to its second page (and its tip). */
    static void nextPage(AddCameraWifiWayActivity way) throws Exception {
        TextView tip = way.findViewById(R.id.tv_tip);
        String first = tip.getText().toString();
        way.findViewById(R.id.btn_add_wired).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(first, tip.getText().toString());
    }

    /** The phone is on the named Wi-Fi, and the app may read which (location permission). */
    public static void onWifi(Activity activity, String ssid) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** What the camera reads from the QR code the screen shows. */
    public static String scan(Activity qr) throws Exception {
        ImageView image = qr.findViewById(R.id.iv_scan_generate_qr);
        // The screen may show its picture before the code is drawn into it: the camera reads until it finds one code.
        HmsScan[][] codes = {new HmsScan[0]};
        JobTestSupport.until(() -> image.getDrawable() instanceof BitmapDrawable && (codes[0] = ScanUtil.decodeWithBitmap(
                qr, ((BitmapDrawable) image.getDrawable()).getBitmap(), null)).length == 1, 30);
        return codes[0][0].getOriginalValue();
    }

    /** The code shows across most of the phone's width (320dp), at the size it is drawn, for the camera to read. */
    public static void codeFillsTheWidth(Activity qr) {
        View image = qr.findViewById(R.id.iv_scan_generate_qr);
        JobTestSupport.layOutAtWindowSize(qr);
        assertTrue(JobTestSupport.broughtOnScreen(image));
        assertTrue(image.getWidth() > qr.getWindow().getDecorView().getWidth() * 3 / 4);
    }

    /** The camera presents the bind token it read to the cloud, as a camera does once on the network. */
    static void bindAsTheCamera(String code) throws Exception {
        Matcher token = Pattern.compile("K:(\\w+)$").matcher(code);
        assertTrue(code, token.find());
        assertTrue(CloudServer.bindByToken(token.group(1), "00620EA1B2C3", "ZDTESTCAMERA0000000023XY").matches("\\d+"));
    }

    /** The app sees the camera bound, the user names it, and home lists it under that name. */
    static void finishAndFindAtHome(Activity qr, String name) throws Exception {
        AddIvyDeviceControlActivity control = AddCameraManualTest.next(qr, AddIvyDeviceControlActivity.class);
        JobTestSupport.until(() -> control.findViewById(R.id.ll_add_gateway_success).isShown(), 30);
        // the name step shows without the progress or the failure's contacts
        assertFalse(control.findViewById(R.id.pb_add_camera).isShown());
        assertFalse(control.findViewById(R.id.tv_other_contact_information).isShown());
        ((EditText) control.findViewById(R.id.et_gateway_name_2)).setText(name);
        control.findViewById(R.id.btn_add_camera_done).performClick();
        MainActivity home = AddCameraManualTest.next(control, MainActivity.class);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals(name, ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
    }
}
