package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

/** The camera live view's menu words (job 38): Switch camera, Cloud service, the traffic row, the speed and Light. */
@RunWith(RobolectricTestRunner.class)
public class IVYLiveVideoMenuTest {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On a phone, with two cameras on the account, Switch camera lists them and the one picked plays in the live view
     * (graphics as the frame tests draw them: the native ones give a stand-in surface no valid window).
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneSwitchCameraPlaysTheCameraPicked() throws Exception {
        StandInDevice porch = LiveJobs.camera();
        porch.width = 640; // its frames tell it from the yard's
        porch.height = 360;
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000002AB", "Yard");
        ActivityController<IVYLiveVideoActivity> screen = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                LiveJobs.tapCard(LiveJobs.home(), R.id.item_new_camera_icon_image)).setup();
        IVYLiveVideoActivity live = screen.get(); // the newer camera's card comes first
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
        TextView title = live.findViewById(R.id.navigate_title);
        assertEquals("Yard", title.getText().toString());

        JobTestSupport.tapOnScreen(live, IVYLiveVideoActivityTest.shownWord(live, live.getString(R.string.switch_camera)));
        tapRow(ShadowDialog.getLatestDialog(), "Porch");
        assertEquals("Porch", title.getText().toString());
        VideoSurfaceView video = live.findViewById(R.id.live_surface_view);
        LiveJobs.showOnScreen(video);
        JobTestSupport.until(() -> video.getSoftFrameBitmap(false) != null && video.getSoftFrameBitmap(false).getWidth() == 640, 30);
        // left, the view stops drawing the porch, whose frames would go on being taken after the test
        screen.pause().stop().destroy();
    }

    /** On a phone, a 4G camera that stores to the cloud: Cloud service opens its plans page, the traffic row its data plan. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneCloudServiceAndTrafficOpenTheCamerasPages() throws Exception {
        StandInDevice camera = LiveJobs.camera("ZDTESTCAMERA0000A000L1AB");
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr=" + camera.mac + "&supportStore=1&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"));
        IVYLiveVideoActivity live = LiveJobs.live();

        JobTestSupport.tapOnScreen(live, IVYLiveVideoActivityTest.shownWord(live, live.getString(R.string.cloud_service)));
        Intent page = shadowOf(live).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("redirectUrl").contains("/cloud_service/"));
        JobTestSupport.tapOnScreen(live, IVYLiveVideoActivityTest.shownWord(live, live.getString(R.string.traffic_detail)));
        page = shadowOf(live).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("redirectUrl").contains("/page/dataPlan?"));
    }

    /** On a phone, the speed of a camera with a video source lists the speeds; the one picked reaches the camera and shows. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheSpeedPickedReachesTheCameraAndShows() throws Exception {
        StandInDevice camera = LiveJobs.camera();
        camera.put("ability", "ability", new JSONArray("[-1,-1,-1,-1,512]")); // its video source (speed) can be set
        IVYLiveVideoActivity live = LiveJobs.live();

        JobTestSupport.tapOnScreen(live, IVYLiveVideoActivityTest.shownWord(live, "Speed"));
        tapRow(ShadowDialog.getLatestDialog(), "2x");
        JobTestSupport.until(() -> camera.setting("VideoSpeed").optInt("speed", -1) == 1, 10);
        assertEquals(1, LiveJobs.shownWith(live, "2x").size());
    }

    /**
     * On a phone, the menu's Light at the page's foot, touched at its place, opens the lights panel on screen; the panel's
     * close hands the menu back, whose Light settings word, touched at its place, opens the panel on screen again.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneLightAndLightSettingsOpenTheLightsPanelOnScreen() throws Exception {
        LiveJobs.camera();
        IVYLiveVideoActivity live = LiveJobs.live();
        View panel = live.findViewById(R.id.live_video_fragment);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.cb_menu_lightning));
        assertShownFromItsTop(live, panel);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.iv_lighting_close));
        View word = live.findViewById(R.id.tv_live_video_light_control);
        assertTrue(word.isShown());
        JobTestSupport.tapOnScreen(live, word);
        assertShownFromItsTop(live, panel);
    }

    /** The view shows, its top within the window's bounds, in the window laid out at its size (the page left where it is). */
    private static void assertShownFromItsTop(IVYLiveVideoActivity live, View view) {
        JobTestSupport.layOutAtWindowSize(live);
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("top at " + at[1], view.isShown() && view.getGlobalVisibleRect(shown) && shown.top == at[1]);
    }

    /** A finger on the row of the dialog that shows this word, at its place. */
    private static void tapRow(Dialog dialog, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        ArrayList<View> rows = new ArrayList<>();
        decor.findViewsWithText(rows, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, rows.size());
        int[] at = new int[2];
        rows.get(0).getLocationInWindow(at);
        JobTestSupport.tapAt(decor, at[0] + rows.get(0).getWidth() / 2f, at[1] + rows.get(0).getHeight() / 2f);
        // a list takes the tap once its row has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
