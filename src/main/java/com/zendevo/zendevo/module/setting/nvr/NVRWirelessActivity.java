/*
 * Reads and changes an NVR's wireless state: an on/off toggle, and a channel from 1 to 13 picked
 * on a wheel. create takes the current NVR from the application cache, builds the SDK method
 * object and binds the views, then asks the device for its channel state. A successful reply fills
 * the channel and enable fields, which later requests reuse. Both setters send enable and channel
 * together through setChannelEnable, and each passes the stored value for the part it does not
 * change. Each request shows progress, and each reply path hides it, showing an error message on
 * failure.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.NvrCallback2;
import app.sdk.FosNvrMethodImpl;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

public class NVRWirelessActivity extends BaseActivity {

    /**
     * Row that opens the channel wheel. It is shown only while enable is not 1.
     */
    @BindView(R.id.rl_channel_selection)
    View rl_channel_selection;
    @BindView(R.id.tb_wireless)
    VariableToggleButton tb_wireless;

    /**
     * Null when the cache holds no NVR; each request method then returns without sending anything.
     */
    private NVR mNVR;
    private FosNvrMethodImpl _ellaRaMethod;
    /**
     * Last channel the device confirmed. It stays 0 until a read or a channel set succeeds.
     * set_wifi_channel_enable sends it, and the wheel opens at it.
     */
    int channel;
    /**
     * 1 or 0 as the device last confirmed. set_wifi_channel_channel sends it unchanged, and a
     * failed toggle is set back to it.
     */
    int enable;

    String[] channels;

    @Override
    public void create() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        _ellaRaMethod = new FosNvrMethodImpl();
        setContentView(R.layout.activity_nvr_wireless);
        ButterKnife.bind(this);
        // Registered here and removed in destroy, so these two calls must stay paired.
        AppGlobals.flowActivities.add(this);
        initControl();

        // Runs after binding and initControl, so the reply can update tb_wireless and
        // rl_channel_selection.
        get_wifi_channel();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.rl_channel_selection, R.id.tb_wireless})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.rl_channel_selection:
                shwoPopupWin();
                break;
            case R.id.tb_wireless:
                // Sends the toggle's checked state at the time of the click. If the request fails,
                // the toggle is set back from enable.
                set_wifi_channel_enable(tb_wireless.isChecked());
                break;
        }
    }

    private void initControl() {
        TextView tv_navigate_title = (TextView) findViewById(R.id.tv_navigate_title);
        tv_navigate_title.setText(getResources().getString(R.string.wireless_hardware));

        // Fourteen entries: channels "1" to "13" followed by the disabled label. A channel's wheel
        // index maps to it by adding one.
        channels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", getString(R.string.wheel_disabled)};
    }

    /**
     * Shared end of every failed read. It hides progress and shows the error only when popwindow
     * exists.
     */
    public void failed_get_device_info() {
        hideProgress("");
        if (popwindow != null) popwindow.showMessage(ly_include, R.string.get_device_info_error);
    }

    public void get_wifi_channel() {
        if (mNVR == null) return;
        showProgress();
        _ellaRaMethod.getChannelState(mNVR.getSDKHandler(), new NvrCallback2() {
            @Override
            public void onSuccess(Object methodHand) {
                hideProgress("");
                JSONObject json = (JSONObject) methodHand;
                if (json != null) {
                    LogUtil.logDebug("", "get_wifi_channel=" + json.toString());
                    // A reply counts as success only when it is non-null, has a ret, and ret reads
                    // as the string "0"; org.json getString also turns a numeric 0 into "0".
                    if (!json.isNull("ret")) {
                        try {
                            if (json.getString("ret").equals("0")) {
                                // A missing channel or enable keeps its old value; the reply still
                                // counts as success, and no error is shown.
                                if (!json.isNull("channel")) {
                                    channel = json.getInt("channel");
                                }
                                if (!json.isNull("enable")) {
                                    enable = json.getInt("enable");
                                    if (tb_wireless != null) {
                                        // For example, enable 0 shows the channel row and unchecks
                                        // the toggle, while enable 1 hides the row and checks it.
                                        if (enable == 1) {
                                            rl_channel_selection.setVisibility(View.GONE);
                                        } else {
                                            rl_channel_selection.setVisibility(View.VISIBLE);
                                        }
                                        tb_wireless.setChecked(enable == 1);
                                    }
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached when the reply is null, lacks ret, has a ret other than "0", or a field
                // fails to parse.
                failed_get_device_info();
            }

            @Override
            public void onFailure(Object methodHand, int sdkHandler) {
                failed_get_device_info();
            }

            @Override
            public void onError(Object methodHand, int sdkHandler) {
                failed_get_device_info();
            }
        });
    }

    public void set_fail() {
        hideProgress("");
        if (popwindow != null) popwindow.showMessage(ly_include, R.string.setting_error);
    }

    /**
     * Sends bCheck as 1 or 0 together with the stored channel. The wheel's disabled entry also
     * calls this with false.
     */
    public void set_wifi_channel_enable(final boolean bCheck) {
        if (mNVR == null) return;
        showProgress();
        _ellaRaMethod.setChannelEnable(mNVR.getSDKHandler(), bCheck ? 1 : 0, channel, new NvrCallback2() {
            @Override
            public void onSuccess(Object methodHand) {
                hideProgress("");
                JSONObject json = (JSONObject) methodHand;
                if (json != null) {
                    LogUtil.logDebug("", "set_wifi_channel_enable=" + json.toString());
                    if (!json.isNull("ret")) {
                        try {
                            if (json.getString("ret").equals("0")) {
                                // On success only enable and the row's visibility change; the
                                // toggle itself is not set here.
                                enable = bCheck ? 1 : 0;
                                if (enable == 1) {
                                    rl_channel_selection.setVisibility(View.GONE);
                                } else {
                                    rl_channel_selection.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A bad reply counts as a failure, and the toggle returns to the last confirmed
                // enable value.
                set_fail();
                if (tb_wireless != null) tb_wireless.setChecked(enable == 1);
            }

            @Override
            public void onFailure(Object methodHand, int sdkHandler) {
                set_fail();
                // Sets the toggle back to the state the device last confirmed, because the
                // request failed.
                if (tb_wireless != null) tb_wireless.setChecked(enable == 1);
            }

            @Override
            public void onError(Object methodHand, int sdkHandler) {
                set_fail();
                if (tb_wireless != null) tb_wireless.setChecked(enable == 1);
            }
        });
    }

    /**
     * Sends the new channel with the stored enable. channel changes only after the device
     * confirms, so after a failure the wheel opens at the old channel next time.
     */
    public void set_wifi_channel_channel(final int _channel) {
        if (mNVR == null) return;
        showProgress();
        _ellaRaMethod.setChannelEnable(mNVR.getSDKHandler(), enable, _channel, new NvrCallback2() {
            @Override
            public void onSuccess(Object methodHand) {
                hideProgress("");
                JSONObject json = (JSONObject) methodHand;
                if (json != null) {
                    LogUtil.logDebug("", "set_wifi_channel_enable=" + json.toString());
                    if (!json.isNull("ret")) {
                        try {
                            if (json.getString("ret").equals("0")) {
                                channel = _channel;
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                set_fail();
            }

            @Override
            public void onFailure(Object methodHand, int sdkHandler) {
                set_fail();
            }

            @Override
            public void onError(Object methodHand, int sdkHandler) {
                set_fail();
            }
        });
    }

    private void shwoPopupWin() {
        // A new popup is built on each opening, with the fourteen labels from initControl.
        WheelPickerPopup popupWheel = new WheelPickerPopup(this, channels);
        View rootview = findViewById(R.id.ll_root_nvr);
        popupWheel.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWheel.setBackgroundAlpha(this, 0.5f);
        popupWheel.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int index) {
                // Wheel index 0 becomes channel 1, and index 12 becomes channel 13. The last
                // entry, the disabled label, turns wireless off on the current channel.
                if (index == channels.length - 1) {
                    set_wifi_channel_enable(false);
                } else {
                    set_wifi_channel_channel(index + 1);
                }
            }
        });
        // The starting index is channel minus one, so channel 6 selects index 5. Before any
        // successful read, channel is 0 and the index passed is -1.
        popupWheel.setSelectedIndex(channel - 1);
    }
}
