/*
 * Shows the timed arming and disarming schedules of one alarm host and lets the user open the add
 * or edit screen. The device comes from the application cache in initView. Every onResume calls
 * loadRuleEngines, which fetches all rule engines and keeps only timer rules whose first action
 * targets this device's id and product id. It turns each cron into a GwArmingTimeInfo and hands
 * the list to showArmingTimes. That method either fills the adapter or falls back to the empty
 * view, and decides whether the header add button is visible; destroy cancels requests by tag.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import app.request.GetAllRuleEnginesRequest;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.module.setting.adapter.ArmingTimeAdapter;
import com.google.gson.Gson;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlarmHostDefenseSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the first non-empty load and reused afterwards through updateData.
     */
    private ArmingTimeAdapter armingTimeAdapter;

    @BindView(R.id.lv_gw_arming_time)
    ListView lv_gw_arming_time;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.ll_arming_time_empty)
    LinearLayout ll_arming_time_empty;

    @BindView(R.id.ll_arming_time_list)
    LinearLayout ll_arming_time_list;

    @BindView(R.id.ly_comment_right)
    RelativeLayout ly_comment_right;

    /**
     * Tag for the list request; destroy cancels by this same tag.
     */
    private String queryDefenseSettingCmd = "queryGwDefenseSetting";

    /**
     * Read from the cache in initView; when it is null no rule matches, so the list always ends up
     * empty.
     */
    private AlarmHostDevice alarmHostDevice;

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_defense_setting);
        initView();
    }

    @Override
    public void destroy() {
        // Cancels any pending request added under these tags, including the list load started in
        // loadRuleEngines.
        RequestManager.getInstance().cancelRequest(queryDefenseSettingCmd);
        RequestManager.getInstance().cancelRequest("UpdateDefenseFlag");
        RequestManager.getInstance().cancelRequest("DeleteDefenseSetting");
    }

    private void initView() {
        ButterKnife.bind(this);
        alarmHostDevice = (AlarmHostDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
        mNavigateTitle.setText(R.string.iot_device_timed_arming_disarming);
        ly_comment_right.setVisibility(View.VISIBLE);
        // themeStyle 0 picks the light add icon and any other value the dark one; the icon is set
        // on the header's first child view.
        ly_comment_right.getChildAt(0).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_mycameras_btn_addcam_light : R.drawable.a_sel_mycameras_btn_addcam_dark);
    }

    /**
     * Same cache hand-off as the add path in onClick, but this one also passes the selected entry
     * as an intent extra.
     */
    public void editArmingTime(GwArmingTimeInfo armingTimeInfo) {
        Intent intent = new Intent(this, AlarmHostDefenseAddActivity.class);
        intent.putExtra("extra_arming_time_info", armingTimeInfo);
        ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", alarmHostDevice);
        startActivity(intent);
    }

    /**
     * Leaves the header add button untouched, so once loadRuleEngines has hidden it, it stays
     * hidden on this path.
     */
    public void showEmptyView() {
        ll_arming_time_empty.setVisibility(View.VISIBLE);
        ll_arming_time_list.setVisibility(View.GONE);
    }

    @OnClick({ R.id.btn_navigate_left, R.id.ly_comment_right, R.id.bt_arming_time_add })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // Applied right after finish so the closing screen slides out to the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Both add controls share one path and start the add screen with no arming-time extra.
            case R.id.bt_arming_time_add:
            case R.id.ly_comment_right:
                Intent intent = new Intent(this, AlarmHostDefenseAddActivity.class);
                ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", alarmHostDevice);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after coming back from the add or edit
        // screen.
        loadRuleEngines();
    }

    private void loadRuleEngines() {
        showProgress();
        // Hidden while loading; showArmingTimes shows it again only for a non-empty list with
        // fewer than 10 entries.
        findViewById(R.id.ly_comment_right).setVisibility(View.GONE);
        GetAllRuleEnginesRequest queryParams = new GetAllRuleEnginesRequest();
        RequestManager.RequestBuilder requestBuilder = RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, final Object data) {
                hideProgress("");
                // The callback's data is cast unchecked to a list of rules.
                List<RuleEngine> rules = (List<RuleEngine>) data;
                Logger.debug("", " GetAllRuleEngineByUserEntity rules:" + new Gson().toJson(rules));
                if (rules != null && rules.size() > 0) {
                    ArrayList<GwArmingTimeInfo> arr = new ArrayList<>();
                    for (int i = 0; i < rules.size(); i++) {
                        RuleEngine rule = rules.get(i);
                        String state = rule.getState().getValue();
                        String cronString = "";
                        // A rule with no triggers keeps an empty cron and is dropped later at the
                        // cron check; a first trigger that is not a timer skips the rule at once.
                        if (rule.getTriggers().size() > 0) {
                            Trigger trigger = rule.getTriggers().get(0);
                            if (!"timer".equals(trigger.getTrigger())) {
                                continue;
                            }
                            cronString = trigger.getCron();
                        }
                        if (rule.getActions().size() > 0) {
                            Action action = rule.getActions().get(0);
                            String did = action.getConfiguration().getDeviceId();
                            String pid = action.getConfiguration().getProductId();
                            // Only rules whose first action targets this exact device id and
                            // product id are listed.
                            if (alarmHostDevice != null && alarmHostDevice.getDeviceId().equals(did) && alarmHostDevice.getProductId().equals(pid)) {
                                HashMap<String, Object> message = action.getConfiguration().getMessage().getProperties();
                                Object dp_arm_mode = message.get("dp_arm_mode");
                                // dp_arm_mode may arrive as an Integer or a String; any other
                                // type, or a missing key, leaves the mode at "0". For example
                                // Integer 2 and String "2" both become 2 after Integer.valueOf
                                // below.
                                String defenseType = "0";
                                if (dp_arm_mode instanceof Integer) {
                                    defenseType = String.valueOf((Integer) message.get("dp_arm_mode"));
                                } else if (dp_arm_mode instanceof String) {
                                    defenseType = (String) message.get("dp_arm_mode");
                                }
                                int defense = 0;
                                // Any state other than "started" counts as disabled (0).
                                if ("started".equals(state)) {
                                    defense = 1;
                                }
                                if (!TextUtils.isEmpty(cronString)) {
                                    // cron fields used: [1] minute, [2] hour, [5] day list ("?" for none)
                                    String mi = cronString.split(" ")[1];
                                    String hh = cronString.split(" ")[2];
                                    // Single-digit fields get a leading zero: cron "0 5 7 ? * 1,3"
                                    // gives mi "05", hh "07", time "07:05" and days "1,3," with a
                                    // trailing comma, while "?" in field 5 gives empty days.
                                    if (Integer.valueOf(cronString.split(" ")[1]) < 10) {
                                        mi = "0" + Integer.valueOf(cronString.split(" ")[1]);
                                    }
                                    if (Integer.valueOf(cronString.split(" ")[2]) < 10) {
                                        hh = "0" + Integer.valueOf(cronString.split(" ")[2]);
                                    }
                                    String time = hh + ":" + mi;
                                    String days = "?".equals(cronString.split(" ")[5]) ? "" : cronString.split(" ")[5] + ",";
                                    GwArmingTimeInfo addTaskInfo = new GwArmingTimeInfo(days, time, defense, Integer.valueOf(defenseType), rule.getId());
                                    addTaskInfo.setCron(cronString);
                                    arr.add(addTaskInfo);
                                }
                            }
                        }
                    }
                    // Reached even when every rule was filtered out; showArmingTimes then falls
                    // back to the empty view.
                    showArmingTimes(arr);
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
                ArrayList<GwArmingTimeInfo> arr = new ArrayList<>();
                hideProgress("");
                // popwindow may not exist yet. The empty view is shown on failure either way.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.network_error);
                }
                showEmptyView();
            }
        }, queryParams);
        requestBuilder.setPriority(Request.Priority.HIGH);
        // Sent with HIGH priority and tagged with queryDefenseSettingCmd so destroy can cancel it.
        RequestManager.getInstance().addRequest(requestBuilder.build(), queryDefenseSettingCmd);
    }

    private void showArmingTimes(ArrayList<GwArmingTimeInfo> arr) {
        if (arr.size() > 0) {
            // the add button is hidden once 10 entries exist
            findViewById(R.id.ly_comment_right).setVisibility(arr.size() < 10 ? View.VISIBLE : View.GONE);
            ll_arming_time_empty.setVisibility(View.GONE);
            ll_arming_time_list.setVisibility(View.VISIBLE);
            // The first non-empty load creates and attaches the adapter; later loads from onResume
            // or refresh replace its data in place.
            if (armingTimeAdapter == null) {
                armingTimeAdapter = new ArmingTimeAdapter(this, arr);
                lv_gw_arming_time.setAdapter(armingTimeAdapter);
            } else {
                armingTimeAdapter.updateData(arr);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Public entry to reload the list, taking the same path as onResume.
     */
    public void refresh() {
        loadRuleEngines();
    }
}
