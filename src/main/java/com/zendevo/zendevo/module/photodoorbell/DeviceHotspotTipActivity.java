/*
 * Hotspot step of photo doorbell setup: it waits for the phone to join the device's own Wi-Fi
 * hotspot, then sends the home network's SSID, password and a bind token to the device over TCP.
 * create reads the network details from the intent and starts fetching the bind token; on Android
 * O and later it also asks for fine location permission and checks GPS. Each onResume, and each
 * permission grant, runs checkCurrentWifi. Once the connected SSID contains ssidKeyword and a
 * token has arrived, sendWifiConfig runs on AppGlobals.cachedExecutor. An ok reply from the device
 * opens AddPhotoDoorbellControlActivity with the token.
 */
package com.zendevo.zendevo.module.photodoorbell;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.request.TokenRequest;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.util.PermissionUtils;
import app.ui.dialog.TipDialog;
import com.zendevo.zendevo.module.add.AddPhotoDoorbellControlActivity;
import com.zendevo.zendevo.module.photodoorbell.model.CommandPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import org.json.JSONObject;

public class DeviceHotspotTipActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    // 当前绑定token
    private String bindToken;

    private String wifiSsid;
    private String wifiPassword;
    /**
     * Starts at -1, but create overwrites it from the intent with 0 as the default;
     * checkCurrentWifi may then replace it with a value taken from scan results.
     */
    private byte encryptType = -1;

    // 搜索到有叮咚的热点关键字
    private String ssidKeyword = "DoorBell";

    /**
     * Keeps the read loop in sendWifiConfig running; it is cleared once a non-empty reply arrives
     * or the connection ends.
     */
    private boolean socketActive = true;

    @Override
    public void create() {
        setContentView(R.layout.activity_device_hotspot_tip);
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_wifi_config);
        AppGlobals.flowActivities.add(this);
        Intent intent = getIntent();
        wifiSsid = intent.getStringExtra("add_wifi_ssid");
        wifiPassword = intent.getStringExtra("add_wifi_pwd");
        encryptType = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);
        Logger.debug("DeviceHotspotTipActivity", "wifi_ssid=" + wifiSsid
                + " wifi_encrypt_type=" + encryptType);
        // The token request is asynchronous, so it may still be pending when the first onResume
        // checks the Wi-Fi.
        requestBindToken();
        // 授权GPS权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When checkPermissions returns true, GPS is checked here; request code 2 is the one
            // that onRequestPermissionsResult handles.
            if (PermissionUtils.checkPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2)) {
                checkLocationEnabled();
            }
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Stores the token on success; on failure the token stays unset, which keeps checkCurrentWifi
     * from sending.
     */
    private void requestBindToken() {
        TokenRequest request = new TokenRequest();
        RequestManager.getInstance().submit(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object data) {
                Logger.debug("",
                        "getBindDeviceToken received=" + (data != null));
                bindToken = (String) data;
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String errorMsg) {

            }
        }, request).build());
    }

    /**
     * Returns whether Wi-Fi is connected; along the way it refreshes encryptType and may start
     * sending the configuration.
     */
    private boolean checkCurrentWifi() {
        boolean isConnected = NetManager.isWifiConnected(this);
        if (isConnected) {
            WifiInfo wifiinfo = NetManager.getWifiInfo(this);
            if (null != wifiinfo) {
                String ssid = wifiinfo.getSSID();
                String ipAddress = android.text.format.Formatter.formatIpAddress(wifiinfo.getIpAddress());
                // Android reports the SSIDs of named networks in double quotes, so they are
                // stripped before comparing with scan results, which carry the bare name.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                List<ScanResult> scanResults = NetManager.scanWifi(this);
                if (null != scanResults) {
                    for (ScanResult scanResult : scanResults) {
                        if (scanResult.SSID.equals(ssid)) {
                            String encrypt = scanResult.capabilities;
                            // WEP takes precedence over everything else. The mixed case must be
                            // tested before the single ones: capabilities such as
                            // [WPA-PSK-CCMP][WPA2-PSK-CCMP] contain both markers and give 4. A
                            // WPA2-only string gives 3, a WPA-only string gives 2, and anything
                            // else gives 0.
                            if (encrypt.contains("WEP")) {
                                encryptType = (byte) 1;
                            } else if (encrypt.contains("WPA2-") && encrypt.contains("WPA-")) {
                                encryptType = (byte) 4;
                            } else if (encrypt.contains("WPA2-")) {
                                encryptType = (byte) 3;
                            } else if (encrypt.contains("WPA-")) {
                                encryptType = (byte) 2;
                            } else {
                                encryptType = (byte) 0;
                            }
                            break;
                        }
                    }
                }
                // This placeholder is what Android returns when the SSID cannot be read, and it
                // must not be matched against the keyword.
                if (!"<unknown ssid>".equals(ssid)) {
                    Logger.debug("DeviceHotspotTipActivity", "getCurrWifiInfo ssid = " + ssid + " ip:" + ipAddress);
                    if (ssid.contains(ssidKeyword)) {
                        // Progress is shown before the token check so that the else branch can
                        // hide it again when no token has arrived yet.
                        showProgress();
                        // The socket work blocks, so it runs on a pool thread rather than the main
                        // thread, and only once a token is present.
                        if (!TextUtils.isEmpty(bindToken))
                            AppGlobals.cachedExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    sendWifiConfig(bindToken, wifiSsid, wifiPassword);
                                }
                            });
                        else
                            hideProgress("");
                    }
                }
            }
        }
        return isConnected;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == 2) {
            // Only a single granted result counts, matching the one permission requested in
            // create.
            boolean granted = grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                checkCurrentWifi();
            } else {
                ToastUtils.show("Permissions were not granted.");
            }
            checkLocationEnabled();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns false when there is no location service or when GPS is off; in the second case it
     * also shows the dialog that leads to location settings.
     */
    private boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE);
        if (null != locationManager) {
            boolean gpsStatus = locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER);
            if (!gpsStatus) {
                showLocationDialog();
            }
            return gpsStatus;
        }
        return false;
    }

    private void sendWifiConfig(final String token, String ssid, String password) {
        socketActive = true;
        String tcpString = "{\"cmd\":\"connectwifi\",\"ssid\":\"" + ssid
                + "\",\"password\":\"" + password
                + "\",\"token\":\"" + token
                + "\"}";
        // The packet carries a fixed header value and the payload's byte count in the default
        // charset, which can exceed the character count for non-ASCII SSIDs.
        CommandPacket tcpPkt = new CommandPacket(-1412623820, tcpString.getBytes().length, tcpString);
        Logger.debug("DeviceHotspotTipActivity", "sendIOTDeviceData ssid=" + ssid);
        InputStream inputstream = null;
        OutputStream outputstream = null;
        Socket socket = null;
        String lanIp = "192.168.10.1";
        try {
            // Errors in connecting, writing, reading or parsing all go to the catch below, which
            // only prints the stack trace.
            socket = new Socket(lanIp, 5100);
            //获取输出流、并发送数据
            outputstream = socket.getOutputStream();
            outputstream.write(tcpPkt.toBytes());
            while (socketActive) {
                // each reply: 4-byte header, 4-byte payload length, then the payload
                byte[] size = new byte[4];
                byte[] len = new byte[4];
                inputstream = socket.getInputStream();
                inputstream.read(size, 0, 4);
                inputstream.read(len, 0, 4);
                // The second four-byte field decides how many payload bytes follow; the first
                // field is read only to move past it.
                byte[] data = readPayload(inputstream, CommandPacket.bytesToInt(len));
                String resultStr = new String(data, "gbk");
                Logger.debug("DeviceHotspotTipActivity", "sendIOTDeviceData result=" + resultStr);
                // An empty payload leaves socketActive set, so the loop reads the next reply; any
                // non-empty reply ends the loop, whether or not it says ok.
                if (!TextUtils.isEmpty(resultStr)) {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    if (!jsonObject.isNull("response") && "ok".equals(jsonObject.getString("response"))) {
                        hideProgress("");
                        // The launch is posted to AppGlobals.mainHandler so that it happens on the
                        // main thread rather than on this pool thread.
                        AppGlobals.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setClass(DeviceHotspotTipActivity.this, AddPhotoDoorbellControlActivity.class);
                                intent.putExtra("add_iot_token", token);
                                startActivity(intent);
                            }
                        });
                    }
                    hideProgress("");
                    socketActive = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The flag is cleared on every exit path; sendWifiConfig sets it again at the
                // start of its next call.
                socketActive = false;
                outputstream.close();
                inputstream.close();
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads up to length bytes, looping because a single read may return fewer; end of stream
     * stops early and returns what arrived so far. For length 10000 with full reads it takes 4096,
     * 4096 and 1808 bytes. A negative length is rejected, and the initial capacity is capped at
     * 4096 so a large announced length is not allocated up front.
     */
    private byte[] readPayload(InputStream inputstream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid payload length: " + length);
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream(Math.min(length, 4096));
        byte[] buffer = new byte[4096];
        int remaining = length;
        while (remaining > 0) {
            int count = inputstream.read(buffer, 0, Math.min(buffer.length, remaining));
            if (count < 0) {
                break;
            }
            payload.write(buffer, 0, count);
            remaining -= count;
        }
        return payload.toByteArray();
    }

    private void showLocationDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView content = (TextView) dialog.findViewById(R.id.tv_delete_title);

        ok.setText(R.string.setting);
        cancle.setText(R.string.s_cancel);
        content.setText(R.string.add_camera_wifi_config_gps_open_tip);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // When the user comes back from the location settings, onResume runs
                // checkCurrentWifi again.
                startActivityForResult(intent, 2);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on every return to this screen, which is how the flow notices that the phone
        // has switched to the device hotspot in system settings.
        checkCurrentWifi();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_connect_hotspot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_connect_hotspot:
                // The connect button only shows a TipDialog; joining the hotspot is detected
                // later, by onResume.
                TipDialog dialog = new TipDialog(this, R.style.myDialog);
                dialog.show();
                break;
        }
    }
}
