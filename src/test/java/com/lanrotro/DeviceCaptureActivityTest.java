/*
 * Adds devices by scanning QR codes that the test hands to the scan screen as album pictures, and
 * checks the scan screen's help, its phone-size layout and its flashlight and album buttons.
 * qrPicture draws the text as a 300 by 300 PNG. albumAnswers registers that PNG behind a content
 * URI and delivers it as the picker's result. pickFromAlbum reaches the picker from the album
 * button, and scanFromAlbum starts from home. A MediaPlayer info provider is set before the scan
 * screen opens, and the share test waits for the refusal tip to clear before it picks again.
 */
package com.lanrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.add.AddDeviceErrorTipActivity;
import com.zendevo.zendevo.module.add.NewAddDeviceChoiceActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import api.ApiUrls;
import app.util.CommonUtils;

import stubs.shadows.ShadowMediaStoreImagesMedia;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImagesMedia.class)
public class DeviceCaptureActivityTest {

    /** A PNG of the QR code that holds the text. */
    public static byte[] qrPicture(String text) throws Exception {
        // The matrix is requested at exactly 300 by 300, the same bounds the loops below read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules are painted black and the rest white; TYPE_INT_RGB has no alpha
                // channel, so no transparency reaches the PNG.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is encoded with the JDK's ImageIO on the JVM, not with Android's Bitmap.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** From home, add › scan, and the album answers the scan screen's picker with a picture of the QR code of text. */
    public static DeviceCaptureActivity scanFromAlbum(MainActivity main, String text) throws Exception {
        // the scan screen loads its beep from the app's raw resources
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main.findViewById(R.id.img_navigate_add).performClick();
        // Each step clicks on the screen that the previous step reached, so the order home, add
        // choice, scan screen is fixed.
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly1_capture).performClick();
        return pickFromAlbum(AddCameraManualTest.next(choice, DeviceCaptureActivity.class), text);
    }

    /** On the scan screen, the user picks a picture of the QR code of the text from the album. */
    public static DeviceCaptureActivity pickFromAlbum(DeviceCaptureActivity capture, String text) throws Exception {
        // the scan screen shows: its finder draws and puts the scan line at the frame's top
        JobTestSupport.show(capture);
        // Its click must start a chooser, which is checked before the chooser is answered.
        capture.findViewById(R.id.btn_ntent).performClick();
        Intent picker = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        return albumAnswers(capture, picker, text);
    }

