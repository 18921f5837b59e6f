package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.countdown.CountDownManager;
import app.countdown.CountDownTask;
import app.prefs.AppPrefs;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.ENVRViewType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddCameraManualTest;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;


@RunWith(RobolectricTestRunner.class)
public class NVRLiveVideoActivity3Test {

    /** Lets the main thread finish what the last tap posted (the click debounce re-arms there). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account with the NVR "Garage", logged in; answers the live view its card opens. */
    static NVRLiveVideoActivity3 openLiveView() throws Exception {
        return openLiveView(Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get());
    }

    /** The live view that the NVR's card on this main screen opens. */
    static NVRLiveVideoActivity3 openLiveView(MainActivity main) throws Exception {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.nvr_overlay_view) != null, 30);
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(main).setHardDecodeOpen(false);

        list.findViewById(R.id.nvr_overlay_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NVRLiveVideoActivity3.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NVRLiveVideoActivity3.class, next).setup().get();
    }

    static StandInDevice ownedNvr() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        return JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, "ZDTESTNVR00000000000001A", "Garage");
    }

    @Test
    public void tappingTheNvrCardOpensItsLiveViewLoggedInShowingTheFirstChannelsVideo() throws Exception {
        StandInDevice nvr = ownedNvr();
        NVRLiveVideoActivity3 live = openLiveView();
        // The live screen logs in to the NVR with the user and password the account holds for it.
        JobTestSupport.until(() -> IxteVexSdkJni.checkHandle(live.mNvr.getSDKHandler()) == 2, 30);

        // The NVR's channel list gives the live view a page per channel; the first shows channel 1's live picture.
        JobTestSupport.until(() -> live.mNvrViewPager.getChildCount() == nvr.channels, 30);
        NVRChannelView first = live.mNvrViewPager.getPage(0);
        LiveJobs.showOnScreen(first.getNVRVideoView());
        JobTestSupport.until(() -> !first.getNVRVideoView().firstFrame
                && first.findViewById(R.id.imageview_loading).getVisibility() == View.GONE, 30);
        assertEquals("CH1 (" + nvr.channelName(0) + ")", ((TextView) first.findViewById(R.id.tvChannelLabel)).getText().toString());
        // At the phone's size (320x470dp) the playing video lies whole on the screen, above the menu's rows.
        JobTestSupport.layOutAtWindowSize(live);
        int[] at = new int[2];
        live.mNvrViewPager.getLocationInWindow(at);
        assertTrue(live.mNvrViewPager.getHeight() > 0
                && at[1] + live.mNvrViewPager.getHeight() <= live.getWindow().getDecorView().getHeight());
        // Nothing is recorded and no battery countdown runs: neither the recording time nor the countdown's
        // Continue and Close show, nor a Cancel and Ok that nothing handles.
        JobTestSupport.show(live);
        for (int id : new int[] {R.id.iv_recording_time, R.id.button_continue, R.id.button_close, R.id.btn_cancel, R.id.btn_ok}) {
            assertFalse(live.getResources().getResourceEntryName(id), live.findViewById(id).isShown());
        }
    }

    @Test
    public void theNvrsRightPasswordIsAcceptedAfterAWrongOne() throws Exception {
        StandInDevice nvr = ownedNvr();
        // The NVR's password was changed on the NVR since it was added.
        nvr.password = "N3w-pass";
        LiveAccountConfirmActivity confirm = AddCameraManualTest.next(openLiveView(), LiveAccountConfirmActivity.class);
        CommonEditText password = confirm.findViewById(R.id.et_add_camera_password);

        password.editText.setText("Wr0ng-pass");
        SettingJobs.click(confirm.findViewById(R.id.btn_add_camera_done));
        JobTestSupport.until(() -> shows(confirm.connectionProgress, confirm.getString(R.string.login_on_error_3)), 30);

        password.editText.setText("N3w-pass");
        SettingJobs.click(confirm.findViewById(R.id.btn_add_camera_done));
        JobTestSupport.until(confirm::isFinishing, 30);
        NVR held = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        assertEquals("N3w-pass", held.getPassword());
    }

    @Test
    public void aSnapshotOfTheShownChannelIsSavedOnThePhone() throws Exception {
        NVRLiveVideoActivity3 live = playing(ownedNvr());

        SettingJobs.click(live.findViewById(R.id.ib_menu_capture_nvr));

        JobTestSupport.until(() -> snapshots().length == 1, 20);
        assertNotNull(BitmapFactory.decodeFile(snapshots()[0].getPath()));
    }

    @Test
    public void theChannelPlaysOnInTheOtherDefinitionAndIsSnapshotted() throws Exception {
        NVRLiveVideoActivity3 live = playing(ownedNvr());
        TextView definition = live.findViewById(R.id.tv_hdsd);
        String before = definition.getText().toString();

        SettingJobs.click(definition);

        // The channel opens again in the other definition and shows its picture and speed again.
        JobTestSupport.until(() -> !before.contentEquals(definition.getText()), 20);
        JobTestSupport.until(() -> live.findViewById(R.id.iv_net_flow_speed).getVisibility() == View.VISIBLE, 30);
        SettingJobs.click(live.findViewById(R.id.ib_menu_capture_nvr));
        JobTestSupport.until(() -> snapshots().length == 1, 20);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBackWordUnderTheVideoClosesTheLiveView() throws Exception {
        // The channels' pages stand (the test JVM's native graphics give their video no surface to play on).
        NVRLiveVideoActivity3 live = withPages();
        TextView back = live.findViewById(R.id.btn_navigate_left);
        assertEquals(live.getString(R.string.btn_return), back.getText().toString());

        JobTestSupport.tapOnScreen(live, back);
        assertTrue(live.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splitUnderTheVideoShowsItsWordAndOpensTheLayoutPicker() throws Exception {
        NVRLiveVideoActivity3 live = withPages();
        ArrayList<View> split = new ArrayList<>();
        live.getWindow().getDecorView().findViewsWithText(split, "Split", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, split.size());

        // The Garage NVR is a FosNVR: split opens the picker of 1, 4 or 9 views.
        JobTestSupport.tapOnScreen(live, split.get(0));
        View snapshot = live.findViewById(R.id.ib_menu_capture_nvr);
        assertTrue(live.findViewById(R.id.ib_menu_single_nvr).isShown() && !snapshot.isShown());

        // The picker's Back, touched at its place, brings the controls under the video back.
        ArrayList<View> back = new ArrayList<>();
        live.findViewById(R.id.ll_live_video_operate_layout1).findViewsWithText(back, live.getString(R.string.btn_return), View.FIND_VIEWS_WITH_TEXT);
        JobTestSupport.tapOnScreen(live, back.get(0));
        assertTrue(snapshot.isShown() && !live.findViewById(R.id.ib_menu_single_nvr).isShown());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDoubleTapShowsAChannelOfTheFourAloneAndAnotherBringsBackTheFourWithItSelected() throws Exception {
        NVRLiveVideoActivity3 live = withPages();
        ArrayList<View> split = new ArrayList<>();
        live.getWindow().getDecorView().findViewsWithText(split, "Split", View.FIND_VIEWS_WITH_TEXT);
        JobTestSupport.tapOnScreen(live, split.get(0));
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_menu_quater_nvr));
        JobTestSupport.layOutAtWindowSize(live);
        QuaterViewPager pager = live.mNvrViewPager;

        // Channel 4, at the lower right of the four, alone; a double tap on it brings back the four.
        doubleTapAt(pager, pager.getWidth() * 3 / 4f, pager.getHeight() * 3 / 4f);
        assertEquals(ENVRViewType.SINGLE.ordinal(), pager.getFrame());
        doubleTapAt(pager, pager.getWidth() / 2f, pager.getHeight() / 2f);
        // Its picture is the one framed as selected.
        assertTrue(frameMargin(pager.getPage(3)) > 0 && frameMargin(pager.getPage(0)) == 0);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBaseStationsCountdownGoesOnAtContinueAndLeavesAtClose() throws Exception {
        // A base station's camera, opened from its picture on the station's card.
        String uid = "ZDTESTNVR0000001BAAJ8CGZ";
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Hall");
        CloudServer.nvrChannel(uid, 0, "00620EAABBCC", "Gate");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.imgv_bpiframe) != null, 30);
        new AppPrefs(main).setHardDecodeOpen(false);
        list.findViewById(R.id.imgv_bpiframe).performClick();
        NVRLiveVideoActivity3 live = Robolectric.buildActivity(NVRLiveVideoActivity3.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View countdown = live.findViewById(R.id.bs_low_power_countdown);

        lastSeconds(countdown);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.button_continue));
        assertFalse(live.isFinishing() || countdown.isShown());
        lastSeconds(countdown);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.button_close));
        assertTrue(live.isFinishing());
    }

    /** On a phone, Full screen turns it and the channel's picture fills the window, Stretch over it to its width; Exit turns it upright. */
    @Test
    @Config(qualifiers = "w320dp-h470dp") // legacy graphics: the channel's video plays on no native surface
    public void onAPhoneFullScreenFillsTheWindowWithTheChannelsPictureAndExitTurnsItUpright() throws Exception {
        NVRLiveVideoActivity3 live = playing(ownedNvr());
        NVRChannelView channel = live.mNvrViewPager.getPage(0);
        View picture = channel.getNVRVideoView();
        View window = live.getWindow().getDecorView();
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.ib_full_screen));
        int upright = picture.getHeight();
        JobTestSupport.turn(live, "+land"); // the window 470 x 320dp
        assertEquals(window.getHeight(), picture.getHeight());
        View stretch = channel.findViewById(R.id.ib_icon_audio);
        assertEquals("Stretch", stretch.getContentDescription().toString());
        JobTestSupport.tapOnScreen(live, stretch);
        assertEquals(window.getWidth(), picture.getWidth());
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.full_screen_return));
        JobTestSupport.turn(live, "+port");
        assertEquals(upright, picture.getHeight());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void anNvrWithoutTheChannelAbilityShowsNoPtzNorLights() throws Exception {
        NVRLiveVideoActivity3 live = playing(ownedNvr());
        assertTrue(LiveJobs.shownWith(live, "PTZ").isEmpty() && LiveJobs.shownWith(live, "Lights").isEmpty());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theLightsPanelOpenedAgainReadsTheLightItSwitchedOn() throws Exception {
        StandInDevice nvr = ownedNvr();
        nvr.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0).put(1 << 4)); // word 4 bit 4: the channels' abilities
        nvr.put("devInfo", "ability", new JSONArray().put(1 << 2).put(1 << 28).put(1 << 27)); // its cameras': pan/tilt, white light, siren
        NVRLiveVideoActivity3 live = playing(nvr);
        View lights = live.findViewById(R.id.ib_lights);
        JobTestSupport.until(lights::isShown, 20);
        JobTestSupport.tapOnScreen(live, lights);
        TextView reads = live.findViewById(R.id.home_light_vuelve);
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.home_window_light));
        String on = live.getString(R.string.nvr_cmd_On);
        JobTestSupport.until(() -> on.contentEquals(reads.getText()), 20);
        assertFalse("the panel's own Close, which nothing here listens on", live.findViewById(R.id.iv_lighting_close).isShown());

        // The panel closed, the live view left and opened again: its Lights panel reads the light on
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.btn_fosnvr_ctrl_close));
        JobTestSupport.tapOnScreen(live, live.findViewById(R.id.btn_navigate_left));
        NVRLiveVideoActivity3 again = playing(nvr);
        View lightsAgain = again.findViewById(R.id.ib_lights);
        JobTestSupport.until(lightsAgain::isShown, 20);
        JobTestSupport.tapOnScreen(again, lightsAgain);
        TextView readsAgain = again.findViewById(R.id.home_light_vuelve);
        JobTestSupport.until(() -> on.contentEquals(readsAgain.getText()), 20);
    }

    /**
     * A five-minute live countdown (a base station's, a battery camera's), moved on to its last seconds, which it shows.
     * A countdown that the screen starts anew meanwhile (each reset of the camera's sleep timer starts one) is moved on too.
     */
    static void lastSeconds(View countdown) throws InterruptedException {
        JobTestSupport.until(() -> CountDownManager.getInstance().timerTask != null, 30);
        JobTestSupport.until(() -> {
            CountDownTask task = CountDownManager.getInstance().timerTask;
            if (task != null && task.remainingSeconds > 12) {
                task.remainingSeconds = 12;
            }
            return countdown.isShown();
        }, 10);
    }

    /** The owned NVR's live view, once its channels' pages stand. */
    private static NVRLiveVideoActivity3 withPages() throws Exception {
        StandInDevice nvr = ownedNvr();
        NVRLiveVideoActivity3 live = openLiveView();
        JobTestSupport.until(() -> live.mNvrViewPager.getChildCount() == nvr.channels, 30);
        return live;
    }

    /** The NVR's live view, once its first channel shows its live picture. */
    private static NVRLiveVideoActivity3 playing(StandInDevice nvr) throws Exception {
        NVRLiveVideoActivity3 live = openLiveView();
        JobTestSupport.until(() -> live.mNvrViewPager.getChildCount() == nvr.channels, 30);
        NVRChannelView first = live.mNvrViewPager.getPage(0);
        LiveJobs.showOnScreen(first.getNVRVideoView());
        JobTestSupport.until(() -> !first.getNVRVideoView().firstFrame
                && first.findViewById(R.id.imageview_loading).getVisibility() == View.GONE, 30);
        return live;
    }

    /** A finger tapping this point of the view (in its own coordinates) twice in 0.15 s, as a user double-taps. */
    private static void doubleTapAt(View view, float x, float y) {
        JobTestSupport.tapAt(view, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
        JobTestSupport.tapAt(view, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    /** The margin round a channel's picture, which frames it when it is the selected one. */
    private static int frameMargin(NVRChannelView channel) {
        return ((ViewGroup.MarginLayoutParams) channel.getNVRVideoView().getLayoutParams()).leftMargin;
    }

    /** The snapshots saved in the app's folder. */
    public static File[] snapshots() {
        File[] found = new File(AppGlobals.appFolderPath).listFiles((dir, name) -> name.endsWith(".jpg"));
        return found == null ? new File[0] : found;
    }

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !found.isEmpty();
    }
}
