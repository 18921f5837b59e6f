/*
 * Reads a camera's system time and daylight-saving rule, shows the rule as month, week, weekday
 * and hour choices, and writes changes back to the device. create binds the views, and initControl
 * builds the label arrays and takes the current camera from the application cache.
 * getSyncCameraTime then asks the device for its time, copies the clock into the activity's int
 * fields and turns the rule's codes into labels in the text views. Picker choices only change
 * those text views. save turns the labels back into codes and hands them to setSDT, which converts
 * the time zone, may subtract the offset, and sends. The toggle calls setSDT at once with no rule.
 */
package com.zendevo.zendevo.module.setting;

import app.log.LogUtil;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.AnalyticsTracker;
import app.util.TimeUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DSTTime;
import com.ellara.sdk.ipc.DevSystemTime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DSTTimeActivity extends BaseActivity {

    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.tv_from_month)
    TextView tv_from_month;
    @BindView(R.id.tv_from_week)
    TextView tv_from_week;
    @BindView(R.id.tv_from_day)
    TextView tv_from_day;
    @BindView(R.id.tv_from_hour)
    TextView tv_from_hour;
    @BindView(R.id.tv_to_month)
    TextView tv_to_month;
    @BindView(R.id.tv_to_week)
    TextView tv_to_week;
    @BindView(R.id.tv_to_day)
    TextView tv_to_day;
    @BindView(R.id.tv_to_hour)
    TextView tv_to_hour;
    @BindView(R.id.tv_dst_time)
    TextView tv_dst_time;
    @BindView(R.id.tb_time_dst)
    ToggleButton tb_time_dst;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ly_from_month)
    View ly_from_month;
    @BindView(R.id.ly_from_day)
    View ly_from_day;
    @BindView(R.id.ly_from_week)
    View ly_from_week;
    @BindView(R.id.ly_from_hour)
    View ly_from_hour;
    @BindView(R.id.ly_to_month)
    View ly_to_month;
    @BindView(R.id.ly_to_day)
    View ly_to_day;
    @BindView(R.id.ly_to_week)
    View ly_to_week;
    @BindView(R.id.ly_to_hour)
    View ly_to_hour;
    @BindView(R.id.ly_dst_time)
    View ly_dst_time;
    /* 更新的UI的字符串 */
    private String[] MonthStr, WeekStr, DayStr, HourStr, MinStr;

    //dev_time   保存从gui获取的设备数据
    private DevSystemTime dev_time;

    /**
     * Snapshot of the device clock taken in getSyncCameraTime. setSDT builds the time it sends
     * from these fields and copies them back into the request object on failure. aheadOfTime here
     * is the value read from the device, and setSDT subtracts this one.
     */
    public int year, mon, day, hour, minute, sec, aheadOfTime;
    /**
     * Rule object taken from dev_time. save edits it in place and refuses to run while it is null.
     */
    private DSTTime dstTime;
    /**
     * May be null when the cache holds no camera. getSyncCameraTime then returns early and
     * dev_time stays null, so the toggle and save both report failure.
     */
    private Camera currCam;
    private EllaRaMethodImpl _ellaRaMethod;

    @Override
    public void create() {
        // Views must be bound before initControl sets navigate_title. initControl must run before
        // the fetch because it creates _ellaRaMethod and loads currCam.
        setContentView(R.layout.activity_dstsetting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
        //获取设备时间
        getSyncCameraTime(currCam);
    }

    @Override
    public void destroy() {
        // Undoes the registration made in create.
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        // Array position defines the device code as index + 1. For example,
        // getString(R.string.mar) at index 2 maps to code 3 in both directions.
        MonthStr = new String[]{getString(R.string.jan), getString(R.string.feb), getString(R.string.mar),
                getString(R.string.apr), getString(R.string.may),
                getString(R.string.jun), getString(R.string.jul), getString(R.string.aug), getString(R.string.sept),
                getString(R.string.oct), getString(R.string.nov), getString(R.string.dec)};
        // Weekday codes follow this order, so index 0 (Monday) is code 1 and index 6 (Sunday) is
        // code 7.
        DayStr = new String[]{getString(R.string.mon),
                getString(R.string.tue), getString(R.string.wed), getString(R.string.thu),
                getString(R.string.fri),
                getString(R.string.sat), getString(R.string.sun),};
        // Five entries, so week codes run 1 to 5, and "last" is code 5.
        WeekStr = new String[]{getString(R.string.first), getString(R.string.second),
                getString(R.string.third), getString(R.string.fourth), getString(R.string.last)};
        // Hour codes are the array index itself with no offset, so "07" is code 7.
        HourStr = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08",
                "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23"};
        // Offset choices in minutes. save reads tv_dst_time with Integer.parseInt, so every entry
        // here must be a plain number.
        MinStr = new String[]{"0", "30", "60", "90", "120"};
        _ellaRaMethod = new EllaRaMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.time);
    }

    //获取设备当前的时间
    public void getSyncCameraTime(Camera cam) {
        // Progress is shown before the null check so the early return can pair it with
        // hideProgress.
        showProgress();
        if (cam == null) {
            hideProgress("");
            return;
        }
        _ellaRaMethod.getSystemTime(cam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // A null result returns without touching the views.
                dev_time = (DevSystemTime) result;
                if (dev_time == null) {
                    return;
                }
                // Returns when this bound view is null, which skips every setText call below.
                if (tv_from_day == null) {
                    return;
                }
                // Kept in fields because setSDT rebuilds the outgoing time from them rather than
                // from dev_time.
                year = dev_time.year;
                mon = dev_time.mon;
                day = dev_time.day;
                hour = dev_time.hour;
                minute = dev_time.minute;
                sec = dev_time.sec;
                aheadOfTime = dev_time.aheadOfTime;
                try {
                    dstTime = dev_time.dstTime;
                    if (dstTime == null) {
                        failed_get_device_info();
                        return;
                    }
                    DSTTime.MonthBean monthBean = dstTime.getMonth();
                    // A code of 0 on either end means unset, and the labels already on screen are
                    // kept. Example: getS() = 3 gives MonthStr[2].
                    if (monthBean != null && monthBean.getS() != 0 && monthBean.getE() != 0) {
                        tv_from_month.setText(MonthStr[monthBean.getS() - 1]);
                        tv_to_month.setText(MonthStr[monthBean.getE() - 1]);
                    }
                    DSTTime.WeekBean weekBean = dstTime.getWeek();
                    if (weekBean != null && weekBean.getS() != 0 && weekBean.getE() != 0) {
                        tv_from_week.setText(WeekStr[weekBean.getS() - 1]);
                        tv_to_week.setText(WeekStr[weekBean.getE() - 1]);
                    }
                    DSTTime.DayBean dayBean = dstTime.getDay();
                    if (dayBean != null && dayBean.getS() != 0 && dayBean.getE() != 0) {
                        tv_from_day.setText(DayStr[dayBean.getS() - 1]);
                        tv_to_day.setText(DayStr[dayBean.getE() - 1]);
                    }
                    DSTTime.HourBean hourBean = dstTime.getHour();
                    if (hourBean != null) {
                        // Hour codes index the array directly without subtracting 1, and no zero
                        // check is made because 0 is a valid hour ("00").
                        tv_from_hour.setText(HourStr[hourBean.getS()]);
                        tv_to_hour.setText(HourStr[hourBean.getE()]);
                    }
                    //如果开启了DST
                    if (dev_time.isDst == 1) {
                        tb_time_dst.setChecked(true);
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        tb_time_dst.setChecked(false);
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                    // The offset is shown as a bare number such as "60". That text matches a
                    // MinStr entry, so the picker can preselect it.
                    tv_dst_time.setText(dev_time.aheadOfTime + "");
                    hideProgress("");
                } catch (Exception e) {
                    e.printStackTrace();
                    failed_get_device_info();
                    return;
                }
            }

            @Override
            public void onComplete() {
                // Only onResult counts as success, so the other two callbacks both report failure.
                failed_get_device_info();
            }

            @Override
            public void onProgress(Object arg0, int arg1) {
                failed_get_device_info();
            }
        });
    }

    /**
     * Shows the message only if the base class has created popwindow, and always clears the
     * progress indicator.
     */
    public void failed_get_device_info() {
        hideProgress("");
        TipPopupWindow popwindow = this.popwindow;
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.device_no_support);
        }
    }

    //实现onclick事件
    @OnClick({R.id.back, R.id.ly_navigate_rightsave, R.id.tb_time_dst, R.id.ly_from_month,
            R.id.ly_from_day, R.id.ly_from_week, R.id.ly_from_hour, R.id.ly_to_month, R.id.ly_to_day,
            R.id.ly_to_week, R.id.ly_to_hour, R.id.ly_dst_time})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_navigate_rightsave:
                save();
                break;
            case R.id.tb_time_dst://开关启停
                // The toggle changes dev_time itself, so it needs a successful read first.
                if (dev_time == null) {
                    set_fail();
                    return;
                }
                if (tb_time_dst.isChecked()) {
                    // Switching off also zeroes the offset before sending, while switching on
                    // keeps whatever offset the device reported.
                    dev_time.isDst = 1;
                } else {
                    dev_time.isDst = 0;
                    dev_time.aheadOfTime = 0;
                }
                AnalyticsTracker.getInstance().logCameraEvent(tb_time_dst.isChecked() ? "tim_DST_on" : "tim_DST_off", null, currCam);
                // A null rule makes setSDT only update panel visibility on success, instead of
                // closing the screen.
                setSDT(dev_time, null);
                break;
            case R.id.ly_from_month:
                // Each picker writes the chosen label straight into its text view, and nothing
                // reaches the device until save.
                shwoPopupWin(MonthStr, tv_from_month);
                break;
            case R.id.ly_from_day:
                shwoPopupWin(DayStr, tv_from_day);
                break;
            case R.id.ly_from_week:
                shwoPopupWin(WeekStr, tv_from_week);
                break;
            case R.id.ly_from_hour:
                shwoPopupWin(HourStr, tv_from_hour);
                break;
            case R.id.ly_to_month:
                shwoPopupWin(MonthStr, tv_to_month);
                break;
            case R.id.ly_to_day:
                shwoPopupWin(DayStr, tv_to_day);
                break;
            case R.id.ly_to_week:
                shwoPopupWin(WeekStr, tv_to_week);
                break;
            case R.id.ly_to_hour:
                shwoPopupWin(HourStr, tv_to_hour);
                break;
            case R.id.ly_dst_time:
                shwoPopupWin(MinStr, tv_dst_time);
                break;
        }
    }

    //弹出气泡窗口
    private void shwoPopupWin(final String[] items, final TextView textView) {
        WheelPickerPopup wheelPickerPopup = new WheelPickerPopup(this,items);
        // Anchors the popup to the bottom of the root view super_main, which the layout must
        // contain.
        wheelPickerPopup.showAtLocation((View) findViewById(R.id.super_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        wheelPickerPopup.setBackgroundAlpha(this, 0.5f);
        wheelPickerPopup.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int position) {
                textView.setText(items[position]);
            }
        });
        // Preselects the entry matching the current label. If nothing matches, or the text is
        // empty, the wheel keeps its default position.
        String content = textView.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < items.length; i++) {
                if (content.equals(items[i])) {
                    wheelPickerPopup.setSelectedIndex(i);
                }
            }
        }
    }

    //保存信息到设备
    private void save() {
        String fromMonth = tv_from_month.getText().toString();
        String fromWeek = tv_from_week.getText().toString();
        String fromDay = tv_from_day.getText().toString();
        String fromHour = tv_from_hour.getText().toString();
        String toMonth = tv_to_month.getText().toString();
        String toWeek = tv_to_week.getText().toString();
        String toDay = tv_to_day.getText().toString();
        String toHour = tv_to_hour.getText().toString();
        String dstTime = tv_dst_time.getText().toString();
        // Every field must hold text and the rule must have been read; otherwise the generic
        // failure message is shown.
        if (dev_time == null || this.dstTime == null
                || TextUtils.isEmpty(fromMonth) || TextUtils.isEmpty(fromWeek) || TextUtils.isEmpty(fromDay) || TextUtils.isEmpty(fromHour)
                || TextUtils.isEmpty(toMonth) || TextUtils.isEmpty(toWeek) || TextUtils.isEmpty(toDay) || TextUtils.isEmpty(toHour)
                || TextUtils.isEmpty(dstTime)) {
            set_fail();
            return;
        }
        // A rule that starts and ends in the same month is rejected with a toast, and nothing is
        // sent.
        if (fromMonth.equals(toMonth)) {
            ToastHelper.show(R.string.error_dst);
            return;
        }
        if (tb_time_dst.isChecked()) {
            dev_time.isDst = 1;
        } else {
            dev_time.isDst = 0;
        }
        // Stored on dev_time for sending, but the activity field aheadOfTime is left as read from
        // the device.
        dev_time.aheadOfTime = Integer.parseInt(dstTime);
        // Missing sub-objects are created so the setters below can always write into them.
        if (this.dstTime.getMonth() == null) {
            this.dstTime.setMonth(new DSTTime.MonthBean());
        }
        if (this.dstTime.getWeek() == null) {
            this.dstTime.setWeek(new DSTTime.WeekBean());
        }
        if (this.dstTime.getDay() == null) {
            this.dstTime.setDay(new DSTTime.DayBean());
        }
        if (this.dstTime.getHour() == null) {
            this.dstTime.setHour(new DSTTime.HourBean());
        }
        //month
        for (int i = 0; i < MonthStr.length; i++) {
            if (MonthStr[i].equals(fromMonth)) {
                this.dstTime.getMonth().setS(i + 1);
                break;
            }
        }
        for (int i = 0; i < MonthStr.length; i++) {
            if (MonthStr[i].equals(toMonth)) {
                this.dstTime.getMonth().setE(i + 1);
                break;
            }
        }
        //week
        for (int i = 0; i < WeekStr.length; i++) {
            if (WeekStr[i].equals(fromWeek)) {
                this.dstTime.getWeek().setS(i + 1);
                break;
            }
        }
        for (int i = 0; i < WeekStr.length; i++) {
            if (WeekStr[i].equals(toWeek)) {
                this.dstTime.getWeek().setE(i + 1);
                break;
            }
        }
        //day
        for (int i = 0; i < DayStr.length; i++) {
            if (DayStr[i].equals(fromDay)) {
                this.dstTime.getDay().setS(i + 1);
                break;
            }
        }
        for (int i = 0; i < DayStr.length; i++) {
            if (DayStr[i].equals(toDay)) {
                this.dstTime.getDay().setE(i + 1);
                break;
            }
        }
        //hour
        for (int i = 0; i < HourStr.length; i++) {
            if (HourStr[i].equals(fromHour)) {
                this.dstTime.getHour().setS(i);
                break;
            }
        }
        for (int i = 0; i < HourStr.length; i++) {
            if (HourStr[i].equals(toHour)) {
                this.dstTime.getHour().setE(i);
                break;
            }

        }
        // A non-null rule selects the path that closes the screen on success.
        setSDT(dev_time, this.dstTime);
    }


    // 设置成功的时候需要根据(int)resultCode返回关闭
    private void setSDT(final DevSystemTime time, final DSTTime DST) {
        showProgress();
        int zone = time.timeZone;
        // Joins the snapshot fields as "y-m-d-h-m-s" and passes them to TimeUtils.convertTimeZone
        // with the device's zone. An empty result aborts before anything is sent.
        String newTime = TimeUtils.convertTimeZone(year + "-" + mon + "-" + day
                + "-" + hour + "-" + minute + "-" + sec, zone);
        if (TextUtils.isEmpty(newTime)) {
            set_fail();
            return;
        }
        /**
         * 两个方法，可以设置DST或者普通设置时间
         */
        if (DST != null) {
            time.dstTime = DST;
        }
        // The converted string must have six dash-separated numeric parts, which overwrite the
        // clock fields of the request.
        String[] strings = newTime.split("-");
        time.year = Integer.parseInt(strings[0]);
        time.mon = Integer.parseInt(strings[1]);
        time.day = Integer.parseInt(strings[2]);
        time.hour = Integer.parseInt(strings[3]);
        time.minute = Integer.parseInt(strings[4]);
        time.sec = Integer.parseInt(strings[5]);
        //设备为夏令时状态时，时间需要减去时间提前值
        if (time.dstCanWork == 1) {
            try {
                // Parsing accepts unpadded parts such as "7", and formatting pads them back to
                // "07". parseInt reads either form.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                LogUtil.debug("", "time1" + time.year + "-" + time.mon + "-" + time.day + "-" + time.hour
                        + "-" + time.minute + "-" + time.sec);
                Date d1 = simpleDateFormat.parse(time.year + "-"
                        + time.mon + "-" + time.day + "-" + time.hour + "-"
                        + time.minute + "-" + time.sec);

                long l1 = d1.getTime() / 1000;
                long l2 = l1 - aheadOfTime * 60;
                String ch = simpleDateFormat.format(new Date(l2 * 1000));
                LogUtil.debug("", "time2" + ch);
                String[] str = ch.split("-");
                time.year = Integer.parseInt(str[0]);
                time.mon = Integer.parseInt(str[1]);
                time.day = Integer.parseInt(str[2]);
                time.hour = Integer.parseInt(str[3]);
                time.minute = Integer.parseInt(str[4]);
                time.sec = Integer.parseInt(str[5]);
            } catch (Exception e) {
                e.printStackTrace();
                set_fail();
                return;
            }
        }
        // The request object is sent as-is, so any clock changes made above go out with it.
        _ellaRaMethod.setSystemTime(currCam, time, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                // On the toggle path, panel visibility follows the value just sent. On the rule
                // path, the screen closes with RESULT_OK and an empty intent.
                if (DST == null) {
                    if (time.isDst == 1) {
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                } else {
                    Intent intent = new Intent();
                    DSTTimeActivity.this.setResult(SyncTimeActivity.RESULT_OK,
                            intent);
                    DSTTimeActivity.this.finish();
                    overridePendingTransition(R.anim.dface_out_to_left, R.anim.dface_to_left);
                }
            }

            @Override
            public void onComplete() {
                // On the toggle path, visibility is set as if the switch had not changed: an isDst
                // of 0 shows the panel. The clock fields are then reset to the snapshot so a retry
                // starts from the time that was read.
                set_fail();
                if (DST == null) {
                    if (time.isDst == 0) {
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                }
                time.year = year;
                time.mon = mon;
                time.day = day;
                time.hour = hour;
                time.minute = minute;
                time.sec = sec;
            }

            @Override
            public void onProgress(Object result, int arg1) {
                // Handled the same way as onComplete: failure message, reverted visibility and
                // snapshot clock restored.
                set_fail();
                if (DST == null) {
                    if (time.isDst == 0) {
                        scrollview.setVisibility(View.VISIBLE);
                        ly_navigate_rightsave.setVisibility(View.VISIBLE);
                    } else {
                        scrollview.setVisibility(View.GONE);
                        ly_navigate_rightsave.setVisibility(View.GONE);
                    }
                }
                time.year = year;
                time.mon = mon;
                time.day = day;
                time.hour = hour;
                time.minute = minute;
                time.sec = sec;
            }
        });
    }

    /**
     * Same pattern as failed_get_device_info but with the generic failure text. It is used for
     * local validation errors and for device errors alike.
     */
    public void set_fail() {
        hideProgress("");
        TipPopupWindow popwindow = this.popwindow;
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.operator_failed);
        }
    }

}
