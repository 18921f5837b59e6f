/*
 * Lets the user edit a week of one schedule and send it to the camera. Two copies of the week are
 * kept: mScheduleDatas and mTableDatas hold what the camera last accepted, and the Tmp pair holds
 * what is being edited; each day exists both as a long mask and as an int array for ScheduleTable,
 * and every edit writes both. initControl loads the mask from the cached camera, rotates it to
 * Sunday first and fills all four copies. Tapping the table opens the editor, where
 * SchedulePeriodAdapter edits one day's periods and reports back through the ConfirmDialogView
 * methods. confirm rotates the Tmp masks back and sends them, and Tmp is copied into the committed
 * pair only when the camera answers with a result, while cancel copies the committed pair back
 * over Tmp.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.app.Dialog;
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

import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.AudioDetectConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import adapter.SchedulePeriodAdapter;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.ConfirmDialogView;
import app.ui.dialog.ConfigurableDialog;
import app.util.ConvertUtils;
import app.util.TimeUtils;

import model.PeriodItem;

/**
 * The weekly schedule of one of the camera's detections, as a table of half-hour periods per day.
 * "alertType" (an AlertCodes value) names the schedule: 0 motion, 1 sound, 2 temperature,
 * 3 humidity, 4 IO alarm, 5 human, 6 scheduled recording, 8 sleep, 12 humanoid tracking,
 * 13 sound alarm linkage. The camera is the one cached under "global_current_camera"; confirm sends
 * its config with the new schedule through EllaRaMethodImpl.
 */
