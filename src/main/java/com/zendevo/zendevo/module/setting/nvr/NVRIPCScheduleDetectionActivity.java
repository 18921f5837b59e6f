/*
 * Lets the user view and edit the weekly motion/PIR detection schedule of one NVR channel, then
 * push it back to the recorder through the SDK. Each day's schedule is a long holding a 48-slot
 * half-hour mask, and it is also kept as a per-day hour/minute array that the ScheduleTable draws.
 * The committed copies (mScheduleDatas, mTableDatas) hold the last loaded or saved state, while
 * the Tmp copies take the edits from the period adapter, the copy dialog and the clear and default
 * actions. Cancel rebuilds the Tmp copies from the committed ones, and only a successful save
 * copies Tmp back. Day arrays are rotated by fromSrc on load and by toSrc on save, so index 0 here
 * matches the Sunday button.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.NvrAccountModifier;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;

import app.ui.dialog.ConfigurableDialog;

import app.util.ConvertUtils;
import app.util.TimeUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adapter.SchedulePeriodAdapter;

import app.log.LogUtil;

import app.station.view.ConfirmDialogView;

import model.PeriodItem;

/**
 * Serves as the table-click listener and as the handler for the schedule callbacks it overrides.
 * Every edit goes to the working copies until confirm saves them.
 */
