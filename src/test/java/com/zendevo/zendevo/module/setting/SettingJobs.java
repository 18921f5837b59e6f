package com.zendevo.zendevo.module.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.common.userwidget.DevicePopupDialog;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import app.ui.listeners.CameraCardClickListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

/** What the tests of the camera settings share: a logged-in account, its online camera and its settings hub. */
public final class SettingJobs {

    static final String MAIL = "ann@mail.test";
    static final String PWD = "Secret123";
    static final String UID = "ZDTESTCAMERA0000000001AB";

    public StandInDevice device;
    public MainActivity main;
    /** The camera of the card whose menu was opened. */
    public Camera camera;

    /** An account with one camera, logged in, the camera shown online on the home tab. */
    public SettingJobs() throws Exception {
        this(UID);
    }

    /** The same with the camera of this uid. */
    public SettingJobs(String uid) throws Exception {
        this(uid, camera -> { });
    }

    /** What happens to the camera on the cloud before the log-in (e.g. the back office grants it a plan). */
    public interface BeforeLogIn {
        void run(StandInDevice camera) throws Exception;
    }

    /** The same, with this done before the log-in. */
    public SettingJobs(BeforeLogIn before) throws Exception {
        this(UID, before);
    }

    public SettingJobs(String uid, BeforeLogIn before) throws Exception {
        this(uid, before, MAIL, PWD);
    }

    /** The camera of MAIL, shared with the account mail, which is logged in. */
    public static SettingJobs sharedWith(String mail, String password) throws Exception {
        return new SettingJobs(UID, camera -> {
            JobTestSupport.activatedAccount(mail, password);
            JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + JobTestSupport.openId(MAIL, PWD)
                    + "&mac=" + camera.mac + "&userEmail=" + mail);
        }, mail, password);
    }

    private SettingJobs(String uid, BeforeLogIn before, String logInMail, String logInPassword) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount(MAIL, PWD);
        device = JobTestSupport.ownedDevice(MAIL, PWD, 0, uid, "Porch");
        before.run(device);
        main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn(logInMail, logInPassword)).setup().get();
        JobTestSupport.untilCardOnline(main);
    }

    /** Opens the camera card's more menu and taps the entry with that name; answers the screen it starts. */
    public Intent menu(int entry) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The card's more button is left to the part of the home list; the menu opens as its listener opens it.
        View row = list.findViewById(R.id.item_new_camera_name_my);
        while (!(row.getTag() instanceof CameraCardClickListener)) {
            row = (View) row.getParent();
        }
        CameraCardClickListener card = (CameraCardClickListener) row.getTag();
        camera = card.camera;
        new DevicePopupDialog(main, R.style.myDialogTheme, card.camera, card.isNeedShowPop).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (main.getString(entry).equals(((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.tv_name)).getText().toString())) {
                grid.performItemClick(null, i, i);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no entry " + main.getString(entry));
    }

    /** The settings hub, opened from the more menu's "Setup". */
    public CameraSettingActivity hub() throws InterruptedException {
        return Robolectric.buildActivity(CameraSettingActivity.class, menu(R.string.Setup)).setup().get();
    }

    /** The account's cameras as the cloud lists them (its ipcList). */
    public static JSONArray cloudCameras() throws Exception {
        return cloud("allDevices", "").getJSONObject("data").getJSONArray("ipcList");
    }

    /** Calls a service of the stand-in cloud in the account, with params "&k=v..."; answers its reply. */
    public static JSONObject cloud(String service, String params) throws Exception {
        String url = CloudServer.start();
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=" + MAIL + "&password=" + PWD))
                .getJSONObject("data").getString("openId");
        return new JSONObject(read(url + "/gateway?service=" + service + "&openId=" + openId + params));
    }

    private static String read(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** Types into a field (a CommonEditText) of the screen, then lays the screen out at phone size. */
    public static void type(Activity screen, int field, String text) {
        ((CommonEditText) screen.findViewById(field)).editText.setText(text);
        JobTestSupport.show(screen);
    }

    /** Taps a view of a screen and answers the screen it starts. */
    public static Intent tap(Activity screen, int id) throws InterruptedException {
        click(screen.findViewById(id));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The open dialog that shows this view, null when none does. */
    public static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps a day's column of a week schedule table (a 73dp hour column, then seven days from Sunday, 0). */
    public static void tapTableDay(View table, int day) {
        float density = table.getResources().getDisplayMetrics().density;
        float x = 73 * density + (table.getWidth() - 73 * density) / 7 * (day + 0.5f);
        float y = 100 * density;
        JobTestSupport.tapAt(table, x, y);
    }

    /** In the open time range dialog, a finger on its chooser at this half hour of the day (0 to 48), then on Confirm. */
    public static void chooseTime(int halfHour) throws InterruptedException {
        Dialog range = dialogWith(R.id.rangeChooser);
        View chooser = range.findViewById(R.id.rangeChooser);
        float r = Math.max(8 * chooser.getResources().getDisplayMetrics().density, chooser.getHeight() / 4f);
        tapIn(range, chooser, r + (chooser.getWidth() - 2 * r) * halfHour / 48, chooser.getHeight() / 2f);
        tapIn(range, range.findViewById(R.id.tv_schedule_time_confirm), -1, -1);
    }

    /** A finger on a dialog's view at (x, y) of the view, its middle for -1. */
    private static void tapIn(Dialog dialog, View view, float x, float y) throws InterruptedException {
        Thread.sleep(600);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        JobTestSupport.tapAt(dialog.getWindow().getDecorView(), x < 0 ? shown.exactCenterX() : shown.left + x,
                y < 0 ? shown.exactCenterY() : shown.top + y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does, not within the half second in which the app drops a second tap. */
    public static void click(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Thread.sleep(600);
        view.performClick();
        // Runs what the tap posted, among it the reset of the app's one-tap-at-a-time guard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that shows this word, as a user does: the clickable view around the word, laid out on the
     *  screen; answers the screen it starts. */
    public static Intent tapWord(Activity screen, int word) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        View row = rowShowing(screen.getWindow().getDecorView(), screen.getString(word));
        if (row == null || row.getHeight() == 0) {
            throw new AssertionError("no row shows " + screen.getString(word));
        }
        click(row);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static View rowShowing(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), word);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
