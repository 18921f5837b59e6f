/*
 * Lists the Wi-Fi networks reported by the ZendevoBleManager singleton, strongest first, and lets
 * the user pick one and type its password in a WifiSettingDialog. On submit, the password of an
 * encrypted network is checked, then saved in AppPrefs under the network's ssid. The intent that
 * opened this screen is then forwarded, with the ssid and password added, to
 * AddIvyDeviceControlActivity, so extras from earlier steps travel along. The saved password is
 * read back to prefill the dialog the next time the same ssid is tapped. The activity is held in
 * AppGlobals.flowActivities from create to destroy, and destroy also unregisters the live chat
 * receiver.
 */
package com.zendevo.zendevo.module.add;

import app.ble.ZendevoBleManager;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.common.userwidget.WifiSettingDialog;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.log.LogUtil;

import adapter.WifiListAdapter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.ellara.sdk.ipc.WifiDetail;
import com.freshchat.consumer.sdk.Freshchat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ADDWiFiConfigurationActivity extends BaseActivity {
    private ZendevoBleManager bluetoothInSingleton;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.lv_wifisetting)
    ListView lv_wifisetting;

    private WifiListAdapter wifiAdapter;
    /**
     * Starts as an empty list, but initControl replaces it with the manager's list. Item click
     * positions index straight into it, so it must keep the same order as the adapter's data.
     */
    List<WifiDetail> wifilist = new ArrayList<WifiDetail>();
    TextView tv_camera_setting_network_no_wifi;
    /**
     * The network of the last tapped row. The submit callback and the prefill step both read this
     * field rather than a local copy.
     */
    private WifiDetail wifiData;
    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;

    @OnClick({R.id.iv_navigate_back, R.id.ly_navigate_right_livechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigate_back:
                finish();
                break;
            case R.id.ly_navigate_right_livechat:
                CommonUtils.showSupportChat(this , null);
                break;
        }
    }

    /**
     * Runs when the chat SDK broadcasts that a user restore id was generated. It reads the current
     * restore id from Freshchat and stores it both in the Account singleton and in AppPrefs.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);

            Account.getInstance().setFreeChatRestoreId(restoreId);

            AppPrefs pref = new AppPrefs(ZendevoApplication.getInstance());
            pref.setFreeChatRestoredId(restoreId);
        }
    };

    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach
            // it; any failure is only printed.
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver , filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
          if(liveChatBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
            // Nulling the field turns a second call into a no-op instead of a second unregister.
            liveChatBroadcastReceiver = null;
          }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_wifi_configuration);

        ButterKnife.bind(this);

        // Adds this activity to the shared flow list before the UI is built; destroy removes it
        // again.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        unRegisterLiveChatReceiver();
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        mNavigateTitle.setText(R.string.add_cameraselect_tips4);

        bluetoothInSingleton = ZendevoBleManager.getInstance();
        // Takes the list held by the BLE manager, and the sort below reorders that same list
        // object in place.
        wifilist = bluetoothInSingleton.getUuidList();
        if (!wifilist.isEmpty()) {
            Collections.sort(wifilist, new Comparator<WifiDetail>() {
                public int compare(WifiDetail object1, WifiDetail object2) {
                    // Sorts by descending quality. With qualities 40 and 80, compare(40, 80)
                    // returns 80 - 40 = 40 > 0, so the network with 80 comes first.
                    return object2.quality - object1.quality;
                }
            });
        }

        View footerview = getLayoutInflater().inflate(R.layout.item_add4call, lv_wifisetting, false);
        tv_camera_setting_network_no_wifi = (TextView) footerview.findViewById(R.id.tv_camera_setting_network_no_wifi);
        // The footer is added as non-selectable, so taps on it never reach the item listener and
        // each delivered position is a valid index into wifilist. Its no-Wi-Fi text starts hidden.
        lv_wifisetting.addFooterView(footerview, null, false);
        tv_camera_setting_network_no_wifi.setVisibility(View.GONE);

        wifiAdapter = new WifiListAdapter(this);
        wifiAdapter.setWifiList(wifilist);
        lv_wifisetting.setAdapter(wifiAdapter);
        lv_wifisetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                wifiData = wifilist.get(position);
                final WifiSettingDialog wifiDialog = new WifiSettingDialog(ADDWiFiConfigurationActivity.this, R.style.SetPwdDialog, wifiData);
                wifiDialog.setOnAddListener(new WifiSettingDialog.OnAddListener() {
                    @Override
                    public void onSubmit(String pwd) {


                        // Only encrypted networks (isEncrypt == 1) are checked; open networks
                        // accept any text, including empty.
                        if (wifiData.isEncrypt == 1) {
                            // Rejects only when the text fails the pattern (8 to 63 letters,
                            // digits or listed symbols) and also either contains '[' or is shorter
                            // than 8 characters. So "abc" is rejected. A 10-character password
                            // containing a space fails the pattern but is accepted, because it has
                            // no '[' and is long enough.
                            if (!pwd .matches("^[0-9a-zA-Z~!&$@#%^*()_+={}:\"|<>?\\[\\]`\\-;'\\,./]{8,63}$")
                                    && (pwd.contains("[") || pwd.length() < 8)) {
                                //Show wifi password invalid dialog
                                wifiPasswordInvalidDialog();
                                return;
                            }
                        }

                        // 保存密码
                        AppPrefs pref = new AppPrefs(ZendevoApplication.getInstance());
                        // Stores the password under the ssid key, overwriting any earlier value
                        // for that ssid; the prefill step reads it back on the next tap of the
                        // network.
                        pref.putStringByKey(wifiData.ssid, pwd);
                        AnalyticsTracker.getInstance().logCameraEvent("device_wifi_configuration", null, null);

                        // 进入逻辑处理界面
                        Intent intent = getIntent();
                        intent.putExtra("add_wifi_ssid", wifiData.ssid);
                        intent.putExtra("add_wifi_pwd", pwd);
                        intent.setClass(ADDWiFiConfigurationActivity.this, AddIvyDeviceControlActivity.class);
                        startActivity(intent);
                    }
                });
                wifiDialog.show();

                // Looked up after show(), once the dialog has built its content view.
                final EditText editText = (EditText) wifiDialog.findViewById(R.id.edt_wifi_pwd);
                // 密码
                AppPrefs pref = new AppPrefs(ZendevoApplication.getInstance());
                String rawString = pref.getRawString(wifiData.ssid);
                // A stored password prefills the field; otherwise the field is cleared, so text
                // never carries over from another network.
                if (!TextUtils.isEmpty(rawString)) {
                    editText.setText(rawString);
                } else {
                    editText.setText("");
                }
                // The password field is shown only for encrypted networks.
                editText.setVisibility(wifiData.isEncrypt == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Returns false for null or empty input; otherwise returns true if the text has a backslash or
     * an '='.
     */
    private boolean containsBackslashOrEqual(String str) {
        boolean contents = false;
        if (!TextUtils.isEmpty(str)) {
            contents = str.contains("\\") || str.contains("=");
        }
        return contents;
    }

    /**
     * True when either the name or the password has a backslash or '='. For example, ssid "Home=1"
     * gives true whatever the password is.
     */
    private boolean isWifiInfoContainsBackslashOrEqual(String wifiName, String wifiPassword) {
        return containsBackslashOrEqual(wifiName) || containsBackslashOrEqual(wifiPassword);
    }

    /**
     * Builds a one-button help dialog from the shared help layout by hiding the cancel button and
     * its separator, then shows the backslash/equals tip. Okay only dismisses it.
     */
    private void wifiPwdBackslashEqualInvalidDialog(){
        final Dialog dialog = new Dialog(ADDWiFiConfigurationActivity.this,
                R.style.HelpDialog);
        dialog.setContentView(R.layout.wifi_connection_help_dialog);
        dialog.show();
        View btn_userguide_cancel = dialog.findViewById(R.id.btn_userguide_cancel);
        btn_userguide_cancel.setVisibility(View.GONE);
        dialog.findViewById(R.id.view_add_separate_line2).setVisibility(View.GONE);

        TextView btnOkay = (TextView) dialog.findViewById(R.id.btn_userguide);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_add_helptv);
        btnOkay.setText(R.string.btn_okay);
        tvTips.setText(R.string.toast_add_11_pwd_3);

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same one-button help dialog as above but with the invalid-password tip; the submit check
     * shows it before returning without saving.
     */
    private void wifiPasswordInvalidDialog(){
        final Dialog dialog = new Dialog(ADDWiFiConfigurationActivity.this,
                R.style.HelpDialog);
        dialog.setContentView(R.layout.wifi_connection_help_dialog);
        dialog.show();
        View btn_userguide_cancel = dialog.findViewById(R.id.btn_userguide_cancel);
        btn_userguide_cancel.setVisibility(View.GONE);
        dialog.findViewById(R.id.view_add_separate_line2).setVisibility(View.GONE);

        TextView btnOkay = (TextView) dialog.findViewById(R.id.btn_userguide);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_add_helptv);
        btnOkay.setText(R.string.btn_okay);
        tvTips.setText(R.string.wifi_cannot_work_tip_14);

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
