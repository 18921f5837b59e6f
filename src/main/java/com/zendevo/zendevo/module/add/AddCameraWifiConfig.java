/*
 * Collects the Wi-Fi network name and password that a device being added should join, then hands
 * them to the next screen of the add flow. On creation it reads the device uid, add type and
 * camera type from the launching intent and picks a guide image and tip text. On API 26 and above
 * it also asks for fine location before reading the connected network. getCurrWifiInfo fills the
 * SSID field, a password stored in AppPrefs under that SSID, and an encryption code from a
 * matching scan result; onResume and returns from system Wi-Fi settings run it again. The next
 * button validates the input, may warn about an SSID ending in "5G", saves the password keyed by
 * SSID and forwards everything as extras to a follow-up activity chosen in NextStep.
 * isManualChangeWifi, set when the user types an SSID other than the auto-filled one, stops later
 * refreshes from overwriting what they typed.
 */
package com.zendevo.zendevo.module.add;

import app.prefs.AppPrefs;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import permission.PermissionRequest;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.freshchat.consumer.sdk.Freshchat;
import com.ixtevex.sdk.IxteVexSdkJni;

import app.log.BehaviorLogs;
import app.log.LogUtil;
import dialog.InfoDialog;

import rationale.PermissionRationale;
import permission.PermissionCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Layout setup happens in create(), an override from BaseActivity_Add, while onCreate only
 * delegates to super; teardown of the receiver, video view and flow registration is in destroy().
 */
