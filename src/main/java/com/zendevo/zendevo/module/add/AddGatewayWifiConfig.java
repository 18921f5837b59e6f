/*
 * Collects the SSID and password of the Wi-Fi network the gateway should join and passes them,
 * with the network's security capabilities, to AddGatewayConfigGuideSecActivity. On Android O and
 * later, create asks for fine location and then checks that GPS is on, offering location settings
 * if it is not. Each onResume reads the current Wi-Fi SSID into the form and looks up its
 * capabilities in a scan. Next proceeds only when Wi-Fi is on and the input is valid, and an empty
 * password needs an extra confirmation first.
 */
package com.zendevo.zendevo.module.add;

import permission.PermissionRequest;
import permission.PermissionCallback;
import rationale.PermissionRationale;
import permissionsettings.SettingsLauncher;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import java.util.List;

public class AddGatewayWifiConfig extends BaseActivity_Add implements
        View.OnClickListener {
    @BindView(2131362441)
    CommonEditText et_ssid;
    @BindView(2131362452)
    CommonEditText pwi_wifi_pwd;

    @BindView(2131364186)
    TextView navigate_title;
    /**
     * The platform reports this value when the SSID cannot be read, and this code never copies it
     * into the form.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";

    // wifi capabilities
    private String capabilities;
    private static final int PERMISSIONS_WIFI_SSID = 2;

    @Override
    public void create() {
        setContentView(2131558452);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppGlobals.flowActivities.add(this);
        ButterKnife.bind(this);
        navigate_title.setText(2131951884);

        // On O and later fine location is requested, and once the request finishes the GPS state
        // is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequest request = PermissionRequest.create();
            request.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(getString(2131953884),
                    "“" + getString(2131952128) + "”" + getString(2131953877))).setRequired(true).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
                @Override
                public boolean onPermissionsResult(int requestCode, List permissions) {
                    SettingsLauncher.openAppSettings(AddGatewayWifiConfig.this);
                    return true;
                }

                @Override
                public void onRequestFinished(int requestCode) {
                    super.onRequestFinished(requestCode);
                    // Called so the GPS guide dialog appears when GPS is off.
                    isGPSOpenning();
                }
            });
            request.request();
        }
    }

    /**
     * Returns whether the GPS provider is enabled and shows the guide dialog when it is not; with
     * no LocationManager it returns false without a dialog.
     */
    private boolean isGPSOpenning() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isEnable) {
                showSetGPSGuideDialog();
            }
            return isEnable;
        }
        return false;
    }

    private void showSetGPSGuideDialog() {
        final Dialog myPasswdGuideDialog = new Dialog(this, 2132018558);
        myPasswdGuideDialog.setContentView(2131558747);
        myPasswdGuideDialog.show();
        TextView cancleTextView =
                (TextView) myPasswdGuideDialog.findViewById(R.id.negative_button);
        TextView okTextView = (TextView) myPasswdGuideDialog.findViewById(R.id.positive_button);
        TextView msgTextView = myPasswdGuideDialog.findViewById(R.id.msg_content);

        okTextView.setText(2131954619);
        cancleTextView.setText(2131954039);
        msgTextView.setText(2131951885);
        okTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                myPasswdGuideDialog.dismiss();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens location source settings; when the user comes back, onResume refreshes the
                // form.
                startActivityForResult(i, 2);
            }
        });
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                myPasswdGuideDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the form each time the screen returns to the front, for example after the user
        // changes networks in system settings.
        getCurrWifiInfo();
        pwi_wifi_pwd.refresh();
    }

    /**
     * Returns whether Wi-Fi is enabled. When it is, this fills the SSID field from the current
     * connection; when it is not, it shows one of two toasts depending on whether an SSID has been
     * typed.
     */
    private boolean getCurrWifiInfo() {
        boolean isWifiEnable = NetManager.isWifiEnabled(this);
        if (isWifiEnable) {

            WifiInfo wifiInfo = NetManager.getWifiInfo(this);
            if (wifiInfo != null) {
                String currentSSID = wifiInfo.getSSID();
                // the SSID may be reported wrapped in double quotes
                if (currentSSID.startsWith("\"") && currentSSID.endsWith("\"")) {
                    // Example: a reported SSID of Home wrapped in quotes becomes Home, the form
                    // that the scan results are compared with.
                    currentSSID = currentSSID.substring(1, currentSSID.length() - 1);
                }
                List<ScanResult> scanResults =
                        NetManager.scanWifi(this);
                if (scanResults != null) {
                    for (ScanResult scanResult : scanResults) {
                        // The first exact match wins.
                        if (scanResult.SSID.equals(currentSSID)) {// get capabilities
                            capabilities = scanResult.capabilities;
                            LogUtil.logDebug("",
                                    "ssid:" + scanResult.SSID + ",,capabilities:" + capabilities);
                            break;

                        }
                    }
                }
                if (!UNKNOW_SSID.equals(currentSSID)) {
                    et_ssid.setText(currentSSID);
                } else {
                    // When the SSID is unreadable the field is enabled so the user can type it.
                    et_ssid.setEnabled(true);
                }
            }
        } else {
            if (TextUtils.isEmpty(et_ssid.getText().trim())) {
                et_ssid.requestFocus();
                ToastHelper.showTextToast(getResources().getString(2131952219));
                return isWifiEnable;
            } else {
                ToastHelper.showTextToast(getResources().getString(2131951859));
            }
        }
        return isWifiEnable;
    }

    /**
     * The SSID must be non-empty after trimming. A visible password, also trimmed, must be empty
     * or 8 to 63 characters: length 0 passes, 5 fails, 8 passes and 64 fails.
     */
    private boolean valInput() {
        if (TextUtils.isEmpty(et_ssid.getText().trim())) {
            et_ssid.requestFocus();
            return false;
        }
        if (pwi_wifi_pwd.getVisibility() == View.VISIBLE) {
            String pwd = pwi_wifi_pwd.getText().trim();
            if ((pwd.length() > 0 && pwd.length() < 8) || pwd.length() > 63) {
                ToastHelper.showLongToast(2131954948);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void destroy() {
        // Undoes the flowActivities registration made in create.
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    @OnClick
    public void onClick(View arg0) {
        Intent intent = null;
        Bundle bundle = null;
        switch (arg0.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;

            case R.id.back: // the screen's Next
                // getCurrWifiInfo runs first and may overwrite the SSID field with the current
                // network's name; valInput runs only if Wi-Fi is enabled.
                if (getCurrWifiInfo() && valInput()) {
                    // An empty password needs confirmation through NoPasswordDialog; otherwise the
                    // three extras go straight to the next screen.
                    if (TextUtils.isEmpty(pwi_wifi_pwd.getText().trim())) {
                        NoPasswordDialog();
                    } else {
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putString("add_gateway_ssid", et_ssid.getText().trim());
                        bundle.putString("add_gateway_pw", pwi_wifi_pwd.getText().trim());
                        // capabilities can still be null here if no scan entry matched.
                        bundle.putString("add_gateway_capabilities", capabilities);

                        intent.putExtras(bundle);
                        intent.setClass(AddGatewayWifiConfig.this, AddGatewayConfigGuideSecActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the user to confirm an empty password; its OK button sends the same three extras as the
     * direct path.
     */
    private void NoPasswordDialog() {
        final Dialog connectHelpDialog = new Dialog(AddGatewayWifiConfig.this, 2132018558);
        connectHelpDialog.setContentView(2131558758);
        connectHelpDialog.show();
        connectHelpDialog.setCancelable(false);
        TextView cancleTextView = (TextView) connectHelpDialog.findViewById(R.id.negative_button_wifi);
        TextView okTextView = (TextView) connectHelpDialog.findViewById(R.id.positive_button_wifi);
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                connectHelpDialog.dismiss();
            }
        });
        okTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                connectHelpDialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("add_gateway_ssid", et_ssid.getText().trim());
                bundle.putString("add_gateway_pw", pwi_wifi_pwd.getText().trim());
                bundle.putString("add_gateway_capabilities", capabilities);

                intent.putExtras(bundle);
                intent.setClass(AddGatewayWifiConfig.this, AddGatewayConfigGuideSecActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressedCompat() {
        finish();
    }

    @Override
    public void onStop() {
        // Cancels any pending toast so it does not linger once the screen stops.
        ToastHelper.cancelToast();
        super.onStop();
    }

    public interface ConnectResultListener {
        void onResult(boolean result);
    }
}
