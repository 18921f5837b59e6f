/*
 * Second step of the ring bell add flow: it collects the Wi‑Fi SSID and password for the device
 * and starts AddRingBellStep3Activity with them. On every resume it reads the connected network,
 * strips the quotes from its SSID and fills the SSID field. It also derives an encryption type
 * from the matching scan result. The same read runs again when next is tapped and must succeed
 * before the input is validated. An empty password goes through a confirmation dialog, otherwise
 * the step moves on at once, and both paths forward the iot_device_* extras received from the
 * previous step.
 */
package com.zendevo.zendevo.module.iot.add;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;

import rationale.PermissionRationale;


import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import java.util.List;

public class AddRingBellStep2Activity extends BaseActivity_Add implements View.OnClickListener {

    /**
     * The placeholder Android reports from getSSID when the name can't be read. When it appears,
     * the field is left editable for manual entry.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";
    /**
     * The encryption type sent on as add_wifi_encrypt_type. It is -1 when no scan result matched
     * the current SSID, otherwise 0 to 4 as set in getCurrWifiInfo.
     */
    private byte wifi_encrypt_type = -1;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_wifi_config_guide)
    ImageView iv_wifi_config_guide;
    @BindView(R.id.et_ssid)
    CommonEditText et_ssid;
    @BindView(R.id.pwi_wifi_pwd)
    CommonEditText pwi_wifi_pwd;
    @BindView(R.id.tv_how_add_camera)
    TextView tv_how_add_camera;
    @BindView(R.id.ly_include)
    View ly_include;
    @BindView(R.id.tv_add_camera_tip)
    TextView tv_add_camera_tip;

    /**
     * Shown when the password is empty. Continuing from here forwards iot_device_ivid, ip, mac and
     * port, as the path with a password does.
     */
    private void NoPasswordDialog() {

        final Dialog dialog = new Dialog(this, R.style.app_dialog);

        dialog.setContentView(R.layout.dialog_config_scan_user_guide);
        dialog.show();
        // Not cancelable, so back or an outside touch can't close it, and the user has to pick one
        // of the two buttons.
        dialog.setCancelable(false);

        TextView tv_reset = (TextView) dialog.findViewById(R.id.btn_cancel_bind);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.tv_done_description);


        // The cancel button only closes the dialog and leaves the user on this screen to enter a
        // password.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The bundle matches the one built in onClick. Here add_wifi_pwd carries the empty
                // password that led to this dialog.
                bundle.putString("add_wifi_ssid", et_ssid.getText().trim());
                bundle.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                if (getIntent() != null) {
                    String iot_device_ivid = getIntent().getStringExtra("iot_device_ivid");
                    bundle.putString("iot_device_ivid", iot_device_ivid);
                    bundle.putString("iot_device_ip", getIntent().getStringExtra("iot_device_ip"));
                    bundle.putString("iot_device_mac", getIntent().getStringExtra("iot_device_mac"));
                    bundle.putInt("iot_device_port", getIntent().getIntExtra("iot_device_port", 0));
                }
                intent.putExtras(bundle);
                intent.setClass(AddRingBellStep2Activity.this, AddRingBellStep3Activity.class);
                startActivity(intent);



            }
        });
    }

    /**
     * Returns false when Wi‑Fi is off, with a toast that depends on whether the SSID field is
     * empty. It also returns false when the current SSID is longer than 31 characters, after
     * showing ssidInvalidDialog. Otherwise it returns true, including when no connection info is
     * available. Along the way it refills et_ssid and resets wifi_encrypt_type.
     */
    private boolean getCurrWifiInfo() {
        boolean ret = NetManager.isWifiEnabled(this);
        if (!ret) {
            if (TextUtils.isEmpty(et_ssid.getText().trim())) {
                et_ssid.requestFocus();
                ToastHelper.showTextToast(getResources().getString(R.string.dialog_open_wifi_tips));
            } else {
                ToastHelper.showTextToast(getResources().getString(R.string.add_ringbell_wifi_disable_toast));
            }


        } else {
            WifiInfo connection_info = NetManager.getWifiInfo(this);
            if (connection_info != null) {
                String curr_ssid = connection_info.getSSID();
                // getSSID wraps a readable name in double quotes, so a quoted HomeNet becomes
                // HomeNet, the unquoted form that ScanResult.SSID uses for the match below.
                if (curr_ssid.startsWith("\"") && curr_ssid.endsWith("\"")) {
                    curr_ssid = curr_ssid.substring(1, curr_ssid.length() - 1);
                }

                // Derive the encryption type from the capabilities of the matching scan result
                wifi_encrypt_type = -1;
                List<ScanResult> scan_list = NetManager.scanWifi(this);
                if (scan_list != null) {
                    for (ScanResult scan_result : scan_list) {
                        if (scan_result.SSID.equals(curr_ssid)) {
                            String cap = scan_result.capabilities;
                            // WEP is checked first and wins over any WPA tags in the same string.
                            if (cap.contains("WEP")) {
                                wifi_encrypt_type = 1;
                            } else {
                                // "WPA2-" never contains "WPA-". So
                                // [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS] gives 4, [WPA2-PSK-CCMP][ESS]
                                // gives 3, [WPA-PSK-TKIP][ESS] gives 2, and [ESS] alone gives 0.
                                if (cap.contains("WPA2-") && cap.contains("WPA-")) {
                                    wifi_encrypt_type = 4;
                                } else if (cap.contains("WPA2-")) {
                                    wifi_encrypt_type = 3;
                                } else if (cap.contains("WPA-")) {
                                    wifi_encrypt_type = 2;
                                } else {
        								wifi_encrypt_type=0;
								}
                            }
                            // Stops at the first scan result with this SSID, so when several
                            // access points share a name only the first one's capabilities count.
                            break;
                        }
                    }
                }

                // For the unknown placeholder the field is not overwritten but enabled, so the
                // user can type the SSID.
                if (!UNKNOW_SSID.equals(curr_ssid)) {
                    et_ssid.setText(curr_ssid);
                } else {
                    et_ssid.setEnabled(true);
                }
                // The check runs on the stripped SSID, so a 32-character name fails while a
                // 31-character one passes. The placeholder's 14 characters pass.
                if (curr_ssid.length() > 31) {
                    ssidInvalidDialog();
                    return false;
                }
            }
        }
        return ret;
    }

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.ringbell_name);
        btn_navigate_right.setVisibility(View.GONE);
        iv_wifi_config_guide.setImageResource(R.drawable.add_ringbell_ap_tip3);
        tv_add_camera_tip.setText(getString(R.string.str_add_ringbell_tip5));
    }

    /**
     * Returns whether the GPS provider is on and shows the GPS guide dialog when it is off. With
     * no LocationManager it returns false without a dialog.
     */
    private boolean isGPSOpenning() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isOpen) {
                showSetGPSGuideDialog();
            }
            return isOpen;
        } else {
            return false;
        }
    }

    /**
     * The button labelled add_ringbell_gotogps opens the location settings with request code 2.
     * The btn_done button and the title only close the dialog.
     */
    private void showSetGPSGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.app_dialog);
        dialog.setContentView(R.layout.app_dialog);
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_btn_negative);
        TextView positiveButton = (TextView) dialog.findViewById(R.id.dialog_btn_positive);
        negativeButton.setText(R.string.btn_done);
        title.setText(R.string.set_GPS_on);
        positiveButton.setText(R.string.add_ringbell_gotogps);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 2);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void ssidInvalidDialog() {

        final Dialog dialog = new Dialog(this, R.style.app_dialog);

        dialog.setContentView(R.layout.app_dialog);
        dialog.show();


        // The shared app_dialog layout is reused with its title and ll_check_connect hidden, so
        // the message sits on the positive button's label. The negative button closes the dialog.
        dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_check_connect).setVisibility(View.GONE);
        TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_btn_negative);
        TextView positiveButton = (TextView) dialog.findViewById(R.id.dialog_btn_positive);
        negativeButton.setText(R.string.btn_cancel);
        positiveButton.setText(R.string.integrated_nvr_ssid_invalid_tip);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Passes when the SSID is non-empty and, if the password field is visible, the trimmed
     * password is empty or 8 to 63 characters long. A password of 0, 8 or 63 characters passes,
     * while 5 or 64 fails with a toast. An empty SSID fails without a toast and only takes focus.
     */
    private boolean valInput() {
        if (TextUtils.isEmpty(et_ssid.getText().trim())) {
            et_ssid.requestFocus();
            return false;
        }
        if (pwi_wifi_pwd.getVisibility() == View.VISIBLE) {
            String psw = pwi_wifi_pwd.getText().trim();
            if ((psw.length() > 0 && psw.length() < 8) || psw.length() > 63) {
                ToastHelper.showLongToast(R.string.wifi_pwd_length);
                return false;
            }
        }

        return true;
    }

    @Override
    public void create() {
        setContentView(R.layout.add_ringbell_wifi_setting);
        // Keeps the screen on while this step is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppGlobals.flowActivities.add(this);
        initControl();
        tv_how_add_camera.setVisibility(View.GONE);
        // From Android 8.0 the fine location permission is requested with a forced rationale. If
        // it is granted or denied, the GPS state is checked and the location settings offered.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequest permissionRequest= PermissionRequest.obtain();
            permissionRequest.requestCode(PERMISSIONS_WIFI_SSID)
                    .rationale(new PermissionRationale(
                            getString(R.string.rangdetail_rangdetail_location_tips),
                            "“"+getString(R.string.permission_location)+"”"+getString(R.string.rangdetail_get_wifi_tips))
                    ).setForceRationale(true)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionCallback() {

                @Override
                public boolean onPermissionsGranted(int i, List<String> list) {
                    isGPSOpenning();
                    return true;
                }

                @Override
                public void onPermissionsDenied(int requestCode) {
                    // The base handling runs first, then the same GPS check as on grant, so GPS is
                    // checked whatever the answer.
                    super.onPermissionsDenied(requestCode);
                    isGPSOpenning();
                }
            });
            permissionRequest.start();
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Request code for the fine location request started in create.
     */
    private static final int PERMISSIONS_WIFI_SSID = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressedCompat() {
        finish();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_navigate_next:
                // The && order matters: getCurrWifiInfo runs first and refreshes the SSID field
                // and the encryption type. valInput is skipped when Wi‑Fi is off or the SSID is
                // too long.
                if (getCurrWifiInfo() && valInput()) {
                    // An empty trimmed password asks for confirmation through NoPasswordDialog
                    // instead of moving on.
                    if(TextUtils.isEmpty(pwi_wifi_pwd.getText().trim())){
                        NoPasswordDialog();
                    }else{
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("add_wifi_ssid", et_ssid.getText().trim());
                        bundle.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                        bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                        //wifi设备的信息

                        if (getIntent() != null) {
                            bundle.putString("iot_device_ivid", getIntent().getStringExtra("iot_device_ivid"));
                            bundle.putString("iot_device_ip", getIntent().getStringExtra("iot_device_ip"));
                            bundle.putString("iot_device_mac", getIntent().getStringExtra("iot_device_mac"));
                            // A missing iot_device_port is forwarded as 0, and missing string
                            // extras are forwarded as null.
                            bundle.putInt("iot_device_port", getIntent().getIntExtra("iot_device_port", 0));
                        }

                        intent.putExtras(bundle);
                        intent.setClass(this, AddRingBellStep3Activity.class);
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the network on each resume, so coming back from the system settings refreshes
        // the SSID field and the encryption type.
        getCurrWifiInfo();
        pwi_wifi_pwd.refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to PermissionManager, which is the path to the callback set up in
        // create.
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStop() {
        // Cancels any toast from this step before it stops.
        ToastHelper.cancelToast();
        super.onStop();
    }
}
