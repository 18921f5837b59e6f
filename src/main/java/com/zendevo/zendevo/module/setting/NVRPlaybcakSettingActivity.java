/*
 * Shows the current NVR's disk usage, state and storage type, and lets the user switch recording
 * and overwrite on or off and format the disk, all through NvrSettingPresenter. Results come back
 * through the NvrSettingView callbacks. initLayout binds the views, then setupViews reads the
 * cached NVR and starts the disk-info load, plus the record-config load for NVRs that are not Fos,
 * behind one loading indicator. The two done flags hide that indicator only after both loads have
 * reported, whether they succeed or fail. A format reloads disk info after a fixed delay, and
 * leaving the screen after a format returns result code 2.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.i.r.DiskInfo;
import com.zendevo.zendevo.i.r.RecordConfig;
import com.zendevo.zendevo.module.setting.view.NvrSettingView;
import com.zendevo.zendevo.module.setting.w0.NvrSettingPresenter;

import java.util.Locale;

public class NVRPlaybcakSettingActivity extends BaseActivity implements View.OnClickListener, NvrSettingView {

    @BindView
    ToggleButton tb_overwrite_switch;

    @BindView
    ToggleButton tb_record_switch;

    @BindView
    ProgressBar pb_nvr_firmware_sapce;

    @BindView
    TextView tv_nvr_total;

    @BindView
    TextView tv_nvr_available;

    @BindView
    TextView nvr_hardware_number;

    @BindView
    TextView tv_nvr_hardware_state;

    @BindView
    TextView tv_nvr_hardware_type;

    private NvrSettingPresenter nvrSettingPresenter;

    private RecordConfig recordConfig;

    private DiskInfo diskInfo;

    private NVR nvr;

    /**
     * Set to true up front for Fos NVRs because no record-config load is started for them, so the
     * disk-info callback alone can close the loading indicator.
     */
    private boolean recordConfigDone;

    private boolean diskInfoDone;

    /**
     * Once a format has started it stays true, and back navigation then reports result code 2 to
     * the caller.
     */
    private boolean formating = false;

    /**
     * Runs the delayed disk-info reload after a format; releaseResources clears it so the reload
     * cannot fire after teardown.
     */
    private final Handler formatHandler = new Handler();

    /**
     * The constructor argument is ignored; nameOf maps the code by switch, so any unknown code,
     * such as 7, displays as "SATA".
     */
    enum StorageType {
        SATA(0),
        ESATA(1),
        IPSAN(2),
        NAS(3);

        StorageType(int value) {
        }

        public static String nameOf(int type) {
            switch (type) {
                case 1:
                    return "ESATA";
                case 2:
                    return "IPSAN";
                case 3:
                    return "NAS";
                default:
                    return "SATA";
            }
        }
    }

    /**
     * States 0 to 2 have their own text, and any other value, such as 5, falls back to the same
     * text as state 1.
     */
    private String getHardwareStateText(int state) {
        if (state == 0) {
            return getString(R.string.nvr_disk_unformatted);
        } else if (state == 1) {
            return getString(R.string.is_recording);
        } else if (state == 2) {
            return getString(R.string.back_up);
        }

        return getString(R.string.is_recording);
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_hardware_setting));
        // setupViews calls nvr.isFosNVR() a few lines later, so the cache must already hold the
        // current NVR when this screen opens.
        nvr = (NVR) ZendevoApplication.getInstance().getCachedObject("global_current_nvr", false);
        nvrSettingPresenter = new NvrSettingPresenter(this, nvr);
        // The view is attached before the loads start, so their callbacks have a view to report
        // to.
        nvrSettingPresenter.attachView(this);
        // One loading indicator covers both loads; the done flags decide when it closes.
        showLoading();
        nvrSettingPresenter.loadDiskInfo();
        if (!nvr.isFosNVR()) {
            nvrSettingPresenter.loadRecordConfig();
        } else {
            recordConfigDone = true;
        }
        // The bar's fill color comes from the app's color setting, and themeStyle 0 picks the
        // light background tint, any other value the dark one.
        pb_nvr_firmware_sapce.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        pb_nvr_firmware_sapce.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.nvr_hardware_setting);
        // Must run before setupViews, which uses the bound pb_nvr_firmware_sapce.
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        setupViews();
    }

    @Override
    protected void releaseResources() {
        // Drops any pending post-format reload before the presenter is detached.
        formatHandler.removeCallbacksAndMessages(null);
        if (nvrSettingPresenter != null) {
            nvrSettingPresenter.detachView();
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Result code 2 tells the caller that a format was started on this screen.
                if (formating) {
                    setResult(2, new Intent());
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }

                finish();
                break;
            case R.id.tb_overwrite_switch:
                // The toggle has already flipped when the click arrives, so isChecked is the new
                // desired state; recordConfig is passed as it stands and stays null for Fos NVRs
                // or after a failed load.
                int overwrite = tb_overwrite_switch.isChecked() ? 1 : 0;
                showLoading();
                nvrSettingPresenter.setOverwriteEnabled(overwrite, recordConfig);
                break;
            case R.id.tb_record_switch:
                int record = tb_record_switch.isChecked() ? 1 : 0;
                showLoading();
                nvrSettingPresenter.setRecordEnabled(record, recordConfig);
                break;
            case R.id.btn_nvr_format:
                showFormatConfirmDialog();
                break;

            default:
                break;
        }
    }

    private void showFormatConfirmDialog() {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView mCancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView mOk = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        mOk.setText(R.string.schedule_confirm);
        mCancel.setText(R.string.s_give_up);
        dialogTitle.setText(R.string.format_hard_disk_tip);
        mOk.setOnClickListener(v -> onFormatConfirmed(dialog, v));
        mCancel.setOnClickListener(v -> dialog.dismiss());
    }

    private void onFormatConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        // Without loaded disk info there is no diskIndex to format, so confirming only closes the
        // dialog.
        if (diskInfo != null) {
            showLoading();
            nvrSettingPresenter.formatDisk(diskInfo.diskIndex);
        }
    }


    @Override
    public void onBackPressed() {
        if (formating) {
            setResult(2, new Intent());
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        super.onBackPressed();
    }

    @Override
    public void onRecordConfigLoaded(RecordConfig config) {
        this.recordConfig = config;
        // Any positive recordMode shows recording as on, while overwrite is on only when
        // overwriteMode is exactly 1.
        tb_record_switch.setChecked(recordConfig.recordMode > 0);
        tb_overwrite_switch.setChecked(recordConfig.overwriteMode == 1);
        recordConfigDone = true;
        if (diskInfoDone) {
            hideLoading(0);
        }
    }

    @Override
    public void onRecordConfigFailed() {
        // A failed load still counts as done, so the indicator can close once disk info has also
        // reported.
        recordConfigDone = true;
        if (diskInfoDone) {
            hideLoading(0);
        }
    }

    @Override
    public void onFormatStarted() {
        formating = true;
        // Hiding and then showing resets the indicator so it stays up for the whole wait.
        hideLoading(0);
        showLoading();
        // The wait is 60000 ms for HH or LT NVRs and 30000 ms otherwise. When it ends, the success
        // toast shows and disk info reloads. recordConfigDone is already true by then, so
        // onDiskInfoLoaded closes the indicator.
        long delayTime = nvr.isHHNVR() || nvr.isLTNVR() ? 60000 : 30000;
        // reload the disk info once the NVR has had time to finish formatting
        formatHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(R.string.format_hard_disk_succ);
                nvrSettingPresenter.loadDiskInfo();
            }
        }, delayTime);
    }

    @Override
    public void onFormatFailed(int errCode) {
        hideLoading(0);
        // Error code -15 puts the recording-state text in front of the general failure message.
        if (errCode == -15) {
            ToastUtils.showToast(this.getString(R.string.is_recording) + " " + this.getString(R.string.format_hard_disk_fail));
        } else {
            ToastUtils.showToast(R.string.format_hard_disk_fail);
        }
    }

    @Override
    public void onOverwriteSetSuccess() {
        hideLoading(0);
    }

    @Override
    public void onOverwriteSetFailed() {
        hideLoading(0);
        // Flips the toggle back, because the user's click had already changed it before the
        // request failed.
        tb_overwrite_switch.setChecked(!tb_overwrite_switch.isChecked());
        ToastUtils.showToast(R.string.set_fail);
    }

    @Override
    public void onRecordSetSuccess() {
        hideLoading(0);
    }

    @Override
    public void onRecordSetFailed() {
        hideLoading(0);
        tb_record_switch.setChecked(!tb_record_switch.isChecked());
        ToastUtils.showToast(R.string.set_fail);
    }

    @Override
    public void onDiskInfoLoaded(DiskInfo info) {
        // The flag is set even when info is null; a null result keeps whatever values are already
        // on screen.
        diskInfoDone = true;
        if (recordConfigDone) {
            hideLoading(0);
        }

        if (info != null) {
            diskInfo = info;
            findViewById(R.id.nvr_total_left).setVisibility(View.VISIBLE);
            findViewById(R.id.nvr_available_title).setVisibility(View.VISIBLE);

            long available = info.available;
            long total = info.total;
            int percent = 0;
            String availableValue;
            String totalValue;
            String availableSize;
            String totalSize;
            // FosNVR reports sizes in MB, other NVRs in KB
            if (nvr.isFosNVR()) {
                // For example, available 512 shows as "512.0M" and 2048 shows as "2.0G"; the total
                // is always shown in G.
                if (available < 1024) {
                    availableValue = String.format(Locale.US, "%.1f", (float) available);
                    availableSize = availableValue + "M";
                } else {
                    availableValue = String.format(Locale.US, "%.1f", (float) (available / 1024.0));
                    availableSize = availableValue + "G";
                }
                totalValue = String.format(Locale.US, "%.1f", (float) (total / 1024.0));
                totalSize = totalValue + "G";
            } else {
                // Values are in KB here: 524288 shows as "512.0M", 2097152 shows as "2.0G".
                if (available < 1048576) {
                    availableValue = String.format(Locale.US, "%.1f", (float) (available / 1024.0));
                    availableSize = availableValue + "M";
                } else {
                    availableValue = String.format(Locale.US, "%.1f", (float) (available / 1048576.0));
                    availableSize = availableValue + "G";
                }
                totalValue = String.format(Locale.US, "%.1f", (float) (total / 1048576.0));
                totalSize = totalValue + "G";
            }

            // percent is the used share. For example, total 1000 and available 250 give 100 -
            // 25000/1000 = 75, using long division. It stays 0 when the formatted texts match or
            // total is 0, and the zero check also keeps the division safe.
            if (!availableValue.equals(totalValue) && 0 != total) {
                percent = (int) (100 - available * 100 / total);
            }

            tv_nvr_available.setText(availableSize);
            tv_nvr_total.setText(totalSize);
            pb_nvr_firmware_sapce.setProgress(percent);
            tv_nvr_hardware_state.setText(getHardwareStateText(info.state));
            tv_nvr_hardware_type.setText(StorageType.nameOf(info.type));
        }
    }

    @Override
    public void onDiskInfoFailed() {
        // Counts as done so the loading indicator can close, and the disk fields keep their layout
        // defaults.
        diskInfoDone = true;
        if (recordConfigDone) {
            hideLoading(0);
        }
    }
}
