/*
 * Shows the settings screen for the station cached under "global_current_station" and sends each
 * row tap either to a presenter call or to another screen. StationSettingPresenter is created and
 * registered with the EventBus in initControl. It does the station work and reports back through
 * the StationSettingView callbacks here, which update the time label, the upgrade dot, dialogs and
 * messages. Most callbacks return early unless isActivityAlive is set, which holds only between
 * onResume and onPause. For deletion, the delete row calls checkDeleteStation, deleteTipCloud's OK
 * button opens deleteDevice's dialog, and that dialog's OK calls deleteStation. After that,
 * onDeleteCameraSucc finishes every activity in AppGlobals.flowActivities and opens MainActivity.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.ui.dialog.ConfigurableDialog;

import app.sdk.manager.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.zendevo.zendevo.module.live.LiveAccountConfirmActivity;

import app.log.LogUtil;

import app.presenter2.StationSettingPresenter;

import app.station.view.StationSettingView;

import app.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseStationSettingActivity extends BaseActivity implements OnClickListener, StationSettingView {
    private final String TAG = "BaseStationSettingActivity";
    @BindView(R.id.ly_base_station_myplan)
    View mLyMyplanStation;
    @BindView(R.id.ly_base_station_info)
    View mLyStationInfo;
    @BindView(R.id.ly_sync_time)
    View mLySyncTimeStation;
    @BindView(R.id.ly_power_frequency)
    View mLyPowerFrrequency;
    @BindView(R.id.ly_bpi_setting)
    View mLyBpiSetting;
    @BindView(R.id.ly_storage_station)
    View mLyStorageStation;
    @BindView(R.id.ly_storage_container)
    View mLyStorageContainer;
    @BindView(R.id.ly_base_station_maintain)
    View mLyMaintain;
    @BindView(R.id.imgv_firmware_upgrade_station)
    ImageView mImgvFirmwareNewStation;
    @BindView(R.id.ly_base_station_firmware_upgrade)
    View mLyFirmwareUpgradeStation;
    @BindView(R.id.ly_base_station_restart)
    View mLyRestart;
    @BindView(R.id.ly_base_station_delete)
    View mLyDeleteStation;
    /**
     * Station this screen acts on, read from the application cache in initControl. It may be null,
     * which is why the click branches check it before using it.
     */
    private BaseStation currStation;
    @BindView(R.id.txtv_sys_time)
    TextView mTvTime;
    /**
     * Display density read once in initControl and used to turn the 320 dp dialog width into
     * pixels.
     */
    private float mDensity;
    private StationSettingPresenter mStationSettingPresenter;
    /**
     * Gate for presenter callbacks: set true in onResume and false in onPause, so results that
     * arrive while the screen is paused are dropped.
     */
    private boolean isActivityAlive = false;

    /**
     * Must run after ButterKnife.bind in create. The presenter registered here is the same
     * instance that destroy unregisters.
     */
    private void initControl() {
        mStationSettingPresenter = new StationSettingPresenter(this);
        EventBus.getInstance().register(mStationSettingPresenter);
        // If nothing is cached under this key, currStation stays null and the click branches log
        // and return instead of acting.
        currStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);

        TextView mTvTopTitle = findViewById(R.id.tv_top_title);
        mTvTopTitle.setText(getResources().getString(R.string.txt_base_station_setting));

        mDensity = getDensity(this);

    }

    @Override
    public void create() {
        // The layout must be set before binding, because the binding looks up every view id in it.
        setContentView(R.layout.activity_base_station_setting);
        ButterKnife.bind(this);
        // Joining flowActivities lets onDeleteCameraSucc finish this screen along with the rest of
        // the flow; destroy removes it again.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void deleteDevice() {
        if (!isActivityAlive)
            return;
        // Clears the spinner that the delete row showed before checkDeleteStation, so it does not
        // sit behind the confirmation dialog.
        hideProgress(0);
        // The checkbox starts from AppGlobals.deleteHistoryFiles. The dialog is 320 dp wide.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.dialog_delete_station)
                .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT).setChecked(R.id.cktv_check, AppGlobals.deleteHistoryFiles).create();

        dialog.setOnClickListener(R.id.cktv_check, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView textView = (CheckedTextView) v;
                textView.setChecked(!textView.isChecked());
                // The checkbox state goes both to preferences (setDelHisFile) and to
                // AppGlobals.deleteHistoryFiles, so the next dialog opens in the same state.
                new AppPrefs(BaseStationSettingActivity.this).setDelHisFile(textView.isChecked());
                AppGlobals.deleteHistoryFiles = textView.isChecked();
            }
        });
        dialog.setOnClickListener(R.id.tv_ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.cancelToast();
                dialog.dismiss();
                // Deletion starts only when a station is loaded. The spinner is left showing for a
                // later callback, such as onDeleteCameraSucc or errorTip, to hide.
                if (currStation != null) {
                    showProgress();
                    mStationSettingPresenter.deleteStation(currStation);
                }
            }
        });
        dialog.setOnClickListener(R.id.tv_cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.cancelToast();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void deleteTipCloud() {
        if (!isActivityAlive)
            return;
        hideProgress(0);
        final Dialog dialog = new Dialog(this, R.style.base_dialog);
        dialog.setContentView(R.layout.dialog_delete_device);
        dialog.show();

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOkDelete = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tvTipTitle = (TextView) dialog.findViewById(R.id.tv_tip_title);
        // The shared dialog_delete_device layout gets its button and title texts here in code.
        tvOkDelete.setText(R.string.txt_settings_default_reset_contacts_okay);
        tvCancel.setText(R.string.btn_cancel);
        tvTipTitle.setText(R.string.txt_device_service_tip);

        tvOkDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BaseStationSettingActivity.this.deleteDevice();
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void destroy() {
        // Undoes create and initControl: leaves flowActivities and unregisters the presenter that
        // initControl registered.
        AppGlobals.flowActivities.remove(this);
        EventBus.getInstance().unregister(this.mStationSettingPresenter);
    }

    @Override
    public void errorTip(int errCode) {
        // Code 30041 shows the timeout text, while 1244 and every other code show the same failure
        // text. Nothing is shown if popwindow is null. Unlike most callbacks here, this one does
        // not check isActivityAlive.
        hideProgress(0);
        switch (errCode) {
            case 1244:
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.txt_fmp2pfailed);
                }
                break;
            case 30041:
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.timeout);
                }
                break;
            default:
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.txt_fmp2pfailed);
                }
                break;
        }
    }

    public void forwardChangeUserOrPassword(String macAddr) {
        if (!isActivityAlive)
            return;
        // Acts only when the reported MAC matches the current station, so results for another
        // station are ignored. The station is handed over through AppGlobals.currentBaseStation
        // rather than the cache.
        if (currStation.getMacAddr().equals(macAddr)) {
            AppGlobals.currentBaseStation = currStation;
            ActivityUtils.startActivity(BaseStationSettingActivity.this, ModifyStationAccountActivity.class, false);
        }
    }

    @Override
    public void forwardConfirmUserOrPassword(String macAddr) {
        if (!isActivityAlive)
            return;
        // The MAC match keeps the confirm screen from opening for another station. That screen
        // learns the device type from the live_device_type extra.
        if (currStation != null && currStation.getMacAddr().equals(macAddr)) {
            Map<String, Object> map = new HashMap<>();
            map.put("live_device_type", EDeviceType.BASE_STATION.getValue());
            ActivityUtils.startActivityWithExtras(BaseStationSettingActivity.this, LiveAccountConfirmActivity.class, false, map);
        }
    }

    @Override
    public void getStationParams() {
        if (!isActivityAlive)
            return;
        // Requests the station clock through its SDK handler and then its device info.
        mStationSettingPresenter.getSystemTime(currStation.getSDKHandler());
        mStationSettingPresenter.loadDevInfo(currStation);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Each branch that talks to the station first needs currStation to be non-null. Most also
        // call reloginStation, which drops the tap while the connection is being restored.
        switch (v.getId()) {
            case R.id.ly_sync_time:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if(reloginStation())
                    return;
                // The spinner shown here is hidden again in syncTimeSucc or syncTimeFail.
                showProgress();
                mStationSettingPresenter.syncSystemTime(currStation);
                break;

            case R.id.ly_base_station_restart:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if(reloginStation())
                    return;
                // Width is 320 dp in pixels. For example, density 2.75 gives (int) 880.0 = 880 px.
                final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.dialog_station_restart)
                        .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT).create();
                dialog.setOnClickListener(R.id.tv_restart, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // rebootSystemSucc closes this screen and rebootSystemFail shows a
                        // message.
                        mStationSettingPresenter.rebootSystem(currStation);
                        dialog.dismiss();
                    }
                });

                dialog.setOnClickListener(R.id.tv_cancel_restart, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.ly_base_station_check:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, "station is null");
                }
                break;

            case R.id.ly_base_station_delete:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, "delete basestation is null");
                    return;
                }
                showProgress();
                // Deletion does not start here. The presenter checks the station first, and
                // deleteTipCloud and deleteDevice clear this spinner before their dialogs appear.
                mStationSettingPresenter.checkDeleteStation(currStation);
                break;
            case R.id.img_back_btn_id:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;


            case R.id.ly_base_station_myplan:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                // My plan reads the station from a separate cache key, "payment_station"; the
                // other screens below read "global_current_station".
                ZendevoApplication.getInstance().putCache("payment_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, BaseStationMyPlanActivity.class, false, true);
                break;
            case R.id.ly_base_station_info:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                // Putting the station back under the key that initControl read keeps it available
                // to the next screen.
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, BaseStationInfoActivity.class, false, true);
                break;
                
            case R.id.ly_bpi_setting:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if(reloginStation())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, StationBpiListActivity.class, false, true);
                break;
            case R.id.ly_power_frequency:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if(reloginStation())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, BpiPowerFrequencyActivity.class, false, true);
                break;

            case R.id.ly_base_station_firmware_upgrade:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, "station is null");
                    return;
                }
                if(reloginStation())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, BSFirmwareUpgradeActivity.class, false, true);
                break;

            case R.id.ly_base_station_maintain:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if(reloginStation())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, MaintainActivity.class, false, true);
                break;

            case R.id.ly_base_station_security:
                if (currStation == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if(reloginStation())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityUtils.startActivityWithAnim(BaseStationSettingActivity.this, BaseStationSecurityActivity.class, false, true);
                break;

            // Other ids that the binding routes here, such as the storage row and the
            // more-functions button, match no case and do nothing.
            default:
                break;

        }

    }

    /**
     * Callers must check that currStation is non-null first. When checkHandle fails, it shows the
     * reconnecting message, starts loadStationParams and returns true so the caller drops the tap;
     * the user has to tap again once reconnected.
     */
    private boolean reloginStation() {
        if (!currStation.checkHandle()) {
            popwindow.showMessage(ly_include, R.string.reconnecting);
            mStationSettingPresenter.loadStationParams(currStation);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDeleteCameraSucc() {
        // Finishes every activity in flowActivities, this one included because create added it,
        // then opens MainActivity. The list size is read once before the loop.
        Activity act;
        List<Activity> alist = AppGlobals.flowActivities;
        int size = alist.size();
        for (int i = 0; i < size; i++) {
            act = alist.get(i);
            act.finish();
        }
        hideProgress(0);
        ActivityUtils.startActivity(BaseStationSettingActivity.this, MainActivity.class, true);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void rebootSystemFail() {
        popwindow.showMessage(ly_include, R.string.txt_reboot_fail);
    }

    @Override
    public void rebootSystemSucc() {
        // A successful reboot closes this screen with the same slide animation as the back button.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSysTime(String time) {
        if (!isActivityAlive)
            return;
        mTvTime.setText(time);
    }

    @Override
    public void showUpgradeDot() {
        if (!isActivityAlive)
            return;
        // The dot shows only when the cached station reports HASNEWVERSION; a null station hides
        // it.
        if (currStation != null && currStation.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
            mImgvFirmwareNewStation.setVisibility(View.VISIBLE);
        } else {
            mImgvFirmwareNewStation.setVisibility(View.GONE);
        }
    }

    @Override
    public void syncTimeFail() {
        if (!isActivityAlive)
            return;
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.txt_sync_time_fail);
    }

    @Override
    public void syncTimeSucc(String time) {
        if (!isActivityAlive)
            return;
        hideProgress(0);
        // Success both updates the clock label with the returned time and shows a toast, while
        // syncTimeFail only shows a popup message.
        mTvTime.setText(time);
        ToastHelper.showMessageToast(this, this.getResources().getString(R.string.txt_sync_time_succ));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first so that callbacks arriving from now on are dropped. Any spinner still
        // showing is hidden here because the callback that would hide it may now be ignored.
        this.isActivityAlive = false;
        hideProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the load so the callbacks it triggers are accepted. Station parameters are
        // reloaded on every resume, for example after returning from a sub-screen.
        this.isActivityAlive = true;
        if (this.currStation != null) {
            mStationSettingPresenter.loadStationParamsWithConfirm(this.currStation);
        }
    }
}
