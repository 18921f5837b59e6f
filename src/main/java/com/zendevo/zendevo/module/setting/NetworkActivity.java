/*
 * Lets the user move the current camera onto another Wi-Fi network. On create, the activity binds
 * its views and reads the camera from the application cache. It then asks WifiConfigPresenter for
 * the camera's connected network and its scan list, and lists the networks in a ListView with a
 * footer. Tapping a network opens WifiSettingDialog; its continue button comes back to onClick,
 * where the password is checked, cached under the SSID and sent through testWifi, setWifiConfigNew
 * or setWifiConfig. Presenter results arrive through the WifiSettingView callbacks, which hide the
 * progress and update the header row or show an error tip.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.WifiSettingDialog;
import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.WifiConfig;
import com.ellara.sdk.ipc.WifiDetail;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.util.LinkedList;
import java.util.List;

import adapter.WifiListAdapter;

import app.log.LogUtil;

import app.presenter2.WifiConfigPresenter;

import app.station.view.WifiSettingView;

/**
 * Acts as click listener for the navigation views and for the settings dialog's buttons, and as
 * the presenter's view for its results.
 */
public class NetworkActivity extends BaseActivity implements View.OnClickListener, WifiSettingView {
    private final String TAG = "NetworkActivity";
    @BindView(R.id.tv_title_error_tip)TitleErrorTipText tv_title_error_tip;//错误提示
    @BindView(R.id.wifi_ssid)TextView wifi_ssid;//当前连接WiFi名称
    @BindView(R.id.iv_lock)ImageView iv_lock;//当前连接的WIFI加锁
    @BindView(R.id.iv_curr_strong)ImageView iv_curr_strong;//当前连接WIFI信号强度
    @BindView(R.id.lv_wifisetting)ListView lv_wifisetting;//WiFi列表
    TextView tv_camera_setting_network_no_wifi;//设置无WiFi
    @BindView(R.id.tv_camera_setting_network_note)TextView tv_camera_setting_network_note;//网络设置注意事项
    @BindView(R.id.tv_navigate_righ_skip)TextView tv_navigate_righ_skip;
    @BindView(R.id.btnNavigateLeft)RelativeLayout btnNavigateLeft;//返回
    @BindView(R.id.ly_navigate_righ_skip)RelativeLayout ly_navigate_righ_skip;

    /**
     * Collects every page passed to onGetWifiListSucc; pages are only appended, so the adapter
     * count can serve as the offset for the next request.
     */
    private List<WifiDetail> wifiDetailList = new LinkedList<>();//WiFi列表
    /**
     * Public and read when continue is handled; the test callbacks reuse it, so it must keep the
     * value that was sent.
     */
    public String pwd = "";//密码
    private WifiListAdapter wifiAdapter;
    /**
     * Network picked in the list; set before the dialog opens and read by the continue handler and
     * by the test and set callbacks.
     */
    private WifiDetail wifiData;
    private WifiConfigPresenter networkPresenter;
    private Camera currCam;//当前摄像机
    /**
     * Value of the intent extra "from"; IPCWiFiConnectionActivity hides back, shows skip and makes
     * a successful setWifiConfigNew close the screen.
     */
    private String mFrom;

    //点击Item
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.logD(TAG, "position----------------->" + position);

