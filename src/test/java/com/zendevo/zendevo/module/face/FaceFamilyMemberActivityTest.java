/*
 * Renames a family face from its member screen and checks that the new name is kept on the cloud
 * and in a reopened family grid. The library is reached through FaceManageActivityTest's login and
 * open helpers after one family face is put on the cloud. The member screen is built from the
 * Intent started by the first grid cell's head image. A name beginning with '-' is refused with a
 * toast before a valid name is accepted.
 */
package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class FaceFamilyMemberActivityTest {

    @Test
    public void aFamilyFaceRenamedAfterANameRefusedKeepsItsNewNameOnTheCloudAndInTheFamilyList() throws Exception {
        MainActivity main = FaceManageActivityTest.logInWithAFaceCamera();
        CloudServer.familyFace("ann@mail.test", "Aunt Lu");
        FaceManageActivity faces = FaceManageActivityTest.openFaceLibrary(main);
        GridView family = faces.findViewById(R.id.gridViewFamilyMembers);
        // A count of 2 is the one family face plus the grid's trailing add cell.
        JobTestSupport.until(() -> family.getAdapter() != null && family.getAdapter().getCount() == 2, 30);
        family.getAdapter().getView(0, null, family).findViewById(R.id.head_img_ad).performClick();
        FaceFamilyMemberActivity member = Robolectric.buildActivity(FaceFamilyMemberActivity.class,
                shadowOf(faces).getNextStartedActivity()).setup().get();

        SettingJobs.click(member.findViewById(R.id.tv_family_base_face_edit_name));
        Dialog edit = SettingJobs.dialogWith(R.id.btn_ok_custom);
        ((EditText) edit.findViewById(R.id.et_name)).setText("-Aunt");
        SettingJobs.click(edit.findViewById(R.id.btn_ok_custom));
        assertEquals(member.getString(R.string.edit_camera_name_char_err_msg), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Aunt Lucy");
        SettingJobs.click(edit.findViewById(R.id.btn_ok_custom));
        TextView name = member.findViewById(R.id.tv_family_base_face_name);
        JobTestSupport.until(() -> "Aunt Lucy".equals(name.getText().toString()), 20);
        // The cloud holds a single face here, so data index 0 is the renamed one.
        assertEquals("Aunt Lucy", SettingJobs.cloud("queryImageBaseInfo", "").getJSONArray("data").getJSONObject(0).getString("label"));

        // A fresh library screen built from the first one's Intent loads the grid again, so the
        // check covers what comes back from the cloud rather than the old adapter.
        FaceManageActivity back = Robolectric.buildActivity(FaceManageActivity.class, faces.getIntent()).setup().get();
        GridView list = back.findViewById(R.id.gridViewFamilyMembers);
        JobTestSupport.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 30);
        assertEquals("Aunt Lucy", ((BaseFaceInfo) list.getAdapter().getItem(0)).getFaceName());
    }
}
