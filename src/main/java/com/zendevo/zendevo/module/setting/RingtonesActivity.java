/*
 * Shows a menu screen that opens either the ringtone notification settings or the ringtone
 * settings, and closes on back. create sets the layout, binds views and sets the title, then
 * onViewClicked picks the action from the clicked view's id.
 */
package com.zendevo.zendevo.module.setting;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class RingtonesActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    private void initControl() {
        navigateTitle.setText(R.string.ringtone_notification_title);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_ringtones);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.back_button, R.id.button_ringtone_notification, R.id.button_ringtone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_ringtone_notification: {
                // Both buttons open their screen through ActivityUtils.startActivityWithAnim with
                // the same flag arguments, false and true.
                ActivityUtils.startActivityWithAnim(this, RingNotificationSettingActivity.class, false, true);
            }
            break;
            case R.id.button_ringtone: {
                ActivityUtils.startActivityWithAnim(this, RingtoneActivity.class, false, true);
            }
            break;
            // Back only calls finish here, without the custom transition that the two setting
            // screens apply.
            case R.id.back_button:
                finish();
                break;
        }
    }
}
