package com.zendevo.zendevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import api.VolleyUtil;
import app.binding.DebounceReset;
import app.util.CommonUtils;
import app.util.CodeCipher;
import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

/** What the job tests share: the stand-in cloud, accounts made on it, and waiting on the main looper. */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Starts the stand-in cloud (once per JVM), forgets what earlier tests stored, and lets taps through. */
    public static String cloud() throws Exception {
        String url = CloudServer.start();
        CloudServer.reset();
        DebounceReset.allowClicks();
        return url;
    }

    /** Registers a mail account on the stand-in cloud and opens the link of its activation mail. */
    public static void activatedAccount(String mail, String password) throws Exception {
        activatedAccount(mail, password, "");
    }

    /** The same, registered in a country (its code, as the sign-up sends it), or with none given. */
    public static void activatedAccount(String mail, String password, String country) throws Exception {
        String url = CloudServer.start();
        read(url + "/gateway?service=user.regist_v2&username=" + URLEncoder.encode(mail, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8") + "&countryPhone=" + country);
        String[] mails = CloudServer.outbox().split("\n");
        Matcher link = Pattern.compile("(http\\S+/page/activate\\S+)").matcher(mails[mails.length - 1]);
        if (!link.find()) {
            throw new IllegalStateException("no activation mail for " + mail);
        }
        read(link.group(1));
    }

    /**
     * A stand-in device (kind 0 camera, 2 NVR) with its user and password, and its record on the cloud in the
     * account, as adding it through the app leaves them: uid, user and the password encrypted as the app does.
     */
    public static StandInDevice ownedDevice(String mail, String password, int kind, String uid, String name)
            throws Exception {
        StandInDevice device = StandInDevice.add(uid, "admin", "Dev1ce-pw", kind);
        String openId = openId(mail, password);
        String secret = URLEncoder.encode(CodeCipher.encrypt(device.password), "UTF-8");
        gateway("openId=" + openId + "&macAddr=" + device.mac + "&deviceName=" + URLEncoder.encode(name, "UTF-8")
                + (kind == 2 ? "&service=user_nvr.add&uid=" + uid + "&user=admin&password=" + secret
                : "&service=user_ipc_setting_v2_0.add&ipcUid=" + uid + "&username=admin&password=" + secret));
        return device;
    }

    /** Calls a service of the stand-in cloud (query "service=...&..."), as the app's requests do; answers the reply body. */
    public static String gateway(String query) throws Exception {
        return read(CloudServer.start() + "/gateway?" + query);
    }

    /** Logs in to the stand-in cloud as the app does and answers the session's openId. */
    public static String openId(String mail, String password) throws Exception {
        return new JSONObject(gateway("service=authorize&account=" + URLEncoder.encode(mail, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"))).getJSONObject("data").getString("openId");
    }

    /** Logs in on the log-in screen that the splash opens, as a user does, and answers the screen it opens next. */
    public static Intent logIn(String mail, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, splash()).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(mail);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText(password);
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null, 20);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the app at its splash, as the launcher does, and answers the screen the splash opens next. */
    public static Intent splash() throws InterruptedException {
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null, 20);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The next screen of that kind started for a result, with its request code (the screens started are one list for
     * the whole app, so earlier screens are passed over).
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> screen) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (!next.intent.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** Runs the main looper until the condition holds; replies of the cloud arrive through it. */
    public static void until(BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the home list's camera card shows its camera online (set up by the app). */
    public static void untilCardOnline(MainActivity main) throws InterruptedException {
        until(() -> {
            TextView state = main.findViewById(R.id.item_new_camera_flag_text_sleep);
            return state != null && main.getString(R.string.camera_status_online).equals(state.getText().toString());
        }, 30);
    }

    /**
     * Whether every cloud request that the app has sent has been answered (its answer handed to the app). A request
     * that an earlier test's end cancelled is left out: its answer, if it came late, was for that test's main
     * thread, so the queue never learns that it ended.
     */
    public static boolean answered() {
        try {
            Field open = RequestQueue.class.getDeclaredField("mCurrentRequests");
            open.setAccessible(true);
            Set<?> requests = (Set<?>) open.get(requests());
            synchronized (requests) {
                return requests.stream().allMatch(request -> ((Request<?>) request).isCanceled());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's queue of cloud requests, null before its first request. */
    static RequestQueue requests() throws ReflectiveOperationException {
        Field queue = VolleyUtil.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(null);
    }

    /** Lays the screen out and draws it at phone size (1080 x 1920), as the phone does when it shows the screen. */
    public static void show(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // two frames: what the first draw changes is laid out in the second
        for (int frame = 0; frame < 2; frame++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the screen out at its window's real size, a phone's 320 x 470dp, as the platform does on its next frame. */
    public static void layOutAtWindowSize(Activity screen) {
        laidOut(screen.getWindow());
    }

    /** The window's root, laid out at the window's size (a screen's, or a dialog's over its screen). */
    private static View laidOut(android.view.Window window) {
        View root = window.getDecorView();
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** The phone turned ("+land" or "+port"): the new orientation reaches the screen, laid out at the window's size. */
    public static void turn(Activity screen, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        screen.onConfigurationChanged(screen.getResources().getConfiguration());
        // the phone gives the turned window its new size
        screen.getWindowManager().updateViewLayout(screen.getWindow().getDecorView(), screen.getWindow().getAttributes());
        layOutAtWindowSize(screen);
    }

    /**
     * A phone whose screen has a notch, or not: what CommonUtils.isNotchScreen keeps once it has found the screen's
     * cutout (Robolectric's window reports none).
     */
    public static void notch(boolean found) {
        ReflectionHelpers.setStaticField(CommonUtils.class, "backgroundFlag", found);
    }

    /** A finger put down and lifted at this point of the view (in its own coordinates), as a user taps. */
    public static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger on the middle of what the phone shows of the control: the screen laid out at its window's size, the
     * control scrolled on screen, after the 0.5 s in which CommonUtils.isDebounced drops a second tap.
     */
    public static void tapOnScreen(Activity screen, View control) throws InterruptedException {
        tapOnScreen(laidOut(screen.getWindow()), control);
    }

    /** A finger on the middle of what the window under root shows of the control, once the window stands still. */
    private static void tapOnScreen(View root, View control) throws InterruptedException {
        assertTrue(broughtOnScreen(control));
        // the finger comes once the screen stands still: its frames run, so a scroll under way ends (a touch on a
        // ScrollView that is still scrolling only stops it, and the control under the finger is not clicked)
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Thread.sleep(600);
        Rect shown = new Rect();
        control.getGlobalVisibleRect(shown);
        tapAt(root, shown.exactCenterX(), shown.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the view onto the screen, as a user does, and answers whether it then shows there. */
    public static boolean broughtOnScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The words that the screen shows on a control that nothing listens on: a button, an image button with its word,
     * or a word laid out to take touches, shown (on screen or scrolled to) with no click listener, so that touching
     * it does nothing.
     */
    public static List<String> deadButtons(Activity screen) {
        return deadButtons(laidOut(screen.getWindow()));
    }

    private static List<String> deadButtons(View root) {
        List<String> dead = new ArrayList<>();
        for (View view : root.getTouchables()) {
            CharSequence word = view instanceof TextView ? ((TextView) view).getText()
                    : view instanceof ImageButton ? view.getContentDescription() : null;
            if (word != null && word.length() > 0 && !(view instanceof Checkable) && !(view instanceof EditText)
                    && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && !view.hasOnClickListeners()) {
                dead.add(word.toString());
            }
        }
        return dead;
    }

    private static String read(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** deadButtons of a dialog's window, laid out as it shows over its screen. */
    public static List<String> deadButtons(android.app.Dialog dialog) {
        return deadButtons(laidOut(dialog.getWindow()));
    }

    /** The words that a dialog's window shows, in their order, laid out as it shows over its screen. */
    public static List<String> shownWords(android.app.Dialog dialog) {
        List<String> words = new ArrayList<>();
        addWords(laidOut(dialog.getWindow()), words);
        return words;
    }

    private static void addWords(View view, List<String> words) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0) {
            words.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            addWords(((ViewGroup) view).getChildAt(i), words);
        }
    }

    /** A finger on the middle of what a dialog's window shows of its control, after the 0.5 s of CommonUtils.isDebounced. */
    public static void tapOnScreen(android.app.Dialog dialog, View control) throws InterruptedException {
        tapOnScreen(laidOut(dialog.getWindow()), control);
    }
}
