/*
 * Lets the user view and change the night-vision settings of one camera channel on an NVR held in
 * the application cache. On each resume, getProductAllInfo finds the channel's camera entry. It
 * then reads the NVR ability words, cached in mNVRaAbility, and the channel ability words. The
 * decoded bits of those words pick one of three panels in showNightVisionView: the infrared panel
 * loads the LED mode and a three-slot schedule, the full-colour panel loads a bitmask light mode,
 * and the combined panel only links to other screens. Schedule times are edited through one shared
 * hour/minute popup whose target is curr_pop_position, kept in the store_* arrays, checked by
 * validateInputData and sent by setNightVisionConfig. mChannel is 1-based in the UI and is
 * converted to 0-based for every SDK call.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.log.LogUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明  NVR 夜视设置
 */
public class NVRNightVisionSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NVRNightVisionSettingActivity";

    /**
     * Infrared-only panel. showNightVisionView shows it when the channel reports neither
     * full-colour nor white-light support, and showChannelNoDevice hides it.
     */
    @BindView(R.id.ll_night_red_setting)
    View ll_night_red_setting;
    /**
     * 自动选项
     */
    @BindView(R.id.rb_night_switch_auto)
    RadioButton rb_night_switch_auto;
    /**
     * 关
     */
    @BindView(R.id.rb_night_vision_off_all)
    RadioButton rb_night_vision_off_all;

    @BindView(R.id.rg_night_vision_status_fullColor)
    RadioGroup rg_night_vision_status_fullColor;


    /**
     * 当前选中的夜视id
     */
    private int curr_night_vision_check_id = -1;

    /**
     * 选择开始时间数组
     */
    private int[] store_start_hour = new int[3];
    /**
     * Minutes of the three schedule start times, where index k is slot k+1. setInputScheduleTimeUI
     * fills them (as clones) from the device and initInputTimeData fills them from the popup; on
     * save they are copied into curr_night_config.
     */
    public int[] store_start_min = new int[3];
    /**
     * 选择结束时间的数据
     */
    public int[] store_end_hour = new int[3];
    /**
     * Minutes of the three end times, paired by index with store_end_hour. The popup writes them
     * only through positions 1, 3 and 5.
     */
    public int[] store_end_min = new int[3];


    /**
     * Six labels showing the schedule slots as HH:mm. validateInputData parses this text rather
     * than the store arrays, so the labels must keep that format; an empty label counts as 0.
     */
    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;

    /**
     * Container of the schedule rows. It is visible only while the schedule row is the selected
     * infrared mode, and it is hidden again whenever a channel pick returns.
     */
    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;
    /**
     * Shared SDK wrapper for the per-channel reads and writes. The two ability queries create
     * their own FosNvrMethodImpl instead.
     */
    private FosNvrMethodImpl fosNVRMethodImplToNVR;
    /**
     * NVR taken from the application cache in create(). Every device method returns early when it
     * is null, and its IPC list maps 0-based channels to cameras.
     */
    private NVR mNVR;

    /**
     * Panel for channels reporting white-light support without the full-colour mode.
     * showNightVisionView shows it without loading any setting.
     */
    @BindView(R.id.ll_night_red_white_setting)
    View ll_night_red_white_setting;
    /**
     * Hint text that getProductAllInfo chooses from the format of the channel camera's uid.
     */
    @BindView(R.id.tv_white_light_settings)
    TextView tv_white_light_settings;
    @BindView(R.id.ly_white_wight_settings)
    View ly_white_wight_settings;
    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;
    /**
     * Full-colour panel, shown whenever the channel's full-colour ability bit is set, whatever the
     * white-light bit says.
     */
    @BindView(R.id.ll_night_fullColor_setting)
    View ll_night_fullColor_setting;

    @BindView(R.id.rb_night_vision_on_fullColor)
    RadioButton rb_night_vision_on_fullColor;
    @BindView(R.id.rb_night_switch_fullColor)
    RadioButton rb_night_switch_fullColor;

    /**
     * NVR-level ability words from getStandardInfo. Once fetched they are kept, so later resumes
     * skip that request and only query the channel again.
     */
    long[] mNVRaAbility;
    /**
     * Notice that replaces all three panels; tv_no_contact_tip below it says why the channel
     * cannot be configured.
     */
    @BindView(R.id.ll_no_device)
    View ll_no_device;
    @BindView(R.id.tv_no_contact_tip)
    TextView tv_no_contact_tip;

    private LayoutInflater mLayoutInflater;
    public View viewInflater;
    /**
     * One popup holding the hour and minute wheels serves all six time fields; curr_pop_position
     * tells the save button which field is being edited.
     */
    public PopupWindow popWindow;
    private WheelView wv_hour, wv_mins;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    /**
     * Selected channel, 1-based as shown to the user. SDK calls pass mChannel - 1, and IPC entries
     * are matched on info.channel + 1.
     */
    private int mChannel = 1;

    /**
     * Schedule last read from the device and, on save, the one sent. setNightVisionConfig replaces
     * its arrays with clones of the store_* arrays.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();
    /**
     * Snapshot of the last schedule shown in the UI. When a save fails, it restores the displayed
     * times and the store_* arrays.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();

    /**
     * Save button, made visible only when the infrared mode is schedule.
     */
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    /**
     * Ability flags decoded in getNVRChannelProductAllInfo. showNightVisionView uses them to
     * decide which panel, if any, appears.
     */
    private boolean isSupportIR;
    private boolean isSupportWhiteLight;
    private boolean isSupportAutoFullColorBackNightMode;
    /**
     * Target of the time popup: 0, 2 and 4 are the start times of slots 1 to 3, and 1, 3 and 5 are
     * their end times.
     */
    private int curr_pop_position = 0;
    /**
     * 选择通道activity RESULT_OK
     */
    public static int RESULT_OK = 1;

    /**
     * Reads the NVR from the cache before the layout is set and bound, then builds the popup and
     * wheels in initControl. The first device query waits for onResume.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void create() {
        // Same cache key that the channel-selection click writes mNVR back to before it opens
        // NVRChannelActivity.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvr_night_vision_settings);
        ButterKnife.bind(this);
        // Registers this screen in the flow list. destroy() removes it, so the two calls must stay
        // paired.
        AppGlobals.flowActivities.add(this);
        fosNVRMethodImplToNVR = new FosNvrMethodImpl();
        initControl();
    }


    /**
     * Undoes the flow-list registration made in create().
     */
    @Override
    public void destroy() {

        AppGlobals.flowActivities.remove(this);
    }


    /**
     * Runs the whole ability check and panel load on every resume. Returning from the channel
     * picker or a schedule screen therefore reloads settings for the current mChannel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getProductAllInfo();
    }

    /**
     * Builds the static parts once: title, channel label, the time popup with its two button
     * listeners, and both wheels.
     */
    @SuppressLint("SetTextI18n")
    private void initControl() {
        // The channel label is drawn before any query, using the initial mChannel of 1.
        showTvChannel();
        TextView lan_string8 = (TextView) findViewById(R.id.tv_title);
        lan_string8.setText(R.string.light_vision_set);
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewInflater = mLayoutInflater.inflate(R.layout.popwindow_sysset_time, null, true);
        // The popup fills the screen, is focusable and outside-touchable, and uses the bottom
        // dialog animation.
        popWindow = new PopupWindow(viewInflater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
        popWindow.setOutsideTouchable(true);

        // 取消/确定按钮
        viewInflater.findViewById(R.id.btn_pop_cancel).setOnClickListener(this);
        viewInflater.findViewById(R.id.btn_pop_save).setOnClickListener(this);

        // 时
        wv_hour = viewInflater.findViewById(R.id.wv_hour);
        // The hour wheel covers 0 to 23 in steps of 1, so an item index equals the hour.
        // initInputTimeData relies on this when it stores getCurrentItem() directly.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
        wv_hour.setLabel("");
        wv_hour.setCyclic(false);

        // 分
        wv_mins = viewInflater.findViewById(R.id.wv_mins);
        // The minute wheel covers 0 to 59 and shows two digits, so its item index also equals the
        // minute.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);
        // Both change listeners rebuild the minute adapter with the same 0 to 59 range, so the
        // minute choices never depend on the chosen hour.
        wv_hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }

        });
        wv_mins.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }

        });

    }

    /**
     * Single handler for the bound views and the two popup buttons. Each click opens another
     * screen, sends a mode to the device, or opens or closes the time popup. A fresh extras map
     * carries the 1-based channel to the schedule screens.
     */
    @Override
    @OnClick({R.id.imgbtn_back, R.id.btn_pop_cancel, R.id.btn_pop_save, R.id.rb_night_vision_off_all, R.id.rb_night_switch_auto,
            R.id.rb_night_vision_on_fullColor, R.id.rb_night_vision_on, R.id.rb_night_switch_fullColor, R.id.rb_night_vision_on_fullColor_AutoMode,
            R.id.rb_night_vision_on_fullColor_ButtonMode, R.id.rg_night_vision_status_fullColor_layout, R.id.rb_night_switch_fullColor_layout,
            R.id.rb_night_vision_off, R.id.rb_night_vision_auto, R.id.rb_night_switch_white_layout,
            R.id.rb_night_vision_auto_layout, R.id.rb_night_vision_on_layout, R.id.rb_night_vision_off_layout, R.id.rb_night_vision_schedule_layout,
            R.id.ly_ir_led_schedule, R.id.ly_white_wight_settings,
            R.id.ll_start_time_layout1, R.id.ll_start_time_layout2, R.id.ll_start_time_layout3, R.id.ll_end_time_layout1,
            R.id.ll_end_time_layout2, R.id.ll_end_time_layout3, R.id.ly_navigate_save, R.id.ll_channel_setting})
    public void onClick(View v) {
        Map<String, Object> extras = new HashMap<String, Object>();
        switch (v.getId()) {
            case R.id.imgbtn_back://返回按钮
                finish();
                overridePendingTransition(R.anim.back_entry, R.anim.back_exit);
                break;
            case R.id.ly_ir_led_schedule: //夜视定时器
                extras.put("currChannel", mChannel);
                ActivityUtils.startActivityWithExtrasAndAnim(this, NVRNightVisionScheduleActivity.class, false, extras, true);
                break;
            case R.id.ly_navigate_save: //保存
                // Validation reads the six labels. Only when it passes is progress shown and the
                // store arrays copied and sent.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            // Full-colour panel clicks map to the light mode values 0, 1, 2 and 4 handled by
            // setLightVisionSwitchModeConfig. Several ids share one value, so any of them selects
            // the same mode.
            case R.id.rb_night_vision_off_all:
            case R.id.rb_night_switch_fullColor_layout:
            case R.id.rb_night_vision_off:
                setLightVisionSwitchModeConfig(0);
                break;
            case R.id.rb_night_switch_auto:
            case R.id.rb_night_vision_auto:
                setLightVisionSwitchModeConfig(1);
                break;
            case R.id.rb_night_switch_fullColor:
            case R.id.rb_night_switch_white_layout:
            case R.id.rb_night_vision_on:
                setLightVisionSwitchModeConfig(2);
                break;
            case R.id.rb_night_vision_on_fullColor:
            case R.id.rb_night_vision_on_fullColor_AutoMode:
            case R.id.rg_night_vision_status_fullColor_layout:
            case R.id.rb_night_vision_on_fullColor_ButtonMode:
                setLightVisionSwitchModeConfig(4);
                break;
            case R.id.ll_channel_setting:
                // 选择对应的频道
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Intent intent = new Intent(this, NVRChannelActivity.class);
                intent.putExtra("channel", mChannel);
                // The static RESULT_OK of 1 serves as the request code here. onActivityResult also
                // compares the result code against it.
                startActivityForResult(intent, NVRNightVisionSettingActivity.RESULT_OK);
                break;
            // Infrared rows record the chosen id first and then send the mode. The matching radio
            // button is checked again, with schedule visibility, in setNightVisionMode's success
            // callback.
            case R.id.rb_night_vision_auto_layout:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_auto_layout;
                setNightVisionMode(EInfraLedMode.AUTO, false);
                break;
            case R.id.rb_night_vision_on_layout:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_on_layout;
                setNightVisionMode(EInfraLedMode.OPEN, true);
                break;
            case R.id.rb_night_vision_off_layout:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_off_layout;
                setNightVisionMode(EInfraLedMode.CLOSE, false);
                break;
            case R.id.rb_night_vision_schedule_layout:
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_schedule_layout;
                setNightVisionMode(EInfraLedMode.SCHEDULE, false);
                break;

            // Preloads the wheels with the slot's current value. Both wheels start at 0 with step
            // 1, so a stored hour or minute is also its item index.
            case R.id.ll_start_time_layout1:  //开始时间1
                curr_pop_position = 0;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            // End-time rows follow the same pattern with the odd popup positions, reading the end
            // arrays at the slot's index.
            case R.id.ll_end_time_layout1: //结束时间1
                curr_pop_position = 1;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.ll_start_time_layout2://开始时间2
                curr_pop_position = 2;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.ll_end_time_layout2: //结束时间2
                curr_pop_position = 3;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.ll_start_time_layout3: //开始时间3
                curr_pop_position = 4;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.ll_end_time_layout3: //结束时间3
                curr_pop_position = 5;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.ly_white_wight_settings:
                extras.put("currChannel", mChannel);
                ActivityUtils.startActivityWithExtrasAndAnim(this, NVRWhiteLightScheduleActivity.class, false, extras, true);
                break;

            // Cancel closes the popup without touching the labels or the store arrays.
            case R.id.btn_pop_cancel:
                // 取消
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            // Writes the wheel values into the field chosen by curr_pop_position before closing.
            // The labels and store arrays change only through this path or a device reload.
            case R.id.btn_pop_save:
                // 确定
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取设备是否支持夜视配置
     */
    private void getProductAllInfo() {

        // Without an NVR, nothing is queried and no progress is shown.
        if (mNVR == null) {
            return;
        }
        showProgress();
        // Only these two NVR kinds go on to the channel lookup and ability checks.
        if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
            NVRIPCInfo nvrIpcInfo = null;
            // Finds the IPC entry whose 0-based channel is mChannel - 1; for example, UI channel 3
            // matches info.channel 2.
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo info = mNVR.getNvripcInfos().get(i);
                if (info.channel == (mChannel - 1)) {
                    nvrIpcInfo = info;
                    break;
                }
            }
            // A missing entry or an empty MAC means no camera is attached, so the no-device notice
            // replaces the panels.
            if (nvrIpcInfo == null || TextUtils.isEmpty(nvrIpcInfo.macAddr)) {
                showChannelNoDevice(R.string.channel_not_device);
                hideProgress("");
                return;
            }
            // Only devType 1 goes on to the ability queries. Any other type gets the not-supported
            // notice.
            if (nvrIpcInfo.devType == 1) {
                if (!TextUtils.isEmpty(nvrIpcInfo.uid)) {
                    // The uid format only chooses which white-light hint is shown. An empty uid
                    // leaves the current text.
                    if (CommonUtils.isNvrIdFormat(nvrIpcInfo.uid)) {
                        tv_white_light_settings.setText(getText(R.string.white_light_Plug_and_play_tips));
                    } else {
                        tv_white_light_settings.setText(getText(R.string.white_light_PPPP_tips));
                    }
                }
                getNVRProductAllInfo();
            } else {
                // devType returns no support nvr or err devType
                hideProgress("");
                showChannelNoDevice(R.string.not_support_alarm);
            }

        }
    }

    /**
     * 获取通道设备信息
     */
    private void getIpcDeviceInfo() {

        // Asks the SDK to load channel device info into mNVR; no result is handled here.
        if (mNVR == null) return;
        fosNVRMethodImplToNVR.loadChannelDevInfo(mNVR);
    }

    /**
     * 获得NVR设备的能力
     */
    private void getNVRProductAllInfo() {
        // Lets the channel query run only when bit 4 of NVR ability word 4 is set, counting bits
        // from the least significant one as getAbility does. A cached array is tested at once.
        // Otherwise getStandardInfo fills mNVRaAbility first and the same test runs in its
        // callback.
        if (mNVR == null) return;
        if (mNVRaAbility != null) {
            if (getAbility(mNVRaAbility[4]).charAt(4) == '1') {
                // 0x664b is passed unchanged as the command type to sendStandardCommand.
                getNVRChannelProductAllInfo(0x664b);//有红外线直接获取通道能力级
            } else {
                hideProgress("");
                showChannelNoDevice(R.string.not_support_alarm);
            }
        } else {
            new FosNvrMethodImpl().getStandardInfo(mNVR.getSDKHandler(), new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        JSONObject object = new JSONObject(o.toString());
                        // A non-zero ret or a null ability array ends the flow here without
                        // touching the views.
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            if (!object.isNull("ability")) {
                                JSONArray jsonArray = object.getJSONArray("ability");
                                // Stored in the field, so the next resume takes the cached branch
                                // above.
                                mNVRaAbility = new long[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    mNVRaAbility[i] = jsonArray.getLong(i);
                                }
                                if (getAbility(mNVRaAbility[4]).charAt(4) == '1') {
                                    getNVRChannelProductAllInfo(0x664b);//有红外线直接获取通道能力级
                                } else {
                                    hideProgress("");
                                    showChannelNoDevice(R.string.not_support_alarm);
                                    return;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {
                }
            });
        }

    }

    /**
     * 获得nvr设备通道的能力集 0x664b
     *
     * @param type type值
     */
    private void getNVRChannelProductAllInfo(int type) {
        // Sends the given command for channel mChannel - 1, decodes the reply's ability words into
        // the three support flags, and hands over to showNightVisionView. The array below is a
        // local variable that shadows the field, so channel abilities are read again on every call
        // and never cached.
        if (mNVR == null) return;
        new FosNvrMethodImpl().sendStandardCommand(mNVR.getSDKHandler(), mChannel - 1, type, new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject object = new JSONObject(o.toString());
                    int ret = object.getInt("ret");
                    if (ret == 0) {
                        if (!object.isNull("ability")) {
                            JSONArray jsonArray = object.getJSONArray("ability");
                            long[] mNVRaAbility = new long[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mNVRaAbility[i] = jsonArray.getLong(i);
                            }
                            // Infrared counts as supported only when bit 27 of word 1 is set and
                            // bit 16 of word 0 is clear.
                            isSupportIR = getAbility(mNVRaAbility[1]).charAt(27) == '1';
                            if (isSupportIR) {
                                isSupportIR = getAbility(mNVRaAbility[0]).charAt(16) != '1';
                            }
                            // White-light support is bit 28 of word 1, and the full-colour flag is
                            // bit 8 of word 3.
                            isSupportWhiteLight = getAbility(mNVRaAbility[1]).charAt(28) == '1';
                            isSupportAutoFullColorBackNightMode = getAbility(mNVRaAbility[3]).charAt(8) == '1';
                            showNightVisionView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o, int i) {
            }

            @Override
            public void onError(Object o, int i) {
            }
        });
    }

    /**
     * Turns an ability word into a bit string indexed by bit number, so charAt(k) is '1' when bit
     * k is set. toBinaryString puts the most significant bit first with no leading zeros, so short
     * strings are padded with zeros to 33 characters and then reversed. Example: 5 gives "101",
     * padding makes 30 zeros plus "101", and reversing gives "101" plus 30 zeros, so charAt(0) and
     * charAt(2) are '1' and charAt(1) is '0'.
     */
    private StringBuilder getAbility(long i) {
        StringBuilder sb = new StringBuilder(Long.toBinaryString(i));
        // Strings of 32 or more characters are reversed without padding, so every index up to 31
        // is valid, which covers the bit numbers read elsewhere.
        if (sb.length() < 32) {
            int difference = 33 - sb.length();
            for (int j = 0; j < difference; j++) {
                sb.insert(0, "0");
            }
        }
        //将二进制的字符串反转
        char[] chars = sb.toString().toCharArray();
        int size = chars.length;
        for (int x = 0; x < size / 2; x++) {
            char temp = chars[x];
            chars[x] = chars[size - x - 1];
            chars[size - x - 1] = temp;
        }
        return new StringBuilder(String.valueOf(chars));
    }


    /**
     * 显示夜视设置界面
     */
    public void showNightVisionView() {
        // Picks one panel from the flags. Without infrared, the not-supported notice is shown.
        // Otherwise the full-colour flag wins over white light, and only when both are clear is
        // the infrared panel shown and its mode and schedule loaded.
        hideProgress("");
        // 判断是否存在红外线
        if (!isSupportIR) {
            showChannelNoDevice(R.string.not_support_alarm);
            return;
        }
        if (ll_no_device != null) {
            ll_no_device.setVisibility(View.GONE);
        }
        // Save stays hidden until a mode read or mode change reports schedule mode.
        if (ly_navigate_save != null) {
            ly_navigate_save.setVisibility(View.GONE);
        }
        if (!isSupportAutoFullColorBackNightMode && !isSupportWhiteLight) {//红外
            LogUtil.logDebug("", "showNightVisionView 红外灯设置....");
            ll_night_red_setting.setVisibility(View.VISIBLE);
            ll_night_fullColor_setting.setVisibility(View.GONE);
            ll_night_red_white_setting.setVisibility(View.GONE);
            // Mode and schedule are requested independently. The mode reply alone decides whether
            // the schedule rows and the save button are visible.
            getNightVisionMode();
            getNightVisionSchedule();
        } else if (isSupportAutoFullColorBackNightMode) {//红外全彩
            LogUtil.logDebug("", "showNightVisionView 红外全彩设置....");
            ll_night_fullColor_setting.setVisibility(View.VISIBLE);
            ll_night_red_setting.setVisibility(View.GONE);
            ll_night_red_white_setting.setVisibility(View.GONE);
            getLightVisionSwitchModeConfig();
        } else if (isSupportWhiteLight) {//灯光综合
            // The combined panel loads no device setting; it only offers the links to the schedule
            // screens.
            LogUtil.logDebug("", "showNightVisionView 灯光综合设置....");
            ll_night_red_white_setting.setVisibility(View.VISIBLE);
            ll_night_fullColor_setting.setVisibility(View.GONE);
            ll_night_red_setting.setVisibility(View.GONE);
        }
    }

    /**
     * 获得夜视模式
     */
    private void getNightVisionMode() {
        // Maps the reply's mode and onoff to one of the four infrared rows. Missing fields or
        // unparsable text leave mode 0, which selects auto. Mode 1 picks off or on from onoff, and
        // mode 2 picks schedule. Any other mode, or mode 1 with an onoff other than 0 or 1, keeps
        // the previous selection.
        if (mNVR == null) return;
        fosNVRMethodImplToNVR.getNightVisionMode(mNVR, mChannel - 1, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.logDebug("", "getNightVisionMode data:" + data.toString());
                int modeInt = 0, onInt = 0;
                String nightInfo = data.toString();
                if (!TextUtils.isEmpty(nightInfo)) {
                    try {
                        JSONObject object = new JSONObject(nightInfo);
                        if (!object.isNull("mode")) {
                            modeInt = object.getInt("mode");
                        }
                        if (!object.isNull("onoff")) {
                            onInt = object.getInt("onoff");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                switch (modeInt) {
                    case 0:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto_layout;
                        break;
                    case 1:
                        if (onInt == 0) {
                            curr_night_vision_check_id = R.id.rb_night_vision_off_layout;
                        } else if (onInt == 1) {
                            curr_night_vision_check_id = R.id.rb_night_vision_on_layout;
                        }
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rb_night_vision_schedule_layout;
                        break;
                }

                // -1 means no row has been chosen yet, so nothing is checked. Only the schedule
                // row shows the schedule rows and the save button.
                if (curr_night_vision_check_id != -1) {
                    ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
                }
                if (curr_night_vision_check_id == R.id.rb_night_vision_schedule_layout) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Object o, int i) {

            }

            @Override
            public void onError(Object o, int i) {

            }
        });
    }

    /**
     * Clears any schedule left on mNVR from an earlier read or save, then on success reads the
     * schedule back from mNVR rather than from the callback argument. On failure or error, the
     * current curr_night_config is shown instead; on first load this is the one built with the
     * field.
     */
    private void getNightVisionSchedule() {

        if (mNVR == null) return;
        mNVR.setScheduleInfraledConfig(new ScheduleInfraledConfig());
        fosNVRMethodImplToNVR.getNightVisionSchedule(mNVR, mChannel - 1, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                curr_night_config = mNVR.getScheduleInfraledConfig();
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                }
                LogUtil.logDebug("", "getNightVisionSchedule:" + new Gson().toJson(mNVR.getScheduleInfraledConfig()));

            }

            @Override
            public void onFailure(Object o, int i) {
                setInputScheduleTimeUI(curr_night_config);
            }

            @Override
            public void onError(Object o, int i) {
                setInputScheduleTimeUI(curr_night_config);
            }
        });
    }

    /**
     * 根据当前弹窗位置填充所选时间
     *
     * @param hour 时
     * @param min  分
     */
    @SuppressLint("SetTextI18n")
    private void initInputTimeData(int hour, int min) {
        // Formats the wheel values as HH:mm and writes both the label and the matching store
        // arrays, keeping them in step. Example: position 3 with 7 and 5 shows 07:05 in the second
        // end field and sets store_end_hour[1] = 7 and store_end_min[1] = 5. Positions outside 0
        // to 5 change nothing.
        String time = AddZero(hour) + ":" + AddZero(min);
        switch (curr_pop_position) {
            case 0:
                night_vision_start_time_1.setText(time);
                store_start_hour[0] = hour;
                store_start_min[0] = min;
                break;
            case 1:
                night_vision_end_time_1.setText(time);
                store_end_hour[0] = hour;
                store_end_min[0] = min;
                break;
            case 2:
                night_vision_start_time_2.setText(time);
                store_start_hour[1] = hour;
                store_start_min[1] = min;
                break;
            case 3:
                night_vision_end_time_2.setText(time);
                store_end_hour[1] = hour;
                store_end_min[1] = min;
                break;
            case 4:
                night_vision_start_time_3.setText(time);
                store_start_hour[2] = hour;
                store_start_min[2] = min;
                break;
            case 5:
                night_vision_end_time_3.setText(time);
                store_end_hour[2] = hour;
                store_end_min[2] = min;
                break;
            default:
                break;
        }
    }

    /**
     * 当时间只有一位数时，需要补0
     */
    private String AddZero(int time_min) {
        // Pads single-character values with a leading zero: 7 becomes "07", and 12 stays "12".
        String length = String.valueOf(time_min);
        String time = "";
        if (length.length() == 1) {
            time = "0" + time_min;
        } else {
            time = length;
        }
        return time;
    }


    /**
     * 更新设置界面
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {

        // Shows a schedule's three slots and makes it the new baseline. Labels get HH:mm text, and
        // the store_* arrays get clones, so popup edits never write into nightConfig.
        // store_night_config gets its own clones for restoring after a failed save. Any null
        // array, or a first start hour of -1, returns with labels and buffers unchanged. Each
        // array needs at least three entries.
        if (nightConfig == null) return;

        if (nightConfig != null && nightConfig.startHour != null && nightConfig.startMin != null && nightConfig.endHour != null
                && nightConfig.endMin != null) {
            LogUtil.logDebug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
            // -1 in the first start hour is taken to mean no schedule, so all three slots are
            // skipped.
            if (nightConfig.startHour[0] == -1) {
                return;
            }
            night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
            night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));
            night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
            night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));
            night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
            night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));

            // Cloning gives the buffers their own arrays, so initInputTimeData can edit them
            // without altering the config that was passed in.
            store_start_hour = nightConfig.startHour.clone();
            store_start_min = nightConfig.startMin.clone();
            store_end_hour = nightConfig.endHour.clone();
            store_end_min = nightConfig.endMin.clone();

            store_night_config.startHour = nightConfig.startHour.clone();
            store_night_config.startMin = nightConfig.startMin.clone();
            store_night_config.endHour = nightConfig.endHour.clone();
            store_night_config.endMin = nightConfig.endMin.clone();
        }
    }

    /**
     * 保存夜视配置
     */
    private void setNightVisionConfig() {
        // Copies the four store arrays into curr_night_config as clones, so later popup edits
        // cannot change what is being sent, then starts the save. A null config or any null array
        // shows the failure message and sends nothing.
        if (curr_night_config != null) {
            if (store_start_hour == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
                }
                return;
            } else {
                curr_night_config.startHour = store_start_hour.clone();
            }
            if (store_start_min == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
                }
                return;
            } else {
                curr_night_config.startMin = store_start_min.clone();
            }
            if (store_end_hour == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
                }
                return;
            } else {
                curr_night_config.endHour = store_end_hour.clone();
            }
            if (store_end_min == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
                }
                return;
            } else {
                curr_night_config.endMin = store_end_min.clone();
            }
            showProgress();
            setNightVisionSchedule(curr_night_config);
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
            }
        }
    }

    /**
     * 校验输入是否合法
     */
    private boolean validateInputData() {

        // Works on the label text as HHmm integers from trimChar. Each slot must start before it
        // ends, unless its start is 00:00, which skips that slot's check; for example, 22:00 to
        // 06:00 gives 2200 >= 600 and is rejected. Then every pair of slots is tested for overlap.
        if (curr_night_config == null) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
            }
            return false;
        }

        int start1 = trimChar(night_vision_start_time_1.getText().toString());
        int stop1 = trimChar(night_vision_end_time_1.getText().toString());

        int start2 = trimChar(night_vision_start_time_2.getText().toString());
        int stop2 = trimChar(night_vision_end_time_2.getText().toString());

        int start3 = trimChar(night_vision_start_time_3.getText().toString());
        int stop3 = trimChar(night_vision_end_time_3.getText().toString());
        /**
         * 定时器1，定时器的开始与结束时间判断
         */
        if (start1 >= stop1 && start1 > 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_check_length);// 开始时间不能等于或者大于结束时间,请重新设置。
            }
            return false;
        }
        /**
         * 定时器2,定时器的开始与结束时间的判断
         */
        if (start2 >= stop2 && start2 > 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_check_length_two);// 开始时间不能等于或者大于结束时间,请重新设置。
            }
            return false;
        }
        /**
         * 定时器3，定时器的开始与结束时间判断
         */
        if (start3 >= stop3 && start3 > 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_check_length_three);// 开始时间不能等于或者大于结束时间,请重新设置。
            }
            return false;
        }
        /**
         * 三个时间组的合法性判断
         */
        if (start1 < stop2 && stop1 > start2) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_check);// 时间段交叉，时间段交叉，请重新设置
            }
            return false;
        }
        /**
         * 三个时间组的合法性判断 2
         */
        if (start2 < stop3 && stop2 > start3) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_check);// 时间段交叉，时间段交叉，请重新设置
            }
            return false;
        }
        /**
         * 三个时间组的合法性判断 3
         */
        if (start1 < stop3 && stop1 > start3) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.time_check);// 时间段交叉，时间段交叉，请重新设置
            }
            return false;
        }
        return true;
    }


    /**
     * 去掉时间中的冒号并转为数字
     */
    public Integer trimChar(String str) {
        // Removes the first colon and parses the rest, so "08:30" becomes 830 and "23:59" becomes
        // 2359; empty text gives 0. Text without a colon makes indexOf return -1, and substring
        // then throws, so the labels must keep the HH:mm form.
        if (!TextUtils.isEmpty(str)) {
            int i = str.indexOf(":");
            return Integer.parseInt(str.substring(0, i) + str.substring(i + 1));
        }
        return 0;
    }

    /**
     * 设置夜视模式
     */
    private void setNightVisionMode(final EInfraLedMode mode, boolean isOpen) {
        // OPEN and CLOSE are both sent as MANUEL, with onoff 1 or 0. The other modes are sent as
        // they are, and their callers pass false. The enum's ordinal is the mode number sent. On
        // success, the radio row and schedule visibility follow the requested mode rather than the
        // reply. Failure or error only hides progress.
        if (mNVR == null) {
            return;
        }
        EInfraLedMode tempMode = mode;
        if (EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode) {
            tempMode = EInfraLedMode.MANUEL;
        }

        fosNVRMethodImplToNVR.setNightVisionMode(mNVR, mChannel - 1, tempMode.ordinal(), isOpen ? 1 : 0, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                switch (mode) {
                    case AUTO:
                        curr_night_vision_check_id = R.id.rb_night_vision_auto_layout;
                        break;
                    case OPEN:
                        curr_night_vision_check_id = R.id.rb_night_vision_on_layout;
                        break;
                    case CLOSE:
                        curr_night_vision_check_id = R.id.rb_night_vision_off_layout;
                        break;
                    case SCHEDULE:
                        curr_night_vision_check_id = R.id.rb_night_vision_schedule_layout;
                        break;
                    default:
                        break;
                }
                RadioButton btn = findViewById(curr_night_vision_check_id);
                btn.setChecked(true);

                if (curr_night_vision_check_id == R.id.rb_night_vision_schedule_layout) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Object o, int i) {
                hideProgress("");
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }

    /**
     * 设置夜视定时计划
     */
    private void setNightVisionSchedule(ScheduleInfraledConfig nightConfig) {
        // Puts the config on mNVR before the SDK call, which takes only mNVR and the 0-based
        // channel, so the schedule reaches the SDK through mNVR. Success shows the success
        // message, redraws from curr_night_config and closes the screen. Failure or error keeps
        // the screen open and restores the snapshot in store_night_config.
        if (mNVR == null) return;
        mNVR.setScheduleInfraledConfig(nightConfig);

        fosNVRMethodImplToNVR.setNightVisionSchedule(mNVR, mChannel - 1, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_succ);
                }
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                    finish();
                    overridePendingTransition(R.anim.back_entry, R.anim.back_exit);
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
                }
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.night_vision_set_failed);
                }
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }
        });
    }

    /**
     * Refreshes the uid of the current channel's IPC entry from the NVR's list, then runs
     * getProductAllInfo again, including after failure or error. The reply must be a JSONObject.
     * List entries with an empty or "unknow" MAC are skipped, and only an entry whose MAC and
     * channel both match the cached one updates its uid. Exceptions on the success path are logged
     * and skip the rerun.
     */
    public void getIPCListInfo() {
        if (mNVR == null) {
            return;
        }
        fosNVRMethodImplToNVR.getIpcList(mNVR, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    NVRIPCInfo nvrIpcInfo = null;
                    for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                        NVRIPCInfo info = mNVR.getNvripcInfos().get(i);
                        if (info.channel == (mChannel - 1)) {
                            nvrIpcInfo = info;
                            break;
                        }
                    }
                    JSONObject object = (JSONObject) data;
                    LogUtil.logDebug("", "getIPCListInfo nSDKReturnSucc:" + object.toString());
                    if (!object.isNull("IpcListInfo")) {
                        JSONArray jsonArray = object.getJSONArray("IpcListInfo");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            NVRIPCInfo nvripcInfo = new NVRIPCInfo();
                            nvripcInfo.channel = jsonObject.getInt("channel");
                            nvripcInfo.ip = jsonObject.getString("ip");
                            nvripcInfo.appVer = jsonObject.getString("appVer");
                            nvripcInfo.sysVer = jsonObject.getString("sysVer");
                            nvripcInfo.macAddr = jsonObject.getString("macAddr");
                            nvripcInfo.uid = jsonObject.getString("uid");

                            if (TextUtils.isEmpty(nvripcInfo.macAddr) || "unknow".equals(nvripcInfo.macAddr)) {
                                continue;
                            }
                            String devName = jsonObject.getString("devName");
                            // A device name is decoded from Base64 only when CommonUtils accepts
                            // it as printable Base64; otherwise it is kept as received.
                            if (!TextUtils.isEmpty(devName) && CommonUtils.isPrintableBase64(devName)) {
                                devName = new String(Base64.decode(devName, Base64.DEFAULT));
                            }
                            nvripcInfo.setDeviceName(devName);
                            nvripcInfo.isOnline = jsonObject.getInt("isOnLine");
                            if (nvripcInfo.macAddr.equals(nvrIpcInfo.macAddr)) {
                                if (nvripcInfo.channel == nvrIpcInfo.channel) {
                                    nvrIpcInfo.uid = nvripcInfo.uid;
                                }
                            }
                        }
                    }
                    getProductAllInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                getProductAllInfo();
            }

            @Override
            public void onError(Object o, int i) {
                getProductAllInfo();
            }

        });
    }

    /**
     * 设置灯光夜视模式
     */
    public void setLightVisionSwitchModeConfig(int mode) {

        // Checks the matching radio button at once and unchecks the other three, then sends the
        // mode and applies the device's reply. The values 1, 2 and 4 are the single-bit values for
        // positions 0, 1 and 2, which the reply is tested against with CommonUtils.getBit. A mode
        // outside 0, 1, 2 and 4 changes no button but is still sent.
        if (mNVR == null) {
            return;
        }
        showProgress();
        switch (mode) {
            case 0:
                rb_night_vision_off_all.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on_fullColor.setChecked(false);
                break;
            case 1:
                rb_night_switch_auto.setChecked(true);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 2:
                rb_night_switch_fullColor.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_vision_on_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 4:
                rb_night_vision_on_fullColor.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
        }
        fosNVRMethodImplToNVR.setLightVisionSwitchModeConfig(mNVR, mChannel - 1, mode, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                try {
                    JSONObject object = new JSONObject(data.toString());
                    // When the reply lacks lightVisionMode, the checks made before the request
                    // stay as they are.
                    if (!object.isNull("lightVisionMode")) {
                        int lightVisionMode = object.getInt("lightVisionMode");
                        // A reply of 0 checks only the off button and leaves the other three
                        // untouched; any other value sets or clears each of them by its own bit.
                        if (lightVisionMode == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            if (CommonUtils.getBit(object.getInt("lightVisionMode"), 0) == 1) {
                                rb_night_switch_auto.setChecked(true);
                            } else {
                                rb_night_switch_auto.setChecked(false);
                            }
                            if (CommonUtils.getBit(object.getInt("lightVisionMode"), 1) == 1) {
                                rb_night_switch_fullColor.setChecked(true);
                            } else {
                                rb_night_switch_fullColor.setChecked(false);
                            }
                            if (CommonUtils.getBit(object.getInt("lightVisionMode"), 2) == 1) {
                                rb_night_vision_on_fullColor.setChecked(true);
                            } else {
                                rb_night_vision_on_fullColor.setChecked(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                hideProgress("");
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }

    /**
     * Reads the full-colour panel's mode with the same decoding as the set reply: 0 checks off,
     * and otherwise each of the three bit positions sets or clears its button. Failure and error
     * leave the buttons unchanged.
     */
    private void getLightVisionSwitchModeConfig() {

        if (mNVR == null) {
            return;
        }
        fosNVRMethodImplToNVR.getLightVisionSwitchModeConfig(mNVR, mChannel - 1, new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
                LogUtil.logDebug("", "getLightVisionSwitchModeConfig onSDKReturnSucc data:" + new Gson().toJson(data));
                try {
                    JSONObject object = new JSONObject(data.toString());
                    if (!object.isNull("lightVisionMode")) {
                        int lightVisionMode = object.getInt("lightVisionMode");
                        if (lightVisionMode == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            if (CommonUtils.getBit(object.getInt("lightVisionMode"), 0) == 1) {
                                rb_night_switch_auto.setChecked(true);
                            } else {
                                rb_night_switch_auto.setChecked(false);
                            }
                            if (CommonUtils.getBit(object.getInt("lightVisionMode"), 1) == 1) {
                                rb_night_switch_fullColor.setChecked(true);
                            } else {
                                rb_night_switch_fullColor.setChecked(false);
                            }
                            if (CommonUtils.getBit(object.getInt("lightVisionMode"), 2) == 1) {
                                rb_night_vision_on_fullColor.setChecked(true);
                            } else {
                                rb_night_vision_on_fullColor.setChecked(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o, int i) {

            }

            @Override
            public void onError(Object o, int i) {
            }
        });
    }


    /**
     * 该通道无设备显示
     */
    private void showChannelNoDevice(int error) {
        // Shows the notice with the given string resource and hides every panel and the save
        // button. It is used for an empty channel and for each unsupported case.
        ll_no_device.setVisibility(View.VISIBLE);
        tv_no_contact_tip.setText(error);
        ll_night_red_white_setting.setVisibility(View.GONE);
        ll_night_fullColor_setting.setVisibility(View.GONE);
        ll_night_red_setting.setVisibility(View.GONE);
        if (ly_navigate_save != null) {
            ly_navigate_save.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the channel label from mChannel padded to two digits, so channel 3 prints 03. The
     * camera name is added in parentheses when the IPC entry for that channel has one.
     */
    private void showTvChannel() {
        String name = "";
        if (mNVR != null) {
            // Entries are matched on info.channel + 1 because IPC channels are 0-based while
            // mChannel is 1-based.
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo info = mNVR.getNvripcInfos().get(i);
                if ((info.channel + 1) == mChannel) {
                    name = info.getDeviceName();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            tv_channel.setText(getString(R.string.channel) + " " + String.format("%02d", mChannel));
        } else {
            tv_channel.setText(getString(R.string.channel) + " " + String.format("%02d", mChannel) + "(" + name + ")");
        }
    }

    /**
     * Hides the schedule rows. For result code 1 it takes the picked channel, defaulting to 1, and
     * redraws the label. onResume runs after this and reloads all settings for the new channel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logDebug(TAG, "onActivityResult resultCode:" + resultCode);
        if (ll_night_vision_schedule != null) {
            ll_night_vision_schedule.setVisibility(View.GONE);
        }
        if (resultCode == RESULT_OK) {
            mChannel = data.getIntExtra("channel", 1);
            showTvChannel();
        }
    }

}