public class AlertCycleActivity2 extends BaseActivity implements ScheduleTable.OnTableClickListener, View.OnClickListener,
        ConfirmDialogView {
    private static final String TAG = "AlertCycleActivity2";

    TextView mNavigateTitle;
    ScheduleTable mScheTab;
    TextView mTvCancel;
    TextView mTvConfirm;
    LinearLayout mLlScheduleTime;
    RelativeLayout mScheduleSelect;
    RadioButton mCbSun;
    RadioButton mCbMon;
    RadioButton mCbTue;
    RadioButton mCbWed;
    RadioButton mCbThu;
    RadioButton mCbFri;
    RadioButton mCbSat;
    TextView mAdd;
    ScrollView mSvScheduleTime;
    RadioGroup mScheduleDateGroup;

    private SchedulePeriodAdapter mPeroidAdapter;
    /**
     * Sunday-first day names from R.array.days, indexed like mScheduleDatasTmp and used for the
     * repeat text.
     */
    public String[] days;
    /** Sunday first, as shown; the device's arrays are Monday first. */
    private long[] mScheduleDatas;
    /**
     * The masks being edited; they reach mScheduleDatas only in sendSchedule's onResult.
     */
    private long[] mScheduleDatasTmp;
    /**
     * For each day (0 is Sunday), the [startH, startM, endH, endM, ...] array that ScheduleTable
     * draws; a null entry is a day with nothing set.
     */
    private SparseArray<int[]> mTableDatas;
    /**
     * SparseArray.clone is shallow, so these int arrays are shared with mTableDatas; edits must
     * put a new array rather than change an existing one in place.
     */
    private SparseArray<int[]> mTableDatasTmp;
    /**
     * Sunday-first ids of the day buttons; the position of an id is the day index used everywhere
     * else in this class.
     */
    private int[] mScheduleButtonIds;

    private Camera currCam;
    private short alertType;
    private final EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Falls back to AlertCodes.alertCode0 when no "alertType" extra is given.
        alertType = getIntent().getShortExtra("alertType", AlertCodes.alertCode0);
        setContentView(R.layout.activity_ipc_schedule);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void initControl() {
        days = getResources().getStringArray(R.array.days);
        mTableDatas = new SparseArray<>();
        mTableDatasTmp = new SparseArray<>();
        mScheduleButtonIds = new int[] { R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat };
        mNavigateTitle.setText(R.string.detection_schedule);
        mPeroidAdapter = new SchedulePeriodAdapter(this, mLlScheduleTime);
        mScheTab.setOnTableClickListener(this);
        // A missing camera or a schedule the camera has not reported falls back to an empty week,
        // with a fetch-failed message.
        long[] schedule = currCam == null ? null : loadSchedule();
        if (schedule == null) {
            schedule = new long[7];
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.dev_setting_get_data_fail);
            }
        }
        // mScheduleDatas gets a rotated copy, so edits made here never change the camera's own
        // array directly.
        mScheduleDatas = fromSrc(schedule);
        for (int i = 0; i < 7; i++) {
            mTableDatas.put(i, getPlanPerday(mScheduleDatas[i]));
        }
        // Tmp starts as a copy of the committed week.
        mScheduleDatasTmp = mScheduleDatas.clone();
        mTableDatasTmp = mTableDatas.clone();
        onDetecConfigChange(mScheduleDatas);
        // Picking a day in the editor points the period adapter at that day and refreshes its
        // repeat text.
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (checkedId == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
            }
        });
    }

    /** The device's schedule for alertType, or null when the camera has not reported it. */
    private long[] loadSchedule() {
        // Codes not listed here, such as 7, 9, 10, 11 or anything above 13, have no schedule and
        // yield null.
        switch (alertType) {
            case 0:
                // Returns the config's own array, not a copy.
                return currCam.getDetectConfig().getMotionDetectConfig() == null ? null : currCam.getDetectConfig().getMotionDetectConfig().schedule;
            case 1:
                return currCam.getDetectConfig().getAudioDetectConfig() == null ? null : currCam.getDetectConfig().getAudioDetectConfig().schedule;
            case 2:
                return currCam.getDetectConfig().getTempDetectConfig() == null ? null : currCam.getDetectConfig().getTempDetectConfig().schedule;
            case 3:
                return currCam.getDetectConfig().getHumidityDetectConfig() == null ? null : currCam.getDetectConfig().getHumidityDetectConfig().schedule;
            case 4:
                return currCam.getDetectConfig().getIoAlarmConfig() == null ? null : currCam.getDetectConfig().getIoAlarmConfig().schedule;
            case 5:
                return currCam.getDetectConfig().getHumanDetectConfig() == null ? null : currCam.getDetectConfig().getHumanDetectConfig().schedule;
            case 6:
                return currCam.getScheduleRecordConfig() == null ? null : currCam.getScheduleRecordConfig().schedule;
            case 8:
                return currCam.getScheduleSleepConfig() == null ? null : currCam.getScheduleSleepConfig().schedule;
            case 12:
                return currCam.getHumanTrackingRadarSchedule();
            case 13:
                // Code 13 uses the second schedule of the sound detection config,
                // sirenAlarmSchedule.
                return currCam.getDetectConfig().getAudioDetectConfig() == null ? null : currCam.getDetectConfig().getAudioDetectConfig().sirenAlarmSchedule;
            default:
                return null;
        }
    }

    /** Writes schedule into the camera's config for alertType and sends that config; false when there is none to send. */
    private boolean saveSchedule(long[] schedule, CommandCallback callback) {
        // Checking loadSchedule first means the config each case writes into exists, so the
        // assignments below never meet a null config. An unknown code or an unreported config
        // returns false without sending anything.
        if (loadSchedule() == null) {
            return false;
        }
        switch (alertType) {
            case 0:
                // The camera object's config is changed before the send, whatever the camera then
                // answers.
                currCam.getDetectConfig().getMotionDetectConfig().schedule = schedule;
                ellaRaMethod.setMotionDetectConfig(currCam, callback);
                return true;
            case 1:
                currCam.getDetectConfig().getAudioDetectConfig().schedule = schedule;
                ellaRaMethod.setAudioDetectConfig(currCam, callback);
                return true;
            case 2:
                currCam.getDetectConfig().getTempDetectConfig().schedule = schedule;
                ellaRaMethod.setTempAlarmConfig(currCam, callback);
                return true;
            case 3:
                currCam.getDetectConfig().getHumidityDetectConfig().schedule = schedule;
                ellaRaMethod.setHumidityAlarmConfig(currCam, callback);
                return true;
            case 4:
                currCam.getDetectConfig().getIoAlarmConfig().schedule = schedule;
                ellaRaMethod.setIOAlarmConfig(currCam, callback);
                return true;
            case 5:
                currCam.getDetectConfig().getHumanDetectConfig().schedule = schedule;
                ellaRaMethod.setHumanDetect(currCam, currCam.getDetectConfig().getHumanDetectConfig(), callback);
                return true;
            case 6:
                currCam.getScheduleRecordConfig().schedule = schedule;
                ellaRaMethod.setScheduleRecordConfig(currCam, callback);
                return true;
            case 8:
                currCam.getScheduleSleepConfig().schedule = schedule;
                ellaRaMethod.setSleepSchedule(currCam, currCam.getScheduleSleepConfig(), callback);
                return true;
            case 12:
                currCam.setHumanTrackingRadarSchedule(schedule);
                ellaRaMethod.setRadarSchedule(currCam.getHandlerNO(), schedule, callback);
                return true;
            case 13:
                AudioDetectConfig audio = currCam.getDetectConfig().getAudioDetectConfig();
                audio.sirenAlarmSchedule = schedule;
                ellaRaMethod.setAudioDetectConfig(currCam, callback);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onTableClick(ScheduleTable scheduleTable, int x) {
        // Only the first tap opens the editor; while it is open, further table taps are ignored.
        if (mScheduleSelect.getVisibility() == View.GONE) {
            mScheduleSelect.setVisibility(View.VISIBLE);
            mScheTab.setBackgroundColor(getResources().getColor(R.color.schedule_tab_disable));
            // Clearing first makes check fire onCheckedChanged even when day x was already
            // checked, so the adapter always moves to that day.
            mScheduleDateGroup.clearCheck();
            // x is the tapped day's index into mScheduleButtonIds, counted from Sunday.
            mScheduleDateGroup.check(mScheduleButtonIds[x]);
        }
    }

    @Override
    public void onAddEnable() {
        if (mAdd != null) {
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(R.drawable.schedule_add_nor);
        }
    }

    @Override
    public void onAddDisable() {
        if (mAdd != null) {
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(R.drawable.schedule_add_disable);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            // Before adding, the adapter is set to the day whose button is checked; with none
            // checked, it stays on its current day.
            for (int i = 0; i < mScheduleButtonIds.length; i++) {
                if (mScheduleDateGroup.getCheckedRadioButtonId() == mScheduleButtonIds[i]) {
                    mPeroidAdapter.selectDay(i);
                    setTvRepeat();
                }
            }
            mPeroidAdapter.addPeriod();
            // The new period is the last one, so that is the one set to 24 hours.
            mPeroidAdapter.set24Hours(mPeroidAdapter.getPeriodCount() - 1);
        } else if (id == R.id.tv_end_time_delete) {
            onClean();
        } else if (id == R.id.tv_end_time_save) {
            onDefault();
        } else if (id == R.id.tv_apply_cancel) {
            cancel();
        } else if (id == R.id.tv_apply_confirm) {
            confirm();
        } else if (id == R.id.back) {
            finish();
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        }
    }

    private void cancel() {
        // Closing the editor restores the navigation-bar colour of the current theme: 0 light, any
        // other value dark.
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        // Drops every edit: Tmp goes back to the committed week, and the table and the adapter are
        // redrawn from it.
        mTableDatasTmp = mTableDatas.clone();
        mScheduleDatasTmp = mScheduleDatas.clone();
        mScheTab.setSchedule(mTableDatasTmp);
        onAddEnable();
        mPeroidAdapter.applyBitmasks(mScheduleDatas);
    }

    private void confirm() {
        // An all-empty week is not sent; a tip dialog shows instead and the editor stays open.
        if (isScheduleNull(mScheduleDatasTmp)) {
            showScheduleNullTip();
            return;
        }
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        onAddEnable();
        // The editor closes before the answer comes; on failure the edits stay in Tmp and the
        // table keeps showing them.
        sendSchedule();
    }

    @Override
    public void onConfirm() {
        // The confirmed period is written to Tmp first, so the repeat text compares against the
        // new mask.
        scheduleData();
        setTvRepeat();
    }

    /** The committed copies change only after the camera accepts the schedule. */
    private void sendSchedule() {
        showProgress();
        // The Tmp week is rotated back to the device's Monday-first order before it is written and
        // sent; with no camera nothing is sent.
        boolean sent = currCam != null && saveSchedule(toSrc(mScheduleDatasTmp), new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                hideProgress("");
                mTableDatas = mTableDatasTmp.clone();
                mScheduleDatas = mScheduleDatasTmp.clone();
                // Both committed copies are taken from Tmp, and the table and adapter are redrawn
                // from the accepted week.
                onDetecConfigChange(mScheduleDatas);
            }

            @Override
            public void onComplete() {
                // onComplete and onProgress both count as a failed save here: each hides the
                // progress and shows the failure message, and neither touches the committed week.
                onSaveFailed();
            }

            @Override
            public void onProgress(Object obj, int errCode) {
                onSaveFailed();
            }
        });
        if (!sent) {
            // saveSchedule found no config for this alertType, or there was no camera, so nothing
            // was sent.
            onSaveFailed();
        }
    }

    private void onSaveFailed() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.zendevo_ring_bell_on_response_failed);
        }
    }

    /** A copy rotated right by one: the device's Monday-first week becomes Sunday first. */
    private long[] fromSrc(long[] src) {
        long[] dest = new long[7];
        for (int i = 0; i < 7 && i < src.length; i++) {
            // For example, src[0] (Monday) goes to dest[1] and src[6] (Sunday) to dest[0]; a
            // shorter src leaves the missing days at 0.
            dest[(i + 1) % 7] = src[i];
        }
        return dest;
    }

    /** Undoes fromSrc. */
    private long[] toSrc(long[] srcs) {
        long[] destins = new long[srcs.length];
        // Sunday at srcs[0] moves to the end and the others shift down by one, so
        // toSrc(fromSrc(a)) gives back a for any seven-day a.
        destins[srcs.length - 1] = srcs[0];
        for (int i = 0; i < srcs.length - 1; i++) {
            destins[i] = srcs[i + 1];
        }
        return destins;
    }

    /**
     * Also true for an empty array.
     */
    private boolean isScheduleNull(long[] datas) {
        for (long data : datas) {
            if (data != 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * A dialog with only a confirm button: the cancel button and the text field of the shared
     * layout are hidden, and it can be closed only with that button.
     */
    private void showScheduleNullTip() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.dialog_EtCancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.et_ipaddr).setVisibility(View.GONE);
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_tvConfirm);
        TextView msgTxt = (TextView) dialog.findViewById(R.id.dialog_tvMsg);
        textView.setText(R.string.iot_ring_bell_right_btn);
        msgTxt.setText(R.string.alarm_off_warning_signal);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** Shows the days whose periods equal the current day's. */
    private void setTvRepeat() {
        // index is the Sunday-first day the adapter is editing.
        int index = mPeroidAdapter.getCurrentPeriod().index;
        int repeat = 0;
        String repeatStr = "";
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            // Every day with the same non-zero mask counts, the current day included; if Sunday
            // and Wednesday hold the same mask, for example, the text names both. An empty current
            // day matches nothing.
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[index] && mScheduleDatasTmp[i] != 0) {
                repeatStr += days[i] + " ";
                repeat++;
            }
        }
        if (!TextUtils.isEmpty(repeatStr)) {
            // Every '.' is taken out of the joined names.
            repeatStr = repeatStr.replaceAll("\\.", "");
        }
        // A day that matches only itself shows no repeat text.
        mPeroidAdapter.setRepeatText(repeat == 1 ? "" : repeatStr);
    }

    private void copyDatas(boolean[] checked, int index) {
        // A day with nothing set has no table array, and nothing is copied from it.
        if (mTableDatasTmp.get(index) == null) {
            return;
        }
        long scheduleData = mScheduleDatasTmp[index];
        // One clone is put into every checked day, so those days share that single array, while
        // the current day keeps its own.
        int[] datas = mTableDatasTmp.get(index).clone();
        for (int i = 0; i < checked.length; i++) {
            // Days left unchecked keep their own periods, because copying never clears a day.
            if (i != index && checked[i]) {
                mScheduleDatasTmp[i] = scheduleData;
                mTableDatasTmp.put(i, datas);
            }
        }
        mScheTab.setSchedule(mTableDatasTmp);
    }

    /** Every day all day, sent at once. */
    private void onDefault() {
        // 00:00 to 24:00 in the table's [startH, startM, endH, endM] form; this single array is
        // shared by all seven days.
        int[] ints = new int[] { 0, 0, 24, 0 };
        for (int i = 0; i < 7; i++) {
            mTableDatasTmp.put(i, ints);
            // The same value as CruiseSettingsActivity.ALL_DAY; confirm then sends the full week
            // at once, without going through the editor.
            mScheduleDatasTmp[i] = 281474976710655L;
        }
        confirm();
    }

    /**
     * Empties the table, the adapter and Tmp but sends nothing; the committed week stays until
     * confirm.
     */
    public void onClean() {
        mScheTab.setSchedule(new SparseArray<int[]>());
        mPeroidAdapter.applyBitmasks(new long[7]);
        mScheduleDatasTmp = new long[7];
        for (int i = 0; i < 7; i++) {
            mTableDatasTmp.put(i, null);
        }
    }

    /**
     * The table always draws the Tmp arrays, whatever datas holds; only the adapter receives
     * datas.
     */
    private void onDetecConfigChange(long[] datas) {
        mScheTab.setSchedule(mTableDatasTmp);
        mScheTab.setVisibility(View.VISIBLE);
        mPeroidAdapter.applyBitmasks(datas);
    }

    @Override
    public void showRepeatDialog() {
        // index is the day being edited; its own box is always checked, because its mask equals
        // itself.
        final int index = mPeroidAdapter.getCurrentPeriod().index;
        final int[] checkboxIds = new int[] { R.id.checkBoxSunday_internal, R.id.checkBoxMonday_internal, R.id.checkBoxTuesday_internal,
                R.id.checkBoxWednesday_internal, R.id.checkBoxThursday_internal, R.id.checkBoxFriday_internal, R.id.checkBoxSature_internal };
        // The dialog is 320 dp wide, converted to pixels with the screen density.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.dialog_schedule_repeat).setSize(
                (int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            // Boxes start checked for each day whose mask equals this one, which includes every
            // empty day when this one is empty.
            dialog.setChecked(checkboxIds[i], mScheduleDatasTmp[i] == mScheduleDatasTmp[index]);
        }
        dialog.setOnClickListener(R.id.finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean[] checked = new boolean[7];
                for (int i = 0; i < 7; i++) {
                    checked[i] = dialog.isChecked(checkboxIds[i]);
                }
                // copyDatas updates the Tmp week and the table first, then the adapter copies its
                // periods to the same days.
                copyDatas(checked, index);
                mPeroidAdapter.copyToOtherDays(checked);
                setTvRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Writes the edited period of the current day into the temporary schedule. */
    public void scheduleData() {
        PeriodItem periodItem = mPeroidAdapter.getCurrentPeriod();
        // One entry per time string, with starts and ends alternating; an empty string stays 0.
        int[] minutes = new int[periodItem.times.size()];
        for (int i = 0; i < periodItem.times.size(); i++) {
            if (TextUtils.isEmpty(periodItem.times.get(i))) {
                continue;
            }
            minutes[i] = timeToMinutes(periodItem.times.get(i));
        }
        // Any pair whose start is at or after its end rejects the whole edit with a message and
        // leaves Tmp unchanged.
        if (!isValid(minutes)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.nvripc_schedule_detection_schedule_data);
            }
            return;
        }
        long scheduleData = transformLong(minutes);
        mScheduleDatasTmp[periodItem.index] = scheduleData;
        mTableDatasTmp.put(periodItem.index, getPlanPerday(scheduleData));
        mScheTab.setSchedule(mTableDatasTmp);
    }

    private int timeToMinutes(String time) {
        // SimpleDateFormat is lenient by default and would read "24:00" as hour 0 of the next day,
        // so the end of the day is handled before parsing.
        if (time.equals("24:00")) {
            return 24 * 60;
        }
        try {
            Date date = new SimpleDateFormat("HH:mm", Locale.US).parse(time);
            return date.getHours() * 60 + date.getMinutes();
        } catch (ParseException e) {
            // A string that does not parse counts as 0, the same as an empty one.
            return 0;
        }
    }

    /** A day's mask as [startH, startM, endH, endM, ...]. */
    private int[] getPlanPerday(long weekDayData) {
        // A null list from TimeUtils gives a null day, which ScheduleTable then receives as a day
        // with nothing set.
        ArrayList<String> times = TimeUtils.longToTimes(weekDayData);
        if (times == null) {
            return null;
        }
        // Two ints per time string: each start and end string splits on ':' into an hour and a
        // minute, so n strings give 2n ints.
        int[] ints = new int[times.size() << 1];
        int t = 0;
        for (int i = 0; i + 1 < times.size(); i += 2) {
            String[] start = times.get(i).split(":");
            String[] end = times.get(i + 1).split(":");
            ints[t++] = Integer.parseInt(start[0]);
            ints[t++] = Integer.parseInt(start[1]);
            ints[t++] = Integer.parseInt(end[0]);
            ints[t++] = Integer.parseInt(end[1]);
        }
        return ints;
    }

    /** Start/end minute pairs as a 48-bit mask, one bit a half hour, the latest half hour first in the bit string. */
    private long transformLong(int[] minu) {
        if (minu == null || minu.length == 0) {
            return 0L;
        }
        int[] minute = new int[minu.length];
        for (int i = 0; i < minu.length / 2; i++) {
            // Each pair becomes a range of positions counted from the string's left end, with 47
            // the first half hour of the day. Example: 09:15 to 10:45 is 555 and 645 minutes; the
            // end gives 47 - (21 - 1) = 27 and the start 47 - 18 = 29, so positions 27 to 29 are
            // set, covering 09:00 to 10:30. Minutes within a half hour are cut down to its start.
            minute[2 * i] = 47 - (minu[2 * i + 1] / 30 - 1);
            minute[2 * i + 1] = 47 - minu[2 * i] / 30;
        }
        StringBuilder bits = new StringBuilder();
        // A position is 1 when any range covers it. A pair whose end is 0 gives a range starting
        // at 48 and sets nothing, while 00:00 to 24:00 covers positions 0 to 47.
        for (int i = 0; i < 48; i++) {
            boolean flag = false;
            for (int j = 0; j < minu.length / 2; j++) {
                if (i >= minute[2 * j] && i <= minute[2 * j + 1]) {
                    flag = true;
                    break;
                }
            }
            bits.append(flag ? "1" : "0");
        }
        // binaryToLong receives the 48 characters with position 0 first.
        return ConvertUtils.binaryToLong(bits.toString());
    }

    private boolean isValid(int[] minu) {
        for (int i = 0; i < minu.length / 2; i++) {
            // A pair with either value 0 is not checked, which covers empty strings and periods
            // starting at midnight.
            if (minu[2 * i] <= 0 || minu[2 * i + 1] <= 0) {
                continue;
            }
            // Equal start and end fail as well.
            if (minu[2 * i] >= minu[2 * i + 1]) {
                return false;
            }
        }
        return true;
    }
}
