/*
 * Lets the user edit the lower and upper alarm limits for the current camera's temperature or
 * humidity, chosen by the alertType intent extra, and send them to the device. create binds the
 * views and calls initControl. initControl loads the camera's existing config into the inputs and
 * keeps a copy in the store_ fields. A click on the confirm view runs the matching validator. On
 * valid input, setAlarmConfig writes the new values into the cached camera config and sends it,
 * and its callbacks either close the screen or restore the copy through rollBackSetConfigFail.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.HumidityAlarmConfig;
import com.ellara.sdk.ipc.TempAlarmConfig;

/**
 * Clicks reach onClick through the view binding class, which forwards both bound click views to
 * it.
 */
public class AlarmComfortSetActivity extends BaseActivity implements View.OnClickListener {

    private static final int CENTIGRADE_MIN_SECTION = 5;
    private static final int CENTIGRADE_MAX_VALUE = 40;
    private static final int FAHRENHEIT_MIN_SECTION = 9;
    private static final int CENTIGRADE_MIN_VALUE = 0;
    private static final int FAHRENHEIT_MAX_VALUE = 104;
    private static final int FAHRENHEIT_MIN_VALUE = 32;
    private static final int SET_MOTION_PLAN_SUCC = 100;
    private static final int SET_MOTION_PLAN_FAIL = 101;
    private static final int SET_TIMEOUT = 5000;
    /**
     * Only alertCode2 (temperature) and alertCode3 (humidity) are handled; any other value leaves
     * the inputs empty and makes the confirm click do nothing.
     */
    private short alertType;

    /**
     * 0 means Celsius and 1 means Fahrenheit; only the radio group listener writes it, so it
     * follows the button that is checked.
     */
    private int temp_unit = 0;//温度单位
    /**
     * These fields hold the values loaded in initInputData. rollBackSetConfigFail uses them to
     * undo the in-place edits made by setAlarmConfig, and store_temp_unit is compared with
     * temp_unit to decide whether the linkage unit flag must change.
     */
    private int store_limit_top = 0;
    private int store_limit_lower = 0;
    private int store_temp_unit = 0;
    /**
     * The whole temperature linkage word as loaded, put back on rollback; the humidity path never
     * sets it.
     */
    private int store_linkage;
    private Camera currCam;
    @BindView(R.id.rg_alarm_comfort_temp_unit)
    RadioGroup rg_alarm_comfort_temp_unit;
    @BindView(R.id.alarm_comfort_lower_limit)
    EditText alarm_comfort_lower_limit;
    @BindView(R.id.alarm_comfort_top_limit)
    EditText alarm_comfort_top_limit;

    @Override
    public void create() {
        setContentView(R.layout.activity_alarm_comfort_set);
        // Binding has to happen before initControl, which uses the bound fields straight away.
        ButterKnife.bind(this);
        // Without the extra, the screen opens in temperature mode.
        alertType = getIntent().getShortExtra("alertType", AlertCodes.alertCode2);
        initControl();
    }

