/*
 * Chooses between recording mode 0 and mode 1 for the current camera, with a duration in seconds
 * for mode 1. The two toggles act as a pair: clicking one sets the other to the opposite, shows
 * the duration slider only for mode 1, and sends the mode through RecordModePresenter. The
 * presenter calls back through the RecordModeView methods. The get callback fills the toggles and
 * slider, and the set callbacks re-enable the controls that performSettting disabled. Slider
 * positions are offset by 10 from seconds.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.presenter2.RecordModePresenter;
import app.station.view.RecordModeView;

public class IPCRecordModeSettingActivity extends BaseActivity implements View.OnClickListener,
        RecordModeView {
    @BindView(R.id.tv_navigater_title)
    TextView mNavigateTitle;

    @BindView(R.id.manage_subs_mode1)
    ToggleButton mTbManageSubsMode1;

    @BindView(R.id.manage_subs_mode2)
    ToggleButton mTbManageSubsMode2;

    @BindView(R.id.sb_rec_duration)
    SeekBar mRecordDurationProgress;

    @BindView(R.id.tv_rec_duration)
    SeekbarTextView mTvRecordDurationProgress;

    @BindView(R.id.ly_record_duration)
    LinearLayout mProgressContainer;

    /**
     * Created in initData with this activity as its view, so its results arrive in the onGetMode
     * and onSetMode callbacks.
     */
    private RecordModePresenter mPresenter;
    private Camera mCamera;

    /**
     * The mode is fetched only when a camera is cached. Without one, the controls keep their
     * layout defaults.
     */
    private void initData() {
        mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
                false);
        mPresenter = new RecordModePresenter(this);

        if (mCamera != null) {
            mPresenter.getMode(mCamera.getHandlerNO());
        }
    }

    private void initListener() {
        mRecordDurationProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows seconds, not raw position; for example, progress 5 is labelled "15s".
                mTvRecordDurationProgress.setProgressText(progress,
                        (getFixedProgress(progress)) + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only when the user releases the thumb, so a drag causes a single request,
                // always in mode 1.
                performSettting(1, getFixedProgress(seekBar.getProgress()));
            }
        });
    }

    /**
     * Both toggles and the slider are disabled until onSetModeSucc or onSetModeFail re-enables
     * them, so a second change cannot start while a request is pending.
     */
    private void performSettting(int mode, int duration) {
        showProgress();
        mTbManageSubsMode1.setEnabled(false);
        mTbManageSubsMode2.setEnabled(false);
        mRecordDurationProgress.setEnabled(false);
        mPresenter.setMode(mCamera.getHandlerNO(), mode, duration);
    }

    @Override
    public void create() {
        setContentView(R.layout.layout_ipc_record_duration);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.net_camera_settings_alarm_record_title);
        // The listener is attached before initData, so the slider update made in onGetModeSucc
        // also refreshes the label through it.
        initListener();
        initData();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick({R.id.btn_back, R.id.manage_subs_mode1, R.id.manage_subs_mode2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                this.overridePendingTransition(R.anim.zjsdk_slide_in_left,
                        R.anim.zjsdk_slide_out_right);

                break;
            case R.id.manage_subs_mode1:
                // The toggle has already flipped itself when onClick runs. When toggle 1 ends up
                // checked, toggle 2 is unchecked, the slider is hidden and setMode gets mode 0
                // with duration 0. When toggle 1 ends up unchecked, the slider shows and mode 1 is
                // sent with the slider's seconds, for example 20 for progress 10.
                mTbManageSubsMode2.setChecked(!mTbManageSubsMode1.isChecked());

                mProgressContainer.setVisibility(!mTbManageSubsMode1.isChecked() ? View.VISIBLE
                        : View.GONE);

                performSettting(!mTbManageSubsMode1.isChecked() ? 1 : 0,
                                        !mTbManageSubsMode1.isChecked() ?
                                                getFixedProgress(mRecordDurationProgress.getProgress
                                                        ()) :
                                                0);

                break;

            case R.id.manage_subs_mode2:
                // This mirrors the branch above: a checked toggle 2 means mode 1 with the slider's
                // duration, and an unchecked one means mode 0 with 0.
                mTbManageSubsMode1.setChecked(!mTbManageSubsMode2.isChecked());
                mProgressContainer.setVisibility(mTbManageSubsMode2.isChecked() ? View.VISIBLE :
                        View.GONE);

                performSettting(mTbManageSubsMode2.isChecked() ? 1 : 0,
                                        mTbManageSubsMode2.isChecked() ?
                                                getFixedProgress(mRecordDurationProgress.getProgress
                                                        ()) :
                                                0);
                break;
        }
    }

    @Override
    public void onGetModeSucc(RecordMode mode) {
        // Mode 1 checks toggle 2 and mode 0 checks toggle 1; any other value leaves both
        // unchecked.
        mTbManageSubsMode2.setChecked(mode.getMode() == 1 ? true : false);
        mTbManageSubsMode1.setChecked(mode.getMode() == 0 ? true : false);
        mProgressContainer.setVisibility(mode.getMode() == 1 ? View.VISIBLE : View.GONE);

        // Seconds are converted back to a slider position, so 30 seconds gives progress 20. In
        // mode 0 the label text is empty.
        mRecordDurationProgress.setProgress(mode.getDuration() - 10);
        mTvRecordDurationProgress.setProgressText(mode.getDuration() - 10, mode.getMode() == 1 ?
                mode.getDuration() + "s" : "");
    }

    @Override
    public void onGetModeFail() {
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.get_info_error);
        }
    }

    @Override
    public void onSetModeSucc(RecordMode mode) {
        hideProgress(0);
        mTbManageSubsMode1.setEnabled(true);
        mTbManageSubsMode2.setEnabled(true);
        mRecordDurationProgress.setEnabled(true);
        // Redraws the label from the slider's current position once the change is accepted.
        mTvRecordDurationProgress.setProgressText(mRecordDurationProgress.getProgress(),
                (getFixedProgress(mRecordDurationProgress.getProgress())) + "s");
    }


    @Override
    public void onSetModeFail() {
        hideProgress(0);
        mTbManageSubsMode1.setEnabled(true);
        mTbManageSubsMode2.setEnabled(true);
        mRecordDurationProgress.setEnabled(true);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.modify_config_error);
        }
    }

    // The seek bar starts at 0, the duration in seconds starts at 10
    private int getFixedProgress(int progress) {
        // This is the inverse of the minus-10 step in onGetModeSucc.
        return progress + 10;
    }
}
