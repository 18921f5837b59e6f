/*
 * Shows and edits the weekly motion-detection schedule of the NVR found in the application cache,
 * then sends it back to the device. Each of the seven days is kept in two forms: a long whose bits
 * mark active half-hour slots, and an int array of start/end hour-minute quadruples that
 * ScheduleTable draws. Arrays read from the config are rotated one place right on load (fromSrc)
 * and one place left on save (toSrc), so UI index 0 matches the Sunday button. All edits go into
 * the Tmp copies. Cancel rebuilds them from the committed copies, and the committed copies are
 * replaced only after the device call reports success.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.CameraCommands;
import app.sdk.FosNvrMethodImpl;
import app.sdk.EllaRaMethodImpl;
import app.sdk.NvrCallback2;

import app.ui.dialog.ConfigurableDialog;

import app.util.TimeUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adapter.SchedulePeriodAdapter;

import app.log.LogUtil;

import app.station.view.ConfirmDialogView;

import app.util.ConvertUtils;

import model.PeriodItem;

/**
 * Implements ScheduleTable.OnTableClickListener so a tap on a day row opens the day editor, and
 * ConfirmDialogView so the period adapter can call back into onConfirm, showRepeatDialog and the
 * add-button toggles.
 */
public class NVRScheduleDetectionActivity extends BaseActivity implements View.OnClickListener, ScheduleTable.OnTableClickListener, ConfirmDialogView {
    private String TAG = "AlertCycleActivity2";
    @BindView(R.id.tv_navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.schedule_time)
    ScheduleTable mScheTab;
    @BindView(R.id.rl_schedule_select_time)
    RelativeLayout mScheduleSelect;
    @BindView(R.id.ll_schedule_time)
    LinearLayout mLlScheduleTime;
    @BindView(R.id.tv_add)
    TextView mAdd;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.cb_mon)
    RadioButton mCbMon;
    @BindView(R.id.cb_tue)
    RadioButton mCbTue;
    @BindView(R.id.cb_thu)
    RadioButton mCbThu;
    @BindView(R.id.cb_fri)
    RadioButton mCbFri;
    @BindView(R.id.cb_sat)
    RadioButton mCbSat;
    @BindView(R.id.cb_sun)
    RadioButton mCbSun;
    @BindView(R.id.cb_wed)
    RadioButton mCbWed;
    @BindView(R.id.schedule_date_group)
    RadioGroup mScheduleDateGroup;
    @BindView(R.id.sv_schedule_time)
    ScrollView mSvScheduleTime;


    private SchedulePeriodAdapter mPeroidAdapter;

    public String[] days;
    /**
     * Radio button ids in UI day order, index 0 being Sunday; a checked id is turned into a day
     * index by a linear search in this array.
     */
    private int[] mScheduleButtonIds;


    /**
     * Committed per-day half-hour masks in UI order, matching what the device last accepted or
     * what was loaded.
     */
    private long[] mScheduleDatas;
    /**
     * Committed table rows keyed by day index 0..6, each value a flat array of start hour, start
     * minute, end hour, end minute per period.
     */
    private SparseArray<int[]> mTableDatas;
    /**
     * Edit-in-progress copies of the committed table rows and masks; every editing action writes
     * here, and they become the committed copies only in the success callbacks of
     * setMotionDetectConfig.
     */
    private SparseArray<int[]> mTableDatasTmp;
    private long[] mScheduleDatasTmp;
    private NVR mNVR;
    private CameraCommands mEllaRaMethod;

    private void initControl() {
        days = this.getResources().getStringArray(R.array.days);
        // The NVR is read from the shared application cache rather than passed in, so it may be
        // null; getDetecConfig and the later save both depend on it.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr",false);
        mScheduleDatas = new long[7];
        mTableDatas = new SparseArray<>();
        mTableDatasTmp = new SparseArray<>();
        mScheduleButtonIds = new int[]{
                R.id.cb_sun
                , R.id.cb_mon
                , R.id.cb_tue
                , R.id.cb_wed
                , R.id.cb_thu
                , R.id.cb_fri
                , R.id.cb_sat};

        mEllaRaMethod = new EllaRaMethodImpl();

        mNavigateTitle.setText(getResources().getString(R.string.nvr_recorde_cycle));
        mPeroidAdapter = new SchedulePeriodAdapter(this, mLlScheduleTime);

        mScheTab.setOnTableClickListener(this);
        if (mNVR != null) {
            getDetecConfig();
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.p2p_session_get_failed);
            }
        }
        // Selecting a day radio button points the period adapter at that day and refreshes the
        // list of days that share its schedule.
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                for (int j = 0; j < mScheduleButtonIds.length; j++) {
                    if (i == mScheduleButtonIds[j]) {
                        mPeroidAdapter.selectDay(j);
                        setTvRepeat();
                    }
                }
            }
        });
    }

    private void getDetecConfig() {
        if (mNVR.getMotionDetectConfig() != null) {
            // This is a copy of the config's array, so the in-place rotation below leaves the
            // array the config holds untouched. When there is no config, the zeroed array from
            // initControl is used instead.
            mScheduleDatas = mNVR.getMotionDetectConfig().schedule.clone();
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.p2p_session_get_failed);
            }
        }
        fromSrc(mScheduleDatas);

        for (int i = 0; i < 7; i++) {

            // Turns each day's mask into table rows; a day whose mask yields no ranges may store
            // null here.
            int[] ints = getPlanPerday(mScheduleDatas[i]);
            mTableDatas.put(i, ints);
        }

        // Tmp copies start equal to the committed data, so an untouched editor sends back exactly
        // what was loaded.
        mScheduleDatasTmp = mScheduleDatas.clone();
        mTableDatasTmp = mTableDatas.clone();
        onDetecConfigChange(mScheduleDatas);
    }

    /**
     * Converts one day's mask into table rows using the ordered "HH:mm" strings from
     * TimeUtils.toTimeRanges, taken two at a time as start and end. Each pair fills four ints at
     * base 4*i, so the array length is twice the string count. For example ["08:00", "12:30"]
     * gives [8, 0, 12, 30]. It returns null when the list is null, and at most 24 ranges are read.
     */
    private int[] getPlanPerday(long data) {
        int[] ints = null;
        ArrayList<String> strings = TimeUtils.toTimeRanges(data);
        if (strings != null) {
            ints = new int[strings.size() << 1];
            for (int i = 0; i < 24; i++) {
                if (strings.size() > i << 1) {

                    String[] start = strings.get(i << 1).split(":");
                    String[] end = strings.get((i <<1)+1).split(":");
                    int base = i << 2;
                    ints[base] = Integer.parseInt(start[0]);
                    ints[base + 1] = Integer.parseInt(start[1]);

                    ints[base + 2] = Integer.parseInt(end[0]);
                    ints[base + 3] = Integer.parseInt(end[1]);
                }
            }
        }
        return ints;
    }

    // Moves the last entry to the front, shifting the others back by one.
    private void fromSrc(long[] strings) {
        // Example: [a, b, c, d, e, f, g] becomes [g, a, b, c, d, e, f]; the array is changed in
        // place, and index 0 is what mScheduleButtonIds treats as Sunday.
        long h = strings[strings.length - 1];
        for (int i = strings.length - 1; i > 0; i--) {
            strings[i] = strings[i - 1];
        }
        strings[0] = h;
    }

    /**
     * The table is always drawn from mTableDatasTmp whatever array is passed, while the adapter's
     * period list is rebuilt from the given masks.
     */
    private void onDetecConfigChange(long[] schedulDatas) {
        mScheTab.setSchedule(mTableDatasTmp);
        mScheTab.setVisibility(View.VISIBLE);
        mPeroidAdapter.applyBitmasks(schedulDatas);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_setting_schedule_detection);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick(value = {
            R.id.back
            , R.id.tv_schedule_time_add
            , R.id.cancel
            , R.id.confirm
            , R.id.tv_schedule_option_one
            , R.id.tv_schedule_option_two})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_schedule_time_add:
                // Before adding a period, the adapter is pointed at whichever day button is
                // checked, so the new period belongs to that day.
                for (int i = 0; i < mScheduleButtonIds.length; i++) {
                    if (mScheduleDateGroup.getCheckedRadioButtonId() == mScheduleButtonIds[i]) {
                        mPeroidAdapter.selectDay(i);
                        setTvRepeat();
                    }
                }
                mPeroidAdapter.addPeriod();
                // The newly added period is the last one, so its index is count minus one; it
                // starts out as a full 24-hour period.
                mPeroidAdapter.set24Hours(mPeroidAdapter.getPeriodCount() - 1);
                Log.d(TAG, "mScheduleDateGroup onClean checkedId:" + mScheduleDateGroup.getCheckedRadioButtonId());
                break;

            case R.id.back:
                finish();
                overridePendingTransition(R.anim.anim_in_left_to_right, R.anim.anim_out_right_to_left);
                break;
            case R.id.cancel:
                cancel();
                break;
            case R.id.confirm:
                confirm();

                break;
            case R.id.tv_schedule_option_one:
                onDefault();
                break;
            case R.id.tv_schedule_option_two:
                onClean();
                break;
        }
    }


    /**
     * Discards pending edits: the Tmp copies are rebuilt from the committed data, the table and
     * period list are redrawn from it, and the editor panel is hidden. Theme 0 selects the black
     * background; any other value selects white.
     */
    private void cancel() {
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0
                ? R.color.mainbg_black
                : R.color.mainbg_white));
        mTableDatasTmp = mTableDatas.clone();
        mScheduleDatasTmp = mScheduleDatas.clone();
        mScheTab.setSchedule(mTableDatasTmp);
        onAddEnable();
        mPeroidAdapter.applyBitmasks(mScheduleDatas);

    }

    /**
     * Saving is refused when every day is empty: a tip dialog is shown and the editor panel stays
     * open with its edits intact.
     */
    private void confirm() {
        if (isScheduleNull(mScheduleDatasTmp)) {
            showScheduleNullTip();
            return;
        }
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0
                ? R.color.mainbg_black
                : R.color.mainbg_white));
        onAddEnable();
        setMotionDetectConfig();
    }

    /**
     * Returns true only when every entry is zero, and also for an empty array; the first nonzero
     * entry ends the scan.
     */
    private boolean isScheduleNull(long[] longs) {
        for (int i = 0; i < longs.length; i++) {
            LogUtil.logDebug(TAG, "mScheduleDatasTmp.length" + "--" + i + "-->" + longs[i]);
            if (0 != longs[i]) {
                return false;
            }
        }
        return true;
    }


    /**
     * Fills every day with the full-day period and sends it at once. The row {0, 0, 24, 0} means
     * 00:00 to 24:00, and 0xFFFFFFFFFFFF has its low 48 bits set, one per half-hour slot, which is
     * what transformLong gives for 0 to 1440 minutes. The loop covers the keys in mTableDatasTmp,
     * which is seven once getDetecConfig has run.
     */
    private void onDefault() {
        int[] ints = new int[]{0, 0, 24, 0};
        for (int i = 0; i < mTableDatasTmp.size(); i++) {
            mTableDatasTmp.put(i, ints);
            mScheduleDatasTmp[i] = 0xFFFFFFFFFFFFL;
        }
        confirm();
    }

    /**
     * Opens the day editor only when it is hidden. clearCheck comes before check because
     * RadioGroup does not fire its listener when the same id is checked again, so the listener
     * always selects the tapped day. record is used directly as an index into mScheduleButtonIds,
     * so it has to be 0..6.
     */
    @Override
    public void onTableClick(ScheduleTable table, int record) {
        if (mScheduleSelect.getVisibility() == View.GONE) {

            mScheduleSelect.setVisibility(View.VISIBLE);

            mScheTab.setBackgroundColor(getResources().getColor(R.color.scheduletable_text_bg));
            Log.d(TAG, "mScheduleDateGroup onTableClick item=" + record);
            mScheduleDateGroup.clearCheck();
            mScheduleDateGroup.check(mScheduleButtonIds[record]);
        }
    }

    /**
     * Clears the pending schedule for all days without sending anything; only confirm sends it.
     */
    public void onClean() {
        mScheTab.setSchedule(new SparseArray<int[]>());
        mPeroidAdapter.applyBitmasks(new long[7]);
        mScheduleDatasTmp = new long[7];
        LogUtil.logDebug(TAG, "mTableDatasTmp:" + mTableDatasTmp.toString());
        // Storing null instead of removing keeps all seven keys, so size() stays 7 and the loop in
        // onDefault still reaches every day. copyDatas skips a day whose row is null.
        for (int j = 0; j < mTableDatasTmp.size(); j++) {
            mTableDatasTmp.put(j, null);
            mScheduleDatasTmp[j] = 0;
        }

    }

    /**
     * Called back when the user accepts a period edit: stores it for the current day, then
     * refreshes the repeat text.
     */
    @Override
    public void onConfirm() {
        scheduleData();
        setTvRepeat();
    }

    /**
     * Reads the current period's "HH:mm" strings as minutes, checks them, encodes them into a
     * mask, and stores both the mask and the rows derived from it for that day in the Tmp copies.
     * Null or empty times stay 0.
     */
    public void scheduleData() {
        PeriodItem item = mPeroidAdapter.getCurrentPeriod();
        int[] ints = new int[item.times.size()];
        for (int j = 0; j < item.times.size(); j++) {
            if (item.times.get(j) != null && !TextUtils.isEmpty(item.times.get(j))) {
                ints[j] = timeToMinutes(item.times.get(j));
            }
        }
        // On a failed check nothing is stored, and the day keeps its previous pending value.
        if (!isValid(ints)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.fmt_user_check_err);
            }
            return;
        }

        // The rows are rebuilt from the encoded mask rather than from the typed times, so the
        // table shows the times snapped to half-hour slots.
        long schedulData = transformLong(ints);
        int[] ints1 = getPlanPerday(schedulData);

        for (int j = 0; j < ints1.length; j++) {
            LogUtil.logDebug("", "ints1[" + j + "]=" + ints1[j]);
        }
        mScheduleDatasTmp[item.index] = schedulData;
        mTableDatasTmp.put(item.index, ints1);
        LogUtil.logDebug(TAG, "mScheTab mTableDatasTmp:" + mTableDatas.toString());
        mScheTab.setSchedule(mTableDatasTmp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens a seven-day picker for copying the current day's schedule. Days whose pending mask
     * equals the current day's are pre-ticked, including the current day itself; when the current
     * day is empty, every other empty day is pre-ticked too. The width is 320 dp converted to
     * pixels.
     */
    @Override
    public void showRepeatDialog() {
        final int selected = mPeroidAdapter.getCurrentPeriod().index;
        final int[] viewId = {
                R.id.repeat_sun
                , R.id.repeat_mon
                , R.id.repeat_tue
                , R.id.repeat_wed
                , R.id.repeat_thu
                , R.id.repeat_fri
                , R.id.repeat_sat};
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(R.layout.dialog_repeat_template)
                .setSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        for (int j = 0; j < mScheduleDatasTmp.length; j++) {
            if (mScheduleDatasTmp[j] == mScheduleDatasTmp[selected]) {
                dialog.setChecked(viewId[j], true);
            } else {
                dialog.setChecked(viewId[j], false);

            }
        }
        dialog.setOnClickListener(R.id.dialog_btn_strong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copyDatas runs inside the loop while bs is still being filled, so each call
                // copies only to days read so far; the last call sees every checked day. Days left
                // unticked are not cleared.
                boolean[] bs = new boolean[7];
                for (int j = 0; j < 7; j++) {
                    bs[j] = dialog.isChecked(viewId[j]);
                    copyDatas(bs, selected);
                }
                mPeroidAdapter.copyToOtherDays(bs);
                setTvRepeat();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Copies day type's pending mask, and a clone of its table row, to every other day ticked in
     * bs. Nothing happens when that day has no row.
     */
    private void copyDatas(boolean[] bs, int type) {
        if (mTableDatasTmp.get(type) == null) {
            return;
        }
        long scheduleTmp = mScheduleDatasTmp[type];
        int[] i2 = mTableDatasTmp.get(type).clone();
        for (int i = 0; i < bs.length; i++) {
            if (i != type && bs[i]) {
                mScheduleDatasTmp[i] = scheduleTmp;
                mTableDatasTmp.put(i, i2);
            }
        }
        mScheTab.setSchedule(mTableDatasTmp);
    }

    /**
     * Builds the repeat label from the names of all days whose pending mask equals the current
     * day's and is nonzero, with every period character removed. When only one day matches, or
     * none does, the label is empty.
     */
    private void setTvRepeat() {
        int selectedIndex = mPeroidAdapter.getCurrentPeriod().index;
        Log.d(TAG, "setTvRepeat index=" + selectedIndex);
        Log.d(TAG, "setTvRepeat index=" + new Gson().toJson(mScheduleDatasTmp));
        Log.d(TAG, "setTvRepeat data=" + new Gson().toJson(mScheduleDatas));
        String date = "";
        int count = 0;
        for (int i = 0; i < mScheduleDatasTmp.length; i++) {
            if (mScheduleDatasTmp[i] == mScheduleDatasTmp[selectedIndex] && mScheduleDatasTmp[i] != 0) {
                date += days[i] + " ";
                count++;
            }
        }
        if (!TextUtils.isEmpty(date)) {
            date = date.replaceAll("\\.", "");
        }
        if (count == 1) {
            mPeroidAdapter.setRepeatText("");
        } else {
            mPeroidAdapter.setRepeatText(date);
        }
    }

    /**
     * Disables and enables the add button, swapping its background to match; a null button is
     * ignored.
     */
    @Override
    public void onAddDisable() {
        if (mAdd != null) {
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(R.drawable.btn_add_disable);
        }

    }

    @Override
    public void onAddEnable() {

        if (mAdd != null) {
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(R.drawable.btn_add);
        }
    }

    /**
     * Sends the pending masks, rotated back to the config's order by toSrc, on the cached NVR's
     * config object. The config is changed before the request is made, and the earlier array is
     * put back on error or failure. Success copies Tmp into the committed fields and redraws; on
     * failure the Tmp edits are left in place.
     */
    private void setMotionDetectConfig() {
        if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
            showProgress();
            final MotionDetectConfig motionDetectConfig = mNVR.getMotionDetectConfig();
            final long[] oldSchedule = motionDetectConfig.schedule;
            // The config is changed before the request is made, and the old schedule is put back
            // if the request fails.
            motionDetectConfig.schedule = toSrc(mScheduleDatasTmp);
            // model greater than 0 selects setMotionDetectConfigNew; otherwise
            // setNVRMotionDetectConfig is called with 255 as its second argument.
            if (motionDetectConfig.model > 0) {
                new FosNvrMethodImpl().setMotionDetectConfigNew(mNVR, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object msg) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object errMsg, int errId) {
                        hideProgress("");
                        motionDetectConfig.schedule = oldSchedule;

                        if (popwindow != null) {
                            popwindow.showMessage(
                                    ly_include,
                                    R.string.settings_set_fail);
                        }
                    }

                    @Override
                    public void onFailure(Object errMsg, int errId) {
                        hideProgress("");
                        motionDetectConfig.schedule = oldSchedule;
                        if (popwindow != null) {
                            popwindow.showMessage(
                                    ly_include,
                                    R.string.settings_set_fail);
                        }
                    }
                });
            }else{
                new FosNvrMethodImpl().setNVRMotionDetectConfig(mNVR, 255, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object msg) {
                        hideProgress("");
                        mTableDatas = mTableDatasTmp.clone();
                        mScheduleDatas = mScheduleDatasTmp.clone();
                        onDetecConfigChange(mScheduleDatas);
                    }

                    @Override
                    public void onError(Object errMsg, int errId) {
                        hideProgress("");
                        motionDetectConfig.schedule = oldSchedule;

                        if (popwindow != null) {
                            popwindow.showMessage(
                                    ly_include,
                                    R.string.settings_set_fail);
                        }
                    }

                    @Override
                    public void onFailure(Object errMsg, int errId) {
                        hideProgress("");
                        motionDetectConfig.schedule = oldSchedule;
                        if (popwindow != null) {
                            popwindow.showMessage(
                                    ly_include,
                                    R.string.settings_set_fail);
                        }
                    }
                });
            }
        } else {
            popwindow.showMessage(ly_include,R.string.settings_set_fail);
        }
    }

    /**
     * Checks start/end minute pairs: a pair is rejected only when both values are above 0 and
     * start is not before end. For example [600, 540] fails and [0, 540] passes, because a 0 value
     * skips the check.
     */
    private boolean isValid(int[] ints) {
        for (int i = 0; i < ints.length >> 1; i++) {
            if (ints[i << 1] > 0 && ints[(i << 1) + 1] > 0 && ints[i << 1] >= ints[(i << 1) + 1]) {
                return false;
            }
        }
        return true;
    }

    // Inverse of fromSrc: moves the first entry to the end.
    private long[] toSrc(long[] schedulDatas) {
        // Example: [a, b, c, d, e, f, g] becomes [b, c, d, e, f, g, a]. A new array is returned,
        // so mScheduleDatasTmp keeps UI order.
        long[] l = new long[schedulDatas.length];
        l[l.length - 1] = schedulDatas[0];
        for (int i = 0; i < schedulDatas.length - 1; i++) {
            l[i] = schedulDatas[i + 1];
        }
        return l;
    }

    /**
     * Reuses the month-chooser dialog layout with its first and third rows hidden. It is not
     * cancelable, so one of the two buttons has to be tapped, and both only close it.
     */
    private void showScheduleNullTip(){
        final Dialog dialog = new Dialog(this,R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_monthchoose);
        dialog.setCancelable(false);
        dialog.show();
        View choose1 = dialog.findViewById(R.id.ly_choose1);
        choose1.setVisibility(View.GONE);
        View choose3 = dialog.findViewById(R.id.ly_choose3);
        choose3.setVisibility(View.GONE);
        TextView choose2 = (TextView) dialog.findViewById(R.id.ly_choose2);
        TextView cancel = (TextView) dialog.findViewById(R.id.imbn_cancel);
        choose2.setText(R.string.confirm);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Converts "HH:mm" to minutes since midnight, so "08:30" gives 510, and empty input gives 0.
     */
    private int timeToMinutes(String time) {
        int i=0;
        if (!TextUtils.isEmpty(time)) {
            // "24:00" is mapped to 1440 because the lenient SimpleDateFormat would read it as hour
            // 0, which would turn an end-of-day time into midnight.
            if (time.equals("24:00")) {
                i = 1440;
            } else {
                DateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                Date datea1 = null;
                try {
                    datea1 = format.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(datea1);
                i = datea1.getHours() * 60 + datea1.getMinutes();

            }

            return i;
        }
        return i;
    }

    // Encodes start/end minute pairs as a 48-slot half-hour bit string, parsed into a long.
    private long transformLong(int[] timeInts) {
        // Each start/end minute pair becomes a range of indices in a 48-character string, where
        // index i stands for half-hour slot 47 - i. For example, 480 to 750 (08:00 to 12:30) gives
        // positions 47 - (25 - 1) = 23 and 47 - 16 = 31, so characters 23..31 are "1". Those are
        // slots 16..24, running from 08:00 to 12:30. Integer division moves both ends down to a
        // slot boundary, so an end of 12:45 also stops at 12:30.
        long l = 0;
        if (timeInts == null || timeInts.length == 0) {
            return l;
        }
        int length = timeInts.length;
        int[] positions = new int[length];
        for (int i = 0; i < timeInts.length >> 1; i++) {

            positions[i << 1] = 47 - (timeInts[(i << 1) + 1] / 30 - 1);
            positions[(i << 1) + 1] = 47 - timeInts[i << 1] / 30;
        }
        StringBuilder result = new StringBuilder();
        // A slot is set when it falls inside any of the pairs' index ranges, so overlapping
        // periods simply merge.
        for (int i = 0; i < 48; i++) {
            boolean state = false;
            for (int j = 0; j < length >> 1; j++) {
                if (i >= positions[j << 1] && i <= positions[(j << 1) + 1]) {
                    state = true;
                    break;
                }
            }
            if (state) {
                result.append("1");
            } else {
                result.append("0");
            }

        }
        return ConvertUtils.binaryToLong(result.toString());
    }

    @Override
    public void destroy() {
    }
}
