package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.main.MineIntelligentAIActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class FaceManageActivityTest {

    /** Logs in with a face-recognition camera and opens its face library from Me › Intelligent AI. */
    private static FaceManageActivity openFaceLibrary() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice cam = JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + cam.mac + "&supportStore=1&supportAi=1&openId=" + openId);
        CloudServer.grant(cam.mac, "P", "REKOGNITION__SEARCH", 30);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> main.findViewById(R.id.item_new_camera_name_my) != null, 30);
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_intelligent_ai) != null
                && main.findViewById(R.id.ly_intelligent_ai).getVisibility() == View.VISIBLE, 30);
        // The Me tab takes taps half a second apart (CommonUtils.isDebounced, by the wall clock).
        Thread.sleep(600);
        main.findViewById(R.id.ly_intelligent_ai).performClick();
        MineIntelligentAIActivity hub = Robolectric.buildActivity(MineIntelligentAIActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        hub.findViewById(R.id.ly_face_management).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(FaceManageActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(FaceManageActivity.class, next).setup().get();
    }

    @Test
    public void aCameraWithFaceRecognitionOpensTheFaceLibraryWhoseQuietSwitchIsStoredOnTheCloud() throws Exception {
        FaceManageActivity faces = openFaceLibrary();
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        faces.findViewById(R.id.tb_face_do_not_disturb).performClick();
        JobTestSupport.until(() -> shield(openId) == 1, 30);
    }

    @Test
    public void theFamilyListsAddCellOpensTheFacePhotoScreen() throws Exception {
        FaceManageActivity faces = openFaceLibrary();
        GridView family = faces.findViewById(R.id.gridViewFamilyMembers);
        JobTestSupport.until(() -> family.getAdapter() != null && family.getAdapter().getCount() > 0, 30);
        int add = family.getAdapter().getCount() - 1;
        View cell = family.getAdapter().getView(add, null, family);
        assertEquals(faces.getString(R.string.text_add), ((TextView) cell.findViewById(R.id.member_name)).getText().toString());

        cell.findViewById(R.id.head_img_ad).performClick();

        assertEquals(FaceDetectionActivity.class.getName(), shadowOf(faces).getNextStartedActivity().getComponent().getClassName());
    }

    private static int shield(String openId) {
        try {
            return new JSONObject(JobTestSupport.gateway("service=GetFamilyMemberShieldEntity&openId=" + openId)).getInt("data");
        } catch (Exception e) {
            return -1;
        }
    }
}
