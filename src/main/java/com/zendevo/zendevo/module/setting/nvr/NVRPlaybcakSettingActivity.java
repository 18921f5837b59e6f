/*
 * Shows the storage of the NVR held in the application cache: free and total space, used
 * percentage, disk state and bus type. It also lets the user switch disk recording and overwrite
 * on or off, and format the disk. Every request goes through NvrStoragePresenter, which reports
 * back through the DiskManageView success and failure callbacks below. The first disk-info and
 * intell-info requests share one progress indicator, which is hidden only after both have
 * answered. A successful format sets a flag so that leaving the screen returns result code 2, and
 * it schedules a delayed refresh of the disk info.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.disk.DiskConfig;
import app.disk.DiskInfo;
import app.presenter2.NvrStoragePresenter;
import app.station.view.DiskManageView;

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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.Locale;

public class NVRPlaybcakSettingActivity extends BaseActivity implements View.OnClickListener, DiskManageView {
    private String TAG = NVRPlaybcakSettingActivity.class.getSimpleName();
    /**
     * The last config from onGetIntellInfoSucc. It is passed to the presenter with every toggle
     * change. initControl does not request it for Fos NVRs.
     */
    private DiskConfig _strogeConfigModel;
    /**
     * The disk from the latest successful disk-info callback. The format dialog needs its index
     * and does nothing while this is null.
     */
    private DiskInfo currGetDiskConfigModel;
    /**
     * Set once a format succeeds. Both exit paths then return NVR_RESULT_INFO_CODE to the caller.
     */
    private boolean isFormatDisk = false;
    private NvrStoragePresenter presenter;
    private NVR mNVR;
    @BindView(R.id.tb_overwrite_switch)
    ToggleButton tb_overwrite_switch;
    @BindView(R.id.tb_record_switch)
    ToggleButton tb_record_switch;
    @BindView(R.id.pb_nvr_firmware_sapce)
    ProgressBar pb_nvr_firmware_sapce;
    @BindView(R.id.tv_nvr_total)
    TextView tv_nvr_total;
    @BindView(R.id.tv_nvr_available)
    TextView tv_nvr_available;
    @BindView(R.id.nvr_hardware_number)
    TextView nvr_hardware_number;
    @BindView(R.id.tv_nvr_hardware_state)
    TextView tv_nvr_hardware_state;
    @BindView(R.id.tv_nvr_hardware_type)
    TextView tv_nvr_hardware_type;

    /**
     * These two flags record that each initial request has answered, whether it succeeded or
     * failed. Whichever callback arrives second hides the progress indicator.
     */
    private boolean isGetDiskInfo;
    private boolean isGetIntellInfoState;
    private final static int NVR_RESULT_INFO_CODE = 2;
    /**
     * Posts the delayed disk-info refresh after a format. destroy clears it.
     */
    private final Handler mHandler = new Handler();


    @Override
    public void create() {
        // The layout must be set and the views bound before initControl, which reads the bound
        // fields.
        setContentView(2131559205);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    private void initControl() {
        ((TextView) findViewById(2131364186)).setText(getResources().getString(2131953713));
        // The NVR is taken from the application cache. Its methods are then called without a null
        // check, so the cache must hold an NVR before this screen opens.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        presenter = new NvrStoragePresenter(this, mNVR);
        presenter.setView(this);
        // One progress indicator covers both the disk-info request and the intell-info request.
        showProgress();
        presenter.getDiskInfo();
        // Fos NVRs skip the intell-info request, so its flag is set here. Without that, the
        // disk-info callbacks would never see both flags set, and the progress would stay visible.
        if (!mNVR.isFosNVR()) {
            presenter.getIntellInfo();
        } else {
            isGetIntellInfoState = true;
        }
        // The bar colour comes from the app settings. The background colour depends on whether
        // themeStyle is 0.
        pb_nvr_firmware_sapce.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        pb_nvr_firmware_sapce.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100246 : 2131099841)));
    }

    @Override
    public void destroy() {
        // Dropping pending callbacks cancels the post-format refresh, so it cannot call the
        // presenter after detachView.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    @OnClick({2131362069, R.id.tb_overwrite_switch,R.id.tb_record_switch, 2131362074})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control. A result is set only when a format has succeeded; otherwise the
            // screen simply finishes.
            case 2131362069:
                if (isFormatDisk){
                    setResult(NVR_RESULT_INFO_CODE, new Intent());
                    overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                }
                this.finish();
                break;
            case 2131362074:
                showFormatDialog();
                break;
            case R.id.tb_record_switch:
                // A ToggleButton changes its checked state before its click listener runs, so
                // isChecked is the newly requested state. It is sent as 1 or 0, and the failure
                // callback flips the toggle back.
                int isOpen = tb_record_switch.isChecked() ? 1 : 0;
                showProgress();
                presenter.setIntellInfo(isOpen,_strogeConfigModel);
                break;
            case R.id.tb_overwrite_switch:
                // Same flow as recording: the new overwrite state is sent as 1 or 0, and
                // onSetOverwriteInfoFail restores the toggle.
                int openStatus = tb_overwrite_switch.isChecked() ? 1 : 0;
                showProgress();
                presenter.setOverwriteInfo(openStatus,_strogeConfigModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Mirrors the back-control case so the system back gesture returns the same result after a
        // format.
        if (isFormatDisk){
            setResult(NVR_RESULT_INFO_CODE, new Intent());
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        }
        super.onBackPressedCompat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetDiskInfoSucc(DiskInfo diskModel) {
        // Also runs after the post-format refresh. By then isGetIntellInfoState is already true,
        // so this call hides the progress that onFormatDiskSucc showed.
        isGetDiskInfo = true;
        if (isGetIntellInfoState) {
            hideProgress(0);
        }
        if (diskModel != null) {
            currGetDiskConfigModel = diskModel;
            int remainPercent;
            findViewById(2131364233).setVisibility(View.VISIBLE);
            findViewById(2131364229).setVisibility(View.VISIBLE);

            long _availableSpace = diskModel.freeSpace;
            long _totalSpace = diskModel.totalSpace;


            //固件NVR和HHNVR，LEONVR 获取的磁盘空间单位不一样
            String remainSpace, nvrTotalSpace;
            // For Fos NVRs the sizes are handled as megabytes. A free value of 512 shows "512.0M"
            // and 2048 shows "2.0G". The total is always shown in gigabytes.
            if (mNVR.isFosNVR()) {
                if (_availableSpace < 1024) {
                    remainSpace = String.format(Locale.US, "%.1f", (float)_availableSpace);
                    remainSpace += "M";
                } else {
                    remainSpace = String.format(Locale.US, "%.1f", (float) ((double) _availableSpace / (double) 1024));
                    remainSpace += "G";
                }

                nvrTotalSpace = String.format(Locale.US, "%.1f", (float) ((double) _totalSpace / (double) 1024));
                nvrTotalSpace += "G";
                remainPercent = 0;
            } else {
                // For other NVRs the sizes are handled as kilobytes. A free value of 524288 shows
                // "512.0M" and 1048576 shows "1.0G".
                if (_availableSpace < 1024 * 1024) {
                    remainSpace = String.format(Locale.US, "%.1f", (float) (_availableSpace / 1024));
                    remainSpace += "M";
                } else {
                    remainSpace = String.format(Locale.US, "%.1f", (float) ((double) _availableSpace / (double) (1024 * 1024)));
                    remainSpace += "G";
                }
                nvrTotalSpace = String.format(Locale.US, "%.1f", (float) ((double) _totalSpace / (double) (1024 * 1024)));
                nvrTotalSpace += "G";
                remainPercent = 0;
            }
            // the numbers are compared without their unit suffix
            if (!remainSpace.substring(0, remainSpace.length() - 1).equals(nvrTotalSpace.substring(0, nvrTotalSpace.length() - 1)) && 0 != _totalSpace) {
                // The used percentage, for example total 1000 and free 250 gives 100 - 25000/1000
                // = 75. The bar stays at 0 when the displayed free and total numbers match, and
                // the zero-total check prevents division by zero.
                remainPercent = (int) (100 - (_availableSpace * 100) / _totalSpace);
            }

            tv_nvr_available.setText(remainSpace);
            tv_nvr_total.setText(nvrTotalSpace);
            pb_nvr_firmware_sapce.setProgress(remainPercent);
            // Disk state and bus type are turned into display text by getDiskStatus and
            // DiskType.typeName.
            tv_nvr_hardware_state.setText(getDiskStatus(diskModel.state));
            tv_nvr_hardware_type.setText(DiskType.typeName(diskModel.busType));
        }
    }

    @Override
    public void onGetDiskInfoFail() {
        // A failure counts as an answer for the shared progress, and it leaves the disk views as
        // they were.
        isGetDiskInfo = true;
        if (isGetIntellInfoState) {
            hideProgress(0);
        }
    }

    @Override
    public void onSetIntellInfoSucc() {
        hideProgress(0);
    }

    //设置磁盘录像失败
    @Override
    public void onSetIntellInfoFail() {
        hideProgress(0);
        tb_record_switch.setChecked(!tb_record_switch.isChecked()); //恢复 tb 之前的状态
        ToastHelper.showToast(2131954613);
    }

    @Override
    public void onFormatDiskSucc() {
        // Hiding and then showing the progress restarts it so it covers the wait before the
        // refresh.
        isFormatDisk = true;
        hideProgress(0);
        showProgress();

        // The wait is 30 seconds, or 60 seconds for HH and LT NVRs.
        long delayed = 30000L;
        if (mNVR.isHHNVR() || mNVR.isLTNVR())
            delayed = 60000L;
        // After the wait, a toast is shown and the disk info is requested again. The resulting
        // callback hides the progress and redraws the figures.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showToast(2131952766);
                presenter.getDiskInfo();
            }
        }, delayed);

    }

    @Override
    public void onFormatDiskFail(int errorCode) {
        hideProgress(0);
        // Error code -15 adds an extra message in front of the general format-failure text.
        if (errorCode == -15) {
            ToastHelper.showText(getString(2131953303) + " " + getString(2131952765));
        } else {
            ToastHelper.showToast(2131952765);
        }
    }

    @Override
    public void onGetIntellInfoSucc(DiskConfig busModel) {
        _strogeConfigModel = busModel;
        // Recording counts as on for any smartMode above 0. Overwrite counts as on only when
        // diskRewrite equals 1.
        tb_record_switch.setChecked(busModel.smartMode>0);
        tb_overwrite_switch.setChecked(busModel.diskRewrite==1);
        isGetIntellInfoState = true;
        if (isGetDiskInfo) {
            hideProgress(0);
        }
    }

    @Override
    public void onGetIntellInfoFail() {
        isGetIntellInfoState = true;
        if (isGetDiskInfo) {
            hideProgress(0);
        }
    }

    @Override
    public void onSetOverwriteInfoSucc() {
        hideProgress(0);
    }

    @Override
    public void onSetOverwriteInfoFail() {
        hideProgress(0);
        // Reverts the toggle the user just flipped, because the device did not accept the change.
        tb_overwrite_switch.setChecked(!tb_overwrite_switch.isChecked());
        ToastHelper.showToast(2131954613);
    }

    private void showFormatDialog() {
        // A two-button confirmation dialog. Formatting starts only from the yes button.
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        TextView no = dialog.findViewById(2131362297);
        TextView yes = dialog.findViewById(2131362299);
        TextView title = dialog.findViewById(2131365284);
        yes.setText(2131954538);
        no.setText(2131954180);
        title.setText(2131952767);

        yes.setOnClickListener((View v) -> {
            dialog.dismiss();
            // With no disk info loaded yet, the dialog closes and nothing is sent.
            if (currGetDiskConfigModel != null) {
                showProgress();
                presenter.formatDisk(currGetDiskConfigModel.index);
            }
        });

        no.setOnClickListener((View v) -> dialog.dismiss());
    }

    /**
     * Maps states 0, 1 and 2 to text. Any other value reuses the text for state 1.
     */
    private String getDiskStatus(int state) {
        if (state == 0) {
            return getString(2131953705);
        } else if (state == 1) {
            return getString(2131953303);
        } else if (state == 2) {
            return getString(2131952146);
        } else return getString(2131953303);
    }


    /**
     * typeName works on the raw bus-type int, and any value outside 0 to 3 is shown as SATA.
     */
    enum DiskType {
        SATA(0),ESATA(1),IPSAN(2),NAS(3);

        private int code;

        DiskType(int code){ this.code = code;}

        public static String typeName(int type) {
            switch (type) {
                case 0:
                    return "SATA";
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
}