    private void initControl() {
        // setAlarmConfig edits this object's config in place, so the cached camera itself carries
        // the new limits while a request is pending.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        findViewById(R.id.alarm_comfort_do).setVisibility(View.VISIBLE);
        // The listener is registered before initInputData so that its check() call on the group
        // reaches it and sets the field temp_unit to the loaded unit when the checked button
        // changes.
        rg_alarm_comfort_temp_unit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alarm_comfort_centigrade://摄氏度
                        temp_unit = 0;
                        break;
                    case R.id.rb_alarm_comfort_fahrenheit://华氏度
                        temp_unit = 1;
                        break;
                }
            }
        });
        if (alertType == AlertCodes.alertCode2) {//温度
            ((TextView) findViewById(R.id.alarm_comfort_title)).setText(R.string.temperature);
            TempAlarmConfig temp_alarm_config = currCam.getDetectConfig().getTempDetectConfig();
            if (null != temp_alarm_config) {
                // This local shadows the field, so the field gets the unit only through the
                // listener above. The unit is bit 10 of linkage, the bit worth 1024 that
                // setAlarmConfig adds or removes.
                int temp_unit = CommonUtils.getBit(temp_alarm_config.linkage, 10);
                store_linkage = temp_alarm_config.linkage;
                initInputData(temp_alarm_config.lowerLimit, temp_alarm_config.topLimit, temp_unit);
            }
        } else if (alertType == AlertCodes.alertCode3) {//湿度
            ((TextView) findViewById(R.id.alarm_comfort_title)).setText(R.string.humidity);
            // Humidity has no unit choice, so the radio group is hidden and a fixed percent label
            // is shown instead.
            rg_alarm_comfort_temp_unit.setVisibility(View.GONE);
            findViewById(R.id.alarm_comfort_unit_title).setVisibility(View.VISIBLE);
            findViewById(R.id.alarm_comfort_unit_percent).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.alarm_comfort_value_title)).setText(R.string.humidity_value);
            HumidityAlarmConfig humidityAlarmConfig = currCam.getDetectConfig().getHumidityDetectConfig();
            if (null != humidityAlarmConfig) {
                initInputData(humidityAlarmConfig.lowerLimit, humidityAlarmConfig.topLimit, humidityAlarmConfig.linkage);
            }
        }
    }

    /**
     * Fills both inputs and checks the unit button, where any nonzero unit selects Fahrenheit. It
     * then records the same values as the copy used for rollback.
     */
    private void initInputData(int lowerLimit, int topLimit, int tempUnit) {
        alarm_comfort_lower_limit.setText(lowerLimit + "");
        alarm_comfort_top_limit.setText(topLimit + "");
        if (tempUnit == 0) {
            rg_alarm_comfort_temp_unit.check(R.id.rb_alarm_comfort_centigrade);
        } else {
            rg_alarm_comfort_temp_unit.check(R.id.rb_alarm_comfort_fahrenheit);
        }
        store_limit_top = topLimit;
        store_limit_lower = lowerLimit;
        store_temp_unit = tempUnit;
    }

    @Override
    @OnClick({R.id.alert_url_back, R.id.alarm_comfort_do})
    public void onClick(View view) {
        // Back closes the screen without saving; confirm validates and saves according to
        // alertType.
        switch (view.getId()) {
            case R.id.alert_url_back:
                finish();
                break;
            case R.id.alarm_comfort_do:
                if (alertType == AlertCodes.alertCode2) {//温度
                    validateTemperatureInput();
                } else if (alertType == AlertCodes.alertCode3) {//湿度
                    validateHumidityInput();
                }
                break;
        }
    }

    /**
     * Writes the stored copy back into the cached camera config. For humidity only the two limits
     * are restored, since setAlarmConfig changes nothing else there. The config is read without a
     * null check, because a request is sent only when that config is non-null.
     */
    private void rollBackSetConfigFail() {
        if (alertType == AlertCodes.alertCode2) {//温度
            currCam.getDetectConfig().getTempDetectConfig().topLimit = store_limit_top;
            currCam.getDetectConfig().getTempDetectConfig().lowerLimit = store_limit_lower;
            currCam.getDetectConfig().getTempDetectConfig().linkage = store_linkage;
        } else if (alertType == AlertCodes.alertCode3) {//湿度
            currCam.getDetectConfig().getHumidityDetectConfig().topLimit = store_limit_top;
            currCam.getDetectConfig().getHumidityDetectConfig().lowerLimit = store_limit_lower;
        }
    }

    private void setAlarmConfig(final int lowerLimit, final int topLimit, final int tmepUnit) {
        showProgress();
        if (alertType == AlertCodes.alertCode2) {//温度
            if (null != currCam.getDetectConfig().getTempDetectConfig()) {
                // The unit lives in bit 10 of linkage, so a switch adds or subtracts 1024 (2^10)
                // instead of rewriting the word. For example, a config loaded in Celsius with
                // linkage 3 becomes 1027 when the user picks Fahrenheit, and a stored Fahrenheit
                // 1027 becomes 3 when the user picks Celsius. The change happens only when the
                // chosen unit differs from the loaded one.
                if (store_temp_unit != temp_unit) {
                    if (temp_unit == 0) {
                        currCam.getDetectConfig().getTempDetectConfig().linkage = currCam.getDetectConfig().getTempDetectConfig().linkage - 1024;
                    } else {
                        currCam.getDetectConfig().getTempDetectConfig().linkage = currCam.getDetectConfig().getTempDetectConfig().linkage + 1024;
                    }
                }
                // The limits go into the cached config before the call, because the request takes
                // only the camera and a callback and so must find the new values on the camera.
                currCam.getDetectConfig().getTempDetectConfig().lowerLimit = lowerLimit;
                currCam.getDetectConfig().getTempDetectConfig().topLimit = topLimit;
                new EllaRaMethodImpl().setTempAlarmConfig(currCam, new CommandCallback() {


                    @Override
                    public void onResult(Object arg0) {
                        // Records the sent unit as the loaded one, then closes with the
                        // stay/zoomout transition.
                        store_temp_unit = temp_unit;
                        finish();
                        overridePendingTransition(R.anim.stay, R.anim.zoomout);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete and onProgress both hide the progress indicator and restore
                        // the stored copy into the cached config.
                        hideProgress(0);
                        rollBackSetConfigFail();
                    }

                    @Override
                    public void onProgress(Object arg0, int arg1) {
                        hideProgress(0);
                        rollBackSetConfigFail();
                    }
                });
            }
        } else if (alertType == AlertCodes.alertCode3) {//湿度
            // Same flow as the temperature branch, but humidity has no unit flag to adjust.
            if (null != currCam.getDetectConfig().getHumidityDetectConfig()) {
                currCam.getDetectConfig().getHumidityDetectConfig().lowerLimit = lowerLimit;
                currCam.getDetectConfig().getHumidityDetectConfig().topLimit = topLimit;
                new EllaRaMethodImpl().setHumidityAlarmConfig(currCam, new CommandCallback() {

                    @Override
                    public void onResult(Object arg0) {
                        hideProgress(0);
                        finish();
                        overridePendingTransition(R.anim.stay, R.anim.zoomout);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress(0);
                        rollBackSetConfigFail();
                    }

                    @Override
                    public void onProgress(Object arg0, int arg1) {
                        hideProgress(0);
                        rollBackSetConfigFail();
                    }
                });
            }
        }
    }

    /**
     * 验证湿度的输入
     */
    private void validateHumidityInput() {
        // Empty or non-numeric text makes parseInt throw, and the empty catch below absorbs it, so
        // the click then does nothing and shows no message.
        String topLimitHumidityStr = alarm_comfort_top_limit.getText().toString().trim();
        String lowerLimitHumidityStr = alarm_comfort_lower_limit.getText().toString().trim();
        try {
            int topLimitHumidity = Integer.parseInt(topLimitHumidityStr);
            int lowerLimitHumidity = Integer.parseInt(lowerLimitHumidityStr);
            // Humidity reuses the Celsius span of 5, so top 60 with lower 57 (difference 3) is
            // rejected while 60 with 55 passes. The accepted range is 0 to 100, and each failed
            // check shows the same message when popwindow exists, then returns before saving.
            if ((topLimitHumidity - lowerLimitHumidity) < CENTIGRADE_MIN_SECTION) {
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.tips_alert_humidity_range_value);
                }
                return;
            }
            if (lowerLimitHumidity < CENTIGRADE_MIN_VALUE) {
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.tips_alert_humidity_range_value);
                }
                return;
            }
            if (topLimitHumidity > 100) {
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.tips_alert_humidity_range_value);
                }
                return;
            }
            setAlarmConfig(lowerLimitHumidity, topLimitHumidity, temp_unit);
        } catch (NumberFormatException e) {
        }

    }

    /**
     * 验证温度的输入
     */
    private void validateTemperatureInput() {
        String topLimitStr = alarm_comfort_top_limit.getText().toString().trim();
        String lowerLimitStr = alarm_comfort_lower_limit.getText().toString().trim();
        try {
            int topLimit = Integer.parseInt(topLimitStr);
            int lowerLimit = Integer.parseInt(lowerLimitStr);
            // Limits are checked in the unit selected now, not the loaded one; Celsius allows 0 to
            // 40 with at least 5 between the limits.
            if (temp_unit == 0) {//摄氏度
                if ((topLimit - lowerLimit) < CENTIGRADE_MIN_SECTION) {
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.tips_alert_temp_range_value);
                    }
                    return;
                }
                if (lowerLimit < CENTIGRADE_MIN_VALUE) {
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.tips_alert_temp_range_value);
                    }
                    return;
                }
                if (topLimit > CENTIGRADE_MAX_VALUE) {
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.tips_alert_temp_range_value);
                    }
                    return;
                }
            } else {//华氏度
                // The Fahrenheit bounds are the Celsius ones converted: a 5 °C span is 9 °F, and 0
                // to 40 °C is 32 to 104 °F. For example, lower 50 with top 57 differ by 7 and are
                // rejected.
                if ((topLimit - lowerLimit) < FAHRENHEIT_MIN_SECTION) {
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.tips_alert_temp_fahrenheit_range_value);
                    }
                    return;
                }
                if (lowerLimit < FAHRENHEIT_MIN_VALUE) {
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.tips_alert_temp_fahrenheit_range_value);
                    }
                    return;
                }
                if (topLimit > FAHRENHEIT_MAX_VALUE) {
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.tips_alert_temp_fahrenheit_range_value);
                    }
                    return;
                }
            }
            // Reached only when all three checks for the selected unit pass.
            setAlarmConfig(lowerLimit, topLimit, temp_unit);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Only delegates to the superclass; the layout and views are set up in create.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void destroy() {
    }

}
