package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

/**
 * The period of the day in which an IoT rule is in force: a start and an end time, preset from the
 * extras effectiveStartHour/Min and effectiveEndHour/Min (00:00 to 23:59 without them). Save hands
 * the chosen period back under the same extras.
 */
public class IOTRuleEffectivePeriodActivity extends BaseActivity {
    private TimePicker startPicker;
    private TimePicker endPicker;

    @Override
    public void create() {
        setContentView(R.layout.iot_rule_effective_period_view);
        LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        Intent intent = getIntent();
        startPicker = addPicker(root, intent.getIntExtra("effectiveStartHour", 0), intent.getIntExtra("effectiveStartMin", 0));
        endPicker = addPicker(root, intent.getIntExtra("effectiveEndHour", 23), intent.getIntExtra("effectiveEndMin", 59));
        Button save = new Button(this);
        save.setText(R.string.s_confirm);
        save.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("effectiveStartHour", startPicker.getHour());
            result.putExtra("effectiveStartMin", startPicker.getMinute());
            result.putExtra("effectiveEndHour", endPicker.getHour());
            result.putExtra("effectiveEndMin", endPicker.getMinute());
            setResult(RESULT_OK, result);
            finish();
        });
        root.addView(save);
    }

    private TimePicker addPicker(LinearLayout root, int hour, int minute) {
        TimePicker picker = new TimePicker(this);
        picker.setIs24HourView(true);
        picker.setHour(hour);
        picker.setMinute(minute);
        root.addView(picker);
        return picker;
    }

    @Override
    public void destroy() {
    }
}