public class NVRIPCScheduleDetectionActivity extends BaseActivity implements ScheduleTable.OnTableClickListener, View.OnClickListener,
        ConfirmDialogView {
    private String TAG = "AlertCycleActivity2";

    @BindView(R.id.m_add) TextView mAdd;
    @BindView(R.id.ll_schedule_time) LinearLayout mLlScheduleTime;
    @BindView(R.id.m_sche_tab) ScheduleTable mScheTab;
    @BindView(R.id.navigate_title) TextView mNavigateTitle;
    @BindView(R.id.tv_cancel) TextView mTvCancel;
    @BindView(R.id.tv_confirm) TextView mTvConfirm;
    @BindView(R.id.schedule_select) RelativeLayout mScheduleSelect;
    @BindView(R.id.sv_schedule_time) ScrollView mSvScheduleTime;
    @BindView(R.id.schedule_date_group) RadioGroup mScheduleDateGroup;
    @BindView(R.id.cb_sun) RadioButton mCbSun;
    @BindView(R.id.cb_mon) RadioButton mCbMon;
    @BindView(R.id.cb_tue) RadioButton mCbTue;
    @BindView(R.id.cb_wed) RadioButton mCbWed;
    @BindView(R.id.cb_thu) RadioButton mCbThu;
    @BindView(R.id.cb_fri) RadioButton mCbFri;
    @BindView(R.id.cb_sat) RadioButton mCbSat;

    /**
     * 时间段适配器，用来管理时间段
     */
    private SchedulePeriodAdapter mPeroidAdapter;
    /**
     * 日期数组
     */
    public String[] days;
    /**
     * 排版日程数据
     */
    private long[] mScheduleDatas;
    /**
     * 排版日程数据临时变量
     */
    private long[] mScheduleDatasTmp;
    /**
     * 排版表格数据,key是当前日期,value是当天的时间段数据
     */
    private SparseArray<int[]> mTableDatas;
    /**
     * 排版表格数据临时变量,key是当前日期,value是当天的时间段数据
     */
    private SparseArray<int[]> mTableDatasTmp;

    /**排版日期按钮*/
    private int[] mScheduleButtonIds;

    /**NVR对象*/
    private NVR mNVR;
    /**NVR IPC对象*/
    private NVRIPCInfo nvripcInfo;

    /**
     * SDK object that sends the edited config to the device. It is created in initControl.
     */
    private NvrAccountModifier _fosNvrMethod;

    /**
     * Overwritten in initControl from the intent's current_channel extra, which gives -1 when the
     * extra is absent. It is used both to look up the IPC info and as the channel argument of the
     * save call.
     */
    private int mChannel = 1;

    @Override public void create() {
        setContentView(2131558568);
        // Views must be bound before initControl, which uses them at once.
        ButterKnife.bind(this);
        initControl();
    }

    @Override public void destroy() {

    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 初始化
     */
    private void initControl() {
        // Day labels, read by the same day index as the masks when setTvRepeat builds the repeat
        // text.
        days = getResources().getStringArray(2130903042);

        // The current NVR comes from the application cache. If it is missing, nvripcInfo stays
        // null, loading is skipped and a message is shown.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        // Starts as seven zero masks, so the load path still has an array when the device config
        // has no motion/PIR section.
        mScheduleDatas = new long[7];
        mTableDatas = new SparseArray<>();
        mTableDatasTmp = new SparseArray<>();
        // Position i here is the day index i used by every schedule array, so the radio group, the
        // table and the adapter agree.
        mScheduleButtonIds = new int[] { R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat };

        _fosNvrMethod = new FosNvrMethodImpl();

        mChannel = getIntent().getIntExtra("current_channel", -1);
        nvripcInfo = mNVR != null ? mNVR.getNVRIPCInfo(mChannel) : null;
        mNavigateTitle.setText(getResources().getString(2131952453));
        mPeroidAdapter = new SchedulePeriodAdapter(this, mLlScheduleTime);
        mScheTab.setOnTableClickListener(this);
        if (nvripcInfo != null)
            getDetecConfig();
        else {
            if (popwindow != null)
                popwindow.showMessage(ly_include, 2131952693);
        }
        // Checking a day button makes that day the adapter's current day and refreshes the repeat
        // text. clearCheck reports -1, which matches no button and is ignored.
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (checkedId == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
            }
        });
    }

    /**
     * Opens the editor only while it is hidden. x indexes mScheduleButtonIds, so 0 selects the
     * Sunday button.
     */
    @Override public void onTableClick(ScheduleTable scheduleTable, int x) {
        if (mScheduleSelect.getVisibility() == View.GONE) {
            mScheduleSelect.setVisibility(View.VISIBLE);
            mScheTab.setBackgroundColor(getResources().getColor(2131100990));
            Log.d(TAG, "mScheduleDateGroup onTableClick item=" + x);
            // Clearing first ensures a checked-change event even when the same day was already
            // checked, so the adapter always moves to the clicked day.
            mScheduleDateGroup.clearCheck();
            mScheduleDateGroup.check(mScheduleButtonIds[x]);
        }
    }

    @Override public void onAddEnable() {
        if (mAdd != null) {
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(2131234369);
        }
    }

    /**
     * Makes the add control unclickable and swaps its background. onAddEnable undoes this, and
     * cancel and confirm call it when the editor closes.
     */
    @Override public void onAddDisable() {
        if (mAdd != null) {
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(2131234368);
        }
    }

    @Override
    @OnClick({ R.id.tv_add, R.id.tv_delete, R.id.actbar_back, R.id.tv_edit, R.id.basicSetting_titleBar_cancel, R.id.basicSetting_titleBar_confirm }) public void onClick(
            View view) {
        switch (view.getId()) {
        case R.id.tv_add:
            // Syncs the adapter to the checked day before adding, so the new period belongs to
            // that day.
            for (int i = 0; i < mScheduleButtonIds.length; i++) {
                if (mScheduleDateGroup.getCheckedRadioButtonId() == mScheduleButtonIds[i]) {
                    mPeroidAdapter.selectDay(i);   //选择星期
                    setTvRepeat();
                }
            }
            // The new period is the last one, so set24Hours is applied at index count minus one.
            mPeroidAdapter.addPeriod();
            mPeroidAdapter.set24Hours(mPeroidAdapter.getPeriodCount() - 1);
            Log.d(TAG, "mScheduleDateGroup onClean checkedId:" + mScheduleDateGroup.getCheckedRadioButtonId());
            break;
        case R.id.tv_delete:
            onClean();
            break;
        case R.id.tv_edit:
            onDefault();
            break;
        case R.id.basicSetting_titleBar_cancel:
            cancel();
            break;
        case R.id.basicSetting_titleBar_confirm:
            confirm();
            break;
        case R.id.actbar_back:
            finish();
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            break;
        }
    }

    /**
     * 取消设置时间段
     */
    private void cancel() {
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? 2131100228 : 2131099823));
        // Discards unsaved edits by copying the committed state back into the working copies.
        // SparseArray.clone is shallow, so the per-day int arrays stay shared until an edit
        // replaces them.
        mTableDatasTmp = mTableDatas.clone();
        mScheduleDatasTmp = mScheduleDatas.clone();
        mScheTab.setSchedule(mTableDatasTmp);
        onAddEnable();
        // The adapter is also reset to the committed masks, so its periods match the table again.
        mPeroidAdapter.applyBitmasks(mScheduleDatas);
    }

    /**
     * 确认设置时间段
     */
    private void confirm() {
        // An all-zero working schedule is rejected before anything is hidden or sent.
        if (isScheduleNull(mScheduleDatasTmp)) {
            showScheduleNullTip();
            return;
        }
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? 2131100228 : 2131099823));
        onAddEnable();
        // The committed copies change only inside the save callback, after the device accepts the
        // schedule.
        setMotionDetectConfig();
    }

    @Override public void onConfirm() {
        // Writes the adapter's current period into the working copy for its day, then recomputes
        // which days share that mask.
        scheduleData();
        setTvRepeat();
    }

    /**
     * 获取侦测配置
     */
    private void getDetecConfig() {
        if (nvripcInfo != null) {
            if (nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() != null) {
                // Cloned so that the rotation below does not reorder the config object's own
                // array.
                mScheduleDatas = nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule.clone();
            } else {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131952693);
            }
            // Turns device order into UI order. For example, device element 6 moves to index 0
            // (the Sunday button) and device element 0 moves to index 1.
            fromSrc(mScheduleDatas);
            for (int i = 0; i < 7; i++) {
                // Each mask is expanded into hour/minute quadruples for the table, keyed 0 to 6.
                int ints[] = getPlanPerday(mScheduleDatas[i]);
                mTableDatas.put(i, ints);
            }
            mScheduleDatasTmp = mScheduleDatas.clone();
            mTableDatasTmp = mTableDatas.clone();
            onDetecConfigChange(mScheduleDatas);
        }

    }

    /**
     * 根据高位在前原则转低位在前（即数组整体向右移）
     */
    private void fromSrc(long[] src) {
        // Rotates the array right by one in place, so [a,b,c,d,e,f,g] becomes [g,a,b,c,d,e,f].
        // The array is not copied, so callers pass their own copy of the config schedule.
        // toSrc applies the inverse rotation.
        long tmp = src[src.length - 1];
        for (int i = src.length - 1; i > 0; i--) {
            src[i] = src[i - 1];
        }
        src[0] = tmp;
    }

    /**
     * 是否是为空
     */
    private boolean isScheduleNull(long[] mScheduleDatasTmp) {
        // Returns true only when every day's mask is zero. The first non-zero day ends the scan.
        boolean isNull = true;
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            LogUtil.logDebug(TAG, "mScheduleDatasTmp.length--" + i + "-->" + mScheduleDatasTmp[i]);
            if (mScheduleDatasTmp[i] != 0L) {
                isNull = false;
                break;
            }
        }
        return isNull;
    }

    /**显示日程为空提示框*/
    private void showScheduleNullTip() {
        // A one-button notice that cannot be cancelled with back. The shared layout's cancel
        // button and IP address field are hidden, and the confirm button only dismisses the
        // dialog.
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.dialog_EtCancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.et_ipaddr).setVisibility(View.GONE);
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_tvConfirm);
        TextView msgTxt = (TextView) dialog.findViewById(R.id.dialog_tvMsg);
        textView.setText(2131954289);
        msgTxt.setText(2131952071);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置重复提示
     */
    private void setTvRepeat() {
        // Collects the days whose non-zero mask equals the current day's. For example, if Monday
        // and Wednesday hold the same mask and Monday is current, both labels are listed.
        int index = mPeroidAdapter.getCurrentPeriod().index;
        Log.d(TAG, "setTvRepeat index=" + index);

        Log.d(TAG, "setTvRepeat index=" + new Gson().toJson(mScheduleDatasTmp));
        Log.d(TAG, "setTvRepeat data=" + new Gson().toJson(mScheduleDatas));
        int repeat = 0;
        String repeatStr = "";
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            // Zero masks never count, so an empty current day yields no repeat text.
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index] && mScheduleDatasTmp[i] != 0) {
                repeatStr += days[i] + " ";
                repeat++;
            }
        }

        if (!TextUtils.isEmpty(repeatStr)) {
            repeatStr = repeatStr.replaceAll("\\.", "");
        }
        // A count of one means only the current day itself matched, so the repeat text is cleared.
        if (repeat == 1) {
            mPeroidAdapter.setRepeatText("");
        } else {
            mPeroidAdapter.setRepeatText(repeatStr);
        }
    }

    /**
     * 复制数据
     */
    private void copyDatas(boolean[] checked, int index) {
        // Nothing is copied when the source day has no table entry.
        if (mTableDatasTmp.get(index) == null) {
            return;
        }

        long scheduleData = mScheduleDatasTmp[index];
        // A single clone of the source day's table data is stored under every target day, so those
        // days share one array.
        int datas[] = mTableDatasTmp.get(index).clone();
        for (int i = 0; i < checked.length; i++) {
            // The source day is skipped. Every other checked day receives the same mask and table
            // data.
            if (i != index && checked[i]) {
                mScheduleDatasTmp[i] = scheduleData;
                mTableDatasTmp.put(i, datas);
            }
        }
        mScheTab.setSchedule(mTableDatasTmp);
    }


    /**
     * 排版默认信息
     */
    private void onDefault() {
        // Sets each day to one period from 0:00 to 24:00, in getPlanPerday's start hour, start
        // minute, end hour, end minute layout. All days share this one array.
        int ints[] = new int[] { 0, 0, 24, 0 };
        // Loops over the keys present in the working table. After a load these are days 0 to 6,
        // and onClean keeps them by storing null.
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            mTableDatasTmp.put(i, ints);
            // 全天48个半小时段全部选中
            mScheduleDatasTmp[i] = 281474976710655L;
        }
        // Saves at once through confirm, which also closes the editor.
        confirm();
    }

    /**
     * 排版清除所有信息
     */
    public void onClean() {
        // Clears only the working copies and the display. The committed copies are untouched, so
        // cancel can still restore them, and nothing is sent until confirm.
        mScheTab.setSchedule(new SparseArray<int[]>());
        mPeroidAdapter.applyBitmasks(new long[7]);
        mScheduleDatasTmp = new long[7];
        LogUtil.logDebug(TAG, "mTableDatasTmp:" + mTableDatasTmp.toString());
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            // Storing null keeps the key in the SparseArray, so its size stays at the count that
            // onDefault loops over.
            mTableDatasTmp.put(i, null);
            mScheduleDatasTmp[i] = 0L;
        }
    }

    /**
     * 侦测配置变更
     */
    private void onDetecConfigChange(long[] datas) {
        mScheTab.setSchedule(mTableDatasTmp);
        mScheTab.setVisibility(View.VISIBLE);
        mPeroidAdapter.applyBitmasks(datas);
    }

    /**保存移动侦测日程配置*/
    private void setMotionDetectConfig() {
        // Refuses to save without an NVR, channel info, or a motion/PIR section to write into.
        if (mNVR == null || nvripcInfo == null || nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() == null) {
            popwindow.showMessage(ly_include, 2131954613);
            return;
        }

        showProgress();
        // Keeps the array currently in the config so it can be put back if the device rejects the
        // change.
        final long[] previousSchedule = nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule;
        // toSrc builds a new array in device order, so the config object does not alias the
        // working copy.
        nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule = toSrc(mScheduleDatasTmp);
        _fosNvrMethod.setMotionPirDetectConfig(mNVR.getSDKHandler(), mChannel, nvripcInfo, new NvrCallback2() {
            @Override public void onSuccess(Object obj) {
                hideProgress("");
                // Only here do the working copies become the committed state.
                mTableDatas = mTableDatasTmp.clone();
                mScheduleDatas = mScheduleDatasTmp.clone();
                onDetecConfigChange(mScheduleDatas);
            }

            @Override public void onFailure(Object obj, int errCode) {
                // Puts the previous array back, so the in-memory config does not keep a schedule
                // the device did not accept.
                nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule = previousSchedule;
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131954613);
            }

            @Override public void onError(Object obj, int errCode) {
                nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().schedule = previousSchedule;
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131954613);
            }
        });
    }

    private long[] toSrc(long[] srcs) {
        // Inverse of fromSrc: rotates left by one into a new array, so [a,b,c,d,e,f,g] becomes
        // [b,c,d,e,f,g,a]. Element 0, the Sunday button's day, goes to the last slot.
        long[] destins = new long[srcs.length];
        destins[srcs.length - 1] = srcs[0];
        for (int i = 0; i < srcs.length - 1; i++) {
            destins[i] = srcs[i + 1];
        }
        return destins;
    }

    /**
     * 选择日期
     */
    @Override public void showRepeatDialog() {
        // The dialog works on the adapter's current day. The index is captured for the click
        // handler.
        final int index = mPeroidAdapter.getCurrentPeriod().index;
        final int[] checkboxIds = new int[] { R.id.checkBoxSunday_internal, R.id.checkBoxMonday_internal, R.id.checkBoxTuesday_internal,
                R.id.checkBoxWednesday_internal, R.id.checkBoxThursday_internal, R.id.checkBoxFriday_internal, R.id.checkBoxSature_internal };

        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(2131558837).setSize(
                (int) (320 * getResources().getDisplayMetrics().density), -2).create();
        // Pre-checks every day whose mask equals the current day's, including the current day
        // itself. When the current day is empty, all other empty days are checked too.
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index]) {
                dialog.setChecked(checkboxIds[i], true);
            } else {
                dialog.setChecked(checkboxIds[i], false);
            }
        }
        dialog.setOnClickListener(R.id.finish, new View.OnClickListener() {
            @Override public void onClick(View v) {
                boolean[] checked = new boolean[7];
                // copyDatas runs after each box is read. The last pass sees all seven flags, and
                // earlier passes wrote the same values to the days already read.
                for (int i = 0; i < 7; i++) {
                    checked[i] = dialog.isChecked(checkboxIds[i]);
                    copyDatas(checked, index);
                }
                // The adapter gets the same copy, so its periods agree with the table.
                mPeroidAdapter.copyToOtherDays(checked);
                setTvRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 设置时间段
     */
    public void scheduleData() {
        // Converts the adapter's current period into a mask and table data for its day.
        PeriodItem periodItem = mPeroidAdapter.getCurrentPeriod();
        int ints1[] = new int[periodItem.times.size()];
        for (int i = 0; i < periodItem.times.size(); i++) {
            // Null or empty times are skipped, leaving 0 in their slot.
            if (periodItem.times.get(i) == null || TextUtils.isEmpty(periodItem.times.get(i))) {
                continue;
            }
            ints1[i] = timeToMinutes(periodItem.times.get(i));
        }
        // An invalid period shows a message and leaves the working copies unchanged.
        if (!isValid(ints1)) {
            if (popwindow != null)
                popwindow.showMessage(ly_include, 2131954856);
            return;
        }
        // The mask is expanded again, so the table shows the half-hour slots that were actually
        // set rather than the raw times.
        long scheduleData = transformLong(ints1);
        int[] ints = getPlanPerday(scheduleData);
        for (int i = 0; i < ints.length; i++) {
            LogUtil.logDebug("", "ints1[" + i + "]=" + ints[i]);
        }
        mScheduleDatasTmp[periodItem.index] = scheduleData;
        mTableDatasTmp.put(periodItem.index, ints);
        LogUtil.logDebug(TAG, "mScheTab mTableDatasTmp:" + mTableDatas.toString());
        mScheTab.setSchedule(mTableDatasTmp);
    }

    /**
     * 时间转换分钟
     *
     * @param time 时间
     */
    private int timeToMinutes(String time) {
        // 24:00 is handled first because a lenient HH:mm parse rolls it over to 00:00 of the next
        // day, which would give 0 instead of 1440.
        if (!TextUtils.isEmpty(time)) {
            if (time.equals("24:00")) {
                return 24 * 60;
            }
        } else {
            // An empty time gives 0, which isValid treats as unset.
            return 0;
        }

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Hours times sixty plus minutes, so 08:30 gives 510.
        return date.getHours() * 60 + date.getMinutes();
    }

    /**
     * 长整型日程转换为时间段数组
     */
    private int[] getPlanPerday(long weekDayData) {
        // Expands a day mask through TimeUtils.longToTimes into a flat int array. Each pair of
        // strings becomes start hour, start minute, end hour, end minute, so two periods yield
        // eight ints. A null list gives null.
        ArrayList<String> arrayList = TimeUtils.longToTimes(weekDayData);
        if (null != arrayList) {
            int size = arrayList.size() << 1;
            int t = 0;
            int ints[] = new int[size];
            // Reads at most 24 periods, that is 48 strings.
            for (int i = 0; i < 24; i++) {
                if ((arrayList.size() > (2 * i))) {
                    String arrt1[] = arrayList.get(2 * i).split(":");
                    String arrt2[] = arrayList.get(2 * i + 1).split(":");
                    ints[t++] = Integer.parseInt(arrt1[0]);
                    ints[t++] = Integer.parseInt(arrt1[1]);
                    ints[t++] = Integer.parseInt(arrt2[0]);
                    ints[t++] = Integer.parseInt(arrt2[1]);
                }
            }
            return ints;
        }
        return null;
    }

    /**
     * 转长整型
     *
     * @param minu 分钟
     */
    private long transformLong(int[] minu) {
        // Maps start/end minute pairs onto a 48-character bit string, one character per half hour
        // counted from the right end.
        if (minu == null || minu.length == 0)
            return 0L;
        int[] minute = new int[minu.length];
        for (int i1 = 0; i1 < minu.length / 2; i1++) {
            // A period covers slots start/30 through end/30 - 1, each mirrored as 47 - slot, so
            // the later slot gets the lower position. For example, 00:00-01:00 (0, 60) covers
            // positions 46 to 47, the last two characters.
            minute[2 * i1] = 47 - (minu[2 * i1 + 1] / 30 - 1);
            minute[2 * i1 + 1] = 47 - minu[2 * i1] / 30;
        }
        StringBuilder mStringBuilder = new StringBuilder();
        // A pair left at 0, 0 gives the range 48 to 47, which is empty, so unset periods mark
        // nothing. A trailing unpaired value is ignored.
        for (int i = 0; i < 48; i++) {
            boolean flag = false;
            for (int j = 0; j < minu.length / 2; j++) {
                if (i >= minute[2 * j] && i <= minute[2 * j + 1]) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                mStringBuilder.append("1");
            } else {
                mStringBuilder.append("0");
            }
        }
        return ConvertUtils.binaryToLong(mStringBuilder.toString());
    }

    /**
     * 检测有效
     */
    private boolean isValid(int[] minu) {

        // Pairs with a non-positive start or end are skipped, so unset periods and a 00:00 start
        // pass. Any other pair must start strictly before it ends, so 08:00-08:00 (480, 480)
        // fails.
        boolean isOk = true;
        for (int i = 0; i < minu.length / 2; i++) {
            if (minu[2 * i] <= 0 || minu[2 * i + 1] <= 0) continue;
            if (minu[2 * i] >= minu[2 * i + 1]) {
                isOk = false;
                break;
            }
        }
        return isOk;
    }
}
