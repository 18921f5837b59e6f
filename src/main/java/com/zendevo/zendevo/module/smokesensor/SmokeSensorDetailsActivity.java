/*
 * Shows one smoke sensor's state and lets the user clear an active alarm or open its settings.
 * create takes the SmokeSensor from the application cache under extra_smokesensor_entity. onResume
 * draws it and starts a Handler loop that polls the sensor every 3 seconds until onPause removes
 * the task. When a poll reports a lastTime that differs from the stored one, a detail request is
 * sent for the same sensor object, and its success redraws the screen. A sensor whose parent
 * camera is marked SHARED keeps its settings and clear-alarm controls hidden.
 */
package com.zendevo.zendevo.module.smokesensor;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.ReleaseAlarmRequest;
import com.zendevo.zendevo.api.SensorDetailRequest;
import com.zendevo.zendevo.api.SensorPollRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.SmokeSensor;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.util.ActivityNavigator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmokeSensorDetailsActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.alarm_type)
    TextView alarm_type;
    @BindView(R.id.alarm_time)
    TextView alarm_time;
    @BindView(R.id.smoke_sensor_state)
    TextView smoke_sensor_state;
    @BindView(R.id.clear_the_alarm)
    View clear_the_alarm;
    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;
    @BindView(R.id.tv_battery_state)
    TextView tv_battery_state;
    @BindView(R.id.img_alarm_type)
    ImageView img_alarm_type;
    private SmokeSensor sensor;

    // 定时刷新烟感状态
    private Handler handler = new Handler();
    /**
     * Polls and then reposts itself, so a single post starts a loop every 3000 ms. Only onPause
     * removing the callback stops it, and each onResume posts it once again.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            pollSensorState();
            if (handler != null) {
                handler.postDelayed(this, 3000);
            }
        }
    };
    /**
     * Only ever set to true and never reset, so once a matching shared camera is found, the
     * controls stay hidden for the rest of this screen's lifetime.
     */
    private boolean hasSharedCamera = false;

    private void releaseAlarm() {
        if (sensor == null) {
            return;
        }
        showProgress();
        ReleaseAlarmRequest request = new ReleaseAlarmRequest(sensor.getIvid(), "17");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object value) {
                hideProgress("");
                // Success needs the response value to be Boolean true; a null or false value shows
                // the same failure toast as onFailure. No toast is shown when navigateTitle is
                // null, meaning the views are unbound.
                if (value != null && ((Boolean) value)) {
                    if (navigateTitle != null) {
                        ToastUtils.showMessage(R.string.s_release_succeeded);
                    }
                } else if (navigateTitle != null) {
                    ToastUtils.showMessage(R.string.s_release_failed);
                }
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
                hideProgress("");
                if (navigateTitle != null) {
                    ToastUtils.showMessage(R.string.s_release_failed);
                }
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.wrap(callback, request).build());   //启动请求
    }


    private void refreshView() {
        // A null navigateTitle means the views are not bound, so the method returns before
        // touching any view.
        if (navigateTitle == null) {
            return;
        }
        if (null == sensor) {
            return;
        }
        // 分享过来的设备隐藏右侧设置
        Camera mCamera;
        // Scans AppGlobals.cameras for a SHARED camera whose MAC address equals the sensor's
        // parent device MAC. The first match sets hasSharedCamera and ends the loop.
        for (int i = 0; i < AppGlobals.cameras.size(); i++) {
            mCamera = AppGlobals.cameras.get(i);

            if (mCamera.getShareType() == ESharedType.SHARED && sensor.getParentDeviceMac().equals(mCamera.getMacAddr())) {
                hasSharedCamera = true;
                break;
            }
        }

        // Both views start hidden on every redraw and are shown again only by the checks below, so
        // a cleared alarm or a recovered battery hides them on the next refresh.
        clear_the_alarm.setVisibility(View.GONE);
        tv_battery_state.setVisibility(View.GONE);

        // When online, the no-smoke text and image are set first and then replaced when
        // isSmokeAlarm is true. Offline shows the offline image and text and skips the battery and
        // alarm checks. A themeStyle of 0 picks the lm_ drawables, and any other value picks the
        // dm_ ones.
        if (sensor.isIOTonline()) {
            smoke_sensor_state.setText(R.string.activity_smoke_sensor_details_tip1);
            img_alarm_type.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_no_smoke_alarm : R.drawable.dm_no_smoke_alarm);
            if (sensor.isLowBatteryAlarm()) {
                tv_battery_state.setVisibility(View.VISIBLE);
            }
            if (sensor.isSmokeAlarm()) {
                smoke_sensor_state.setText(R.string.activity_smoke_sensor_details_tip2);
                img_alarm_type.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_smoke_alarm_progress : R.drawable.dm_smoke_alarm_progress);
                if (!hasSharedCamera) {
                    clear_the_alarm.setVisibility(View.VISIBLE);
                }
            }
        } else {
            img_alarm_type.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_sensor_offline : R.drawable.dm_sensor_offline);
            smoke_sensor_state.setText(R.string.activity_smoke_sensor_details_tip3);
        }

        // Any other lastMsgType leaves alarm_type showing whatever text it had before.
        if ("1706".equals(sensor.getLastMsgType())) {
            alarm_type.setText(R.string.s_smoke_alarm);
        } else if ("2906".equals(sensor.getLastMsgType())) {
            alarm_type.setText(R.string.s_low_battery_warning);
        }
        alarm_time.setText(sensor.getLastMsgTime());
        navigateTitle.setText(sensor.getDeviceName());

        // 分享过来的设备隐藏右侧设置
        if (!hasSharedCamera) {
            ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        }
    }


    private void requestSensorDetail() {
        // Only success redraws, and failures are ignored. Because the poll has already stored the
        // new lastTime, a failed detail request is not repeated until lastTime changes again.
        SensorDetailRequest request = new SensorDetailRequest(sensor);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object value) {
                refreshView();
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String errorMessage) {

            }
        };
        RequestManager.getInstance().enqueue(RequestManager.wrap(callback, request).build());   //启动请求
    }


    /**
     * 确认是否清除警告信息
     */
    private void showClearAlarmDialog() {
        // Not cancelable, so the dialog closes only through its two buttons. Confirm dismisses it
        // first and then sends the release request.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.s_confirm);
        cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.s_clear_the_alarm_tip);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                releaseAlarm();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void create() {

        // The sensor comes from the application cache rather than the intent, so the caller must
        // store it under this key before starting the screen. A missing entry leaves sensor null,
        // and then refreshView, releaseAlarm and pollSensorState return early.
        sensor = (SmokeSensor) ZendevoApplication.getInstance().getCache("extra_smokesensor_entity", false);
        setContentView(R.layout.activity_smoke_sensor_details);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }


    public void pollSensorState() {

        if (sensor == null) {
            return;
        }
        SensorPollRequest request = new SensorPollRequest(sensor.getIvid());
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object value) {
                // Only the first array element is read, and its lastTime is compared with the
                // stored one. For example, a stored 1000 and a polled 1500 send a detail request
                // and store 1500, while an equal value does nothing. Any parse error, including an
                // empty array, is caught and printed.
                if (value != null) {
                    try {
                        JSONArray ja = (JSONArray) value;
                        JSONObject jo = ja.getJSONObject(0);
                        if (jo != null && !jo.isNull("ivid") && !jo.isNull("ivid")) {
                            jo.getString("ivid");
                            long lastTimes = jo.getLong("lastTime");
                            if (lastTimes != sensor.getLastTime()) {
                                requestSensorDetail();
                                sensor.setLastTime(lastTimes);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
            }

        };

        RequestManager.getInstance().enqueue(RequestManager.wrap(callback, request).build());   //启动请求
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending run of the poll task so no polling happens while the screen is not
        // in front.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the cached state at once, then posts the loop, whose first run polls without
        // waiting 3 seconds.
        refreshView();
        handler.post(refreshTask);
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_rightselect_pic, R.id.clear_the_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_rightselect_pic:
                // The sensor is passed on through the same cache key that create reads from.
                ZendevoApplication.getInstance().putCache("extra_smokesensor_entity", sensor);
                ActivityNavigator.start(this, SmokeSensorSettingsActivity.class, false);
                break;
            case R.id.clear_the_alarm:
                showClearAlarmDialog();
                break;
        }
    }
}
