/*
 * Opens the overflow menu on a base station's card and taps its one item that is not cancel. It
 * then checks that the station's switch setting becomes 1, that the menu closes and a different
 * dialog shows, and that the card's station-setting button is selected. menuItem walks the menu's
 * view tree depth first and returns the first clickable TextView whose id is not the cancel id.
 */
package app.ui.listeners;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.live.LiveJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class StationMenuListenerTest {

    @Test
    public void theMenuOfTheBaseStationCardSwitchesTheStationOnAndOpensItsStartDialog() throws Exception {
        // Keeps the device handle so its settings can be read below.
        StandInDevice station = LiveJobs.station("ZDTESTSTATION000001AB", "Dev1ce-pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The menu is opened only after checkHandle on the first station in AppGlobals answers
        // true.
        JobTestSupport.until(() -> !AppGlobals.baseStations.isEmpty() && AppGlobals.baseStations.get(0).checkHandle(), 30);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.camera_card_more_btn) != null, 30);

        list.findViewById(R.id.camera_card_more_btn).performClick();
        // Read right after the click, the latest dialog is the menu itself.
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu shows two words: cancel, and the one that switches the station on.
        menuItem(menu.getWindow().getDecorView()).performClick();

        // Polls the station's cmd26057 setting until its switch field reads 1; optInt gives 0
        // while the field is missing.
        JobTestSupport.until(() -> station.setting("cmd26057").optInt("switch") == 1, 20);
        JobTestSupport.until(() -> !menu.isShowing(), 20);
        Dialog start = ShadowDialog.getLatestDialog();
        // Shows that the dialog now on top is a new one and not the closed menu.
        assertNotSame(menu, start);
        assertTrue(start.isShowing());
        assertTrue(list.findViewById(R.id.btn_open_base_station_setting).isSelected());
    }

    /** The word in the menu that is not its cancel. */
    private static TextView menuItem(View view) {
        // Only cancel is excluded, by its id. Any other TextView with a click listener counts, so
        // the first one found in tree order is returned.
        if (view instanceof TextView && view.hasOnClickListeners() && view.getId() != R.id.id_cancel) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition fails at once for leaf views, which then fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = menuItem(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
