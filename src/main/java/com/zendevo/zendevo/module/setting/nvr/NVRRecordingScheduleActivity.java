/*
 * Edits the weekly recording grid of the current NVR and pushes the result to the device.
 * initControl takes the NVR from the application cache under "global_current_nvr" and loads its
 * disk record's schedule into the TimeTableView. The three mode radio buttons pick what the grid
 * paints. The save button, the clear button and the OK button of the leave dialog all end in
 * setNvrDiskRecord, which sends the whole record and closes the screen only when the device
 * accepts it. Going back compares the grid with the cached schedule and asks before leaving when
 * they differ.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;

import app.util.CommonUtils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.TimeTableView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.google.gson.Gson;

public class NVRRecordingScheduleActivity extends BaseActivity{
    @BindView(R.id.timetableview)
    TimeTableView timetableview;
    @BindView(R.id.rb_none)
    RadioButton rb_none;
    @BindView(R.id.rb_event)
    RadioButton rb_event;
    @BindView(R.id.rb_schedule)
    RadioButton rb_schedule;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * Cached device object; when it or its disk record is null, saving and the unsaved-change
     * check are both skipped.
     */
    private NVR mNVR;

    private void initControl() {
        ly_navigate_save.setVisibility(View.VISIBLE);
        // The settings screen reads the same cache key, so both screens work on the NVR object
        // that the cache returns.
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if(this.mNVR != null && this.mNVR.getmNvrDiskRecord()!=null){
            timetableview.setRecordingSchedule(this.mNVR.getmNvrDiskRecord().schedule);
        }
        // valueOf("MIDDLE") resolves to TruncateAt.MIDDLE, so a long title is cut in the middle to
        // fit the fixed 200dp width set next.
        navigateTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        navigateTitle.setWidth(CommonUtils.dpToPx(this, 200.0F));
        navigateTitle.setText(R.string.recording_schedule);
    }

    /**
     * Only reached from onBackPressedCompat when the grid differs from the stored schedule. OK
     * tries to save and stays open if the device refuses. Cancel finishes without sending, which
     * discards the grid edits.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.style_dialogTheme);
        dialog.setContentView(R.layout.dialog_notice);
        dialog.show();
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_notice_title);
        dialog_title.setText(R.string.nvr_schedule_isaved);
        TextView btnOk = (TextView) dialog.findViewById(R.id.dialog_notice_ok);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.dialog_notice_cancel);
        btnOk.setText(R.string.nvr_schedule_save);
        btnCancel.setText(getString(R.string.btn_cancel));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setNvrDiskRecord();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }



    @OnClick({R.id.navigate_back, R.id.rb_event, R.id.rb_none, R.id.btn_clear, R.id.rb_schedule, R.id.ly_navigate_save})
    public void onClick(View v) {
        // Every listener installed by the view binding lands here, and the view id chooses the
        // action.
        switch (v.getId()) {
            case R.id.navigate_back:
                // Goes through the unsaved-change check, so the activity may stay open with the
                // dialog showing even though the transition is still set.
                onBackPressedCompat();
                overridePendingTransition(R.anim.slide_anim_open_enter, R.anim.slide_anim_close_enter);
                break;
            case R.id.ly_navigate_save:
                setNvrDiskRecord();
                break;
            case R.id.rb_schedule:
                // Each mode case checks its own button and unchecks the other two by hand, keeping
                // exactly one checked, then sets the value that later touches on the grid will
                // paint.
                rb_schedule.setChecked(true);
                rb_event.setChecked(false);
                rb_none.setChecked(false);
                timetableview.setPaintMode(TimeTableView.RecordingMode.Schedule);
                break;
            case R.id.rb_event:
                rb_event.setChecked(true);
                rb_schedule.setChecked(false);
                rb_none.setChecked(false);
                timetableview.setPaintMode(TimeTableView.RecordingMode.Event);
                break;
            case R.id.rb_none:
                rb_none.setChecked(true);
                rb_event.setChecked(false);
                rb_schedule.setChecked(false);
                timetableview.setPaintMode(TimeTableView.RecordingMode.None);
                break;
            case R.id.btn_clear:
                // Clearing is sent to the device at once, with no confirmation, and on success the
                // screen closes.
                timetableview.clearSchedule();
                setNvrDiskRecord();
                break;
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_recording_schedule);
        ButterKnife.bind(this);
        // Registered here and removed again in destroy.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    //撤销初始化
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
            long[] old = mNVR.getmNvrDiskRecord().schedule;
            long[] changes = timetableview.getRecordingSchedule();
            boolean isChange = false;
            // Compares slot by slot over the stored array's length and stops at the first
            // mismatch. For example, old {0,5} against grid {0,7} differs at index 1, so the
            // dialog is shown.
            for (int i = 0; i < old.length; i++) {
                if (old[i] != changes[i]) {
                    isChange = true;
                    break;
                }
            }
            if (isChange) {
                showEditSaveDialog();
                return;
            }
        }

        super.onBackPressedCompat();
    }

    /**
     * Serialises the entire disk record with Gson, not only the schedule, as the command payload,
     * so fields edited on the settings screen are re-sent too.
     */
    public void setNvrDiskRecord() {
        if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
            // The grid is copied into the cached record before sending; the previous schedule is
            // put back if the device rejects it.
            final long[] previousSchedule = this.mNVR.getmNvrDiskRecord().schedule;
            this.mNVR.getmNvrDiskRecord().schedule=timetableview.getRecordingSchedule();
            showProgress();
            FosNvrMethodImpl fosNVRMethodImplToNVR = new FosNvrMethodImpl();
            fosNVRMethodImplToNVR.setDeviceCommand( mNVR.getSDKHandler(), new Gson().toJson(mNVR.getmNvrDiskRecord()), new NvrCallback2() {
                @Override
                public void onSuccess(Object data) {
                    // On success the stored schedule already equals the grid, so closing loses
                    // nothing.
                    NVRRecordingScheduleActivity.this.finish();
                    hideProgress("");
                }

                @Override
                public void onFailure(Object data, int requestId) {
                    // Restoring the old array means a later back press sees the grid differ again
                    // and offers to save, while the grid keeps the user's edits for a retry.
                    mNVR.getmNvrDiskRecord().schedule = previousSchedule;
                    hideProgress("");
                }

                @Override
                public void onError(Object data, int retCode) {
                    mNVR.getmNvrDiskRecord().schedule = previousSchedule;
                    hideProgress("");
                }
            });
        }
    }
}
