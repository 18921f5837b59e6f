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
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app under Robolectric from ZendevoApplication and LoadActivity with
 * the stand-in cloud and devices up, follows the screens it opens, and on the log-in screen logs in
 * with the stand-in account as a user would. It prints each screen it reaches and saves a
 * screenshot of it in target/start-N-Screen.png. Not a test: surefire runs it only when named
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

        Activity screen = Robolectric.buildActivity(LoadActivity.class).setup().get();
        for (int step = 1; step <= 10; step++) {
            Intent next = null;
            for (int wait = 0; wait < 100 && next == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null && screen instanceof LoginActivity) {
                shoot(screen, step++);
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
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Screen opened: " + type.getName());
        }
        // The screen it stays on settles (device logins, lists) before its picture is taken.
        for (int wait = 0; wait < 50; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shoot(screen, 0);
    }

    private static void shoot(Activity screen, int step) throws Exception {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        String name = screen.getClass().getSimpleName();
        File file = new File("target/start-" + (step == 0 ? "last" : String.valueOf(step)) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName() + " (screenshot " + file.getAbsolutePath() + ")");
    }
}
