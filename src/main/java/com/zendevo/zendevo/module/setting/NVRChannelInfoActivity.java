/*
 * Shows one NVR channel and lets the user rename or remove its camera, or search for one when the
 * channel is empty. onCreateView binds the views and calls loadChannelInfo. That method reads the
 * current NVR from the application's global store and the channel number from the launching
 * intent, then picks the matching NVRIPCInfo. deleteCamera and saveCameraName both depend on those
 * two fields and send the change through AbilityRequest with the NVR's SDK handle. On success they
 * update the NVR's data and finish.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.request.nvr.AbilityCallback;
import com.zendevo.zendevo.request.nvr.AbilityRequest;
import com.zendevo.zendevo.util.AppUtils;

public class NVRChannelInfoActivity extends BaseActivity {

    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.tv_ipc_ip)
    TextView tv_ipc_ip;
    @BindView(R.id.tv_macid)
    TextView tv_macid;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.channel_no_camera)
    View channel_no_camera;
    @BindView(R.id.channel_have_camera)
    View channel_have_camera;

    private NVR nvr;
    /**
     * Stays null when no camera on the NVR reports this channel. That null selects the
     * empty-channel panel and makes delete and save return without doing anything.
     */
    NVRIPCInfo channelInfo;
    /**
     * Zero-based channel number from the "channel" extra, or -1 when the extra is absent.
     */
    int channel;

    private void loadChannelInfo() {
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        channel = getIntent().getIntExtra("channel", -1);

        // Linear search over the NVR's camera list, in which the first camera whose channel
        // matches wins.
        for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
            NVRIPCInfo device = nvr.getNvripcInfos().get(i);
            if (device.channel == channel) {
                channelInfo = device;
                break;
            }
        }
        // The displayed number is one-based: channel 0 is shown as ": 1", and a missing extra (-1)
        // would show ": 0".
        navigateTitle.setText(getText(R.string.sd_playback_nvr_channel) + " : " + (channel + 1));

        // Exactly one of the two panels ends up visible, chosen by whether a matching camera was
        // found.
        if (channelInfo != null) {
            et_camera_name.setText(channelInfo.devName);
            tv_ipc_ip.setText(channelInfo.ip);
            tv_macid.setText(channelInfo.macAddr);

            channel_no_camera.setVisibility(View.GONE);
            channel_have_camera.setVisibility(View.VISIBLE);
        } else {
            channel_no_camera.setVisibility(View.VISIBLE);
            channel_have_camera.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_nvrchannel_info);
        ButterKnife.bind(this);
        // Keeps this screen in AppGlobals.messageItems until onDestroyView removes it.
        AppGlobals.messageItems.add(this);

        loadChannelInfo();
    }

    @Override
    protected void onDestroyView() {
        AppGlobals.messageItems.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera, R.id.delete_device, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_camera:
                Intent intent = new Intent(this, NVRFindDeviceActivity.class);
                // Passes the same channel number on, so the search screen and the screens it opens
                // know which channel to fill.
                intent.putExtra("channel", channel);
                startActivity(intent);
                break;
            case R.id.delete_device:
                deleteCamera();
                break;
            case R.id.btn_save:
                saveCameraName();
                break;
            default:
                break;
        }
    }

    public void deleteCamera() {
        if (nvr == null) return;
        if (channelInfo == null) return;

        showLoading();
        // Uses channelInfo.channel rather than the intent value; the two are equal because
        // channelInfo was matched on it.
        new AbilityRequest().deleteChannel(nvr.getSDKHandler(), channelInfo.channel, new AbilityCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading("");
                if (nvr != null) {
                    if (channelInfo != null) {
                        nvr.getNvripcInfos().remove(channelInfo);
                    }
                }

                if (navigateTitle != null) {
                    // The device-list notification and finish happen only on success, after the
                    // camera has already been dropped from nvr's list.
                    AppUtils.notifyDeviceListChanged();
                    finish();
                }
            }

            @Override
            public void onFailure(Object error, int code) {
                hideLoading("");
            }

            @Override
            public void onError(Object exception, int code) {
                hideLoading("");
            }
        });
    }

    public void saveCameraName() {
        if (nvr == null) return;
        if (channelInfo == null) return;

        String name = et_camera_name.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            //显示请输入设备名称
            ToastUtils.show(R.string.camera_list_new_device_name);
            return;
        }
        // After trimming, the whole name must be 1 to 20 characters drawn from ASCII letters,
        // digits, '+', '_', '-', whitespace and CJK ideographs U+4E00 to U+9FA5. For example,
        // "Front Door 2" passes and "Door#2" fails on '#'.
        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            //显示名称不符合格式
            ToastUtils.show(R.string.alexa_devicename);
            return;
        }

        showLoading();
        new AbilityRequest().setChannelName(nvr.getSDKHandler(),
                channelInfo.channel, name, new AbilityCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hideLoading("");
                        if (channelInfo != null) {
                            // Writes the new name into the NVRIPCInfo taken from nvr's camera
                            // list, but only after the NVR has accepted it.
                            channelInfo.devName = name;
                        }

                        if (navigateTitle != null) {
                            Intent intent = new Intent();
                            // Result code 1 is the value
                            // NVRChannelManagementActivity.onActivityResult checks before
                            // rebuilding its channel list.
                            setResult(1, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Object error, int code) {
                        hideLoading("");
                    }

                    @Override
                    public void onError(Object exception, int code) {
                        hideLoading("");
                    }
                });
    }

}
