/*
 * Lets the user view and edit the current NVR's weekly motion-detection schedule and write it back
 * to the device. Each day is held twice: as a long mask (scheduleDatas) and as an int[] of
 * hour/minute values for the ScheduleTable (tableDatas). The Tmp copies of both take every edit.
 * setupContent binds the views and runs initViews, which loads the device schedule; table clicks
 * open an editing panel whose input reaches the Tmp copies through applyTimeInput and the repeat
 * dialog. Confirm sends the Tmp masks through NVRDiscoverApi and copies them over the committed
 * ones only on success, while cancel copies the committed ones back.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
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
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.zendevo.zendevo.common.userwidget.CustomDialog;
import com.zendevo.zendevo.core.api.NVRConfigApi;
import com.zendevo.zendevo.core.api.NVRDiscoverApi;
import com.zendevo.zendevo.core.api.OperationCallback;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.adapter.ScheduleAdapter;
import com.zendevo.zendevo.module.setting.model.Selection;
import com.zendevo.zendevo.module.setting.view.ScheduleView;
import com.zendevo.zendevo.util.DateUtils;
import app.util.DensityUtils;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The activity registers itself as the table's click listener and passes itself to
 * ScheduleAdapter, so it receives callbacks from both.
 */
public class NVRScheduleDetectionActivity extends BaseActivity implements View.OnClickListener, ScheduleTable.OnTableClickListener, ScheduleView {


