/*
 * Confirms and sends a factory-reset command to the current camera. create reads the camera from
 * the application cache and sets the title. The confirm button logs an analytics event and opens a
 * two-button dialog, whose reset button dismisses the dialog, shows progress and calls
 * setResetDevice. The SDK callback hides progress and finishes the activity on a result, or shows
 * a success message on progress or completion.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

public class ResetDeviceActivity extends BaseActivity{
    private EllaRaMethodImpl _ellaRaMethod;
    private Camera camera;//当前摄像机
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @Override
    public void create() {
        // The camera comes from the shared application cache and is passed to the SDK as it is,
        // without a null check.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this._ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.activity_reset_device);
        // Binding must follow setContentView, and initControl must follow binding, because
        // navigateTitle is null until then.
        ButterKnife.bind(this);

        initControl();
    }
    /**
     * back_button closes with no device call. tv_confirm only opens the dialog, so nothing is
     * reset until the dialog's reset button is tapped.
     */
    @OnClick({R.id.back_button, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                AnalyticsTracker.getInstance().logCameraEvent("reset_now", null, this.camera);
                ResetDeviceDialog();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }
    @Override
    public void destroy() {

    }
    /**
     * The layout's cancel view is relabelled as the reset action and tinted in the theme's green,
     * and its confirm view becomes Cancel, so each id's label is the reverse of its name.
     */
    private void ResetDeviceDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(R.layout.double_button_dialog);
        dialog.show();

        TextView delBtn = dialog.findViewById(R.id.cancel);
        TextView cancelBtn = dialog.findViewById(R.id.confirm);
        TextView lable = dialog.findViewById(R.id.title_description);
        delBtn.setText(R.string.update_fixed);
        delBtn.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.theme_green_color : R.color.theme_green_color_dark));
        cancelBtn.setText(R.string.btn_cancel);

        lable.setText(getString(R.string.reset_device_tips));
        /**
         * reset btn click
         */
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                // Progress shows before the call, and each of the three callback paths hides it.
                // Only onResult finishes the activity, so after onProgress or onComplete alone the
                // screen stays open showing the success message.
                _ellaRaMethod.setResetDevice(camera, new CommandCallback() {
                    @Override
                    public void onResult(Object result) {
                        hideProgress("");
                        finish();
                    }

                    @Override
                    public void onProgress(Object current, int total) {
                        hideProgress("");
                        if (popwindow != null){
                            popwindow.showMessage(ly_include, R.string.ui_set_succ);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress("");
                        if (popwindow != null){
                            popwindow.showMessage(ly_include, R.string.ui_set_succ);
                        }
                    }
                });

            }
        });
        /**
         * cancel btn click
         */
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    private void initControl(){
        this.navigateTitle.setText(R.string.SAVE_PRODUCT_RESET);
    }
}
