package com.zendevo.zendevo.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class SettingWizardActivityTest {

    /** Lets the main thread finish what the last tap posted. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStationsFirstLiveViewHasItsAccountChangedThenItsWizardSetsQualityAndDetection() throws Exception {
        // A station as it comes: its factory account (admin, no password), its camera detecting motion all week.
        StandInDevice station = LiveJobs.station("ZDTESTSTATION00000048BP", "");
        // The station starts with detection on all week, so the wizard's later schedule choice is
        // seen as a change on the station.
        station.set("motionDetect", new JSONObject(LiveJobs.MOTION_ALL_WEEK));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The test JVM has no hardware decoder: the user's hard-decode switch (About) is off.
        new AppPrefs(main).setHardDecodeOpen(false);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The card list fills in asynchronously, so the play button is waited for before it is
        // clicked.
        JobTestSupport.until(() -> list.findViewById(R.id.ib_bpiPlay) != null, 30);
        list.findViewById(R.id.ib_bpiPlay).performClick();
        // Only create() runs here, so the surface view can be put on screen before start and
        // resume run on the next line.
        ActivityController<BpiLiveVideoActivity> live = Robolectric.buildActivity(BpiLiveVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        LiveJobs.showOnScreen((VideoSurfaceView_Bpi) live.get().findViewById(R.id.live_surface_view), "holder");
        live.start().postCreate(null).resume().visible();

        // The station keeps its video until its factory account is changed: the live view asks for a new one.
        JobTestSupport.until(() -> shadowOf(live.get()).peekNextStartedActivity() != null, 30);
        // getNextStartedActivity consumes the intent, so the later peek on the same activity sees
        // only what the live view starts after it resumes.
        Intent next = shadowOf(live.get()).getNextStartedActivity();
        assertEquals(ModifyStationAccountActivity.class.getName(), next.getComponent().getClassName());
        // The live view is stopped while the account screen is in front, as on a phone; restart
        // and resume below bring it back.
        live.pause().stop();
        ModifyStationAccountActivity account = Robolectric.buildActivity(ModifyStationAccountActivity.class, next)
                .setup().get();
        ((CommonEditText) account.findViewById(R.id.et_username)).editText.setText("ann_hall");
        ((CommonEditText) account.findViewById(R.id.et_password1)).editText.setText("Hall2024x");
        ((CommonEditText) account.findViewById(R.id.et_password2)).editText.setText("Hall2024x");
        // The same text goes in both password fields so that the confirmation matches.
        SettingJobs.click(account.findViewById(R.id.btn_modify_confirm));
        JobTestSupport.until(account::isFinishing, 30);
        assertEquals("ann_hall", station.user);
        assertEquals("Hall2024x", station.password);

        // Back on the live view, the station opens its video and the setup wizard opens.
        live.restart().resume();
        JobTestSupport.until(() -> shadowOf(live.get()).peekNextStartedActivity() != null, 30);
        next = shadowOf(live.get()).getNextStartedActivity();
        assertEquals(SettingWizardActivity.class.getName(), next.getComponent().getClassName());
        SettingWizardActivity quality = Robolectric.buildActivity(SettingWizardActivity.class, next).setup().get();
        // Best battery life is chosen on step one; it is checked later as the station's stream
        // mode.
        SettingJobs.click(quality.findViewById(R.id.ly_best_battey_life));
        // Each wizard step is built from the intent that tapping Next on the step before returned.
        SettingWizardStep2Activity alarm = Robolectric.buildActivity(SettingWizardStep2Activity.class,
                SettingJobs.tap(quality, R.id.btnSettingWizardNext)).setup().get();
        SettingJobs.click(alarm.findViewById(R.id.rl_human_detect));
        SettingWizardStep3Activity schedule = Robolectric.buildActivity(SettingWizardStep3Activity.class,
                SettingJobs.tap(alarm, R.id.btnSettingWizardNext)).setup().get();
        // The schedule choice on step three is checked below as the station's detection schedule.
        SettingJobs.click(schedule.findViewById(R.id.rl_schedule_mode));
        SettingJobs.click(schedule.findViewById(R.id.btnSettingWizardNext));

        // The station holds what was chosen; no free service waits for it, so the wizard ends on the live view.
        JobTestSupport.until(() -> shadowOf(schedule).peekNextStartedActivity() != null, 30);
        // The wizard's last Next leads back to the base station's live view.
        assertEquals(BpiLiveVideoActivity.class.getName(),
                shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
        // The stream mode stored on the station must equal the low image quality's resolution.
        assertEquals(ImageQuality.QUALITY_LOW.resolution, station.setting("cmd24023").getInt("streamMode"));
        JSONObject detection = station.setting("motionDetect");
        assertEquals(5, detection.getInt("alarmType"));
        assertEquals(264020229492735L, detection.getJSONArray("schedule").getLong(6));
    }
}
