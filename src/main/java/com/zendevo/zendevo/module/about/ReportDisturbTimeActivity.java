/*
 * Lets the user turn message do-not-disturb on or off, pick start and end hours on two non-cyclic
 * wheels, and choose whether doorbell calls are exempt. Initial values come from the
 * "extra_disturb_info" Parcelable or, when it is absent, from GetDisturbTimeRequest. Toggle
 * changes are saved at once through setDisturbTime; confirm first checks that start and end
 * differ, then saves and finishes on success. Back, cancel, the left navigation button and a
 * successful confirm all leave through finishWithResult, which hands back the last loaded or saved
 * UserDisturbTimeInfo. While confirm or the enable toggle has a save in flight, the toggle and
 * confirm button stay disabled until the callback re-enables them.
 */
package com.zendevo.zendevo.module.about;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;

import java.util.Date;
import java.util.TimeZone;

import app.request.ReportDisturbTimeRequest;
import app.request.GetDisturbTimeRequest;
import app.request.ReportInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ReportDisturbTimeActivity extends BaseActivity implements View.OnClickListener {
    public static final String TIME_FORMAT = "00:00";
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.wv_from)
    WheelView mWvFrom;
    @BindView(R.id.wv_to)
    WheelView mWvTo;
    @BindView(R.id.tb_report_disturb_enable)
    ToggleButton mTbReportDisturbEnable;
    @BindView(R.id.report_time_setting)
    LinearLayout mReportTimeSetting;
    @BindView(R.id.tb_except_for_doorbell_calls)
    ToggleButton tb_except_for_doorbell_calls;
    @BindView(R.id.tv_doorbell_calls)
    TextView tv_doorbell_calls;
    @BindView(R.id.ly_doorbell_calls)
    View ly_doorbell_calls;
    @BindView(R.id.bt_report_disturb_cancel)
    Button mBtReportDisturbCancel;
    @BindView(R.id.bt_report_disturb_confirm)
    Button mBtReportDisturbConfirm;

    /**
     * Replaced only by a successful fetch or save, so finishWithResult never returns unsaved wheel
     * or toggle edits; stays null when there was no extra and the fetch failed.
     */
    private UserDisturbTimeInfo mUserDisturbTimeInfo;

    @Override
    public void create() {
        setContentView(R.layout.activity_set_report_disturb_time);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        mNavigateTitle.setText(R.string.title_message_disturb_setting);
        mUserDisturbTimeInfo = getIntent().getParcelableExtra("extra_disturb_info");
        // The code treats a wheel index as the hour itself: stored "07:00:00" splits to "07",
        // parses to 7 and selects item 7.
        mWvFrom.setAdapter(new NumericWheelAdapter(0, 24, 1, "%02d:00") {
            // widest label, as in "00:00"
            @Override
            public int getMaximumLength() {
                return 5;
            }
        });
        mWvFrom.setLabel("");
        mWvFrom.setCyclic(false);
        mWvTo.setAdapter(new NumericWheelAdapter(0, 24, 1, "%02d:00") {
            @Override
            public int getMaximumLength() {
                return 5;
            }
        });
        mWvTo.setLabel("");
        mWvTo.setCyclic(false);
        if (mUserDisturbTimeInfo != null) {
            ExceptNotDisturbItemsUI(mUserDisturbTimeInfo.isOpen);
            // The hour wheels are shown only while do-not-disturb is on.
            mReportTimeSetting.setVisibility(mUserDisturbTimeInfo.isOpen ? View.VISIBLE : View.GONE);
            mTbReportDisturbEnable.setChecked(mUserDisturbTimeInfo.isOpen);
            if (!TextUtils.isEmpty(mUserDisturbTimeInfo.startTime)) {
                // Text before the first colon that is not an integer makes parseInt throw
                // NumberFormatException here.
                mWvFrom.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.startTime.split(":")[0]));
            }
            if (!TextUtils.isEmpty(mUserDisturbTimeInfo.endTime)) {
                mWvTo.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.endTime.split(":")[0]));
            }
            tb_except_for_doorbell_calls.setChecked(mUserDisturbTimeInfo.exceptSwitch == 1);
        } else {
            // With no extra the controls start at their defaults and are filled in only if the
            // fetch succeeds.
            getReportDisturbTime();
        }
    }

    /**
     * Shows or hides the doorbell-call exception rows, but only when a bound camera has a matching UID type.
     */
    private void ExceptNotDisturbItemsUI(boolean visible) {
        // The loop returns at the first matching camera; with none, both rows keep the visibility
        // they already had.
        for (Camera camera : AppGlobals.cameras) {
            if (CommonUtils.isCloudUid(camera.getIpcUid()) || CommonUtils.isZbUid(camera.getIpcUid())) {
                tv_doorbell_calls.setVisibility(visible ? View.VISIBLE : View.GONE);
                ly_doorbell_calls.setVisibility(visible ? View.VISIBLE : View.GONE);
                return;
            }
        }

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onBackPressedCompat() {
        // The hardware back key also returns the last loaded or saved info rather than the
        // on-screen values.
        finishWithResult();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finishWithResult();
                break;
            case R.id.bt_report_disturb_cancel:
                finishWithResult();
                break;
            // Confirm saves with fromConfirmClick true, so only a successful response finishes the
            // screen; a failure keeps it open.
            case R.id.bt_report_disturb_confirm: {
                if (validInput()) {
                    setDisturbTime(true);
                    setReportEnable(false);
                }
            }
            break;
            case R.id.tb_report_disturb_enable:
                // The toggle has already switched when the click arrives, so isChecked gives the
                // new state for the event, the rows and the save.
                AnalyticsTracker.getInstance().logCameraEvent(mTbReportDisturbEnable.isChecked() ? "A_set_turb_on" : "A_set_turb_off", null, null);
                ExceptNotDisturbItemsUI(mTbReportDisturbEnable.isChecked());
                mReportTimeSetting.setVisibility(mTbReportDisturbEnable.isChecked() ? View.VISIBLE : View.GONE);
                // Changing the main switch saves immediately with the wheels' current hours and
                // keeps the screen open.
                setDisturbTime(false);
                setReportEnable(false);
                break;
            case R.id.tb_except_for_doorbell_calls:
                // The doorbell exception is saved on its own, without disabling the other
                // controls.
                setDisturbTime(false);
                break;
            default:
                break;
        }
    }

    private boolean validInput() {
        // Both ends are formatted as hour:00:00, e.g. 7 and 22 give "07:00:00" and "22:00:00";
        // only equal hours are rejected with a toast.
        String mStartTime = String.format("%s:00:00", addZero(mWvFrom.getCurrentItem()));
        String mEndTime = String.format("%s:00:00", addZero(mWvTo.getCurrentItem()));
        boolean result = !mStartTime.equals(mEndTime);
        if (!result) {
            ToastHelper.showToast(R.string.text_disturb_time_invalid);
        }
        return result;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("extra_disturb_info", mUserDisturbTimeInfo);
        // Result code 1 carries the info under the same key the screen reads on start.
        setResult(1, data);
        finish();
        overridePendingTransition(R.anim.common_anim_open_in_left, R.anim.common_anim_open_out_right);
    }

    private String addZero(int time) {
        // Pads single-digit hours to two characters: 5 becomes "05", 12 stays "12".
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    private void setDisturbTime(final boolean fromConfirmClick) {
        // Exception flag encoding is 1 for on and 2 for off; loading treats only 1 as checked.
        int openSwitch = tb_except_for_doorbell_calls.isChecked() ? 1 : 2;
        String mStartTime = String.format("%s:00:00", addZero(mWvFrom.getCurrentItem()));
        String mEndTime = String.format("%s:00:00", addZero(mWvTo.getCurrentItem()));

        final UserDisturbTimeInfo disturbTimeInfo = new UserDisturbTimeInfo("", mStartTime, mEndTime, mTbReportDisturbEnable.isChecked(), openSwitch);
        ReportDisturbTimeRequest reportDisturbTimeRequest = new ReportDisturbTimeRequest(disturbTimeInfo);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2<?> response2, int what, String alert) {
                // Re-enabled on both outcomes so a failed save can be retried.
                setReportEnable(true);
                // On this particular failure code the device time zone is reported to the server;
                // the disturb-time save is not retried here.
                if (what == 0x11c0) {
                    setTimeZone();
                }
                // popwindow and ly_include are inherited; the failure message is shown only when
                // popwindow exists.
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.text_set_failed);
            }

            @Override
            public void onResponseSucceed(Response2<?> response2, Object data) {
                setReportEnable(true);
                // The sent info becomes the stored state only now, so a failed save leaves the
                // previous values to be returned.
                mUserDisturbTimeInfo = disturbTimeInfo;
                if (fromConfirmClick) {
                    finishWithResult();
                }
            }
        }, reportDisturbTimeRequest).build());
    }

    private void setReportEnable(boolean flag) {
        mTbReportDisturbEnable.setEnabled(flag);
        mBtReportDisturbConfirm.setEnabled(flag);
    }

    private void getReportDisturbTime() {
        GetDisturbTimeRequest getDisturbTimeRequest = new GetDisturbTimeRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2<?> response2, int what, String alert) {
                // The current settings are unknown, so saving stays off and only cancel or back remain.
                setReportEnable(false);
                tb_except_for_doorbell_calls.setEnabled(false);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.text_set_failed);
            }

            @Override
            public void onResponseSucceed(Response2<?> response2, Object data) {
                // Null data leaves the defaults in place.
                if (data != null && mReportTimeSetting != null) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) data;
                    ExceptNotDisturbItemsUI(mUserDisturbTimeInfo.isOpen);
                    mReportTimeSetting.setVisibility(mUserDisturbTimeInfo.isOpen ? View.VISIBLE : View.GONE);
                    mTbReportDisturbEnable.setChecked(mUserDisturbTimeInfo.isOpen);
                    if (!TextUtils.isEmpty(mUserDisturbTimeInfo.startTime)) {
                        mWvFrom.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.startTime.split(":")[0]));
                    }
                    if (!TextUtils.isEmpty(mUserDisturbTimeInfo.endTime)) {
                        mWvTo.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.endTime.split(":")[0]));
                    }
                    tb_except_for_doorbell_calls.setChecked(mUserDisturbTimeInfo.exceptSwitch == 1);
                }
            }
        }, getDisturbTimeRequest).build());
    }

    private void setTimeZone() {
        int zoneOffset = 0;
        int dstOffset = 0;

        TimeZone tz = TimeZone.getDefault();

        // Integer division keeps whole hours only: a raw offset of 19,800,000 ms divided by
        // 3,600,000 gives 5.
        zoneOffset = tz.getRawOffset() / (1000 * 60 * 60);

        if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {
            // Unlike zoneOffset this is in seconds, e.g. 3,600,000 ms of savings gives 3600;
            // outside daylight time it stays 0.
            dstOffset = tz.getDSTSavings() / 1000;
        }
        ReportInfoRequest reportInfoRequest = new ReportInfoRequest(zoneOffset, dstOffset);
        // Sent with a null callback, so its outcome is not handled here.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, reportInfoRequest).build());
    }
}
