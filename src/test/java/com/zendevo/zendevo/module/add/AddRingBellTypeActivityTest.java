package com.zendevo.zendevo.module.add;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class AddRingBellTypeActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDoorbellJustAddedGoesOnToTheChimeInstallVideoOnceItsChimeTypeIsPicked() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret123");
        // A typed uid with a 7 at place 20 is added as a doorbell.
        StandInDevice.add("ZDTESTCAMERA000000007DXY", "admin", "", 0);
        AddCameraControl control = AddCameraManualTest.addByTypedUid("ZDTESTCAMERA000000007DXY");
        JobTestSupport.until(() -> control.getString(R.string.Camera_Setting).equals(
                ((TextView) control.findViewById(R.id.navigate_title)).getText().toString()), 60);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Front bell");
        control.findViewById(R.id.btn_finish_saving_name).performClick();

        InstallDoorbellVideoActivity install = AddCameraManualTest.next(control, InstallDoorbellVideoActivity.class);
        // on a phone, under the install video, its Next is touched where it shows
        JobTestSupport.tapOnScreen(install, install.findViewById(R.id.confirm));
        AddRingBellTip1Activity tip = AddCameraManualTest.next(install, AddRingBellTip1Activity.class);
        tip.findViewById(R.id.id_btn_next).performClick();
        AddRingbellTipVideoActivity video = AddCameraManualTest.next(tip, AddRingbellTipVideoActivity.class);
        video.findViewById(R.id.confirm).performClick();

        // The type list reads the doorbell's current setting first; the pick follows its reply.
        AddRingBellTypeActivity type = AddCameraManualTest.next(video, AddRingBellTypeActivity.class);
        JobTestSupport.until(() -> {
            Dialog progress = ShadowDialog.getLatestDialog();
            return progress == null || !progress.isShowing();
        }, 30);
        ListView list = type.findViewById(R.id.listview);
        shadowOf(list).clickFirstItemContainingText(type.getString(R.string.add_ring_bell_espeaker));
        type.findViewById(R.id.id_btn_next).performClick();
        AddCameraManualTest.next(type, InstallRingbellVideoActivity.class);
    }
}
