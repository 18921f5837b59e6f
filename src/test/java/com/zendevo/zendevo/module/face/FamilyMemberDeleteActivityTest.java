/*
 * Deletes family faces from the delete screen opened from the face library and checks that the
 * grid and the cloud follow. The first test ticks the only face, cancels the confirm dialog and
 * checks the cloud still has that face, then confirms and expects both grid and cloud to be empty.
 * The second test deletes one of two faces and checks that a single tap on select afterwards lets
 * the remaining face be ticked with the bin enabled. Both tests reach the library through
 * FaceManageActivityTest's helpers and build the delete screen from the Intent started by the
 * delete icon.
 */
package com.zendevo.zendevo.module.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberDeleteActivityTest {

    @Test
    public void aFamilyFaceTickedAndDeletedAfterAFirstCancelIsGoneFromTheCloud() throws Exception {
        MainActivity main = FaceManageActivityTest.logInWithAFaceCamera();
        CloudServer.familyFace("ann@mail.test", "Grandma");
        FaceManageActivity faces = FaceManageActivityTest.openFaceLibrary(main);
        // The tap waits until the library shows its delete icon.
        JobTestSupport.until(faces.findViewById(R.id.iv_family_member_delete)::isShown, 30);
        Intent next = SettingJobs.tap(faces, R.id.iv_family_member_delete);
        FamilyMemberDeleteActivity delete = Robolectric.buildActivity(FamilyMemberDeleteActivity.class, next).setup().get();
        GridView family = delete.findViewById(R.id.gv_family_members);
        // This grid has no add cell, unlike the library's, so one face gives a count of 1.
        JobTestSupport.until(() -> family.getAdapter() != null && family.getAdapter().getCount() == 1, 20);
        JobTestSupport.show(delete);

        // Until select is tapped, the select-all and the bin are not shown.
        assertFalse(delete.findViewById(R.id.file_delete).isShown() || delete.findViewById(R.id.tv_roll_file_selectall).isShown());
        SettingJobs.tapWord(delete, R.string.family_member_delete_navigate_rightselect_pic); // select
        JobTestSupport.show(delete); // the bar slides in
        View grandma = family.getChildAt(0);
        assertEquals("Grandma", ((TextView) grandma.findViewById(R.id.face_name)).getText().toString());
        SettingJobs.click(grandma.findViewById(R.id.face_image));
        View bin = delete.findViewById(R.id.file_delete);
        // Ticking a face must both show and enable the bin.
        assertTrue(bin.isShown() && bin.isEnabled());
        // The bin's label is read as the second child of the bin's parent, so this check depends
        // on that layout order.
        assertEquals(delete.getString(R.string.delete), ((TextView) ((ViewGroup) bin.getParent()).getChildAt(1)).getText().toString());
        SettingJobs.click(bin);
        // Cancelling must leave the cloud untouched, so its data array still holds the one face.
        SettingJobs.click(SettingJobs.dialogWith(R.id.bt_cancel).findViewById(R.id.bt_cancel));
        assertEquals(1, SettingJobs.cloud("queryImageBaseInfo", "").getJSONArray("data").length());
        SettingJobs.click(bin);
        SettingJobs.click(SettingJobs.dialogWith(R.id.bt_ok).findViewById(R.id.bt_ok));
        JobTestSupport.until(() -> family.getAdapter().getCount() == 0, 20);
        // The confirmed delete must empty both the grid and the cloud's face list.
        assertEquals(0, SettingJobs.cloud("queryImageBaseInfo", "").getJSONArray("data").length());
    }

    @Test
    public void afterADeleteOneTapOnSelectLetsTheNextFaceBeTicked() throws Exception {
        MainActivity main = FaceManageActivityTest.logInWithAFaceCamera();
        CloudServer.familyFace("ann@mail.test", "Grandma");
        CloudServer.familyFace("ann@mail.test", "Grandpa");
        FaceManageActivity faces = FaceManageActivityTest.openFaceLibrary(main);
        JobTestSupport.until(faces.findViewById(R.id.iv_family_member_delete)::isShown, 30);
        Intent next = SettingJobs.tap(faces, R.id.iv_family_member_delete);
        FamilyMemberDeleteActivity delete = Robolectric.buildActivity(FamilyMemberDeleteActivity.class, next).setup().get();
        GridView family = delete.findViewById(R.id.gv_family_members);
        JobTestSupport.until(() -> family.getAdapter() != null && family.getAdapter().getCount() == 2, 20);
        JobTestSupport.show(delete);
        SettingJobs.tapWord(delete, R.string.family_member_delete_navigate_rightselect_pic); // select
        JobTestSupport.show(delete);
        View grandma = family.getChildAt(0);
        // The grid's order is not relied on: Grandma is found by name in either of the two cells.
        if (!"Grandma".equals(((TextView) grandma.findViewById(R.id.face_name)).getText().toString())) {
            grandma = family.getChildAt(1);
        }
        SettingJobs.click(grandma.findViewById(R.id.face_image));
        SettingJobs.click(delete.findViewById(R.id.file_delete));
        SettingJobs.click(SettingJobs.dialogWith(R.id.bt_ok).findViewById(R.id.bt_ok));
        // The grid drops to one cell, Grandpa, once the cloud delete has gone through.
        JobTestSupport.until(() -> family.getAdapter().getCount() == 1, 20);
        JobTestSupport.show(delete); // the bar slides out

        // One tap on select again, and Grandpa is ticked for the bin.
        SettingJobs.tapWord(delete, R.string.family_member_delete_navigate_rightselect_pic);
        JobTestSupport.show(delete);
        // After the delete Grandpa is the only cell left, at index 0.
        SettingJobs.click(family.getChildAt(0).findViewById(R.id.face_image));
        View bin = delete.findViewById(R.id.file_delete);
        // The bin being shown and enabled proves that the single tap on select ticked Grandpa.
        assertTrue(bin.isShown() && bin.isEnabled());
    }
}
