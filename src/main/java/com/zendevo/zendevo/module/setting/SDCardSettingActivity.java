/*
 * Shows the SD card state of the current camera and lets the user refresh it or, on Amba devices,
 * format the card. create inflates the layout, binds the views, sets up the title bar and loads
 * the camera from the application's global object store, and loadCamera then creates the settings
 * service and requests the storage state. refreshStorageInfo and formatSdCard both show progress
 * and pass a ResultCallback to the service. Storage results go to updateStorageView, and after
 * every format result the camera's device state is cleared and requested again. The camera sits in
 * a static field shared by all instances.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import app.log.AppLog;
import com.zendevo.zendevo.common.service.CameraSettingService;
import com.zendevo.zendevo.common.service.DefaultCameraSettingService;
import com.zendevo.zendevo.common.service.ResultCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ChipVendor;
import com.ellara.sdk.ipc.DevState;

import java.util.Locale;

public class SDCardSettingActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.ll_sdcard_setting)
    View ll_sdcard_setting;
    @BindView(R.id.ll_sdcard_setting_no_sdcard)
    View ll_sdcard_setting_no_sdcard;
    @BindView(R.id.pb_sdcard_storage)
    ProgressBar pb_sdcard_storage;
    @BindView(R.id.tv_sdcard_storage_total)
    TextView tv_sdcard_storage_total;
    @BindView(R.id.tv_sdcard_storage_available)
    TextView tv_sdcard_storage_available;
    @BindView(R.id.ll_sdcard_format)
    LinearLayout ll_sdcard_format;

    /**
     * Static, so every instance shares it. loadCamera overwrites it on each create, and nothing
     * here resets it to null when the activity ends.
     */
    private static Camera currentCamera;
    /**
     * Assigned in loadCamera only after currentCamera is found non-null, so the currentCamera
     * checks elsewhere also guard this field.
     */
    private CameraSettingService storageController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        setContentView(R.layout.sdcard_setting_view);
        // Binding must follow setContentView so the views exist, and must come before
        // setupNavigateBar, which uses the bound fields.
        ButterKnife.bind(this);
        setupNavigateBar();
        loadCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setupNavigateBar() {
        navigate_title.setText(R.string.sdcard_setting_title);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
    }

    private void loadCamera() {
        currentCamera = (Camera) ZendevoApplication.getInstance().getGlobalObject("global_current_camera", false);
        if (currentCamera == null) {
            // Without a camera, no service is created, nothing is requested, and the format row
            // keeps the visibility set in its layout.
            AppLog.e("", "camera is null.");
            return;
        }

        storageController = new DefaultCameraSettingService();

        refreshStorageInfo();

        // Formatting is only offered on Amba based devices
        ChipVendor chipVendor = AppUtils.getChipVendor(currentCamera.getDeviceModel());
        // The chip vendor is derived from the device model, and only Amba shows the format row.
        if (ChipVendor.Amba == chipVendor) {
            ll_sdcard_format.setVisibility(View.VISIBLE);
        } else {
            ll_sdcard_format.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Receives clicks from the three views wired in the view binder and dispatches on their
        // ids.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ll_sdcard_format:
                if (currentCamera == null) {
                    return;
                }
                showFormatConfirmDialog();
                break;
            case R.id.btn_navigate_refresh:
                if (currentCamera == null) {
                    return;
                }
                // The cached device state is cleared before the new request, the same sequence
                // used after each format result.
                currentCamera.setDevState(null);
                refreshStorageInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void formatSdCard() {
        if (currentCamera == null) {
            return;
        }
        // Every callback path hides the progress indicator again, including both failure
        // overloads.
        showProgress();
        storageController.formatSDCard(currentCamera.getHandle(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.show(R.string.sdcard_setting_formatting_succ);
                SDCardSettingActivity.this.hideProgress("");
                // Success and both failures all clear the state and refresh, so the view shows the
                // card as it now is. Only success shows a message.
                currentCamera.setDevState(null);
                refreshStorageInfo();
            }

            @Override
            public void onFailed() {
                SDCardSettingActivity.this.hideProgress("");
                currentCamera.setDevState(null);
                refreshStorageInfo();
            }

            @Override
            public void onFailed(Object result, int code) {
                SDCardSettingActivity.this.hideProgress("");
                currentCamera.setDevState(null);
                refreshStorageInfo();
            }
        });
    }

    private void refreshStorageInfo() {
        if (currentCamera == null) {
            return;
        }
        showProgress();
        storageController.getDevState(currentCamera, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                SDCardSettingActivity.this.hideProgress("");
                // The result is cast to DevState, and any other type would throw
                // ClassCastException here.
                DevState state = (DevState) result;
                updateStorageView(state);
            }

            @Override
            public void onFailed() {
                // On failure the previous storage view stays on screen unchanged.
                SDCardSettingActivity.this.hideProgress("");
            }

            @Override
            public void onFailed(Object result, int code) {
                SDCardSettingActivity.this.hideProgress("");
            }
        });
    }

    private void updateStorageView(DevState devState) {
        if (devState == null) {
            return;
        }
        // An sdState of 0 shows the no-card panel, and any other value shows the storage details.
        if (devState.sdState == 0) {
            ll_sdcard_setting.setVisibility(View.GONE);
            ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
        } else {
            ll_sdcard_setting.setVisibility(View.VISIBLE);
            ll_sdcard_setting_no_sdcard.setVisibility(View.GONE);

            // The free and total sizes arrive as strings in bytes and are parsed with
            // Long.parseLong, which throws NumberFormatException on non-numeric text.
            long available = Long.parseLong(devState.sdFreeSpace);
            String availableGB = "";
            String availableStr = "";
            // Below 1 GB the free space is shown in MB
            if (available < (long) (1024 * 1048576)) {
                availableGB = String.format(Locale.US, "%.1f", (float) (available / 1048576.0));
                availableStr = getString(R.string.sdcard_setting_storage_available) + availableGB + "M";
            } else {
                // For example, 3221225472 free bytes gives 3221225472 / 1073741824 = 3.0, shown as
                // "3.0G".
                availableGB = String.format(Locale.US, "%.1f", (float) (available / (1024 * 1048576.0)));
                availableStr = getString(R.string.sdcard_setting_storage_available) + availableGB + "G";
            }

            long total = Long.parseLong(devState.sdTotalSpace);
            // The total is always shown in gigabytes, so a 536870912-byte card shows "0.5G".
            String totalGB = String.format(Locale.US, "%.1f", (float) (total / (1024 * 1048576.0)));
            String totalStr = getString(R.string.sdcard_setting_storage_total) + totalGB + "G";

            // Used space in percent
            int progress = 0;
            // Progress is 0 when the two formatted strings are equal or the total is zero.
            // Otherwise the used percentage is taken from the free share, for example 8053063680
            // free of 32212254720 gives 25 percent free and progress 75. The 100l keeps the
            // multiplication in long arithmetic.
            if (!availableGB.equals(totalGB) && 0 != total) {
                progress = 100 - (int) ((available * 100l) / total);
            }

            pb_sdcard_storage.setProgress(progress);
            tv_sdcard_storage_total.setText(totalStr);
            tv_sdcard_storage_available.setText(availableStr);
        }
    }

    private void showFormatConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        // The views are looked up after show(), from the shared confirm-dialog layout, and are
        // given this screen's texts.
        final TextView cancelTv = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView okTv = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView delTitleTv = (TextView) dialog.findViewById(R.id.tv_delete_title);

        okTv.setText(R.string.s_ok);
        cancelTv.setText(R.string.s_cancel);
        delTitleTv.setText(R.string.sdcard_setting_format_confirm);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before formatting starts its own progress indicator.
                formatSdCard();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
