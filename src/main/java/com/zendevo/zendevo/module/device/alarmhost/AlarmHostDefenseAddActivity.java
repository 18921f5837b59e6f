/*
 * Screen for creating or editing one timed arming rule of an alarm host. The user picks an hour
 * and minute on two wheels, a set of repeat weekdays and an arming mode, and saving turns these
 * into a timer rule that is sent to the server. create sets the layout, and initViews binds the
 * views and loads the cached device. When the intent carries an existing GwArmingTimeInfo,
 * initViews also prefills the wheels, the labels, ruleId, hostMode and repeatList. The repeat and
 * mode rows open picker activities whose results update repeatList and hostMode through
 * onActivityResult, and performSetting reads these fields plus the wheel positions to build and
 * submit the rule.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import app.request.SaveRuleEngineRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.ActionMessage;
import com.zendevo.zendevo.entity.rule.Configuration;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.module.setting.GatewayDefenseModeActivity;
import com.zendevo.zendevo.module.setting.GatewayDefenseRepeatActivity;
import com.zendevo.zendevo.util.DateUtils;
import app.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class AlarmHostDefenseAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Weekday labels loaded from R.array.short_week; day number n in a repeat list maps to entry
     * n-1.
     */
    private String[] shortWeekNames;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_gw_arming_time_repeat)
    TextView tv_gw_arming_time_repeat;
    @BindView(R.id.tv_gw_arming_time_host_mode)
    TextView tv_gw_arming_time_host_mode;
    @BindView(R.id.wv_hour)
    WheelView mWvHour;
    @BindView(R.id.wv_minute)
    WheelView mWvMinute;
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;

    /**
     * Rule being edited, or null when adding. performSetting reads it as this.armingTimeInfo
     * because a local variable of the same name shadows it there.
     */
    private GwArmingTimeInfo armingTimeInfo;
    private int hostMode = 1;//布防模式 0 撤防 1 布防 2 在家模式

    /**
     * Weekday numbers starting at 1. It stays null until prefilled or chosen, and performSetting
     * treats null or empty as run once.
     */
    private ArrayList repeatList;//重复设置
    private AlarmHostDevice alarmHostDevice;
    /**
     * Server id of the rule being edited; when it is null or empty, performSetting generates a new
     * id.
     */
    String ruleId;
    /**
     * Indexed by the hostMode code, so the array order must follow those codes.
     */
    private String[] hostModeNames;

    //返回拼接好的列表
    private String joinRepeatList(ArrayList repeat) {
        // Every element is followed by a comma, so [1, 3] becomes "1,3,". performSetting relies on
        // that trailing comma when it cuts off the last character, and a null list gives an empty
        // string.
        if (repeat == null) {
            return "";
        }
        StringBuffer tempStr = new StringBuffer();
        for (int i = 0; i < repeat.size(); i++) {
            tempStr.append(repeat.get(i));
            tempStr.append(",");
        }
        return tempStr.toString();
    }

    private String getHostModeName(int hostMode) {
        String hostModeName = "";
        // Negative codes, such as the -1 used when the mode picker sends no extra, give an empty
        // label; other codes index hostModeNames.
        if (hostMode >= 0) {
            hostModeName = hostModeNames[hostMode];
        }
        return hostModeName;
    }

    private ArrayList parseRepeatList(String dupTime) {
        Logger.debug("", "getRepeatList dupTime:" + dupTime);
        ArrayList<Integer> repeatList = new ArrayList<>();
        // Reverses joinRepeatList: String.split drops trailing empty pieces, so "1,3," parses to
        // [1, 3]. Null or empty text gives an empty list.
        if (!TextUtils.isEmpty(dupTime)) {
            String[] repeats = dupTime.split(",");
            for (int i = 0; i < repeats.length; i++) {
                repeatList.add(Integer.parseInt(repeats[i]));
            }
        }
        return repeatList;
    }

    private String repeatListToText(ArrayList<Integer> repeat) {
        // An empty list shows the one-time label. Otherwise the labels are joined with no
        // separator, so [1, 3] puts entries 0 and 2 of shortWeekNames side by side.
        if (repeat.size() == 0) {
            return getString(R.string.iot_device_only_once_tip);
        }
        StringBuffer dates = new StringBuffer();
        for (int i = 0; i < repeat.size(); i++) {
            dates.append(shortWeekNames[repeat.get(i) - 1]);
        }
        return dates.toString();
    }

    private String formatTime(int hour, int minute) {
        // Zero-pads both parts, so 7 and 5 become "07:05"; this is the runTime text that
        // fillFromArmingTime and performSetting split on ':'.
        return String.format("%02d:%02d", hour, minute);
    }


    private void initViews() {
        // Binding must come first because every later step uses bound fields. Both label arrays
        // must be loaded before fillFromArmingTime indexes them.
        ButterKnife.bind(this);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        alarmHostDevice = (AlarmHostDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
        mNavigateTitle.setText(R.string.iot_device_defense_edit_page_title);
        shortWeekNames = getResources().getStringArray(R.array.short_week);
        if (getIntent() != null) {
            armingTimeInfo = (GwArmingTimeInfo) getIntent().getSerializableExtra("extra_arming_time_info");
        }
        hostModeNames = new String[]{
                getString(R.string.gateway_arm_status_disarming_low_case),
                getString(R.string.gateway_arm_status_arming_low_case),
                getString(R.string.gateway_arm_status_home_mode_low_case)
        };

        // Both adapters start at 0 with step 1, so a wheel's item index equals the hour or minute
        // value. fillFromArmingTime and performSetting rely on this to use indexes directly.
        mWvHour.setAdapter(new NumericWheelAdapter(0, 23, 1, "%02d") {
            @Override
            public int getMaximumLength() {
                return 2;
            }
        });
        mWvHour.setLabel("");
        mWvHour.setCyclic(false);

        mWvMinute.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d") {
            @Override
            public int getMaximumLength() {
                return 2;
            }
        });
        mWvMinute.setLabel("");
        mWvMinute.setCyclic(false);

        if (armingTimeInfo != null) {
            fillFromArmingTime();
        }
    }

    /**
     * Builds a timer rule from the wheels, repeatList and hostMode and submits it. The progress
     * indicator shown first is hidden by the request callbacks.
     */
    private void performSetting() {
        showProgress();
        // id is used only in the debug log below.
        int id = 0;
        if (armingTimeInfo != null) {
            id = armingTimeInfo.getId();
        }

        Logger.debug("", "performSetting runtime:"
                + formatTime(mWvHour.getCurrentItem(), mWvMinute.getCurrentItem()) + " dumtime:"
                + joinRepeatList(repeatList) + " mMode:" + hostMode + " id:" + id);
        // This local holds the new selection, while this.armingTimeInfo further down still means
        // the rule being edited.
        GwArmingTimeInfo armingTimeInfo = new GwArmingTimeInfo(joinRepeatList(repeatList),
                formatTime(mWvHour.getCurrentItem(), mWvMinute.getCurrentItem()),
                0, hostMode, 1);
        String cron = "";

        // Weekly case, with cron fields for seconds, minute, hour, day of month, month and day of
        // week. For example, 07:05 repeating on [1, 3] gives dupTime "1,3,". The substring drops
        // the trailing comma, so cron becomes "0 5 7 ? * 1,3".
        if (repeatList != null && repeatList.size() != 0) {//按星期重复
            try {
                // Values under 10 are printed again through Integer to drop the leading zero, so
                // "05" becomes "5"; two-digit values are kept as text.
                String minute = Integer.valueOf(armingTimeInfo.getRunTime().split(":")[1]) < 10 ? String.valueOf(Integer.valueOf(armingTimeInfo.getRunTime().split(":")[1]))
                        : armingTimeInfo.getRunTime().split(":")[1];
                String hour = Integer.valueOf(armingTimeInfo.getRunTime().split(":")[0]) < 10 ? String.valueOf(Integer.valueOf(armingTimeInfo.getRunTime().split(":")[0]))
                        : armingTimeInfo.getRunTime().split(":")[0];
                cron = "0 " + minute + " " + hour + " ? * " + armingTimeInfo.getDupTime().substring(0,armingTimeInfo.getDupTime().length()-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //只执行一次
            String minute = Integer.valueOf(armingTimeInfo.getRunTime().split(":")[1]) < 10 ? String.valueOf(Integer.valueOf(armingTimeInfo.getRunTime().split(":")[1]))
                    : armingTimeInfo.getRunTime().split(":")[1];
            String hour = Integer.valueOf(armingTimeInfo.getRunTime().split(":")[0]) < 10 ? String.valueOf(Integer.valueOf(armingTimeInfo.getRunTime().split(":")[0]))
                    : armingTimeInfo.getRunTime().split(":")[0];
            //当天日期
            String yemonthdayText = DateUtils.format("yyyy-MM-dd", System.currentTimeMillis());
            // One-time case. Today's date parts get the same zero stripping, and the cron pins
            // day, month and year, with '?' for weekday. For example, 07:05 on the fifth of the
            // third month gives "0 5 7 5 3 ? " followed by the year.
            String year, month, date;
            date = Integer.valueOf(yemonthdayText.split("-")[2]) < 10 ? String.valueOf(Integer.valueOf(yemonthdayText.split("-")[2]))
                    : yemonthdayText.split("-")[2];
            month = Integer.valueOf(yemonthdayText.split("-")[1]) < 10 ? String.valueOf(Integer.valueOf(yemonthdayText.split("-")[1]))
                    : yemonthdayText.split("-")[1];
            year = Integer.valueOf(yemonthdayText.split("-")[0]) < 10 ? String.valueOf(Integer.valueOf(yemonthdayText.split("-")[0]))
                    : yemonthdayText.split("-")[0];
            // When the edited rule already has a cron, its day, month and year fields (positions
            // 3, 4 and 6) replace today's, so the original run date is kept. If the split throws,
            // today's values stay.
            if (this.armingTimeInfo != null) {
                String newCron = this.armingTimeInfo.getCron();
                if (!TextUtils.isEmpty(newCron)) {
                    try {
                        date = newCron.split(" ")[3];
                        month = newCron.split(" ")[4];
                        year = newCron.split(" ")[6];
                        Logger.debug("", "year:" + year + " month:" + month + " date:" + date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            cron = "0 " + minute + " " + hour + " " + date + " " + month + " ? " + year;
        }


        Logger.debug("", "performSetting armingTimeInfo:"
                + new Gson().toJson(armingTimeInfo) + "  cron:" + cron);

        // cron is still empty only when the weekly branch threw, and in that case nothing is
        // submitted.
        if (TextUtils.isEmpty(cron)) {
            return;
        }
        //开始设置触发器
        Trigger trigger = new Trigger();
        trigger.setCron(cron);
        // getRawOffset leaves out daylight saving, and integer division truncates, so an offset of
        // +5:30 yields 5 and -3:30 yields -3.
        int timeZone = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);

        trigger.setTimeZone(timeZone);
        trigger.setTrigger("timer");

        Action action = new Action();
        action.setExecutor("device-message-sender");

        Configuration configuration = new Configuration();
        // The action targets the device that initViews read from the application cache.
        configuration.setDeviceId(alarmHostDevice.getDeviceId());
        configuration.setProductId(alarmHostDevice.getProductId());
        action.setConfiguration(configuration);

        ActionMessage message = new ActionMessage();
        message.setMessageType("WRITE_PROPERTY");

        HashMap<String, Object> properties = new HashMap<>();
        // The mode code is taken from the new info object and sent as a string under dp_arm_mode.
        properties.put("dp_arm_mode", String.valueOf(armingTimeInfo.getGwModel()));
        message.setProperties(properties);
        configuration.setMessage(message);

        RuleEngine defenseRule = new RuleEngine();
        defenseRule.addAction(action);
        defenseRule.addTrigger(trigger);

        //执行还是停止
        com.zendevo.zendevo.entity.rule.State state = new com.zendevo.zendevo.entity.rule.State();
        // A new rule starts enabled. An edited rule keeps its flag, with 0 meaning stopped and 1
        // meaning started; any other flag leaves state without a value or text.
        if (this.armingTimeInfo != null) {
            if (this.armingTimeInfo.getFlag() == 0) {
                state.setValue("已停止");//规则 设置状态
                state.setText("stopped");//上报状态
            } else if (this.armingTimeInfo.getFlag() == 1) {
                state.setValue("已启动");
                state.setText("started");
            }
        } else { //不存在 默认是什么
            state.setValue("已启动");
            state.setText("started");
        }
        defenseRule.setState(state);

        // Without a ruleId, a fresh id is derived from the md5 of the current time in milliseconds
        // and cut to at most 24 characters. Otherwise the edited rule's id is reused.
        if (TextUtils.isEmpty(ruleId)) {
            String encodeId = StringUtils.md5("" + System.currentTimeMillis());
            if (encodeId.length() > 24) {
                encodeId = encodeId.substring(0, 24);
            }
            defenseRule.setId(encodeId);
        } else {
            defenseRule.setId(ruleId);
        }

        Logger.debug("", "performSetting defenseRule:" + new Gson().toJson(defenseRule));
        SaveRuleEngineRequest request = new SaveRuleEngineRequest(new Gson().toJson(defenseRule));
        // On success the progress indicator is hidden and the screen closes with the back
        // animation. On failure the screen stays open with a toast, so the user can save again.
        RequestManager.getInstance().submit(RequestManager.createRequest(
                7, new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse response, Object tag) {
                        hideProgress("");
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure(ApiResponse response, int errorNo, String errorMsg) {
                        hideProgress("");
                        ToastUtils.show(R.string.set_fail);
                    }
                }, request).build());
    }

    private void fillFromArmingTime() {
        // Expects runTime as "HH:mm" and dupTime as comma-separated day numbers starting at 1. A
        // missing runTime leaves the wheels at their defaults, and a missing dupTime leaves the
        // repeat label unchanged.
        if (!TextUtils.isEmpty(armingTimeInfo.getRunTime())) {
            String[] runTimes = armingTimeInfo.getRunTime().split(":");
            mWvHour.setCurrentItem(Integer.parseInt(runTimes[0]));
            mWvMinute.setCurrentItem(Integer.parseInt(runTimes[1]));
        }

        if (!TextUtils.isEmpty(armingTimeInfo.getDupTime())) {
            StringBuffer dates = new StringBuffer();
            String[] repeats = armingTimeInfo.getDupTime().split(",");
            for (int i = 0; i < repeats.length; i++) {
                // Labels here are separated by spaces, unlike in repeatListToText.
                dates.append(shortWeekNames[Integer.parseInt(repeats[i]) - 1]);
                dates.append(" ");
            }
            tv_gw_arming_time_repeat.setText(dates.toString());
        }

        if (armingTimeInfo.getGwModel() >= 0) {
            tv_gw_arming_time_host_mode.setText(hostModeNames[armingTimeInfo.getGwModel()]);
        }
        // These fields carry the loaded values into performSetting when the user saves without
        // opening a picker.
        ruleId = armingTimeInfo.getRuleId();
        hostMode = armingTimeInfo.getGwModel();
        repeatList = parseRepeatList(armingTimeInfo.getDupTime());

    }

    @Override
    public void create() {
        // The layout must be set before initViews binds views to it.
        setContentView(R.layout.activity_gateway_defense_add);
        initViews();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers are started with request code 1000, so the result code tells them apart:
        // 1001 carries the repeat list and 1002 carries the mode.
        if (resultCode == 1001) {
            repeatList = (ArrayList) data.getSerializableExtra("extra_arming_repeat");
            tv_gw_arming_time_repeat.setText(repeatListToText(repeatList));
        } else if (resultCode == 1002) {
            hostMode = data.getIntExtra("extra_arming_mode", -1);
            tv_gw_arming_time_host_mode.setText(getHostModeName(hostMode));
        }
    }


    @OnClick({R.id.btn_navigate_left, R.id.ll_gw_arming_time_repeat, R.id.ll_gw_arming_time_host_mode, R.id.ly_navigate_rightsave})
    @Override
    public void onClick(View v) {
        // Handles the four views that the ViewBinder wires to this method.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave:
                performSetting();
                break;
            case R.id.ll_gw_arming_time_repeat://跳转界面
                Intent intent = new Intent(this, GatewayDefenseRepeatActivity.class);
                intent.putExtra("extra_arming_repeat", repeatList);
                // The picker gets the device through the application cache, under a different key
                // from the one initViews read.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", alarmHostDevice);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_gw_arming_time_host_mode:
                Intent intent1 = new Intent(this, GatewayDefenseModeActivity.class);
                intent1.putExtra("extra_arming_mode", hostMode);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", alarmHostDevice);
                startActivityForResult(intent1, 1000);
                break;
        }
    }
}