            // A position equal to the adapter count is taken as the footer, which asks for more
            // entries from that offset: with 10 networks, position 10 requests from offset 10.
            if (position == wifiAdapter.getCount()) {//最后一个Item
                showProgress();
                networkPresenter.getWifiList(currCam, wifiAdapter.getCount());
            } else {
                AnalyticsTracker.getInstance().logCameraEvent("swit_netw", null, currCam);
                wifiData = (WifiDetail) lv_wifisetting.getItemAtPosition(position);
                // SSIDs over 31 characters stop here with a notice, so a 32-character name never
                // reaches the settings dialog.
                if (wifiData.ssid.length() > 31) {
                    ssidInvalidDialog();
                    return;
                }

                WifiSettingDialog dialog = new WifiSettingDialog(NetworkActivity.this, 2132018587, wifiData);
                // The dialog's buttons are routed to this activity's onClick.
                dialog.setClickListener(NetworkActivity.this);
                dialog.show();

                View ll_dialog_camera_setting_network = dialog.findViewById(R.id.ll_dialog_camera_setting_network);
                // Looked up after show(), then made visible only when isEncrypt is 1, so open
                // networks hide the password area.
                ll_dialog_camera_setting_network.setVisibility(wifiData.isEncrypt == 1 ? View.VISIBLE : View.GONE);

            }
        }
    };

    /**
     * Null or empty text gives false; otherwise true when it holds a backslash or an equals sign.
     */
    private boolean containsBackslashOrEqual(String text) {
        return !TextUtils.isEmpty(text) && (text.contains("\\") || text.contains("="));
    }

    private void initControl() {
        mFrom = getIntent().getStringExtra("from");
        //设置标题
        TextView tvNavigateCenter = (TextView)findViewById(R.id.tv_navigate_center);
        tvNavigateCenter.setText(getResources().getString(R.string.add_device_wifi));
        // This caller swaps the back button for skip and uses another title.
        if (!TextUtils.isEmpty(mFrom)&& mFrom.equals("IPCWiFiConnectionActivity")){
            btnNavigateLeft.setVisibility(View.GONE);
            ly_navigate_righ_skip.setVisibility(View.VISIBLE);
            tvNavigateCenter.setText(getResources().getString(R.string.add_device_connect_wifi));
        }
        // Attached before any request so results can reach this view.
        networkPresenter = new WifiConfigPresenter();
        networkPresenter.attachView(this);

        //获取当前摄像机
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (currCam != null){
            // 获取当前连接Wi-Fi配置
            showProgress();
            //获取当前连接的wifi
            networkPresenter.getWifiConfig(currCam);
            // devSdkVer 0 goes through refreshWifiList; any other value fetches page 0 at once,
            // the same page onRefreshWifiList asks for.
            if(IxteVexSdkJni.devSdkVer(currCam.getHandlerNO()) == 0){
                networkPresenter.refreshWifiList(currCam);
            }else {
                networkPresenter.getWifiList(currCam, 0);
            }

            // The note changes only for UIDs longer than 20 characters that match one of these two
            // patterns.
            if (!TextUtils.isEmpty(currCam.getIpcUid()) && currCam.getIpcUid().length() > 20){
                if (currCam.getIpcUid().matches("^[0-9A-Za-z]{20}[HhIiNnkK7OoPpUu][0-9A-Za-z]+$") || currCam.getIpcUid().matches("^[0-9A-Za-z]{20}[Zz][0-9A-Za-z]{2}[Dd]$")){
                    tv_camera_setting_network_note.setText(R.string.wifi_setting_dialog_ivy_encrypt);
                }
            }
        }


        // Inflated against the list for layout params without attaching; the false flag on
        // addFooterView makes the footer non-selectable.
        View view = getLayoutInflater().inflate(R.layout.camera_setting_network_listview_no_wifi, lv_wifisetting, false);
        tv_camera_setting_network_no_wifi = (TextView)view.findViewById(R.id.tv_camera_setting_network_nowifi);
        lv_wifisetting.addFooterView(view, null, false);
        tv_camera_setting_network_no_wifi.setVisibility(View.GONE);

        //显示WiFi列表
        wifiAdapter = new WifiListAdapter(this);
        // The footer was added before setAdapter, so it follows the adapter's items.
        lv_wifisetting.setAdapter(wifiAdapter);
        lv_wifisetting.setOnItemClickListener(itemClickListener);
    }

    private boolean isWifiInfoContainsBackslashOrEqual(String value1, String value2) {
        return containsBackslashOrEqual(value1) || containsBackslashOrEqual(value2);
    }

    /**
     * OK ends the activity with the Wi-Fi unchanged; cancel only closes the dialog.
     */
    private void showSkipNetworkDialog(){
        Dialog dialog=new Dialog(NetworkActivity.this,R.style.clear_dialog);
        dialog.setContentView(R.layout.general_dialog);
        dialog.show();

        TextView tv_gd_lost = (TextView)dialog.findViewById(R.id.tv_gd_lost);
        TextView tv_gd_cancel = (TextView)dialog.findViewById(R.id.tv_gd_cancel);
        TextView tv_gd_content = (TextView)dialog.findViewById(R.id.tv_gd_content);

        tv_gd_cancel.setText(R.string.fos_cancel);
        tv_gd_lost.setText(R.string.fos_ok);

        tv_gd_content.setText(R.string.just_skip_binding);

        tv_gd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_gd_lost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * One-button notice built from general_dialog by hiding tv_gd_lost and ll_ssidpw_lost; the
     * next three dialogs follow the same pattern with other text.
     */
    private void ssidInvalidDialog(){
        Dialog dialog=new Dialog(NetworkActivity.this,R.style.clear_dialog);
        dialog.setContentView(R.layout.general_dialog);
        dialog.show();
        dialog.findViewById(R.id.tv_gd_lost).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_ssidpw_lost).setVisibility(View.GONE);
        TextView tv_gd_cancel = (TextView)dialog.findViewById(R.id.tv_gd_cancel);
        TextView tv_gd_content = (TextView)dialog.findViewById(R.id.tv_gd_content);
        tv_gd_cancel.setText(R.string.devicecamera_ok);
        tv_gd_content.setText(R.string.wifi_ssid_long_up_tips);

        tv_gd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown when a non-numeric-UID camera gets a password outside the allowed pattern.
     */
    private void wifiPasswordInvalidDialog(){
        Dialog dialog=new Dialog(NetworkActivity.this,R.style.clear_dialog);
        dialog.setContentView(R.layout.general_dialog);
        dialog.show();
        dialog.findViewById(R.id.tv_gd_lost).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_ssidpw_lost).setVisibility(View.GONE);
        TextView tv_gd_cancel = (TextView)dialog.findViewById(R.id.tv_gd_cancel);
        TextView tv_gd_content = (TextView)dialog.findViewById(R.id.tv_gd_content);

        tv_gd_cancel.setText(R.string.devicecamera_ok);
        tv_gd_content.setText(R.string.WifiSetting_pwd_tips);

        tv_gd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }


    /**
     * Shown when a numeric-UID camera gets a password that contains '['.
     */
    private void wifiPasswordInvalidIVYDialog(){
        Dialog dialog=new Dialog(NetworkActivity.this,R.style.clear_dialog);
        dialog.setContentView(R.layout.general_dialog);
        dialog.show();
        dialog.findViewById(R.id.tv_gd_lost).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_ssidpw_lost).setVisibility(View.GONE);
        TextView tv_gd_cancel = (TextView)dialog.findViewById(R.id.tv_gd_cancel);
        TextView tv_gd_content = (TextView)dialog.findViewById(R.id.tv_gd_content);

        tv_gd_cancel.setText(R.string.devicecamera_ok);
        tv_gd_content.setText(R.string.wifi_setting_dialog_mac_ivy_encrypt);

        tv_gd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Notice about backslash or equals characters in the password.
     */
    private void wifiPwdBackslashEqualInvalidDialog(){
        Dialog dialog=new Dialog(NetworkActivity.this,R.style.clear_dialog);
        dialog.setContentView(R.layout.general_dialog);
        dialog.show();
        dialog.findViewById(R.id.tv_gd_lost).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_ssidpw_lost).setVisibility(View.GONE);
        TextView tv_gd_cancel = (TextView)dialog.findViewById(R.id.tv_gd_cancel);
        TextView tv_gd_content = (TextView)dialog.findViewById(R.id.tv_gd_content);

        tv_gd_cancel.setText(R.string.devicecamera_ok);
        tv_gd_content.setText(R.string.wifi_password_invalid_backslash_equal);

        tv_gd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public void create() {
        // Content is set and bound before initControl, which uses the bound views.
        this.setContentView(R.layout.activity_network);
        ButterKnife.bind(this);
        initControl();
        setProgressCancelable(false);
    }

    @Override
    public void destroy() {
        // Detaches this view from the presenter when the activity is destroyed.
        networkPresenter.detachView();
    }

    @Override
    @OnClick({R.id.btnNavigateLeft,R.id.ly_navigate_righ_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNavigateLeft://返回
                this.finish();
                this.overridePendingTransition(R.anim.act_to_exit_left, R.anim.act_to_exit_right);
                break;
            case R.id.ly_navigate_righ_skip://跳过
                showSkipNetworkDialog();
                break;

            case R.id.btn_wifi_goon:
                // Only encrypted networks are checked. Numeric-UID cameras refuse just a '[' in
                // the password, so an empty one passes; the others need 8 to 63 characters from
                // the listed set, so "abc" fails on length.
                if (wifiData.isEncrypt == 1) {
                    if (CommonUtils.isIpcUidNumeric(currCam)) {
                        if (!TextUtils.isEmpty(pwd) && pwd.contains("[")) {
                            wifiPasswordInvalidIVYDialog();
                            return;
                        }
                    } else {
                        if (!(pwd.matches("^[0-9a-zA-Z~!&$@#%^*()_+={}:\"|<>?\\[\\]`\\-;'\\,./]{8,63}$"))) {
                            wifiPasswordInvalidDialog();
                            return;
                        }
                    }
                }

                //缓存密码
                if(!TextUtils.isEmpty(pwd)){
                    // Stored in AppPrefs keyed by SSID; an empty password is not stored.
                    new AppPrefs(ZendevoApplication.getInstance()).putStringByKey(wifiData.ssid,pwd);
                }
                // 设置wifi连接
                showProgress();
                // With a device state, isWiiConnected 0 runs testWifi first and any other value
                // applies at once; a null state uses setWifiConfig.
                if (currCam.getDeviceState() != null) {
                    if (currCam.getDeviceState().isWiiConnected == 0) {
                        networkPresenter.testWifi(currCam, wifiData, pwd);
                    } else {
                        networkPresenter.setWifiConfigNew(currCam, wifiData, pwd);
                    }
                } else {
                    networkPresenter.setWifiConfig(currCam, wifiData, pwd);
                }
                break;
        }
    }

    //获取当前连接的WiFi
    @Override
    public void onGetWifiConfigFail(WifiConfig wifiConfig) {
        // Fields are null-checked because bindings may already be cleared.
        if (wifi_ssid != null)
            wifi_ssid.setText(getResources().getString(R.string.wifi_setting_dialog_connet_wifi_none));//无连接的WIFI
        if (iv_lock != null)
            iv_lock.setVisibility(View.GONE);
        if (iv_curr_strong != null)
            iv_curr_strong.setVisibility(View.GONE);
    }

    //获取当前连接的WiFi
    @Override
    public void onGetWifiConfigSucc(WifiConfig wifiConfig) {
        // A null config or empty SSID shows the "no connected Wi-Fi" text.
        if(wifiConfig==null|| TextUtils.isEmpty(wifiConfig.ssid)){
            if (wifi_ssid != null)
                wifi_ssid.setText(getResources().getString(R.string.wifi_setting_dialog_connet_wifi_none));//无连接的WIFI
            if (iv_lock != null)
                iv_lock.setVisibility(View.GONE);
            if (iv_curr_strong != null)
                iv_curr_strong.setVisibility(View.GONE);
            return;
        }

        LogUtil.logD(TAG,"onGetWifiConfigSucc--ssid----------------->"+wifiConfig.ssid);
        LogUtil.logD(TAG,"onGetWifiConfigSucc--encryptType----------------->"+wifiConfig.encryptType);

        // An SSID of "-1" leaves the header as it is; encryptType 0 hides the lock.
        if (null != wifi_ssid && (!wifiConfig.ssid.equals("-1"))) {
            wifi_ssid.setText(wifiConfig.ssid);
            if (iv_lock != null) {
                iv_lock.setVisibility(wifiConfig.encryptType == 0 ? View.GONE : View.VISIBLE);
            }
            if (iv_curr_strong != null) {
                iv_curr_strong.setVisibility(View.VISIBLE);
            }
        }

    }

    //获取wifiList
    @Override
    public void onGetWifiListSucc(ListHolder holder) {

        hideProgress(0);
        if(wifiDetailList !=null) {
            // Each page is appended to the list handed to the adapter.
            wifiDetailList.addAll(holder.items);
        }

        if (wifiAdapter != null) {
            wifiAdapter.setWifiList(wifiDetailList);

            //一次性获取不完，还的再发一次
            if(holder.count > 0 && wifiAdapter.getCount() < holder.count){
                networkPresenter.getWifiList(currCam, wifiAdapter.getCount());
            }
        }
    }

    //获取wifiList
    @Override
    public void onGetWifiListFail() {
        hideProgress(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any error tip when the screen is paused.
        if (null != tv_title_error_tip) {
            tv_title_error_tip.hide();
        }
    }

    @Override
    public void onWifiTestFail() {
        // A failed test still applies the configuration via setWifiConfigNew.
        networkPresenter.setWifiConfigNew(currCam, wifiData, pwd);
    }

    @Override
    public void onWifiTestPwdError() {
        // A wrong password is the only test result that stops without applying.
        hideProgress(0);
        tv_title_error_tip.showTextRes(R.string.more_changepwd_old_pwd_error);
    }


    @Override
    public void onWifiTestSucc() {
        networkPresenter.setWifiConfigNew(currCam, wifiData, pwd);
    }

    @Override
    public void onSetWifiConfigFail() {
        hideProgress(0);
        tv_title_error_tip.showTextRes(R.string.camera_setting_ui_alert_setting_error);
    }

    public void onSetWifiConfigSucc() {
        hideProgress(0);
        // 修改成功，更新当前连接的WiFi
        if (null != wifiData && null != wifiData.ssid && !TextUtils.isEmpty(wifiData.ssid)) {
            // The header shows the network just applied, with its lock state.
            wifi_ssid.setText(wifiData.ssid);
            if (iv_lock != null) {
                iv_lock.setVisibility(wifiData.isEncrypt == 0 ? View.GONE : View.VISIBLE);
            }
            if (iv_curr_strong != null) {
                iv_curr_strong.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSetWifiConfigNewFail() {
        hideProgress(0);
        tv_title_error_tip.showTextRes(R.string.camera_setting_ui_alert_setting_error);
    }

    @Override
    public void onSetWifiConfigNewSucc() {
        hideProgress(0);
        // 修改成功，更新当前连接的WiFi
        if (null != wifiData && null != wifiData.ssid && !TextUtils.isEmpty(wifiData.ssid)) {
            wifi_ssid.setText(wifiData.ssid);
            if (iv_lock != null) {
                iv_lock.setVisibility(wifiData.isEncrypt == 0 ? View.GONE : View.VISIBLE);
            }
            if (iv_curr_strong != null) {
                iv_curr_strong.setVisibility(View.VISIBLE);
            }
        }

        // In the IPCWiFiConnectionActivity flow, success closes the screen.
        if (!TextUtils.isEmpty(mFrom) && mFrom.equals("IPCWiFiConnectionActivity")) {
            NetworkActivity.this.finish();
        }

    }

    @Override
    public void onRefreshWifiList() {
        // 刷新第一页
        networkPresenter.getWifiList(currCam, 0);
    }

}
