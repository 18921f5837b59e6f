/*
 * Shows one NVR channel's attached camera, or a no-camera panel, and lets the user rename or
 * delete that camera or open NVRFindDeviceActivity for the channel. initControl reads the NVR from
 * the application cache and the zero-based channel from the intent, then finds the matching
 * NVRIPCInfo, which rename and delete both require. Rename and delete call FosNvrMethodImpl with
 * the NVR's SDK handle and close screens only in onSuccess; onError and onFailure just hide the
 * progress indicator. The activity is in AppGlobals.flowActivities between create and destroy.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.NvrCallback2;
import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

public class NVRChannelInfoActivity extends BaseActivity {

    /**
     * Zero-based channel index from the intent, or -1 when the extra is absent.
     */
    int channel;
    @BindView
    View channel_have_camera;
    @BindView
    View channel_no_camera;
    @BindView
    EditText et_camera_name;
    private NVR mNVR;
    /**
     * The camera attached to channel, or null when none matched; deleteNVR and setDevName both
     * check it before doing anything.
     */
    NVRIPCInfo mNvripcInfo;

    @BindView
    TextView navigateTitle;
    @BindView
    TextView tv_ipc_ip;
    @BindView
    TextView tv_macid;

    private void initControl() {
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        this.channel = getIntent().getIntExtra("channel", -1);

        // The first entry whose channel equals the requested one is taken, and any later entries
        // with the same channel are ignored.
        for (int i = 0; i < this.mNVR.getNvripcInfos().size(); i++) {
            NVRIPCInfo nvripcInfo = this.mNVR.getNvripcInfos().get(i);
            if (nvripcInfo.channel == this.channel) {
                this.mNvripcInfo = nvripcInfo;
                break;
            }
        }
        // The title shows the channel one-based, so index 0 reads as the channel label followed by
        // : 1.
        navigateTitle.setText(getText(R.string.common_channel) + " : " + (this.channel + 1));
        NVRIPCInfo ipcInfo = this.mNvripcInfo;
        if (ipcInfo != null) {
            et_camera_name.setText(ipcInfo.getDeviceName());
            tv_ipc_ip.setText(this.mNvripcInfo.ip);
            tv_macid.setText(this.mNvripcInfo.macAddr);
            channel_no_camera.setVisibility(View.GONE);
            channel_have_camera.setVisibility(View.VISIBLE);
            // The early return means the no-camera branch below runs only for channels without a
            // camera.
            return;
        }
        channel_no_camera.setVisibility(View.VISIBLE);
        channel_have_camera.setVisibility(View.GONE);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_channel_info);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    public void deleteNVR() {
        // Without both the NVR and a camera nothing happens, so tapping delete on an empty channel
        // sends nothing.
        if (!(this.mNVR == null || this.mNvripcInfo == null)) {
            showProgress();
            FosNvrMethodImpl fosNvrMethodImpl = new FosNvrMethodImpl();
            int sdkHandler = this.mNVR.getSDKHandler();
            NVRIPCInfo ipcInfo = this.mNvripcInfo;
            fosNvrMethodImpl.sendChannelCommand(sdkHandler, ipcInfo.channel, new NvrCallback2() {
                @Override
                public void onSuccess(Object obj) {
                    NVRChannelInfoActivity.this.hideProgress("");
                    if (!(NVRChannelInfoActivity.this.mNVR == null || NVRChannelInfoActivity.this.mNvripcInfo == null)) {
                        NVRChannelInfoActivity.this.mNVR.getNvripcInfos().remove(NVRChannelInfoActivity.this.mNvripcInfo);
                    }
                    // unbind nulls navigateTitle, so this check skips closing screens if the
                    // success callback arrives after the views were released; otherwise
                    // finishAllActivities2 runs and this screen finishes.
                    if (NVRChannelInfoActivity.this.navigateTitle != null) {
                        CommonUtils.finishAllActivities2();
                        NVRChannelInfoActivity.this.finish();
                    }
                }

                @Override
                public void onError(Object obj, int i) {
                    NVRChannelInfoActivity.this.hideProgress("");
                }

                @Override
                public void onFailure(Object obj, int i) {
                    NVRChannelInfoActivity.this.hideProgress("");
                }
            });
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_device:
                deleteNVR();
                return;
            case R.id.btn_find_device:
                Intent intent = new Intent(this, NVRFindDeviceActivity.class);
                intent.putExtra("channel", this.channel);
                startActivity(intent);
                return;
            case R.id.btn_navigate_left:
                finish();
                return;
            case R.id.btn_save_name:
                setDevName();
                return;
            default:
                return;
        }
    }

    public void setDevName() {
        if (this.mNVR != null && this.mNvripcInfo != null) {
            String inputName = this.et_camera_name.getText().toString().trim();
            if (TextUtils.isEmpty(inputName)) {
                ToastHelper.showLongToast(R.string.camera_setting_dev_name_existing_null_str);
            } else if (inputName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                showProgress();
                // Runs of spaces collapse to one underscore, so "Front  door" becomes Front_door;
                // tabs, which the pattern allows, are left as they are.
                final String devName = inputName.trim().replaceAll(" +", "_");
                FosNvrMethodImpl fosNvrMethodImpl = new FosNvrMethodImpl();
                fosNvrMethodImpl.setChannelName(this.mNVR.getSDKHandler(), this.mNvripcInfo.channel, devName, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object obj) {
                        NVRChannelInfoActivity.this.hideProgress("");
                        if (NVRChannelInfoActivity.this.mNvripcInfo != null) {
                            // The local name changes only after the NVR accepts the new one, so a
                            // failed call leaves the old name in place.
                            NVRChannelInfoActivity.this.mNvripcInfo.setDeviceName(devName);
                        }
                        if (NVRChannelInfoActivity.this.navigateTitle != null) {
                            Intent intent = new Intent();
                            // Result code 1, equal to Activity.RESULT_FIRST_USER, is sent only
                            // after a successful rename.
                            NVRChannelInfoActivity.this.setResult(1, intent);
                            NVRChannelInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Object obj, int i) {
                        NVRChannelInfoActivity.this.hideProgress("");
                    }

                    @Override
                    public void onFailure(Object obj, int i) {
                        NVRChannelInfoActivity.this.hideProgress("");
                    }
                });
            } else {
                ToastHelper.showLongToast(R.string.camera_setting_devname_limittip);
            }
        }
    }
}
