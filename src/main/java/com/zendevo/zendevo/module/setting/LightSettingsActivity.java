/*
 * Shows the light settings menu for the cached current camera and opens the red night vision or
 * the white light schedule screen with an integer code. While the activity is resumed, an
 * EventPollRunnable thread posts camera events to LightEventHandler. The handler turns IR-cut and
 * white light event JSON into codes stored in redlight and whitelight. onViewClicked passes the
 * stored code as the "night_vision_switch" extra. onPause stops the poll, and each resume starts a
 * new thread for it.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.event.EventPollRunnable;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.log.LogUtil;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LightSettingsActivity extends BaseActivity {
    @BindView(R.id.tv_white_light_settings)
    TextView tvWhiteLightSettings;

    /**
     * Codes handed to the schedule screens; both start with the same value and change only when
     * LightEventHandler handles a matching event.
     */
    private int whitelight = 2131364387;
    private int redlight = 2131364387;
    private Camera currCam;
    /**
     * Created in create on the UI thread, so its messages are handled on that thread; onResume
     * attaches it to the poll runnable.
     */
    private LightEventHandler eventMsgHandler;
    private EventPollRunnable eventMessageRunnable;
    private EllaRaMethodImpl _ellaRaMethod;

    @Override
    public void create() {
        setContentView(R.layout.activity_light_settings);
        ButterKnife.bind(this);
        // Added to AppGlobals.flowActivities here and removed in destroy.
        AppGlobals.flowActivities.add(this);
        this._ellaRaMethod = new EllaRaMethodImpl();
        // The camera is read before initControl runs, because the title of the white light row
        // depends on its uid format.
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this.eventMsgHandler = new LightEventHandler(this);
        this.eventMessageRunnable = new EventPollRunnable();
        this.initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        ((TextView) findViewById(R.id.view_title_text)).setText(getResources().getString(R.string.night_vision_settings_text));
        // An NVR-format uid labels the row as indoor light; a null camera falls back to the white
        // light label.
        if (currCam != null && CommonUtils.isNvrIdFormat(currCam.getIpcUid())) {
            tvWhiteLightSettings.setText(R.string.indoor_light);
        } else {
            tvWhiteLightSettings.setText(R.string.white_light);
        }
    }

    /**
     * Sends "cmd=getWhiteLightConfig" through sendCommand. The result is only logged and changes
     * no field.
     */
    public void getWhiteLightConfig(Camera camera) {
        this._ellaRaMethod.sendCommand(camera, "cmd=getWhiteLightConfig", new CommandCallback() {
            @Override
            public void onProgress(Object data, int percent) {
            }

            @Override
            public void onResult(Object result) {
                LogUtil.logError("", "getWhiteLightConfig" + result.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.eventMessageRunnable.stop();
    }

    /**
     * The handler number and handler are set before the thread starts, so the poll posts to this
     * activity from its first event. Nothing starts when no camera is cached. Each resume starts a
     * new Thread over the same runnable, which onPause stops.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.currCam != null) {
            this.eventMessageRunnable.setHandlerNo(this.currCam.getHandlerNO());
            this.eventMessageRunnable.setHandler((Handler) this.eventMsgHandler);
            new Thread(this.eventMessageRunnable).start();
            getWhiteLightConfig(this.currCam);
        }
    }

    /**
     * A fresh extras map is built per click, so the schedule screen gets the code current at tap
     * time; a later event does not reach a screen that is already open.
     */
    @OnClick({R.id.back, R.id.fl_red_night_vision_schedule_settings, R.id.fl_white_light_schedule_settings})
    public void onViewClicked(View view) {
        Map<String, Integer> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            case R.id.fl_red_night_vision_schedule_settings:
                map.put("night_vision_switch", redlight);
                ActivityUtils.startActivityWithExtrasAndAnim(this, NightVisionScheduleActivity.class, false, map, true);
                return;
            case R.id.fl_white_light_schedule_settings:
                map.put("night_vision_switch", whitelight);
                ActivityUtils.startActivityWithExtrasAndAnim(this, WhiteLightScheduleActivity.class, false, map, true);
                return;
            default:
                return;
        }
    }

    /**
     * Holds only a WeakReference to the activity, so pending messages do not keep the activity in
     * memory.
     */
    private static class LightEventHandler extends Handler {
        WeakReference activityRef;

        LightEventHandler(LightSettingsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * A missing key, an empty string or a parse error leaves mode and onOff at 0, which
         * selects the mode-0 code. Example: {"mode":1,"onoff":1} selects the mode-1 on code and
         * {"mode":1,"onoff":0} the mode-1 off code. Any other onoff value, or any mode besides 0,
         * 1 and 2, keeps the previous code.
         */
        private void updateRedLight(String aidValue, LightSettingsActivity activity) {
            int mode = 0;
            int onOff = 0;
            Log.e("doIrcutEventChg1", "event message(IRCUT_EVENT_CHG):" + aidValue);
            if (!TextUtils.isEmpty(aidValue)) {
                try {
                    JSONObject jsonObject = new JSONObject(aidValue);
                    if (!jsonObject.isNull("mode")) {
                        mode = jsonObject.getInt("mode");
                    }
                    if (!jsonObject.isNull("onoff")) {
                        onOff = jsonObject.getInt("onoff");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            switch (mode) {
                case 0:
                    activity.redlight = 2131364387;
                    return;
                case 1:
                    if (onOff == 0) {
                        activity.redlight = 2131364388;
                        return;
                    } else if (onOff == 1) {
                        activity.redlight = 2131364390;
                        return;
                    } else {
                        return;
                    }
                case 2:
                    activity.redlight = 2131364392;
                    return;
                default:
                    return;
            }
        }

        /**
         * Only mode decides the result: 0 and 2 each set a code, and any other mode keeps the
         * previous one.
         */
        private void updateWhiteLight(String aidValue, LightSettingsActivity activity) {
            int mode = 0;
            Log.e("doIrcutEventChg2", "event message(IRCUT_EVENT_CHG):" + aidValue);
            if (!TextUtils.isEmpty(aidValue)) {
                try {
                    JSONObject jsonObject = new JSONObject(aidValue);
                    if (!jsonObject.isNull("mode")) {
                        mode = jsonObject.getInt("mode");
                    }
                    if (!jsonObject.isNull("state")) {
                        jsonObject.getInt("state");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            switch (mode) {
                case 0:
                    activity.whitelight = 2131364387;
                    return;
                case 2:
                    activity.whitelight = 2131364392;
                    return;
                default:
                    return;
            }
        }

        // 42022 carries the red light (IR-cut) state, 42053 the white light state
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 42022:
                    // msg.obj is cast to String, so the poll must post the event payload as a
                    // string.
                    updateRedLight((String) msg.obj, (LightSettingsActivity) this.activityRef.get());
                    return;
                case 42053:
                    updateWhiteLight((String) msg.obj, (LightSettingsActivity) this.activityRef.get());
                    return;
                default:
                    return;
            }
        }
    }
}