public class AddCameraWifiConfig extends BaseActivity_Add implements OnClickListener {
    /**
     * Request code handed to PermissionRequest for the location permission; it travels on a
     * different channel from the startActivityForResult codes.
     */
    private static final int PERMISSIONS_WIFI_SSID = 2;
    /**
     * Text Android reports in place of the SSID when the network name cannot be read; when it
     * appears, the SSID field is not auto-filled.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";
    /**
     * onActivityResult reacts only to this code, which is used each time system Wi-Fi settings are
     * opened from this screen.
     */
    private static final int WIFI_SETTING_REQUEST_CODE = 1;
    @BindView(R.id.a_vv_add_camera_video) AddCameraVideo a_vv_add_camera_video;
    @BindView(R.id.btn_navigate_right) View btn_navigate_right;
    @BindView(R.id.et_ssid) CommonEditText et_ssid;
    @BindView(R.id.iv_goto_wifi_list) ImageView iv_goto_wifi_list;
    @BindView(R.id.iv_wifi_config_guide) ImageView iv_wifi_config_guide;
    @BindView(R.id.ly_include) View ly_include;
    @BindView(R.id.ly_navigate_right_livechat) RelativeLayout ly_navigate_right_livechat;
    @BindView(R.id.navigate_title) TextView navigate_title;
    @BindView(R.id.pwi_wifi_pwd) CommonEditText pwi_wifi_pwd;
    @BindView(R.id.tv_add_camera_tip) TextView tv_add_camera_tip;
    @BindView(R.id.tv_how_add_camera) TextView tv_how_add_camera;
    /**
     * Holds an EAddCameraType ordinal, so every check compares against ordinal() rather than the
     * enum value.
     */
    private int add_camera_type;
    /**
     * Defaults to 2 when the intent lacks it; the values 2 and 10 select branches in
     * loadEzlink2Video and NextStep.
     */
    private int addType;
    /**
     * SSID last auto-filled from the connected network; haveInput compares typed text with it to
     * detect a manual edit.
     */
    private String current_ssid = "";
    /**
     * True once the user has typed an SSID other than current_ssid; while true, getCurrWifiInfo
     * leaves both fields alone. The settings and GPS paths reset it to false.
     */
    private boolean isManualChangeWifi = false;
    /**
     * Filled only in NextStep from the "add_iot_token" extra; a non-empty token is needed for the
     * AddIvyDeviceControlActivity branch.
     */
    private String token;
    private String uid;
    /**
     * -1 means no scan result matched the connected SSID; otherwise it holds one of the codes
     * listed in getCurrWifiInfo and is forwarded as a byte extra.
     */
    private byte wifi_encrypt_type = -1;
    /**
     * When it receives a broadcast, reads the Freshchat user's restore id and stores it both on
     * the Account singleton and in AppPrefs. destroy() unregisters it and sets the field to null.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            new AppPrefs(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
        }
    };

    /**
     * Dispatches on the clicked view's id; the numeric cases must equal the ids of the views in
     * the layout, so they change if the layout's ids change.
     */
    @Override
    @OnClick
    public void onClick(View vev) {
        switch (vev.getId()) {
            case 2131362069:
                finish();
                return;
            // Next step: getCurrWifiInfo(false) re-reads the encryption type and connection state
            // without touching the fields. It returns false when Wi-Fi is off or the connected
            // SSID is longer than 31 characters, and in that case nothing further happens.
            case 2131362029:
                AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_wireless", null, null);
                if (getCurrWifiInfo(false) && valInput()) {
                    // For a uid that is not dual-band while the phone is on Wi-Fi, an SSID ending
                    // in "5G" shows the tip dialog instead of continuing. Example: "Home-5G" opens
                    // the dialog, while "Home" goes on to continueNextStep.
                    if (!CommonUtils.isDualBandUid(this.uid) && NetManager.isWifiConnected(this)) {
                        if (et_ssid.getText().endsWith("5G")) {
                            showTipDialog();
                            return;
                        }
                    }
                    continueNextStep();
                    return;
                }
                return;
            case 2131363963:
                CommonUtils.showSupportChat(this, null);
                return;
            case 2131365084:
                new InfoDialog(this, R.style.FullHeightDialog).show();
                return;
            // Both ids open system Wi-Fi settings. On API 26+ settings open only after location is
            // granted and the GPS provider is on, because the SSID cannot be read without both.
            case 2131363220:
            case 2131365397:
                if (VERSION.SDK_INT >= VERSION_CODES.O) {
                    final PermissionRequest permissionRequest = PermissionRequest.newInstance();
                    permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(getString(R.string.permissions_ws_1_more), "“" + getString(R.string.app_name) + "”" + getString(R.string.permissions_ws_1))).setForceRequest(true).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List permissions) {
                            if (permissionRequest != null) {
                                permissionRequest.showDeniedRationale(new PermissionRationale(AddCameraWifiConfig.this.getString(R.string.permissions_ws_2_more), "“" + AddCameraWifiConfig.this.getString(R.string.app_name) + "”" + AddCameraWifiConfig.this.getString(R.string.permissions_ws_2)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            AddCameraWifiConfig.this.getCurrWifiInfo(true);
                            if (AddCameraWifiConfig.this.isGPSOpenning()) {
                                AddCameraWifiConfig.this.isManualChangeWifi = false;
                                AddCameraWifiConfig.this.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), WIFI_SETTING_REQUEST_CODE);
                            }
                        }
                    });
                    permissionRequest.request();
                } else {
                    // Below API 26 no permission step is needed, so settings open directly after
                    // the manual flag is cleared.
                    this.isManualChangeWifi = false;
                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), WIFI_SETTING_REQUEST_CODE);
                }
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from Wi-Fi settings with Wi-Fi now disabled triggers this refresh, which
        // then shows the not-connected toast. Other returns rely on onResume, which also calls
        // getCurrWifiInfo(true).
        if (requestCode == WIFI_SETTING_REQUEST_CODE && !((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            this.isManualChangeWifi = false;
            getCurrWifiInfo(true);
        }
    }

    /**
     * Returns true only when Wi-Fi is connected and the connected SSID is at most 31 characters;
     * when not connected it shows a toast and returns false. With is_auto true it also fills the
     * SSID and password fields; with false it only refreshes wifi_encrypt_type and logs the band
     * event.
     */
    private boolean getCurrWifiInfo(boolean is_auto) {
        boolean bConnected = NetManager.isWifiConnected(this);
        if (bConnected) {
            WifiInfo wifiInfo = NetManager.getWifiInfo(this);
            if (wifiInfo != null) {
                String currWifiSsid = wifiInfo.getSSID();
                // WifiInfo.getSSID wraps UTF-8 names in double quotes; stripping them lets the
                // name match ScanResult.SSID and the AppPrefs key. Example: "\"Home\"" becomes
                // "Home".
                if (currWifiSsid.startsWith("\"") && currWifiSsid.endsWith("\"")) {
                    currWifiSsid = currWifiSsid.substring(1, currWifiSsid.length() - 1);
                }
                // Reset before scanning so a code left over from an earlier network is not sent
                // when no scan entry matches.
                this.wifi_encrypt_type = -1;
                List<ScanResult> wifiInfos = NetManager.scanWifi(this);
                if (wifiInfos != null) {
                    Iterator iterator = wifiInfos.iterator();
                    while (iterator.hasNext()) {
                        ScanResult scanResult = (ScanResult) iterator.next();
                        // The first scan entry with the same SSID decides the code, and break
                        // stops the search there.
                        if (scanResult.SSID.equals(currWifiSsid)) {
                            // Encryption code of the network: 0 open, 1 WEP, 2 WPA, 3 WPA2, 4 WPA/WPA2
                            String capabilities = scanResult.capabilities;
                            // WEP is tested first. The mixed case needs both tokens, so it is
                            // tested before WPA2- or WPA- alone. Example:
                            // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives 4, "[WPA2-PSK-CCMP][ESS]"
                            // gives 3 and "[ESS]" gives 0.
                            if (capabilities.contains("WEP")) {
                                this.wifi_encrypt_type = 1;
                            } else if (capabilities.contains("WPA2-") && capabilities.contains("WPA-")) {
                                this.wifi_encrypt_type = 4;
                            } else if (capabilities.contains("WPA2-")) {
                                this.wifi_encrypt_type = 3;
                            } else if (capabilities.contains("WPA-")) {
                                this.wifi_encrypt_type = 2;
                            } else {
                                this.wifi_encrypt_type = 0;
                            }
                            break;
                        }
                    }
                }
                // Skipped entirely while the user has typed their own SSID, so a refresh never
                // replaces it.
                if (!this.isManualChangeWifi) {
                    if (!UNKNOW_SSID.equals(currWifiSsid)) {
                        if (is_auto) {
                            // The saved password is looked up under the SSID key that
                            // continueNextStep writes, so a network used before gets its password
                            // back; an unknown SSID clears the field.
                            String pw = new AppPrefs(ZendevoApplication.getInstance()).getRawString(currWifiSsid);
                            if (TextUtils.isEmpty(pw)) {
                                this.pwi_wifi_pwd.setText("");
                            } else {
                                this.pwi_wifi_pwd.setText(pw);
                            }
                            this.current_ssid = currWifiSsid;
                            this.et_ssid.setText(currWifiSsid);
                        }
                    } else if (TextUtils.isEmpty(this.et_ssid.getText())) {
                        this.et_ssid.setText("");
                        this.pwi_wifi_pwd.setText("");
                    }
                }
                // Checked against the connected network's name, not the typed text. A 32-character
                // SSID shows the invalid-SSID dialog and returns false, which blocks the next step
                // even though Wi-Fi is connected.
                if (currWifiSsid.length() > 31) {
                    ssidInvalidDialog();
                    return false;
                }
                // The "type" parameter is set to 2.4G from the frequency, then overwritten with 5G
                // if the SSID text ends with "5G". When neither holds, the event is logged without
                // a type.
                Bundle params = new Bundle();
                if (is24GHzWifi(wifiInfo.getFrequency())) {
                    params.putString("type", "2.4G");
                }
                if (this.et_ssid.getText().endsWith("5G")) {
                    params.putString("type", "5G");
                }
                AnalyticsTracker.getInstance().logCameraEvent("WIFI_type", params, null);
            }
        } else {
            // Not connected: an empty SSID field gets focus and one toast, a filled one a
            // different toast; bConnected is false in both cases.
            if (TextUtils.isEmpty(this.et_ssid.getText())) {
                this.et_ssid.requestFocus();
                this.et_ssid.setText("");
                ToastHelper.showTextToast(getResources().getString(R.string.mid43));
            } else {
                ToastHelper.showTextToast(getResources().getString(R.string.o3));
            }
        }
        return bConnected;
    }

    private void wifiPwdBackslashEqualInvalidDialog() {
        final Dialog mMessageDialog = new Dialog(this, R.style.FullHeightDialog);
        mMessageDialog.setContentView(R.layout.devsetting_logdialog);
        mMessageDialog.show();
        mMessageDialog.findViewById(R.id.btn_logdialog_selectcancle).setVisibility(View.GONE);
        mMessageDialog.findViewById(R.id.btn_logdialog_selectok_midle).setVisibility(View.GONE);
        TextView btn_ok = (TextView) mMessageDialog.findViewById(R.id.btn_logdialog_selectok);
        TextView dialog_content = (TextView) mMessageDialog.findViewById(R.id.dialog_content);
        btn_ok.setText(R.string.mid70);
        dialog_content.setText(R.string.o200);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
            }
        });
    }

    /**
     * Defaults: addType 2 and TYPE_IPC when the intent lacks the extras.
     */
    @Override
    public void create() {
        setContentView(R.layout.add_camera_wifi_config);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        this.uid = intent.getStringExtra("add_device_uid");
        this.addType = intent.getIntExtra("add_device_type", 2);
        this.add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // Warns with a toast when no uid was passed, except for the ringbell, photo doorbell and
        // IoT IPC types.
        if (TextUtils.isEmpty(this.uid) && this.add_camera_type != EAddCameraType.TYPE_RINGBELL.ordinal() && this.add_camera_type != EAddCameraType.TYPE_PHOTODOOEBELL.ordinal() && this.add_camera_type != EAddCameraType.TYPE_IOT_IPC.ordinal()) {
            ToastHelper.showLongToast(R.string.mid83Toast);
        }
        // Registered in the shared flow list; destroy() removes it again.
        AppGlobals.flowActivities.add(this);
        // Must run before any use of the bound views, because ButterKnife.bind happens inside
        // initControl.
        initControl();
        this.tv_how_add_camera.setVisibility(View.VISIBLE);
        // On API 26+ the video decision waits until location is granted and GPS is on; the early
        // return keeps loadEzlink2Video from also running unconditionally.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            final PermissionRequest permissionRequest = PermissionRequest.newInstance();
            permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(getString(R.string.permissions_ws_1_more), "“" + getString(R.string.app_name) + "”" + getString(R.string.permissions_ws_1))).setForceRequest(true).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
                @Override
                public boolean onDenied(int requestCode, List permissions) {
                    if (permissionRequest != null) {
                        permissionRequest.showDeniedRationale(new PermissionRationale(AddCameraWifiConfig.this.getString(R.string.permissions_ws_2_more), "“" + AddCameraWifiConfig.this.getString(R.string.app_name) + "”" + AddCameraWifiConfig.this.getString(R.string.permissions_ws_2)));
                    }
                    return true;
                }

                @Override
                public void onGranted(int requestCode) {
                    super.onGranted(requestCode);
                    AddCameraWifiConfig.this.getCurrWifiInfo(true);
                    if (AddCameraWifiConfig.this.isGPSOpenning()) {
                        AddCameraWifiConfig.this.loadEzlink2Video();
                    }
                }
            });
            permissionRequest.request();
            return;
        }
        loadEzlink2Video();
    }

    /**
     * Non-cancelable confirmation shown when the password is empty. OK calls NextStep directly, so
     * the password save and the logging in continueNextStep do not happen on this path; cancel
     * leaves the screen as it is.
     */
    private void NoPasswordDialog() {
        final Dialog mMessageDialog = new Dialog(this, R.style.FullHeightDialog);
        mMessageDialog.setContentView(R.layout.device_deleteddialog);
        mMessageDialog.show();
        mMessageDialog.setCancelable(false);
        TextView cancel_dialog = (TextView) mMessageDialog.findViewById(R.id.btn_cancel);
        TextView ok_device = (TextView) mMessageDialog.findViewById(R.id.btn_ok);
        cancel_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
            }
        });
        ok_device.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
                AddCameraWifiConfig.this.NextStep();
            }
        });
    }

    /**
     * Binds the views, sizes the input rows and picks the guide image and tip for the device.
     */
    private void initControl() {
        ButterKnife.bind(this);
        this.navigate_title.setText(R.string.connect_your_camera);
        this.btn_navigate_right.setVisibility(View.GONE);
        // Both input rows get a fixed height of 54dp, converted to pixels for the current screen
        // density.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 54.0f));
        this.et_ssid.inputLayout.setLayoutParams(params);
        this.pwi_wifi_pwd.inputLayout.setLayoutParams(params);
        // The first matching branch wins, so order matters. The uid-suffix test below comes before
        // many type tests, so a 24-character uid ending in "uy8m" (upper-cased to "UY8M" before
        // comparing) gets the r6 guide even for, say, TYPE_ALARM_HOST_1.
        if (this.add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_r9m);
            this.tv_add_camera_tip.setText(R.string.add_camera_r9m_wifi_tip);
        } else if (this.add_camera_type == EAddCameraType.TYPE_RINGBELL.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.bg_add_ringbell_wifi);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isZbUid(this.uid)) {
                this.iv_wifi_config_guide.setImageResource(R.drawable.bg_add_camera_doorbell_diamond);
            } else {
                this.iv_wifi_config_guide.setImageResource(R.drawable.bg_add_camera_doorbell);
            }
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.wifi_guide_footlights);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.wifi_guide_floodlight);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_r5);
            this.tv_add_camera_tip.setText(R.string.adcamer_tip28);
        } else if (!TextUtils.isEmpty(this.uid) && this.uid.length() == 24 && "UY8M".equals(this.uid.toUpperCase().substring(20, 24))) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_r6);
            this.tv_add_camera_tip.setText(R.string.adcamer_tip);
        } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_alarm_host_1);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_alarm_host_2);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_alarm_host_3);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        }  else if (this.add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_v5p);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_sdh);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_c5m);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_sd8p);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_r8m);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_pd5);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
            // IoT IPC, like the final else, centers a wrap_content image. A uid longer than 20
            // that isDualBandUid accepts gets the unite image and adcamer_tip4, any other uid the
            // normal image and adcamer_tip5. themeStyle 0 picks the day drawable, any other value
            // the night one.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            this.iv_wifi_config_guide.setLayoutParams(params1);
            if (TextUtils.isEmpty(this.uid) || this.uid.length() <= 20 || !CommonUtils.isDualBandUid(this.uid)) {
                this.iv_wifi_config_guide.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.new_iot_ipc_guide_iot_ipc_normal : R.drawable.new_iot_ipc_guide_iot_ipc_normal_night);
                this.tv_add_camera_tip.setText(R.string.adcamer_tip5);
            } else {
                this.iv_wifi_config_guide.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.new_iot_ipc_guide_iot_ipc_unite : R.drawable.new_iot_ipc_guide_iot_ipc_unite_night);
                this.tv_add_camera_tip.setText(R.string.adcamer_tip4);
            }
        } else if (!TextUtils.isEmpty(this.uid) && this.uid.length() == 24 && "UY8M".equals(this.uid.toUpperCase().substring(20, 24))) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_r6);
            this.tv_add_camera_tip.setText(R.string.adcamer_tip1);
        } else if (this.add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_bp4);
            this.tv_add_camera_tip.setText(R.string.add_camera_ipc_wifi_tip);
        } else if (!TextUtils.isEmpty(this.uid) && CommonUtils.isLowPowerUid(this.uid)) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_ca_bat);
            this.tv_add_camera_tip.setText(R.string.add_camera_ipc_wifi_tip);
        } else if (this.add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_d8p);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_l8m);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_pd8);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_c5w);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else if (this.add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
            this.iv_wifi_config_guide.setImageResource(R.drawable.ic_guide_v7x);
            this.tv_add_camera_tip.setText(getString(R.string.add_camera_ipc_wifi_tip));
        } else {
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            this.iv_wifi_config_guide.setLayoutParams(params2);
            if (TextUtils.isEmpty(this.uid) || this.uid.length() <= 20 || !CommonUtils.isDualBandUid(this.uid)) {
                this.iv_wifi_config_guide.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.new_iot_ipc_guide_iot_ipc_normal : R.drawable.new_iot_ipc_guide_iot_ipc_normal_night);
                this.tv_add_camera_tip.setText(R.string.adcamer_tip5);
            } else {
                this.iv_wifi_config_guide.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.new_iot_ipc_guide_iot_ipc_unite : R.drawable.new_iot_ipc_guide_iot_ipc_unite_night);
                this.tv_add_camera_tip.setText(R.string.adcamer_tip4);
            }
        }
        this.et_ssid.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
            @Override
            public void visibleTip() {
            }

            @Override
            public void haveInput(boolean have_input) {
                // Only ever sets the manual flag to true, and only once an SSID has been
                // auto-filled and the text differs from it; the settings and GPS paths clear it.
                if (have_input && !TextUtils.isEmpty(AddCameraWifiConfig.this.current_ssid) && !AddCameraWifiConfig.this.et_ssid.getText().equals(AddCameraWifiConfig.this.current_ssid)) {
                    AddCameraWifiConfig.this.isManualChangeWifi = true;
                }
            }

            @Override
            public void focusValidate(String orgString) {
            }
        });
    }

    /**
     * The video area is hidden unless addType is 2 and the camera type is one of the listed ones.
     * Otherwise the video plays only on the first visit and only if the SSID text is at most 31
     * characters. The first-visit flag is cleared before playing, so later visits hide the video
     * and tv_how_add_camera is the way to replay it.
     */
    private void loadEzlink2Video() {
        if (2 != this.addType || !(this.add_camera_type == EAddCameraType.TYPE_IPC.ordinal() || this.add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal() || this.add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal() || this.add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal() || this.add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal() || this.add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal() || this.add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal() || this.add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal() || this.add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal())) {
            this.tv_how_add_camera.setVisibility(View.GONE);
            this.a_vv_add_camera_video.setVisibility(View.GONE);
        } else if (!new AppPrefs(ZendevoApplication.getInstance()).isFirstEnterWifi() || this.et_ssid.getText().length() > 31) {
            this.a_vv_add_camera_video.setVisibility(View.GONE);
        } else {
            new AppPrefs(ZendevoApplication.getInstance()).setFirstEnterWifi(false);
            showVideo();
        }
    }

    private void showVideo() {
        // In full-screen landscape the ly_include view is hidden and portrait restores it; the
        // null checks guard against the bound view being absent.
        this.a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.OnFullScreenListener() {
            @Override
            public void onPortrait() {
                if (AddCameraWifiConfig.this.ly_include != null) {
                    AddCameraWifiConfig.this.ly_include.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLandscape() {
                if (AddCameraWifiConfig.this.ly_include != null) {
                    AddCameraWifiConfig.this.ly_include.setVisibility(View.GONE);
                }
            }
        });
        this.a_vv_add_camera_video.setActivity(this);
        this.a_vv_add_camera_video.show();
    }

    /**
     * Returns whether the "gps" provider is enabled, or false if no LocationManager is available.
     * When GPS is off it also clears the manual flag and shows the guide dialog, so callers only
     * go on when this returns true.
     */
    private boolean isGPSOpenning() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled("gps");
            if (!gps) {
                this.isManualChangeWifi = false;
                showSetGPSGuideDialog();
            }
            return gps;
        }
        return false;
    }

    /**
     * OK opens location settings with request code 2, which onActivityResult ignores; the fields
     * refresh on return through onResume.
     */
    private void showSetGPSGuideDialog() {
        final Dialog mMessageDialog = new Dialog(this, R.style.FullHeightDialog);
        mMessageDialog.setContentView(R.layout.devsetting_logdialog);
        mMessageDialog.show();
        mMessageDialog.findViewById(R.id.btn_logdialog_selectok_midle).setVisibility(View.GONE);
        TextView btn_cancel = (TextView) mMessageDialog.findViewById(R.id.btn_logdialog_selectcancle);
        TextView btn_ok = (TextView) mMessageDialog.findViewById(R.id.btn_logdialog_selectok);
        TextView dialog_content = (TextView) mMessageDialog.findViewById(R.id.dialog_content);
        btn_ok.setText(R.string.mid13);
        btn_cancel.setText(R.string.mid319);
        dialog_content.setText(R.string.turn_location_wifi);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                AddCameraWifiConfig.this.startActivityForResult(intent, 2);
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
            }
        });
    }

    /**
     * Orientation 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT.
     * Exceptions from the video view are printed and swallowed so a rotation does not crash the
     * screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (getResources().getConfiguration().orientation == 2) {
                if (this.a_vv_add_camera_video != null) {
                    this.a_vv_add_camera_video.setViewLandscape(this);
                }
            } else if (getResources().getConfiguration().orientation == 1 && this.a_vv_add_camera_video != null) {
                this.a_vv_add_camera_video.setViewPortrait(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-reads the network on every resume, which refills the fields after a visit to settings
     * unless the user typed their own SSID. The replay listener is set here rather than in
     * initControl.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCurrWifiInfo(true);
        this.tv_how_add_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCameraWifiConfig.this.showVideo();
            }
        });
        if (this.a_vv_add_camera_video != null) {
            this.a_vv_add_camera_video.resumePlayback();
        }
        this.pwi_wifi_pwd.resetInputState();
    }

    @Override
    protected void onPause() {
        // Pauses the guide video; onResume resumes it.
        super.onPause();
        if (this.a_vv_add_camera_video != null) {
            this.a_vv_add_camera_video.pausePlayback();
        }
    }

    @Override
    public void onStop() {
        // Pending toasts are cancelled so they do not show over the next screen.
        ToastHelper.cancelToast();
        super.onStop();
        if (this.a_vv_add_camera_video != null) {
            this.a_vv_add_camera_video.stopChecking();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters the receiver, releases the video view and removes this screen from the flow list
     * that create() added it to.
     */
    @Override
    public void destroy() {
        unRegisterLiveChatReceiver();
        if (this.a_vv_add_camera_video != null) {
            this.a_vv_add_camera_video.release();
        }
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * The SSID must be non-empty. If the password row is hidden nothing else is checked. A
     * password may be empty or 8 to 63 characters: "abc" or a 64-character value is rejected,
     * while "" or "abcdefgh" passes. Without a uid, validation ends there.
     */
    private boolean valInput() {
        String ssid = this.et_ssid.getText();
        if (TextUtils.isEmpty(ssid)) {
            this.et_ssid.requestFocus();
            return false;
        } else if (this.pwi_wifi_pwd.getVisibility() != View.VISIBLE) {
            return true;
        } else {
            String wifi_pwd_text = this.pwi_wifi_pwd.getText();
            if ((wifi_pwd_text.length() > 0 && wifi_pwd_text.length() < 8) || wifi_pwd_text.length() > 63) {
                ToastHelper.showLongToast(R.string.o148Toast);
                return false;
            } else if (TextUtils.isEmpty(this.uid)) {
                return true;
            } else {
                // For uids whose type is 0 in the native SDK, "[" is rejected in the SSID or the
                // password, and focus moves to the password field in either case.
                if (IxteVexSdkJni.getDeviceUidType(this.uid) == 0) {
                    if (ssid.contains("[") || (!TextUtils.isEmpty(wifi_pwd_text) && wifi_pwd_text.contains("["))) {
                        this.pwi_wifi_pwd.requestFocus();
                        ToastHelper.showLongToast(R.string.mid352Toast);
                        return false;
                    }
                } else if (this.uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}") && wifi_pwd_text.contains("]")) {
                    this.pwi_wifi_pwd.requestFocus();
                    ToastHelper.showLongToast(R.string.device_add_input_wifi_pwd1Toast);
                    return false;
                }
                return true;
            }
        }
    }

    private boolean containsBackslashOrEqual(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.contains("\\") || text.contains("=")) {
            return true;
        }
        return false;
    }

    /**
     * Reuses the activity's own launching intent, so every incoming extra goes on to the next
     * screen, with the values below added or overwritten.
     */
    private void NextStep() {
        Intent intent = getIntent();
        this.token = intent.getStringExtra("add_iot_token");
        Bundle params = new Bundle();
        params.putInt("add_device_type", this.addType);
        if (!TextUtils.isEmpty(this.uid)) {
            params.putString("add_device_uid", this.uid);
        }
        params.putInt("add_camera_type", this.add_camera_type);
        params.putString("add_wifi_ssid", this.et_ssid.getText());
        params.putString("add_wifi_pwd", this.pwi_wifi_pwd.getText());
        params.putByte("add_wifi_encrypt_type", this.wifi_encrypt_type);
        if (getIntent() != null) {
            params.putBoolean("is_new_iot_platform", getIntent().getBooleanExtra("is_new_iot_platform", false));
        }
        // Checked in order and the first match wins. Ringbell goes first, then a non-empty token
        // with addType 10 or an ignorable uid, then the alarm hosts, then addType 2 or the listed
        // types. Example: addType 2 with TYPE_ALARM_HOST_1 goes to AddDeviceGuideTip2Activity, not
        // the QR screen.
        if (this.add_camera_type == EAddCameraType.TYPE_RINGBELL.ordinal()) {
            if (getIntent() != null) {
                // Only the ringbell path forwards the device's network details read from the
                // incoming intent, with port defaulting to 0.
                params.putString("iot_device_ivid", getIntent().getStringExtra("iot_device_ivid"));
                params.putString("iot_device_ip", getIntent().getStringExtra("iot_device_ip"));
                params.putString("iot_device_mac", getIntent().getStringExtra("iot_device_mac"));
                params.putInt("iot_device_port", getIntent().getIntExtra("iot_device_port", 0));
            }
            intent.putExtras(params);
            intent.setClass(this, RingbellSoundWaveActivity.class);
        } else if ((10 == this.addType || CommonUtils.isIgnorableUid(this.uid)) && !TextUtils.isEmpty(this.token)) {
            intent.putExtras(params);
            intent.setClass(this, AddIvyDeviceControlActivity.class);
        } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
            intent.putExtras(params);
            intent.setClass(this, AddDeviceGuideTip2Activity.class);
        } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal() || this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
            intent.putExtras(params);
            intent.setClass(this, AddDeviceGuideTip4Activity.class);
        } else if (2 == this.addType || this.add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal() || this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal() || this.add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal() || this.add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal() ||  this.add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            intent.putExtras(params);
            intent.setClass(this, ScanGenerateQRActivity.class);
        } else {
            intent.putExtras(params);
            intent.setClass(this, AddCameraControl.class);
        }
        startActivity(intent);
    }

    /**
     * An empty password goes through the confirmation dialog instead of continuing.
     */
    private void continueNextStep() {
        if (TextUtils.isEmpty(this.pwi_wifi_pwd.getText())) {
            NoPasswordDialog();
            return;
        }
        // For a uid longer than 20 that is not dual-band, while on Wi-Fi, an SSID ending in "5G"
        // is recorded as a failed-config event keyed by two random characters plus the uid.
        if (!(TextUtils.isEmpty(this.uid) || this.uid.length() <= 20 || CommonUtils.isDualBandUid(this.uid) || !NetManager.isWifiConnected(this))) {
            NetManager.getWifiInfo(this);
            if (this.et_ssid.getText().endsWith("5G")) {
                BehaviorLogs.logEvent(CommonUtils.generateRandomString(2) + this.uid, "logAddDeviceFailedConfig", "device 2.4g current 5g");
            }
        }
        // Saves the password under the SSID as key; getCurrWifiInfo reads it back the next time
        // that SSID is connected.
        new AppPrefs(ZendevoApplication.getInstance()).putStringByKey(this.et_ssid.getText(), this.pwi_wifi_pwd.getText());
        if (!TextUtils.isEmpty(this.et_ssid.getText())) {
            String wifi_ssid = this.et_ssid.getText();
            // The SSID is logged Base64-encoded, and flag 2 is Base64.NO_WRAP, so the output has
            // no line breaks.
            BehaviorLogs.logEvent("DISS_A", Base64.encodeToString(wifi_ssid.getBytes(), 2),null);
        }
        NextStep();
        // Logged after startActivity has already been called for the next screen.
        AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Wifi", null, null);
    }

    /**
     * Warning that the device needs a 2.4 GHz network. OK opens Wi-Fi settings with
     * WIFI_SETTING_REQUEST_CODE; cancel only dismisses, and the user must tap next again.
     */
    private void showTipDialog() {
        final Dialog mMessageDialog = new Dialog(this, R.style.FullHeightDialog);
        mMessageDialog.setContentView(R.layout.devsetting_logdialog);
        mMessageDialog.show();
        mMessageDialog.findViewById(R.id.btn_logdialog_selectok_midle).setVisibility(View.GONE);
        TextView btn_cancel = (TextView) mMessageDialog.findViewById(R.id.btn_logdialog_selectcancle);
        TextView btn_ok = (TextView) mMessageDialog.findViewById(R.id.btn_logdialog_selectok);
        TextView dialog_content = (TextView) mMessageDialog.findViewById(R.id.dialog_content);
        btn_ok.setText(R.string.mid371);
        btn_cancel.setText(R.string.mid319);
        dialog_content.setText(R.string.wifi_2_4g_tip);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
                AddCameraWifiConfig.this.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), WIFI_SETTING_REQUEST_CODE);
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
            }
        });
    }

    /**
     * Single-button notice shown by getCurrWifiInfo for a connected SSID longer than 31
     * characters; the cancel and middle buttons are hidden.
     */
    private void ssidInvalidDialog() {
        final Dialog mMessageDialog = new Dialog(this, R.style.FullHeightDialog);
        mMessageDialog.setContentView(R.layout.devsetting_logdialog);
        mMessageDialog.show();
        mMessageDialog.findViewById(R.id.btn_logdialog_selectcancle).setVisibility(View.GONE);
        mMessageDialog.findViewById(R.id.btn_logdialog_selectok_midle).setVisibility(View.GONE);
        TextView btn_ok = (TextView) mMessageDialog.findViewById(R.id.btn_logdialog_selectok);
        TextView dialog_content = (TextView) mMessageDialog.findViewById(R.id.dialog_content);
        btn_ok.setText(R.string.mid70);
        dialog_content.setText(R.string.o281);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageDialog.dismiss();
            }
        });
    }

    /**
     * Frequency in MHz with exclusive bounds: 2437 gives true, 2400 or 5180 gives false.
     */
    public boolean is24GHzWifi(int freq) {
        return freq > 2400 && freq < 2500;
    }

    public boolean is5GHzWifi(int freq) {
        return freq > 4900 && freq < 5900;
    }

    @Override
    public void onBackPressedCompat() {
        finish();
    }

    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.liveChatBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null after unregistering makes any later call skip the unregister;
     * exceptions are printed and swallowed.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if (this.liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.liveChatBroadcastReceiver);
                this.liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
