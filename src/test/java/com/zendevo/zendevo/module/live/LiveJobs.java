package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;

import app.prefs.AppPrefs;
import app.util.CodeCipher;

import com.ixtevex.sdk.DevType;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.net.URLEncoder;

import stubs.shadows.device.StandInDevice;

/** What the live-view and playback job tests share: an account with one camera, logged in on the main screen. */
public final class LiveJobs {
    public static final String UID = "ZDTESTCAMERA0000000001AB";

    private LiveJobs() {
    }

    /** The stand-in cloud with an account that owns the stand-in camera "Porch". */
    public static StandInDevice camera() throws Exception {
        return camera(UID);
    }

    /** The same with the camera of this uid. */
    public static StandInDevice camera(String uid) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        return JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, uid, "Porch");
    }

    /** The stand-in cloud with an account that owns the camera "Porch" as it comes: its factory account (admin, no password). */
    public static StandInDevice factoryCamera() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice camera = StandInDevice.add(UID, "admin", "", 0);
        JobTestSupport.gateway("service=user_ipc_setting_v2_0.add&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")
                + "&macAddr=" + camera.mac + "&ipcUid=" + UID + "&deviceName=Porch&username=admin&password="
                + URLEncoder.encode(CodeCipher.encrypt(""), "UTF-8"));
        return camera;
    }

    /** Motion detection on all week over the whole picture, at middle sensitivity (1), as a station holds it for a camera. */
    public static final String MOTION_ALL_WEEK = "{enable:1,alarmType:0,linkage:1,snapInterval:2,triggerInterval:5,"
            + "schedule:[281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,"
            + "281474976710655,281474976710655],area:[{x:0,y:0,width:100,height:100,sensitivity:1,enable:1},"
            + "{x:0,y:0,width:0,height:0,sensitivity:1,enable:0},{x:0,y:0,width:0,height:0,sensitivity:1,enable:0}]}";

    /**
     * The stand-in cloud with an account that owns the stand-in base station "Hall" (user admin, this password) and its
     * paired camera "Gate".
     */
    public static StandInDevice station(String uid, String password) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        StandInDevice station = StandInDevice.add(uid, "admin", password, DevType.FOS_BPI);
        station.pair("Gate");
        JobTestSupport.gateway("service=user_bpi.addBpi&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")
                + "&macAddr=" + station.mac + "&uid=" + station.uid + "&deviceName=Hall&username=admin&channelCount=4&password="
                + URLEncoder.encode(CodeCipher.encrypt(station.password), "UTF-8"));
        return station;
    }

    /** Logs in and waits for the home list to show the camera's card. */
    public static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // Until the cloud's list comes, the home lists the cameras that it held before (in a run of tests, an earlier
        // test's, which the list then drops): the user taps a card of the account's cameras (its stand-in devices').
        JobTestSupport.until(() -> list.findViewById(R.id.item_new_camera_icon_image) != null && (StandInDevice.all().isEmpty()
                || !AppGlobals.cameras.isEmpty() && new ArrayList<>(AppGlobals.cameras).stream()
                        .allMatch(c -> StandInDevice.find(null, c.getMacAddr(), null, 0) != null)), 30);
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(main).setHardDecodeOpen(false);
        return main;
    }

    /** Taps the view with this id on the camera's card and answers the screen it opens. */
    public static Intent tapCard(MainActivity main, int id) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        list.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Logs in, taps the camera's card and waits until its live view shows the video. */
    public static IVYLiveVideoActivity live() throws Exception {
        MainActivity main = home();
        IVYLiveVideoActivity live = Robolectric.buildActivity(IVYLiveVideoActivity.class,
                tapCard(main, R.id.item_new_camera_icon_image)).setup().get();
        JobTestSupport.until(() -> live.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 30);
        return live;
    }

    /** The views that the screen shows with this word in their text. */
    public static ArrayList<View> shownWith(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown());
        return found;
    }

    /** Touches the one Back the screen shows, at its place on screen: the screen closes. */
    public static void leaveByItsOneBack(Activity screen) throws InterruptedException {
        ArrayList<View> back = shownWith(screen, screen.getString(R.string.btn_return));
        assertEquals(1, back.size());
        JobTestSupport.tapOnScreen(screen, back.get(0));
        assertTrue(screen.isFinishing());
    }

    /** What the platform does once a TextureView is drawn: it gets its SurfaceTexture and tells its listener. */
    public static void showOnScreen(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
    }

    /**
     * What the platform does once a SurfaceView is on screen: its holder hands out a surface to draw on. The app's
     * video views keep their holder in a field of their own, named here.
     */
    public static void showOnScreen(SurfaceView view, String holderField) {
        Surface surface = new Surface(new SurfaceTexture(0));
        ReflectionHelpers.setField(view, holderField, Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (holder, method, args) -> {
                    switch (method.getName()) {
                        case "getSurface":
                            return surface;
                        case "lockCanvas":
                            return surface.lockCanvas(null);
                        case "unlockCanvasAndPost":
                            surface.unlockCanvasAndPost((Canvas) args[0]);
                            return null;
                        default:
                            return null;
                    }
                }));
    }

    /**
     * What the platform gives a TextureView on screen and Robolectric leaves out: a canvas to draw on, on the
     * surface of its SurfaceTexture. A test that needs a drawn frame names it in its @Config(shadows).
     */
    @Implements(TextureView.class)
    public static class DrawableTextureView extends ShadowTextureView {
        @RealObject
        private TextureView view;
        private Surface surface;

        @Implementation
        protected Canvas lockCanvas() {
            if (!view.isAvailable()) {
                return null;
            }
            if (surface == null) {
                surface = new Surface(view.getSurfaceTexture());
            }
            return surface.lockCanvas(null);
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            surface.unlockCanvasAndPost(canvas);
        }
    }
}
