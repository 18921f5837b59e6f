/*
 * Reads and changes the wireless switch and channel of the NVR that is currently selected in the
 * application. onInitView takes that NVR from the application's global store, binds the views and
 * calls loadWirelessConfig, which asks the device for its settings and fills the channel and
 * enabled fields. Both later writes send the pair together: setWifiChannel reuses the stored
 * enabled value and setWirelessEnabled reuses the stored channel, so loading should finish before
 * either is sent. Every request shows a loading dialog, and a failed reply or any "ret" other than
 * "0" ends in showLoadError or showSetError, which dismiss it and show a tip.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ChannelPickerPopup;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.common.userwidget.TipDialog;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.nvr.OperationCallback;
import com.zendevo.zendevo.core.nvr.NVRDiscoverApi;

import l.c.b;
import l.c.c;

public class NVRWirelessActivity extends BaseActivity {

    @BindView
    View rl_channel_selection;
    @BindView
    VariableToggleButton tb_wireless;

    private NVRDiscoverApi wirelessApi;
    private NVR nvr;
    /**
     * Channel number as the device reports it, counted from 1; it stays 0 until a load or a
     * successful set writes it.
     */
    int channel;
    /**
     * 1 means wireless is on; any other value is treated as off in both the toggle and the channel
     * row's visibility.
     */
    int enabled;
    /**
     * Fourteen picker entries: channels 1 to 13 followed by a localized "other" label at index 13.
     */
    String[] channelOptions;

    private void initViews() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_setting_wireless));
        channelOptions = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", getString(R.string.other)};
    }

    private void showChannelPicker() {
        // The picker lists channelOptions, and a selected index i is sent as channel i + 1. For
        // example, index 5 sends 6, and the "other" entry at index 13 sends 14.
        ChannelPickerPopup channelPickerPopup = new ChannelPickerPopup(this, channelOptions);
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        channelPickerPopup.showAtLocation(findViewById(R.id.ly), 81, 0, 0);
        // Dims the activity behind the popup to half opacity while the picker is open.
        channelPickerPopup.setBackgroundAlpha(this, 0.5f);
        channelPickerPopup.setOnItemSelectedListener(new ChannelPickerPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedChannel) {
                NVRWirelessActivity.this.setWifiChannel(selectedChannel + 1);
            }
        });
        // Preselects the stored channel by converting it back to a zero-based index, for example
        // channel 6 becomes index 5.
        channelPickerPopup.setSelection(channel - 1);
    }

    @Override
    public void onInitView() {
        // If no NVR is stored under this key, nvr stays null and loadWirelessConfig,
        // setWifiChannel and setWirelessEnabled all return at once without showing a dialog.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobal("global_current_nvr", false);
        wirelessApi = new NVRDiscoverApi();
        setContentView(R.layout.activity_nvr_wireless);
        // Binding must come before loadWirelessConfig, whose reply handler reads tb_wireless and
        // rl_channel_selection.
        ButterKnife.bind(this);
        // Registers this screen in the shared messageItems collection; onRelease removes it again.
        AppGlobals.messageItems.add(this);
        initViews();
        loadWirelessConfig();
    }

    @Override
    protected void onRelease() {
        AppGlobals.messageItems.remove(this);
    }

    public void loadWirelessConfig() {
        if (nvr == null) {
            return;
        }
        showLoadingDialog();
        wirelessApi.getWifiChannel(nvr.getSDKHandler(), new OperationCallback() {
            @Override
            public void onSuccess(Object obj) {
                NVRWirelessActivity.this.dismissLoadingDialog("");
                // Only a reply whose "ret" reads "0" returns early here; a null reply, a different
                // "ret", or an exception from the reply accessors all fall through to
                // showLoadError below.
                c json = (c) obj;
                if (json != null) {
                    Logger.log("", "get_wifi_channel=" + json.toString());
                    if (!json.j("ret")) {
                        try {
                            if (json.h("ret").equals("0")) {
                                if (!json.j("channel")) {
                                    // The channel and enable keys are each optional, and a missing
                                    // one leaves the previously stored value in place.
                                    channel = json.d("channel");
                                }
                                if (!json.j("enable")) {
                                    enabled = json.d("enable");
                                    if (tb_wireless != null) {
                                        int i = enabled;
                                        boolean z = false;
                                        // enable 1 hides the channel row and checks the toggle,
                                        // and any other value shows the row and leaves the toggle
                                        // unchecked. For example, enable 0 gives a visible row and
                                        // an unchecked toggle.
                                        if (i == 1) {
                                            rl_channel_selection.setVisibility(View.GONE);
                                        } else {
                                            rl_channel_selection.setVisibility(View.VISIBLE);
                                        }
                                        VariableToggleButton variableToggleButton = tb_wireless;
                                        if (i == 1) {
                                            z = true;
                                        }
                                        variableToggleButton.setChecked(z);
                                    }
                                }
                                return;
                            }
                        } catch (b e) {
                            e.printStackTrace();
                        }
                    }
                }
                NVRWirelessActivity.this.showLoadError();
            }

            @Override
            public void onFailure(Object obj, int i) {
                NVRWirelessActivity.this.showLoadError();
            }

            @Override
            public void onError(Object obj, int i) {
                NVRWirelessActivity.this.showLoadError();
            }
        });
    }

    /**
     * Sends the chosen channel together with the stored enabled value. The channel field changes
     * only after a "0" reply, so after a failed set the picker still preselects the old channel.
     */
    public void setWifiChannel(final int i) {
        if (nvr == null) {
            return;
        }
        showLoadingDialog();
        wirelessApi.setWifiChannelEnable(nvr.getSDKHandler(), enabled, i, new OperationCallback() {
            @Override
            public void onSuccess(Object obj) {
                NVRWirelessActivity.this.dismissLoadingDialog("");
                c json = (c) obj;
                if (json != null) {
                    Logger.log("", "set_wifi_channel_enable=" + json.toString());
                    if (!json.j("ret")) {
                        try {
                            if (json.h("ret").equals("0")) {
                                channel = i;
                                return;
                            }
                        } catch (b e) {
                            e.printStackTrace();
                        }
                    }
                }
                NVRWirelessActivity.this.showSetError();
            }

            @Override
            public void onFailure(Object obj, int i) {
                NVRWirelessActivity.this.showSetError();
            }

            @Override
            public void onError(Object obj, int i) {
                NVRWirelessActivity.this.showSetError();
            }
        });
    }

    /**
     * Called with the toggle's state after the user's click, so z is the state being requested. It
     * sends z as 1 or 0 together with the stored channel; enabled and the row's visibility change
     * only after a "0" reply.
     */
    public void setWirelessEnabled(final boolean z) {
        if (nvr == null) {
            return;
        }
        showLoadingDialog();
        wirelessApi.setWifiChannelEnable(nvr.getSDKHandler(), z ? 1 : 0, channel, new OperationCallback() {
            @Override
            public void onSuccess(Object obj) {
                NVRWirelessActivity.this.dismissLoadingDialog("");
                c json = (c) obj;
                if (json != null) {
                    Logger.log("", "set_wifi_channel_enable=" + json.toString());
                    if (!json.j("ret")) {
                        try {
                            if (json.h("ret").equals("0")) {
                                // On success the row follows the new state: turning wireless on (z
                                // true) stores 1 and hides the channel row.
                                enabled = z ? 1 : 0;
                                if (enabled == 1) {
                                    rl_channel_selection.setVisibility(View.GONE);
                                } else {
                                    rl_channel_selection.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                        } catch (b e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A rejected reply flips the toggle back to !z so that it matches the device
                // again, then shows the error tip.
                ToggleButton rejectedToggle = tb_wireless;
                if (rejectedToggle != null) {
                    rejectedToggle.setChecked(!z);
                }
                NVRWirelessActivity.this.showSetError();
            }

            @Override
            public void onFailure(Object obj, int i) {
                // Transport failure and error callbacks likewise undo the user's flip of the
                // toggle.
                NVRWirelessActivity.this.showSetError();
                ToggleButton toggleButton = tb_wireless;
                if (toggleButton != null) {
                    toggleButton.setChecked(!z);
                }
            }

            @Override
            public void onError(Object obj, int i) {
                NVRWirelessActivity.this.showSetError();
                ToggleButton toggleButton = tb_wireless;
                if (toggleButton != null) {
                    toggleButton.setChecked(!z);
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog first so the tip is not shown behind it; the tip appears only
     * when the inherited tipDialog is set.
     */
    public void showLoadError() {
        dismissLoadingDialog("");
        TipDialog tipDialog = this.tipDialog;
        if (tipDialog != null) {
            tipDialog.showTip(rootView, R.string.failed_get_device_info);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.btn_navigate_left) {
            if (id != R.id.rl_channel_selection) {
                if (id == R.id.tb_wireless) {
                    // Clicks reach here after the toggle has already changed state, so isChecked
                    // gives the state the user wants.
                    setWirelessEnabled(this.tb_wireless.isChecked());
                }
            } else {
                showChannelPicker();
            }
        } else {
            finish();
        }
    }

    /**
     * Same pattern as showLoadError, with the failed-setting message.
     */
    public void showSetError() {
        dismissLoadingDialog("");
        TipDialog tipDialog = this.tipDialog;
        if (tipDialog != null) {
            tipDialog.showTip(rootView, R.string.set_fail);
        }
    }
}