    /** The album answers the scan screen's picker with a picture of the QR code of the text. */
    private static DeviceCaptureActivity albumAnswers(DeviceCaptureActivity capture, Intent picker, String text) throws Exception {
        // The URI only has to match the one registered below; the content resolver serves the PNG
        // for it.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] png = qrPicture(text);
        // The supplier makes a new stream on each open, so the screen can read the picture more
        // than once.
        shadowOf(capture.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png));
        // RESULT_OK, with the URI as the data, hands the pick to the activity's result handling.
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        return capture;
    }

    @Test
    public void aCameraWhoseQrCodeIsPickedFromTheAlbumIsAdded() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Registers the device whose id the QR code carries, so the scan finds it.
        StandInDevice.add("ZDTESTCAMERA0000000005XY", "admin", "", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        // the album answers with a picture of the camera's QR code
        DeviceCaptureActivity capture = scanFromAlbum(main, "ZDTESTCAMERA0000000005XY");
        // AddCameraControl must follow the scan; the camera is then named Porch and looked for on
        // home.
        AddCameraManualTest.nameAndFindAtHome(AddCameraManualTest.next(capture, AddCameraControl.class), "Porch");
    }

    /** Ann logged in, from home, add › scan. */
    private static DeviceCaptureActivity scanScreen() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly1_capture).performClick();
        return AddCameraManualTest.next(choice, DeviceCaptureActivity.class);
    }

    @Test
    public void theScanScreensHelpOpensFromItsWordAndClosesByItsOk() throws Exception {
        DeviceCaptureActivity capture = scanScreen();
        JobTestSupport.show(capture);

        // the help word beside the finder opens the help on where the device's code is
        SettingJobs.tapWord(capture, R.string.capcure_device_navigate_righ_skip);
        // dialogWith finds the dialog that contains an ok view; the help must exist and be
        // showing.
        Dialog help = SettingJobs.dialogWith(R.id.tv_ok);
        assertTrue(help != null && help.isShowing());
        SettingJobs.click(help.findViewById(R.id.tv_ok));
        assertFalse(help.isShowing());
        // Ok closes only the help, and the scan screen stays open.
        assertFalse(capture.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheScanScreensFlashlightAndAlbumAreReachedAndTouched() throws Exception {
        // Granted before scanScreen, so the scan screen starts with the camera permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceCaptureActivity capture = scanScreen();
        // the screen draws at the phone's size: the finder puts the scan line at its frame's top
        View decor = capture.getWindow().getDecorView();
        // One layout pass, a draw into an off-screen bitmap, then a second layout pass; the
        // controls are measured only after the second pass.
        JobTestSupport.layOutAtWindowSize(capture);
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        JobTestSupport.layOutAtWindowSize(capture);
        // The two controls are each tapped at their centre through the decor view, so a view drawn
        // over one of them would take its tap. Between them they must turn on the flashlight and
        // open the album, as the asserts below check.
        for (int id : new int[] {R.id.iv_back_fullscreen_2, R.id.btn_ntent}) {
            View control = capture.findViewById(id);
            // Each control must be brought on screen with a height above zero, or its centre point
            // would miss it.
            assertTrue(JobTestSupport.broughtOnScreen(control) && control.getHeight() > 0);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            JobTestSupport.tapAt(decor, at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f);
            // Idling the main looper runs the work a click posts before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RemoteView's private lightOn is read by reflection, on the instance held in the
        // activity's private remoteView field.
        java.lang.reflect.Field light = RemoteView.class.getDeclaredField("lightOn");
        light.setAccessible(true);
        java.lang.reflect.Field remote = DeviceCaptureActivity.class.getDeclaredField("remoteView");
        remote.setAccessible(true);
        assertTrue(light.getBoolean(remote.get(capture))); // the flashlight is on
        Intent picker = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction()); // the album opens
        // it answers with a code that is no device's: the refusal's tip is drawn inside the finder
        albumAnswers(capture, picker, "no device here");
        View finder = capture.mViewfinderView;
        Bitmap drawn = Bitmap.createBitmap(finder.getWidth(), finder.getHeight(), Bitmap.Config.ARGB_8888);
        // The finder is drawn into its own bitmap, whose pixels are then searched for the exact
        // ARGB colour of the tip's text.
        finder.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertTrue(java.util.stream.IntStream.of(pixels).anyMatch(p -> p == 0xFFFF3B30)); // the tip's red words
    }

    @Test
    public void aCameraAlreadyOnTheAccountIsShownAsAddedAndCanBeAddedAgain() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // The camera already belongs to Ann, under the name Hall, before she logs in.
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000008XY", "Hall");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // Waits until the home list shows a camera name before scanning.
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);

        DeviceCaptureActivity capture = scanFromAlbum(main, "ZDTESTCAMERA0000000008XY");
        // Scanning a camera that is already on the account leads to AddDeviceErrorTipActivity,
        // which shows the camera's current name.
        AddDeviceErrorTipActivity tip = AddCameraManualTest.next(capture, AddDeviceErrorTipActivity.class);
        assertEquals("Hall", ((TextView) tip.findViewById(R.id.add_device_name)).getText().toString());
        // continue_to_add still goes on to AddCameraControl.
        SettingJobs.click(tip.findViewById(R.id.continue_to_add));
        AddCameraManualTest.next(tip, AddCameraControl.class);
    }

    @Test
    public void aShareInvitationPickedFromTheAlbumIsAcceptedAndTheCameraListedAsShared() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.activatedAccount("bob@mail.test", "Secret456");
        StandInDevice camera = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0,
                "ZDTESTCAMERA0000000006XY", "Hall");
        // Ann asks for an invitation code as her share-by-QR screen does
        String asked = JobTestSupport.gateway("service=share-device.genQrCode&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123") + "&deviceId=" + camera.mac
                + "&accountIds=" + Uri.encode("{\"pushMsg\":true,\"controlDev\":true,\"viewVideo\":true}")
                + "&permission=-1&optType=0");
        // The gateway answer's data member is itself a JSON string, and its msg is the invitation
        // code later drawn into the QR.
        String code = new JSONObject(new JSONObject(asked).getString("data")).getString("msg");
        // Keeps the controller so the home screen can later be taken through its lifecycle again.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("bob@mail.test", "Secret456")).setup();
        MainActivity main = home.get();

        // a code no one issued is refused, and the scan screen stays for another
        DeviceCaptureActivity capture = scanFromAlbum(main, ApiUrls.shareInvitationUrl(CommonUtils.isComZone(), "0123abcd"));
        // hasTip is private in ViewfinderView, so it is read by reflection on the scan screen's
        // finder.
        java.lang.reflect.Field tip = ViewfinderView.class.getDeclaredField("hasTip");
        tip.setAccessible(true);
        JobTestSupport.until(() -> { // the cloud's refusal shows as the finder's tip
            try {
                return tip.getBoolean(capture.mViewfinderView);
            } catch (IllegalAccessException e) {
                // The predicate cannot throw the checked exception, so it is rethrown as an
                // AssertionError.
                throw new AssertionError(e);
            }
        }, 30);
        // A refused code leaves the scan screen open.
        assertFalse(capture.isFinishing());
        // Waits until more than 3000 ms have passed, a second beyond the 2 s the tip lasts, before
        // picking again.
        long refused = System.currentTimeMillis(); // the tip goes after 2 s, and the album button opens again
        JobTestSupport.until(() -> System.currentTimeMillis() - refused > 3000, 10);
        // the album answers with the code as Ann's invitation screen draws it
        pickFromAlbum(capture, ApiUrls.shareInvitationUrl(CommonUtils.isComZone(), code));
        // An accepted invitation closes the scan screen.
        JobTestSupport.until(capture::isFinishing, 30);

        // Takes home through pause, stop and restart back to resumed before its list is checked
        // for the shared camera.
        home.pause().stop().restart().start().resume();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_name_my) != null, 30);
        assertEquals("Hall", ((TextView) list.findViewById(R.id.item_new_camera_name_my)).getText().toString());
        // The card of the camera shared by Ann must show its expire text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.item_new_camera_expire_text).getVisibility());
    }
}
