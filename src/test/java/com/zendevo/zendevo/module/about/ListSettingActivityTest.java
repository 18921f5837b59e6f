/*
 * Tests reordering cameras by dragging on the device list order screen. Two cameras are
 * registered, and the home list's shown order is captured. The test goes Me, then About, then list
 * setting. It holds the first row's move handle past the long-press timeout, drags it below the
 * second row and lets go. It then waits for the database order to swap, goes back and checks that
 * the home list shows the new order. names() reads the home list, stored() reads the database and
 * idle() advances the main looper.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.database.DatabaseQueries;

@RunWith(RobolectricTestRunner.class)
public class ListSettingActivityTest {

    @Test
    public void draggingTheFirstCameraBelowTheSecondReordersTheHomeList() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000002AB", "Garage");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                AccountTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        MainActivity main = home.get();
        // PullToRefreshListView wraps a ListView; getRefreshableView returns the inner list, whose
        // children are the camera rows.
        ListView cameras = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> names(cameras).size() == 2, 30);
        // The test captures the order the list shows rather than assuming registration order, and
        // compares every later check against it.
        List<String> before = names(cameras);

        // Me › settings › device list order, as the user opens them.
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        Thread.sleep(600); // CommonUtils.isDebounced drops taps within 0.5 s
        main.findViewById(R.id.ly_about_us).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AccountTestSupport.next(main)).setup().get();
        // Home is paused then stopped, as it would be with About covering it; restart().resume()
        // below mirrors the return to it.
        home.pause().stop();
        // This second pause spaces this tap from the last one by more than the debounce window.
        Thread.sleep(600);
        about.findViewById(R.id.rl_list_setting).performClick();
        ListSettingActivity sort = Robolectric.buildActivity(ListSettingActivity.class, AccountTestSupport.next(about))
                .setup().get();
        RecyclerView rows = sort.findViewById(R.id.mRecyclerView);
        JobTestSupport.until(() -> rows.getChildCount() == 2, 10);
        // Row 1 of the order screen shows before.get(1), so both screens start in the same order.
        assertEquals(before.get(1), ((TextView) rows.getChildAt(1).findViewById(R.id.item_list_setting_txt_name))
                .getText().toString());

        // Holds the first row's move handle, drags it below the second row and lets go. The moves
        // come at once: while a row is held past the list's edge the list scrolls on every frame.
        View row = rows.getChildAt(0);
        View handle = row.findViewById(R.id.item_list_setting_img_move);
        // Touch coordinates are in the RecyclerView's space: row offset plus handle offset plus
        // half the handle, for the handle's centre; a row at left 0 with a handle at 600 that is
        // 48 wide gives x = 624.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // The handle moves one and a half row heights, past the second row's midpoint; with rows
        // 100 high and y = 50, to is 200.
        float to = y + row.getHeight() * 3 / 2f;
        long down = SystemClock.uptimeMillis();
        // Every event of the gesture shares the same down time, which marks them as one gesture.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper is advanced past the long-press and tap timeouts plus a 200 ms margin, so the
        // press is held long enough to count as a long press before any move.
        idle(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 200);
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps end exactly at to; at step 5 the finger is halfway, at y + (to - y)
            // / 2.
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + (to - y) * step / 10, 0));
        }
        // Releasing at to ends the drag, after which the new order is stored.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));

        // The order is stored as each camera's priority in the app's database.
        List<String> wanted = Arrays.asList(before.get(1), before.get(0));
        // The database write is asynchronous, so the test polls until the stored order is the
        // swapped one.
        JobTestSupport.until(() -> wanted.equals(stored()), 10);

        // Back on the home tab the list shows the new order.
        Thread.sleep(600);
        sort.findViewById(R.id.btn_navigate_left).performClick();
        // The back button finishes the order screen; the poll waits for that before home is
        // brought back.
        JobTestSupport.until(sort::isFinishing, 5);
        home.restart().resume();
        Thread.sleep(600);
        // Tapping the family tab shows the home camera list again, which then reloads in the new
        // order.
        main.findViewById(R.id.rb_mainbar_menu_family).performClick();
        JobTestSupport.until(() -> wanted.equals(names(cameras)), 20);
    }

    /** The names of the cameras the home list shows, top to bottom. */
    private static List<String> names(ListView list) {
        // Only rows the ListView currently has as children are read, so this covers the visible
        // rows.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_new_camera_name_my);
            // Children without a camera-name view are skipped, so only camera rows count.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The names of the account's cameras in the app's database, in the order their priorities give. */
    private static List<String> stored() {
        // The query covers the cameras of the account that is logged in.
        List<Device> cams = DatabaseQueries.queryCamerasByUser(Account.getInstance().getUserName());
        // Collections.sort orders the list in place by Device's compareTo.
        Collections.sort(cams);
        List<String> names = new ArrayList<>();
        for (Device d : cams) {
            names.add(d.getDeviceName());
        }
        return names;
    }

    private static void idle(long millis) throws InterruptedException {
        // idleFor advances the paused main looper's clock and runs the tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        // The short real sleep gives background threads time to post their work before the next
        // check.
        Thread.sleep(20);
    }
}
