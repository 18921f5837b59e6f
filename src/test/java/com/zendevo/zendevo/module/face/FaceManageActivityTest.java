/*
 * Tests the face library reached from Me › Intelligent AI: its do-not-disturb switch is stored on
 * the cloud, the family grid's add cell opens the face photo screen, and a face taken with the
 * front camera is uploaded and listed. logInWithAFaceCamera and openFaceLibrary(MainActivity) are
 * also called by the other face tests, so changes here reach those tests as well. The capture test
 * feeds a frame drawn by aFace into the preview callback of the camera that the detect view
 * opened, using shadows for YuvImage and the face detector.
 */
package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.main.MineIntelligentAIActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.CloudServer;
import stubs.shadows.ShadowFaceDetector;
import stubs.shadows.ShadowYuvImage;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class FaceManageActivityTest {

    /** Logs in with a face-recognition camera and opens its face library from Me › Intelligent AI. */
    private static FaceManageActivity openFaceLibrary() throws Exception {
        return openFaceLibrary(logInWithAFaceCamera());
    }

    /** Logs in to an account with a camera under a face-recognition plan; answers the main screen once it lists it. */
    static MainActivity logInWithAFaceCamera() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // Turns on storage and AI in the camera's cloud settings through the gateway, using the
        // account's openId, before the REKOGNITION__SEARCH grant is added.
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + cam.mac + "&supportStore=1&supportAi=1&openId=" + openId);
        CloudServer.grant(cam.mac, "P", "REKOGNITION__SEARCH", 30);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The camera's name item appears once the device list has loaded, which is the sign that
        // the main screen is ready.
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        return main;
    }

    /** Opens the face library from Me › Intelligent AI. */
    static FaceManageActivity openFaceLibrary(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        // Runs the tab switch's pending main-looper work so that the Me page's views exist before
        // they are polled.
        shadowOf(Looper.getMainLooper()).idle();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_intelligent_ai) != null
                && main.findViewById(R.id.ly_intelligent_ai).getVisibility() == View.VISIBLE, 30);
        // The Me tab takes taps half a second apart (CommonUtils.isDebounced, by the wall clock).
        Thread.sleep(600);
        main.findViewById(R.id.ly_intelligent_ai).performClick();
        // Robolectric does not start activities by itself, so each screen is built from the Intent
        // the previous screen recorded, here and again for the face library below.
        MineIntelligentAIActivity hub = Robolectric.buildActivity(MineIntelligentAIActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        hub.findViewById(R.id.ly_face_management).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // Checking the component before building fails the test at once if the tap opened some
        // other screen.
        assertEquals(FaceManageActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(FaceManageActivity.class, next).setup().get();
    }

    @Test
    public void aCameraWithFaceRecognitionOpensTheFaceLibraryWhoseQuietSwitchIsStoredOnTheCloud() throws Exception {
        FaceManageActivity faces = openFaceLibrary();
        // The camera saw nobody: the people section, its pictures and its way to them do not show.
        JobTestSupport.until(() -> faces.findViewById(R.id.ly_human_detect).getVisibility() == View.GONE, 20);
        // isShown is false for views that are not in a visible window, so the window is shown
        // before it is checked.
        JobTestSupport.show(faces);
        assertFalse(faces.findViewById(R.id.ly_human).isShown());
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // One tap turns the switch on; the cloud's shield value is then polled until it reads 1.
        faces.findViewById(R.id.tb_face_do_not_disturb).performClick();
        JobTestSupport.until(() -> shield(openId) == 1, 30);
    }

    @Test
    public void theFamilyListsAddCellOpensTheFacePhotoScreen() throws Exception {
        addCell(openFaceLibrary());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {ShadowYuvImage.class, ShadowFaceDetector.class})
    public void aFaceTakenWithTheFrontCameraIsUploadedAndListedInTheFamily() throws Exception {
        // The photo screen needs the camera permission and a front-facing camera at index 0, both
        // set up before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        FaceManageActivity faces = openFaceLibrary();
        FaceDetectionActivity take = Robolectric.buildActivity(FaceDetectionActivity.class, addCell(faces)).setup().get();
        // The preview TextureView is put on screen before any frame is fed.
        LiveJobs.showOnScreen((TextureView) take.faceDetectView.getChildAt(0));
        // The phone camera hands each preview frame (NV21, 640x480) to its callback; here the test does, a face in it.
        Camera camera = ReflectionHelpers.getField(take.faceDetectView, "camera");
        byte[] frame = aFace();
        // Each poll feeds the same frame again, so the loop ends as soon as the view has produced
        // a current bitmap, or fails at the limit.
        JobTestSupport.until(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return take.faceDetectView.getCurrentBitmap() != null;
        }, 20);
        SettingJobs.click(take.ib_face_take_photo);
        assertFalse(take.et_family_name.isShown()); // the name is asked for only after Next
        SettingJobs.click(take.findViewById(R.id.iv_close));
        take.et_family_name.setText("Grandma");
        SettingJobs.click(take.findViewById(R.id.btn_confirm));
        JobTestSupport.until(take::isFinishing, 20);

        FaceManageActivity back = Robolectric.buildActivity(FaceManageActivity.class, faces.getIntent()).setup().get();
        GridView family = back.findViewById(R.id.gridViewFamilyMembers);
        // A count of 2 is Grandma plus the add cell.
        JobTestSupport.until(() -> family.getAdapter() != null && family.getAdapter().getCount() == 2, 30);
        assertEquals("Grandma", ((BaseFaceInfo) family.getAdapter().getItem(0)).getFaceName());
    }

    /** Taps the family list's last cell, "add": answers the screen it opens, the face photo screen. */
    private static Intent addCell(FaceManageActivity faces) throws Exception {
        GridView family = faces.findViewById(R.id.gridViewFamilyMembers);
        JobTestSupport.until(() -> family.getAdapter() != null && family.getAdapter().getCount() > 0, 30);
        // The add cell is last, so its position is count minus one; in
        // theFamilyListsAddCellOpensTheFacePhotoScreen no face exists, the add cell is the only
        // one and add is 0.
        int add = family.getAdapter().getCount() - 1;
        // getView with a null convertView inflates a new cell carrying the adapter's click
        // handling, even though the grid itself was never laid out.
        View cell = family.getAdapter().getView(add, null, family);
        assertEquals(faces.getString(R.string.text_add), ((TextView) cell.findViewById(R.id.member_name)).getText().toString());

        cell.findViewById(R.id.head_img_ad).performClick();

        Intent next = shadowOf(faces).getNextStartedActivity();
        assertEquals(FaceDetectionActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A camera frame (NV21, 640x480) of a face: a skin-tone oval with two dark eyes and a mouth, on a blue wall. */
    private static byte[] aFace() {
        int w = 640, h = 480;
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(70, 90, 120));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(224, 172, 140));
        canvas.drawOval(220, 100, 420, 360, paint);
        paint.setColor(Color.rgb(40, 30, 30));
        canvas.drawCircle(280, 190, 12, paint);
        canvas.drawCircle(360, 190, 12, paint);
        canvas.drawRect(290, 290, 350, 302, paint);
        int[] rgb = new int[w * h];
        picture.getPixels(rgb, 0, w, 0, 0, w, h);
        // NV21 is a full Y plane of w*h bytes followed by interleaved V and U at a quarter of the
        // resolution (w*h/2 bytes), so 640x480 needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int i = 0; i < w * h; i++) {
            int r = Color.red(rgb[i]), g = Color.green(rgb[i]), b = Color.blue(rgb[i]);
            // Luma uses the BT.601 weights. For example, the wall rgb(70,90,120) gives 20.93 +
            // 52.83 + 13.68 = 87.44, stored as 87.
            nv21[i] = (byte) (0.299 * r + 0.587 * g + 0.114 * b);
            // Chroma is taken once per 2x2 block, from the pixel on an even row and an even
            // column.
            if (i / w % 2 == 0 && i % 2 == 0) {
                // For pixel i at row i/w and column i%w, its pair is at w*h + (row/2)*w + column.
                // For example, i = 2*w + 4 (row 2, column 4) gives w*h + w + 4.
                int vu = w * h + i / w / 2 * w + i % w;
                // V goes first and U at the next byte, both centred on 128.
                nv21[vu] = (byte) (128 + 0.5 * r - 0.4187 * g - 0.0813 * b);
                nv21[vu + 1] = (byte) (128 - 0.1687 * r - 0.3313 * g + 0.5 * b);
            }
        }
        return nv21;
    }

    private static int shield(String openId) {
        try {
            // Any failure returns -1, which never equals 1, so the poll that calls this just tries
            // again.
            return new JSONObject(JobTestSupport.gateway("service=GetFamilyMemberShieldEntity&openId=" + openId)).getInt("data");
        } catch (Exception e) {
            return -1;
        }
    }
}
