/*
 * Shows and edits the night-vision (infrared light) mode and three daily schedule periods of one
 * NVR channel. Each onResume asks the device, through FosNvrMethodImpl, for the current mode and
 * schedule. The mode callback checks a radio button and shows the schedule panel and save button
 * only in schedule mode; the schedule callback fills six start/end time labels and the store_*
 * arrays. Tapping a label opens one shared hour/minute wheel popup, and confirming writes the
 * choice to the label and array slot picked by curr_pop_position. Save validates the labels,
 * copies the arrays into curr_night_config and sends it, and store_night_config restores the last
 * loaded times if the send fails.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

/**
 * 夜视模式
 **/
public class NVRNightVisionScheduleActivity extends BaseActivity implements View.OnClickListener {
    public static int RESULT_OK = 1;
    private static final String TAG = "NVRNightVisionScheduleActivity";
    /**
     * Read from the application cache in create(); every device request method returns early
     * without calling the SDK while this is null.
     */
    private NVR mNVR;
    private FosNvrMethodImpl fosNVRMethodImplToNVR;
    private LayoutInflater mLayoutInflater;
    public PopupWindow popWindow;
    public View viewInflater;
    private WheelView wv_hour;
    private WheelView wv_mins;
    /**
     * Each store_* array holds one value per schedule period (index 0, 1, 2). Confirming the
     * picker writes them, and loading a config replaces them with clones. The picker reads them to
     * preset its wheels, and save clones them into curr_night_config.
     */
    private int[] store_start_hour = new int[3];
    public int[] store_start_min = new int[3];
    public int[] store_end_hour = new int[3];
    public int[] store_end_min = new int[3];

    /**
     * One-based channel number; every device call passes mChannel - 1.
     */
    private int mChannel = 1;//当前通道
    /**
     * Becomes the object held by mNVR after a successful schedule load. Until then it is this
     * freshly built config, which setInputScheduleTimeUI ignores if its arrays are null.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();
    /**
     * Snapshot of the last config shown in the labels, kept in its own clones so it can roll back
     * the labels and store_* arrays after a failed save.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();

    /**
     * Which label the picker edits, 0 to 5: even values are starts, odd values are ends, and the
     * period index is the value / 2, so 3 means the end of period 2 (index 1).
     */
    private int curr_pop_position = 0;

    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    /**
     * Shown together with ly_navigate_save only while the schedule radio button is the checked
     * mode.
     */
    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;//计划内容布局

    /**
     * Id of the radio button for the current mode. A click sets it before the request returns, and
     * the success callbacks set it again before checking that button.
     */
    private int curr_night_vision_check_id;
    private boolean isSupportAutoFullColorBackNightMode;
    private boolean isSupportIR;
    private boolean isSupportWhiteLight;

