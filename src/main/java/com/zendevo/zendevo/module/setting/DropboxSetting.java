/*
 * Shows and edits a camera's Dropbox upload configuration and drives account authorization through
 * DropboxConfigPresenter, which reports back through the DropboxConfigView callbacks here. On each
 * resume, if DropboxConfig left a token in the cache and a configuration is loaded, the token goes
 * through setSdCardRecordPath, then setDropboxTokenQuota, then a reload; otherwise the
 * configuration is simply loaded. The configuration lives in the static DROPBOX_CLOUD_CONFIG,
 * which the save, authorize and callback paths read and onDestroy clears along with
 * Constant.dropboxAuthAddressKey.
 */
package com.zendevo.zendevo.module.setting;

import app.util.StringUtils;
import app.util.ActivityUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;

import cloud.DropboxCloudConfig;

import app.log.LogUtil;

import app.presenter2.DropboxConfigPresenter;

import app.station.view.DropboxConfigView;

/**
 * Dropbox云服务配置
 */
public class DropboxSetting extends BaseActivity implements View.OnClickListener, DropboxConfigView {
    private String TAG = "DropboxSetting";
    private DropboxConfigPresenter dropboxPresenter;
    private Camera currCam;//当前操作设备
    /**
     * Result codes of the SD card path step, mapped to messages in showSDCardSetErrorReason.
     */
    public static final int NO_SDCARD = -1;//不存在SD卡
    public static final int SDCARD_NO_ENOUGH = -3;//SD卡空间不足
    public static final int IS_RECORDING = -5;//有录像
    @BindView
    ToggleButton tb_drop_box_switch;//开关
    @BindView
    View ll_dropbox_info;//Dropbox剩余,已用空间布局
    @BindView
    TextView tv_dropbox_total_capacity;//总容量
    @BindView
    TextView tv_dropbox_remain_capacity;//剩余容量
    @BindView
    TextView tv_dropbox_state_info;//状态信息
    @BindView
    Button btn_dropbox_config;//Dropbox添加账户以及配置Button

