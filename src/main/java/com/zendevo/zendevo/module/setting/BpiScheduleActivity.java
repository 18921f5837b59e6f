/*
 * Lets the user view and edit the weekly motion-detection schedule of one channel of the current
 * base station, then writes it back through the NVR SDK. Each day is kept in two forms: a long
 * whose 48 binary digits mark half-hour slots, and an int[] of hour/minute values that
 * ScheduleTable draws. Edits go only into the Tmp copies of both forms. confirm() sends the Tmp
 * masks and, on success, makes them the committed copies, while a failure or cancel() copies the
 * committed values back over Tmp. getDetecConfig() must load the config first; until then
 * mDetecConfig is null and confirm() shows a failure message.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.BaseStationApi;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import app.ui.dialog.ConfigurableDialog;

import app.util.TimeUtils;

import app.config.MotionConfigParser;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ellara.sdk.nvr.MotionDetectConfig1;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adapter.SchedulePeriodAdapter;
import model.PeriodItem;

import app.log.LogUtil;

import app.station.view.ConfirmDialogView;

import app.util.ConvertUtils;

/**
 * OnTableClickListener delivers taps on a day row through onTableClick, and the ConfirmDialogView
 * methods handle the period editor's add, confirm and repeat actions.
 */
public class BpiScheduleActivity extends BaseActivity implements View.OnClickListener,
        ScheduleTable.OnTableClickListener, ConfirmDialogView {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.schedule_table)
    ScheduleTable mScheTab;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_schedule_time)
    LinearLayout mLlScheduleTime;
    @BindView(R.id.schedule_select)
    RelativeLayout mScheduleSelect;
    @BindView(R.id.cb_sun)
    RadioButton mCbSun;
    @BindView(R.id.cb_mon)
    RadioButton mCbMon;
    @BindView(R.id.cb_tue)
    RadioButton mCbTue;
    @BindView(R.id.cb_wed)
    RadioButton mCbWed;
    @BindView(R.id.cb_thu)
    RadioButton mCbThu;
    @BindView(R.id.cb_fri)
    RadioButton mCbFri;
    @BindView(R.id.cb_sat)
    RadioButton mCbSat;
    @BindView(R.id.add)
    TextView mAdd;
    @BindView(R.id.tb_dectgect_enable)
    ToggleButton mTbDetectEnable;
    @BindView(R.id.sv_schedule_time)
    ScrollView mSvScheduleTime;
    @BindView(R.id.schedule_date_group)
    RadioGroup mScheduleDateGroup;

    /**
     * Committed masks, index 0 = Sunday to 6 = Saturday, matching mScheduleButtonIds; replaced
     * only after the device accepts a confirm().
     */
    private long[] mScheduleDatas;//每周的排程，每天一个long
    //key：星期几，value：时间点
    private SparseArray<int[]> mTableDatas;  //排程的数据
    /**
     * Working copy changed by scheduleData, copyDatas, onDefault and onClean; cancel() and a
     * failed confirm() overwrite it from the committed fields.
     */
    private SparseArray<int[]> mTableDatasTmp;// 临时修改数据
    /**
     * Stays null until the config loads or cancel() runs, which is why scheduleData checks it
     * before writing.
     */
    private long[] mScheduleDatasTmp;
    private int[] mScheduleButtonIds; //表示单选按钮的id

    private SchedulePeriodAdapter mPeroidAdapter;

    /**
     * Last config read from or accepted by the device; its sensitivity and alarmType are resent
     * unchanged by confirm() and destroy().
     */
    private MotionDetectConfig1 mDetecConfig;

    private BaseStation mBaseStation;
    private BaseStationApi mFosNVRMethod;
    /**
     * Channel index read from the "setting_bpi_channel" extra; -1 when the extra is absent, which
     * stops loading in init().
     */
    private int mChannelCount = -1;


    /**
     * Closes the edit panel and discards unsaved edits by recloning the committed data into Tmp,
     * then redraws the table and the period list from the committed masks.
     */
    private void cancel() {
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(
                getResources().getColor(
                        AppGlobals.appSetting.themeStyle == 0 ? R.color.scheduler_background : R.color.scheduler_background_night));

        mTableDatasTmp = mTableDatas.clone();
        mScheduleDatasTmp = mScheduleDatas.clone();

        mScheTab.setSchedule(mTableDatasTmp);
        onAddEnable();
        mPeroidAdapter.applyBitmasks(mScheduleDatas);
    }

    /**
     * Submits the Tmp masks together with the toggle's state; the panel is closed and the add
     * button re-enabled before the device answers.
     */
    private void confirm() {
        if (null != mDetecConfig) {
            showProgress();

            mScheduleSelect.setVisibility(View.GONE);

            mScheTab.setBackgroundColor(
                    getResources().getColor(
                            AppGlobals.appSetting.themeStyle == 0
                                    ? R.color.scheduler_background
                                    : R.color.scheduler_background_night));

            onAddEnable();

            // Held as a final local so the success callback stores the same flag that was sent,
            // even if the toggle changes while the request runs.
            final int isEnable = mTbDetectEnable.isChecked() ? 1 : 0;

            mFosNVRMethod.setMotionDetectConfig(
                    mBaseStation.getSDKHandler(),
                    mChannelCount,
                    mDetecConfig.sensitivity[0],
                    isEnable,
                    mScheduleDatasTmp,
                    mDetecConfig.alarmType,
                    mDetecConfig, new NvrCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hideProgress("");

                            // This stores a copy of the Tmp array, so later edits to
                            // mScheduleDatasTmp do not reach it.
                            mDetecConfig.schedules = mScheduleDatasTmp.clone();
                            mDetecConfig.isEnable = isEnable;

                            // The edits become the committed state only here, so a later cancel()
                            // returns to what the device now holds.
                            mTableDatas = mTableDatasTmp.clone();
                            mScheduleDatas = mScheduleDatasTmp.clone();

                            onDetecConfigChange(mDetecConfig.schedules);
                        }

                        @Override
                        public void onFailure(Object result, int errorCode) {
                            hideProgress(0);
                            //设置有问题则要恢复设置
                            mScheduleDatasTmp = mScheduleDatas.clone();
                            mTableDatasTmp = mTableDatas.clone();
                            onDetecConfigChange(mScheduleDatas);

                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.set_failed);
                            }
                        }

                        @Override
                        public void onError(Object result, int errorCode) {
                            // Errors are treated as failures, so both roll back the Tmp data and
                            // show the same message.
                            onFailure(result, errorCode);
                        }
                    }
            );
        } else {
            // Reached when the config never loaded, so there is nothing to send.
            popwindow.showMessage(ly_include, R.string.set_failed);
        }
    }

    /**
     * 重复弹窗确定之后，把当前天的时间复制到选中的其他天
     */
    private void copyDatas(boolean[] isWeeBitArray, int index) {
        // Copies the source day's mask and a clone of its table row into every other day flagged
        // in isWeeBitArray; the source day is skipped. Example: index 1 with flags for days 1, 3
        // and 5 gives days 3 and 5 Monday's schedule. All target days share the one cloned row
        // array.
        long value = mScheduleDatasTmp[index];
        int[] datas = mTableDatasTmp.get(index) == null ? null : mTableDatasTmp.get(index).clone();

        for (int i = 0; i < isWeeBitArray.length; i++) {
            if (i == index) {
                continue;
            }

            if (isWeeBitArray[i]) {
                mScheduleDatasTmp[i] = value;
                mTableDatasTmp.put(i, datas);
            }
        }
        mScheTab.setSchedule(mTableDatasTmp);
    }


    /**
     * 从sdk获取通道数据
     */
    private void getDetecConfig() {
        // Loads once: an existing config means the tables are already filled, so no second request
        // is sent.
        if (null != mDetecConfig) {
            return;
        }

        mFosNVRMethod.getChannelInfo(
                mBaseStation.getSDKHandler(),
                mChannelCount,
                /*动检配置*/
                new NvrCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        if (null == result) {
                            return;
                        }

                        // The result's string form is parsed; a null result or parse leaves the
                        // screen empty without any message.
                        MotionDetectConfig1 config = MotionConfigParser.parseConfig(result.toString());

                        if (null == config) {
                            return;
                        }

                        // The parsed config is also cached on the base station's per-channel info,
                        // indexed by mChannelCount.
                        mBaseStation.getBpiInfos()[mChannelCount].setDetecConfig(config);
                        mDetecConfig = config;

                        // Expects at least seven schedule entries, Sunday first; each becomes both
                        // a committed mask and a table row.
                        for (int j = 0; j < 7; j++) {
                            int[] datas = getPlanPerday(mDetecConfig.schedules[j]);
                            mTableDatas.put(j, datas);
                            mScheduleDatas[j] = mDetecConfig.schedules[j];
                        }

                        // Tmp starts equal to the committed data, giving the first edit its
                        // baseline.
                        mScheduleDatasTmp = mScheduleDatas.clone();
                        mTableDatasTmp = mTableDatas.clone();

                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onFailure(Object result, int errorCode) {

                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.get_info_failed);
                        }
                    }

                    // Unlike onFailure, an error here shows no message and leaves mDetecConfig
                    // null.
                    @Override
                    public void onError(Object result, int errorCode) {

                    }
                }
        );
    }


    //把每天的数据转化成24小时的整数数据
    private int[] getPlanPerday(long mScheduleData) {
        // The mask's periods come back as strings split on ':' into hour and minute, start then
        // end, and each start/end pair becomes four ints. Example: ["08:00", "12:30"] gives {8, 0,
        // 12, 30}. A null list returns null.
        ArrayList<String> datas = TimeUtils.getTimePeriods(mScheduleData);
        int[] ints = null;

        if (null != datas) {
            // Two ints per string, so the length is twice the string count.
            ints = new int[datas.size() << 1];

            for (int i = 0; i < 24; i++) {
                // String 2i is the start of period i and 2i+1 its end; ints 4i to 4i+3 receive
                // them, for at most 24 periods.
                if (datas.size() > (i << 1)) {
                    String[] sts = datas.get(i << 1).split(":");
                    String[] sts1 = datas.get((i << 1) + 1).split(":");

                    ints[i << 2] = Integer.parseInt(sts[0]);
                    ints[(i << 2) + 1] = Integer.parseInt(sts[1]);
                    ints[(i << 2) + 2] = Integer.parseInt(sts1[0]);
                    ints[(i << 2) + 3] = Integer.parseInt(sts1[1]);
                }
            }
        }

        return ints;
    }


    /**
     * Creates the data containers before getDetecConfig, whose callback fills them.
     */
    private void init() {
        mScheduleDatas = new long[7];
        mTableDatas = new SparseArray<>();
        mTableDatasTmp = new SparseArray<>();
        // This order fixes the day index used throughout: 0 is Sunday, 6 is Saturday.
        mScheduleButtonIds = new int[]{
                R.id.cb_sun,
                R.id.cb_mon,
                R.id.cb_tue,
                R.id.cb_wed,
                R.id.cb_thu,
                R.id.cb_fri,
                R.id.cb_sat,
        };

        mFosNVRMethod = new NvrMethodImpl();

        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1) ;

        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        // Without a channel index or a cached station no request is made and only an error message
        // shows.
        if (mChannelCount < 0 || mBaseStation == null) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.get_info_failed);
            }
        } else {
            getDetecConfig();
        }

        mNavigateTitle.setText(getResources().getString(R.string.schedule));

        mPeroidAdapter = new SchedulePeriodAdapter(this, mLlScheduleTime);
        mScheTab.setOnTableClickListener(this);

        // Maps the checked day button back to its index and tells the period adapter which day is
        // being edited.
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (checkedId == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                    }
                }
            }
        });
    }


    /**
     * Reads ints as (start, end) minute pairs and rejects a pair whose start is not before its
     * end. A zero on either side skips the check, so an empty field or a 00:00 start passes.
     * Example: {600, 540} fails; {0, 540} passes.
     */
    private boolean isValid(int[] ints) {
        for (int i = 0; i < (ints.length / 2); i++) {
            int startPos = 2 * i;
            int endPos = 2 * i + 1;

            if (ints[startPos] > 0 && ints[endPos] > 0) {
                if (ints[startPos] >= ints[endPos]) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Sets every loaded day to the whole day (00:00 to 24:00) and saves at once.
     */
    private void onDefault() {
        int[] datas = new int[]{0, 0, 24, 0};
        // Loops over the entries present; before a config loads the map is empty, so nothing
        // changes and confirm() shows a failure.
        for (int index = 0; index < mTableDatasTmp.size(); index++) {
            mTableDatasTmp.put(index, datas);
            // This value has its low 48 bits set, one bit per half-hour slot.
            mScheduleDatasTmp[index] = 281474976710655l;  //全选中的状态
        }
        confirm();
    }


    /**
     * Redraws the screen from the Tmp table rows and the config's enable flag, while the period
     * list gets the masks passed in.
     */
    private void onDetecConfigChange(long[] schedules) {
        if (null == mDetecConfig || mDetecConfig.schedules == null) {
            return;
        }

        mScheTab.setSchedule(mTableDatasTmp); //具体选中的哪天哪个点显示
        mTbDetectEnable.setChecked(mDetecConfig.isEnable == 1); //按钮开关切换
        mScheTab.setDectedEnable(mDetecConfig.isEnable == 1);
        // For non-negative masks the total is zero only when every day is empty.
        if (mDetecConfig.isEnable == 0 && getTotal(mDetecConfig.schedules) == 0) {
            mScheTab.setVisibility(View.GONE); //未开启且没有排程时隐藏表格
        } else {
            mScheTab.setVisibility(View.VISIBLE);
        }

        mPeroidAdapter.applyBitmasks(schedules);
    }


    /**
     * Turns "HH:mm" into minutes since midnight; empty or null input gives 0. Example: "08:30"
     * gives 8 * 60 + 30 = 510.
     */
    private int timeToMinutes(String time) {
        int res = 0;

        if (!TextUtils.isEmpty(time)) {
            // Handled before parsing, because "24:00" parsed as a clock time becomes hour 0 of the
            // next day and would lose the end-of-day value 1440.
            if (time.equals("24:00")) {
                res = 24 * 60;
            } else {
                DateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                Date d = null;

                try {
                    d = format.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);

                int h = d.getHours();
                int m = d.getMinutes();

                res = h * 60 + m;
            }
        }

        return res;
    }


    /**
     * Three-period form of transformLong(int[]): the arguments are minutes in (start, end) pairs,
     * and a pair of zeros sets no slot.
     */
    private long transformLong(int time1, int time2, int time3, int time4, int time5, int time6) {
        // Each period covers slots start/30 through end/30 − 1; the "− 1" leaves out the slot that
        // begins at the end time.
        int start1 = (time2 / 30) - 1;
        int end1 = (time1 / 30);
        int start2 = (time4 / 30) - 1;
        int end2 = (time3 / 30);
        int start3 = (time6 / 30) - 1;
        int end3 = (time5 / 30);
        //48位按倒序计算下标
        start1 = 47 - start1;
        end1 = 47 - end1;
        start2 = 47 - start2;
        end2 = 47 - end2;
        start3 = 47 - start3;
        end3 = 47 - end3;

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < 48; i++) {
            if ((i >= start1) && (i <= end1)) {
                builder.append("1");
            } else if ((i >= start2) && (i <= end2)) {
                builder.append("1");
            } else if ((i >= start3) && (i <= end3)) {
                builder.append("1");
            } else {
                builder.append("0");
            }
        }

        return ConvertUtils.binaryToLong(builder.toString());
    }

    /**
     * Sums the masks; both callers compare the sum with zero to test for "no schedule at all". A
     * null array counts as zero.
     */
    public long getTotal(long[] arr) {
        if (arr == null) {
            return 0;
        }

        long result = 0;

        for (long ii : arr) {
            result += ii;
        }

        return result;
    }


    /**
     * Makes the add button inert and gives it the disabled background; does nothing if mAdd is
     * null.
     */
    @Override
    public void onAddDisable() {
        if (mAdd != null) {
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(R.drawable.background_rect_addschedule);
        }
    }

    /**
     * Reverse of onAddDisable; cancel() and confirm() call it when the edit panel closes.
     */
    @Override
    public void onAddEnable() {
        if (mAdd != null) {
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(R.drawable.background_rect_addschedule_able);
        }
    }

    @Override
    public void onConfirm() {
        //添加排程
        scheduleData();
    }


    @Override
    public void showRepeatDialog() {
        // The current period's day is the copy source and starts checked in the dialog.
        final int selected = mPeroidAdapter.getCurrentPeriod().index;
        final int[] ids = {
                R.id.schedule_sun,
                R.id.schedule_mon,
                R.id.schedule_tue,
                R.id.schedule_wed,
                R.id.schedule_thu,
                R.id.schedule_fri,
                R.id.schedule_sat,
        };

        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(R.layout.dlg_schedule_repeat)
                .setSize(
                        (int) (320 * getResources().getDisplayMetrics().density),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).create();

        dialog.setChecked(ids[selected], true);
        dialog.setOnClickListener(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean[] isweeks = new boolean[7];

                // copyDatas runs on every pass with the flags filled so far; the source data never
                // changes, so the final pass, which sees all seven flags, gives the same result as
                // one call.
                for (int index = 0; index < 7; index++) {
                    isweeks[index] = dialog.isChecked(ids[index]);
                    copyDatas(isweeks, selected);
                }

                // Hands the adapter the same flags after the data has been copied.
                mPeroidAdapter.copyToOtherDays(isweeks);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void create() {
        setContentView(R.layout.activity_bpi_schedule);
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void destroy() {
        // Sends a disable only when the committed config has no slot at all but the toggle is on.
        // The call has no callback, so its result is ignored, and edits left in Tmp are not sent.
        if (mBaseStation != null && mChannelCount >= 0) {
            //如果离开这个页面时，检测时间置为空，但是是开，则自动关闭
            if (null != mDetecConfig && getTotal(mDetecConfig.schedules) == 0 && mTbDetectEnable.isChecked()) {
                mFosNVRMethod.setMotionDetectConfig(
                        mBaseStation.getSDKHandler(),
                        mChannelCount,
                        mDetecConfig.sensitivity[0],
                        0,
                        mDetecConfig.schedules,
                        mDetecConfig.alarmType,
                        mDetecConfig, null);
            }
        }
    }

    @Override
    @OnClick({
            R.id.back,
            R.id.clean,
            R.id.defult,
            R.id.tv_cancel,
            R.id.tv_confirm,
            R.id.add,
            R.id.tb_dectgect_enable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                //添加退出动画
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.clean:
                onClean();
                break;

            case R.id.defult:
                onDefault();
                break;

            case R.id.tv_cancel:
                cancel();
                break;

            case R.id.tv_confirm:
                confirm();
                break;

            case R.id.add:
                mPeroidAdapter.addPeriod();
                break;

            // The toggle has already changed state when this runs; confirm() reads it and also
            // submits any pending Tmp edits.
            case R.id.tb_dectgect_enable:
                mScheTab.setDectedEnable(mTbDetectEnable.isChecked());
                confirm();
                break;

            default:
                break;
        }
    }


    @Override
    public void onTableClick(ScheduleTable table, int index) {
        // Opens the edit panel for the tapped day only when it is closed; checking the radio
        // button fires the group listener, which selects that day in the adapter.
        if (mScheduleSelect.getVisibility() == View.GONE) {
            mScheduleSelect.setVisibility(View.VISIBLE);
            mScheTab.setBackgroundColor(getResources().getColor(R.color.scheduler_add));
            mScheduleDateGroup.check(mScheduleButtonIds[index]);
        }
    }

    /**
     * 添加排程
     */
    public void scheduleData() {
        // Converts each of the current period's time strings to minutes (empty ones stay 0) and
        // validates the pairs. It then builds a 48-slot mask, turns it back into table rows and
        // stores both in Tmp only; nothing is sent before confirm().
        PeriodItem item = mPeroidAdapter.getCurrentPeriod();
        int[] ints = new int[item.times.size()];

        for (int pos = 0; pos < item.times.size(); pos++) {
            if (item.times.get(pos) != null && !TextUtils.isEmpty(item.times.get(pos))) {
                ints[pos] = timeToMinutes(item.times.get(pos));
            }
        }

        if (!isValid(ints)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.invalid_time);
            }
            return;
        }

        long default1 = transformLong(ints); //计算时间
        // The rows are rebuilt from the mask, so the table shows exactly what will be sent.
        int[] tqs = getPlanPerday(default1);

        for (int i = 0; i < tqs.length; i++) {
            LogUtil.logDebug("", "ints1[" + i + "]=" + tqs[i]);
        }

        // Before a config loads there is no working mask array, so the edit is dropped.
        if (mScheduleDatasTmp == null) {
            return;
        }

        mScheduleDatasTmp[item.index] = default1;
        mTableDatasTmp.put(item.index, tqs);
        mScheTab.setSchedule(mTableDatasTmp);
    }

    public void onClean() {
        // Empties every loaded day (null row, zero mask) and saves at once; with the toggle still
        // on, destroy() later sends a disable.
        for (int index = 0; index < mTableDatasTmp.size(); index++) {
            mTableDatasTmp.put(index, null);
            mScheduleDatasTmp[index] = 0l;
        }
        confirm();
    }

    private long transformLong(int[] ints) {
        // Converts (start, end) minute pairs into a 48-character slot string, one character per
        // half hour, with slot 47 (23:30–24:00) first and slot 0 (00:00–00:30) last. Example:
        // 08:00–12:30 is (480, 750), so slots 16 to 24 are covered and characters 23 to 31 are set
        // to 1. A (0, 0) pair maps to the empty range 48..47, and 00:00–24:00 maps to 0..47, every
        // character.
        if (ints == null || ints.length == 0) {
            return 0;
        }

        int[] fromTos = new int[ints.length];
        int y;
        int m;

        for (int x = 0; x < (ints.length / 2); x++) {
            y = 2 * x;
            m = 2 * x + 1;

            // start is the last slot covered and end the first; reversing both with 47 − x puts
            // them in ascending character order.
            int start = (ints[m] / 30) - 1;
            int end = (ints[y] / 30);

            fromTos[y] = 47 - start;
            fromTos[m] = 47 - end;
        }

        StringBuilder builder = new StringBuilder();

        // A character is 1 if any pair's range contains it; the first match ends the inner scan.
        for (int i = 0; i < 48; i++) {
            boolean hadPrev = false;

            for (int pos = 0; pos < (ints.length / 2); pos++) {
                int start = 2 * pos;
                int end = 2 * pos + 1;

                if (i >= fromTos[start] && i <= fromTos[end]) {
                    builder.append("1");
                    hadPrev = true;
                    break;
                }
            }

            if (!hadPrev) {
                builder.append("0");
            }
        }

        return ConvertUtils.binaryToLong(builder.toString());
    }
}