    @Override
    public void create() {
        // ButterKnife.bind must follow setContentView so the bound views exist in the inflated
        // layout.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvr_night_vision_schedule);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        //初始化服务
        fosNVRMethodImplToNVR = new FosNvrMethodImpl();

        //获取上一个界面传递过来的数据
        Intent intent = getIntent();
        // Without the extra the first channel is used.
        if (intent != null) {
            mChannel = intent.getIntExtra("currChannel", 1);
        }

        // Builds the popup and wheels here, before any time label can be clicked; device state is
        // loaded later in onResume.
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Handles both the ButterKnife-bound views of the activity and the popup's cancel/confirm
     * buttons, which initControl registers separately.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        switch (view.getId()) {
            // Each time label sets its picker position, presets the wheels to the stored value and
            // shows the popup centered. The wheel item index equals the value because both
            // adapters start at 0 with step 1, so a stored hour 7 selects item 7.
            case R.id.night_vision_start_1_up://开始日程1
                curr_pop_position = 0;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_1_up://结束日程1
                curr_pop_position = 1;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_2_up://开始日程2
                curr_pop_position = 2;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_2_up://结束日程2
                curr_pop_position = 3;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_3_up://开始日程3
                curr_pop_position = 4;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_3_up://结束日程3
                curr_pop_position = 5;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            // Each mode button shows progress and sends the mode; the button itself is checked
            // only in the success callback. Only "always open" passes true, which becomes the
            // on/off value 1.
            case R.id.rl_png_help_automatic:
                showProgress();
                curr_night_vision_check_id = R.id.rl_png_help_automatic;
                setNightVisionMode(EInfraLedMode.AUTO, false);
                break;
            case R.id.rl_png_help_always_open:
                showProgress();
                curr_night_vision_check_id = R.id.rl_png_help_always_open;
                setNightVisionMode(EInfraLedMode.OPEN, true);
                break;
            case R.id.rl_png_help_schedule:
                showProgress();
                curr_night_vision_check_id = R.id.rl_png_help_schedule;
                setNightVisionMode(EInfraLedMode.SCHEDULE, false);
                break;
            case R.id.rl_png_help_always_close:
                showProgress();
                curr_night_vision_check_id = R.id.rl_png_help_always_close;
                setNightVisionMode(EInfraLedMode.CLOSE, false);
                break;
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Nothing is sent when validation fails; validateInputData has already shown the
            // matching message.
            case R.id.ly_navigate_save://保存按钮
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            case R.id.tv_cancle:
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            // Wheel indices are used directly as hour and minute values, which holds because the
            // adapters run 0–23 and 0–59 from 0.
            case R.id.tv_sure:
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());//初始化选择的数据
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
        }
    }

    /**
     * 设置时间Text
     */
    private void initInputTimeData(int hour, int minute) {
        // Example: hour 7, minute 5 gives "07:05".
        String time = AddZero(hour) + ":" + AddZero(minute);
        // The label and array slot are chosen from curr_pop_position, which the click that opened
        // the popup set; any value outside 0–5 changes nothing.
        switch (curr_pop_position) {
            case 0://开始日程1
                night_vision_start_time_1.setText(time);
                store_start_hour[0] = hour;
                store_start_min[0] = minute;
                break;
            case 1://结束日程1
                night_vision_end_time_1.setText(time);
                store_end_hour[0] = hour;
                store_end_min[0] = minute;
                break;
            case 2://开始日程2
                night_vision_start_time_2.setText(time);
                store_start_hour[1] = hour;
                store_start_min[1] = minute;
                break;
            case 3://结束日程2
                night_vision_end_time_2.setText(time);
                store_end_hour[1] = hour;
                store_end_min[1] = minute;
                break;
            case 4://开始日程3
                night_vision_start_time_3.setText(time);
                store_start_hour[2] = hour;
                store_start_min[2] = minute;
                break;
            case 5://结束日程3
                night_vision_end_time_3.setText(time);
                store_end_hour[2] = hour;
                store_end_min[2] = minute;
                break;
            default:

                break;
        }
    }

    /**
     * 去掉“：”，获取其数值格式为227
     */
    public Integer trimChar(String s) {
        // Turns "HH:MM" into the integer HHMM, e.g. "02:27" gives "0227" and then 227. Because
        // minutes stay below 100, comparing these integers keeps the order of the times. An empty
        // string gives 0. A non-empty string without ":" makes substring(0, -1) throw.
        if (!TextUtils.isEmpty(s)) {
            int index = s.indexOf(":");
            return Integer.parseInt(s.substring(0, index) + s.substring(index + 1));
        } else {
            return 0;
        }
    }

    /**
     * 检查数据
     */
    private boolean validateInputData() {
        boolean flag = true;
        // curr_night_config is null only after a successful schedule load whose mNVR config was
        // null.
        if (curr_night_config == null) {//判断是否成功连接设备
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            flag = false;
            return flag;
        }

        int start1 = trimChar(night_vision_start_time_1.getText().toString());
        int end1 = trimChar(night_vision_end_time_1.getText().toString());
        int start2 = trimChar(night_vision_start_time_2.getText().toString());
        int end2 = trimChar(night_vision_end_time_2.getText().toString());
        int start3 = trimChar(night_vision_start_time_3.getText().toString());
        int end3 = trimChar(night_vision_end_time_3.getText().toString());

        // The start > 0 condition skips this check for a period starting at 00:00, so an unset
        // 00:00–00:00 period passes. Example: 08:30–07:00 gives 830 >= 700 and is rejected.
        if (start1 >= end1 && start1 > 0) {//判断开始日程1时间是否大于结束日程1
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.date1_checklist1);
            }
            flag = false;
            return flag;
        }
        if (start2 >= end2 && start2 > 0) {//判断开始日程2时间是否大于结束日程2
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.date2_checklist1);
            }
            flag = false;
            return flag;
        }
        if (start3 >= end3 && start3 > 0) {//判断开始日程3时间是否大于结束日程3
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.date3_checklist1);
            }
            flag = false;
            return flag;
        }
        // Rejects periods 1 and 2 when they intersect, i.e. start1 < end2 and end1 > start2.
        // Example: 08:00–10:00 and 09:00–11:00 give 800 < 1100 and 1000 > 900, so they are
        // rejected. Periods that only touch (end1 == start2) and two all-zero periods pass.
        if (!(start1 >= end2) && end1 > start2) {//判断结束日程1时间是否大于开始日程2
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.date_checklist2);
            }
            flag = false;
            return flag;
        }
        // Same intersection rule for periods 2 and 3, reusing the shared overlap message.
        if (!(start2 >= end3) && end2 > start3) {//判断结束日程2时间是否大于开始日程3
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.date_checklist2);
            }
            flag = false;
            return flag;
        }
        // Same intersection rule for periods 1 and 3, so no pair of the three periods may overlap.
        if (!(start1 >= end3) && end1 > start3) {//判断结束日程1时间是否大于开始日程3
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.date_checklist2);
            }
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * 设置IR模式
     **/
    private void setNightVisionMode(final EInfraLedMode mode, boolean isOpenLowBitRate) {
        if (mNVR == null) {
            return;
        }

        EInfraLedMode mode2 = mode;

        if (EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode) {
            mode2 = EInfraLedMode.MANUEL;
        }

        fosNVRMethodImplToNVR.setNightVisionMode(mNVR, mChannel - 1, mode2.ordinal(), isOpenLowBitRate ? 1 : 0, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                // Switches on the original mode, not mode2, so open and close select different
                // radio buttons even though both were sent as MANUEL.
                switch (mode) {
                    case OPEN:
                        curr_night_vision_check_id = R.id.rl_png_help_always_open;
                        break;
                    case CLOSE:
                        curr_night_vision_check_id = R.id.rl_png_help_always_close;
                        break;
                    case AUTO:
                        curr_night_vision_check_id = R.id.rl_png_help_automatic;
                        break;
                    case SCHEDULE:
                        curr_night_vision_check_id = R.id.rl_png_help_schedule;
                        break;
                }
                ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);

                // The schedule panel and save button are shown only for the schedule mode and
                // hidden for the other three.
                if (curr_night_vision_check_id == R.id.rl_png_help_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);

                }
            }

            // On failure or error only the progress indicator is hidden; this method does not
            // change the radio buttons or panel visibility.
            @Override
            public void onFailure(Object data, int errCode) {
                hideProgress("");
            }

            @Override
            public void onError(Object data, int errCode) {
                hideProgress("");
            }
        });
    }

    /**
     * 获取IR模式
     **/
    private void getNightVisionMode() {
        // Shows progress and requests the mode. The reply is parsed as JSON with "mode" and
        // "onoff" fields.
        if (mNVR == null) {
            return;
        }
        showProgress();
        fosNVRMethodImplToNVR.getNightVisionMode(mNVR, mChannel - 1, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                LogUtil.logDebug("", "getNightVisionMode data:" + data.toString());

                // Both default to 0, so an empty reply, null fields or unparsable JSON end up as
                // mode 0 and select the automatic button.
                int mode = 0;
                int onoff = 0;

                String jsonStr = data.toString();
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (!jsonObject.isNull("mode")) {
                            mode = jsonObject.getInt("mode");
                        }
                        if (!jsonObject.isNull("onoff")) {
                            onoff = jsonObject.getInt("onoff");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Mode 0 is automatic and mode 2 is schedule. Mode 1 is manual, split by onoff
                // into close (0) or open (1). Any other mode, or mode 1 with another onoff, keeps
                // the previous curr_night_vision_check_id.
                switch (mode) {
                    case 0:
                        curr_night_vision_check_id = R.id.rl_png_help_automatic;
                        break;
                    case 1:
                        if (onoff == 0) {
                            curr_night_vision_check_id = R.id.rl_png_help_always_close;
                        } else if (onoff == 1) {
                            curr_night_vision_check_id = R.id.rl_png_help_always_open;
                        }
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rl_png_help_schedule;

                        break;
                }
                ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);

                if (curr_night_vision_check_id == R.id.rl_png_help_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object data, int errCode) {
                hideProgress("");
            }

            @Override
            public void onError(Object data, int errCode) {
                hideProgress("");
            }
        });
    }

    /**
     * 前置条件：获取设备的红外线灯光的时间计划信息
     **/
    private void getNightVisionSchedule() {
        // Called from onResume without a progress indicator.
        if (mNVR == null) {
            return;
        }
        // Gives mNVR a fresh config before the request. The success branch reads the result back
        // from mNVR, not from the data argument.
        mNVR.setScheduleInfraledConfig(new ScheduleInfraledConfig());
        fosNVRMethodImplToNVR.getNightVisionSchedule(mNVR, mChannel - 1, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                curr_night_config = mNVR.getScheduleInfraledConfig();
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                }
                LogUtil.logDebug("", "getNightVisionSchedule:" + new Gson().toJson(mNVR.getScheduleInfraledConfig()));
            }

            @Override
            public void onFailure(Object data, int errCode) {
                // On failure or error the labels are redrawn from whatever curr_night_config
                // already holds: the initial empty config or an earlier load.
                setInputScheduleTimeUI(curr_night_config);
            }

            @Override
            public void onError(Object data, int errCode) {
                setInputScheduleTimeUI(curr_night_config);
            }
        });
    }

    /**
     * 设置红外线灯光在各个时间段点亮/熄灭
     **/
    private void setNightVisionSchedule(ScheduleInfraledConfig config) {
        if (mNVR == null) {
            return;
        }
        // The config to send is stored on mNVR first; the request takes only mNVR and the
        // zero-based channel.
        mNVR.setScheduleInfraledConfig(config);
        fosNVRMethodImplToNVR.setNightVisionSchedule(mNVR, mChannel - 1, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success the message is shown, the labels are redrawn from the sent config,
                // and the activity closes with the same slide-out animation as the back button.
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_success);
                }
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }

            @Override
            public void onFailure(Object data, int errCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                // On failure the labels and the store_* arrays are rolled back to the snapshot
                // from the last load. curr_night_config keeps the edited values that were sent.
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }

            @Override
            public void onError(Object data, int errCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }
        });
    }

    /**
     * 显示各个时间段的时间
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        // Needs all four arrays to be non-null; indices 0 to 2 are read, so each must have at
        // least three entries.
        if (nightConfig == null || nightConfig.startHour == null || nightConfig.startMin == null || nightConfig.endHour == null || nightConfig.endMin == null) {
            return;
        }

        LogUtil.logDebug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
        // When the first start hour is -1 the method returns before changing any label or array,
        // so the layout's existing texts stay.
        if (nightConfig.startHour[0] == -1) {
            return;
        }

        night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
        night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));
        night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
        night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));
        night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
        night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));

        //初始化
        store_start_hour = nightConfig.startHour.clone();
        store_start_min = nightConfig.startMin.clone();
        store_end_hour = nightConfig.endHour.clone();
        store_end_min = nightConfig.endMin.clone();

        //初始化
        store_night_config.startHour = nightConfig.startHour.clone();
        store_night_config.startMin = nightConfig.startMin.clone();
        store_night_config.endHour = nightConfig.endHour.clone();
        store_night_config.endMin = nightConfig.endMin.clone();
    }

    /**
     * 初始化页面
     */
    private void initControl() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_name);
        tv_title.setText(getString(R.string.night_vision_schedule));

        mLayoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, attachToRoot has no effect, so the view is returned detached and then
        // becomes the popup's content.
        viewInflater = mLayoutInflater.inflate(R.layout.wheel_date_picker, null, true);

        //ViewGroup.LayoutParams.FILL_PARENT充满父窗口
        popWindow = new PopupWindow(viewInflater, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);
        popWindow.setAnimationStyle(R.style.AnimationFade);
        popWindow.setOutsideTouchable(true);

        // The popup buttons are outside the ButterKnife-bound layout, so they are wired to onClick
        // by hand.
        viewInflater.findViewById(R.id.tv_cancle).setOnClickListener(this);
        viewInflater.findViewById(R.id.tv_sure).setOnClickListener(this);

        // 时、分
        wv_hour = (WheelView) viewInflater.findViewById(R.id.hour_wv);
        // Hours run 0–23 with step 1, so the item index equals the hour. Minutes run 0–59 and are
        // shown two-digit.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
        wv_hour.setLabel("");
        wv_hour.setCyclic(false);

        wv_mins = (WheelView) viewInflater.findViewById(R.id.mins_wv);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);

        //添加wheel change监听
        wv_hour.addChangingListener(new OnWheelChangedListener() {
            // Both listeners replace the minute adapter with the same fixed 0–59 range, so the
            // minutes offered never depend on the chosen hour.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int total_size = 59;
                wv_mins.setAdapter(new NumericWheelAdapter(0, total_size, 1, "%02d"));
            }
        });
        //添加wheel change监听
        wv_mins.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int total_size = 59;
                wv_mins.setAdapter(new NumericWheelAdapter(0, total_size, 1, "%02d"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both loads are issued on every resume, so returning to this screen re-reads the device's
        // mode and schedule.
        getNightVisionMode();
        getNightVisionSchedule();
    }

    /**
     * 检查输入时间
     */
    private void setNightVisionConfig() {

        // Copies clones of the four store_* arrays into curr_night_config, so later picker edits
        // do not change the config being sent. A null array shows the failure message and returns
        // before anything is sent.
        if (curr_night_config != null) {

            if (store_start_hour == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            } else {
                curr_night_config.startHour = store_start_hour.clone();
            }

            if (store_start_min == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            } else {
                curr_night_config.startMin = store_start_min.clone();
            }

            if (store_end_hour == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            } else {
                curr_night_config.endHour = store_end_hour.clone();
            }

            if (store_end_min == null) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                return;
            } else {
                curr_night_config.endMin = store_end_min.clone();
            }

            // Sends only after all four arrays have been copied.
            showProgress();
            setNightVisionSchedule(curr_night_config);
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }
    }

    /**
     * 时间补0操作
     */
    private String AddZero(int s) {
        // Pads only one-character values: 5 gives "05" and 12 stays "12". A negative value such as
        // -1 is already two characters and is returned unchanged.
        if (String.valueOf(s).length() == 1)
            return "0" + s;
        return String.valueOf(s);
    }
}