    /**
     * Static, so it is shared by every instance of this screen until the onDestroy of any one of
     * them sets it to null.
     */
    private static DropboxCloudConfig DROPBOX_CLOUD_CONFIG;
    /**
     * The switch state from just before the latest save, read by onSetDropboxConfigFail.
     */
    private boolean switchOnBeforeSave;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.UPGRADE_Tab_Dropbox));//title
        dropboxPresenter = new DropboxConfigPresenter(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
                false);
    }

    /*
     *设置UI
     */
    private void showDropboxUI(DropboxCloudConfig dropboxCloudConfig) {
        // switchState 1 means on. Any other value hides the info block and the configure button
        // and leaves the capacity and state texts untouched.
        tb_drop_box_switch.setChecked(1 == dropboxCloudConfig.switchState);
        ll_dropbox_info.setVisibility(1 == dropboxCloudConfig.switchState ? View.VISIBLE : View.GONE);
        btn_dropbox_config.setVisibility(1 == dropboxCloudConfig.switchState ? View.VISIBLE : View.GONE);
        if (1 == dropboxCloudConfig.switchState) {
            tv_dropbox_total_capacity.setText(dropboxCloudConfig.totalCapacity + getString(R.string.PN_SD_CARD_MB));
            // Remaining space is total minus used, with both parsed as base-10 integers: a total
            // of 2048 and used of 512 show 1536 followed by the MB suffix. If either string is
            // blank this step is skipped and the previous text stays; non-numeric text makes
            // parseInt throw.
            if (!StringUtils.isBlank(dropboxCloudConfig.totalCapacity) && !StringUtils.isBlank(dropboxCloudConfig.usedCapacity)) {
                tv_dropbox_remain_capacity.setText((Integer
                        .parseInt(dropboxCloudConfig.totalCapacity)
                        - Integer.parseInt(dropboxCloudConfig.usedCapacity))
                        + getString(R.string.PN_SD_CARD_MB));
            }
            tv_dropbox_state_info.setText(dropboxCloudConfig.stateInfo + " ");
        }
    }

    private void showSDCardSetErrorReason(int ret) {
        // Any code other than these three shows no message.
        if (ret == NO_SDCARD) {
            // 不存在SD卡
            Toast.makeText(getApplicationContext(), getString(R.string.PC_CC_NO_SDCARD), Toast.LENGTH_SHORT).show();
        } else if (ret == SDCARD_NO_ENOUGH) {
            // SD卡空间不足
            Toast.makeText(getApplicationContext(), getString(R.string.PC_CC_SDCARD_NO_ENOUGH), Toast.LENGTH_SHORT).show();
        } else if (ret == IS_RECORDING) {
            // 有录像
            Toast.makeText(getApplicationContext(), getString(R.string.EXTENSION_RECORDING_exp_401007), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tv_dropbox_save:
                // The toggle is copied into the shared configuration before saving, so both save
                // callbacks start from the new value. Nothing happens before a configuration has
                // loaded.
                if (DROPBOX_CLOUD_CONFIG != null && currCam != null) {
                    showProgress();
                    switchOnBeforeSave = 1 == DROPBOX_CLOUD_CONFIG.switchState;
                    DROPBOX_CLOUD_CONFIG.switchState = tb_drop_box_switch.isChecked() ? 1 : 0;//开:关
                    dropboxPresenter.saveDropboxConfig(currCam, DROPBOX_CLOUD_CONFIG);
                }
                break;
            case R.id.btn_dropbox_config:

                // DropboxConfig looks up the authorization address under this key, and onDestroy
                // resets the key to null. DROPBOX_CLOUD_CONFIG is not checked here; within this
                // class the button is made visible only by showDropboxUI, which runs with a loaded
                // configuration.
                Constant.dropboxAuthAddressKey = "dropbox_donfig_auth_address";
                ZendevoApplication.getInstance().putCache(Constant.dropboxAuthAddressKey, DROPBOX_CLOUD_CONFIG.authAddress);
                ActivityUtils.startActivity(DropboxSetting.this,DropboxConfig.class,false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropbox_setting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DROPBOX_CLOUD_CONFIG = null;
        Constant.dropboxAuthAddressKey = null;
    }

    @Override
    public void onGetDropboxConfigSucc(DropboxCloudConfig dropboxCloudConfig) {
        hideProgress("");
        DROPBOX_CLOUD_CONFIG = dropboxCloudConfig;
        showDropboxUI(dropboxCloudConfig);
    }

    @Override
    public void onGetDropboxConfigFail() {
        hideProgress(R.string.PC_CC_EXCEPTION);//获取服务器端dropbox配置异常
        tb_drop_box_switch.setChecked(false);
        ll_dropbox_info.setVisibility(View.GONE);
        btn_dropbox_config.setVisibility(View.GONE);
    }

    @Override
    public void onSetDropboxConfigSucc() {
        hideProgress("");
        // Re-applies the toggle's current position and redraws the screen from it.
        DROPBOX_CLOUD_CONFIG.switchState = tb_drop_box_switch.isChecked() ? 1 : 0;
        showDropboxUI(DROPBOX_CLOUD_CONFIG);
    }

    @Override
    public void onSetDropboxConfigFail() {
        hideProgress(R.string.set_dropbox_config_fail);
        // The state from before the save is restored, which is the state the device still has.
        DROPBOX_CLOUD_CONFIG.switchState = switchOnBeforeSave ? 1 : 0;//恢复原来的
        showDropboxUI(DROPBOX_CLOUD_CONFIG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currCam != null) {
            // A token found while no configuration is loaded falls through to a plain load, and
            // the token stays in the cache.
            String  dataToken = (String)ZendevoApplication.getInstance().getCache(Constant.dropboxDataTokenKey);
            // only whether a token is present is logged, not the token itself
            LogUtil.logDebug(TAG, "authCodeDropbooxSetting-------->" + !TextUtils.isEmpty(dataToken));
            if (null != dataToken && !TextUtils.isEmpty(dataToken) && null != DROPBOX_CLOUD_CONFIG) {
                DROPBOX_CLOUD_CONFIG.authCode = dataToken;
                showProgress();
                // First step of the token chain; onSetSDCardSnapAndRecodePathSucc continues it,
                // and onSetSDCardSnapAndRecodePathFail ends it.
                dropboxPresenter.setSdCardRecordPath(currCam);
            } else {
                showProgress();
                dropboxPresenter.loadDropboxConfig(currCam,false);
            }
        }
    }

    @Override
    public void onSetSDCardSnapAndRecodePathSucc() {//设置Snap和录像路径修改成功
        // Progress stays shown here because the chain goes on with the quota call.
        if (null != dropboxPresenter && null != currCam && null != DROPBOX_CLOUD_CONFIG) {
            dropboxPresenter.setDropboxTokenQuota(currCam, DROPBOX_CLOUD_CONFIG.authCode);//拿到dropbox的TokenQuatoServer
        }
    }

    @Override
    public void onSetSDCardSnapAndRecodePathFail(int ret) {//设置SD卡录像和snap路径
        hideProgress("");
        showSDCardSetErrorReason(ret);//显示修改路径（录像路径或者snap路径修改失败的理由）
    }

    @Override
    public void onSetDropboxTokenQuatoServerSucc() {//服务端Dropbox TokenQuota配置项设置成功
        if (DROPBOX_CLOUD_CONFIG != null) {
            // A total capacity of exactly "0" makes the reload pass true; any other value, or
            // having no loaded configuration, passes false.
            if (DROPBOX_CLOUD_CONFIG.totalCapacity.equals("0")) {//dropbox设备总容量
                dropboxPresenter.loadDropboxConfig(currCam, true);
            } else {
                dropboxPresenter.loadDropboxConfig(currCam, false);
            }
        } else {
            dropboxPresenter.loadDropboxConfig(currCam, false);
        }
    }

    @Override
    public void onSetDropboxTokenQuatoServerFail() {//服务端Dropbox TokenQuota配置项设置失败
        // Only progress is hidden, with an error message; the configuration and the switch stay as
        // they were.
        hideProgress(R.string.PN_CLOUD_SERVER_EXCEPTION2);
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

}