    private String logTag = "AlertCycleActivity2";
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.sche_tab_ipc)
    ScheduleTable mScheTab;
    @BindView(R.id.tv_cancel_ipc)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm_ipc)
    TextView mTvConfirm;
    @BindView(R.id.schedule_time_container_ipc)
    LinearLayout mLlScheduleTime;
    @BindView(R.id.rl_schedule_select_ipc)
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
    @BindView(R.id.tv_schedule_add_ipc)
    TextView mAdd;
    @BindView(R.id.sv_schedule_time_ipc)
    ScrollView mSvScheduleTime;
    @BindView(R.id.ll_schedule_date_ipc)
    RadioGroup mScheduleDateGroup;
    /**
     * Committed table data, keyed by day index 0..6 with Sunday first, matching weekRadioIds. Each
     * value holds start hour, start minute, end hour and end minute for every time range, as built
     * by decodeScheduleToTimes.
     */
    private SparseArray<int[]> tableDatas;
    /**
     * Committed per-day masks in display order, so index 0 is Sunday. The device keeps them
     * shifted by one place; see loadSchedule.
     */
    private long[] scheduleDatas;
    /**
     * Working copy changed by the panel, the repeat dialog, clear and default. Only a successful
     * save copies it into scheduleDatas, and only cancelSchedule copies in the other direction.
     */
    private long[] scheduleDatasTmp;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Radio ids by day index, Sunday first. The same index selects the day in tableDatas,
     * scheduleDatas and shortWeekNames.
     */
    private int[] weekRadioIds;
    public String[] shortWeekNames;
    private NVR nvr;
    private SparseArray<int[]> tableDatasTmp;
    /**
     * Sends the working masks, shifted back into device order, and commits them locally only when
     * the device accepts them. On failure, both the working and the committed copies keep their
     * values.
     */
    private void saveMotionSchedule() {
        if(nvr == null || nvr.getMotionDetectConfig() == null){
            tipDialog.showToast(context, R.string.set_fail);
            return;
        }
        super.showLoadingDialog();
        MotionDetectConfig config = nvr.getMotionDetectConfig();
        config.schedule = rotateLeft(scheduleDatasTmp);
        // config.model picks the device call: above zero uses updateMotionSchedule, otherwise the
        // legacy call. Both callbacks behave identically.
        if(config.model > 0){
            new NVRDiscoverApi().updateMotionSchedule(nvr, new OperationCallback() {
                @Override
                public void onSuccess(Object bean) {
                    dismissLoadingDialog("");
                    // SparseArray.clone is shallow, so both tables share the per-day arrays. Every
                    // edit in this class replaces an entry with put instead of writing into an
                    // array, which keeps the two apart.
                    tableDatas = tableDatasTmp.clone();
                    scheduleDatas = scheduleDatasTmp.clone();
                    refreshSchedule(scheduleDatas);
                }

                @Override
                public void onFailure(Object bean, int code) {
                    dismissLoadingDialog("");
                    if (tipDialog != null)
                        tipDialog.showToast(context, R.string.set_fail);
                }

                @Override
                public void onError(Object bean, int code) {
                    dismissLoadingDialog("");
                    if (tipDialog != null)
                        tipDialog.showToast(context, R.string.set_fail);
                }
            });
        }else{
            new NVRDiscoverApi().updateMotionScheduleLegacy(nvr, new OperationCallback() {
                @Override
                public void onSuccess(Object bean) {
                    dismissLoadingDialog("");
                    tableDatas = tableDatasTmp.clone();
                    scheduleDatas = scheduleDatasTmp.clone();
                    refreshSchedule(scheduleDatas);
                }

                @Override
                public void onFailure(Object bean, int code) {
                    dismissLoadingDialog("");
                    if (tipDialog != null)
                        tipDialog.showToast(context, R.string.set_fail);
                }

                @Override
                public void onError(Object bean, int code) {
                    dismissLoadingDialog("");
                    if (tipDialog != null)
                        tipDialog.showToast(context, R.string.set_fail);
                }
            });
        }

    }

    @Override

    protected void onInitDone() {
    }

    /**
     * Builds the repeat label for the selected day from every day whose working mask equals it.
     * For example, if days 1 and 3 share a non-zero mask and day 1 is selected, the label is
     * shortWeekNames[1] and [3] joined by spaces. One match (the day itself) or none (an empty
     * day) gives an empty label.
     */
    private void updateRepeatText() {
        int index = scheduleAdapter.getSelection().index;
        Log.d(logTag, "setTvRepeat index=" + index);
        Log.d(logTag, "setTvRepeat index=" + new Gson().toJson(scheduleDatasTmp));
        Log.d(logTag, "setTvRepeat data=" + new Gson().toJson(scheduleDatas));
        int equalTimes = 0;
        String temp = "";
        for (int k = 0; k < scheduleDatasTmp.length; k++) {
            if (scheduleDatasTmp[k] == scheduleDatasTmp[index] && scheduleDatasTmp[k] != 0) {
                equalTimes++;
                temp += shortWeekNames[k] + " ";
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            // replaceAll takes a regex, so the dot is escaped; unescaped, it would match and strip
            // every character.
            temp = temp.replaceAll("\\.", "");
        }
        if (equalTimes == 1)
            scheduleAdapter.setRepeatText("");
        else
            scheduleAdapter.setRepeatText(temp);
    }

    /**
     * Shown instead of saving when every day is empty. The cancel button and divider are hidden,
     * so OK only closes the dialog, and the edit panel stays open with nothing sent.
     */
    private void showAlarmOffDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);

        TextView okTxtView = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvDeleteTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        okTxtView.setText(R.string.s_ok);
        tvDeleteTitle.setText(R.string.alarm_off_warning_signal);
        okTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts "HH:mm" to minutes since midnight; for example, "08:30" gives 8*60+30 = 510. An
     * empty string gives 0.
     */
    private int parseTimeToMinutes(String dfStr) {
        if (!TextUtils.isEmpty(dfStr)) {
            // "24:00" is handled first because a lenient HH:mm parse rolls it over to 00:00, which
            // would return 0 and turn the end of the day into midnight.
            if (dfStr.equals("24:00")) {
                return 1440;
            } else {
                SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
                Date date = null;
                try {
                    date = df.parse(dfStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return date.getHours() * 60 + date.getMinutes();
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns a new array shifted one place left, the inverse of rotateRight: display index 0
     * (Sunday) moves to the last slot. The argument is left unchanged, so the working copy stays
     * in display order after a save.
     */
    private long[] rotateLeft(long[] scheduleDatasTmp) {
        long []newSche = new long[scheduleDatasTmp.length];
        newSche[newSche.length - 1] = scheduleDatasTmp[0];
        for (int i = 0; i < scheduleDatasTmp.length - 1; i++) {
            newSche[i] = scheduleDatasTmp[i + 1];
        }
        return newSche;
    }

    /**
     * Turns [start, end] minute pairs into a 48-character string with one character per half-hour
     * slot, then parses it with DensityUtils.parseBinary. Slots are written in reverse: character
     * k stands for slot 47-k, and slot s covers minutes 30s to 30s+29. Example: [480, 750]
     * (08:00–12:30) gives 47-(25-1)=23 to 47-16=31, so characters 23..31 are 1, nine half-hours.
     * Minutes are truncated to their slot, so an end of 12:45 also stops at 12:30. A [0, 0] pair
     * gives the empty range 48..47.
     */
    private long encodeSchedule(int[] ints) {
        long threeByteSchedule = 0;
        // A null or empty input encodes as a day with no slots.
        if (ints == null || ints.length == 0)
            return 0;
        int[] bigInts = new int[ints.length];
        for (int i = 0; i < ints.length / 2; i++) {
            bigInts[2 * i] = 47 - (ints[2 * i + 1] / 30 - 1);
            bigInts[2 * i + 1] = 47 - ints[2 * i] / 30;
        }
        StringBuilder builder = new StringBuilder();
        for (int intIndex = 0; intIndex < 48; intIndex++) {
            boolean found = false;
            for (int rangIndex = 0; rangIndex < bigInts.length / 2; rangIndex++) {
                if (intIndex >= bigInts[2 * rangIndex] && intIndex <= bigInts[2 * rangIndex + 1]) {
                    builder.append("1");
                    found = true;
                    break;
                }
            }
            if (!found) {
                builder.append("0");
            }
        }
        threeByteSchedule = DensityUtils.parseBinary(builder.toString());
        return threeByteSchedule;
    }

    /**
     * Discards every edit since the last successful save: closes the panel, restores the table
     * colour for the current theme, and resets both working copies from the committed ones before
     * redrawing.
     */
    private void cancelSchedule() {
        mScheduleSelect.setVisibility(View.GONE);
        mScheTab.setBackgroundColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg
                : R.color.dark_navigate_bar_bg));
        tableDatasTmp = tableDatas.clone();
        scheduleDatasTmp = scheduleDatas.clone();
        mScheTab.setTableData(tableDatasTmp);
        enableAddButton();
        scheduleAdapter.setData(scheduleDatas);

    }


    /**
     * An all-empty week is refused with a warning and nothing is sent. Otherwise the panel closes
     * before the asynchronous save starts.
     */
    private void confirmSchedule() {
        if(isScheduleEmpty(scheduleDatasTmp)){
            showAlarmOffDialog();
        }else{
            mScheduleSelect.setVisibility(View.GONE);
            mScheTab.setBackgroundColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg
                    : R.color.dark_navigate_bar_bg));
            enableAddButton();
            saveMotionSchedule();

        }
    }

    /**
     * Copies the selected day's mask and table entry to every other day flagged in dayIndexs. The
     * days receive one shared clone, separate from the source day's array. If the selected day has
     * no table entry, nothing is copied, even when its mask is set.
     */
    private void applyRepeatToDays(boolean[] dayIndexs, int selectIndex) {
        if(tableDatasTmp.get(selectIndex) == null){
            return;
        }
        long sche = scheduleDatasTmp[selectIndex];
        int []ints = tableDatasTmp.get(selectIndex).clone();
        for (int i = 0;i<dayIndexs.length;i++){
            if(i!=selectIndex&&dayIndexs[i]){
                scheduleDatasTmp[i] = sche;
                tableDatasTmp.put(i,ints);
            }
        }
        mScheTab.setTableData(tableDatasTmp);
    }

    /**
     * Shifts the array one place right, in place, so the device's last entry becomes index 0; for
     * example, [a,b,c,d,e,f,g] becomes [g,a,b,c,d,e,f]. Display index 0 is Sunday, so device index
     * 6 is shown as Sunday.
     */
    private void rotateRight(long[] scheduleDatas) {
        long j = scheduleDatas[scheduleDatas.length - 1];
        for (int i = scheduleDatas.length - 1; i > 0; i--) {
            scheduleDatas[i] = scheduleDatas[i - 1];
        }
        scheduleDatas[0] = j;
    }

    /**
     * Reads the device masks, puts them in display order and decodes each into table data, so the
     * working copies start equal to the committed ones. If the config is missing, the zeroed array
     * from initViews is used and the table shows an empty week.
     */
    private void loadSchedule() {
        if(nvr.getMotionDetectConfig() != null){
            scheduleDatas = nvr.getMotionDetectConfig().schedule;
        }else{
            if (tipDialog != null)
                tipDialog.showToast(context, R.string.failed_to_obtain_info);
        }
        // The array read from the config is shifted in place, not copied.
        rotateRight(scheduleDatas);
        for (int i = 0; i < 7; i++) {
            int[] array = decodeScheduleToTimes(scheduleDatas[i]);
            tableDatas.put(i, array);
        }
        scheduleDatasTmp = scheduleDatas.clone();
        tableDatasTmp = tableDatas.clone();
        refreshSchedule(scheduleDatas);
    }

    /**
     * Converts a mask to table data through DateUtils.toTimeList, taking its strings in start/end
     * pairs and splitting each at ':'. Pair p fills indices 4p..4p+3, since 2*intIndex<<1 equals
     * (2*intIndex)<<1. For example, ["08:00","12:30"] gives [8, 0, 12, 30]. At most 24 pairs are
     * read, and null comes back when toTimeList returns null.
     */
    private int[] decodeScheduleToTimes(long threeByteSchedule) {
        int[] ints = null;
        ArrayList<String> strings = DateUtils.toTimeList(threeByteSchedule);
        if (strings != null) {
            ints = new int[strings.size() << 1];
            for (int intIndex = 0; intIndex < 24; intIndex++) {
                if (strings.size() > intIndex << 1) {
                    String[] start = strings.get(intIndex << 1).split(":");
                    String[] end = strings.get((intIndex << 1) + 1).split(":");
                    ints[2*intIndex<<1] = Integer.parseInt(start[0]);
                    ints[(2*intIndex<<1)+1] = Integer.parseInt(start[1]);
                    ints[(2*intIndex<<1)+2] = Integer.parseInt(end[0]);
                    ints[(2*intIndex<<1)+3] = Integer.parseInt(end[1]);
                }
            }
        }
        return ints;
    }


    /**
     * 初始化数据
     */
    private void initViews() {
        // The containers are created before loadSchedule runs because it writes into tableDatas
        // and scheduleDatas.
        shortWeekNames = getResources().getStringArray(R.array.short_week);
        // If no NVR is stored under this key, no schedule is loaded and a toast is shown.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        scheduleDatas = new long[7];
        tableDatas = new SparseArray<>();
        tableDatasTmp = new SparseArray<>();
        mNavigateTitle.setText(getResources().getString(R.string.detection_schedule));
        weekRadioIds = new int[]{R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat};
        new NVRConfigApi();
        scheduleAdapter = new ScheduleAdapter(this, mLlScheduleTime);
        mScheTab.setOnTableClickListener(this);
        if (nvr != null) {
            loadSchedule();
        } else {
            if (tipDialog != null)
                tipDialog.showToast(context, R.string.failed_to_obtain_info);
        }
        mScheduleDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id back to its day index. clearCheck also fires this
                // listener with -1, which matches no id.
                for (int i = 0; i < weekRadioIds.length; i++) {
                    if (checkedId == weekRadioIds[i]) {
                        scheduleAdapter.selectPosition(i);
                        updateRepeatText();
                    }
                }
            }
        });
    }

    /**
     * True when every mask is zero, and also for a zero-length array.
     */
    private boolean isScheduleEmpty(long[] schedule) {
        boolean empty = true;
        for (int j = 0; j < schedule.length; j++) {
            Logger.debug(logTag, "mScheduleDatasTmp.length--" + j + "-->" + schedule[j]);
            if (schedule[j] != 0) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Rejects a pair only when both bounds are positive and start is not before end, as in [600,
     * 540] or [600, 600]. A pair with a zero bound, such as a 00:00 start or a blank field, is not
     * checked.
     */
    private boolean isTimeRangeValid(int[] ints) {
        boolean isCompareFailed = false;
        for (int i = 0; i < ints.length / 2; i++) {
            if (ints[2 * i] > 0 && ints[2 * i + 1] > 0) {
                if (ints[2 * i] >= ints[2 * i + 1]) {
                    isCompareFailed = true;
                    break;
                }
            }
        }
        return !isCompareFailed;
    }

    /**
     * Gives every day in the working copies the same constant mask and an empty table entry, then
     * saves at once through confirmSchedule. The loop runs over tableDatasTmp.size(), which is 7
     * after loadSchedule but 0 when no NVR was loaded.
     */
    private void setDefaultSchedule() {
        int []ints = {};
        for (int i = 0; i < tableDatasTmp.size(); i++) {
            tableDatasTmp.put(i, ints);
            scheduleDatasTmp[i] = 281474976710655l;
        }
        confirmSchedule();
    }


    /**
     * Always draws tableDatasTmp, whatever sch holds; the adapter alone receives sch.
     */
    private void refreshSchedule(long[] sch) {
        mScheTab.setTableData(tableDatasTmp);
        mScheTab.setVisibility(View.VISIBLE);
        scheduleAdapter.setData(sch);
    }

    /**
     * Converts the times typed for the selected day to minutes, checks them, and stores the result
     * in the working copies. The mask is decoded again for the table, so the table shows the
     * half-hour slots actually stored rather than the typed minutes. A blank field counts as 0, so
     * a pair with both fields blank encodes nothing.
     */
    public void applyTimeInput() {
        Selection selection = scheduleAdapter.getSelection();
        int[] ints = new int[selection.timeStrings.size()];
        for (int i = 0; i < selection.timeStrings.size(); i++) {
            String dfStr = selection.timeStrings.get(i);
            if (dfStr != null && !TextUtils.isEmpty(dfStr)) {
                ints[i] = parseTimeToMinutes(dfStr);
            }
        }
        if (!isTimeRangeValid(ints)) {
            if (tipDialog != null)
                tipDialog.showToast(context, R.string.time_is_illegal);
            return;
        }
        long threeByteSchedule = encodeSchedule(ints);
        int[] ints2 = decodeScheduleToTimes(threeByteSchedule);
        for (int i = 0; i < ints2.length; i++) {
            Logger.debug("", "ints1[" + i + "]=" + ints2[i]);
        }

        // Only the selected day changes, and nothing reaches the device until confirm.
        scheduleDatasTmp[selection.index] = threeByteSchedule;
        tableDatasTmp.put(selection.index, ints2);
        Logger.debug(logTag, "mScheTab mTableDatasTmp:" + tableDatas.toString());
        mScheTab.setTableData(tableDatasTmp);
    }

    /**
     * Pre-checks each day whose working mask equals the selected day's, including that day. On
     * finish, applyRepeatToDays runs once per loop pass with the states read so far, so the final
     * pass covers all seven days; the adapter and the label are refreshed afterwards.
     */
    @Override
    public void showRepeatDialog() {
    int selectIndex = scheduleAdapter.getSelection().index;
    // Checkbox ids in the same Sunday-first order as weekRadioIds, so index i is the same day in
    // both.
    int []colors ={R.id.checkBoxSunday_internal, R.id.checkBoxMonday_internal, R.id.checkBoxTuesday_internal,
            R.id.checkBoxWednesday_internal, R.id.checkBoxThursday_internal, R.id.checkBoxFriday_internal, R.id.checkBoxSature_internal};
    CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this);
    builder.setLayout(R.layout.dialog_schedule_repeat);
    // The width is 320 dp, converted to pixels by the display density.
    builder.setSize((int) (getResources().getDisplayMetrics().density * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    final CustomDialog repeatDialog = builder.create();
    long sEandSe = scheduleDatasTmp[selectIndex];
    for (int i = 0; i < scheduleDatasTmp.length; i++) {
        if (scheduleDatasTmp[i] == sEandSe) {
            repeatDialog.setChecked(colors[i], true);
        } else {
            repeatDialog.setChecked(colors[i], false);
        }
    }
    repeatDialog.setClickListener(R.id.finish, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean []daySelectState = new boolean[7];
            for (int i = 0; i < 7; i++) {
                daySelectState[i] = repeatDialog.isChecked(colors[i]);
                applyRepeatToDays(daySelectState,selectIndex);
            }
            scheduleAdapter.applyRepeat(daySelectState);
            updateRepeatText();
            repeatDialog.dismiss();
        }
    });
    repeatDialog.show();
}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the panel only when it is closed, so taps made while editing do not change the
     * selected day.
     */
    @Override
    public void onTableClick(ScheduleTable tab, int index) {
        if(mScheduleSelect.getVisibility() == View.GONE){
            mScheduleSelect.setVisibility(View.VISIBLE);
            mScheTab.setBackgroundColor(getResources().getColor(R.color.schedule_tab_disable));
            Log.d(logTag, "mScheduleDateGroup onTableClick item=" + index);
            // RadioGroup.check ignores an id that is already checked. Clearing first makes the
            // listener from initViews fire and select the tapped day.
            mScheduleDateGroup.clearCheck();
            mScheduleDateGroup.check(weekRadioIds[index]);
        }
    }

    @Override

    public void setupContent() {
        setContentView(R.layout.activity_nvr_schedule);
        // Views must be bound before initViews reads them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void disableAddButton() {
        // mAdd is null before ButterKnife binds it and after the binder's unbind.
        if(mAdd != null){
            mAdd.setClickable(false);
            mAdd.setBackgroundResource(R.drawable.schedule_add_disable);
        }
    }

    @Override
    public void onScheduleConfirmed() {
        // The label compares masks, so it is rebuilt after the new mask is stored.
        applyTimeInput();
        updateRepeatText();
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.tv_schedule_default_ipc, R.id.tv_cancel_ipc, R.id.tv_confirm_ipc,
            R.id.tv_schedule_clean_ipc, R.id.tv_schedule_add_ipc})
    public void onClick(View v) {
        // Handles every bound button by view id; the view binder wires the same ids to this
        // method.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tv_cancel_ipc:
                cancelSchedule();
                break;
            case R.id.tv_confirm_ipc:
                confirmSchedule();
                break;
            case R.id.tv_schedule_default_ipc:
                setDefaultSchedule();
                break;
            case R.id.tv_schedule_add_ipc:
                // Re-selects the checked day in the adapter and refreshes the label before the
                // adapter adds an entry.
                for (int i = 0; i < weekRadioIds.length; i++) {
                    if (mScheduleDateGroup.getCheckedRadioButtonId() == weekRadioIds[i]) {
                        scheduleAdapter.selectPosition(i);
                        updateRepeatText();
                    }
                }
                scheduleAdapter.addSchedule();
                scheduleAdapter.removeAt(scheduleAdapter.getCount() - 1);
                Log.d(logTag, "mScheduleDateGroup onClean checkedId:" + mScheduleDateGroup.getCheckedRadioButtonId());
                break;
            case R.id.tv_schedule_clean_ipc:
                clearSchedule();
                break;
        }
    }

    @Override
    public void enableAddButton() {
        if(mAdd != null){
            mAdd.setClickable(true);
            mAdd.setBackgroundResource(R.drawable.schedule_add_nor);
        }

    }

    /**
     * Empties the table, the adapter and the working masks, leaving the committed data intact so
     * cancel can restore it. A confirm after clearing meets the all-empty check and shows the
     * warning instead of saving.
     */
    public void clearSchedule(){
        mScheTab.setTableData(new SparseArray<int[]>());
        scheduleAdapter.setData(new long[7]);
        scheduleDatasTmp = new long[7];
        Logger.debug(logTag, "mTableDatasTmp:" + tableDatasTmp.toString());
        // put(i, null) keeps the keys, so tableDatasTmp.size() stays the same and a later
        // setDefaultSchedule still covers every day.
        for (int i = 0; i < tableDatasTmp.size(); i++) {
            tableDatasTmp.put(i, null);
            scheduleDatasTmp[i] = 0;
        }
    }
}
