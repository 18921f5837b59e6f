/*
 * Shows an SOS alarm as a dialog-styled screen with the device name, event title and cloud time of
 * the MessageAlarm left in the application cache. The screen registers itself in
 * AppGlobals.flowActivities while it is alive and closes when the close icon is tapped.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import com.zendevo.zendevo.AppGlobals;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.ExtraKeys;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import app.util.StatusBarHelper;
import com.google.gson.Gson;

public class AlarmSosDialogActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.iv_dialog_close)
    ImageView iv_dialog_close;

    @BindView(R.id.tv_device_name_value)
    TextView tv_device_name_value;

    @BindView(R.id.tv_event_type_value)
    TextView tv_event_type_value;

    @BindView(R.id.tv_start_time_value)
    TextView tv_start_time_value;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.setupWindowStyle(this, true, false, true);
        StatusBarHelper.setStatusBarColor(this, true, R.color.transparent);
        setContentView(R.layout.activity_alarm_sos_dialog);
        // Added here and removed in onDestroy, so the list holds this dialog only while it exists.
        AppGlobals.flowActivities.add(this);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        Object object = ZendevoApplication.getInstance().getCache(ExtraKeys.EXTRA_MESSAGE_ALARM, false);
        // With no cached alarm, the three text views keep whatever the layout shows.
        if (object != null) {
            MessageAlarm alarm = (MessageAlarm) object;
            Logger.debug("", "AlarmSosDialogActivity alarm:" + new Gson().toJson(alarm));
            // The device name is looked up from the alarm's MAC rather than read from the alarm
            // itself.
            tv_device_name_value.setText(AppUtils.getDeviceNameByMac(alarm.getMac()));
            tv_event_type_value.setText(alarm.getTitle());
            tv_start_time_value.setText(alarm.getCloudDate());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({ R.id.iv_dialog_close })
    @Override
    public void onClick(View view) {
        // Only the close icon is bound to this handler; any other id does nothing.
        if (view.getId() == R.id.iv_dialog_close) {
            finish();
        }
    }
}
