package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoQuickControlTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMirrorItemMirrorsTheCamerasPicture() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();

        live.findViewById(R.id.tv_live_video_horizontal_flip).performClick();

        // The item's selected state is checked first and the camera's mirror value second, so the
        // test covers both the screen and what the camera received.
        JobTestSupport.until(() -> live.findViewById(R.id.tv_live_video_horizontal_flip).isSelected(), 20);
        JobTestSupport.until(() -> camera.setting("mirrorFlip").optInt("mirror") == 1, 5);
    }

    /** On a phone, the pan/tilt pad turns the camera though the home list has not had the camera's product info yet; its panel offers Add preset. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePanTiltPadTurnsTheCameraWithoutTheProductInfoOfTheList() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        // The abilities are bit flags, 1 << 2 = 4 in val0 and 1 << 8 = 256 in val1. They are put
        // on the camera before the card is tapped, so the live view reads them when it opens.
        camera.put("ability", "val0", 1 << 2); // a pan/tilt camera
        camera.put("ability", "val1", 1 << 8); // with presets
        Intent open = LiveJobs.tapCard(LiveJobs.home(), R.id.item_new_camera_icon_image);
        ((Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false)).setProductAllInfo(null);
        // The product info is cleared on the cached current camera after the tap and before the
        // build, so the live view starts with none.
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class, open).setup().get();
        // The loading panel going means the camera is connected, so the PTZ taps below have a
        // camera to reach.
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);

        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.cb_menu_ptz));
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.live_video_ptz_view).findViewById(R.id.leftturBtn));
        // The test passes once the camera's ptz setting holds a move key, that is, once the left
        // button's command arrived.
        JobTestSupport.until(() -> camera.setting("ptz").has("move"), 10);
        assertEquals(1, LiveJobs.shownWith(live, "Add preset").size());
    }

    /** The light panel's close and the picture panel's close hand the live view its menu back. */
    @Test
    public void theLightAndPicturePanelsCloseBackToTheLiveMenu() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        View menu = live.findViewById(R.id.sv_live_video_other_menu);

        SettingJobs.click(live.findViewById(R.id.tv_live_video_light_control));
        // Opening either panel hides the menu with GONE, and its close sets the menu back to
        // VISIBLE.
        assertEquals(View.GONE, menu.getVisibility());
        SettingJobs.click(live.findViewById(R.id.iv_lighting_close));
        assertEquals(View.VISIBLE, menu.getVisibility());

        SettingJobs.click(live.findViewById(R.id.tv_live_video_graphics_seting));
        assertEquals(View.GONE, menu.getVisibility());
        SettingJobs.click(live.findViewById(R.id.iv_ptz_close));
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void presetsAreSavedByNameVisitedAndDeletedOnTheCamera() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        SettingJobs.click(live.findViewById(R.id.tv_live_video_favor_position));
        GridView grid = live.findViewById(R.id.gv_preset_list);

        // This blank name is why the grid below counts 2 rather than 3.
        addPreset(live, " "); // no name: nothing is saved
        addPreset(live, "Gate");
        addPreset(live, "Yard");
        JobTestSupport.until(() -> grid.getAdapter().getCount() == 2, 20);
        assertEquals("Gate", ((PresetInfo) grid.getAdapter().getItem(0)).get_name());
        // The camera's point list holds the names in the order they were saved.
        assertEquals("[\"Gate\",\"Yard\"]", camera.setting("ptz").optJSONArray("point").toString());
        // A saved preset's label shows its name at once.
        JobTestSupport.show(live);
        // JobTestSupport.show is called first so the grid has child cells to read.
        assertEquals("Yard", ((TextView) grid.getChildAt(1).findViewById(R.id.text_preset_name)).getText().toString());

        // A preset's picture turns the camera to it; in delete mode, its mark deletes it.
        SettingJobs.click(grid.getChildAt(0).findViewById(R.id.iv_preset_image));
        JobTestSupport.until(() -> "Gate".equals(camera.setting("ptz").optString("at")), 20);
        // Delete mode turns each cell's load-preset icon into its delete mark.
        SettingJobs.click(live.findViewById(R.id.ib_preset_delete));
        JobTestSupport.show(live);
        SettingJobs.click(grid.getChildAt(1).findViewById(R.id.iv_load_preset));
        JobTestSupport.until(() -> grid.getAdapter().getCount() == 1, 20);
        // After the delete, only Gate is left on the camera.
        assertEquals("[\"Gate\"]", camera.setting("ptz").optJSONArray("point").toString());

        // The live view opened again lists the camera's preset under its name, which the cloud gives.
        IVYLiveVideoActivity again = Robolectric.buildActivity(IVYLiveVideoActivity.class, live.getIntent()).setup().get();
        SettingJobs.click(again.findViewById(R.id.tv_live_video_favor_position));
        GridView cells = again.findViewById(R.id.gv_preset_list);
        // The activity is shown again on each poll, because the grid fills only after the cloud
        // answers.
        JobTestSupport.until(() -> {
            JobTestSupport.show(again);
            return cells.getChildCount() == 1
                    && "Gate".equals(((TextView) cells.getChildAt(0).findViewById(R.id.text_preset_name)).getText().toString());
        }, 20);
    }

    /** The preset panel's add button, the name typed in its dialog and OK. */
    private static void addPreset(IVYLiveVideoActivity live, String name) throws InterruptedException {
        // The custom frame's first child is the name field, and the positive button saves what is
        // typed.
        SettingJobs.click(live.findViewById(R.id.ib_add_preset));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        SettingJobs.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
