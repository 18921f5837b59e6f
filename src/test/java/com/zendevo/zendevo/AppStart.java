package com.zendevo.zendevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app under Robolectric from ZendevoApplication and LoadActivity with
 * the stand-in cloud and devices up, follows the screens it opens, and on the log-in screen logs in
 * with the stand-in account as a user would; then it starts the app again, now logged in, and
 * follows it to the main screen. It prints each screen it reaches and saves a screenshot of it in
 * target/start-N-Screen.png. Not a test: surefire runs it only when named
 * ({@code mvn -B test -Dtest=AppStart}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static final String ACCOUNT = "demo@mail.test", PASSWORD = "Demo1234";

    @Test
    public void start() throws Exception {
        System.out.println("Cloud stand-in: " + JobTestSupport.cloud());
        JobTestSupport.activatedAccount(ACCOUNT, PASSWORD);
        JobTestSupport.ownedDevice(ACCOUNT, PASSWORD, 0, "ZDSTANDINCAMERA0000001AB", "Front door");
        JobTestSupport.ownedDevice(ACCOUNT, PASSWORD, 2, "ZDSTANDINNVR00000000001AB", "Garage NVR");
        System.out.println("Stand-in account: " + ACCOUNT + " / " + PASSWORD);

        ActivityController<? extends Activity> main = follow(Robolectric.buildActivity(LoadActivity.class));
        // The user leaves the app and starts it again from the launcher: logged in, it goes on to the main screen.
        main.pause().stop().destroy();
        System.out.println("Starting the app again, logged in as " + ACCOUNT);
        follow(Robolectric.buildActivity(LoadActivity.class));
    }

    private int shots;

    /** Follows the screens the app opens from the given one, logging in where it asks; returns the last. */
    private ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller) throws Exception {
        Activity screen = controller.setup().get();
        System.out.println("Screen opened: " + screen.getClass().getName());
        for (int step = 1; step <= 10; step++) {
            Intent next = null;
            for (int wait = 0; wait < 100 && next == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            }
            shoot(screen);
            if (next == null && screen instanceof LoginActivity) {
                ((CommonEditText) screen.findViewById(R.id.ei_username)).editText.setText(ACCOUNT);
                ((CommonEditText) screen.findViewById(R.id.pi_pwd)).editText.setText(PASSWORD);
                ((Checkable) screen.findViewById(R.id.chk_agree)).setChecked(true);
                screen.findViewById(R.id.btn_login).performClick();
                System.out.println("Logging in as " + ACCOUNT);
                Activity login = screen;
                JobTestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null, 30);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, next);
            screen = controller.setup().get();
            System.out.println("Screen opened: " + type.getName());
        }
        return controller;
    }

    private void shoot(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        String name = screen.getClass().getSimpleName();
        File file = new File("target/start-" + ++shots + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName() + " (screenshot " + file.getAbsolutePath() + ")");
    }
}
