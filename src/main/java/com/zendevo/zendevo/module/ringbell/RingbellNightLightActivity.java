/*
 * Shows three radio buttons for night-light mode (auto, on, off) and keeps them in line with the
 * device's reported state. Changing the selected radio shows progress. The public callbacks
 * onSetVisionSwitchSuccess and onSetVisionSwitchFail hide the progress again and check the radio
 * that matches the mode last confirmed. The back view closes the screen with the back animation.
 */
package com.zendevo.zendevo.module.ringbell;

import app.sdk.EllaRaMethodImpl;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EWhiteLightMode;

public class RingbellNightLightActivity extends BaseActivity implements View.OnClickListener {
    private EllaRaMethodImpl _ellaRaMethod;
    private final String TAG = "NightLightActivity";
    /**
     * Id of the radio for the last confirmed mode. onSetVisionSwitchSuccess sets it, and
     * onSetVisionSwitchFail uses it to restore the selection.
     */
    private int curr_vision_check_id;
    @BindView
    RadioButton rb_vision_auto;
    @BindView
    RadioButton rb_vision_off;
    @BindView
    RadioButton rb_vision_on;
    @BindView
    RadioGroup rg_vision_status;
    int isEnablePreRecord = 0;
    int preRecordSecs = 0;

    private void getAlarmRecordConfig(int prerecord_secs) {
        if (prerecord_secs == 10) {
            this.rb_vision_auto.setChecked(true);
        } else if (prerecord_secs == 30) {
            this.rb_vision_on.setChecked(true);
        } else if (prerecord_secs == 60) {
            this.rb_vision_off.setChecked(true);
        }
    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(2131953661);
        // Any change to the selected radio shows progress, which the success and failure callbacks
        // later hide.
        this.rg_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RingbellNightLightActivity.this.showProgress();
            }
        });
    }

    @Override
    public void create() {
        this._ellaRaMethod = new EllaRaMethodImpl();
        setContentView(2131559246);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View v) {
        if (v.getId() != R.id.btn_back) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }

    /**
     * Checks the radio for the last confirmed mode again, undoing the choice that was not applied.
     */
    public void onSetVisionSwitchFail() {
        hideProgress("");
        ((RadioButton) findViewById(this.curr_vision_check_id)).setChecked(true);
    }

    /**
     * Maps CLOSE, OPEN and AUTO to rb_vision_off, rb_vision_on and rb_vision_auto, stores that id,
     * and checks that radio. For example, OPEN leaves rb_vision_on checked.
     */
    public void onSetVisionSwitchSuccess(EWhiteLightMode _whiteLightMode) {
        hideProgress("");
        switch (_whiteLightMode) {
            case CLOSE:
                this.curr_vision_check_id = R.id.rb_vision_off;
                break;
            case OPEN:
                this.curr_vision_check_id = R.id.rb_vision_on;
                break;
            case AUTO:
                this.curr_vision_check_id = R.id.rb_vision_auto;
                break;
            // Any other mode leaves the stored id as it was, and the last confirmed radio is
            // checked again.
            default:
                break;
        }
        ((RadioButton) findViewById(this.curr_vision_check_id)).setChecked(true);
    }
}
